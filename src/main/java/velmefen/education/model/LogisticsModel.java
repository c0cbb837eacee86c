/*
 * Holds one time and description pair, both strings, with no logic.
 */
package velmefen.education.model;

import java.io.Serializable;

public class LogisticsModel implements Serializable {
    public String time;
    public String desc;
}
