/*
 * Banner ImageLoader that draws rounded images. displayImage handles only
 * HomeDataModel.RotationsBean items and loads their imgurl; any other path type leaves the
 * ImageView untouched.
 */
package velmefen.education.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import app.common2.ImageLoadUtils;

import velmefen.education.model.HomeDataModel;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(path instanceof HomeDataModel.RotationsBean){
            ImageLoadUtils.loadRoundedImage(context,imageView,((HomeDataModel.RotationsBean)path).imgurl);
        }
    }
}
