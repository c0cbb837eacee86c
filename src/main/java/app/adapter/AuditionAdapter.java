package app.adapter;

import android.widget.ImageView;

import c.d.a.a.a.a_2;
import c.d.a.a.a.b_2;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import java.util.List;

import velmefen.education.activity.CourseDetailActivity;
import velmefen.education.model.AuditionsBean;

public class AuditionAdapter  extends a_2<AuditionsBean, b_2> {

    public AuditionAdapter(List<AuditionsBean> data) {
        super(2131427464, data);
        openCourseDetail(data);
    }

    /**
     * The tap position is read against the list captured here, so the adapter must keep showing
     * that same list or taps open the wrong course.
     */
    private void openCourseDetail(List data) {
        this.W((adapter, view, position) -> this.p.startActivity(CourseDetailActivity.createIntent(p, 1, ((AuditionsBean) data.get(position))._id)));
    }

    @Override
    public void l(b_2 helper, AuditionsBean item) {
        helper.h(2131231478, item.title);
        ImageLoadUtils.loadCroppedRoundedImage(this.p, (ImageView) helper.e(2131231001), item.cover, DensityUtils.dp2px(this.p, 5.0F));


    }


}
