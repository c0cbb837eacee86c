// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player.source;

/** A VOD video id with its STS credentials and region. */
public class VidSts {
    private String vid, accessKeyId, accessKeySecret, securityToken, region;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
