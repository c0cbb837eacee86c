/*
 * Holds one list of UsersOrdersBean orders, with no logic.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderModel implements Serializable {

    public List<UsersOrdersBean> usersorders;
}
