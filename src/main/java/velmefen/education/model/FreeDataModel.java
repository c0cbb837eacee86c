/*
 * Holds a list of downloadable documents, each combining file data from the reply with a local
 * download status.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class FreeDataModel implements Serializable {

    public List<FreematerialslistBean> documentslist;

    /**
     * Document entry with a file URL, a nested category and a subject id string.
     */
    public static class FreematerialslistBean implements Serializable {
        public String _id;
        public CategorysIdBean categorys_id;
        public String introduce;
        public String name;
        public String cover;
        public String fileurl;
        public String updatedAt;
        public String createdAt;
        public int __v;
        /**
         * An int that stays 0 until set; no value for it is derived here.
         */
        public int downloadStatus;
        public String subjects_id;

        public static class ExamscategorysIdBean implements Serializable {

            public String _id;
            public String name;
            public String introduce;
        }
    }
}
