// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** PATCH: params travel in a form (or multipart, or the given) request body. */
public class PatchRequest<T> extends Request<T, PatchRequest<T>> {
    public PatchRequest(String url) {
        super("PATCH", url);
    }
}
