/*
 * Registers a phone through the API, then resets its password on the forgot-password screen and
 * logs in with the new password. The screen must refuse a short phone number and mismatched
 * passwords, each with a toast. The submit request is captured to confirm that the new password
 * and the code stay out of its URL. The result helper turns API callbacks into a list of successes
 * that waitFor can count.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common2.ApiRequests;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class ForgotPwActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void resetsThePasswordWhichThenLogsIn() {
        String phone = "13722223333";
        List<Object> registered = new ArrayList<>();
        ApiRequests.sendSmsCode(phone, result(registered));
        waitFor(() -> registered.size() == 1);
        // Registration needs the SMS code sent just before, read back from the test server for
        // this phone.
        ApiRequests.register("wangwu", "old-pass", phone, server.lastCode(phone), result(registered));
        waitFor(() -> registered.size() == 2);

        ForgotPwActivity reset = Robolectric.buildActivity(ForgotPwActivity.class,
                ForgotPwActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1)).setup().get();
        View root = reset.getWindow().getDecorView();
        assertEquals("忘记密码", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        type(root, R.id.et_phone, "1372222");
        tapExpectingToast(root, R.id.btn_submit, "请输入正确的手机号");
        type(root, R.id.et_phone, phone);
        tap(root, R.id.tv_get_code);
        TextView getCode = root.findViewById(R.id.tv_get_code);
        // The countdown label shows the code request went out before the code is read from the
        // server.
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        type(root, R.id.et_code, server.lastCode(phone));
        type(root, R.id.et_new_pw, "new-pass");
        type(root, R.id.et_new_pw_again, "new-pas");
        tapExpectingToast(root, R.id.btn_submit, "两次密码不一致");
        type(root, R.id.et_new_pw_again, "new-pass");
        // the new password and the code travel in the request body, not in the address
        List<String> addresses = new ArrayList<>();
        through(chain -> {
            addresses.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }, () -> {
            tap(root, R.id.btn_submit);
            waitForToast("成功");
        });
        waitFor(reset::isFinishing);
        // Exactly one request passes during the submit, and it is the one checked for leaked
        // values.
        assertEquals(1, addresses.size());
        assertFalse(addresses.get(0), addresses.get(0).contains("new-pass") || addresses.get(0).contains("code="));

        List<Object> loggedIn = new ArrayList<>();
        // Logging in with the new password shows the reset reached the server.
        ApiRequests.loginByPassword(phone, "new-pass", result(loggedIn));
        waitFor(() -> loggedIn.size() == 1);
    }

    /**
     * Failures add nothing and throw, so a count wait can never be satisfied by a failed call.
     */
    static ApiRequests.ResultCallback<Object> result(List<Object> successes) {
        return new ApiRequests.ResultCallback<Object>() {
            @Override public void onSuccess(Object o) {
                successes.add(o);
            }

            @Override public void onFailure(Object o) {
                throw new AssertionError("failed");
            }
        };
    }
}
