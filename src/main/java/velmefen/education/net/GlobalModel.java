/*
 * Shared base for response wrappers: GlobalBeanModel and GlobalListModel inherit its code, msg and
 * count fields.
 */
package velmefen.education.net;

import java.io.Serializable;

/**
 * 所有数据Model的基类
 */
public class GlobalModel implements Serializable {
    private static final long serialVersionUID = 5213230387112387834L;
    public int code;
    public String msg;
    public int count;
}
