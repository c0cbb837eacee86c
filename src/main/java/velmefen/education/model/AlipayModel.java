/*
 * Serializable holder with no logic; the order id goes with the payment data string.
 */
package velmefen.education.model;

import java.io.Serializable;

/*购课支付返回*/
public class AlipayModel implements Serializable {

    public String usersorders_id;
    //支付宝返回数据
    public String url;

}
