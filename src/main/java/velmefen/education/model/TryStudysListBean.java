/*
 * Serializable trial entry with the same fields as AuditionsBean, except that __v is a primitive
 * int here.
 */
package velmefen.education.model;

import java.io.Serializable;

public class TryStudysListBean implements Serializable {
    public String _id;
    public String cover;
    public int __v;
    public String updatedAt;
    public String createdAt;
    public String videourl;
    public String introduce;
    public CategorysIdBean categorys_id;
    public String title;
}
