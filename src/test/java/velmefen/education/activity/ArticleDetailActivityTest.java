package velmefen.education.activity;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    static ArticleDetailActivity article() {
        return Robolectric.buildActivity(ArticleDetailActivity.class, ArticleDetailActivity.newIntent(RuntimeEnvironment.getApplication(),
                "0a0400000000000000000002", "<p>按法律体系搭框架，用案例记条文。</p>")).setup().get();
    }

    @Test
    public void commentingNeedsLoginAndTextThenShowsTheCommentHereAndOnTheServer() {
        ArticleDetailActivity article = article();
        View root = article.getWindow().getDecorView();
        type(root, R.id.et_comment, "先搭框架再记条文，受用");
        tap(root, R.id.tv_send);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        logIn("13800138000");
        type(root, R.id.et_comment, "   ");
        tapExpectingToast(root, R.id.tv_send, "请输入评论内容");
        assertTrue(article.comments.isEmpty());
        type(root, R.id.et_comment, "先搭框架再记条文，受用");
        tap(root, R.id.tv_send);
        waitFor(() -> article.comments.size() == 1);
        assertEquals("", article.et_comment.getText().toString());
        assertEquals("学员小王", article.comments.get(0).users_id.nickname);
        assertEquals("先搭框架再记条文，受用", ((TextView) article.rv_comment.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        ArticleDetailActivity again = article();
        waitFor(() -> again.comments.size() == 1);
        assertEquals("先搭框架再记条文，受用", again.comments.get(0).content);
        assertEquals("学员小王", again.comments.get(0).users_id.nickname);
    }
}
