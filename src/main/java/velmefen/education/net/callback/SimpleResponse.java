/*
 * Status-and-message response with no payload; toAppResponse copies both fields into a new raw
 * AppResponse and leaves its data null.
 */
package velmefen.education.net.callback;

import java.io.Serializable;

/**
 * 简单的请求返回类型，转换为AppResponse
 *
 */

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int status;
    public String message;

    public AppResponse toAppResponse() {
        AppResponse appResponse = new AppResponse();
        appResponse.status = this.status;
        appResponse.message = this.message;
        return appResponse;
    }
}
