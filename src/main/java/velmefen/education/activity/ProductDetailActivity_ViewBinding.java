/*
 * Binds ProductDetailActivity's recycler view, and routes clicks on tv_buy and tv_chat to
 * target.onClick through debouncing listeners. unbind clears the field and detaches both
 * listeners, and may run only once.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ProductDetailActivity target;

    /**
     * detailView holds the tv_buy view and chatView holds tv_chat. Both are kept only so that
     * unbind can remove their listeners.
     */
    public View detailView;
    public View chatView;

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rv_hot_detial = Utils.findRequiredViewAsType(source, R.id.rv_hot_detial, "field 'rv_hot_detial'", RecyclerView.class);
        // findRequiredView throws if tv_buy is absent from the layout. The same variable is reused
        // for tv_chat below.
        View view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
        detailView = view;
        // Both listeners call the same onClick, which tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared by the first.
        ProductDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.rv_hot_detial = null;

        // Removing the listeners drops their references to the activity.
        detailView.setOnClickListener(null);
        detailView = null;
        chatView.setOnClickListener(null);
        chatView = null;

        super.unbind();
    }
}
