package velmefen.education.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static velmefen.education.Backend.*;

/** Job 37 (a screen nothing starts, opened by intent): once 学习's 班主任 has loaded, the chat of type 2 writes to the head teacher. */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void chatWithTheHeadTeacherRefusesAnEmptyTextAndSendsOne() {
        buy("13650000010", "b0b000000000000000000001");
        View tabs = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        tap(tabs, R.id.rb_learn);
        tap(tabs, R.id.tv_teacher);
        next(MyTeacherActivity.class);

        IMActivity chat = Robolectric.buildActivity(IMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMActivity.class).putExtra("type", 2)).setup().get();
        View page = chat.getWindow().getDecorView();
        tapExpectingToast(page, R.id.tv_send, "发送内容不能为空");
        type(page, R.id.et_im, "老师好，第2讲讲义在哪里下载？");
        tap(page, R.id.tv_send);
        assertEquals("老师好，第2讲讲义在哪里下载？", text(row(chat.rv_im, 0, R.id.tv_mine_message), R.id.tv_mine_message));

        Object[] history = new Object[1];
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("7eac00000000000000000001", 20, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override public void onSuccess(List<V2TIMMessage> messages) {
                        history[0] = messages;
                    }

                    @Override public void onError(int code, String desc) {
                    }
                });
        waitFor(() -> history[0] != null);
        assertEquals("老师好，第2讲讲义在哪里下载？", ((List<V2TIMMessage>) history[0]).get(0).getTextElem().getText());
    }
}
