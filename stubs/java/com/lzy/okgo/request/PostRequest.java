// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** POST: params travel in a form (or multipart, or the given) request body. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super("POST", url);
    }
}
