/*
 * Shows one course product passed in as JSON. createIntent puts the JSON string into the
 * "CoursespricesBean" extra, and onCreate parses it with Gson into coursesBean, then wraps it in a
 * one-element list. loadDetails renders the bean's detail image URLs in a RecyclerView under a
 * header showing the name, lesson count, duration and prices. The buy and chat buttons both check
 * login first. Buy forwards the same bean as JSON to SureBuyActivity, and chat opens a web page.
 * Each detail image is sized from its bitmap's aspect ratio.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.DensityUtils;
import app.common2.UserManager;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.CoursespricesBean;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.rv_hot_detial)
    public RecyclerView rv_hot_detial;

    /**
     * Holds at most the single parsed bean, and loadDetails reads only index 0.
     */
    public List<CoursespricesBean> courseList = new ArrayList<>();
    public CoursespricesBean coursesBean;

    public static Intent createIntent(Context mContext, String data) {
        return new Intent(mContext, ProductDetailActivity.class).putExtra("CoursespricesBean", data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_detail);
        resetStatusBar();
        hideTitleBar();
        // Gson yields null for a null extra. In that case onCreate returns before loadDetails, and
        // the list is never set up.
        coursesBean = new Gson().fromJson(getIntent().getStringExtra("CoursespricesBean"),
                new TypeToken<CoursespricesBean>() {
                }.getType());
        Log.d("ProductDetailActivity", "onCreate:getIntent " + getIntent().getStringExtra("CoursespricesBean"));
        if (coursesBean != null) {
            courseList.add(coursesBean);
        } else {
            return;
        }
        loadDetails();
    }

    public final void loadDetails() {
        if (courseList != null && courseList.size() > 0) {
            rv_hot_detial.setLayoutManager(new LinearLayoutManager(activity));
            // detail is the list of image URLs, one row per URL. It must be non-null, since its
            // size is logged on the next line.
            List<String> listImg = courseList.get(0).detail;
            Log.d("ProductDetailActivity", "initView: size" + courseList.get(0).detail.size() + "/" + listImg.size());
            HotDetailAdapter hotDetailAdapter = new HotDetailAdapter(listImg);

            View headerView = View.inflate(activity,R.layout.item_product_header, null);
            TextView tv_title_detial = headerView.findViewById(R.id.tv_title_detial);
            TextView tv_class_time = headerView.findViewById(R.id.tv_class_time);
            TextView tv_price_present = headerView.findViewById(R.id.tv_price_present);
            TextView tv_price_original = headerView.findViewById(R.id.tv_price_original);

            tv_title_detial.setText(coursesBean.name);
            // Builds the header text from count and timelength. For example, count 20 and
            // timelength 15 put 20 before 课时 and 15 before 小时.
            tv_class_time.setText("总课时约:" + coursesBean.count + "课时 总时长约:" + coursesBean.timelength + "小时");

            tv_price_present.setText(coursesBean.presentprice);
            tv_price_original.setText(coursesBean.originalprice);
            // ORs the strike-through flag into the existing paint flags, so the original price
            // shows crossed out without losing the other flags.
            tv_price_original.getPaint().setFlags(tv_price_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //向Adapter中添加头部view
            hotDetailAdapter.addHeaderView(headerView);


            // The header is attached before the adapter is set, so it appears as the first row
            // above the images.
            rv_hot_detial.setAdapter(hotDetailAdapter);
            hotDetailAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_buy, R.id.tv_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                if (UserManager.getInstance().checkLogin()) {
                    startActivity(SureBuyActivity.newIntent(activity, new Gson().toJson(coursesBean)));
                }
                break;
            case R.id.tv_chat:
                if (UserManager.getInstance().checkLogin()) {
                    // Uses the user's presale chat address when it is set, and otherwise a fixed
                    // chat page.
                    startActivity(WebActivity.createIntent(activity, TextUtils.isEmpty(UserManager.getInstance().getPresale()) ?
                            "https://chat.example/LR/Chatpre.aspx?id=CHAT_SERVICE_ID&lng=cn" : UserManager.getInstance().getPresale()));
                }
                break;

        }

    }

    /**
     * Each item is an image URL. convert loads it through Glide and resizes the row's ImageView to
     * fit the bitmap.
     */
    public class HotDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HotDetailAdapter(List<String> data) {
            super(R.layout.item_courseware_detail, data);
            Log.d(BaseQuickAdapter.TAG, "HotDetailAdapter: " + data.size());
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            Log.d(BaseQuickAdapter.TAG, "convert: 1111111");
            final ImageView iv_hot_detail = helper.getView(R.id.iv_hot_detail);

            // Loading as a bitmap into a custom target gives access to the pixel size before
            // display, which the resize below needs.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
            requestBuilder.load(item);
            requestBuilder.into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition glideAnimation) {
                    setImageResource((Bitmap) resource);
                }

                /**
                 * 设置图片
                 */
                public void setImageResource(Bitmap bm) {
                    // This cast requires item_courseware_detail to place the ImageView directly
                    // inside a LinearLayout.
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) iv_hot_detail.getLayoutParams();

                    int width = bm.getWidth();
                    int height = bm.getHeight();


                    // The width is the value of DensityUtils.getScreenSize(1) minus 10dp, and the
                    // height keeps the bitmap's ratio. For example, if that value is 1080 and 10dp
                    // is 30px, the width is 1050. A 1000x500 bitmap gives a ratio of 2.0 and a
                    // height of 525.
                    double ratio = ((double) width / (double) height);
                    lp.width = DensityUtils.getScreenSize(1) - DensityUtils.dp2px(activity, 10);
                    lp.height = (int) (lp.width / ratio);


                    iv_hot_detail.setLayoutParams(lp);

                    iv_hot_detail.setImageBitmap(bm);
                }
            });
        }
    }


}
