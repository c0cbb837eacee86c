/*
 * Drives the personal-info screen, opened from the header image on the main screen's 我的 tab,
 * against the Backend server for one logged-in phone number. The picker started by the avatar gets
 * two answers: first a cancel, then one generated JPEG. The upload is watched through
 * UserManager's head image URL, which must point at the server and serve JPEG bytes. A nickname
 * with spaces around it is then saved, which finishes the screen. The main tab must show the
 * trimmed name after a pause and resume.
 */
package velmefen.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.common2.SpUtils;
import app.common2.UserManager;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @BeforeClass
    public static void backend() {
        // start() runs once for the class, before the test, so the test works on that one server.
        start();
    }

    @Test
    public void picksCompressesAndUploadsAnAvatarThenSavesTheNickname() throws Exception {
        logIn("13700000011");
        ActivityController<MainActivity> main = myTab();
        View my = main.get().getWindow().getDecorView();
        tap(my, R.id.iv_header);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        View root = info.getWindow().getDecorView();
        // Right after logIn the nickname field holds the phone number, the same text as the phone
        // field.
        assertEquals("13700000011", ((TextView) root.findViewById(R.id.et_nick_name)).getText().toString());
        assertEquals("13700000011", ((TextView) root.findViewById(R.id.tv_phone)).getText().toString());

        // The avatar tap must start the picker for a result with request code 100. The recorded
        // intent is reused below to deliver both the cancel and the pick.
        tap(root, R.id.iv_heaer);
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick must upload nothing, so the head image URL is still empty.
        assertEquals("", UserManager.getInstance().getHeadImageUrl());
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // ImageIO writes a real 64x48 RGB JPEG into the app cache, so the app gets a decodable
        // image to process and upload.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("picked.jpg", Uri.fromFile(jpg), jpg.getPath()));
        // The picker's result list is delivered under "keyOfEasyPhotosResult". Each Photo holds a
        // name, a file Uri and a path.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // The upload is asynchronous, so the head image URL is polled until it is set.
        waitFor(() -> !UserManager.getInstance().getHeadImageUrl().isEmpty());
        String avatar = UserManager.getInstance().getHeadImageUrl();
        assertTrue(avatar.startsWith(server.baseUrl()));
        // The stored URL is fetched back. It must begin with 0xFF 0xD8, the JPEG start-of-image
        // marker, so the server holds a JPEG.
        try (InputStream in = new URL(avatar).openStream()) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // The spaces around the name are typed on purpose: the main tab is later expected to show
        // the name without them.
        type(root, R.id.et_nick_name, " 新昵称 ");
        tap(root, R.id.tv_right_text);
        assertTrue(info.isFinishing());
        // Waits until OkGo has no running calls, so the save has reached the server before the
        // main screen reloads.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Drops the cached "headimg" entry before the resume, so the last assertion checks the
        // head image URL as it stands after that resume.
        SpUtils.remove("headimg");
        main.pause().resume();
        TextView name = my.findViewById(R.id.tv_login);
        waitFor(() -> name.getText().toString().equals("新昵称"));
        assertEquals(avatar, UserManager.getInstance().getHeadImageUrl());
    }
}
