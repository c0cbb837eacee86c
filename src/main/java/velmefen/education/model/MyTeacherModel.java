/*
 * Record with a nested user object and a nested teacher object, plus a string state. Categories,
 * subjects and exam cities are lists of strings here, not nested objects.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class MyTeacherModel implements Serializable {

    public List<String> examcity;
    public List<String> categorys_id;
    public UsersIdBean users_id;
    public List<String> subjects_id;
    public String _id;
    public String realname;
    public String recteacher;
    public Integer __v;
    public String createdAt;
    public String updatedAt;
    public String state;
    /**
     * The teacher is nested in full, while recteacher is only a string.
     */
    public TeachersId teachers_id;

    /**
     * Teacher record with a QR code string and contact fields. __v is boxed, so it stays null when
     * absent.
     */
    public static class TeachersId implements Serializable {

        public String _id;
        public String qrcode;
        public String username;
        public String password;
        public String remarks;
        public String phonenumber;
        public String realname;
        public String foreignname;
        public String type;
        public String contactinfo;
        public Integer __v;
        public String createdAt;
        public String updatedAt;

    }
}
