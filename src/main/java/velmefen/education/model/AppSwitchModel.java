/*
 * Serializable holder of two string settings and an int switch value, with no logic.
 */
package velmefen.education.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppSwitchModel implements Serializable {
   public String aftersale;
   public String presale;
   /**
    * The incoming key "switch" is a Java keyword, so Gson maps it onto this field.
    */
   @SerializedName("switch")
   public int switchX;
}
