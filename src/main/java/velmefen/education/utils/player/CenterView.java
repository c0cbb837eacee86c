/*
 * Centered overlay for the player that inflates player_center_view_layout into itself and exposes
 * setters for an icon, a go-or-back icon, a main text, a sub text and a progress bar. setTextView
 * and setSubText exclude each other: each shows its own TextView and hides the other. showLoading
 * and showIcon switch in the same way between the icon and the sub text paired with the go-or-back
 * icon. Hiding the view through setVisibility plays a fade-out animation; showing it does not.
 */
package velmefen.education.utils.player;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import velmefen.education.R;

public class CenterView extends LinearLayout {

    public ImageView icon;
    public ImageView goOrBackIcon;
    public TextView text;
    public TextView subText;
    public ProgressBar progressBar;
    public Context context;

    public CenterView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this view as root attaches the layout as its children, so the returned view
     * is this view and the lookups find the inflated widgets. Because the method is final it
     * cannot be overridden, so calling it from the constructor never runs subclass code.
     */
    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.player_center_view_layout, this);
        icon = view.findViewById(R.id.iv_icon);
        text = view.findViewById(R.id.tv_text);
        subText = view.findViewById(R.id.tv_subtext);
        progressBar = view.findViewById(R.id.progress);
        goOrBackIcon = view.findViewById(R.id.iv_go_or_back);
        setGravity(Gravity.CENTER);
    }

    public void setIcon(int resId) {
        if (icon != null) icon.setImageResource(resId);
    }

    public void setGoOrBack(int resId) {
        if (goOrBackIcon != null) goOrBackIcon.setImageResource(resId);
    }

    /**
     * str must be non-null. When it contains a slash, the part before the first slash is white and
     * the slash onward is red_1: "01:20/05:00" gives a white "01:20" and a red "/05:00".
     */
    public void setTextView(String str) {
        if (str.contains("/")) {
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, str.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_1)), str.indexOf("/"), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
        } else {
            if (text != null) text.setText(str);
        }
        subText.setVisibility(GONE);
        text.setVisibility(VISIBLE);
    }

    /**
     * Shows subTitle and proportion joined together, so "A" and "50%" give "A50%". Only the
     * setText call sits under the null check; the color and visibility lines run in every case.
     */
    public void setSubText(String subTitle, String proportion) {

        if (this.subText != null)
            subText.setText(subTitle + proportion);
        subText.setTextColor(ContextCompat.getColor(context, R.color.red_1));
        subText.setVisibility(VISIBLE);
        text.setVisibility(GONE);
    }

    /**
     * percent is measured against the bar's maximum.
     */
    public void setProPercent(int percent) {
        if (progressBar != null)
            progressBar.setProgress(percent);
    }

    public void setProVisibility(int proVisibility) {
        if (progressBar != null)
            progressBar.setVisibility(proVisibility);
    }

    public void showLoading() {
        if (icon != null)
            icon.setVisibility(GONE);
        subText.setVisibility(VISIBLE);
        goOrBackIcon.setVisibility(VISIBLE);
    }

    public void showIcon() {
        if (icon != null)
            icon.setVisibility(VISIBLE);
        subText.setVisibility(GONE);
        goOrBackIcon.setVisibility(GONE);
    }

    /**
     * super runs first so the visibility change always applies; for INVISIBLE or GONE the view
     * then starts anim_fade_out on itself.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);
            startAnimation(fadeOut);
        }
    }
}
