/*
 * Builds intents for picking an image from content providers or capturing one with the camera, and
 * reads the resulting Uri back from returned intents. The camera intent asks for the photo to be
 * written to a Uri the caller supplies. It is started for a result with the given request code,
 * which the caller matches when the result comes back.
 */
package app.common2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public class IntentUtils {

    /**
     * 从手机中选择图像的Intent
     *
     * @return 创建图像选择的Intent.
     */
    public static Intent createPickImageIntent() {
        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.setType("image/*");
        // Wraps the GET_CONTENT intent in a system chooser that has no title.
        return Intent.createChooser(pickImageIntent, null);
    }

    public static void startCameraForResult(Activity activity,Uri destinationUri, int requestCode) {
        Intent cameraIntent = new Intent();
        // The read-permission flag is added only on API 24 (N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        if (activity != null) {
            activity.startActivityForResult(cameraIntent, requestCode);
        }
    }

    /**
     * 获取选择图像的Intent的返回结果Uri
     *
     * @param data                data.
     * @param imageReturnedIntent 备用的返回Intent.
     * @return 返回Uri.
     */
    public static Uri getResultUri(Intent data, Intent imageReturnedIntent) {
        // Prefers the Uri in data and falls back to imageReturnedIntent only when data or its Uri
        // is null; the result is null if both lack one.
        Uri result = null;
        if (data != null) {
            result = data.getData();
            if (result != null) {
                return result;
            }
        }
        if (imageReturnedIntent != null) {
            result = imageReturnedIntent.getData();
        }
        return result;
    }

}
