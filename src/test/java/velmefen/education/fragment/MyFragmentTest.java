/*
 * Checks the contract entry of the 我的 tab. A user with a paid order gets WebActivity on the
 * server's contract page for their user id, shown as a page rather than a file. A user without a
 * paid order gets the "暂无合同" toast and no screen.
 */
package velmefen.education.fragment;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common2.UserManager;
import velmefen.education.R;
import velmefen.education.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void contractOpensForAUserWithAPaidOrderOnly() {
        buy("13650000006", "b0b000000000000000000001");
        View my = myTab().get().getWindow().getDecorView();
        tap(my, R.id.tv_contract);
        WebActivity contract = next(WebActivity.class);
        String url = server.baseUrl() + "/pages/contract/" + UserManager.getInstance().getUserId();
        assertEquals(url, contract.getIntent().getStringExtra("url"));
        // The default of true makes a missing extra fail the check, so view_file must be present
        // and false.
        assertFalse(contract.getIntent().getBooleanExtra("view_file", true));
        assertEquals(url, shadowOf(contract.web_view).getLastLoadedUrl());

        UserManager.clearUserInfo();
        logIn("13700000016");
        // Clears earlier toasts so that an older toast cannot satisfy the check below.
        ShadowToast.reset();
        tap(my, R.id.tv_contract);
        waitForToast("暂无合同");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
