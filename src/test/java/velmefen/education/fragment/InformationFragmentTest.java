/*
 * Tests the news tab of the main screen against the stub server. The first test covers the chosen
 * subject's article list, the cached "information" preference, and opening an article whose body
 * and comments load in ArticleDetailActivity. The second test swaps "/app/dailyinfos" for a paging
 * handler that fails its second request. It drives the footer retry and checks that a fresh main
 * screen asks for page 1 again. The seeded handler is restored in finally.
 */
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common2.SpUtils;
import stubserver.StubServer;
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
        // Two articles are seeded; idling afterwards lets the RecyclerView bind rows before they
        // are read.
        waitFor(() -> news.dailyNews.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = news.rv_information;
        assertEquals("工程经济如何高效备考", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("李老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(SpUtils.get("information", "").toString().contains("法规科目记忆技巧"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries the article's _id under "articleId".
        assertEquals("0a0400000000000000000001", open.getStringExtra("articleId"));
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        // The article HTML is loaded with loadDataWithBaseURL rather than loadUrl, so the data of
        // the last such call is checked.
        assertTrue(shadowOf(article.webView).getLastLoadDataWithBaseURL().data.contains("先理解资金时间价值，再做真题巩固。"));
        // Comments arrive through a separate request after the screen is built.
        waitFor(() -> article.comments.size() == 1);
        assertEquals("讲得很清楚，收藏了！", article.comments.get(0).content);
        assertEquals("学员小王", article.comments.get(0).users_id.nickname);
    }

    /**
     * Twenty articles, ten a page; the first ask for page 2 fails (a reply that is no JSON). Tapping
     * the footer asks for page 2 again, and a new main screen's news starts at page 1.
     */
    @Test
    public void aFailedPageIsAskedForAgainAndANewNewsTabStartsAtPageOne() {
        StubServer.Handler seeded = handler("/app/dailyinfos");
        List<String> asked = new CopyOnWriteArrayList<>();
        // Records each requested page in a copy-on-write list, because the server thread appends
        // while the test thread reads.
        server.route("/app/dailyinfos", r -> {
            String page = r.p("page");
            asked.add(page);
            // The second request overall gets a one-byte plain-text reply that cannot parse as
            // JSON; with requests for page 1 then page 2, this is the first ask for page 2.
            if (asked.size() == 2) return new StubServer.Raw("text/plain", new byte[]{'x'});
            List<Map<String, Object>> l = new ArrayList<>();
            // Pages 1 and 2 hold ten articles each, with ids like "2-1"; any higher page returns
            // an empty list, so the data ends at twenty.
            for (int i = 1; i <= 10 && Integer.parseInt(page) <= 2; i++)
                l.add(Map.of("_id", page + "-" + i, "title", "第" + page + "页第" + i + "篇", "author", "李老师",
                        "headimg", "", "cover", List.of(), "content", "<p>正文</p>"));
            return Map.of("dailyinfoslist", l);
        });
        try {
            MainActivity main = mainWithSubject();
            tap(main.getWindow().getDecorView(), R.id.rb_information);
            InformationFragment news = main.informationFragment;
            RecyclerView list = news.rv_information;
            waitFor(() -> news.dailyNews.size() == 10);
            // Scrolling to position 10, the footer after ten rows, triggers the load of page 2;
            // that load fails and the footer shows the retry text.
            list.scrollToPosition(10);
            waitFor(() -> list.findViewHolderForAdapterPosition(10) != null
                    && "加载失败，点击重试".equals(((TextView) list.findViewHolderForAdapterPosition(10).itemView).getText().toString()));
            list.findViewHolderForAdapterPosition(10).itemView.performClick();
            waitFor(() -> asked.size() == 3);
            // The order 1, 2, 2 shows the retry asks for the failed page again rather than moving
            // on to page 3.
            assertEquals("[1, 2, 2]", asked.toString());
            waitFor(() -> news.dailyNews.size() == 20);
            // Index 10 is the first article of page 2.
            assertEquals("第2页第1篇", news.dailyNews.get(10).title);

            MainActivity next = mainWithSubject();
            tap(next.getWindow().getDecorView(), R.id.rb_information);
            waitFor(() -> next.informationFragment.dailyNews.size() == 10);
            // The fourth request overall comes from the new screen and is for page 1, so the page
            // counter does not carry over from the old tab.
            assertEquals("1", asked.get(3));
            assertEquals("第1页第1篇", next.informationFragment.dailyNews.get(0).title);
        } finally {
            server.route("/app/dailyinfos", seeded);
        }
    }
}
