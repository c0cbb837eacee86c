/*
 * Binds each CoursespricesBean to one item_course_buy row: a cover with rounded top corners, the
 * name, a lesson-count line, and the current and original prices. The click listener set in the
 * constructor turns the tapped bean into a JSON string with Gson. It hands that string to
 * ProductDetailActivity.createIntent, so the detail screen gets the whole bean rather than a key
 * to look it up.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.ProductDetailActivity;
import velmefen.education.model.CoursespricesBean;

/**
 * Course products with cover, name, lessons and prices (the rows of CourseBuyActivity). A tap
 * opens the product detail with the tapped bean as JSON.
 */
public class CourseAdapter extends BaseQuickAdapter<CoursespricesBean, BaseViewHolder> {
    public Context context;

    public CourseAdapter(Context mContext, List<CoursespricesBean> data) {
        super(R.layout.item_course_buy, data);
        context = mContext;
        // The bean is looked up by position in the list given to the constructor, then serialized
        // at tap time, so the JSON holds the bean's fields as they are at the moment of the tap.
        setOnItemClickListener((adapter, view, position) -> mContext.startActivity(ProductDetailActivity.createIntent(mContext, new Gson().toJson(data.get(position)))));
    }

    @Override
    public void convert(BaseViewHolder helper, CoursespricesBean item) {
        ImageLoadUtils.loadTopRoundedImage(context, helper.getView(R.id.iv_cover), item.cover, DensityUtils.dp2px(context, 7.0F));
        helper.setText(R.id.tv_title_product, TextUtils.isEmpty(item.name) ? "" : item.name);
        // Both count and timelength must be non-empty or the line is blank; count "24" with
        // timelength "1.5" shows 总课时约:24课时 课时时长约:1.5小时.
        helper.setText(R.id.tv_desc, (TextUtils.isEmpty(item.count) || TextUtils.isEmpty(item.timelength)) ? "" : "总课时约:" + item.count + "课时 课时时长约:" + item.timelength + "小时");
        helper.setText(R.id.tv_price, TextUtils.isEmpty(item.presentprice) ? "" : item.presentprice);
        helper.setText(R.id.tv_price_original, TextUtils.isEmpty(item.originalprice) ? "" : item.originalprice);
        TextView tv_price_original = helper.getView(R.id.tv_price_original);
        // Strike-through is only applied when there is an original price to show beside the
        // current one.
        if (!TextUtils.isEmpty(item.originalprice)) {
            tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
