/*
 * Serializable user record used as the users_id field of UsersOrdersBean: the same profile fields
 * as UserInfoModel without access_token, plus createdAt and updatedAt strings.
 */
package velmefen.education.model;

import java.io.Serializable;

public class UsersIdBean implements Serializable {

    public String _id;
    public String headimg;
    public String nickname;
    public String phonenumber;
    public String password;
    public String level;
    public String createdAt;
    public String updatedAt;
    public int __v;
    public String username;
}
