// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** DELETE: params travel in a form (or multipart, or the given) request body. */
public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super("DELETE", url);
    }
}
