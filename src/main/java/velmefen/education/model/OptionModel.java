/*
 * One answer option text with a selected flag that starts false.
 */
package velmefen.education.model;

import java.io.Serializable;

public class OptionModel implements Serializable {
    public boolean isSelector;
    public String option;

}
