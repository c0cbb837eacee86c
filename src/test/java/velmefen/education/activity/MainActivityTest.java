/*
 * Tests the main tab screen in three areas. Tab switching must keep one fragment per tab. Two back
 * presses must move the task back without finishing. The update check is silent at start and
 * explicit from settings. settle drains both the OkGo dispatcher and the main looper, so requests
 * fired at startup cannot raise a toast or dialog after the assertions. The update test edits the
 * stub server's upgrade record under the server's lock and restores it in finally, so later tests
 * still get the no-update answer.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import stubserver.CatalogueRows;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /** Runs the main looper until no request is pending and every reply has been delivered. */
    static void settle() {
        // Idling inside the loop delivers replies that have arrived. The loop ends only when
        // OkHttp holds no running or queued calls and the looper is still idle afterwards, since a
        // delivered reply can post more work.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    @Test
    public void tabsSwitchKeepingTheirFragmentsAndBackTwiceMovesTheAppBack() {
        MainActivity main = mainWithSubject();
        View root = main.getWindow().getDecorView();
        assertTrue(main.homeFragment.isVisible());
        tap(root, R.id.rb_information);
        assertTrue(main.informationFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        tap(root, R.id.rb_learn);
        assertTrue(main.learnFragment.isVisible());
        tap(root, R.id.rb_my);
        assertTrue(main.myFragment.isVisible());
        assertTrue(main.learnFragment.isHidden());
        // From the 我的 tab, tv_main must bring back the learn tab and re-check its radio button.
        tap(root, R.id.tv_main);
        assertTrue(main.learnFragment.isVisible());
        assertTrue(((RadioButton) root.findViewById(R.id.rb_learn)).isChecked());
        Object home = main.homeFragment;
        tap(root, R.id.rb_home);
        // Same instance: switching away and back reuses the home fragment instead of recreating
        // it.
        assertSame(home, main.homeFragment);
        assertTrue(main.homeFragment.isVisible());

        // The first press only shows the warning toast. The second one, made at once, moves the
        // task to the back while the activity stays alive.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updateCheckIsSilentAtStartAndSaysUpToDateFromTheSettingsUntilTheServerOffersAnUpdate() {
        logIn("13800138000");
        MainActivity main = mainWithSubject();
        // Settling first lets the startup update check finish. With no update offered it must show
        // neither a dialog nor a toast.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        View root = main.getWindow().getDecorView();
        tap(root, R.id.rb_my);
        tap(root, R.id.tv_setting);
        // The settings screen is started through the application, so its intent is read from the
        // application's shadow.
        Intent set = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), set.getComponent().getClassName());
        View settings = Robolectric.buildActivity(SetActivity.class, set).setup().get().getWindow().getDecorView();
        tap(settings, R.id.rl_check_update);
        waitForToast("已是最新版本");

        JsonObject upgrade = CatalogueRows.upgrade(server);
        // Changes to the server's upgrade record are made holding the server's lock, so they
        // cannot interleave with other code synchronised on it.
        synchronized (server) {
            upgrade.addProperty("version", "1.1");
            upgrade.addProperty("isupgrade", true);
        }
        try {
            // Clearing toasts first means the later null check sees only what this second tap
            // produced.
            ShadowToast.reset();
            tap(settings, R.id.rl_check_update);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("是否升级到1.1版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertNull(ShadowToast.getTextOfLatestToast());

            // versions compare part by part as numbers: 1.10.0 is newer than an installed 1.9.0
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
            synchronized (server) {
                upgrade.addProperty("version", "1.10.0");
            }
            // Without this reset, the wait below would be satisfied at once by the 1.1 dialog
            // still recorded.
            ShadowAlertDialog.reset();
            tap(settings, R.id.rl_check_update);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("是否升级到1.10.0版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // Putting version 1.0 and no upgrade flag back runs even when an assertion above
            // failed.
            synchronized (server) {
                upgrade.addProperty("version", "1.0");
                upgrade.addProperty("isupgrade", false);
            }
        }
    }
}
