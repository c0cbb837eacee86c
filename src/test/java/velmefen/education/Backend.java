package velmefen.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.alipay.sdk.app.AlipayAnswer;

import app.common2.ApiRequests;
import app.common2.SpUtils;
import app.common2.UserManager;
import stubserver.StubServer;
import velmefen.education.activity.MainActivity;
import velmefen.education.activity.MyOrderActivity;
import velmefen.education.activity.PayActivity;
import velmefen.education.activity.SureBuyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in backend, started once on a free local port, and the app pointed at it. */
public final class Backend {
    public static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("velmefen.api.base", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper, where the replies are delivered, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast and checks its text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Taps the view once it is on screen (a loading view may stand in for the content until a reply
     * arrives); idling lets ButterKnife's click debouncing take the next tap.
     */
    public static void tap(View root, int id) {
        waitFor(() -> root.findViewById(id) != null);
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and expects exactly this toast right away. */
    public static void tapExpectingToast(View root, int id, String toast) {
        ShadowToast.reset();
        tap(root, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows a row at this position holding the view id, and returns the row. */
    public static View row(RecyclerView list, int position, int id) {
        waitFor(() -> list.getChildCount() > position && list.getChildAt(position).findViewById(id) != null);
        return list.getChildAt(position);
    }

    /** Waits for the next screen started and returns its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Checks that the next screen started is of this class and builds it from its intent. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen, with the subject 一级建造师 chosen as after the first start. */
    public static MainActivity mainWithSubject() {
        SpUtils.put("selectorSubject", "ca7e00000000000000000001");
        SpUtils.put("subjectName", "一级建造师");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A new main screen showing its 我的 tab. */
    public static ActivityController<MainActivity> myTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().getWindow().getDecorView(), R.id.rb_my);
        return main;
    }

    /** A request callback that keeps the success answer (null until it arrives). */
    public static class Answer implements ApiRequests.ResultCallback<Object> {
        public Object result;

        @Override public void onSuccess(Object o) {
            result = o;
        }

        @Override public void onFailure(Object o) {
        }
    }

    /** Logs in through the app by an SMS code; the stand-in opens an account for a phone it does not know. */
    public static void logIn(String phone) {
        UserManager.clearUserInfo();
        Answer sent = new Answer();
        ApiRequests.sendSmsCode(phone, sent);
        waitFor(() -> sent.result != null);
        ApiRequests.loginByPhoneCode(phone, server.lastCode(phone), new Answer());
        waitFor(UserManager.getInstance()::isLoggedIn);
    }

    /** Logs in as this phone and buys the product through the app: an address, 确认支付, then Alipay answering paid. */
    public static void buy(String phone, String productId) {
        logIn(phone);
        Answer added = new Answer();
        ApiRequests.addAddress("山东省", "济南市", "历下区", "泉城路1号", "李四", phone, added);
        waitFor(() -> added.result != null);
        SureBuyActivity sure = Robolectric.buildActivity(SureBuyActivity.class, SureBuyActivity.newIntent(
                RuntimeEnvironment.getApplication(), "{\"_id\":\"" + productId + "\"}")).setup().get();
        waitFor(() -> sure.addressList != null);
        tap(sure.getWindow().getDecorView(), R.id.tv_sure_pay);
        pay(next(PayActivity.class));
    }

    /**
     * Pays with Alipay on the pay screen, the stand-in answering paid, until the server has confirmed
     * the payment; the pay screen closes and the app opens 我的订单.
     */
    public static void pay(PayActivity pay) {
        View page = pay.getWindow().getDecorView();
        tap(page, R.id.ll_alipay);
        AlipayAnswer.set("9000");
        try {
            ShadowToast.reset();
            tap(page, R.id.tv_pay);
            waitFor(() -> ShadowToast.shownToastCount() == 2);   // the Alipay answer, then the payment confirmation
        } finally {
            AlipayAnswer.set("6001");
        }
        assertTrue(pay.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Runs the step with each of the app's requests passing through this interceptor. */
    public static void through(okhttp3.Interceptor interceptor, Runnable step) {
        okhttp3.OkHttpClient client = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(interceptor).build());
        try {
            step.run();
        } finally {
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client);
        }
    }

    /** The stand-in's handler for this path, to put back after a test has swapped it. */
    @SuppressWarnings("unchecked")
    public static StubServer.Handler handler(String path) {
        return ((java.util.Map<String, StubServer.Handler>) field(server, "routes")).get(path);
    }

    /** A private field of a stand-in, which has no getter for what the test checks. */
    public static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
