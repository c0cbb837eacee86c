package velmefen.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Starts the app as its host does here, not a test (mvn -B test leaves it out; README: "Start the
 * app"): the backend stand-in on a free local port, then the manifest's launcher activity, its
 * looper running in step with the clock. Prints each screen that comes up with the texts it shows,
 * and stops when the app waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        Dialog shown = null;
        while (!looper.getNextScheduledTaskTime().isZero()) {
            Thread.sleep(50);
            looper.idleFor(Duration.ofMillis(50));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != shown && dialog != null && dialog.isShowing()) {
                shown = dialog;
                print(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
        }
    }

    private void print(String screen, View root) {
        System.out.println("== " + screen);
        texts(root);
    }

    private void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", "\n   "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
