/*
 * Lists news items with a title, the category's introduce text and a center-cropped cover. A
 * tapped item opens its jump URL in the in-app web screen. Items that have no URL ignore the tap.
 */
package app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.WebActivity;
import velmefen.education.model.NewsBean;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_information_exam, data);
        openNewsLink(data);
    }

    private void openNewsLink(List<NewsBean> data) {
        this.setOnItemClickListener((adapter, view, position) -> {
            // TextUtils.isEmpty is true for both null and "", so in either case the tap does
            // nothing instead of starting the web screen with no address.
            if (!TextUtils.isEmpty(data.get(position).jumpurl)) {
                this.mContext.startActivity(WebActivity.createIntent(mContext, data.get(position).jumpurl));
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title_text, item.title);
        // The text is read through the nested category object, so every bound item needs a
        // non-null categorys_id.
        helper.setText(R.id.tv_item_news, item.categorys_id.introduce);
        ImageLoadUtils.loadCenterCroppedImage(this.mContext, helper.getView(R.id.iv_cover), item.cover, DensityUtils.dp2px(this.mContext, 5.0F));


    }


}
