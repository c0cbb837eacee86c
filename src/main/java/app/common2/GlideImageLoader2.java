/*
 * Image engine for the EasyPhotos picker, backed by Glide and reached through one lazily created
 * shared instance. Each load method starts a Glide request for a Uri and puts the result into an
 * ImageView. Photos and animated GIFs get a cross-fade, while loadGifAsBitmap shows a still
 * bitmap. getCacheBitmap instead decodes the image to a Bitmap synchronously.
 */
package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.concurrent.ExecutionException;

public class GlideImageLoader2 implements ImageEngine {
    public static GlideImageLoader2 instance = null;

    /**
     * Creates the instance on first use; the lock is taken only while the field is still null, and
     * the second check stops two threads from both creating one.
     */
    public static GlideImageLoader2 getInstance() {
        if (null == instance) {
            synchronized (GlideImageLoader2.class) {
                if (null == instance) {
                    instance = new GlideImageLoader2();
                }
            }
        }
        return instance;
    }

    public void loadPhoto(Context activity, Uri uri, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(activity).load(uri);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(imageView);
    }

    public void loadGifAsBitmap(Context activity, Uri gifUri, ImageView imageView) {
        RequestBuilder<Bitmap> asBitmap = Glide.with(activity).asBitmap();
        asBitmap.load(gifUri);
        asBitmap.into(imageView);
    }

    public void loadGif(Context activity, Uri gifUri, ImageView imageView) {
        RequestBuilder<GifDrawable> gifOption = Glide.with(activity).asGif();
        gifOption.load(gifUri);
        gifOption.transition(DrawableTransitionOptions.withCrossFade());
        gifOption.into(imageView);
    }

    /**
     * Blocks the calling thread until Glide decodes the image at width by height pixels, so it
     * must run off the main thread; interruption or a failed load surfaces as the declared
     * exceptions.
     */
    public Bitmap getCacheBitmap(Context activity, Uri gifUri, int width, int height) throws InterruptedException, ExecutionException {
        RequestBuilder<Bitmap> asBitmap = Glide.with(activity).asBitmap();
        asBitmap.load(gifUri);
        return asBitmap.submit(width, height).get();
    }
}
