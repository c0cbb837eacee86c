/*
 * Holds a single URL string and nothing else; it is serializable and has no logic.
 */
package velmefen.education.model;

import java.io.Serializable;

public class ContractModel implements Serializable {

    public String url;
}
