// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos:3.1.3): not served here; only the members this app calls.
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;

import android.app.Activity;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * start(requestCode) opens the system picture picker; the activity then gets
 * onActivityResult(requestCode, RESULT_OK, data) with EasyPhotos.RESULT_PHOTOS. The system picker
 * draws its own thumbnails and offers no camera, so the image engine, the camera flag and the
 * file-provider authority (used by the library for camera shots) are not needed here.
 */
public class AlbumBuilder {
    private final Activity activity;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
