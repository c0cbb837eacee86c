/*
 * Serializable record of one user's profile fields together with an access_token string; every
 * field is public and set directly.
 */
package velmefen.education.model;

import java.io.Serializable;

public class UserInfoModel implements Serializable {

    public String _id;
    public String headimg;
    public String username;
    public String nickname;
    public String phonenumber;
    public String password;
    public String level;
    public int __v;
    public String access_token;
}
