/*
 * Holds an id and a count, both strings; count must be parsed before arithmetic.
 */
package velmefen.education.model;

import java.io.Serializable;

/*题库分类*/

public class QuestionTypeModel implements Serializable {
    public String _id;
    public String count;
}
