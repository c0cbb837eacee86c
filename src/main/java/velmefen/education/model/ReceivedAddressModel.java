/*
 * One address linked to a nested user object, with a free-form other field alongside province,
 * city and area.
 */
package velmefen.education.model;

import java.io.Serializable;

/*收货地址*/
public class ReceivedAddressModel implements Serializable {

    public String city;
    public String province;
    public String area;
    public String _id;
    public String name;
    public String phonenumber;
    public UsersIdBean users_id;
    public String other;
    public String updatedAt;
    public String createdAt;
    /**
     * __v is a primitive int, so it reads 0 when not set.
     */
    public int __v;
}
