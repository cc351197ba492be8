/*
 * Configures one shared OkHttp client for the OkGo request library and sends tagged GET, form POST
 * and multipart POST requests through OkGo. The constructor sets logging and timeouts on a
 * builder. setCertificates and setHostnameVerifier add TLS settings to the same builder and return
 * this for chaining. init2 then builds the client and installs it in OkGo. Settings added after
 * init2 don't reach OkGo, since OkGo holds the client built at that moment. Requests carry a tag
 * so cancelByTag can stop them as a group.
 */
package com.galsavel.core.util

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpParams
import com.galsavel.core.base.BaseApplication
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class HttpClient {
    private val clientBuilder: OkHttpClient.Builder

    init {
        clientBuilder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor("httpUtil")
        loggingInterceptor.setColorLevel(Level.WARNING)
        // Full request and response bodies are logged only for a debuggable build; otherwise
        // logging is off.
        loggingInterceptor.setPrintLevel(
            if (BaseApplication.context.isDebuggable())
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        )
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)                      //全局的读取超时时间
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS)                     //全局的写入超时时间
        // Connecting may also take up to 60 seconds before failing.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    }

    /**
     * Loads the PKCS12 client key store from assets, unlocking both the store and its key with the
     * same password, and pairs its key managers with the given trust manager in a TLS context; any
     * exception yields null.
     */
    private fun createSslSocketFactory(clientP12: String, p12Pwd: String, manager: X509TrustManager): SSLSocketFactory? {
        return try {
            val ks = KeyStore.getInstance("PKCS12")
            BaseApplication.context.assets.open(clientP12).use { ksIn ->
                ks.load(ksIn, p12Pwd.toCharArray())
            }
            val sslContext = SSLContext.getInstance("TLS")
            val keyManagerFactory = KeyManagerFactory.getInstance("X509")
            keyManagerFactory.init(ks, p12Pwd.toCharArray())
            sslContext.init(keyManagerFactory.keyManagers, arrayOf<TrustManager>(manager), null)
            sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    private fun findX509TrustManager(manager: Array<TrustManager>?): X509TrustManager? {
        // Returns the first X509TrustManager in the array; a null array throws at the !!.
        for (tm in manager!!) {
            if (tm is X509TrustManager) {
                return tm
            }
        }
        return null
    }

    /**
     * Builds trust managers from a BKS trust store in assets using the platform's default
     * algorithm; returns null on any exception.
     */
    private fun createTrustManagers(bks: String, bksPwd: String): Array<TrustManager>? {
        return try {
            val ks = KeyStore.getInstance("BKS")
            BaseApplication.context.assets.open(bks).use { ksIn ->
                ks.load(ksIn, bksPwd.toCharArray())
            }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(ks)
            tmf.trustManagers
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun setCertificates(clientP12: String, p12Pwd: String, bsk: String, bskPwd: String): HttpClient {
        // Trust managers come first because the socket factory needs the chosen X509 manager; if
        // none was found, the !! on the next line throws.
        val manager = findX509TrustManager(createTrustManagers(bsk, bskPwd))
        val factory = createSslSocketFactory(clientP12, p12Pwd, manager!!)
        clientBuilder.sslSocketFactory(factory, manager)

        return this
    }

    fun setHostnameVerifier(hostnameVerifier: HostnameVerifier): HttpClient {
        clientBuilder.hostnameVerifier(hostnameVerifier)
        return this
    }

    /**
     * Call this after all TLS settings, since build() fixes the builder's state into the client
     * that OkGo uses.
     */
    fun init2() {
        val okGo = OkGo.getInstance().init(BaseApplication.context)
            .setOkHttpClient(clientBuilder.build())
            .setCacheMode(CacheMode.NO_CACHE)

        // Failed requests are not retried.
        okGo.retryCount = 0
    }

    fun cancelByTag(tag: String) {
        OkGo.getInstance().cancelTag(tag)
    }

    operator fun get(tag: String, url: String, callback: com.lzy.okgo.callback.Callback<String>) {
        OkGo.get<String>(url)
                .tag(tag)
                .execute(callback)
    }

    fun get(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.Callback<String>) {
        OkGo.get<String>(url)
                .tag(tag)
                .params(params)
                .execute(callback)
    }

    /**
     * request, post and json all run getWithParams; upload runs postMultipart.
     */
    fun request(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.StringCallback) = getWithParams(tag, url, params, callback)
    fun post(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.StringCallback) = getWithParams(tag, url, params, callback)
    fun json(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.StringCallback) = getWithParams(tag, url, params, callback)
    fun upload(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.StringCallback) = postMultipart(tag, url, params, callback)
    fun cancel(tag: String) = cancelByTag(tag)

    fun getWithParams(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.StringCallback) {
        OkGo.post<String>(url)
                .tag(tag)
                .params(params)
                .execute(callback)
    }

    fun postMultipart(tag: String, url: String, params: HttpParams?, callback: com.lzy.okgo.callback.StringCallback) {
        // Multipart encoding is forced even when params hold no files.
        OkGo.post<String>(url)
                .isMultipart(true)
                .tag(tag)
                .params(params)
                .execute(callback)
    }

    private object Holder {
        private val instance = HttpClient()

        fun getInstance(): HttpClient {
            return instance
        }
    }

    companion object {
        val instance: HttpClient
            /**
             * Renames the JVM getter so it doesn't clash with the getInstance() function below.
             */
            @JvmName("holderInstance") get() = Holder.getInstance()

        fun getInstance() = instance
        fun instance() = instance
        fun get() = instance
        fun client() = instance
    }
}
