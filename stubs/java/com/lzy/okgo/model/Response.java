/* Stand-in for OkGo's Response: the converted body, the OkHttp call and any failure. */
package com.lzy.okgo.model;

import okhttp3.Call;

public class Response<T> {
    private final T body;
    private final Call rawCall;
    private final Throwable exception;

    public Response(T body, Call rawCall, Throwable exception) {
        this.body = body;
        this.rawCall = rawCall;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
