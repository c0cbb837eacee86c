/*
 * Holds one list of NewsBean items, the type HomeDataModel also uses for examnews.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class MoreExamNewsModel implements Serializable {


    public List<NewsBean> examnewslist;
}
