/*
 * Drives the splash screen with Robolectric and checks which screen each launch opens, based on
 * what preferences already hold. Each test builds the splash and idles the main looper for three
 * seconds so its delayed step runs, then acts on the agreement dialog if one appeared. Accepting
 * stores "agreement". The next screen then depends on "subjectName": the subject picker without
 * it, the main screen with it. Declining, or pressing back during the wait, finishes the splash
 * without starting anything. Started intents are read from the application's queue, so each read
 * consumes the intent it checks.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common2.SpUtils;
import app.common2.UserManager;
import velmefen.education.R;
import velmefen.education.dialog.AgreementDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** From the launcher: agreement, subject, main screen, then the login gate of the 我的 tab and back logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    /**
     * JUnit runs this once before the tests in this class, so every screen built here uses the
     * same backend.
     */
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void firstStartLeadsThroughAgreementAndSubjectToMainAndLogin() {
        Robolectric.buildActivity(StartUpActivity.class).setup();
        // Three seconds of virtual time let the splash's delayed step show the agreement dialog,
        // and the cast below relies on the dialog already being shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        tap(agreement.getWindow().getDecorView(), R.id.tv_sure);
        assertTrue(SpUtils.isSaved("agreement"));

        Intent subject = nextStarted();
        assertEquals(ChangeSubjectActivity.class.getName(), subject.getComponent().getClassName());
        ChangeSubjectActivity change = Robolectric.buildActivity(ChangeSubjectActivity.class, subject).setup().get();
        View root = change.getWindow().getDecorView();
        // Confirming before any subject is picked must only toast "请选择科目" and stay on this screen.
        tapExpectingToast(root, R.id.tv_confirm, "请选择科目");
        RecyclerView subjects = root.findViewById(R.id.rv_select_subject);
        // The subject list fills from the backend asynchronously, so rows are waited for before
        // the first one is clicked.
        waitFor(() -> subjects.getChildCount() > 0);
        subjects.getChildAt(0).performClick();
        tap(root, R.id.tv_confirm);
        assertTrue(SpUtils.isSaved("subjectName"));

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup();
        root = mainScreen.get().getWindow().getDecorView();
        // Logged out, the 我的 tab shows the login prompt, and tapping the header is what opens
        // LoginActivity.
        tap(root, R.id.rb_my);
        TextView name = root.findViewById(R.id.tv_login);
        assertEquals("登录/注册", name.getText().toString());
        tap(root, R.id.iv_header);

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        View form = loginScreen.getWindow().getDecorView();
        // Switches the form to account-and-password mode before the phone and password fields are
        // filled.
        tap(form, R.id.tv_account_login);
        type(form, R.id.et_phone, "13800138000");
        type(form, R.id.et_pw, "123456");
        tap(form, R.id.tv_login);
        // The login screen finishes only after the backend answers, so the logged-in state is
        // checked after waiting for that.
        waitFor(loginScreen::isFinishing);
        assertTrue(UserManager.getInstance().isLoggedIn());

        // Pausing and resuming the main screen is what the test relies on to refresh the 我的 tab;
        // the name view captured earlier is the same view, so its text is awaited rather than
        // looked up again.
        mainScreen.pause().resume();
        waitFor(() -> name.getText().toString().equals("学员小王"));
    }

    @Test
    public void declineClosesTheAppAndLaterStartsSkipTheAgreement() {
        StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        // Cancel must close the dialog, finish the splash, leave "agreement" unsaved and start no
        // activity.
        tap(agreement.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(agreement.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(SpUtils.isSaved("agreement"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Marks the agreement as accepted by storing the key directly, so the next launch skips
        // the dialog and, with no subject stored, opens the subject picker.
        SpUtils.save("agreement", "");
        splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ChangeSubjectActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With a subject stored as well, the launch goes straight to MainActivity.
        SpUtils.put("subjectName", "一级建造师");
        splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The dialog from the first launch is still the latest one, so neither later launch showed
        // another.
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backDuringTheDelayOpensNothingAndAcceptingWithASubjectSavedLeavesTheSplash() {
        SpUtils.put("subjectName", "一级建造师");
        StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // Back during the delay must cancel the delayed step: after idling, no dialog exists and
        // nothing starts, even though a subject is already stored.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // On a fresh launch, accepting with a subject stored goes straight to the main screen and
        // skips the picker.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
