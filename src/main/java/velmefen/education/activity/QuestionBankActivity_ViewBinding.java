/*
 * Binds QuestionBankActivity's rv_question_bank recycler view from the layout. unbind clears it,
 * may run only once, and then calls the base unbind.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class QuestionBankActivity_ViewBinding extends BaseActivity_ViewBinding {
    public QuestionBankActivity target;

    public QuestionBankActivity_ViewBinding(QuestionBankActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if rv_question_bank is missing from the layout or is not a RecyclerView.
        target.rv_question_bank = Utils.findRequiredViewAsType(source, R.id.rv_question_bank, "field 'rv_question_bank'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuestionBankActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // This is the only target field this binding set, so it is the only one cleared.
        target.rv_question_bank = null;

        super.unbind();
    }
}
