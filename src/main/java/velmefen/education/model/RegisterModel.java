/*
 * User record with phone number, username and timestamps. stage and examssubjects_id are wildcard
 * lists, so their elements read only as Object.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class RegisterModel implements Serializable {

    public String _id;
    public String phonenumber;
    public String password;
    public String username;
    public String updatedAt;
    public String createdAt;
    public Integer __v;
    public List<?> stage;
    public List<?> examssubjects_id;
}
