/*
 * Builds the home screen: a banner, a flipping notice bar, and four course or news lists, all
 * filled from one home-data response. initView creates each adapter over a list field. initData
 * fetches the data through ApiRequests and saves a JSON copy under the "homedata" preference key.
 * bindHomeData copies each non-empty section of homeData into those same list objects and notifies
 * the adapters, so initView must run before it. With no network, or when the request fails, the
 * cached copy is bound instead; with no cache, the error view offers a retry that calls initData
 * again.
 */
package velmefen.education.fragment;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import app.adapter.CourseAdapter;
import app.adapter.AuditionAdapter;
import app.adapter.CourseProductAdapter;
import app.common2.ApiRequests;
import app.common2.BannerHelper;
import app.common2.Logger;
import app.common2.NetworkUtil;
import app.common2.SpUtils;
import app.common2.TimeUtil;
import app.common2.UserManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.ChangeSubjectActivity;
import velmefen.education.activity.CourseBuyActivity;
import velmefen.education.activity.ExamNewsActivity;
import velmefen.education.activity.FamousTeacherActivity;
import velmefen.education.activity.FreeDataActivity;
import velmefen.education.activity.MainActivity;
import velmefen.education.activity.MessageDetailActivity;
import velmefen.education.activity.SelectorQuestionTypeActivity;
import velmefen.education.activity.WebActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.model.AuditionsBean;
import velmefen.education.model.CoursespricesBean;
import velmefen.education.model.HomeDataModel;
import velmefen.education.model.NewsBean;
import velmefen.education.net.GlobalBeanModel;
import velmefen.education.utils.GlideImageLoader;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.banner_home)
    public Banner banner_home;
    @BindView(R.id.tv_selector_subject)
    public TextView tv_selector_subject;
    @BindView(R.id.view_flipper)
    public ViewFlipper view_flipper;
    @BindView(R.id.rv_recommen_top)
    public RecyclerView rv_recommen_top;
    @BindView(R.id.rv_hot_recommend)
    public RecyclerView rv_hot_recommend;
    @BindView(R.id.rv_information)
    public RecyclerView rv_information;
    @BindView(R.id.rv_famous_teacher)
    public RecyclerView rv_famous_teacher;
    /**
     * Kept so initView can hand the inflated root to showPopupWindow.
     */
    public View contentView;
    public CourseProductAdapter topCourseAdapter;
    public CourseAdapter hotCourseAdapter;
    public AuditionAdapter famousTeacherAdapter;
    public NewsAdapter newsAdapter;
    /**
     * Holds the last response or the cached copy. bindHomeData reads its data sections and expects
     * both homeData and homeData.data to be set.
     */
    public GlobalBeanModel<HomeDataModel> homeData;
    /**
     * These lists are created once and handed to the adapters, the banner and the flipper.
     * bindHomeData refills them in place with clear and addAll, so those holders keep seeing the
     * current data.
     */
    public List<HomeDataModel.RotationsBean> rotations = new ArrayList<>();
    public List<AuditionsBean> trialCourses = new ArrayList<>();
    public List<NewsBean> examNews = new ArrayList<>();
    /**
     * Holds every course price; hotCourses below holds the same items without the first two.
     */
    public List<CoursespricesBean> coursePrices = new ArrayList<>();
    public List<CoursespricesBean> hotCourses = new ArrayList<>();
    public List<HomeDataModel.NoticesBean> notices = new ArrayList<>();

    @Override
    public View createContentView() {
        contentView = View.inflate(activity, R.layout.fragment_home, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the saved subject name, or empty text when none is stored.
        tv_selector_subject.setText(SpUtils.get("subjectName", "").toString());
        popupWindow.showLoading();
        // With network type -1 the cached JSON is bound at once. The request below is still sent,
        // so a later reply replaces what was bound.
        if (NetworkUtil.getNetworkType(activity)==-1) {
            if (SpUtils.contains("homedata")) {
                homeData = new Gson().fromJson(SpUtils.get("homedata", "").toString(), new TypeToken<GlobalBeanModel<HomeDataModel>>() {
                }.getType());
                bindHomeData();
            } else {
                if (popupWindow != null) {
                    popupWindow.showError();
                }
            }
        }
        ApiRequests.getHomeData(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (popupWindow != null) {
                    popupWindow.showContent();
                }
                homeData = (GlobalBeanModel<HomeDataModel>) data;
                // The cache is written before the isAdded check, so a reply that arrives after the
                // user left still updates the stored copy.
                SpUtils.put("homedata", new Gson().toJson(homeData));
                // The user may have left the screen before the reply came: its views are gone.
                if (!isAdded()) {
                    return;
                }

                bindHomeData();
            }

            @Override
            public void onFailure(Object error) {
                if (!isAdded()) {
                    return;
                }
                // On failure the cached copy is parsed and bound, but only when the popup window
                // exists.
                if (SpUtils.contains("homedata")) {
                    if (popupWindow != null) {
                        popupWindow.showContent();
                        homeData = new Gson().fromJson(SpUtils.get("homedata", "").toString(), new TypeToken<GlobalBeanModel<HomeDataModel>>() {
                        }.getType());
                        bindHomeData();
                    }
                } else {
                    if (popupWindow != null) {
                        popupWindow.showError();
                        // The retry button runs initData again, which shows loading and repeats
                        // the whole load.
                        confirmButton.setOnClickListener(v -> {
                            initData();
                        });
                    }
                }
            }
        });
    }

    /**
     * A section that is null or empty leaves its list and view as they were, so a partial response
     * does not blank content bound earlier.
     */
    public final void bindHomeData() {
        if (homeData.data.rotations != null && homeData.data.rotations.size() > 0) {
            rotations.clear();
            rotations.addAll(homeData.data.rotations);
            initBanner();
        }
        if (homeData.data.notices != null && homeData.data.notices.size() > 0) {
            notices.clear();
            notices.addAll(homeData.data.notices);
            initNoticeFlipper();
        }
        if (homeData.data.trystudys != null && homeData.data.trystudys.size() > 0) {
            trialCourses.clear();
            trialCourses.addAll(homeData.data.trystudys);
            famousTeacherAdapter.notifyDataSetChanged();
        }
        if (homeData.data.examnews != null && homeData.data.examnews.size() > 0) {
            examNews.clear();
            examNews.addAll(homeData.data.examnews);
            newsAdapter.notifyDataSetChanged();
        }
        if (homeData.data.coursesprices != null && homeData.data.coursesprices.size() > 0) {
            coursePrices.clear();
            coursePrices.addAll(homeData.data.coursesprices);
            hotCourses.clear();
            hotCourses.addAll(homeData.data.coursesprices);
            // For example, with five course prices the top grid shows all five and the hot list
            // shows the third to fifth. With two or fewer, the hot list is empty.
            if (hotCourses.size() > 2) {//移除前面两个
                hotCourses.remove(0);
                hotCourses.remove(0);
            } else {
                hotCourses.clear();
            }
            hotCourseAdapter.notifyDataSetChanged();
            topCourseAdapter.notifyDataSetChanged();
        }

        if (popupWindow != null) {
            popupWindow.showContent();
        }
    }

    @Override
    public void initView() {
        super.initView();
        showPopupWindow(contentView, R.id.ll_container);
        // rotations is still empty at this point; bindHomeData calls initBanner again once
        // rotations arrive.
        initBanner();
        MainActivity mainActivity = (MainActivity) getActivity();
        // Trial courses appear in a two-column grid through AuditionAdapter.
        rv_famous_teacher.setLayoutManager(new GridLayoutManager(activity, 2));
        famousTeacherAdapter = new AuditionAdapter(trialCourses);
        rv_famous_teacher.setAdapter(famousTeacherAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Exam news scrolls horizontally.
        rv_information.setLayoutManager(linearLayoutManager);
        newsAdapter = new NewsAdapter(examNews);
        rv_information.setAdapter(newsAdapter);

        rv_hot_recommend.setLayoutManager(new LinearLayoutManager(activity));
        hotCourseAdapter = new CourseAdapter(activity, hotCourses);
        rv_hot_recommend.setAdapter(hotCourseAdapter);

        rv_recommen_top.setLayoutManager(new GridLayoutManager(activity, 2));
        topCourseAdapter = new CourseProductAdapter(activity, coursePrices);
        rv_recommen_top.setAdapter(topCourseAdapter);

        // Builds the flipper from the still-empty notices list; bindHomeData rebuilds it when
        // notices arrive.
        initNoticeFlipper();
    }

    @OnClick({R.id.tv_toolbar_left, R.id.ll_home_video, R.id.ll_message, R.id.ll_free_data, R.id.ll_home_chat, R.id.ll_exam_news, R.id.tv_select_subject, R.id.ll_study_data, R.id.ll_study_subject2, R.id.tv_selector_subject})
    public void onClick(View view) {
        // Some ids share a target: both subject selectors open ChangeSubjectActivity, and
        // ll_study_subject2 and ll_home_video both open CourseBuyActivity.
        switch (view.getId()) {
            case R.id.tv_selector_subject:
            case R.id.tv_select_subject:
                openActivity(activity, ChangeSubjectActivity.class);
                break;
            case R.id.ll_study_subject2:
            case R.id.ll_home_video:
                openActivity(activity, CourseBuyActivity.class );
                break;
            case R.id.ll_message:
                // Opens the question-type screen only when checkLogin returns true; otherwise this
                // click does nothing further here.
                if (UserManager.getInstance().checkLogin()) {
                    openActivity(activity,SelectorQuestionTypeActivity.class);
                }
                break;
            case R.id.ll_home_chat:
                // Uses the user's presale address when one is set, and a fixed chat page
                // otherwise.
                startActivity(WebActivity.createIntent(activity,TextUtils.isEmpty(UserManager.getInstance().getPresale()) ? "https://nhr.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn" : UserManager.getInstance().getPresale()));
                break;
            case R.id.ll_free_data:
                // Both storage permissions are needed. If either is missing, both are requested
                // with code 100, and onRequestPermissionsResult finishes the step.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED&&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openActivity(activity, FreeDataActivity.class);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
                break;
            case R.id.tv_toolbar_left:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.ll_exam_news:
                openActivity(activity, FamousTeacherActivity.class);
                break;
            case R.id.ll_study_data:
                openActivity(activity, ExamNewsActivity.class);
                break;
        }
    }

    /**
     * Returns early while the banner view is unbound. Autoplay is stopped before the new image
     * list is set, and start then shows the current rotations. bindHomeData calls this again each
     * time it receives rotations.
     */
    public final void initBanner() {
        if (banner_home == null) {
            return;
        }
        banner_home.setImageLoader(new GlideImageLoader());
        banner_home.isAutoPlay(true);
        banner_home.setDelayTime(5000);
        banner_home.setIndicatorGravity(BannerConfig.CENTER);
        banner_home.stopAutoPlay();
        banner_home.setImages(rotations);

        // Passes the same rotations list on to BannerHelper along with the banner.
        BannerHelper.setupBanner(activity, banner_home, rotations);

        banner_home.start();
    }

    public final void initNoticeFlipper() {
        // The old notice views are dropped first, so calling this again does not stack duplicates.
        view_flipper.removeAllViews();
        view_flipper.stopFlipping();
        // Adds one child view per notice in list order, so the displayed child index is also the
        // index into notices.
        for (int i = 0; i < notices.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.simple_flipper_item, null);
            TextView title = view.findViewById(R.id.haha1);
            title.setText(notices.get(i).title);
            view_flipper.addView(view);
        }
        view_flipper.startFlipping();
        view_flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("HomeFragment", "onClick: " + view_flipper.getDisplayedChild());
                // Guards the lookup in case the flipper shows a child that has no matching notice.
                if (notices.size() > view_flipper.getDisplayedChild()){
                    startActivity(MessageDetailActivity.createIntent(activity,notices.get(view_flipper.getDisplayedChild()).content));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request that is interrupted can return empty arrays; nothing is done then.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 100) {
            // Both permissions must be granted, as on the click path. Index 0 is expected to be
            // write and index 1 read, matching the request order.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED&&
                    permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openActivity(activity, FreeDataActivity.class);
            } else {
                ToastUtils.show("请开启权限");
            }
        }
    }

    /**
     * Shows exam news cards. Tapping a card that has a jumpurl opens it in WebActivity; tapping
     * one without a jumpurl does nothing.
     */
    public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
        public NewsAdapter(List<NewsBean> data) {
            super(R.layout.item_news_new, data);
            setOnItemClickListener((baseAdapter, view, i) -> openNewsDetail(data,baseAdapter, view, i));
        }

        private void openNewsDetail(List<NewsBean> data,BaseQuickAdapter adapter, View view, int position) {
            if (!TextUtils.isEmpty(data.get(position).jumpurl)){
                mContext.startActivity(WebActivity.createIntent(mContext,data.get(position).jumpurl));
            }
        }

        @Override
        public void convert(BaseViewHolder helper, NewsBean news) {
            TextView textView = helper.getView(R.id.tv_item_news);
            LinearLayout linearLayout = helper.getView(R.id.ll_container_news);
            // A missing category or category name leaves the tag text empty.
            NewsBean.CategorysIdBean categorys_id = news.categorys_id;
            String name =  "";
            if (categorys_id != null && categorys_id.name != null) {
                name = categorys_id.name;
            }
            textView.setText(name);
            try {
                helper.setText(R.id.tv_content_news, news.title);
                // formatMinuteTime can throw ParseException. The title is already set by then, so
                // only the time text is skipped.
                helper.setText(R.id.tv_news_time, TimeUtil.formatMinuteTime(news.createdAt));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Backgrounds cycle every five positions; for example, position 7 gives 7 % 5 = 2 and
            // the third style pair. Every case sets both backgrounds, so a recycled row takes on
            // the style of its new position.
            switch (helper.getLayoutPosition() % 5) {
                case 0:
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_news_bg1));
                    linearLayout.setBackgroundResource(R.mipmap.item_news_bg_new1);
                    break;
                case 1:
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_news_bg2));
                    linearLayout.setBackgroundResource(R.mipmap.item_news_bg_new2);
                    break;
                case 2:
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_news_bg3));
                    linearLayout.setBackgroundResource(R.mipmap.item_news_bg_new3);
                    break;
                case 3:
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_news_bg4));
                    linearLayout.setBackgroundResource(R.mipmap.item_news_bg_new4);
                    break;
                case 4:
                    textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_news_bg_last));
                    linearLayout.setBackgroundResource(R.mipmap.item_news_bg_newlast);
                    break;
            }
        }
    }
}
