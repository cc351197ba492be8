/*
 * Declares an empty class with no members, state or behavior.
 */
package com.zalranex.zhongjunchuang.event.stub

class PlaceholderEvent
