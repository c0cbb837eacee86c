/*
 * Groups a list of price entries, one detail entry, and a list of entries of that same detail
 * type; it holds data only.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class AuditionsModel implements Serializable {

    public List<CoursespricesBean> coursespriceslist;
    public TryStudysListBean trystudysdetail;
    public List<TryStudysListBean>trystudyslist;

}
