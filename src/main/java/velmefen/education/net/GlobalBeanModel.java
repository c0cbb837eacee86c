/*
 * Response wrapper for single-object replies: GlobalModel's code, msg and count plus one typed
 * data value.
 */
package velmefen.education.net;

import java.io.Serializable;

/**
 * 普通请求的公共返回的属性
 */
public class GlobalBeanModel<T> extends GlobalModel implements Serializable {
    private static final long serialVersionUID = 5113230387112387834L;
    public T data;
}
