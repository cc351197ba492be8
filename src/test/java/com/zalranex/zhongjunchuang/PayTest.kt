package com.zalranex.zhongjunchuang
