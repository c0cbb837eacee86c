/*
 * Generic response with status, message and typed data; toString puts each on a tab-indented line
 * and prints data through its toString, or "null" when absent.
 */
package velmefen.education.net.callback;

import java.io.Serializable;

public class AppResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int status;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "AppResponse{\n" +
                "\tstatus=" + status +
                "\n\tmessage='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }

}
