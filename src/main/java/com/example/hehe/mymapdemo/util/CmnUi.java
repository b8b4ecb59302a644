/*
 * Builds styled Android dialogs for loading, confirmation, text input, update and leave-type
 * choice, each inflated from its own layout and created with the customdialog style. The loading
 * builders return only a dialog with a spinning image. The interactive builders report button
 * presses to the caller's Handler as a Message whose what field is 17 for confirm and 18 for
 * cancel, or ASK_FOR_LEAVE_TYPE for a type choice. Most of those messages carry the dialog in obj,
 * so the handler can close or reuse it. No builder shows its dialog; the caller must call show,
 * and only the cancelable loading dialogs react to the back key.
 */
package com.example.hehe.mymapdemo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hehe.mymapdemo.R;

/**
 * Stateless holder of static factory methods; nothing is cached, so each call inflates a new view
 * tree and creates a new Dialog that the caller owns.
 */
public class CmnUi {
    /**
     * 点击的时候取消的加载提示
     */
    public static Dialog createCanelableProgressDialog(Context context, String msg) {
        // Passing true lets the back key close the dialog; no callback is attached, so the caller
        // learns of that only through listeners it adds itself.
        return createProgressDialog(context, msg, true);
    }

    /**
     * 点击的时候不能取消的加载提示
     */
    public static Dialog createUnCanelableProgressDialog(Context context, String msg) {
        return createProgressDialog(context, msg, false);
    }

