/*
 * Shows CommonDialog and AgreementDialog on a bare AppCompatActivity host and records which
 * SwipeListener callback each button fires. The sure button maps to right and cancel to left. The
 * agreement text carries two clickable spans that start WebActivity with a policy URL in the "url"
 * extra. JUnit creates a new instance for each test, so the recorded list starts empty each time.
 */
package velmefen.education.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.listener.SwipeListener;
import app.net.ApiUrls;
import velmefen.education.R;
import velmefen.education.activity.WebActivity;
import velmefen.education.base.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.tap;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Callback names in firing order; each test compares the whole list at its end.
     */
    final List<String> taps = new ArrayList<>();
    final SwipeListener listener = new SwipeListener() {
        @Override public void left() {
            taps.add("left");
        }

        @Override public void right() {
            taps.add("right");
        }
    };

    @Test
    public void commonDialogShowsItsTextsAndReportsTheTappedButton() {
        // Confirms Robolectric runs the app's own application class, under which the dialogs are
        // built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonDialog dialog = new CommonDialog(host, listener);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setContentText("确定要退出登录吗？");
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Sure must both close the dialog and report right.
        tap(dialog.getWindow().getDecorView(), R.id.tv_sure);
        assertFalse(dialog.isShowing());
        // Showing the same instance again lets cancel be checked on it; the expected order, right
        // then left, follows the two taps.
        dialog.show();
        tap(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertEquals(List.of("right", "left"), taps);
    }

    @Test
    public void agreementDialogLinksOpenThePolicyPages() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog(host, listener);
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span covers exactly 《隐私政策》, so links[0] is the privacy link and links[1] the
        // user agreement.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ApiUrls.PRIVACY_POLICY_URL, opened.getStringExtra("url"));
        // Building the started WebActivity checks that it loads the URL it was given into its web
        // view.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals(ApiUrls.PRIVACY_POLICY_URL, shadowOf(page.web_view).getLastLoadedUrl());
        links[1].onClick(content);
        assertEquals(ApiUrls.USER_AGREEMENT_URL, shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        tap(dialog.getWindow().getDecorView(), R.id.tv_sure);
        // Clicking the links fires no callback; only the sure tap is recorded.
        assertEquals(List.of("right"), taps);
    }
}
