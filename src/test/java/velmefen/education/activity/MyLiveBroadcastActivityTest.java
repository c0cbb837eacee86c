/*
 * Tests the live-class list opened from 我的 after a purchase. A running class opens its classroom
 * page in WebActivity, and a coming class offers a calendar reminder. The coming class's countdown
 * stops once the screen is destroyed. The ActivityController is kept so the test can drive the
 * screen through pause, stop and destroy.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class MyLiveBroadcastActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void entersALiveClassAndSetsAReminderForAComingOne() {
        buy("13650000001", "b0b000000000000000000001");
        View my = myTab().get().getWindow().getDecorView();
        tap(my, R.id.tv_live);
        ActivityController<MyLiveBroadcastActivity> screen = Robolectric.buildActivity(MyLiveBroadcastActivity.class, nextStarted()).setup();
        MyLiveBroadcastActivity lives = screen.get();
        RecyclerView list = lives.rv_live;
        // The list fills only after the server answers. The wait therefore requires the
        // RecyclerView to be attached, with both rows laid out and holding their title views.
        waitFor(() -> list.isAttachedToWindow() && list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        View live = list.getChildAt(0), coming = list.getChildAt(1);
        assertEquals("工程经济直播答疑", text(live, R.id.tv_title));
        assertEquals("直播中", text(live, R.id.tv_count_down));
        assertEquals("进入课堂", text(live, R.id.tv_enter_live));
        assertEquals("法规考点串讲", text(coming, R.id.tv_title));
        assertEquals("直播提醒", text(coming, R.id.tv_enter_live));

        tap(live, R.id.tv_enter_live);
        Intent classroom = nextStarted();
        assertEquals(WebActivity.class.getName(), classroom.getComponent().getClassName());
        // The classroom address joins the stub server's base URL with a live page path ending in
        // the class id.
        assertEquals(server.baseUrl() + "/pages/live/0a0800000000000000000001", classroom.getStringExtra("url"));

        tap(coming, R.id.tv_enter_live);
        Intent reminder = nextStarted();
        assertEquals(Intent.ACTION_INSERT, reminder.getAction());
        assertEquals("vnd.android.cursor.item/event", reminder.getType());
        assertEquals("直播提醒", reminder.getStringExtra(CalendarContract.Events.TITLE));
        // The coming class's first timeinterval entry is parsed as a millisecond value.
        long start = Long.parseLong(lives.liveList.get(1).timeinterval.get(0));
        // The reminder begins on the whole minute at or before the start. For example, a start of
        // 90500 gives 90500 - 90500 % 60000 = 60000.
        assertEquals(start - start % 60000, reminder.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        // leaving the screen stops the coming class's countdown
        String left = text(coming, R.id.tv_count_down);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text(coming, R.id.tv_count_down));
    }
}
