/*
 * Static helpers that load an image path into an ImageView through Glide, each with its own
 * RequestOptions. The options are plain, a placeholder with centerInside, or rounded corners
 * through RoundedCornersTransformation, optionally with centerCrop. Some requests are bound to the
 * application context and others to the view's context. Glide ties a request's lifetime to the
 * context it is given, so loads bound to the application context are not cancelled when an
 * activity stops.
 */
package app.common2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.image.transform.RoundedCornersTransformation;

import velmefen.education.R;
import velmefen.education.base.MyApplication;

public class ImageLoadUtils {

    /**
     * 用于加载网络图片.
     */
    public static void loadImage(ImageView iv, String path) {
        // The context check only controls this early exit; the load below is tied to the
        // application context, not the view's.
        if (iv.getContext() == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        RequestBuilder<Drawable> drawable = Glide.with(MyApplication.appContext).load(path);
        drawable.apply(options);
        drawable.into(iv);
    }

    public static void loadPlaceholderImage(ImageView iv, String path) {
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.default_icon)
                        .centerInside();
        // Shows default_icon while loading; centerInside scales the image down to fit inside the
        // view without cropping.
        RequestBuilder<Drawable> drawable = Glide.with(iv.getContext()).load(path);
        drawable.apply(options);
        drawable.into(iv);
    }

    public static void loadRoundedImage(Context context, ImageView iv, String path) {
        if (iv.getContext() == null) {
            return;
        }
        // The corner radius is fixed at 13 dp and converted to pixels: at density 2.0 that is
        // (int)(13 × 2 + 0.5) = 26 px.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DensityUtils.dp2px(context, 13.0F));
        transformation.setCorners(true, true, true, true);
        RequestOptions options = new RequestOptions().transform(transformation);
        RequestBuilder<Drawable> drawable = Glide.with(iv.getContext()).load(path);
        drawable.apply(options);
        drawable.into(iv);
    }

    public static void loadCroppedRoundedImage(Context context, ImageView iv, String path, int radius) {
        // Unlike loadRoundedImage, radius is passed on without any dp conversion.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, radius);
        transformation.setCorners(true, true, true, true);
        RequestOptions options = new RequestOptions().centerCrop().transform(transformation);
        RequestBuilder<Drawable> drawable = Glide.with(MyApplication.appContext).load(path);
        drawable.apply(options);
        drawable.into(iv);
    }

    /**
     * Builds the same request as loadCroppedRoundedImage.
     */
    public static void loadCenterCroppedImage(Context context, ImageView iv, String path, int radius) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, radius);
        transformation.setCorners(true, true, true, true);
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .transform(transformation);
        RequestBuilder<Drawable> drawable = Glide.with(MyApplication.appContext).load(path);
        drawable.apply(options);
        drawable.into(iv);
    }

    public static void loadTopRoundedImage(Context context, ImageView iv, String path, int radius) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, radius);
        // Only the first two corner flags are set, unlike the all-true calls in the other methods.
        transformation.setCorners(true, true, false, false);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(transformation);
        RequestBuilder<Drawable> drawable = Glide.with(MyApplication.appContext).load(path);
        drawable.apply(options);
        drawable.into(iv);
    }

}
