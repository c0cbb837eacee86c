/*
 * One question with its options, answer and analysis. answer and ismul are strings, while isChosen
 * and each option's isSelector are booleans that start false.
 */
package velmefen.education.model;

import java.io.Serializable;
import java.util.List;

public class FreeQuestionBanckModel implements Serializable {


    public String problem;
    public String _id;
    public String examssubjects_id;
    public ExamscategorysIdBean examscategorys_id;
    public String answer;
    public String analysis;
    public String ismul;
    public String chapter;
    public boolean isChosen;
    public List<OptionsBean> options;

    /**
     * The category is nested as an object, while the subject is only an id string.
     */
    public static class ExamscategorysIdBean implements Serializable {


        public String _id;
        public String name;
        public String introduce;
    }
    public static class OptionsBean implements Serializable {


        public boolean isSelector;
        public String option;
    }
}
