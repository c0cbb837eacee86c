/*
 * Drives the 学习 tab from a freshly built main screen. It covers the login gate in the course list,
 * and opening a bought course into CourseClassificationActivity and then a lesson group. It also
 * covers an expired course, and the head-teacher entry for buyers, non-buyers and a screen
 * destroyed mid-request. The "/app/findbystage" route is replaced in one test and restored in
 * finally. Started intents come from the application's queue, so each nextStarted call consumes
 * one.
 */
package velmefen.education.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import app.common2.UserManager;
import stubserver.Grants;
import stubserver.StubServer;
import velmefen.education.R;
import velmefen.education.activity.BuyTipsActivity;
import velmefen.education.activity.CourseClassificationActivity;
import velmefen.education.activity.LoginActivity;
import velmefen.education.activity.MainActivity;
import velmefen.education.activity.MyTeacherActivity;
import velmefen.education.activity.SingleSubjectDetailActivity;
import velmefen.education.model.CourseClassificationModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;
import static velmefen.education.activity.FreeQuestionBankActivityTest.logIn;

/** The 学习 tab: open a purchased course, and my head teacher. */
@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Returns and removes the next started intent, or null when nothing was started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a new MainActivity on each call and switches it to 学习, so the tab loads courses for
     * whoever is logged in at that moment.
     */
    static MainActivity learnTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), R.id.rb_learn);
        return main;
    }

    @Test
    public void opensABoughtCourseAfterLoggingInFromTheLearnTab() {
        // Logged out, the course list holds a single row whose action reads 去登录 and opens
        // LoginActivity.
        UserManager.clearUserInfo();
        RecyclerView gate = learnTab().learnFragment.rv_my_course;
        waitFor(() -> gate.getChildCount() == 1);
        assertEquals("去登录", text(gate.getChildAt(0), R.id.tv_action));
        tap(gate.getChildAt(0), R.id.tv_action);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the purchase a new main screen is built, so the tab loads the course list of the
        // buying user.
        buy("13650000008", "b0b000000000000000000001");
        MainActivity main = learnTab();
        RecyclerView courses = main.learnFragment.rv_my_course;
        waitFor(() -> main.learnFragment.courses.size() == 1);
        // Row views are bound after the list reports one course, so the name view is awaited as
        // well.
        waitFor(() -> courses.getChildAt(0).findViewById(R.id.tv_course_name) != null);
        View row = courses.getChildAt(0);
        assertEquals("一级建造师", text(row, R.id.tv_course_name));
        assertTrue(text(row, R.id.tv_course_time).startsWith("有效时间:"));
        row.performClick();

        Intent intent = nextStarted();
        assertEquals(CourseClassificationActivity.class.getName(), intent.getComponent().getClassName());
        // The course's category id travels in the "categorys_id" extra.
        assertEquals("ca7e00000000000000000001", intent.getStringExtra("categorys_id"));
        CourseClassificationActivity stages = Robolectric.buildActivity(CourseClassificationActivity.class, intent).setup().get();
        waitFor(() -> stages.rv_course_classify.getChildCount() > 0);
        RecyclerView groups = stages.rv_course_classify.getChildAt(0).findViewById(R.id.rv_course_detial);
        waitFor(() -> groups.getChildCount() > 0);
        // The first click asks for storage permissions; both are answered with -1,
        // PackageManager.PERMISSION_DENIED, so the only result is a toast.
        groups.getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(stages).getLastRequestedPermission();
        stages.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        waitForToast("请开启权限");

        // With both permissions granted at the application level, the same click now opens the
        // lesson screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        groups.getChildAt(0).performClick();
        intent = nextStarted();
        assertEquals(SingleSubjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        StringBuilder ids = new StringBuilder();
        // The expected extra is the _id of every course in the first group of the first stage,
        // joined by commas in list order.
        for (Object m : stages.classifyList.get(0).get(0)) ids.append(ids.length() > 0 ? "," : "").append(((CourseClassificationModel) m)._id);
        assertEquals(ids.toString(), intent.getStringExtra("studentscourses_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsAStageRowWithoutAStageAndOpensNothingForAnEmptyGroup() {
        buy("13650000010", "b0b000000000000000000001");
        // the server's rows, the first course without a stage and the first row with a group of no courses
        StubServer.Handler byStage = handler("/app/findbystage");
        // Delegates to the seeded handler and then edits its rows: "stage" is removed from the
        // very first course, and an empty group is appended to the first row.
        server.route("/app/findbystage", r -> {
            List<List<List<JsonObject>>> rows = (List<List<List<JsonObject>>>) byStage.handle(r);
            rows.get(0).get(0).get(0).remove("stage");
            rows.get(0).add(new ArrayList<>());
            return rows;
        });
        try {
            MainActivity main = learnTab();
            RecyclerView courses = main.learnFragment.rv_my_course;
            waitFor(() -> courses.getChildCount() == 1 && courses.getChildAt(0).findViewById(R.id.tv_course_name) != null);
            courses.getChildAt(0).performClick();
            CourseClassificationActivity stages = Robolectric.buildActivity(CourseClassificationActivity.class, nextStarted()).setup().get();
            View row = row(stages.rv_course_classify, 0, R.id.rv_course_detial);
            // A course without a stage shows empty stage text.
            assertEquals("", text(row, R.id.tv_course_stage));
            RecyclerView groups = row.findViewById(R.id.rv_course_detial);
            // The appended empty group is the third child, at index 2.
            waitFor(() -> groups.getChildCount() == 3);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            groups.getChildAt(2).performClick();
            // Clicking the empty group, with permissions granted, starts nothing.
            assertNull(nextStarted());
        } finally {
            server.route("/app/findbystage", byStage);
        }
    }

    @Test
    public void expiredCourseOnlyShowsTheServersMessage() {
        buy("13612340028", "b0b000000000000000000004");
        // Lapses the buyer's grant for this category on the stub server, so the course list
        // reports the course as expired.
        Grants.lapse(server, UserManager.getInstance().getUserId(), "ca7e00000000000000000002");
        MainActivity main = learnTab();
        RecyclerView courses = main.learnFragment.rv_my_course;
        waitFor(() -> main.learnFragment.courses.size() == 1);
        waitFor(() -> courses.getChildAt(0).findViewById(R.id.tv_course_name) != null);
        assertEquals("注册会计师", text(courses.getChildAt(0), R.id.tv_course_name));
        TextView time = courses.getChildAt(0).findViewById(R.id.tv_course_time);
        // Expired validity text is drawn in bg_red.
        assertEquals(ContextCompat.getColor(main, R.color.bg_red), time.getCurrentTextColor());
        courses.getChildAt(0).performClick();
        // Clicking the expired course only shows the server's message and starts no screen.
        waitForToast("课程已过期");
        assertNull(nextStarted());
    }

    @Test
    public void showsTheHeadTeacherOfABuyerAndBuyTipsForAUserWithoutOne() {
        MainActivity main = learnTab();
        View root = main.getWindow().getDecorView();
        // Logged out, the teacher entry opens LoginActivity.
        tap(root, R.id.tv_teacher);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        buy("13650000009", "b0b000000000000000000001");
        tap(root, R.id.tv_teacher);
        // The teacher lookup is a request, so the queue is peeked without consuming until an
        // intent appears, then taken.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(MyTeacherActivity.class.getName(), intent.getComponent().getClassName());
        MyTeacherActivity teacher = Robolectric.buildActivity(MyTeacherActivity.class, intent).setup().get();
        waitFor(() -> teacher.tv_name.getText().toString().equals("李老师"));
        assertEquals("微信：jz_li_teacher", teacher.tv_wechet.getText().toString());

        // Logs in a user without a purchase, who gets BuyTipsActivity instead of a teacher.
        UserManager.clearUserInfo();
        tap(root, R.id.tv_teacher);
        // Completes the login screen started by the tap, using the helper from
        // FreeQuestionBankActivityTest.
        logIn(nextStarted(), "13612340034");
        tap(root, R.id.tv_teacher);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        intent = nextStarted();
        assertEquals(BuyTipsActivity.class.getName(), intent.getComponent().getClassName());
        BuyTipsActivity tips = Robolectric.buildActivity(BuyTipsActivity.class, intent).setup().get();
        assertEquals("您暂无学习中的课程，买课程后将获取专属指导班主任老师！", tips.tv_des.getText().toString());
    }

    @Test
    public void leavingBeforeTheHeadTeacherArrivesOpensNothing() {
        // Fully qualified because the single static import of FreeQuestionBankActivityTest.logIn,
        // which also takes an intent, shadows Backend's phone-only logIn.
        velmefen.education.Backend.logIn("13612340037");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.rb_learn);
        root.findViewById(R.id.tv_teacher).performClick();
        // The screen is destroyed before the main looper runs, so the request goes out and its
        // reply comes back only after the screen is gone.
        main.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();   // sends the requests
        // Waits until OkGo's OkHttp dispatcher has no running call, meaning the reply has come
        // back.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();   // delivers the replies
        // A reply that reaches a destroyed screen must not start MyTeacherActivity or
        // BuyTipsActivity.
        assertNull(nextStarted());
    }
}
