/*
 * Wraps an upgrade check reply: an int code and message around a data object with version,
 * download URL and notes.
 */
package velmefen.education.model;

import java.io.Serializable;

public class UpGradeModel implements Serializable {


    public DataBean data;
    public int code;
    public String msg;


    public static class DataBean implements Serializable{

        /**
         * isforce and isupgrade read false when not set.
         */
        public boolean isforce;
        public String apkurl;
        public String _id;
        public String version;
        public String introduction;
        public boolean isupgrade;
    }
}
