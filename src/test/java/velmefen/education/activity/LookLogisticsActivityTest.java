/*
 * Checks shipment tracking reached from an order's detail screen. The first test buys a course for
 * a new number and fetches the orders directly through ApiRequests. It opens the first order's
 * detail and follows the 查看物流 link into LookLogisticsActivity. It then clears the order's express
 * field and reopens the detail, expecting the label and toast 暂未发货 and no new screen. The second
 * test opens tracking for a waybill the server does not know and expects the server's message with
 * an empty list.
 */
package velmefen.education.activity;

import android.view.View;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common2.ApiRequests;
import velmefen.education.R;
import velmefen.education.model.MyOrderModel;
import velmefen.education.model.UsersOrdersBean;
import velmefen.education.net.GlobalBeanModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** Shipments: order detail → 查看物流 (the seed user's shipped order, only read); unshipped → 暂未发货. */
@RunWith(RobolectricTestRunner.class)
public class LookLogisticsActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    /**
     * The order travels to the screen as Gson JSON in the intent. A test can therefore change the
     * bean and build a new screen that shows the changed data.
     */
    static OrderDetailActivity detail(UsersOrdersBean order) {
        return Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), new Gson().toJson(order))).setup().get();
    }

    @Test
    public void shippedOrderShowsItsTrackingAndAnUnshippedOneSaysNotShippedYet() {
        buy("13650000003", "b0b000000000000000000001");
        Answer orders = new Answer();
        ApiRequests.getMyOrders(orders);
        waitFor(() -> orders.result != null);
        // The unchecked cast assumes getMyOrders answers with a GlobalBeanModel of MyOrderModel.
        // Index 0 takes the first order in the list.
        UsersOrdersBean order = ((GlobalBeanModel<MyOrderModel>) orders.result).data.usersorders.get(0);

        OrderDetailActivity shipped = detail(order);
        tap(shipped.getWindow().getDecorView(), R.id.tv_express);
        // The intent the detail screen tried to start is replayed here to build the tracking
        // screen with the same extras.
        LookLogisticsActivity track = Robolectric.buildActivity(LookLogisticsActivity.class,
                shadowOf(shipped).getNextStartedActivity()).setup().get();
        row(track.rv_logistics, 0, R.id.tv_logistics);   // newest first: the last row is the pick-up
        // Index size() - 1 picks the last laid-out child, the oldest event. This relies on every
        // tracking row being attached as a child.
        View first = track.rv_logistics.getChildAt(track.logisticsList.size() - 1);
        assertTrue(text(first, R.id.tv_logistics).startsWith("顺丰速运 已揽收，运单已生成\n"));

        // Changing the bean after the first screen was built is enough, because detail serialises
        // it again.
        order.express = null;
        OrderDetailActivity unshipped = detail(order);
        View page = unshipped.getWindow().getDecorView();
        assertEquals("暂未发货", text(page, R.id.tv_express));
        tapExpectingToast(page, R.id.tv_express, "暂未发货");
        // A null next intent means the tap started no screen.
        assertNull(shadowOf(unshipped).getNextStartedActivity());
    }

    @Test
    public void unknownShipmentShowsTheServerMessageAndNoTracking() {
        LookLogisticsActivity track = Robolectric.buildActivity(LookLogisticsActivity.class,
                LookLogisticsActivity.createIntent(RuntimeEnvironment.getApplication(), "SF000000000000", "13800138000")).setup().get();
        waitForToast("未查询到物流信息");
        assertTrue(track.logisticsList.isEmpty());
    }
}
