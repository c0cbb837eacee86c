/*
 * Serializable holder of an image URL and an int link type, carrying no logic.
 */
package velmefen.education.model;

import java.io.Serializable;

public class BannerModel implements Serializable {
    public String imgurl;
    public int linktype;
}
