package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import c.d.a.a.a.a_2;
import c.d.a.a.a.b_2;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.activity.WebActivity;
import velmefen.education.model.NewsBean;

public class NewsAdapter extends a_2<NewsBean, b_2> {


    public NewsAdapter(List<NewsBean> data) {
        super(2131427471, data);
        openNewsLink(data);
    }

    /**
     * Positions are read against the list captured here, so it must stay the list the adapter
     * shows.
     */
    private void openNewsLink(List data) {
        this.W((adapter, view, position) -> {
            // TextUtils.isEmpty is true for null and for empty, so taps on items without a jumpurl
            // do nothing.
            if (!TextUtils.isEmpty(((NewsBean) data.get(position)).jumpurl)) {
                this.p.startActivity(WebActivity.createIntent(p, ((NewsBean) data.get(position)).jumpurl));
            }
        });
    }

    @Override
    public void l(b_2 helper, NewsBean item) {
        helper.h(2131231594, item.title);
        helper.h(2131231489, item.categorys_id.introduce);
        ImageLoadUtils.loadCenterCroppedImage(this.p, (ImageView) helper.e(2131230992), item.cover, DensityUtils.dp2px(this.p, 5.0F));


    }


}
