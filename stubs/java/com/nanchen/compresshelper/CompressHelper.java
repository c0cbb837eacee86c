// Stand-in for CompressHelper (com.github.nanchen2251:CompressHelper:1.0.5, obfuscated c.j.a.b_2): not served here;
// only the members this app calls. Re-encodes a picture with Android's Bitmap API.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
    private final Builder builder;

    private CompressHelper(Builder builder) {
        this.builder = builder;
    }

    /** Decodes file and writes it in the asked format and quality as destination/fileName.ext; null if it is no picture. */
    public File compressToFile(File file) {
        // The picture is re-encoded at its full size, while CompressHelper itself first scales it
        // down to fit the builder's maximum width and height; this stub has no such limits and
        // never scales.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return null;
        String name = builder.fileName;
        if (name == null) {
            name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) name = name.substring(0, dot);
        }
        String ext = builder.format == Bitmap.CompressFormat.PNG ? ".png"
                : builder.format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = new File(builder.destination);
        dir.mkdirs();
        File out = new File(dir, name + ext);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(builder.format, builder.quality, os);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {
        private int quality = 80;
        private String fileName;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destination;

        public Builder(Context context) {
            destination = context.getCacheDir().getAbsolutePath();
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destination = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
