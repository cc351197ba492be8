package com.zalranex.zhongjunchuang.pay.ali

/**
 * Reply of the "ali_params" request; no field of it is read.
 */
class AliParams
