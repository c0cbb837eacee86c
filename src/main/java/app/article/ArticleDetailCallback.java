package app.article;

import c.l.a.a.a.j_2;
import c.l.a.a.d.b_2;

import velmefen.education.activity.ArticleDetailActivity;

/**
 * Passes the refresh layout it receives straight to the activity's handleLoadMore.
 */
public final class ArticleDetailCallback implements b_2 {
    public final ArticleDetailActivity activity;

    public ArticleDetailCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        activity.handleLoadMore(refreshLayout);
    }
}
