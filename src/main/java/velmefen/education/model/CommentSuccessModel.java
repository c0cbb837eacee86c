/*
 * Serializable reply for one posted comment, linking a nested user object and a news id, with
 * state and times kept as strings.
 */
package velmefen.education.model;

import java.io.Serializable;

public class CommentSuccessModel implements Serializable {


    public UsersIdBean users_id;
    public String state;
    public String _id;
    public String dailynews_id;
    public String content;
    public String discusstime;
    public int __v;
    public String updatedAt;
    public String createdAt;
}
