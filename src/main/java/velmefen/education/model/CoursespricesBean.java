/*
 * Serializable price entry for one course. Prices and count are strings, so any arithmetic or
 * comparison needs parsing first; detail is a list of strings.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class CoursespricesBean implements Serializable {
    public String _id;
    public String cover;
    public String name;
    public String count;
    public String presentprice;
    public String originalprice;
    public CategorysIdBean categorys_id;
    public List<String> detail;
    public String timelength;
    public String updatedAt;
    public String createdAt;
    public Integer __v;
}
