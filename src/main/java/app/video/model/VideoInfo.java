/*
 * Data holder for one video entry: record id, titles, video URL and id, image URL, and download
 * status and progress. The fields are public and also have matching getters and setters. The full
 * constructor takes downProgress before downStatus, the reverse of the field order, so arguments
 * must follow the parameter list. The empty constructor leaves recordId and all strings null and
 * both ints 0.
 */
package app.video.model;

public class VideoInfo {

    /**
     * A boxed Long, so it can be null, as it is after the empty constructor.
     */
    public Long recordId;
    public String title;
    public String detailTitle;
    public String videoUrl;
    public String videoId;
    public String imaUrl;
    /**
     * No status values are defined in this class; the field is 0 until it is set.
     */
    public int downStatus ;
    public int downProgress ;//下载进度

    public VideoInfo(Long recordId, String title, String detailTitle, String videoUrl, String videoId, String imaUrl, int downProgress,int downStatus) {
        this.recordId = recordId;
        this.title = title;
        this.detailTitle = detailTitle;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.imaUrl = imaUrl;
        this.downProgress = downProgress;
        this.downStatus = downStatus;
    }

    public VideoInfo() {
        
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getImaUrl() {
        return imaUrl;
    }

    public void setImaUrl(String imaUrl) {
        this.imaUrl = imaUrl;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(int downProgress) {
        this.downProgress = downProgress;
    }
}
