/*
 * Holds a single list of DailynewsBean items, with no logic.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class InformationModel implements Serializable {
    public List<DailynewsBean> dailyinfoslist;
}
