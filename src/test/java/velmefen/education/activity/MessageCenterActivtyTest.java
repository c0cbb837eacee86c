/*
 * Tests the message center opened from the 我的 tab after a purchase. Two unread messages are
 * listed. One is marked read and the other deleted through each row's swipe menu. The delete is
 * checked in the message record in SpUtils, and reopening the screen must keep that state. rows
 * flattens the visible list into comparable strings, and tapMenu clicks a menu button and runs the
 * main-looper work it posts.
 */
package velmefen.education.activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common2.SpUtils;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivtyTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /** Title of each row, with "*" for an unread one. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only children currently laid out are read, and those without a title view are skipped.
        // Rows scrolled off screen would not be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_msg_title);
            if (title != null) rows.add(title.getText() + (row.findViewById(R.id.red_cycle).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    static void tapMenu(RecyclerView list, int row, int item) {
        ((ViewGroup) list.getChildAt(row).findViewById(R.id.swipe_right)).getChildAt(item).performClick();
        // Idling applies the list updates the click posted, so the next rows call sees them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheMessagesOfMyCategoriesAndKeepsReadAndDeletedFlags() {
        buy("13650000002", "b0b000000000000000000001");
        View my = myTab().get().getWindow().getDecorView();
        tap(my, R.id.tv_message);
        RecyclerView list = next(MessageCenterActivty.class).findViewById(R.id.srv_message);
        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("讲义更新*", "开课通知*"), rows(list));

        tapMenu(list, 0, 0);
        assertEquals(List.of("讲义更新", "开课通知*"), rows(list));
        tapMenu(list, 1, 1);
        assertEquals(List.of("讲义更新"), rows(list));
        // The delete flag is saved as JSON text under the "message" key. The reopened screen below
        // must still leave that message out.
        assertTrue(SpUtils.getString("message", "").contains("\"isDelete\":true"));

        tap(my, R.id.tv_message);
        RecyclerView again = next(MessageCenterActivty.class).findViewById(R.id.srv_message);
        waitFor(() -> rows(again).size() == 1);
        assertEquals(List.of("讲义更新"), rows(again));
    }
}
