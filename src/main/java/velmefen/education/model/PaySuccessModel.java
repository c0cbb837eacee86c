/*
 * Holds six string fields for a payment call, with timestamp also a string; there is no logic.
 */
package velmefen.education.model;

import java.io.Serializable;

public class PaySuccessModel implements Serializable {
    public String appid;
    public String partnerid;
    public String sign;
    public String noncestr;
    public String prepayid;
    public String timestamp;
}
