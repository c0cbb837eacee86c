/*
 * Shows a paged list of news items, fetched through ApiRequests, and opens an article screen when
 * a row is tapped. The field page is shared by load-more, refresh and the request callbacks:
 * onLoadMore raises it, a failure can lower it, and a value of 1 makes a success replace the list.
 * Pages are treated as holding 10 items, so a total below page × 10 ends load-more. Each
 * first-page response is saved as JSON under the key "information", and that copy is shown when
 * the device is offline or the first page fails to load.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;
import app.common2.NetworkUtil;
import app.common2.SpUtils;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.ArticleDetailActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.model.DailynewsBean;
import velmefen.education.model.InformationModel;
import velmefen.education.net.GlobalBeanModel;

/**
 * 新闻资讯界面
 */
public class InformationFragment extends BaseFragment {
    @BindView(R.id.rv_information)
    public RecyclerView rv_information;

    public View contentView;
    /**
     * The list the adapter is built on, so clearing or adding to it and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    public List<DailynewsBean> dailyNews = new ArrayList<>();
    /**
     * The last page asked for. Each new fragment starts at 1, and refresh() resets it to 1.
     */
    public int page = 1;
    public InformationAdapter adapter;

    @Override
    public View createContentView() {
        // Kept in a field because showPopupWindow needs this root view when initView runs.
        contentView = View.inflate(activity, R.layout.fragment_information, null);
        return contentView;
    }

    @Override
    public void initView() {
        super.initView();
        rv_information.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InformationAdapter(dailyNews);
        rv_information.setAdapter(adapter);
        // Load-more is attached to the same RecyclerView, and it fires onLoadMore when the user
        // scrolls near the end.
        adapter.setOnLoadMoreListener(() -> onLoadMore(), rv_information);
        showPopupWindow(contentView, R.id.rv_information);
        if (popupWindow != null) {
            popupWindow.showLoading();
        }
        // Offline: fall back to the cached first page
        if (NetworkUtil.getNetworkType(activity) == -1) {
            if (SpUtils.contains("information")) {
                popupWindow.showContent();
                GlobalBeanModel<InformationModel> informationModel = new Gson().fromJson(SpUtils.get("information", "").toString(), new TypeToken<GlobalBeanModel<InformationModel>>() {
                }.getType());
                dailyNews.clear();
                dailyNews.addAll(informationModel.data.dailyinfoslist);
                // Marking the load as failed stops the load-more spinner; the check below can then
                // end paging. For example, a cached page of 7 items at page 1 gives 10 > 7, so
                // paging ends.
                adapter.loadMoreFail();
                if (page * 10 > dailyNews.size()) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
            } else {
                if (popupWindow != null) {
                    popupWindow.showError();
                }
            }
        }

    }

    private void onLoadMore() {
        // Offline, the page is not raised, so the request below asks for the same page again.
        if (NetworkUtil.getNetworkType(activity) != -1) {
            page++;
        }
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The callback below runs once the request for the current page finishes, whether it
        // succeeded or failed.
        ApiRequests.getInformationList(page, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (popupWindow != null) {
                    popupWindow.showContent();
                }
                GlobalBeanModel<InformationModel> informationModel = (GlobalBeanModel<InformationModel>) data;
                // A response with no list returns early and leaves both the shown items and the
                // cache unchanged.
                if (informationModel.data.dailyinfoslist == null) {
                    return;
                }
                // Page 1 replaces what is shown; any later page is appended after it.
                if (page == 1) {
                    dailyNews.clear();
                }
                dailyNews.addAll(informationModel.data.dailyinfoslist);
                adapter.loadMoreComplete();
                // Example: at page 2 with 17 items, 20 > 17, so there is no further page to load.
                if (page * 10 > dailyNews.size()) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                // Only first-page responses are cached, so the cache always holds a single page.
                if (page == 1) {
                    SpUtils.put("information", new Gson().toJson(informationModel));
                }
            }

            @Override
            public void onFailure(Object data) {
                // A first page that fails while a cached copy exists shows that copy, and the
                // return skips the error handling below.
                if (SpUtils.contains("information") && page == 1) {
                    if (popupWindow != null) {
                        popupWindow.showContent();
                        GlobalBeanModel<InformationModel> informationModel = new Gson().fromJson(SpUtils.get("information", "").toString(), new TypeToken<GlobalBeanModel<InformationModel>>() {
                        }.getType());
                        dailyNews.clear();
                        dailyNews.addAll(informationModel.data.dailyinfoslist);
                        adapter.loadMoreFail();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                // With nothing on screen, the error view is shown and its confirm button retries
                // the same page.
                if (dailyNews.size() == 0) {
                    if (popupWindow != null) {
                        popupWindow.showError();
                        confirmButton.setOnClickListener(this::onRetry);
                    }
                } else {
                    // A page past the items shown was not added: the next load asks for it again.
                    if ((page - 1) * 10 >= dailyNews.size()) {
                        // Example: a failed request for page 3 with 20 items shown gives (3 − 1) ×
                        // 10 = 20 ≥ 20, so page drops back to 2.
                        page--;
                    }
                    adapter.loadMoreFail();
                }
            }

            private void onRetry(View view) {
                initData();
            }

        });
    }

    /**
     * Builds one row per news item and opens its article on tap; it takes its data from dailyNews.
     */
    public class InformationAdapter extends BaseQuickAdapter<DailynewsBean, BaseViewHolder> {
        public InformationAdapter(List<DailynewsBean> data) {
            super(R.layout.item_information, data);
            setOnItemClickListener((adapter, view, position) -> onItemClick(data, adapter, view, position));
        }

        private void onItemClick(List<DailynewsBean> data, BaseQuickAdapter adapter, View view, int position) {
            // The article screen receives the item's _id and content.
            startActivity(ArticleDetailActivity.newIntent(activity, data.get(position)._id, data.get(position).content));
            int length = data.get(position).content.length();
        }

        @Override
        public void convert(BaseViewHolder helper, DailynewsBean item) {
            helper.setText(R.id.tv_name, item.author);
            helper.setText(R.id.tv_content, item.title);
            ImageLoadUtils.loadPlaceholderImage(helper.getView(R.id.iv_icon), item.headimg);
            // Uses the first cover image, or an empty string when there is none, with a 5 dp
            // corner radius converted to pixels.
            ImageLoadUtils.loadCenterCroppedImage(mContext, helper.getView(R.id.iv_cover), item.cover.size() > 0 ? item.cover.get(0) : "", DensityUtils.dp2px(mContext, 5.0F));
        }
    }

    /**
     * Resetting to page 1 makes onSuccess clear the list and rewrite the cache.
     */
    public void refresh() {
        page = 1;
        initData();
    }

}
