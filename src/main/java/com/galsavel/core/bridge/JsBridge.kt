/*
 * Contract for sending named calls with arguments and replying by callback id.
 */
package com.galsavel.core.bridge

import org.json.JSONException

interface JsBridge {

    @Throws(JSONException::class)
    fun send(name: String, callbackId: String, vararg args: Any?)

    fun reply(callbackId: String, data: String)

}
