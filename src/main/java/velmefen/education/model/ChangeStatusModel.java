/*
 * Wraps one student-course record under studentscourses. The nested class keeps ids of related
 * records as plain strings rather than nested objects.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class ChangeStatusModel implements Serializable {


    public Studentscourses studentscourses;


    public static class Studentscourses implements Serializable {

        public List<String> timeinterval;
        /**
         * The elements are typed as Object, so code reading lessons must cast or inspect each
         * item.
         */
        public List<Object> lessons;
        public String _id;
        public String count;
        public String categorys_id;
        public String year;
        public String stage;
        public String introduce;
        public String subjects_id;
        public String courses_id;
        public String cover;
        public String name;
        public String students_id;
        public String createdAt;
        public String updatedAt;
        /**
         * __v is boxed, so it stays null when absent, while count and year are strings that need
         * parsing before arithmetic.
         */
        public Integer __v;

    }
}
