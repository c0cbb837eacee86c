package app.common2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import velmefen.education.Backend;
import velmefen.education.net.GlobalModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    /**
     * Backend.start starts the server only once per JVM, so every test class can call it.
     */
    @BeforeClass
    public static void backend() {
        start();
    }

    /** Records which callback ran, with what. */
    static class Calls implements ApiRequests.ResultCallback<Object> {
        /**
         * Callback order; the second test compares the whole list to prove exactly one callback
         * ran.
         */
        final List<String> names = new ArrayList<>();
        Object last;

        @Override public void onSuccess(Object o) {
            names.add("success");
            last = o;
        }

        @Override public void onFailure(Object o) {
            names.add("failure");
            last = o;
        }
    }

    @Test
    public void smsCodeSucceedsOn20000AndFailsOnOtherCodesOrAServerThatIsDown() {
        Calls ok = new Calls();
        ApiRequests.sendSmsCode("13655556666", ok);
        waitFor(() -> !ok.names.isEmpty());
        assertEquals("success", ok.names.get(0));
        // On success the callback receives the parsed GlobalModel carrying the server's code.
        assertEquals(20000, ((GlobalModel) ok.last).code);

        Calls refused = new Calls();
        ApiRequests.sendSmsCode("123", refused);
        waitFor(() -> !refused.names.isEmpty());
        assertEquals("failure", refused.names.get(0));
        // A refused code also fails with the server's GlobalModel, whose msg is shown as a toast.
        assertEquals(((GlobalModel) refused.last).msg, ShadowToast.getTextOfLatestToast());

        // The port is kept so the server can be restarted where the app already points.
        int port = server.port();
        server.stop();
        try {
            Calls down = new Calls();
            ApiRequests.sendSmsCode("13655557777", down);
            waitFor(() -> !down.names.isEmpty());
            assertEquals("failure", down.names.get(0));
            // With no server there is no reply to parse, so the failure callback gets null.
            assertNull(down.last);
        } finally {
            try {
                // Restarting in finally keeps the backend up for later tests even if an assertion
                // above fails; an IOException here, such as the port being taken, fails the test.
                Backend.server = StubServer.start(port);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void refusedRegistrationOrLoginShowsTheServerMessageFailsAndLogsNobodyIn() {
        // Starts logged out, so the empty access token at the end shows that neither failure
        // logged anyone in.
        UserManager.clearUserInfo();
        Calls sent = new Calls();
        ApiRequests.sendSmsCode("13800138000", sent);
        waitFor(() -> !sent.names.isEmpty());
        Calls register = new Calls();
        // lastCode supplies the code the server sent, so the refusal is about the phone, not the
        // code.
        ApiRequests.register("someone", "pw", "13800138000", server.lastCode("13800138000"), register);
        waitForToast("该手机号已注册");
        assertEquals(List.of("failure"), register.names);
        assertTrue(UserManager.getInstance().getAccessToken().isEmpty());

        Calls login = new Calls();
        // The server never sent "abcd", so this login is refused with the wrong-or-expired-code
        // message.
        ApiRequests.loginByPhoneCode("13800138000", "abcd", login);
        waitForToast("验证码错误或已过期");
        assertEquals(List.of("failure"), login.names);
        assertTrue(UserManager.getInstance().getAccessToken().isEmpty());
    }
}
