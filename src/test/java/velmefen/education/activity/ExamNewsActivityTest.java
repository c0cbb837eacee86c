/*
 * Checks exam news on Home and on its own paged screen, and provides the nextStarted, offline,
 * footer and footerText helpers that other tests import. Eleven older rows without a jump URL are
 * added for the same category id, so Home shows thirteen items and the news screen loads ten on
 * its first page. The second page first fails offline and is then retried from the footer to reach
 * thirteen, after which the footer reports no more data. Only news with a jump URL opens
 * WebActivity, and the added rows are removed in finally.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import stubserver.CatalogueRows;
import velmefen.education.R;
import velmefen.education.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class ExamNewsActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
     * next launch, or null when none is pending.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the step with the network down: every request fails as on a phone offline. */
    static void offline(Runnable step) {
        // The interceptor throws before any request proceeds, so every call made during the step
        // fails with an IOException.
        through(chain -> {
            throw new IOException("offline");
        }, step);
    }

    /** The list's last row, the load-more footer once the list has scrolled to it. */
    static View footer(RecyclerView list) {
        return list.getChildAt(list.getChildCount() - 1);
    }

    static String footerText(RecyclerView list) {
        // Returns empty text while the last child is not a TextView, such as an ordinary row
        // before the footer shows, so waitFor keeps polling.
        return footer(list) instanceof TextView ? ((TextView) footer(list)).getText().toString() : "";
    }

    @Test
    public void examNewsLoadsMorePagesAndOpensOnlyNewsWithAJumpUrl() {
        Map<String, JsonObject> rows = CatalogueRows.examNews(server);
        synchronized (server) {
            // i runs from 10 to 20: eleven rows, each with a two-digit day that forms a valid
            // createdAt date.
            for (int i = 10; i < 21; i++) {
                JsonObject n = new JsonObject();
                n.addProperty("categorys_id", "ca7e00000000000000000001");
                n.addProperty("title", "往年资讯" + i);
                n.addProperty("jumpurl", "");
                n.addProperty("createdAt", "2020-01-" + i + "T00:00:00.000Z");
                rows.put("old-news-" + i, n);
            }
        }
        try {
            MainActivity main = mainWithSubject();
            HomeFragment home = main.homeFragment;
            waitFor(() -> home.examNews.size() == 13);
            home.rv_information.getChildAt(0).performClick();
            // The first Home row carries a jump URL, so clicking it must start a page with the
            // server's news address.
            assertEquals(server.baseUrl() + "/pages/news/0a0300000000000000000001", nextStarted().getStringExtra("url"));
            tap(main.getWindow().getDecorView(), R.id.ll_study_data);
            Intent more = nextStarted();
            assertEquals(ExamNewsActivity.class.getName(), more.getComponent().getClassName());

            ExamNewsActivity news = Robolectric.buildActivity(ExamNewsActivity.class, more).setup().get();
            RecyclerView list = news.rv_exam;
            waitFor(() -> news.newsList.size() == 10);
            // the next page, failing offline, is offered again and loads once back online
            offline(() -> {
                list.scrollToPosition(10);
                waitFor(() -> footerText(list).equals("加载失败，点击重试"));
            });
            footer(list).performClick();
            waitFor(() -> news.newsList.size() == 13);
            list.scrollToPosition(13);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("没有更多数据了", footerText(list));
            // pageNum reads 2 after the first page and the retried second page.
            assertEquals(2, news.pageNum);

            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("一建合格标准说明", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title_text)).getText().toString());
            // The second row's news has an empty jump URL, so clicking it must start nothing.
            list.getChildAt(1).performClick();
            assertNull(nextStarted());
            list.getChildAt(0).performClick();
            Intent page = nextStarted();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.baseUrl() + "/pages/news/0a0300000000000000000001", page.getStringExtra("url"));
        } finally {
            synchronized (server) {
                // Removing the added rows in finally leaves later tests with the original news.
                rows.keySet().removeIf(id -> id.startsWith("old-news-"));
            }
        }
    }
}
