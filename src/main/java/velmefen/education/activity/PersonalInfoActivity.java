/*
 * Shows and edits the signed-in user's profile. Nickname, phone number and avatar are read from
 * UserManager when the screen opens, and the title bar's right action sends the nickname together
 * with avatarUrl through ApiRequests. Tapping the avatar opens an EasyPhotos album under request
 * code 100. onActivityResult compresses the first picked photo to a JPEG, previews it and uploads
 * it, and the upload callback stores the returned URL in avatarUrl for the next save. The
 * permission callback reopens the same album under the same code 100.
 */
package velmefen.education.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.common2.ApiRequests;
import app.common2.GlideImageLoader2;
import app.common2.ImageLoadUtils;
import app.common2.Logger;
import app.common2.UserManager;

import java.io.File;
import java.util.ArrayList;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.UpImageModel;
import velmefen.education.net.GlobalBeanModel;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    public TextView et_nick_name;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.iv_heaer)
    public ImageView iv_heaer;

    /**
     * Holds the server URL of the last avatar whose upload succeeded. It stays null until an
     * upload callback succeeds, and saveInfo passes it as it stands at the moment of the click.
     */
    public String avatarUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setTitleText("个人信息");
        // The screen starts from UserManager's current values, not from a network fetch.
        et_nick_name.setText(UserManager.getInstance().getNickname());

        tv_phone.setText(UserManager.getInstance().getPhoneNumber());

        ImageLoadUtils.loadPlaceholderImage(iv_heaer, UserManager.getInstance().getHeadImageUrl());


        // The right-hand title bar action is the only path to saveInfo.
        setRightTextAction("保存", view -> saveInfo(view));
    }

    /**
     * Reads the trimmed nickname and sends it with avatarUrl. It closes the screen right after
     * issuing the request and passes no callback, so the screen does not wait for the server's
     * reply.
     */
    private void saveInfo(View view) {
        String nickName = et_nick_name.getText().toString().trim();
        ApiRequests.updateUserProfile(avatarUrl, nickName);
        finish();
    }

    @OnClick({R.id.tv_sure,R.id.iv_heaer})
    public void onClick(View view) {
        // Both the confirm text and the avatar are routed here by the binding class, so this
        // method dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_sure:
                openActivity(activity, ExamInfomationActivity.class);
                break;
            case R.id.iv_heaer:
                // open the photo album picker
                com.huantansheng.easyphotos.Builder.AlbumBuilder albumBuilder = EasyPhotos.createAlbum(activity, true, false, GlideImageLoader2.getInstance());
                albumBuilder.setFileProviderAuthority("velmefen.education.fileprovider");
                // Request code 100 must match the check in onActivityResult, which is where the
                // picked photos arrive.
                albumBuilder.start(100);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results from the album request are handled. A cancelled pick, or any
        // other request code, is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Any exception while reading, compressing or uploading is caught and only logged, so
            // the avatar simply stays as it was.
            try {
                // Only the first picked photo is used, even if the list holds more.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos.size() > 0) {
                    com.nanchen.compresshelper.CompressHelper.Builder compressorBuilder = new com.nanchen.compresshelper.CompressHelper.Builder(activity);
                    // The photo is compressed to a JPEG at quality 80 with the file name
                    // upload_img, written under the public Pictures directory.
                    compressorBuilder.setQuality(80);
                    compressorBuilder.setFileName("upload_img");
                    compressorBuilder.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressorBuilder.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                    File newFile = compressorBuilder.build().compressToFile(new File(resultPhotos.get(0).path));
                    Logger.debug("PersonalInfoActivity", "onActivityResult: "
                            + newFile.getPath() + "/" + resultPhotos.get(0).path);
                    // The preview is loaded from the original photo path, while the compressed
                    // file is the one that gets uploaded.
                    ImageLoadUtils.loadPlaceholderImage(iv_heaer, resultPhotos.get(0).path);
                    uploadImage(newFile);
                }
            } catch (Exception e) {
                Log.d("PersonalInfoActivity", "onActivityResult: " + e.toString());
            }
        }
    }

    /**
     * Uploads the file. avatarUrl is replaced only when the response carries a non-empty URL, and
     * a failure leaves it unchanged.
     */
    public final void uploadImage(File newFile) {
        ApiRequests.uploadImage(activity, newFile, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback delivers an untyped object, so this cast relies on uploadImage
                // returning a GlobalBeanModel that wraps UpImageModel.
                GlobalBeanModel<UpImageModel> upImageModel = (GlobalBeanModel<UpImageModel>) data;
                if (upImageModel.data != null && !TextUtils.isEmpty(upImageModel.data.url)) {
                    avatarUrl = upImageModel.data.url;
                }
            }

            @Override
            public void onFailure(Object data) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty arrays when a permission request is interrupted, so this returns
        // early and nothing is opened.
        if (permissions.length == 0) {
            return;
        }
        // Reopens the album for request 100 when either check passes: write permission granted at
        // index 0, or read permission granted at index 1.
        if (requestCode == 100 && ((permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            // open the photo album picker
            com.huantansheng.easyphotos.Builder.AlbumBuilder albumBuilder = EasyPhotos.createAlbum(activity, true, false, GlideImageLoader2.getInstance());
            albumBuilder.setFileProviderAuthority("velmefen.education.fileprovider");
            albumBuilder.start(100);

        }
    }

}
