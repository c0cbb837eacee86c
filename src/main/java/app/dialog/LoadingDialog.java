/*
 * Loading dialog whose theme is chosen by the caller. It shows the raw loading resource, loaded
 * with Glide, in a window with a transparent status bar. initView runs from BaseDialog.onCreate
 * after the layout is inflated and bound.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import velmefen.education.R;

public class LoadingDialog extends BaseDialog {
    public Context loadingContext;
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        loadingContext =context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_loading_dialog;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        // setStatusBarColor only applies when the window draws the system bar backgrounds, which
        // is why this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ImageView iv_loading= findViewById(R.id.iv_loading);
        // Glide gets the context stored by this subclass, which is the same one BaseDialog keeps.
        com.bumptech.glide.Glide.with(loadingContext)
                .load(R.raw.loading)
                .into(iv_loading);
    }
}
