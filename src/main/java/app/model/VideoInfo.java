/*
 * Serializable value object for one video: its vid, title and state code, an access key id, key
 * secret and security token, a save directory and an index. Each field has a plain getter and
 * setter, and the full constructor sets all eight fields.
 */
package app.model;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can be put into an Intent or Bundle whole, and all eight
 * fields travel with it.
 */
public class VideoInfo implements Serializable {
    public String vid;
    public int state;
    public String title;
    public String keyId;
    public String keySecret;
    public String securityToken;
    public String saveDir;
    public int videoIndex;

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public void setProgress(int progress) {
    }

    /**
     * Leaves the strings null and the ints zero, so the fields can be filled through the setters.
     */
    public VideoInfo() {
    }

    /**
     * The parameter order differs from the field order: securityToken comes before state, and
     * title comes after it, so callers must follow this order.
     */
    public VideoInfo(String vid, String keyId, String keySecret,
            String securityToken, int state, String title, String saveDir,
            int videoIndex) {
        this.vid = vid;
        this.keyId = keyId;
        this.keySecret = keySecret;
        this.securityToken = securityToken;
        this.title = title;
        this.state = state;
        this.saveDir = saveDir;
        this.videoIndex = videoIndex;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeySecret() {
        return keySecret;
    }

    public void setKeySecret(String keySecret) {
        this.keySecret = keySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
