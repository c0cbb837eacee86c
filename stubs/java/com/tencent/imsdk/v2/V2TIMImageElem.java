// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2): the IM server can't be had here, so this is a small in-memory IM; only the members this app calls.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A picture from a local file. With no server to upload to, its URL is the file path. The list
 * holds the original (type 0) and the thumbnail (type 1): the same file, its size scaled so the
 * shorter side is at most 198 px.
 */
public class V2TIMImageElem {
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int w = Math.max(o.outWidth, 0), h = Math.max(o.outHeight, 0);
        double scale = Math.min(1, 198.0 / Math.max(1, Math.min(w, h)));
        String uuid = UUID.randomUUID().toString();
        int size = (int) new File(path).length();
        imageList.add(new V2TIMImage(uuid, 0, size, w, h, path));
        imageList.add(new V2TIMImage(uuid + "_1", 1, size, (int) (w * scale), (int) (h * scale), path));
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String uuid;
        private final int type;
        private final int size;
        private final int width;
        private final int height;
        private final String url;

        V2TIMImage(String uuid, int type, int size, int width, int height, String url) {
            this.uuid = uuid;
            this.type = type;
            this.size = size;
            this.width = width;
            this.height = height;
            this.url = url;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }
    }
}
