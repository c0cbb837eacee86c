/*
 * Opens free trial lessons from Home's teacher grid, from a detail screen's related videos and
 * from the full teacher list, and checks each detail screen's titles and the video source given to
 * the player. The helpers are shared with other tests: home builds MainActivity for one saved
 * category and waits for its trial courses, and openFrom clicks a row, follows the started intent
 * and waits for a video URL. The second test grows the trial catalogue past one page, fails the
 * next page while offline, retries it from the footer and removes the added rows afterwards.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.Map;

import app.common2.SpUtils;
import stubserver.CatalogueRows;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;
import static velmefen.education.activity.ExamNewsActivityTest.footer;
import static velmefen.education.activity.ExamNewsActivityTest.footerText;
import static velmefen.education.activity.ExamNewsActivityTest.offline;

/** Free trial lessons from the Home grid and the 名师精选 list, played through the player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /** The main screen once its Home tab has loaded category 1. */
    static MainActivity home() {
        SpUtils.put("selectorSubject", "ca7e00000000000000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.homeFragment.trialCourses.size() > 0);
        return main;
    }

    /**
     * Waits until the row at position is laid out, clicks it, requires the started intent to
     * target CourseDetailActivity and returns the built screen once its videoUrl is non-empty.
     */
    static CourseDetailActivity openFrom(RecyclerView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        Intent intent = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        waitFor(() -> !detail.videoUrl.isEmpty());
        return detail;
    }

    @Test
    public void playsTrialLessonsFromHomeGridAndTeacherList() {
        View home = home().getWindow().getDecorView();
        CourseDetailActivity detail = openFrom(home.findViewById(R.id.rv_famous_teacher), 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("工程经济开篇导学", ((TextView) root.findViewById(R.id.tv_title_course)).getText().toString());
        assertEquals("一级建造师课程火热抢购中", ((TextView) root.findViewById(R.id.tv_title_buy)).getText().toString());
        AliPlayer player = detail.player;
        // The expected source is the test server's base address plus the trial file path, so a
        // wrong host or file fails here.
        assertEquals(server.baseUrl() + "/files/trial-1.mp4", ((UrlSource) field(player, "source")).getUri());
        waitFor(() -> detail.isPlaying);
        // Player state is read by reflection: tapping iv_stop must move it from 3 to 4 and reveal
        // iv_pause, and tapping iv_pause must return it to 3.
        assertEquals(3, field(player, "state"));
        assertTrue(root.findViewById(R.id.iv_stop).isSelected());
        tap(root, R.id.iv_stop);
        assertEquals(4, field(player, "state"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_pause).getVisibility());
        tap(root, R.id.iv_pause);
        assertEquals(3, field(player, "state"));

        // only a loading timeout from the player is told to the user
        IPlayer.OnErrorListener errors = (IPlayer.OnErrorListener) field(player, "errorListener");
        // Clearing earlier toasts makes the null check below depend only on the unknown-error
        // call.
        ShadowToast.reset();
        errors.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "x"));
        assertNull(ShadowToast.getTextOfLatestToast());
        errors.onError(new ErrorInfo(ErrorCode.ERROR_LOADING_TIMEOUT, "timeout"));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        // the other trial of the category opens another detail screen
        CourseDetailActivity other = openFrom(root.findViewById(R.id.rv_other_video), 0);
        assertEquals(server.baseUrl() + "/files/trial-2.mp4", ((UrlSource) field(other.player, "source")).getUri());

        // The ll_exam_news entry is expected to open FamousTeacherActivity, as the intent check
        // requires.
        tap(home, R.id.ll_exam_news);
        Intent intent = nextStarted();
        assertEquals(FamousTeacherActivity.class.getName(), intent.getComponent().getClassName());
        FamousTeacherActivity teachers = Robolectric.buildActivity(FamousTeacherActivity.class, intent).setup().get();
        // Position 1 in the full list is expected to play trial-2, the same file as the related
        // video opened above.
        CourseDetailActivity fromList = openFrom(teachers.rv_famous_teacher, 1);
        assertEquals(server.baseUrl() + "/files/trial-2.mp4", ((UrlSource) field(fromList.player, "source")).getUri());
    }

    @Test
    public void aTeacherListPageThatFailsOfflineIsOfferedAgain() {
        // Nine rows are added (i runs from 3 to 11); with the existing trials they make eleven, a
        // first page of ten with one row left over.
        Map<String, JsonObject> rows = CatalogueRows.trials(server);
        synchronized (server) {
            for (int i = 3; i < 12; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("categorys_id", "ca7e00000000000000000001");
                t.addProperty("title", "试听第" + i + "讲");
                rows.put("more-trial-" + i, t);
            }
        }
        try {
            SpUtils.put("selectorSubject", "ca7e00000000000000000001");
            FamousTeacherActivity teachers = Robolectric.buildActivity(FamousTeacherActivity.class).setup().get();
            RecyclerView list = teachers.rv_famous_teacher;
            waitFor(() -> teachers.teacherList.size() == 10);
            // Scrolling to position 10 brings the footer into view and asks for the next page,
            // which fails offline and turns the footer into the retry text.
            offline(() -> {
                list.scrollToPosition(10);
                waitFor(() -> footerText(list).equals("加载失败，点击重试"));
            });
            // Back online, clicking the retry footer must load the eleventh row.
            footer(list).performClick();
            waitFor(() -> teachers.teacherList.size() == 11);
        } finally {
            // The added rows are removed in finally, so later tests see the original catalogue
            // even when an assertion fails.
            synchronized (server) {
                rows.keySet().removeIf(id -> id.startsWith("more-trial-"));
            }
        }
    }
}
