/*
 * Walks through the question bank from Home: the first tap meets the login gate, and logIn
 * completes an SMS-code login on the screen the gate started. After login, the same tap opens the
 * question types, and the first type starts a round of two questions that answer works through.
 * Finishing the round shows a dialog. Confirming it reloads new questions from position 0, and
 * cancelling it after the next round closes the quiz.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velmefen.education.R;
import velmefen.education.dialog.CommonDialog;
import velmefen.education.model.FreeQuestionBanckModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;

/** The question bank: Home 题库 behind the login gate, question types, one round of questions and the end-of-round dialog. */
@RunWith(RobolectricTestRunner.class)
public class FreeQuestionBankActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /** Logs in by SMS code on the login screen a login gate opened (a new phone opens an account). */
    public static void logIn(Intent gate, String phone) {
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        View form = login.getWindow().getDecorView();
        type(form, R.id.et_phone, phone);
        tap(form, R.id.tv_get_code);
        TextView getCode = form.findViewById(R.id.tv_get_code);
        // Waiting for the countdown text makes sure the code was requested before it is read from
        // the server.
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        type(form, R.id.et_code, server.lastCode(phone));
        tap(form, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    /** Answers the question on the page at this position right: B for single choice, A+B for multiple choice. */
    static void answer(RecyclerView pages, int position) {
        // The page may not be bound yet after a scroll or a button tap, so the helper waits for
        // its view holder.
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        View page = pages.findViewHolderForAdapterPosition(position).itemView;
        RecyclerView options = page.findViewById(R.id.rv_option);
        boolean multiple = text(page, R.id.tv_problem).startsWith("【多选】");
        if (multiple) {
            // Confirming a multiple-choice page with nothing chosen must keep the analysis hidden.
            tap(page, R.id.tv_sure);
            assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_analysis).getVisibility());
            options.getChildAt(0).performClick();
        }
        options.getChildAt(1).performClick();
        if (multiple) tap(page, R.id.tv_sure);
        if (!multiple) options.getChildAt(0).performClick();   // the first tap locks a single-choice answer
        // The view holder is looked up again, since answering can rebind the page.
        View shown = pages.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(multiple ? "您的答案:AB" : "您的答案:B", text(shown, R.id.tv_your_answer));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_analysis).getVisibility());
    }

    @Test
    public void answersRoundsOfQuestionsBehindTheLoginGate() {
        MainActivity main = CourseDetailActivityTest.home();
        View home = main.getWindow().getDecorView();
        // Without a login, this entry must start the login screen, which logIn completes before
        // the same tap is repeated.
        tap(home, R.id.ll_message);
        logIn(nextStarted(), "13800138000");
        tap(home, R.id.ll_message);
        Intent intent = nextStarted();
        assertEquals(SelectorQuestionTypeActivity.class.getName(), intent.getComponent().getClassName());
        SelectorQuestionTypeActivity types = Robolectric.buildActivity(SelectorQuestionTypeActivity.class, intent).setup().get();
        RecyclerView rows = types.rv_select_type;
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("建设工程经济", text(rows.getChildAt(0), R.id.tv_select_type));
        rows.getChildAt(0).performClick();

        FreeQuestionBankActivity quiz = Robolectric.buildActivity(FreeQuestionBankActivity.class, nextStarted()).setup().get();
        View root = quiz.getWindow().getDecorView();
        RecyclerView pages = quiz.rv_free_question;
        waitFor(() -> quiz.questions.size() == 2);
        assertEquals(View.GONE, quiz.tv_the_last.getVisibility());
        answer(pages, 0);
        tap(root, R.id.tv_the_next);
        // On the second and last question, the next button is hidden.
        assertEquals(View.GONE, quiz.tv_the_next.getVisibility());
        answer(pages, 1);
        // Answering the last question ends the round and shows the dialog.
        CommonDialog end = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("本轮答题已结束,是否开启下轮答题？", end.tv_content.getText().toString());

        // The old first question is kept by reference, so a different object at index 0 shows that
        // new questions loaded.
        FreeQuestionBanckModel before = quiz.questions.get(0);
        tap(end.getWindow().getDecorView(), R.id.tv_sure);
        waitFor(() -> quiz.questions.get(0) != before);
        assertEquals(0, quiz.currentPosition);
        tap(root, R.id.tv_the_next);
        // The second round is ended straight from its last question, and cancelling the dialog
        // must finish the activity.
        answer(pages, 1);
        end = (CommonDialog) ShadowDialog.getLatestDialog();
        tap(end.getWindow().getDecorView(), R.id.tv_cancel);
        assertTrue(quiz.isFinishing());
    }
}
