/*
 * Walks one purchase from product detail to an owned course. The product JSON is built by hand and
 * passed to ProductDetailActivity. The first buy tap while logged out opens login; after logIn,
 * the second reaches the order form, which refuses to pay until an address exists. The address is
 * created directly through ApiRequests and then picked on the address screen. An Alipay attempt
 * that fails keeps the pay screen open and the order unpaid. Paying it from the orders list then
 * finishes that screen, marks the order paid and puts the course on the learn tab.
 */
package velmefen.education.activity;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common2.ApiRequests;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;

/** Buying: product detail → 购买 (login gate) → 填写订单 (address) → 支付订单 with Alipay, unpaid then paid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void buyingNeedsLoginAndAnAddressAnUnpaidAlipayKeepsTheOrderOpenAndPayingItGrantsTheCourse() {
        // Prices and counts are JSON strings, and the cover points at the stub server. 680 is the
        // price the pay screen must show later.
        String product = "{\"_id\":\"b0b000000000000000000002\",\"name\":\"一建经济单科班\",\"cover\":\"" + server.baseUrl()
                + "/files/product-2.jpg\",\"count\":\"40\",\"timelength\":\"30\",\"presentprice\":\"680\",\"originalprice\":\"1280\",\"detail\":[]}";
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), product)).setup().get();
        View page = detail.getWindow().getDecorView();
        tap(page, R.id.tv_buy);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn("13600001111");
        tap(page, R.id.tv_buy);

        SureBuyActivity sure = Robolectric.buildActivity(SureBuyActivity.class, nextStarted()).setup().get();
        View form = sure.getWindow().getDecorView();
        assertEquals("一建经济单科班", text(form, R.id.tv_title_product));
        // Waiting until addressList is set lets the form's address load finish, so the tap below
        // meets an empty list.
        waitFor(() -> sure.addressList != null);
        tapExpectingToast(form, R.id.tv_sure_pay, "请添加收货地址");

        Answer added = new Answer();
        // Creating the address through the API skips the add-address form. The address screen
        // opened next lists it as its first row.
        ApiRequests.addAddress("山东省", "济南市", "历下区", "泉城路1号", "李四", "13600001111", added);
        waitFor(() -> added.result != null);
        tap(form, R.id.tv_add_address);
        ReceivingAddressActivity pick = Robolectric.buildActivity(ReceivingAddressActivity.class, nextStarted()).setup().get();
        row(pick.rv_address, 0, R.id.tv_name).performClick();
        assertTrue(pick.isFinishing());
        // Picking a row closes the address screen, and the form masks the middle four digits of
        // the phone: 13600001111 shows as 136****1111.
        assertEquals("李四  136****1111", text(form, R.id.tv_name_phone));

        tap(form, R.id.tv_sure_pay);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextStarted()).setup().get();
        View payPage = pay.getWindow().getDecorView();
        assertEquals("680", text(payPage, R.id.tv_price));
        tap(payPage, R.id.ll_alipay);
        tap(payPage, R.id.tv_pay);
        // This first Alipay attempt ends in 支付失败, and the pay screen stays open, so the order is
        // still 未支付 below.
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View order = row(orders.rv_my_order, 0, R.id.tv_order_state);
        assertEquals("未支付", text(order, R.id.tv_order_state));
        order.performClick();
        pay(next(PayActivity.class));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment also finishes the orders screen it was opened from.
        assertTrue(orders.isFinishing());
        // A new orders screen loads the list again to show the paid state.
        orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("已支付", text(row(orders.rv_my_order, 0, R.id.tv_order_state), R.id.tv_order_state));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), R.id.rb_learn);
        // The learn tab's row shows the course category 一级建造师 rather than the product name.
        assertEquals("一级建造师", text(row(main.findViewById(R.id.rv_my_course), 0, R.id.tv_course_name), R.id.tv_course_name));
    }
}
