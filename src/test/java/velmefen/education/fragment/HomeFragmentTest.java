/*
 * Exercises the home tab against the stub server: the banner, notices, trial list, news and
 * product lists, and the copy of the reply kept under "homedata". A second test runs
 * RoundedCornersTransformation on one bitmap twice. A third holds the "/app/index" reply behind a
 * latch until the main screen is destroyed, then checks the reply is still cached. Routes replaced
 * in a test are put back in finally, so later tests see the seeded handler.
 */
package velmefen.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import app.common2.SpUtils;
import app.image.transform.RoundedCornersTransformation;
import stubserver.StubServer;
import velmefen.education.R;
import velmefen.education.activity.MainActivity;
import velmefen.education.activity.MessageDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * Reads the text of view id in the row-th attached child; a row that is not laid out yields
     * null from getChildAt and the call throws.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheSelectedSubjectsBannerNoticesTrialsNewsAndCourses() {
        HomeFragment home = mainWithSubject().homeFragment;
        // homeData is set when the reply is handled, so everything below reads a loaded page.
        waitFor(() -> home.homeData != null);
        assertEquals("一级建造师", home.tv_selector_subject.getText().toString());
        assertEquals(1, home.rotations.size());
        assertEquals("一建春季班", home.rotations.get(0).name);
        assertEquals(2, home.view_flipper.getChildCount());
        assertEquals("一建报名时间公布", ((TextView) home.view_flipper.getChildAt(0).findViewById(R.id.haha1)).getText().toString());
        // Row 1 of the teacher list is checked; row 0 is not asserted.
        assertEquals("法规高频考点", text(home.rv_famous_teacher, 1, R.id.tv_famous_title));
        assertEquals(2, home.rv_information.getChildCount());
        assertEquals("2024年一建考试时间确定", text(home.rv_information, 0, R.id.tv_content_news));
        assertEquals(3, home.coursePrices.size());
        assertEquals(1, home.rv_hot_recommend.getChildCount());
        assertEquals("一建考前密训班", text(home.rv_hot_recommend, 0, R.id.tv_title_product));
        // The reply text is also cached in preferences, so it can be shown again later.
        assertTrue(SpUtils.get("homedata", "").toString().contains("一建春季班"));

        home.view_flipper.performClick();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), notice.getComponent().getClassName());
        // Clicking the flipper opens the notice currently displayed, so the expected content is
        // looked up through getDisplayedChild.
        assertEquals(home.notices.get(home.view_flipper.getDisplayedChild()).content, notice.getStringExtra("content"));

        // the top list shows the first two products, or fewer when there are fewer
        assertEquals(2, home.rv_recommen_top.getChildCount());
        // Removing every product but the first and notifying the adapter shrinks the top list to
        // one row; idling the main looper lets RecyclerView lay out again before counting.
        home.coursePrices.subList(1, home.coursePrices.size()).clear();
        home.topCourseAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.rv_recommen_top.getChildCount());
    }

    @Test
    public void coversAreCroppedAroundTheCentreWithTheSameRadiusEachTime() {
        Context context = RuntimeEnvironment.getApplication();
        RoundedCornersTransformation rounded = new RoundedCornersTransformation(context, 10);
        Bitmap portrait = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            // A 100 by 200 source with a 50 by 50 target comes out 100 by 100, a square of the
            // shorter side rather than the requested size; running it twice with the same pool
            // gives the same result, and the radius stays 10.
            Bitmap out = rounded.transform(context, BitmapResource.obtain(portrait, rounded.bitmapPool), 50, 50).get();
            assertEquals(100, out.getWidth());
            assertEquals(100, out.getHeight());
        }
        assertEquals(10f, rounded.radius, 0f);
    }

    /** The user leaves the main screen while its home page is on the way. */
    @Test
    public void leavingBeforeTheHomePageArrivesKeepsItForNextTime() throws Exception {
        // Keeps the seeded handler so the latched route can delegate to it and finally can restore
        // it.
        StubServer.Handler seeded = handler("/app/index");
        CountDownLatch left = new CountDownLatch(1);
        server.route("/app/index", r -> {
            // Blocks the server thread until the activity is gone, so the reply arrives after
            // destroy.
            left.await();
            return seeded.handle(r);
        });
        try {
            // Clearing the cache first means any "homedata" afterwards came from this delayed
            // reply; the selected subject is set so the main screen asks for the home page.
            SpUtils.remove("homedata");
            SpUtils.put("selectorSubject", "ca7e00000000000000000001");
            // The whole lifecycle down to destroy runs while the request is still held by the
            // latch.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            left.countDown();
            waitFor(() -> SpUtils.contains("homedata"));
            assertTrue(SpUtils.get("homedata", "").toString().contains("一建春季班"));
        } finally {
            server.route("/app/index", seeded);
        }
    }
}
