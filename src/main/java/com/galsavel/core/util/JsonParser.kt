package com.galsavel.core.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

class JsonParser {
    /**
     * serializeNulls writes null fields as JSON null instead of leaving them out of the output.
     */
    private var gson: Gson = GsonBuilder().serializeNulls().create()

    /**
     * To object json.
     *
     * @param <T> the type parameter
     * @param json  the json
     * @param clazz the class
     * @return the vo
     */
    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    /**
     * To object json.
     *
     * @param <T> the type parameter
     * @param json the json
     * @param type the type
     * @return the vo
     */
    fun <T> fromJson(json: String, type: Type): T {
        return gson.fromJson(json, type)
    }

    /**
     * To json string.
     *
     * @param <T> the type parameter
     * @param vo  the vo
     * @return the string
     */
    fun <T> toJson(vo: T): String? {
        return gson.toJson(vo)
    }


    /**
     * The holder class is initialised on first read of instance, so the parser is built lazily and
     * only once.
     */
    private object SingletonHolder {
        val INSTANCE = JsonParser()
    }

    companion object Factory {
        val instance: JsonParser
            @JvmName("holderInstance") get() = SingletonHolder.INSTANCE

        fun getInstance() = instance
        fun instance() = instance
        fun parser() = instance
    }
}
