/*
 * Shows purchasable courses in a two-column grid and opens a product detail screen for a tapped
 * course. onCreate shows a loading state, builds the grid and its adapter over courseList, then
 * requests the list. The callback fills that same list and refreshes the adapter, so
 * initRecyclerView must run before loadCourses. Each cell shows a cover, a name, a lesson summary
 * and prices, and a tap passes the tapped course to ProductDetailActivity as a JSON string.
 */
package velmefen.education.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.EmptyView;
import app.common2.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.ClassBuyModel;
import velmefen.education.model.CoursespricesBean;
import velmefen.education.net.GlobalBeanModel;

public class CourseBuyActivity extends BaseActivity {

    /**
     * Assigned by CourseBuyActivity_ViewBinding's constructor and set back to null by its unbind.
     */
    @BindView(R.id.rv_coure_buy)
    public RecyclerView rv_coure_buy;

    /**
     * Handed to the adapter in initRecyclerView. loadCourses only clears and appends to this list
     * and then calls notifyDataSetChanged; it never assigns a new list.
     */
    public List<CoursespricesBean> courseList = new ArrayList<>();

    public CourseBuyActivity.CourseBuyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_buy);
        resetStatusBar();
        setTitleText("课程购买");

        // The loading state is anchored to ll_container. popupWindow can still be null, so each
        // use of it in this class is guarded.
        showPopupWindow(R.id.ll_container);
        if (popupWindow != null){
            popupWindow.showLoading();
        }
        // The adapter must exist before loadCourses runs, because the callback calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        loadCourses();
    }

    /**
     * Requests the purchasable course list, and both outcomes end the loading state. On success
     * the result is cast to a GlobalBeanModel of ClassBuyModel. A null coursespriceslist leaves
     * the current list untouched; otherwise a pageNum of 1 replaces the list, and any other
     * pageNum appends to it.
     */
    public final void loadCourses() {
        ApiRequests.getClassBuyList(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (popupWindow != null){
                    popupWindow.showContent();
                }
                GlobalBeanModel<ClassBuyModel> cbmodel = (GlobalBeanModel<ClassBuyModel>) result;
                if (cbmodel.data.coursespriceslist != null) {
                    if (pageNum == 1) {
                        getCourseList(CourseBuyActivity.this).clear();
                    }
                }
                if (cbmodel.data.coursespriceslist != null){
                    getCourseList(CourseBuyActivity.this).addAll(cbmodel.data.coursespriceslist);
                    // A full refresh is used because a clear followed by an append can change
                    // every position.
                    getAdapter(CourseBuyActivity.this).notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object error) {
                // On failure courseList stays as it was, so whatever was shown before remains.
                if (popupWindow != null){
                    popupWindow.showContent();
                }
            }
        });
    }

    public final void initRecyclerView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        rv_coure_buy.setLayoutManager(gridLayoutManager);
        adapter = new CourseBuyActivity.CourseBuyAdapter(courseList);
        // The empty view is given to the adapter for the case where courseList has no items.
        adapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无更多课程", R.mipmap.img_empty_data));

        rv_coure_buy.setAdapter(adapter);
    }

    /**
     * Binds one CoursespricesBean per grid cell, using the item_course_buy layout.
     */
    public class CourseBuyAdapter extends BaseQuickAdapter<CoursespricesBean, BaseViewHolder> {

        public CourseBuyAdapter(List<CoursespricesBean> data) {
            super(R.layout.item_course_buy, data);
            // The listener looks up the tapped course by position in the list passed to this
            // constructor, which is courseList.
            setOnItemClickListener((adapter, view, position) -> {
                openProductDetail(data,adapter, view, position);
            });
        }

        private void openProductDetail(List data, BaseQuickAdapter adapter, View view, int position) {
            // The course is serialised with Gson, so ProductDetailActivity.createIntent receives
            // JSON text rather than the bean itself.
            mContext.startActivity(ProductDetailActivity.createIntent(mContext,new Gson().toJson(data.get(position))));
        }

        @Override
        public void convert(BaseViewHolder helper, CoursespricesBean item) {
            ImageLoadUtils.loadTopRoundedImage(activity, helper.getView(R.id.iv_cover), item.cover, DensityUtils.dp2px(activity, 7.0F));
            helper.setText(R.id.tv_title_product, TextUtils.isEmpty(item.name) ? "" : item.name);
            // The lesson line appears only when both count and timelength are non-empty. For
            // example, count 40 and timelength 2 give the fixed prefix, then 40, the middle text,
            // then 2 and the suffix. If either value is missing, the line is empty.
            helper.setText(R.id.tv_desc, (TextUtils.isEmpty(item.count) || TextUtils.isEmpty(item.timelength)) ? "" : "总课时约:" + item.count + "课时 课时时长约:" + item.timelength + "小时");
            helper.setText(R.id.tv_price, TextUtils.isEmpty(item.presentprice) ? "" : item.presentprice);

            helper.setText(R.id.tv_price_original, TextUtils.isEmpty(item.originalprice) ? "" : item.originalprice);
            TextView tv_price_original = helper.getView(R.id.tv_price_original);
            // Strikes through the original price only when it has text.
            if (!TextUtils.isEmpty(item.originalprice)){
                tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * Static accessor that the anonymous callback in loadCourses uses to reach courseList on the
     * given instance.
     */
    public static List getCourseList(CourseBuyActivity instance) {
        return instance.courseList;
    }

    /**
     * Static accessor for the adapter, used by the same callback after it changes the list.
     */
    public static CourseBuyActivity.CourseBuyAdapter getAdapter(CourseBuyActivity instance) {
        return instance.adapter;
    }
}
