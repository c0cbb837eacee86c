/*
 * Serializable record of one code with phone number, time added and ids. Here __v is a String,
 * unlike the numeric __v in other models.
 */
package velmefen.education.model;

import java.io.Serializable;

public class GetCodeModel implements Serializable {

    public String phonenumber;
    public String code;
    public String addtime;
    public String _id;
    public String updatedAt;
    public String createdAt;
    public String __v;
}
