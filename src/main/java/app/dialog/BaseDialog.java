/*
 * Base for dialogs that draw their own content. onCreate makes the status bar translucent and the
 * window background transparent, then inflates the subclass's layout. It binds ButterKnife fields
 * to that layout and only then calls initView. Subclasses supply getLayoutId and initView, and the
 * one-argument constructor uses the MyDialog theme.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import velmefen.education.R;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 状态栏透明显示
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The layout is inflated with a null parent, so the root view's own layout parameters are
        // dropped and setContentView applies default ones.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        // Binding happens before initView, so fields bound in subclasses are already set when
        // initView runs.
        ButterKnife.bind(this, view);
        initView(view);
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);


}
