/*
 * Shows one article's HTML in a WebView above a paged list of its comments, with a box for posting
 * a new one. newIntent supplies the article id and HTML as extras. onCreate builds the list, asks
 * for the first comment page and then loads the HTML. The comments list is shared by the adapter,
 * the page loader and the poster, and the inherited pageNum is shared by the loader and load-more.
 * A load-more raises pageNum before fetching and a failed fetch lowers it again. A posted comment
 * is put at the top of the list locally instead of being fetched again.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common2.ApiRequests;
import app.common2.EmptyView;
import app.common2.ImageLoadUtils;
import app.common2.KeyboardHeightProvider;
import app.common2.NetworkUtil;
import app.common2.UserManager;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.CommentModel;
import velmefen.education.net.GlobalBeanModel;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.et_comment)
    public EditText et_comment;

    @BindView(R.id.rv_comment)
    public RecyclerView rv_comment;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smart_refresh;

    @BindView(R.id.webView)
    public WebView webView;
    /**
     * Renders the same comments list object it is given, so any change to comments appears once
     * notifyDataSetChanged is called.
     */
    public CommentAdapter commentAdapter;

    /**
     * Both extras are needed. onCreate calls replace on "content" without a null check, so a
     * missing content throws NullPointerException. The articleId is sent with every comment fetch
     * and post.
     */
    public static Intent newIntent(Context context, String articleId, String content) {
        return new Intent(context, ArticleDetailActivity.class)
                .putExtra("articleId", articleId)
                .putExtra("content", content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        resetStatusBar();
        setTitleText("文章正文");
        KeyboardHeightProvider.create(activity);
        // setupViews runs first because it creates commentAdapter, which the callback of
        // loadComments notifies when the response arrives.
        setupViews();
        loadComments();
        WebSettings webSettings = webView.getSettings();
        //单列布局，以适应手机屏幕的大小。可取的值：SINGLE_COLUMN NORMAL
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持屏幕缩放
        webSettings.setBuiltInZoomControls(true);
        //支持缩放
        webSettings.setSupportZoom(true);

        // Every "<img" tag gets an inline style with max-width:100%, so wide images shrink to the
        // WebView width instead of forcing a horizontal scroll.
        String htmlData = getIntent().getStringExtra("content").replace("<img", "<img style=\"display:        ;max-width:100%;\"");
        // With a null base URL, the HTML is loaded as in-memory data decoded as UTF-8.
        webView.loadDataWithBaseURL(null,htmlData,"text/html", "utf-8",null);
    }

    /**
     * Holds the fetched pages in server order, plus any comments posted from this screen at index
     * 0.
     */
    public List<CommentModel.DailynewsdiscussesBean> comments = new ArrayList<>();

    /**
     * Fetches page pageNum of the comments. Page 1 replaces the list and later pages append to it.
     * A null list in the response changes nothing. A failed later page ends the load-more and is
     * asked for again on the next one.
     */
    public final void loadComments() {
        ApiRequests.getComments(getIntent().getStringExtra("articleId"), pageNum, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                GlobalBeanModel<CommentModel> commentModel = (GlobalBeanModel<CommentModel>) object;
                if (commentModel.data.dailyinfosdiscusslist != null) {
                    // Page 1 clears the list first, so a first load replaces old rows instead of
                    // duplicating them.
                    if (pageNum == 1) {
                        comments.clear();
                    }
                    // smart_refresh is null once the view binding has been unbound, so a response
                    // that arrives after that leaves the list untouched.
                    if (smart_refresh != null) {
                        smart_refresh.finishLoadMore(true);
                        comments.addAll(commentModel.data.dailyinfosdiscusslist);
                        commentAdapter.notifyDataSetChanged();
                        // Example: with pageNum 2 and pageSize 20, a list of 37 gives 40 > 37, so
                        // the last page came back short and finishLoadMoreWithNoMoreData() runs. Comments posted locally also
                        // count in comments.size().
                        if (pageNum * pageSize > comments.size()) {
                            smart_refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Object reason) {
                // A failed first page changes nothing, and the adapter's empty view stays on
                // screen.
                if (pageNum > 1) {
                    pageNum--;
                    smart_refresh.finishLoadMore(false);
                }
            }
        });
    }


    /**
     * Pull-to-refresh is turned off, so new pages come only from load-more at the bottom. An empty
     * comments list shows the no-network view.
     */
    public final void setupViews() {
        rv_comment.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new CommentAdapter(comments);
        commentAdapter.setEmptyView(EmptyView.createNoNetworkView(activity,"",0));
        rv_comment.setAdapter(commentAdapter);
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        // A load-more passes through handleLoadMore into loadNextPage.
        smart_refresh.setOnLoadMoreListener(refreshLayout -> handleLoadMore(refreshLayout));
    }

    /**
     * pageNum advances before the request is sent; loadComments rolls it back if the request
     * fails. The refreshLayout argument is not read.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        pageNum++;
        loadComments();
    }

    @OnClick({R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // When checkLogin returns false, nothing is posted.
                if (UserManager.getInstance().checkLogin()) {
                    submitComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trimming is used only to reject blank input. The untrimmed text is what gets posted.
     */
    public final void submitComment() {
        if (TextUtils.isEmpty(et_comment.getText().toString().trim())) {
            com.hjq.toast.ToastUtils.show("请输入评论内容");
            return;
        }
        ApiRequests.postComment(getIntent().getStringExtra("articleId"), et_comment.getText().toString(), new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The local row takes its text from the field as it is when the response arrives,
                // and the current user's nickname and avatar come from UserManager. Nothing is
                // read back from the server.
                CommentModel.DailynewsdiscussesBean commentModel = new CommentModel.DailynewsdiscussesBean();
                commentModel.content = et_comment.getText().toString();
                commentModel.users_id = new CommentModel.DailynewsdiscussesBean.UsersIdBean();
                commentModel.users_id.nickname = UserManager.getInstance().getNickname();
                commentModel.users_id.headimg = UserManager.getInstance().getAvatarUrl();
                comments.add(0, commentModel);
                commentAdapter.notifyDataSetChanged();
                // The field is cleared only after the local row has copied its text.
                et_comment.getText().clear();
                NetworkUtil.hideKeyboard(activity);
            }

            @Override
            public void onFailure(Object reason) {
            }
        });
    }

    /**
     * The load-more listener calls this; it simply forwards to loadNextPage.
     */
    public void handleLoadMore(RefreshLayout refreshLayout) {
        loadNextPage(refreshLayout);
    }

    public class CommentAdapter extends BaseQuickAdapter<CommentModel.DailynewsdiscussesBean, BaseViewHolder> {

        public CommentAdapter(List<CommentModel.DailynewsdiscussesBean> data) {
            super(R.layout.item_comment, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CommentModel.DailynewsdiscussesBean item) {
            helper.setText(R.id.tv_content, item.content);
            // A missing users_id or nickname shows an empty name instead of throwing.
            helper.setText(R.id.tv_name, item.users_id!=null&&item.users_id.nickname!=null ? item.users_id.nickname : "");
            ImageView img_head = helper.getView(R.id.img_head);
            // A missing users_id or an empty headimg passes an empty string to the image loader.
            ImageLoadUtils.loadPlaceholderImage(img_head, item.users_id!=null&&!TextUtils.isEmpty(item.users_id.headimg) ? item.users_id.headimg : "");
        }
    }
}
