/*
 * Serializable lesson entry with timing, video and handout references. sendtime is a long, while
 * state and played are strings.
 */
package velmefen.education.model;

import java.io.Serializable;

public class CoursestimesBean implements Serializable {
    public String introduce;
    public long sendtime;
    public String state;
    public String name;
    public String video;
    public String handout;

    /**
     * isSelector starts false and downloadStatus starts at 0 until something sets them.
     */
    public String played;
    public boolean isSelector;
    public String vodid;
    public int downloadStatus;
}
