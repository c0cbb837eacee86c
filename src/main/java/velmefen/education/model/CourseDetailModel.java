/*
 * Holds playback data for one video: an authorization string, a request id and nested metadata.
 * The capitalized field names must match incoming keys exactly if the object is filled by name.
 */
package velmefen.education.model;

import java.io.Serializable;

public class CourseDetailModel implements Serializable {


    public VideoplayBean videoplay;


    public static class VideoplayBean implements Serializable {

        public String PlayAuth;
        public String RequestId;
        public VideoMetaBean VideoMeta;

        public static class VideoMetaBean implements Serializable{

            public String CoverURL;
            public String Status;
            public String VideoId;
            /**
             * Duration is kept as a string, so it must be parsed before use as a number.
             */
            public String Duration;
            public String Title;
        }
    }
}
