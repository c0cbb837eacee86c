/*
 * Serializable record with a nested category object. Timestamps stay as strings, and __v is a
 * boxed Integer, so an absent value stays null instead of 0.
 */
package velmefen.education.model;

import java.io.Serializable;

public class AuditionsBean  implements Serializable {
    public String _id;
    public CategorysIdBean categorys_id;
    public String introduce;
    public String videourl;
    public String cover;
    public String title;
    public Integer __v;
    public String updatedAt;
    public String createdAt;
}
