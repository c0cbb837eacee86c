/*
 * Groups the lists shown together: rotations, price entries, news, trial entries and notices. Each
 * is a list field that stays null if not set.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class HomeDataModel implements Serializable {

    public List<RotationsBean> rotations;
    public List<CoursespricesBean> coursesprices;
    public List<NewsBean> examnews;
    public List<AuditionsBean> trystudys;
    public List<NoticesBean> notices;

    /**
     * Notice entry with a jump URL and nested category; __v is boxed, so a missing value stays
     * null.
     */
    public static class NoticesBean implements Serializable {

        public String _id;
        public CategorysIdBean categorys_id;
        public String jumpurl;
        public String title;
        public String content;
        public String updatedAt;
        public String createdAt;
        public Integer __v;
    }

    /**
     * Rotating item with image and jump URLs plus a nested category object.
     */
    public static class RotationsBean implements Serializable {

        public String _id;
        public CategorysIdBean categorys_id;
        public String introduce;
        public String jumpurl;
        public String imgurl;
        public String name;
        public String updatedAt;
        public String createdAt;
        public Integer __v;
    }

}
