/*
 * Walks the address list and its add/edit form through the UI for one logged-in user against the
 * Backend server. Each screen is built by hand from the intent the previous tap started, since
 * Robolectric records started activities without launching them. Save is tapped after each field
 * is filled, so each toast shows which check comes next. The list is refreshed by pausing and
 * resuming its controller. The delete is finally confirmed by asking the server directly through
 * ApiRequests.
 */
package velmefen.education.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.common2.ApiRequests;
import velmefen.education.R;
import velmefen.education.net.GlobalListModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;

/** Addresses: 我的 → 收货地址: add (each check in order, city picker), edit, delete after confirming. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void addsWithEachMistakeCheckedInOrderThenEditsAndDeletesAfterConfirming() {
        logIn("13600002222");
        // The main screen is built only to reach its 我的 tab; its controller is not kept.
        View tabs = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        tap(tabs, R.id.rb_my);
        tap(tabs, R.id.tv_address);
        // Building the list screen from nextStarted() keeps whatever extras the app put on the
        // intent.
        ActivityController<ReceivingAddressActivity> screen = Robolectric.buildActivity(ReceivingAddressActivity.class, nextStarted()).setup();
        ReceivingAddressActivity addresses = screen.get();
        tap(addresses.getWindow().getDecorView(), R.id.tv_add_receiving_address);

        AddReceivingAddressActivity add = Robolectric.buildActivity(AddReceivingAddressActivity.class, nextStarted()).setup().get();
        View form = add.getWindow().getDecorView();
        // Nothing is filled yet, so this toast proves the name check runs first. Reordering the
        // checks in the app changes which message each tap shows.
        tapExpectingToast(form, R.id.tv_save, "请输入收件人姓名");
        type(form, R.id.et_receiver_name, "张三");
        tapExpectingToast(form, R.id.tv_save, "请输入收件人电话");
        // Ten digits, one short of a mobile number, pass the empty check and trip the format
        // check.
        type(form, R.id.et_receiver_phone, "1360000222");
        tapExpectingToast(form, R.id.tv_save, "请输入正确的手机号码");
        type(form, R.id.et_receiver_phone, "13600002222");
        tapExpectingToast(form, R.id.tv_save, "请选择地区");
        tap(form, R.id.tv_selector_province);
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> confirm = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The confirm button's grandparent holds the wheel container as its second child. The
        // container's third wheel picks the district, which setValue(1) moves from 牡丹区 to 曹县.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) confirm.get(0).getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);   // the picker opens on 山东省/菏泽市/牡丹区
        confirm.get(0).performClick();
        // After confirm, the region label joins the three picked names with hyphens.
        assertEquals("山东省-菏泽市-曹县", text(form, R.id.tv_selector_province));
        tapExpectingToast(form, R.id.tv_save, "请输入详细地址");
        type(form, R.id.et_detail_address, "青年路6号");
        tap(form, R.id.tv_save);
        waitFor(add::isFinishing);

        // Pausing and resuming the list makes it reload, so the saved address appears as row 0.
        screen.pause().resume();
        View row = row(addresses.rv_address, 0, R.id.tv_name);
        assertEquals("张三", text(row, R.id.tv_name));
        assertEquals("13600002222", text(row, R.id.tv_phone_number));
        // In the list, region and detail are joined with no separators at all.
        assertEquals("山东省菏泽市曹县青年路6号", text(row, R.id.tv_address));

        tap(row, R.id.iv_edit_address);
        // Editing opens the same form activity, prefilled from the row: the region comes back in
        // its hyphenated form.
        AddReceivingAddressActivity edit = Robolectric.buildActivity(AddReceivingAddressActivity.class, nextStarted()).setup().get();
        form = edit.getWindow().getDecorView();
        assertEquals("山东省-菏泽市-曹县", text(form, R.id.tv_selector_province));
        assertEquals("青年路6号", text(form, R.id.et_detail_address));
        type(form, R.id.et_receiver_name, "张三丰");
        tap(form, R.id.tv_save);
        waitFor(edit::isFinishing);
        screen.pause().resume();
        // The reload after an edit is asynchronous, so row 0 is looked up afresh until its name
        // changes.
        waitFor(() -> text(row(addresses.rv_address, 0, R.id.tv_name), R.id.tv_name).equals("张三丰"));
        row = row(addresses.rv_address, 0, R.id.tv_name);

        tap(row, R.id.iv_delete_address);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定要删除地址吗？", text(ask, R.id.tv_content));
        // Cancelling the dialog must leave the one address in the screen's list.
        tap(ask, R.id.tv_cancel);
        assertEquals(1, addresses.addresses.size());
        tap(row, R.id.iv_delete_address);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // Confirming empties the screen's list only after the server call returns.
        waitFor(addresses.addresses::isEmpty);
        Answer left = new Answer();
        // The server's own list is fetched into an Answer and polled until its result arrives. It
        // must be empty, which shows the delete reached the server and not just the screen.
        ApiRequests.getReceivedAddresses(left);
        waitFor(() -> left.result != null);
        assertTrue(((GlobalListModel<?>) left.result).data.isEmpty());
    }
}
