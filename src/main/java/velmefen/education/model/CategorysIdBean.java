/*
 * Serializable id, name and introduction record, nested as categorys_id in several other models.
 */
package velmefen.education.model;

import java.io.Serializable;

public class CategorysIdBean implements Serializable {
     public String _id;
     public String name;
     public String introduce;
}
