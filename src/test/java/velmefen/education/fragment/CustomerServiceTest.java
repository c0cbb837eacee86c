/*
 * Checks that the customer-service entries open WebActivity on pages under the stub server's base
 * URL. The home chat button and the first banner slide open the presale page. The help entry on 我的
 * opens the login screen first, then presale once the user has bought a course. The 学习 tab's chat
 * button, for a course owner, opens the aftersale page.
 */
package velmefen.education.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common2.UserManager;
import velmefen.education.R;
import velmefen.education.activity.LoginActivity;
import velmefen.education.activity.MainActivity;
import velmefen.education.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** The chat entries open this server's presale / aftersale pages (never the built-in outside pages). */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Consumes the next started intent, asserts its target screen and returns its "url" extra,
     * which is null for screens opened without one.
     */
    static String openedPage(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void chatEntriesOpenTheServersPresaleAndForCourseOwnersTheAftersalePage() {
        MainActivity main = mainWithSubject();
        View root = main.getWindow().getDecorView();
        // Waits until the presale address from the server is stored in UserManager before tapping
        // any entry.
        waitFor(() -> !UserManager.getInstance().getPresale().isEmpty());
        String presale = server.baseUrl() + "/pages/presale";
        tap(root, R.id.ll_home_chat);
        assertEquals(presale, openedPage(WebActivity.class));
        // Banner slides are children of the banner's first child, so the first slide is clicked
        // once rotations have loaded.
        waitFor(() -> main.homeFragment.rotations.size() > 0);
        ViewGroup pages = (ViewGroup) main.homeFragment.banner_home.getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(presale, openedPage(WebActivity.class));

        tap(root, R.id.rb_my);
        tap(main.myFragment.getView(), R.id.tv_help);
        // Logged out, help opens LoginActivity; only the class is checked here.
        openedPage(LoginActivity.class);
        buy("13650000005", "b0b000000000000000000001");
        tap(main.myFragment.getView(), R.id.tv_help);
        assertEquals(presale, openedPage(WebActivity.class));

        tap(root, R.id.rb_learn);
        // The chat entry is tapped only after the purchased courses have loaded into the tab.
        waitFor(() -> !main.learnFragment.courses.isEmpty());
        tap(main.learnFragment.getView(), R.id.tv_chat);
        assertEquals(server.baseUrl() + "/pages/aftersale", openedPage(WebActivity.class));
    }
}
