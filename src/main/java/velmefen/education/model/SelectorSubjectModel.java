/*
 * Subject id, name and introduction, plus an isSelector flag that starts false.
 */
package velmefen.education.model;

import java.io.Serializable;

public class SelectorSubjectModel implements Serializable {
    public String introduce;
    public String _id;
    public String name;
    public boolean isSelector;
}
