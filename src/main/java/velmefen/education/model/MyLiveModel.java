/*
 * One live-session record with time interval, URL, lecturer details and an int state, plus nested
 * subject and category. Inside this file, the nested CategorysIdBean shadows the package-level
 * class of that name.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class MyLiveModel implements Serializable {

    public String _id;
    public List<String> timeinterval;
    public String url;
    public int state;
    public String name;
    public String introduce;
    public String lecturerpic;
    public String lecturername;
    public SubjectsIdBean subjects_id;
    public CategorysIdBean categorys_id;

    /**
     * In this subject record, categorys_id is a plain id string rather than an object, and __v is
     * a primitive int.
     */
    public static class SubjectsIdBean implements Serializable {
        public List<String> stage;
        public String _id;
        public String categorys_id;
        public String name;
        public String introduce;
        public String updatedAt;
        public String createdAt;
        public int __v;
    }

    /**
     * Same three fields as the package-level category class, but a separate type that cannot be
     * assigned to it.
     */
    public static class CategorysIdBean implements Serializable {

        public String _id;
        public String name;
        public String introduce;
    }
}
