/*
 * Connects banner clicks to a web page. setupBanner installs a BannerClickListener that holds the
 * banner models, and each click reaches onBannerItemClick, which opens the presale chat page
 * through openCustomerService.
 */
package app.common2;

import android.content.Context;
import android.text.TextUtils;

import com.youth.banner.Banner;

import java.util.List;

import velmefen.education.activity.WebActivity;
import velmefen.education.model.HomeDataModel;

/**
 * 轮播图辅助类
 */
public class BannerHelper {


    /**
     * 设置轮播图的点击事件监听。
     */
    public static void setupBanner(
            Context context,
            Banner banner,
            List<HomeDataModel.RotationsBean> bannerModels) {

        banner.setOnBannerListener(new BannerClickListener(bannerModels, context));
    }

    public static void onBannerItemClick(List bannerModels, Context context, int position) {
        // The element at position must be a RotationsBean, or the cast throws ClassCastException;
        // the page opened is the same for every position.
        HomeDataModel.RotationsBean item = (HomeDataModel.RotationsBean) bannerModels.get(position);
        openCustomerService(context);

    }

    public static void openCustomerService(Context context) {
        // Uses the presale address stored by UserManager.saveAppSwitch, and falls back to the
        // fixed chat address when that key is empty.
        context.startActivity(
                WebActivity.createIntent(context, TextUtils.isEmpty(UserManager.getInstance().getPresale())?"https://nhr.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn":UserManager.getInstance().getPresale())
                );
    }
}
