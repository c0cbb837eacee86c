/*
 * Lets the user pick one of five playback speeds (2, 1.5, 1, 0.75 and 0.5) and passes the choice
 * to a ProgressListener. initView colours the view that matches the speed given to the
 * constructor. Each speed tap recolours all five views so that only the tapped one is blue, then
 * reports that view's value. A speed tap does not close the dialog; only the close image calls
 * dismiss here.
 */
package velmefen.education.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.BaseDialog;

import app.listener.ProgressListener;

import velmefen.education.R;

/**
 * 倍速选择弹窗
 */
public class SpeedDialog extends BaseDialog {
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_15)
    TextView tv_15;
    @BindView(R.id.tv_20)
    TextView tv_20;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_7)
    TextView tv_7;
    /**
     * Context kept from the constructor and used for every ContextCompat.getColor lookup below.
     */
    private Context context2;
    /**
     * Filled from the primitive constructor argument, so it is never null when initView unboxes it
     * for the comparisons.
     */
    private Float currentSpeed;
    private ProgressListener speedListener;

    public SpeedDialog(Context context,float doubleSpeed,ProgressListener clickinterface) {
        // The dialog is built with the AlertDialog_AppCompat_Light style instead of the default
        // that BaseDialog's one-argument constructor would use.
        super(context, R.style.AlertDialog_AppCompat_Light);
        this.context2 = context;
        this.speedListener = clickinterface;
        this.currentSpeed = doubleSpeed;
    }

    @Override
    public void initView(View contentView) {

        // These are exact float comparisons against five values, so only those speeds get a
        // highlight. A speed such as 1.25 matches no branch, and all five views keep the colour
        // set in the layout.
        if(currentSpeed==2f){
            tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
            tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
        }else if(currentSpeed==1.5f){
            tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
            tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
        }else if(currentSpeed==1f){
            tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
            tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
        }else if(currentSpeed==0.75f){
            tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
            tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
        }
        else if(currentSpeed==0.5f){
            tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
            tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed;
    }

    /**
     * A single handler covers the five speed views and the close image. A tap on the speed that is
     * already selected still calls the listener, so the same value can be reported twice in a row.
     */
    @OnClick({R.id.tv_20, R.id.tv_15, R.id.tv_10, R.id.tv_7, R.id.tv_5,R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_20:
                // Every view is recoloured on each tap, so the blue highlight moves without any
                // record of which view held it before.
                tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
                tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                // The listener is called after the colours change, and the value is passed as a
                // float through onProgress.
                speedListener.onProgress(2F);
                break;
            case R.id.tv_15:
                tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
                tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                speedListener.onProgress(1.5F);
                break;
            case R.id.tv_10:

                tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
                tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                speedListener.onProgress(1F);
                break;
            case R.id.tv_7:

                tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
                tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                // tv_7 reports 0.75, matching the mapping used in initView.
                speedListener.onProgress(0.75F);
                break;
            case R.id.tv_5:

                tv_20.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_15.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_10.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_7.setTextColor(ContextCompat.getColor(context2, R.color.colorTextPrimary));
                tv_5.setTextColor(ContextCompat.getColor(context2, R.color.colorblue));
                // tv_5 reports 0.5, the slowest choice.
                speedListener.onProgress(0.5F);
                break;
            // Only this view closes the dialog; none of the speed views do.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
