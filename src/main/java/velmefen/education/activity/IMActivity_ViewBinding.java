/*
 * Connects IMActivity to its layout by filling the three view fields and sending taps on the send
 * and image buttons to onClick through debouncing listeners. unbind undoes these steps by clearing
 * the fields and listeners, and a second call throws.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class IMActivity_ViewBinding extends BaseActivity_ViewBinding {
    public IMActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    public View sendView;
    public View imgView;

    public IMActivity_ViewBinding(final IMActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.et_im = Utils.findRequiredViewAsType(source, R.id.et_im, "field 'et_im'", EditText.class);
        target.rv_im = Utils.findRequiredViewAsType(source, R.id.rv_im, "field 'rv_im'", RecyclerView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        // findRequiredView fails when the id is missing from the layout, naming the bound method
        // in its error.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_img, "method 'onClick'");
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IMActivity target = this.target;
        // target is cleared right after this check, so a second unbind always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_im = null;
        target.rv_im = null;
        target.smart_refresh = null;

        sendView.setOnClickListener(null);
        sendView = null;
        imgView.setOnClickListener(null);
        imgView = null;

        super.unbind();
    }
}
