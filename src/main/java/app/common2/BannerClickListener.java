/*
 * Passes a banner click on to BannerHelper.onBannerItemClick, together with the list and context
 * captured at construction and the clicked position.
 */
package app.common2;

import android.content.Context;

import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 轮播图点击事件监听器
 */
public final class BannerClickListener implements OnBannerListener {

    public final List list;
    public final Context context;

    public BannerClickListener(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public final void OnBannerClick(int position) {
        BannerHelper.onBannerItemClick(list, context, position);
    }
}
