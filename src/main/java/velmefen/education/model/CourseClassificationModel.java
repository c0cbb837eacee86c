/*
 * Describes one course record with its subject and category as nested objects, a schedule as
 * timeinterval strings, and a lesson list. Inside this file, the nested CategorysIdBean shadows
 * the package-level class of that name. So categorys_id uses this local type, which adds an
 * updatedAt field.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class CourseClassificationModel implements Serializable {

    public String _id;
    public SubjectsIdBean subjects_id;
    public CategorysIdBean categorys_id;
    public String students_id;
    public String cover;
    public String year;
    public String stage;
    public String count;
    public String introduce;
    public String name;
    public String courses_id;
    public String updatedAt;
    public String createdAt;
    public int __v;
    public List<String> timeinterval;
    public List<LessonsBean> lessons;

    /**
     * In this subject record, categorys_id is a plain id string, and stage is a list of strings.
     */
    public static class SubjectsIdBean implements Serializable {

        public String _id;
        public String name;
        public String introduce;
        public String categorys_id;
        public List<String> stage;
    }

    public static class CategorysIdBean implements Serializable {

        public String updatedAt;
        public String name;
        public String introduce;
        public String _id;
    }

    /**
     * Lesson entry with a played marker and state kept as strings.
     */
    public static class LessonsBean implements Serializable {

        public String played;
        /**
         * Kept as a long, unlike the string timestamps elsewhere in this record.
         */
        public long sendtime;
        public String state;
    }
}
