package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.activity.CourseDetailActivity;
import velmefen.education.model.AuditionsBean;

public class AuditionAdapter  extends BaseQuickAdapter<AuditionsBean, BaseViewHolder> {

    public AuditionAdapter(List<AuditionsBean> data) {
        super(2131427464, data);
        openCourseDetail(data);
    }

    /**
     * The tap position is read against the list captured here, so the adapter must keep showing
     * that same list or taps open the wrong course.
     */
    private void openCourseDetail(List data) {
        this.setOnItemClickListener((adapter, view, position) -> this.mContext.startActivity(CourseDetailActivity.createIntent(mContext, 1, ((AuditionsBean) data.get(position))._id)));
    }

    @Override
    public void convert(BaseViewHolder helper, AuditionsBean item) {
        helper.setText(2131231478, item.title);
        ImageLoadUtils.loadCroppedRoundedImage(this.mContext, (ImageView) helper.getView(2131231001), item.cover, DensityUtils.dp2px(this.mContext, 5.0F));


    }


}
