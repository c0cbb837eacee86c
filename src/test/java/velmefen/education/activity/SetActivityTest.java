/*
 * Covers the settings screen reached from the main tab: sign-out, account deletion and cache
 * clearing. Each action sits behind a confirm dialog whose cancel must change nothing.
 * openSettings and confirm return the newly started screen and the latest dialog. Each test logs
 * in with its own phone number, so state from the other tests does not meet it. The deletion test
 * puts the old token back into both SpUtils and the app's token store. The server must then refuse
 * it with a login-required toast while the app still counts as logged in.
 */
package velmefen.education.activity;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.common2.SpUtils;
import app.common2.UserManager;
import velmefen.education.R;
import velmefen.education.base.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Taps the settings entry on the main screen and returns the SetActivity it started.
     */
    static SetActivity openSettings(ActivityController<MainActivity> main) {
        tap(main.get().getWindow().getDecorView(), R.id.tv_setting);
        return next(SetActivity.class);
    }

    /** Taps the entry and returns the confirm dialog it shows. */
    static View confirm(SetActivity set, int id) {
        tap(set.getWindow().getDecorView(), id);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void signOutAsksFirstThenLogsOut() {
        logIn("13700000012");
        ActivityController<MainActivity> main = myTab();
        SetActivity set = openSettings(main);
        View dialog = confirm(set, R.id.tv_sign_out);
        assertEquals("是否退出登录", text(dialog, R.id.tv_content));
        tap(dialog, R.id.tv_cancel);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertFalse(set.isFinishing());

        // Confirming logs out and finishes the screen with no wait, so both happen synchronously.
        tap(confirm(set, R.id.tv_sign_out), R.id.tv_sure);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(set.isFinishing());
        // Resuming the main screen must bring back the logged-out label.
        main.pause().resume();
        assertEquals("登录/注册", text(main.get().getWindow().getDecorView(), R.id.tv_login));
    }

    @Test
    public void accountDeletionIsSentWithTheTokenWhichTheServerThenRefuses() {
        logIn("13700000013");
        String token = UserManager.getInstance().getAccessToken();
        ActivityController<MainActivity> main = myTab();
        SetActivity set = openSettings(main);
        View dialog = confirm(set, R.id.rl_logout);
        assertEquals("确定注销账号吗？", text(dialog, R.id.tv_title));
        assertEquals("注销申请后30日内不登录则注销，否则将自动激活！", text(dialog, R.id.tv_content));
        tap(dialog, R.id.tv_sure);
        // The deletion request goes to the server, so the screen finishes asynchronously.
        waitFor(set::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());

        // The old token is written back into both places the app reads it from. The app then
        // counts as logged in while the server has dropped the account.
        SpUtils.put("access_token", token);
        MyApplication.tokenStore.saveToken(token);
        set = openSettings(main);
        // Clears the recorded toasts so waitForToast cannot match an earlier one.
        ShadowToast.reset();
        tap(confirm(set, R.id.rl_logout), R.id.tv_sure);
        waitForToast("请先登录");
        assertFalse(set.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCache() throws Exception {
        logIn("13700000014");
        SetActivity set = openSettings(myTab());
        File junk = new File(set.getCacheDir(), "junk/part.bin");
        junk.getParentFile().mkdirs();
        // 3 << 20 bytes is 3 MiB, so the prompt should show 3.0x MB. The regex leaves the last
        // digit open for whatever else the cache holds.
        Files.write(junk.toPath(), new byte[3 << 20]);

        View dialog = confirm(set, R.id.rl_clear);
        String question = text(dialog, R.id.tv_content);
        assertTrue(question, question.matches("是否清除缓存3\\.0\\dMB\\?"));
        tap(dialog, R.id.tv_cancel);
        // Cancel must leave the file on disk.
        assertTrue(junk.exists());

        ShadowToast.reset();
        tap(confirm(set, R.id.rl_clear), R.id.tv_sure);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // The toast and the deletion are checked right after the tap, so clearing runs
        // synchronously.
        assertFalse(junk.exists());
    }
}
