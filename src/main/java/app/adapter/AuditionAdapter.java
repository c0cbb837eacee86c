/*
 * Binds audition entries to the famous-teacher row layout. Each row shows the entry's title and
 * its cover, loaded through the cropped-rounded image helper with a 5 dp value. Tapping a row
 * opens the course detail screen for that entry's _id.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.CourseDetailActivity;
import velmefen.education.model.AuditionsBean;

public class AuditionAdapter  extends BaseQuickAdapter<AuditionsBean, BaseViewHolder> {

    public AuditionAdapter(List<AuditionsBean> data) {
        super(R.layout.item_famous_teacher, data);
        openCourseDetail(data);
    }

    private void openCourseDetail(List<AuditionsBean> data) {
        // The position indexes the list passed to the constructor. The constant 1 goes into the
        // intent unchanged, next to the tapped entry's id.
        this.setOnItemClickListener((adapter, view, position) -> this.mContext.startActivity(CourseDetailActivity.createIntent(mContext, 1, data.get(position)._id)));
    }

    @Override
    public void convert(BaseViewHolder helper, AuditionsBean item) {
        helper.setText(R.id.tv_famous_title, item.title);
        // The 5 dp value is converted to pixels for the current screen density before it reaches
        // the image loader.
        ImageLoadUtils.loadCroppedRoundedImage(this.mContext, helper.getView(R.id.iv_famous_teacher), item.cover, DensityUtils.dp2px(this.mContext, 5.0F));


    }


}
