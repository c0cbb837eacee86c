/*
 * List counterpart of GlobalBeanModel: it inherits code, msg and count and carries data as a List
 * of T.
 */
package velmefen.education.net;

import java.io.Serializable;
import java.util.List;

/**
 * 列表请求的公共返回属性
 */
public class GlobalListModel<T> extends GlobalModel implements Serializable {
    private static final long serialVersionUID = 1213230387112387834L;
    public List<T> data;
}
