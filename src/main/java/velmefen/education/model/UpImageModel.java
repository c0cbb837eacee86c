/*
 * Serializable holder carrying a single image url as a public string field.
 */
package velmefen.education.model;

import java.io.Serializable;

public class UpImageModel implements Serializable {

    public String url;
}
