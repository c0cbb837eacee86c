package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import c.d.a.a.a.a_2;
import c.d.a.a.a.b_2;

import com.google.gson.Gson;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.activity.ProductDetailActivity;
import velmefen.education.model.CoursespricesBean;

public class CourseProductAdapter extends a_2<CoursespricesBean, b_2> {
    public Context context;


    public CourseProductAdapter(Context mContext, List<CoursespricesBean> data) {
        super(2131427495, data);
        context = mContext;
        // The tapped item is turned into JSON with Gson, so the detail screen receives the whole
        // bean as one string rather than an id.
        this.W((adapter, view, position) -> mContext.startActivity(ProductDetailActivity.createIntent(mContext, new Gson().toJson(data.get(position)))));
    }


    @Override
    public void l(b_2 helper, CoursespricesBean item) {
        ImageLoadUtils.loadCenterCroppedImage(context, (ImageView) helper.e(2131231042), item.cover, DensityUtils.dp2px(context, 5.0F));
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
