/*
 * Binds PreviewPDFActivity's PDF view and checks that the rl_container layout exists. unbind
 * clears the PDF field, and it may run only once before delegating to the base binding.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.wdeo3601.pdfview.PDFView;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class PreviewPDFActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PreviewPDFActivity target;

    public PreviewPDFActivity_ViewBinding(PreviewPDFActivity target, View source) {
        super(target, source);
        this.target = target;
        // only checks that the container view is present
        LinearLayout container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", LinearLayout.class);
        target.pdf_view = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdf_view'", PDFView.class);
    }

    @Override
    public void unbind() {
        PreviewPDFActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // pdf_view is the only target field this binding assigned, so it is the only one cleared.
        target.pdf_view = null;

        super.unbind();
    }
}
