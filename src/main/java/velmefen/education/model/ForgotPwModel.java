/*
 * Holds three string fields, n, ok and nModified, with no logic.
 */
package velmefen.education.model;

import java.io.Serializable;

public class ForgotPwModel implements Serializable {

    public String n;
    public String ok;
    public String nModified;
}
