package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import c.c.a.c_2;

import java.util.concurrent.ExecutionException;

public class GlideImageLoader2 implements c.g.a.c.a_2 {
    /**
     * Public and mutable, so any caller can replace the shared instance.
     */
    public static GlideImageLoader2 instance = null;

    public static GlideImageLoader2 getInstance() {
        // The outer check skips the lock once the instance exists. The inner check under the lock
        // keeps two racing threads from creating two instances.
        if (null == instance) {
            synchronized (GlideImageLoader2.class) {
                if (null == instance) {
                    instance = new GlideImageLoader2();
                }
            }
        }
        return instance;
    }

    public void e(Context activity, Uri uri, ImageView imageView) {
        c.c.a.f_2<Drawable> format2 = c_2.t(activity).q(uri);
        format2.u(c.c.a.k.m.e.c_2.i());
        format2.k(imageView);
    }

    public void d(Context activity, Uri gifUri, ImageView imageView) {
        c.c.a.f_2<Bitmap> asBitmap = c_2.t(activity).k();
        asBitmap.m(gifUri);
        asBitmap.k(imageView);
    }

    public void c(Context activity, Uri gifUri, ImageView imageView) {
        c.c.a.f_2<c.c.a.k.m.g.c_2> gifOption = c_2.t(activity).m();
        gifOption.m(gifUri);
        gifOption.u(c.c.a.k.m.e.c_2.i());
        gifOption.k(imageView);
    }

    /**
     * The checked exceptions come from get() and pass straight to the caller.
     */
    public Bitmap a(Context activity, Uri gifUri, int width, int height) throws InterruptedException, ExecutionException {
        c.c.a.f_2<Bitmap> asBitmap = c_2.t(activity).k();
        asBitmap.m(gifUri);
        return asBitmap.s(width, height).get();
    }
}
