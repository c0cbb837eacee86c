package velmefen.education.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common2.ApiRequests;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;
import static velmefen.education.activity.ExamNewsActivityTest.offline;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    static ArticleDetailActivity article() {
        return article("0a0400000000000000000002");
    }

    static ArticleDetailActivity article(String id) {
        return Robolectric.buildActivity(ArticleDetailActivity.class, ArticleDetailActivity.newIntent(RuntimeEnvironment.getApplication(),
                id, "<p>按法律体系搭框架，用案例记条文。</p>")).setup().get();
    }

    /** Scrolls to the end of the comments and pulls up there, as a user asks for more. */
    static void pullUp(ArticleDetailActivity article) {
        View layout = article.smart_refresh;
        // A y far beyond the content's height takes the first child to its end before the drag
        // starts.
        article.smart_refresh.getChildAt(0).scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down at y 300, then moves to 250, 100 and 20, 20 ms apart, is a 280-pixel upward drag;
        // the up follows at y 20.
        float[] ys = {300, 250, 100, 20};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commentingNeedsLoginAndTextThenShowsTheCommentHereAndOnTheServer() {
        ArticleDetailActivity article = article();
        View root = article.getWindow().getDecorView();
        type(root, R.id.et_comment, "先搭框架再记条文，受用");
        // Logged out, send opens LoginActivity instead of posting.
        tap(root, R.id.tv_send);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        logIn("13800138000");
        type(root, R.id.et_comment, "   ");
        // Blank text is refused on the screen with a toast, and no comment is added.
        tapExpectingToast(root, R.id.tv_send, "请输入评论内容");
        assertTrue(article.comments.isEmpty());
        type(root, R.id.et_comment, "先搭框架再记条文，受用");
        tap(root, R.id.tv_send);
        waitFor(() -> article.comments.size() == 1);
        // After a successful post the input is cleared and the comment is listed with the user's
        // nickname.
        assertEquals("", article.et_comment.getText().toString());
        assertEquals("学员小王", article.comments.get(0).users_id.nickname);
        assertEquals("先搭框架再记条文，受用", ((TextView) article.rv_comment.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // A new screen for the same article gets the comment from the server, so it was stored
        // there and not only added on screen.
        ArticleDetailActivity again = article();
        waitFor(() -> again.comments.size() == 1);
        assertEquals("先搭框架再记条文，受用", again.comments.get(0).content);
        assertEquals("学员小王", again.comments.get(0).users_id.nickname);
    }

    @Test
    public void aCommentPageThatFailsOfflineIsAskedForAgain() {
        logIn("13800138000");
        // 21 comments are posted straight through ApiRequests, one more than the 20 the first page
        // shows, so exactly one is left for the next page.
        for (int i = 1; i <= 21; i++) {
            Answer posted = new Answer();
            ApiRequests.postComment("0a0400000000000000000003", "第" + i + "条评论", posted);
            waitFor(() -> posted.result != null);
        }
        ArticleDetailActivity article = article("0a0400000000000000000003");
        waitFor(() -> article.comments.size() == 20);
        // The pull and its failing request both run inside offline; settle is called there too,
        // before requests succeed again.
        offline(() -> {
            pullUp(article);
            MainActivityTest.settle();
        });
        // Pulling up again must ask for the same page; the count reaching 21 shows the failed page
        // was not counted as loaded.
        pullUp(article);
        waitFor(() -> article.comments.size() == 21);
        // Index 20, the last row, holds the first comment posted, so the list runs newest first
        // and the earliest comment is the one that came with page two.
        assertEquals("第1条评论", article.comments.get(20).content);
    }
}
