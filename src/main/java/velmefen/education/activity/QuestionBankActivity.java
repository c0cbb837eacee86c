/*
 * Fills the question bank screen's RecyclerView with four identical fixed strings, using
 * item_question rows. The adapter's convert binds no item text and calls onItemSelected for each
 * row it binds.
 */
package velmefen.education.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class QuestionBankActivity extends BaseActivity {


    @BindView(R.id.rv_question_bank)
    public RecyclerView rv_question_bank;

    /**
     * This list backs the adapter. loadQuestions appends to it, so each call adds four more rows.
     */
    public List<String> questions = new ArrayList<>();
    public QuestionBankAdapter questionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        setTitleText("题库");
        resetStatusBar();
        loadQuestions();
    }

    public final void loadQuestions() {
        questions.add("ddddd");
        questions.add("ddddd");
        questions.add("ddddd");
        questions.add("ddddd");
        questionAdapter = new QuestionBankAdapter(questions);
        // The layout manager is set before the adapter, so the list lays out vertically as soon as
        // the adapter is attached.
        rv_question_bank.setLayoutManager(new LinearLayoutManager(activity));
        rv_question_bank.setAdapter(questionAdapter);

    }

    public class QuestionBankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuestionBankAdapter(List<String> data) {
            super(R.layout.item_question, data);

        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Runs every time a row is bound or rebound during scrolling, not when it is tapped.
            onItemSelected();
        }

        public void onItemSelected() {

        }
    }
}
