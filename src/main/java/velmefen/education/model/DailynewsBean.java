/*
 * Serializable news item whose cover is a list of strings rather than a single string.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class DailynewsBean implements Serializable {
    public List<String> cover;
    public String title;
    public String author;
    public String content;
    public String headimg;
    public String _id;
}
