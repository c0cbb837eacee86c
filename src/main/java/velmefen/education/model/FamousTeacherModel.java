/*
 * Holds one list of AuditionsBean entries in trystudyslist, with no logic.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class FamousTeacherModel implements Serializable {
    public List<AuditionsBean> trystudyslist;
}
