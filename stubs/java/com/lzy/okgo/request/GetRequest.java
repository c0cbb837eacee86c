// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** GET: params travel in the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super("GET", url);
    }
}
