// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One request: method, url, params, headers, tag. execute() sends it with okhttp, runs the
 * callback's converter on okhttp's worker thread and delivers onStart / onSuccess / onError /
 * onFinish on the main thread. HTTP 404 and codes >= 500 go to onError with a null body.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String method;
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected boolean isMultipart;
    protected RequestBody requestBody;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) this.params.put(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** Sends this body as is; the params are then not sent. */
    public R upRequestBody(RequestBody body) {
        this.requestBody = body;
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            callback.onStart(this);
            final Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
            } catch (Exception e) {
                deliverError(callback, Response.error(e, null));
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    // A failed call goes straight to onError here, while OkGo first re-enqueues a
                    // call that timed out, up to the request's retry count; this stub never
                    // retries.
                    deliverError(callback, Response.error(e, null));
                }

                @Override
                public void onResponse(Call c, okhttp3.Response raw) {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        raw.close();
                        deliverError(callback, Response.error(new IOException("HTTP " + code + " " + raw.message()), raw));
                        return;
                    }
                    try {
                        T body = callback.convertResponse(raw);
                        Response<T> response = Response.success(body, raw);
                        main.post(() -> {
                            callback.onSuccess(response);
                            callback.onFinish();
                        });
                    } catch (Throwable t) {
                        deliverError(callback, Response.error(t, raw));
                    } finally {
                        raw.close();
                    }
                }
            });
        });
    }

    private void deliverError(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(response);
            callback.onFinish();
        });
    }

    private okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        synchronized (common) {
            for (Map.Entry<String, String> h : common.headersMap.entrySet()) builder.header(h.getKey(), h.getValue());
        }
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) builder.header(h.getKey(), h.getValue());
        if (tag != null) builder.tag(tag);
        if ("GET".equals(method)) {
            HttpUrl parsed = HttpUrl.get(url);
            HttpUrl.Builder u = parsed.newBuilder();
            for (Map.Entry<String, List<String>> p : params.urlParamsMap.entrySet()) {
                for (String v : p.getValue()) u.addQueryParameter(p.getKey(), v);
            }
            return builder.url(u.build()).get().build();
        }
        return builder.url(url).method(method, buildBody()).build();
    }

    private RequestBody buildBody() {
        if (requestBody != null) return requestBody;
        if (!params.fileParamsMap.isEmpty() || (isMultipart && !params.urlParamsMap.isEmpty())) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> p : params.urlParamsMap.entrySet()) {
                for (String v : p.getValue()) mb.addFormDataPart(p.getKey(), v);
            }
            for (Map.Entry<String, List<File>> p : params.fileParamsMap.entrySet()) {
                for (File f : p.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mt = MediaType.parse(type != null ? type : "application/octet-stream");
                    mb.addFormDataPart(p.getKey(), f.getName(), RequestBody.create(mt, f));
                }
            }
            return mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, List<String>> p : params.urlParamsMap.entrySet()) {
            for (String v : p.getValue()) fb.add(p.getKey(), v);
        }
        return fb.build();
    }
}
