/*
 * One message with title, content and jump URL. isDelete and isRed are booleans that read false
 * when unset, and categorys_id is an id string.
 */
package velmefen.education.model;

import java.io.Serializable;

public class MyMessageModel implements Serializable {
    public String _id;
    public boolean isDelete;
    public boolean isRed;
    public String updatedAt;
    public String createdAt;
    public int __v;
    public String content;
    public String categorys_id;
    public String title;
    public String jumpurl;
}
