/*
 * Exercises the course detail screen end to end against the Backend server. Each test buys a
 * course through logInToMain, then walks from the 学习 tab through the course and its classification
 * screen to a lesson group. The player's private fields are read through field(). Before each
 * test, fresh() resets the process-wide EventBus default and VideoDownloadManager. Robolectric
 * shadows set the network type, external-storage files and media metadata the screen sees.
 * Playback time is advanced by idling the main looper by hand. The tests cover server-kept
 * progress, editions, landscape seeking, replays, video downloads and handout files.
 */
package velmefen.education.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.common2.ApiRequests;
import app.common2.UserManager;
import app.database.VideoDownloadManager;
import app.video.model.VideoInfo;
import velmefen.education.R;
import velmefen.education.dialog.PlayBackCatalogueDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** Lessons, progress, replays and handouts: the course screen reached from 学习 → course → lesson group, as the seed user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SingleSubjectDetailActivityTest {
    /**
     * The first lesson's video id. Downloaded copies are stored under jiantuvideo with this id as
     * the file name.
     */
    static final String LESSON_1 = "a1d000000000000000000001";

    @BeforeClass
    public static void backend() {
        start();
    }

    @Before
    public void setUp() {
        // Runs before each test, unlike start(), which runs once for the class.
        fresh();
    }

    /** Screens of earlier tests stay on the JVM-wide EventBus and download store: start both afresh. */
    static void fresh() {
        try {
            // defaultInstance is EventBus's private static field. Nulling it by reflection makes
            // the next getDefault() create a new bus.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Cleared so this test does not get the download store that an earlier test's screens
        // held.
        VideoDownloadManager.instance = null;
    }

    static Intent nextStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        // Polls because the start can come from an asynchronous callback; the one-element array
        // lets the lambda keep the intent it found. The assertion fails if a different screen was
        // started first.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits until row i of the list is an item (the empty view lacks the item's view inItem). */
    static View row(View root, int list, int i, int inItem) {
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rv = root.findViewById(list);
            // A row counts only once it contains inItem. getChildAt(i) can return the empty view,
            // and views not yet bound are skipped by polling.
            return rv != null && (found[0] = rv.getChildAt(i)) != null && found[0].findViewById(inItem) != null;
        });
        return found[0];
    }

    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException if no view shows the text.
        return found.get(0);
    }

    /** 1 Wi-Fi, 0 mobile data, null no network. */
    static void network(Activity screen, Integer type) {
        // A null NetworkInfo means no active network. Otherwise a connected info is set: Wi-Fi for
        // 1 and mobile for any other number.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type == 1 ? ConnectivityManager.TYPE_WIFI
                : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    static File external(String path) {
        // Resolved under the external storage root, the same place the screen writes downloads to.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Buys the 一建 course and opens the main screen, which also runs the download queue. */
    static MainActivity logInToMain() {
        buy("13650000004", "b0b000000000000000000001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 学习 → first course → first lesson group (both editions of 建设工程经济精讲班). */
    static ActivityController<SingleSubjectDetailActivity> openCourse(MainActivity main) {
        View home = main.getWindow().getDecorView();
        tap(home, R.id.rb_learn);
        row(home, R.id.rv_my_course, 0, R.id.tv_course_name).performClick();
        View classes = Robolectric.buildActivity(CourseClassificationActivity.class, nextStarted(CourseClassificationActivity.class))
                .setup().get().getWindow().getDecorView();
        // Granted before the lesson group opens, so the detail screen starts with storage access;
        // the download tests write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each classification row holds its own list. Row 0's inner list is found first, then that
        // list's row 0 is clicked.
        row(row(classes, R.id.rv_course_classify, 0, R.id.rv_course_detial), R.id.rv_course_detial, 0, R.id.tv_title_name).performClick();
        ActivityController<SingleSubjectDetailActivity> detail =
                Robolectric.buildActivity(SingleSubjectDetailActivity.class, nextStarted(SingleSubjectDetailActivity.class)).setup();
        // Waits until a third lesson row is bound, which the tests below rely on.
        row(detail.get().getWindow().getDecorView(), R.id.rv_course_list, 2, R.id.tv_course_title);
        return detail;
    }

    static String source(SingleSubjectDetailActivity detail) {
        // Reads the Uri the screen handed the player, from the player's private source field.
        return ((UrlSource) field(detail.player, "source")).getUri();
    }

    @Test
    public void playsLessonsAndTheServerKeepsTheProgress() {
        MainActivity main = logInToMain();
        ActivityController<SingleSubjectDetailActivity> controller = openCourse(main);
        SingleSubjectDetailActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();
        assertEquals("建设工程经济精讲班", text(root, R.id.tv_name_single));
        RecyclerView lessons = root.findViewById(R.id.rv_course_list);
        assertEquals("资金的时间价值", text(lessons.getChildAt(0), R.id.tv_course_title));
        assertEquals("未学习", text(lessons.getChildAt(0), R.id.tv_course_state));

        lessons.getChildAt(0).performClick();
        // A lesson that is not downloaded plays from its file URL on the server.
        assertEquals(server.baseUrl() + "/files/lesson-1.mp4", source(detail));
        waitFor(() -> detail.isPlaying);
        assertEquals(3, field(detail.player, "state"));
        // Idling the main looper for 95 s must move the position the screen reports to exactly
        // 95000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        assertEquals(95000, detail.currentPosition);

        // the next lesson: lesson 1 is reported as being learnt at 95 s
        tap(root, R.id.iv_next);
        assertEquals(server.baseUrl() + "/files/lesson-2.mp4", source(detail));
        // The row's state changes only after the server answers, so it is polled.
        waitFor(() -> "学习中".equals(text(lessons.getChildAt(0), R.id.tv_course_state)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tap(root, R.id.iv_stop);
        assertEquals(4, field(detail.player, "state"));
        // Pause, stop and destroy run in that order, as when leaving the screen. The next visit's
        // checks depend on what this saves.
        controller.pause().stop().destroy();

        // a new visit shows the kept progress (lesson 2 saved on leaving) and resumes lesson 1 at 95 s
        SingleSubjectDetailActivity again = openCourse(main).get();
        RecyclerView lessons2 = again.getWindow().getDecorView().findViewById(R.id.rv_course_list);
        assertEquals("学习中", text(lessons2.getChildAt(0), R.id.tv_course_state));
        assertEquals("学习中", text(lessons2.getChildAt(1), R.id.tv_course_state));
        // played holds whole seconds as a string: 30 s of looper time gives "30".
        assertEquals("30", again.lessons.get(1).played);
        lessons2.getChildAt(0).performClick();
        // Uses >= because playback resumes from 95 s and may already have moved past it.
        waitFor(() -> again.currentPosition >= 95000);

        // the older edition has lessons of its own
        row(again.getWindow().getDecorView(), R.id.rv_year, 1, R.id.tv_year).performClick();
        assertEquals("旧版", text(((RecyclerView) again.findViewById(R.id.rv_year)).getChildAt(1), R.id.tv_year));
        View old = row(again.getWindow().getDecorView(), R.id.rv_course_list, 0, R.id.tv_course_title);
        // Polled because the rows are rebound only after the edition's lessons load.
        waitFor(() -> text(old, R.id.tv_course_title).equals("资金的时间价值（旧版）"));
    }

    @Test
    public void aGroupOfThreeEditionsPlaysTheLastLessonAndMarksItFinishedAfterASwitchToTheOlderEdition() {
        View home = logInToMain().getWindow().getDecorView();
        tap(home, R.id.rb_learn);
        row(home, R.id.rv_my_course, 0, R.id.tv_course_name).performClick();
        CourseClassificationActivity stages = Robolectric.buildActivity(CourseClassificationActivity.class,
                nextStarted(CourseClassificationActivity.class)).setup().get();
        // Waits until the server's classification lists more than one stage.
        waitFor(() -> stages.classifyList.size() > 1);
        // three entries (the server drops the first from the year list): 习题班, then both editions of 精讲班
        String ids = stages.classifyList.get(1).get(0).get(0)._id + "," + stages.classifyList.get(0).get(0).get(0)._id
                + "," + stages.classifyList.get(0).get(0).get(1)._id;
        // newIntent takes the comma-joined ids in that order, opening the detail screen directly
        // without the classification screen.
        SingleSubjectDetailActivity detail = Robolectric.buildActivity(SingleSubjectDetailActivity.class,
                SingleSubjectDetailActivity.newIntent(RuntimeEnvironment.getApplication(), ids)).setup().get();
        View root = detail.getWindow().getDecorView();
        // Row 2 is the third lesson, whose file is lesson-3.
        row(root, R.id.rv_course_list, 2, R.id.tv_course_title).performClick();
        assertEquals(server.baseUrl() + "/files/lesson-3.mp4", source(detail));

        // the older edition has two lessons; the third lesson of the newer one ends while it is shown
        row(root, R.id.rv_year, 1, R.id.tv_year).performClick();
        ((IPlayer.OnCompletionListener) field(detail.player, "completionListener")).onCompletion();
        // The completion listener the screen gave the player is invoked directly, as when a video
        // ends. The mark must land on the newer edition's third lesson (yearList index 0) even
        // though the older edition is shown.
        waitFor(() -> "0".equals(detail.yearList.get(0).lessons.get(2).played));
        // The shown lessons now belong to the older edition.
        assertEquals("资金的时间价值（旧版）", detail.lessons.get(0).name);
    }

    @Test
    public void aSlowDragInLandscapeSeeksByTheDraggedDistance() throws Exception {
        // lesson 1 is downloaded: a 30 min video
        File video = external("jiantuvideo/" + LESSON_1 + ".mp4");
        video.getParentFile().mkdirs();
        // Three bytes are enough for the file. Its duration comes from
        // ShadowMediaMetadataRetriever, keyed by this exact path.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1800000");
        // A row with the lesson's id and status 3 (the value the download test expects once done)
        // makes the lesson play from the local file.
        VideoDownloadManager.getInstance().insert(new VideoInfo(null, "资金的时间价值", "第1讲讲义", server.baseUrl() + "/files/lesson-1.mp4", LESSON_1, "", 0, 3));
        ActivityController<SingleSubjectDetailActivity> controller = openCourse(logInToMain());
        SingleSubjectDetailActivity detail = controller.get();
        row(detail.getWindow().getDecorView(), R.id.rv_course_list, 0, R.id.tv_course_title).performClick();
        assertEquals(video.getPath(), source(detail));
        waitFor(() -> detail.isPlaying);

        // The "+land" qualifier plus the configuration change put the screen in landscape, where
        // dragging seeks.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // 4 px a second: a drag of 120 px to the right in three moves, each move's seek reported back before the next
        long at = detail.currentPosition;
        View player = detail.fl_play_container;
        // Down at x=100, then moves at 140, 180 and 220, 40 px apart, with each event time equal
        // to its x in milliseconds.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
        for (int x = 140; x <= 220; x += 40) {
            player.dispatchTouchEvent(MotionEvent.obtain(0, x, MotionEvent.ACTION_MOVE, x, 150, 0));
            // Idling after each move lets that move's seek report the position back before the
            // next move.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 120 px at 4 px per second is 30 s, added to the start with its milliseconds dropped: a
        // start of 95400 ms gives 95000 + 30000 = 125000.
        assertEquals(at / 1000 * 1000 + 30000, detail.currentPosition);
    }

    @Test
    public void playsLiveReplaysFromTheFourthTab() {
        ActivityController<SingleSubjectDetailActivity> controller = openCourse(logInToMain());
        SingleSubjectDetailActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();
        withText(root, "直播回放").performClick();
        // The 直播回放 tab is at index 3 of the view pager.
        assertEquals(3, detail.view_pager.getCurrentItem());
        row(root, R.id.rv_playback, 0, R.id.tv_item_live_playback).performClick();
        assertTrue(detail.isPlayback);
        assertEquals(server.baseUrl() + "/files/replay-1.mp4", source(detail));
        waitFor(() -> detail.isPlaying);

        tap(root, R.id.tv_buy);
        // The latest dialog is cast, so any other dialog here fails with a ClassCastException.
        PlayBackCatalogueDialog catalogue = (PlayBackCatalogueDialog) ShadowDialog.getLatestDialog();
        assertEquals("直播答疑：资金时间价值", text(row(catalogue.getWindow().getDecorView(), R.id.rv_course_catalogue, 0, R.id.drv), R.id.drv));

        // leaving the screen releases the player
        catalogue.dismiss();
        controller.pause().stop().destroy();
        assertNull(field(detail.player, "source"));
    }

    @Test
    public void downloadsALessonVideoOnce() {
        SingleSubjectDetailActivity detail = openCourse(logInToMain()).get();
        View root = detail.getWindow().getDecorView();
        // rows are rebound on each change: look the row up again each time
        java.util.function.Supplier<View> lesson = () -> row(root, R.id.rv_course_list, 0, R.id.tv_download);
        assertEquals("下载", text(lesson.get(), R.id.tv_download));
        network(detail, null);
        // With no network the tap only toasts; nothing is stored, as the null lookup below
        // confirms.
        tapExpectingToast(lesson.get(), R.id.tv_download, "请检查网络");
        network(detail, 0);
        // On mobile data a confirm dialog comes first, and cancel must not queue the lesson.
        tap(lesson.get(), R.id.tv_download);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("现在使用的是移动网络，确定继续？", text(dialog, R.id.tv_content));
        tap(dialog, R.id.tv_cancel);
        assertNull(VideoDownloadManager.getInstance().queryByVideoId(LESSON_1));

        network(detail, 1);
        lesson.get().findViewById(R.id.tv_download).performClick();
        // the main screen's queue has the row; a second tap while it downloads is refused
        VideoInfo row = VideoDownloadManager.getInstance().queryByVideoId(LESSON_1);
        assertEquals("资金的时间价值", row.getTitle());
        assertEquals(server.baseUrl() + "/files/lesson-1.mp4", row.getVideoUrl());
        while (row.getDownStatus() != 1) shadowOf(Looper.getMainLooper()).runOneTask();
        ShadowToast.reset();
        lesson.get().findViewById(R.id.tv_download).performClick();
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());

        waitFor(() -> text(lesson.get(), R.id.tv_download).equals("已下载"));
        assertEquals(3, VideoDownloadManager.getInstance().queryByVideoId(LESSON_1).getDownStatus());
        // The server's lesson file is 32 bytes, saved under the name the local-play lookup uses.
        assertEquals(32, external("jiantuvideo/" + LESSON_1 + ".mp4").length());
        // A finished lesson refuses another download with the same text as its label.
        tapExpectingToast(lesson.get(), R.id.tv_download, "已下载");

        // the downloaded copy is what the lesson now plays
        lesson.get().performClick();
        assertEquals(external("jiantuvideo/" + LESSON_1 + ".mp4").getPath(), source(detail));
    }

    @Test
    public void downloadsAndOpensHandoutsAndCourseFiles() {
        SingleSubjectDetailActivity detail = openCourse(logInToMain()).get();
        View root = detail.getWindow().getDecorView();
        network(detail, 1);
        View handout = row(root, R.id.rv_information_list, 0, R.id.tv_download);
        assertEquals("第1讲讲义", text(handout, R.id.tv_title_text));
        assertEquals("立即下载", text(handout, R.id.tv_download));
        tap(handout, R.id.tv_download);
        // The toast names the velmefen folder on external storage. The file inside is named after
        // the handout's title plus .pdf.
        waitForToast("下载到" + external("velmefen").getPath());
        // Looked up again because the row is rebound once the download completes.
        handout = row(root, R.id.rv_information_list, 0, R.id.tv_download);
        assertEquals("已下载", text(handout, R.id.tv_download));
        assertTrue(external("velmefen/第1讲讲义.pdf").isFile());
        tapExpectingToast(handout, R.id.tv_download, "已下载");
        handout.performClick();
        PreviewPDFActivity pdf = Robolectric.buildActivity(PreviewPDFActivity.class, nextStarted(PreviewPDFActivity.class)).setup().get();
        // A downloaded handout opens in PreviewPDFActivity from the local file.
        assertEquals(external("velmefen/第1讲讲义.pdf").getPath(), field(pdf.pdf_view, "source"));

        // 课程资料: opened from the server until downloaded; no network, no download
        View file = row(root, R.id.rv_course_file, 0, R.id.tv_download);
        assertEquals("工程经济公式汇总", text(file, R.id.tv_file_title));
        file.performClick();
        pdf = Robolectric.buildActivity(PreviewPDFActivity.class, nextStarted(PreviewPDFActivity.class)).setup().get();
        // Before it is downloaded, the course file opens from its server URL.
        assertEquals(server.baseUrl() + "/files/file-1.pdf", field(pdf.pdf_view, "source"));
        network(detail, null);
        tapExpectingToast(file, R.id.tv_download, "请检查网络");
        // With no network, even the coursefile folder is not created.
        assertFalse(external("coursefile").exists());
        network(detail, 1);
        tap(file, R.id.tv_download);
        waitForToast("下载到" + external("coursefile").getPath());
        // Looked up afresh: the rebound row now opens the local copy.
        row(root, R.id.rv_course_file, 0, R.id.tv_download).performClick();
        pdf = Robolectric.buildActivity(PreviewPDFActivity.class, nextStarted(PreviewPDFActivity.class)).setup().get();
        assertEquals(external("coursefile/工程经济公式汇总.pdf").getPath(), field(pdf.pdf_view, "source"));
    }
}
