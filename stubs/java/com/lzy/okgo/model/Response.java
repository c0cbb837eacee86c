// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.model;

/** Result handed to the callback: the converted body (null on error), the raw okhttp response if any, the error if any. */
public final class Response<T> {
    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> r = new Response<>();
        r.body = body;
        r.rawResponse = rawResponse;
        return r;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> r = new Response<>();
        r.exception = exception;
        r.rawResponse = rawResponse;
        return r;
    }

    public T body() {
        return body;
    }

    /** The HTTP status message, or null when no response came back. */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Throwable getException() {
        return exception;
    }
}
