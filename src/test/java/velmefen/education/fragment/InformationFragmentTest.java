package velmefen.education.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common2.SpUtils;
import velmefen.education.R;
import velmefen.education.activity.ArticleDetailActivity;
import velmefen.education.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void newsTabListsTheSubjectsArticlesAndOpensOneWithItsComments() {
        MainActivity main = mainWithSubject();
        tap(main.getWindow().getDecorView(), R.id.rb_information);
        InformationFragment news = main.informationFragment;
        waitFor(() -> news.dailyNews.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = news.rv_information;
        assertEquals("工程经济如何高效备考", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("李老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(SpUtils.get("information", "").toString().contains("法规科目记忆技巧"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("0a0400000000000000000001", open.getStringExtra("articleId"));
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        assertTrue(shadowOf(article.webView).getLastLoadDataWithBaseURL().data.contains("先理解资金时间价值，再做真题巩固。"));
        waitFor(() -> article.comments.size() == 1);
        assertEquals("讲得很清楚，收藏了！", article.comments.get(0).content);
        assertEquals("学员小王", article.comments.get(0).users_id.nickname);
    }
}
