/*
 * Shows a two-button confirmation dialog built from the dialog_tip layout, with the message and
 * both button labels supplied by the caller. Either button dismisses the dialog and then calls the
 * matching TipDialogListener method.
 */
package app.common2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import velmefen.education.R;

/**
 * 自定义的提示框
 */
public class TipDialog {


    public interface TipDialogListener {

        void onLeftClick();

        void onRightClick();
    }

    /**
     * 显示提示弹出框。
     */
    public static void showTipDialog(
            Context ctx,   // 传入进来显示弹出框的Context
            String message,  // 传入要显示的提示信息
            String leftText,
            String rightText,
            final TipDialogListener listener
    ) {
        final Dialog dialog = new Dialog(ctx);
        View dialog_tip = LayoutInflater.from(ctx).inflate(R.layout.dialog_tip, null);
        TextView tv_tip_message = dialog_tip.findViewById(R.id.tv_tip_message);
        tv_tip_message.setText(message);

        TextView tv_left_text = dialog_tip.findViewById(R.id.tv_left_text);
        tv_left_text.setText(leftText);
        tv_left_text.setOnClickListener(v -> {
            // Dismissing first means the dialog is gone before the callback runs. listener must be
            // non-null, because both handlers call it directly.
            dialog.dismiss();
            listener.onLeftClick();
        });

        TextView tv_right_text = dialog_tip.findViewById(R.id.tv_right_text);
        tv_right_text.setText(rightText);
        tv_right_text.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onRightClick();

        });
        dialog.setContentView(dialog_tip);
        dialog.show();
    }
}
