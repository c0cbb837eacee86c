/*
 * Shows exam news as a paged vertical list. onCreate shows the loading state, builds the adapter
 * over newsList and requests the first page. When the list is scrolled to its end, the adapter's
 * load-more listener calls loadMore, which advances the inherited pageNum and reuses loadNews.
 * Each response edits newsList in place and then notifies the adapter. initRecyclerView must run
 * before loadNews, because both callbacks call methods on newsAdapter.
 */
package velmefen.education.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.adapter.NewsAdapter;
import app.common2.ApiRequests;
import app.common2.EmptyView;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.MoreExamNewsModel;
import velmefen.education.model.NewsBean;
import velmefen.education.net.GlobalBeanModel;

public class ExamNewsActivity extends BaseActivity {
    @BindView(R.id.rv_exam)
    public RecyclerView rv_exam;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and never replaced.
     */
    public List<NewsBean> newsList = new ArrayList<>();
    public NewsAdapter newsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_news);
        resetStatusBar();
        initStatus();
        setTitleText("考试资讯");

        showPopupWindow(R.id.statePageView);
        if (popupWindow != null) {
            popupWindow.showLoading();
        }
        initRecyclerView();
        loadNews();
    }

    public final void loadNews() {
        ApiRequests.getMoreExamNews(pageNum, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (popupWindow != null) {
                    popupWindow.showContent();
                }
                // Clears the adapter's loading-footer state before the rows change, so a later
                // scroll to the end can ask for the next page.
                newsAdapter.loadMoreComplete();
                GlobalBeanModel<MoreExamNewsModel> examNews = (GlobalBeanModel<MoreExamNewsModel>) result;
                // Page 1 replaces the rows instead of appending to them, so a first load never
                // keeps older rows.
                if (pageNum == 1) {
                    newsList.clear();
                }
                if (examNews.data != null &&
                        examNews.data.examnewslist != null &&
                        examNews.data.examnewslist.size() > 0
                ) {
                    newsList.addAll(examNews.data.examnewslist);
                }
                // fewer items than a full set of pages of 10: nothing more to load
                if (pageNum * 10 > newsList.size()) {
                    newsAdapter.loadMoreEnd();
                }
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object msg) {
                if (popupWindow != null) {
                    popupWindow.showContent();
                }
                // A failed later page is asked for again: the page goes back and the list footer
                // offers a retry.
                if (pageNum > 1) {
                    pageNum--;
                    newsAdapter.loadMoreFail();
                }
            }
        });
    }
    public final void initRecyclerView() {
        rv_exam.setLayoutManager(new LinearLayoutManager(activity));
        newsAdapter = new NewsAdapter(newsList);
        // The adapter shows this view while newsList is empty, for example when page 1 returns no
        // items.
        newsAdapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无更多资讯", 0));
        rv_exam.setAdapter(newsAdapter);
        newsAdapter.setOnLoadMoreListener(() -> loadMore(), rv_exam);

    }
    /**
     * The page is raised before fetching, so the request asks for the next page; a failure lowers
     * it again.
     */
    private void loadMore() {
        pageNum++;
        loadNews();
    }
}
