/*
 * News item with cover, title, jump URL and introduction. Its nested CategorysIdBean shadows the
 * package-level class of that name, so categorys_id uses this local type.
 */
package velmefen.education.model;

import java.io.Serializable;

public class NewsBean implements Serializable {
    public String _id;
    public String introduce;
    public CategorysIdBean categorys_id;
    public String cover;
    public String title;
    public String jumpurl;
    public String updatedAt;
    public String createdAt;
    public Integer __v;

    /**
     * Same three fields as the package-level category class, but a distinct type.
     */
    public static class CategorysIdBean implements Serializable{
        public String _id;
        public String name;
        public String introduce;
    }
}
