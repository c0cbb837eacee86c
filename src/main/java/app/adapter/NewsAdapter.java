package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.activity.WebActivity;
import velmefen.education.model.NewsBean;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    public NewsAdapter(List<NewsBean> data) {
        super(2131427471, data);
        openNewsLink(data);
    }

    /**
     * Positions are read against the list captured here, so it must stay the list the adapter
     * shows.
     */
    private void openNewsLink(List data) {
        this.setOnItemClickListener((adapter, view, position) -> {
            // TextUtils.isEmpty is true for null and for empty, so taps on items without a jumpurl
            // do nothing.
            if (!TextUtils.isEmpty(((NewsBean) data.get(position)).jumpurl)) {
                this.mContext.startActivity(WebActivity.createIntent(mContext, ((NewsBean) data.get(position)).jumpurl));
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(2131231594, item.title);
        helper.setText(2131231489, item.categorys_id.introduce);
        ImageLoadUtils.loadCenterCroppedImage(this.mContext, (ImageView) helper.getView(2131230992), item.cover, DensityUtils.dp2px(this.mContext, 5.0F));


    }


}
