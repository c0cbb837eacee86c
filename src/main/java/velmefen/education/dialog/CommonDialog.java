/*
 * Generic two-button dialog built from the view_dialog layout, with its title and body set through
 * setTitleText and setContentText. Both buttons dismiss it and then call the SwipeListener: left
 * for cancel and right for confirm.
 */
package velmefen.education.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.BaseDialog;
import app.listener.SwipeListener;

import velmefen.education.R;

public class CommonDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    public SwipeListener listener;

    public CommonDialog(Context context, SwipeListener leftRightInterface) {
        super(context);
        this.listener = leftRightInterface;
    }

    @Override
    public void initView(View view) {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            listener.left();
        } else if (id == R.id.tv_sure) {
            dismiss();
            listener.right();
        }
    }

    /**
     * tv_title is null until the binding runs, so call this only after the dialog's views are
     * bound.
     */
    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    public void setContentText(String content) {
        tv_content.setText(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dialog;
    }

}
