/*
 * Centred, non-cancelable tip dialog for an update flow, with a title, a message, a hidden result
 * line, a completion icon and one button. onStart binds the widgets and wires the button. After
 * that, the caller drives the dialog through updateTitle, updateContent, showResult and the two
 * showCompleted methods, which rely on the views onStart has bound. The button dismisses the
 * dialog and reports a code chosen by its current label, so changing the label also changes what
 * the listener receives.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorralix.hcz.sensortools.R;

public class UpdateTipDialog extends Dialog {

    /**
     * okText replaces the button label only when it is non-empty; otherwise the layout's label
     * stays.
     */
    String tipTitle, okText,tipContent;
    Context mContext;
    OneClickListener oneClickListener;
    private TextView tipTitleTv, tipContentTv, tipResultTv, okBtn;
    private ImageView completed;

    public UpdateTipDialog(Context context, String tipTitle, String tipContent, String ok) {
        super(context);
        this.mContext = context;
        this.tipTitle = tipTitle;
        this.tipContent = tipContent;
        this.okText = ok;
    }
    public OneClickListener getOneClickListener() {
        return oneClickListener;
    }

    public void setOneClickListener(OneClickListener oneClickListener) {
        this.oneClickListener = oneClickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tipTitleTv = findViewById(R.id.tipTitle);
        tipTitleTv.setText(tipTitle);
        tipContentTv = findViewById(R.id.tipContent);
        tipResultTv = findViewById(R.id.tipResult);
        tipContentTv.setText(tipContent);
        completed = findViewById(R.id.ivCompleted);
        okBtn = findViewById(R.id.ok);
        if (!TextUtils.isEmpty(okText)) {
            okBtn.setText(okText);
        }
        // The label is compared with the ok, stop and cancel strings: ok gives 0, stop gives 1 and
        // cancel gives 2; any other label dismisses without calling the listener.
        okBtn.setOnClickListener(view -> {
            dismiss();
            if (oneClickListener != null) {
                if (okBtn.getText().toString().equals(mContext.getString(R.string.ok))) {
                    oneClickListener.onOkClick(0);
                } else if (okBtn.getText().toString().equals(mContext.getString(R.string.stop))) {
                    oneClickListener.onOkClick(1);
                } else if (okBtn.getText().toString().equals(mContext.getString(R.string.cancel))) {
                    oneClickListener.onOkClick(2);
                }
            }
        });
    }

    /**
     * Switches to the finished state: shows the completion icon, hides the message and result, and
     * relabels the button ok so a press reports 0.
     */
    public void showCompleted(){
        tipTitleTv.setText(R.string.updateCompleted);
        tipContentTv.setVisibility(View.GONE);
        tipResultTv.setVisibility(View.GONE);
        completed.setVisibility(View.VISIBLE);
        okBtn.setText(R.string.ok);
    }
    /**
     * Like showCompleted, but keeps the message visible with the restart tip instead of showing
     * the icon.
     */
    public void showCompletedRestart(){
        tipTitleTv.setText(R.string.updateCompleted);
        tipContentTv.setVisibility(View.VISIBLE);
        tipResultTv.setVisibility(View.GONE);
        completed.setVisibility(View.GONE);
        okBtn.setText(R.string.ok);
        tipContentTv.setText(R.string.restart_device_tip);
    }

    public void updateTitle(String tip) {
        tipTitleTv.setText(tip);
    }

    public void updateContent(String content) {
        tipContentTv.setText(content);
    }

    /**
     * Relabels the button ok, so the next press reports 0 instead of the code the earlier label
     * gave.
     */
    public void showResult() {
        okBtn.setText(R.string.ok);
        tipResultTv.setVisibility(View.VISIBLE);
    }

}
