/*
 * Holds only a list of course price entries, the same element type the home and auditions models
 * use.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class ClassBuyModel implements Serializable {
    public List<CoursespricesBean> coursespriceslist;

}