    /**
     * Shared body of the two message-taking loading factories; cansel goes straight to
     * setCancelable. The rotation is started on the image before the Dialog even exists, so it is
     * already running when the caller shows it.
     */
    private static Dialog createProgressDialog(Context context, String msg, boolean cansel) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's XML layout parameters are not applied;
        // setContentView below supplies them instead.
        View v = inflater.inflate(R.layout.dialog_loading_withmsg, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_withmsg_layout);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.dialog_loading_withmsg_image);
        TextView tipTextView = (TextView) v.findViewById(R.id.dialog_loading_withmsg_text);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(cansel);// 是否可以用“返回键”取消
        // Fills the dialog window, unlike the message-less variant below, which wraps its content.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        return loadingDialog;

    }


    /**
     * 点击的时候取消的加载提示
     */
    public static Dialog createCanelableProgressDialog(Context context) {
        return createProgressDialog(context, true);
    }

    /**
     * 点击的时候不能取消的加载提示
     */
    public static Dialog createUnCanelableProgressDialog(Context context) {
        return createProgressDialog(context, false);
    }

    /**
     * Same flow as the message version but with the message-less layout and no text to set; the
     * content is sized to wrap the spinner rather than fill the window.
     */
    private static Dialog createProgressDialog(Context context, boolean cansel) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading_withoutmsg, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_withoutmsg_layout);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.dialog_loading_withoutmsg_image);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        Dialog loadingDialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(cansel);// 是否可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

        return loadingDialog;

    }

    /**
     * Single-button tip: pressing OK queues what=17 with the dialog in obj, then hides it. The
     * dialog is hidden, not dismissed, so the handler may still dismiss it or show it again.
     */
    public static Dialog createNormalTipDialog(Context context, final Handler handlerFinal, String msg) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_normal_tip,
                null);
        TextView textView = (TextView) layout.findViewById(R.id.dialog_normal_tip_textview);
        textView.setText(msg);
        Button button = (Button) layout.findViewById(R.id.dialog_normal_tip_ok_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message ms = new Message();
                // 17 is a raw number here, not a named constant, so the receiving handler must
                // switch on the same literal.
                ms.what = 17;
                ms.obj = dialog;
                // sendMessage only queues the message; when the handler's looper is this UI
                // thread, its code runs after this click returns, by which time hide below has
                // already run.
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        dialog.setCancelable(false);// 不可以用“返回键”取消

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

    /**
     * Two-button question: cancel sends what=18 and OK sends what=17, both with the dialog in obj
     * and both hiding it, so the handler tells the answers apart only by what.
     */
    public static Dialog createNormalAskDialog(Context context, final Handler handlerFinal, String msg) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_normal_ask,
                null);
        TextView textView = (TextView) layout.findViewById(R.id.dialog_normal_studentlist);
        textView.setText(msg);
        Button cancel = (Button) layout.findViewById(R.id.dialog_normal_ask_cancle_button);
        Button ok = (Button) layout.findViewById(R.id.dialog_normal_ask_ok_button);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message ms = new Message();
                ms.what = 18;
                ms.obj = dialog;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message ms = new Message();
                ms.what = 17;
                ms.obj = dialog;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        dialog.setCancelable(false);// 不可以用“返回键”取消

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

    /**
     * Input dialog: msg labels the field and hint fills the empty EditText. Cancel sends what=18.
     * OK sends what=17 with the typed text in the message's Bundle and the caller's type in arg1,
     * so one handler can serve several edit dialogs. For example, a call with type 3 that the user
     * confirms after typing abc yields what=17, arg1=3 and the Bundle string abc.
     */
    public static Dialog createNormalEditDialog(Context context, final Handler handlerFinal,
                                                String msg, String hint, int type) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_normal_edit,
                null);
        TextView tips_text_view = (TextView) layout.findViewById(R.id.dialog_phone_ask_hint);
        tips_text_view.setText(msg);//修改什么
        final EditText contenttext = (EditText) layout.findViewById(R.id.dialog_phone_ask_hint_content);
        contenttext.setHint(hint);
        TextView cancel = (TextView) layout.findViewById(R.id.dialog_phone_ask_cancel);
        TextView ok = (TextView) layout.findViewById(R.id.dialog_phone_ask_ok);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message ms = new Message();
                ms.what = 18;
                ms.obj = dialog;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Read at click time, so it holds whatever is typed then, possibly an empty
                // string; no trimming or check is done.
                String editText = contenttext.getText().toString();
                Message ms = new Message();
                ms.what = 17;
                ms.obj = dialog;
                ms.arg1 = type;
                Bundle bundle = new Bundle();
                // The receiving handler must read the text back with this exact key.
                bundle.putString("com.tutor.objecttran.ser", editText);
                ms.setData(bundle);
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        dialog.setCancelable(false);// 不可以用“返回键”取消

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

    /**
     * Question dialog whose OK message carries msg1 itself in obj instead of the dialog, so the
     * handler gets the shown text but no dialog reference; the dialog hides itself on both
     * buttons. Cancel still sends the dialog with what=18.
     */
    public static Dialog createNormalAskDialog2(Context context, final Handler handlerFinal
            , final String msg1) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_phone_ask,
                null);
        TextView hint = (TextView) layout.findViewById(R.id.dialog_phone_ask_hint_content);
        hint.setText(msg1);
        TextView cancel = (TextView) layout.findViewById(R.id.dialog_phone_ask_cancel);
        TextView ok = (TextView) layout.findViewById(R.id.dialog_phone_ask_ok);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message ms = new Message();
                ms.what = 18;
                ms.obj = dialog;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message ms = new Message();
                ms.what = 17;
                // Here obj is a String, so a handler shared with the other factories must check
                // the type of obj before casting it for what=17.
                ms.obj = msg1;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        dialog.setCancelable(false);// 不可以用“返回键”取消

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

    /**
     * Update prompt: cancel sends what=18 and hides the dialog, but OK leaves it open, reveals the
     * progress bar and sends what=17 with the dialog, so closing it after the work is up to the
     * handler.
     */
    public static Dialog createUpdateDia(Context context, final Handler handlerFinal
            , String msg) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_updata_ask,
                null);
        TextView hint = (TextView) layout.findViewById(R.id.dialog_phone_ask_hint_content);
        hint.setText(msg);
        TextView cancel = (TextView) layout.findViewById(R.id.dialog_phone_ask_cancel);
        TextView ok = (TextView) layout.findViewById(R.id.dialog_phone_ask_ok);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progressbarss);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message ms = new Message();
                ms.what = 18;
                ms.obj = dialog;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message ms = new Message();
                ms.what = 17;
                ms.obj = dialog;
                // Made visible before the message is queued, so the bar already shows while the
                // handler works.
                progressBar.setVisibility(View.VISIBLE);
                handlerFinal.sendMessage(ms);

            }
        });
        dialog.setCancelable(false);// 不可以用“返回键”取消

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

    /**
     * Leave-type picker: type preselects one of three options, and each option click recolors all
     * three and sends ASK_FOR_LEAVE_TYPE with an Integer code in obj. Option clicks leave the
     * dialog open, so the user may change the choice several times and the handler gets one
     * message per click. Only the close image sends what=18 and hides the dialog.
     */
    public static Dialog createAskforLeaveType(Context context, final Handler handlerFinal, String type) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_choose_ask_type,
                null);
        final TextView other = (TextView) layout.findViewById(R.id.dia_choose_ask_type_other);
        final TextView ills = (TextView) layout.findViewById(R.id.dia_choose_ask_type_ill);
        final TextView thing = (TextView) layout.findViewById(R.id.dia_choose_ask_type_thing);
        ImageView cancel = (ImageView) layout.findViewById(R.id.dia_choose_ask_type_cancel);
        // A String switch throws NullPointerException for a null type; a value matching none of
        // the three labels leaves every option in its layout default look.
        switch (type) {
            // Each case, like each click listener below, sets all three text colors and all three
            // backgrounds, so exactly one option shows the chosen style.
            case "事假":
                thing.setTextColor(Color.WHITE);
                ills.setTextColor(0xFF333333);
                other.setTextColor(0xFF333333);
                other.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                ills.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                thing.setBackgroundResource(R.drawable.bg_ask_type_choosed);
                break;
            case "病假":
                ills.setTextColor(Color.WHITE);
                other.setTextColor(0xFF333333);
                thing.setTextColor(0xFF333333);
                other.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                ills.setBackgroundResource(R.drawable.bg_ask_type_choosed);
                thing.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                break;
            case "其他":
                other.setTextColor(Color.WHITE);
                ills.setTextColor(0xFF333333);
                thing.setTextColor(0xFF333333);
                other.setBackgroundResource(R.drawable.bg_ask_type_choosed);
                ills.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                thing.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                break;
        }

        other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                other.setTextColor(Color.WHITE);
                ills.setTextColor(0xFF333333);
                thing.setTextColor(0xFF333333);
                other.setBackgroundResource(R.drawable.bg_ask_type_choosed);
                ills.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                thing.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                Message ms = new Message();
                ms.what = Constant.ASK_FOR_LEAVE_TYPE;
                // Codes are 0 for other, 1 for thing and 2 for ills; the int is autoboxed to
                // Integer in obj.
                ms.obj = 0;
                handlerFinal.sendMessage(ms);
            }
        });
        ills.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ills.setTextColor(Color.WHITE);
                other.setTextColor(0xFF333333);
                thing.setTextColor(0xFF333333);
                other.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                ills.setBackgroundResource(R.drawable.bg_ask_type_choosed);
                thing.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                Message ms = new Message();
                ms.what = Constant.ASK_FOR_LEAVE_TYPE;
                ms.obj = 2;
                handlerFinal.sendMessage(ms);
            }
        });
        thing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thing.setTextColor(Color.WHITE);
                ills.setTextColor(0xFF333333);
                other.setTextColor(0xFF333333);
                other.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                ills.setBackgroundResource(R.drawable.bg_ask_type_notchoosed);
                thing.setBackgroundResource(R.drawable.bg_ask_type_choosed);
                Message ms = new Message();
                ms.what = Constant.ASK_FOR_LEAVE_TYPE;
                ms.obj = 1;
                handlerFinal.sendMessage(ms);
            }
        });
        // The only control in this dialog that hides it.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message ms = new Message();
                ms.what = 18;
                ms.obj = dialog;
                handlerFinal.sendMessage(ms);
                dialog.hide();
            }
        });

        dialog.setCancelable(false);// 不可以用“返回键”取消

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

}
