/* Stand-in for OkGo's logging interceptor: logs each request and, at BODY, the reply body. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BODY
    }

    private final Logger logger;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Logs only after a reply arrives, in one line with at most 64 KB of the body peeked, so a
        // failed call logs nothing; OkGo's interceptor also logs the request and the headers.
        Response response = chain.proceed(chain.request());
        if (printLevel == Level.BODY) {
            logger.log(colorLevel, chain.request().method() + " " + chain.request().url() + " -> "
                    + response.code() + " " + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
