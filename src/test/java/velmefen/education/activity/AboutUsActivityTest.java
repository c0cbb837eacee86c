/*
 * Walks the about pages from the 我的 tab: its about entry opens WebActivity on the server's
 * /pages/about, and the settings path reaches AboutUsActivity. There the website link opens a
 * fixed URL, and the WeChat follow link copies the account name, shows a tip dialog, and, with
 * WeChat not installed, answers the dialog's confirm with a toast.
 */
package velmefen.education.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void aboutPagesAndFollowingTheWeChatAccountWithoutWeChat() {
        // logIn clears any earlier user first, so this test does not depend on what other tests
        // left logged in.
        logIn("13700000015");
        ActivityController<MainActivity> main = myTab();
        View my = main.get().getWindow().getDecorView();
        tap(my, R.id.tv_about);
        Intent about = nextStarted();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/about", about.getStringExtra("url"));

        tap(my, R.id.tv_setting);
        tap(next(SetActivity.class).getWindow().getDecorView(), R.id.rl_about_us);
        AboutUsActivity us = next(AboutUsActivity.class);
        View root = us.getWindow().getDecorView();
        tap(root, R.id.tv_website);
        assertEquals("https://www.academy.example/", nextStarted().getStringExtra("url"));

        // With checkActivities(true), starting an activity that nothing resolves throws, as on a
        // phone without WeChat, which makes the app show its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(root, R.id.tv_weixin_attention);
        ClipboardManager clipboard = (ClipboardManager) us.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例学堂", clipboard.getText().toString());
        // The latest dialog is the tip the follow tap just opened.
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("微信公众号已复制成功，请前往微信搜索并关注“示例学堂”", ((TextView) tip.findViewById(R.id.tv_tip_message)).getText().toString());
        tapExpectingToast(tip, R.id.tv_right_text, "检查到您手机没有安装微信，请安装后使用该功能");
    }
}
