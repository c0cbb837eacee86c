/*
 * Serializable holder for WeChat Pay request fields (appid, partnerid, prepayid, noncestr,
 * timestamp, sign) plus usersorders_id.
 */
package velmefen.education.model;

import java.io.Serializable;

public class WechectPayModel implements Serializable {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public int timestamp;
    public String usersorders_id;
    public String sign;
}
