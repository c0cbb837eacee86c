/*
 * Shows course price entries as product tiles, at most two of them, each with a center-cropped
 * cover. Tapping a tile serialises that whole entry to JSON with Gson and passes the string to the
 * product detail screen.
 */
package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.ProductDetailActivity;
import velmefen.education.model.CoursespricesBean;

public class CourseProductAdapter extends BaseQuickAdapter<CoursespricesBean, BaseViewHolder> {
    public Context context;


    public CourseProductAdapter(Context mContext, List<CoursespricesBean> data) {
        super(R.layout.item_recommend_top, data);
        context = mContext;
        // The click handler uses the constructor's Context and list directly. The tapped position
        // picks the entry from that list before it is converted to JSON.
        this.setOnItemClickListener((adapter, view, position) -> mContext.startActivity(ProductDetailActivity.createIntent(mContext, new Gson().toJson(data.get(position)))));
    }


    @Override
    public void convert(BaseViewHolder helper, CoursespricesBean item) {
        ImageLoadUtils.loadCenterCroppedImage(context, helper.getView(R.id.iv_product), item.cover, DensityUtils.dp2px(context, 5.0F));
    }

    @Override
    public int getItemCount() {
        // Caps the rows at two. With five entries only the first two are bound, one entry gives
        // one row, and an empty list gives none.
        return Math.min(super.getItemCount(), 2);
    }
}
