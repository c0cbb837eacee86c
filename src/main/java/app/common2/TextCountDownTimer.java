/*
 * Turns a TextView into a resend countdown. While the timer ticks, the view ignores taps and shows
 * the remaining seconds; when it finishes, the view becomes clickable again and shows a retry
 * label. Type 2 changes only the text colour, while any other type also swaps the background
 * drawable.
 */
package app.common2;

import androidx.core.content.ContextCompat;

import android.os.CountDownTimer;
import android.widget.TextView;

import velmefen.education.R;
import velmefen.education.base.MyApplication;

/**
 * 用于倒计时的计时器
 */
public class TextCountDownTimer extends CountDownTimer {
    public int type;
    public TextView textView;
    public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int type) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.type = type;
    }

    @Override
    public void onFinish() {
        // Restores the clickability that every onTick turned off, so the view can be tapped again.
        textView.setClickable(true);
        textView.setText("重新获取");
        textView.setTextSize(14);
        if (type == 2) {
            textView.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.red_get_code));
        } else {
            textView.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.white));
            textView.setBackgroundResource(R.drawable.bg_get_code);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is turned off on every tick, so taps are ignored until onFinish turns it
        // back on.
        textView.setClickable(false);
        textView.setTextSize(14);
        // Integer division floors the seconds, so 59999 ms left shows 59s.
        textView.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        if (type == 2) {
            textView.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_count_down));
        } else {
            textView.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.gray_count_down));
            textView.setBackgroundResource(R.drawable.bg_get_code_gray);

        }
    }
}
