/*
 * Binds and unbinds the introduction fragment's text view. The constructor runs the base binding
 * and then looks up the required view in the source layout. unbind clears that view before running
 * the base unbind.
 */
package velmefen.education.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class TextIntroductionFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TextIntroductionFragment target;

    public TextIntroductionFragment_ViewBinding(TextIntroductionFragment target, View source) {
        super(target, source);
        this.target = target;

        // If no view with this id is in the layout, this throws at bind time instead of leaving
        // the field null.
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    }

    @Override
    public void unbind() {
        TextIntroductionFragment target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_introduce = null;

        super.unbind();
    }
}
