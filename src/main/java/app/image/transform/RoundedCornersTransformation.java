/*
 * Crops a bitmap to the target's aspect ratio around its center and paints it with rounded
 * corners, as a Glide bitmap transformation. The constructor takes Glide's bitmap pool. setCorners
 * chooses which corners stay rounded before transform runs. All four flags start false, so every
 * corner is squared off until setCorners turns some on. transform finds the largest crop of the
 * source with the target's width-to-height ratio, scales the radius to that crop, then paints the
 * source through a shader onto a pooled or new ARGB_8888 bitmap.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Supplies the output bitmap in transform and receives it back through the returned resource.
     */
    public BitmapPool bitmapPool;
    public float radius;
    public boolean roundLeftTop;
    public boolean roundRightTop;
    public boolean roundLeftBottom;
    public boolean roundRightBottom;

    /**
     * 指定要圆角的位置:左上、右上、左下、右下
     *
     * @param leftTop 左上
     * @param rightTop 右上
     * @param leftBottom 左下
     * @param rightBottom 右下
     */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.roundLeftTop = leftTop;
        this.roundRightTop = rightTop;
        this.roundLeftBottom = leftBottom;
        this.roundRightBottom = rightBottom;
    }

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width;
        int height;

        /**
         * 按传入的宽高比例截取图片，避免图片拉伸的问题
         */
        if (outWidth > outHeight){
            // Wide target: keep the full source width and derive the height from the target ratio.
            // Example: a 200x100 target and a 400x300 source give nh 0.5 and a 400x200 crop. With
            // a 400x150 source the height of 200 overflows, so the inverse ratio 2 is applied to
            // the full height, giving 300x150.
            float nh = (float) outHeight / outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * nh);
            if (height > source.getHeight()) {
                nh = (float) outWidth / outHeight;
                height = source.getHeight();
                width = (int) (source.getHeight() * nh);
            }
        } else if (outWidth < outHeight) {
            // A tall target mirrors the wide case: full source height first, and if the width then
            // exceeds the source, full width with the height from the inverse ratio.
            float nw = (float) outWidth / outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * nw);
            if (width > source.getWidth()) {
                nw = (float) outHeight / outWidth;
                width = source.getWidth();
                height = (int) (source.getWidth() * nw);
            }
        } else {
            // A square target takes the source's shorter side as its side.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        //按截取后的高度缩放圆角半径
        float radius = this.radius * (float) height / outHeight;

        // The radius just above is scaled by crop height over target height. For example, radius
        // 10 with a 200-pixel crop for a 100-pixel target becomes 20. The pool is tried first, and
        // a new bitmap is made only when the pool yields null.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These are half the trimmed width and height, and the shader is shifted back by them so
        // the crop comes from the source's center. Example: a 400-wide source cropped to 300 gives
        // lp 50, so crop column 0 shows source column 50.
        int lp = (source.getWidth() - width) / 2;
        int tp = (source.getHeight() - height) / 2;
        if (lp != 0 || tp != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-lp, -tp);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each corner not chosen for rounding is repainted as a radius-sized square from the same
        // shader, covering the rounded arc with the image's own pixels.
        if (!roundLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!roundRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!roundLeftBottom) {
            canvas.drawRect(0, canvas.getHeight()- radius, radius, canvas.getHeight(), paint);
        }
        if (!roundRightBottom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the result so that releasing the resource can return the bitmap to the pool.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
