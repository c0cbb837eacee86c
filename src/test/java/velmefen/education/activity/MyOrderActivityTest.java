/*
 * Tests 我的订单 in two cases. In the first, a seed user owns no course yet, and the only order is
 * unpaid. Paying it with the pay helper turns it 已支付, and its detail screen shows the buyer,
 * address, course, prices, order number and pay time. The second test buys another course for a
 * new number and wraps the stub server's orders route so no order's course has a cover. The list
 * must still show title, price and state. The original handler is restored in finally, so other
 * tests get normal orders.
 */
package velmefen.education.activity;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** Orders: 我的 → 我的订单: the seed user's order waits for payment; paid through the app, it shows its details. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void theSeedUsersOrderWaitsForPaymentAndOncePaidShowsItsDetails() {
        logIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.getWindow().getDecorView();
        tap(tabs, R.id.rb_learn);
        // Before payment, the learn tab's first row is only a prompt to buy a course.
        assertEquals("前往购买课程", text(row(main.learnFragment.rv_my_course, 0, R.id.tv_action), R.id.tv_action));
        tap(tabs, R.id.rb_my);
        tap(tabs, R.id.tv_order_item);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, nextStarted()).setup().get();
        View row = row(orders.rv_my_order, 0, R.id.tv_order_title);
        assertEquals("一建全科精讲班", text(row, R.id.tv_order_title));
        assertEquals("￥1980", text(row, R.id.tv_order_price));
        assertEquals("未支付", text(row, R.id.tv_order_state));
        row.performClick();
        // Tapping the unpaid row opens PayActivity, and pay carries it to completion.
        pay(next(PayActivity.class));

        // A new orders screen is built so the list is fetched again after the payment.
        orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        row = row(orders.rv_my_order, 0, R.id.tv_order_title);
        assertEquals("已支付", text(row, R.id.tv_order_state));
        // The row's order number is kept so the detail screen's number can be matched against it.
        String id = text(row, R.id.tv_order_number);

        row.performClick();
        View detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        assertEquals("xuesheng", text(detail, R.id.tv_name_user));
        assertEquals("13800138000", text(detail, R.id.tv_phone_user));
        assertEquals("北京市 北京市 海淀区 中关村大街1号", text(detail, R.id.tv_address));
        assertEquals("一建全科精讲班", text(detail, R.id.tv_name_class));
        assertEquals("总课时约:120课时   总时长约:90小时", text(detail, R.id.tv_detail_class));
        // The course's list price and the amount actually paid differ, so both fields are checked.
        assertEquals("￥3980", text(detail, R.id.tv_price_class));
        assertEquals("￥1980", text(detail, R.id.tv_actually_pay));
        assertEquals("订单编号:" + id, text(detail, R.id.tv_order_number));
        // The pay time is not fixed, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(text(detail, R.id.tv_pay_time).matches("付款时间:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("查看物流", text(detail, R.id.tv_express));
    }

    @Test
    public void anOrderWhoseCourseHasNoCoverShowsItsOwnDetails() {
        buy("13650000012", "b0b000000000000000000002");
        // The current handler is kept so the wrapper can call it and the finally block can put it
        // back.
        StubServer.Handler myOrders = handler("/app/usersorders");
        server.route("/app/usersorders", r -> {
            JsonObject out = (JsonObject) myOrders.handle(r);
            // Removing cover after the real handler has built the reply changes only that field,
            // leaving every other order field as the server made it.
            for (JsonElement o : out.getAsJsonArray("usersorders")) o.getAsJsonObject().getAsJsonObject("courseprices_id").remove("cover");
            return out;
        });
        try {
            MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            View row = row(orders.rv_my_order, 0, R.id.tv_order_title);
            assertEquals("一建经济单科班", text(row, R.id.tv_order_title));
            assertEquals("￥680", text(row, R.id.tv_order_price));
            assertEquals("已支付", text(row, R.id.tv_order_state));
        } finally {
            server.route("/app/usersorders", myOrders);
        }
    }
}
