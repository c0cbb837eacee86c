/*
 * Holds the detail of one enrolled course: the course, its lessons, files, recorded live sessions,
 * a study interval and a currenttimes value. TextIntroductionFragment parses a CoursesBean from
 * JSON and shows its introduce text. Lesson, file and recorded-session items each carry an
 * isSelector boolean. Lesson and file items also carry a downloadStatus int; all of these start at
 * their default values.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class SignDetailModel implements Serializable {


    public String studentscourses_id;
    public CoursesBean courses;
    /**
     * Kept as a long, like the lesson sendtime values.
     */
    public long currenttimes;
    public List<CoursestimesBean> lessons;
    public List<CoursesFilesBean> coursesfiles;
    public List<CourseslivebacksBean> courseslivebacks;
    public List<String> studyinterval;

    /**
     * count is an int here, unlike the string count in other course models.
     */
    public static class CoursesBean implements Serializable{

        public String _id;
        public String categorys_id;
        public String year;
        public String cover;
        public String name;
        public String subjects_id;
        public String stage;
        public String introduce;
        public String updatedAt;
        public int count;
        public boolean isSelector;
    }

    /**
     * Recorded-session entry whose duration, width, height and size are all strings, with both an
     * id and a vodid.
     */
    public static class CourseslivebacksBean implements Serializable{

        public String vodid;
        public String name;
        public String video;
        public String id;
        public String duration;
        public String width;
        public String height;
        public String size;
        public String courses_id;
        public String updatedAt;
        public String createdAt;
        public int __v;
        public boolean isSelector;
    }

    /**
     * Course file entry with a URL, a selected flag and an int download status that starts at 0.
     */
    public static class CoursesFilesBean implements Serializable{

        public String _id;
        public String url;
        public String name;
        public String introduce;
        public String courses_id;
        public boolean isSelector;
        public int downloadStatus;
    }

}
