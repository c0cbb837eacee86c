package velmefen.education.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common2.UserManager;
import stubserver.CatalogueRows;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static velmefen.education.Backend.*;

/** The head teacher's chat (a screen nothing starts, opened by intent): once 学习's 班主任 has loaded, the chat of type 2 writes to the head teacher. */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {
    static final String TEACHER = "7eac00000000000000000001";

    @BeforeClass
    public static void backend() {
        start();
    }

    static ActivityController<IMActivity> chat() {
        return Robolectric.buildActivity(IMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMActivity.class).putExtra("type", 2)).setup();
    }

    static List<String> texts(IMActivity chat) {
        List<String> out = new ArrayList<>();
        for (IMActivity.MessageItem m : chat.messages) out.add(m.getMessage().getTextElem().getText());
        return out;
    }

    /** The message records the app saved with this text, as "from>to". */
    static List<String> records(String text) {
        List<String> out = new ArrayList<>();
        synchronized (server) {
            for (JsonObject r : CatalogueRows.imLog(server)) {
                if (text.equals(r.get("MsgContent").getAsString())) out.add(r.get("From_Account").getAsString() + ">" + r.get("To_Account").getAsString());
            }
        }
        return out;
    }

    /** Another IM user sends this text to the logged-in user (the IM stand-in is one process: log in as the sender and back). */
    static void receive(String from, String text) {
        String self = UserManager.getInstance().getImUserId();
        V2TIMCallback none = new V2TIMCallback() {
            @Override public void onSuccess() {
            }

            @Override public void onError(int code, String desc) {
            }
        };
        V2TIMManager.getInstance().login(from, "", none);
        V2TIMManager.getInstance().sendC2CTextMessage(text, self, new V2TIMValueCallback<V2TIMMessage>() {
            @Override public void onSuccess(V2TIMMessage message) {
            }

            @Override public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getInstance().login(self, "", none);
    }

    @Test
    public void chatWithTheHeadTeacherRefusesAnEmptyTextSendsOneAndShowsOnlyTheTeachersMessages() {
        // chat screens of earlier tests stay on the IM stand-in's listeners: start without them
        ((List<?>) field(V2TIMManager.getMessageManager(), "listeners")).clear();
        buy("13650000010", "b0b000000000000000000001");
        View tabs = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        tap(tabs, R.id.rb_learn);
        tap(tabs, R.id.tv_teacher);
        next(MyTeacherActivity.class);

        ActivityController<IMActivity> controller = chat();
        IMActivity chat = controller.get();
        View page = chat.getWindow().getDecorView();
        tapExpectingToast(page, R.id.tv_send, "发送内容不能为空");
        type(page, R.id.et_im, "老师好，第2讲讲义在哪里下载？");
        tap(page, R.id.tv_send);
        assertEquals("老师好，第2讲讲义在哪里下载？", text(row(chat.rv_im, 0, R.id.tv_mine_message), R.id.tv_mine_message));

        Object[] history = new Object[1];
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(TEACHER, 20, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override public void onSuccess(List<V2TIMMessage> messages) {
                        history[0] = messages;
                    }

                    @Override public void onError(int code, String desc) {
                    }
                });
        waitFor(() -> history[0] != null);
        assertEquals("老师好，第2讲讲义在哪里下载？", ((List<V2TIMMessage>) history[0]).get(0).getTextElem().getText());

        // typing on while a text is on its way: the record keeps what was sent, the field what was typed after it
        String self = UserManager.getInstance().getImUserId();
        type(page, R.id.et_im, "第3讲呢？");
        page.findViewById(R.id.tv_send).performClick();
        type(page, R.id.et_im, "第3讲呢？还有第4讲");
        waitFor(() -> chat.messages.size() == 2);
        assertEquals("还有第4讲", text(page, R.id.et_im));
        waitFor(() -> !records("第3讲呢？").isEmpty());
        assertEquals(Collections.singletonList(self + ">" + TEACHER), records("第3讲呢？"));

        // a closed chat takes no more messages; the open one shows and records the head teacher's alone
        controller.pause().stop().destroy();
        IMActivity again = chat().get();
        waitFor(() -> again.messages.size() == 2);
        receive("5eed00000000000000000099", "在吗？");
        receive(TEACHER, "讲义在资料页");
        waitFor(() -> texts(again).contains("讲义在资料页"));
        MainActivityTest.settle();
        assertEquals(Arrays.asList("老师好，第2讲讲义在哪里下载？", "第3讲呢？", "讲义在资料页"), texts(again));
        assertEquals(Collections.singletonList(TEACHER + ">" + self), records("讲义在资料页"));
        assertEquals(Collections.emptyList(), records("在吗？"));
        assertEquals(2, chat.messages.size());
    }
}
