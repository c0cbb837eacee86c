// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos:3.1.3): not served here; only the members this app calls.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Invisible go-between: opens the system picker (ACTION_GET_CONTENT image/*), copies the chosen
 * picture into the app's cache (the Uri may not be a readable file) and returns RESULT_OK with
 * EasyPhotos.RESULT_PHOTOS = [Photo(name, uri, path of the copy)]; RESULT_CANCELED otherwise.
 * Must be declared in the app manifest.
 */
public class EasyPhotosActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode != PICK || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            String name = displayName(uri);
            File dir = new File(getCacheDir(), "easyphotos");
            dir.mkdirs();
            File copy = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) throw new java.io.IOException("cannot open " + uri);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            }
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(name, uri, copy.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String displayName(Uri uri) {
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0).replaceAll("[/\\\\]", "_");
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "picture.jpg" : last.replaceAll("[/\\\\:]", "_");
    }
}
