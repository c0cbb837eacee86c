/*
 * Tests the downloads screen against records placed directly in VideoDownloadManager, with fresh
 * called before each test. The first test walks 我的 → 我的下载 through the login gate and the storage
 * permission request. It then deletes a failed queue entry and checks that a finished record
 * without its file is dropped. It plays the remaining file through a content URI and deletes it
 * with its file. The other two tests start a real lesson download with downloadLessonOne and check
 * what becomes of records already queued.
 */
package velmefen.education.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.database.VideoDownloadManager;
import app.video.model.VideoInfo;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;
import static velmefen.education.activity.SingleSubjectDetailActivityTest.*;

/** Downloads: 我的 → 我的下载, its downloading and downloaded tabs from the download store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyDownloadActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Before
    public void setUp() {
        fresh();
    }

    static void stored(String id, String title, int status) {
        // The URL points at the stub server's lesson file, and the last argument is the download
        // status. These tests use 3 for finished and 4 for failed.
        VideoDownloadManager.getInstance().insert(new VideoInfo(null, title, "第1讲讲义", server.baseUrl() + "/files/lesson-1.mp4", id, "", 0, status));
    }

    @Test
    public void listsDownloadsDeletesThemAndPlaysOffline() throws IOException {
        // a finished video, a finished one whose file is gone, a failed one still in the queue
        stored("v-done", "已下好的课", 3);
        stored("v-gone", "文件没了的课", 3);
        stored("v-failed", "下载出错的课", 4);
        // Only v-done gets a file on external storage; three bytes are enough for it to exist.
        // v-gone stays without one.
        File done = external("jiantuvideo/v-done.mp4");
        done.getParentFile().mkdirs();
        Files.write(done.toPath(), new byte[]{1, 2, 3});

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), R.id.rb_my);
        View my = main.myFragment.getView();
        // While logged out, this first tap must open the login screen instead of the downloads.
        tap(my, R.id.tv_download);
        nextStarted(LoginActivity.class);
        logIn("13800138000");
        tap(my, R.id.tv_download);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Two -1 results are denied grants, the value of PackageManager.PERMISSION_DENIED. The
        // screen must toast and stay closed.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        waitForToast("请开启权限");
        // Granting through the application's shadow lets the next tap pass the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        tap(my, R.id.tv_download);
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, nextStarted(MyDownloadActivity.class)).setup().get();
        View root = downloads.getWindow().getDecorView();

        // The downloading tab is shown first. Its first row is the failed record, the only one
        // seeded with status 4.
        View failed = row(root, R.id.rv_my_download, 0, R.id.ll_delete);
        assertEquals("下载出错的课", text(failed, R.id.tv_title));
        tap(failed, R.id.ll_delete);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定要删除该视频？", text(confirm, R.id.tv_content));
        tap(confirm, R.id.tv_sure);
        // Confirming removes the record from the store and empties the adapter.
        assertNull(VideoDownloadManager.getInstance().queryByVideoId("v-failed"));
        assertEquals(0, downloads.downloadingFragment.adapter.getData().size());

        // downloaded: only the video whose file is there; the other record is dropped
        tap(root, R.id.tv_downloaded);
        View video = row(root, R.id.rv_download, 0, R.id.tv_name);
        assertEquals("已下好的课", text(video, R.id.tv_name));
        assertEquals(1, downloads.downloadedFragment.downloads.size());
        // Opening the downloaded tab deletes the record whose file is missing from the store as
        // well, not only from the list.
        assertNull(VideoDownloadManager.getInstance().queryByVideoId("v-gone"));
        video.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // Playback hands the file to another app through the app's file provider, as a content
        // URI.
        assertEquals("velmefen.education.fileProvider", play.getData().getAuthority());

        // edit, pick the video, delete it with its file
        tap(root, R.id.iv_delete_video);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_bottom_delete).getVisibility());
        // In edit mode a row click selects the video rather than playing it.
        row(root, R.id.rv_download, 0, R.id.tv_name).performClick();
        tap(root, R.id.tv_delete);
        // Deleting removes both the file on disk and its store record.
        assertFalse(done.exists());
        assertNull(VideoDownloadManager.getInstance().queryByVideoId("v-done"));
        assertEquals(0, downloads.downloadedFragment.downloads.size());

        tap(root, R.id.iv_back);
        assertTrue(downloads.isFinishing());
    }

    /** Downloads lesson 1 of 建设工程经济精讲班 from the lessons screen, to the end. */
    static void downloadLessonOne() {
        SingleSubjectDetailActivity detail = openCourse(logInToMain()).get();
        View root = detail.getWindow().getDecorView();
        network(detail, 1);
        row(root, R.id.rv_course_list, 0, R.id.tv_download).findViewById(R.id.tv_download).performClick();
        // The wait ends only when the first lesson row's button reads 已下载, so the download has
        // fully finished before callers check other records.
        waitFor(() -> text(row(root, R.id.rv_course_list, 0, R.id.tv_download), R.id.tv_download).equals("已下载"));
    }

    @Test
    public void aLessonDownloadStartsWhileOnlyAFailedOneIsQueued() {
        stored("v-failed", "下载出错的课", 4);
        downloadLessonOne();
        // the failed one queued before it is tried again after it
        waitFor(() -> VideoDownloadManager.getInstance().queryByVideoId("v-failed").getDownStatus() == 3);
    }

    @Test
    public void aDownloadThatKeepsFailingIsMarkedFailedAndTheNextOneStarts() {
        // This queued record has status 2 and points at a file named gone. After the lesson
        // download completes, it is expected to have been given status 4.
        VideoDownloadManager.getInstance().insert(new VideoInfo(null, "链接失效的课", "第1讲讲义", server.baseUrl() + "/files/gone.mp4", "v-broken", "", 0, 2));
        downloadLessonOne();
        assertEquals(4, VideoDownloadManager.getInstance().queryByVideoId("v-broken").getDownStatus());
    }
}
