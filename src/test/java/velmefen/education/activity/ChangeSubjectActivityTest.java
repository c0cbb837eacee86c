/*
 * Checks that picking another subject from Home rewrites the saved subject and reloads both Home's
 * exam news and the information tab's daily news. The test first waits until both lists hold the
 * first subject's two items, then opens the subject picker from Home, moves the selection to the
 * second row and confirms. Confirming must finish the picker, store the new subject id under
 * selectorSubject and start MainActivity again. MainActivity's single-task launch mode brings the
 * existing screen forward, so the same fragments are seen to reload.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common2.SpUtils;
import velmefen.education.R;
import velmefen.education.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class ChangeSubjectActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void changingTheSubjectFromHomeReloadsHomeAndNewsForTheNewSubject() throws Exception {
        MainActivity main = mainWithSubject();
        HomeFragment home = main.homeFragment;
        View root = main.getWindow().getDecorView();
        // Visiting the information tab first lets its daily news load, so the later drop from two
        // items to one shows a reload.
        tap(root, R.id.rb_information);
        waitFor(() -> home.examNews.size() == 2 && main.informationFragment.dailyNews.size() == 2);
        tap(root, R.id.rb_home);
        tap(root, R.id.tv_selector_subject);
        Intent pick = nextStarted();
        assertEquals(ChangeSubjectActivity.class.getName(), pick.getComponent().getClassName());
        ChangeSubjectActivity change = Robolectric.buildActivity(ChangeSubjectActivity.class, pick).setup().get();
        RecyclerView subjects = change.rv_select_subject;
        waitFor(() -> subjects.getChildCount() == 2);
        // The subject saved before the change starts out selected in the first row.
        assertTrue(subjects.getChildAt(0).findViewById(R.id.tv_subject_name).isSelected());
        subjects.getChildAt(1).performClick();
        // Idling the main looper lets the list rebind after the click, so the first row's
        // deselection can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(subjects.getChildAt(0).findViewById(R.id.tv_subject_name).isSelected());
        tap(change.getWindow().getDecorView(), R.id.tv_confirm);

        assertTrue(change.isFinishing());
        assertEquals("ca7e00000000000000000002", SpUtils.get("selectorSubject", ""));
        Intent again = nextStarted();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,   // brings the one main screen forward, no second one
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // The same home object is polled, so the new count shows the existing fragment reloaded
        // its news.
        waitFor(() -> home.examNews.size() == 1);
        assertEquals("注册会计师", home.tv_selector_subject.getText().toString());
        assertEquals("注会报名人数创新高", home.examNews.get(0).title);
        waitFor(() -> main.informationFragment.dailyNews.size() == 1);
        assertEquals("会计科目学习路线", main.informationFragment.dailyNews.get(0).title);
    }
}
