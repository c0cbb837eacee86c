/*
 * Serializable order record that embeds its user, delivery address and course price entries as
 * nested objects, not bare ids. These sit alongside order and payment strings such as ordertime,
 * paytime, state, paymethod and payamount. Amounts, counts and times are all kept as strings, so
 * any arithmetic or date handling must parse them first.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class UsersOrdersBean implements Serializable {

    public String _id;
    public UsersIdBean users_id;
    public UsersaddressesIdBean addresses_id;
    public CoursespricesIdBean courseprices_id;
    public String ordertime;
    public String paytime;
    public String state;
    public String paymethod;
    public String payamount;
    public String express;
    public int __v;

    /**
     * Non-static inner class, as is CoursespricesIdBean: each instance holds a reference to an
     * enclosing UsersOrdersBean, so creating one needs an outer instance.
     */
    public class UsersaddressesIdBean implements Serializable{

        public String _id;
        public String users_id;
        public String province;
        public String city;
        public String area;
        public String other;
        public String name;
        public String phonenumber;
        public String createdAt;
        public String updatedAt;
        public int __v;

    }

    public class CoursespricesIdBean implements Serializable{

        public String _id;
        public String categorys_id;
        public String name;
        public String cover;
        public String timelength;
        public String count;
        public String originalprice;
        public String presentprice;
        public String createdAt;
        public String updatedAt;
        public int __v;
        public List<String> detail;

    }
}
