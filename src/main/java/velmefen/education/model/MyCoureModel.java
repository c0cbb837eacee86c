/*
 * One course record with an int state plus a state message string; servicelife is a list of
 * strings.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class MyCoureModel implements Serializable {
    public int state;
    public String _id;
    public String name;
    public String introduce;
    public String statemsg;
    public List<String> servicelife;
}
