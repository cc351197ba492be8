/* Stand-in for OkGo's GET/POST requests: builds the OkHttp request and runs it asynchronously. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {
    private final String method;
    private final String url;
    private Object tag;
    private HttpParams params = new HttpParams();
    private boolean multipart;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            this.params.fileParamsMap.putAll(params.fileParamsMap);
        }
        return this;
    }

    public Request<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        if ("GET".equals(method)) {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            return builder.url(httpUrl.build()).get().build();
        }
        RequestBody body;
        if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Call call;
        try {
            call = okGo.getOkHttpClient().newCall(build());
        } catch (RuntimeException e) {
            okGo.getDelivery().post(() -> callback.onError(new Response<T>(null, null, e)));
            return;
        }
        // Each call is enqueued exactly once with no retry and no cache lookup, unlike OkGo, whose
        // requests follow the configured retry count and cache mode.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                okGo.getDelivery().post(() -> callback.onError(new Response<T>(null, c, e)));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    result = new Response<>(callback.convertResponse(response), c, null);
                } catch (Exception e) {
                    result = new Response<>(null, c, e);
                } finally {
                    response.close();
                }
                final Response<T> delivered = result;
                okGo.getDelivery().post(() -> {
                    if (delivered.isSuccessful()) callback.onSuccess(delivered);
                    else callback.onError(delivered);
                });
            }
        });
    }
}
