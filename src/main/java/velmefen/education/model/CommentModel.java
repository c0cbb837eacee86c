/*
 * Holds a list of comments. Each comment nests the commenting user as a full object rather than an
 * id; every class is public, serializable and free of logic.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class CommentModel implements Serializable {


    public List<DailynewsdiscussesBean> dailyinfosdiscusslist;


    /**
     * The time added is kept as a string, and __v is a primitive int that defaults to 0 when not
     * set.
     */
    public static class DailynewsdiscussesBean implements Serializable {
        public String _id;
        public String content;
        public String addtime;
        public UsersIdBean users_id;
        public int __v;
        public String updatedAt;
        public String createdAt;

        public static class UsersIdBean implements Serializable {
            public String _id;
            /**
             * This and stage are wildcard lists, so their elements can only be read as Object.
             */
            public List<?> examssubjects_id;
            public String username;
            public String phonenumber;
            public String nickname;
            public String headimg;
            public String password;
            public List<?> stage;
            public String updatedAt;
            public String createdAt;
            public int __v;

        }
    }
}
