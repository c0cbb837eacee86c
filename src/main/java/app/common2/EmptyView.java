/*
 * Builds placeholder views for empty, offline and actionable states. Each method inflates one of
 * three layouts, writes the tip text and, when a nonzero drawable id is given, replaces the image.
 * The caller attaches the returned view; nothing is added to the activity here.
 */
package app.common2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velmefen.education.R;

/**
 * 数据为空时显示 空白页面
 */
public class EmptyView {
    public static View createEmptyView(Activity activity, String tipContent, int resId) {
        // The layout is inflated with a null parent, so its root layout parameters are dropped and
        // the caller's container decides the size.
        View layout_empty = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null);
        TextView tv_tip = layout_empty.findViewById(R.id.tv_tip);
        tv_tip.setText(tipContent);
        ImageView iv_img = layout_empty.findViewById(R.id.iv_img);
        // A resId of 0 keeps whatever image the layout itself declares.
        if (resId != 0)
            iv_img.setImageResource(resId);
        return layout_empty;
    }

    public static View createNoNetworkView(Activity activity, String tipContent, int resId) {
        View layout_empty = LayoutInflater.from(activity).inflate(R.layout.layout_no_network, null);
        TextView tv_tip = layout_empty.findViewById(R.id.tv_tip);
        tv_tip.setText(tipContent);
        ImageView iv_img = layout_empty.findViewById(R.id.iv_img);
        if (resId != 0)
            iv_img.setImageResource(resId);
        return layout_empty;
    }

    public static View createEmptyViewWithAction(Activity activity, String tipContent, int resId, View.OnClickListener listener) {
        View layout_empty = LayoutInflater.from(activity).inflate(R.layout.layout_with_action, null);
        TextView tv_action = layout_empty.findViewById(R.id.tv_action);
        // In this variant the tip text goes into the action view, the same view that gets the
        // click listener below; a null listener leaves it with no click handler.
        tv_action.setText(tipContent);
        ImageView iv_img = layout_empty.findViewById(R.id.iv_empty);
        if (resId != 0)
            iv_img.setImageResource(resId);
        if (listener != null) {
            layout_empty.findViewById(R.id.tv_action).setOnClickListener(listener);
        }
        return layout_empty;
    }
}
