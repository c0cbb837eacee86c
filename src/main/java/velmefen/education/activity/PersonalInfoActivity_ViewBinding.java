/*
 * Connects PersonalInfoActivity to its layout. It fills the avatar, nickname and phone fields, and
 * routes clicks on the avatar and on tv_sure to target.onClick through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching both listeners, then calls the base
 * unbind.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PersonalInfoActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners later.
     */
    public View avatarView;
    public View examInfoView;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.iv_heaer, "field 'iv_heaer' and method 'onClick'");
        target.iv_heaer = Utils.castView(view, R.id.iv_heaer, "field 'iv_heaer'", ImageView.class);
        avatarView = view;
        // The debouncing listener filters rapid repeat taps before handing the click to the
        // activity's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        examInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once. A second call throws because target is already null.
        PersonalInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so every later call hits the exception above.
        this.target = null;

        target.iv_heaer = null;
        target.et_nick_name = null;
        target.tv_phone = null;

        // Detaching the listeners drops their references to the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        examInfoView.setOnClickListener(null);
        examInfoView = null;

        super.unbind();
    }
}
