/*
 * Forwards SmartRefresh load-more events to the article detail activity's handleLoadMore, passing
 * the same RefreshLayout through.
 */
package app.article;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import velmefen.education.activity.ArticleDetailActivity;

public final class ArticleDetailCallback implements OnLoadMoreListener {
    public final ArticleDetailActivity activity;

    public ArticleDetailCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        activity.handleLoadMore(refreshLayout);
    }
}
