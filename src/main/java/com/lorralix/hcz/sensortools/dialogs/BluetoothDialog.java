/*
 * Centred, non-cancelable status dialog shared by the Bluetooth connect and disconnect dialogs.
 * The constructor stores a title and message, and onCreate inflates dialog_bluetooth and sizes the
 * window. onStart binds the widgets, fills in any non-empty text, calls the overridable initView
 * and wires the single button. The base initView hides the button and the divider, so a plain
 * instance can only be closed from code; subclasses override it to show the button. Pressing the
 * button dismisses the dialog and passes 0 to OneClickListener.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorralix.hcz.sensortools.R;

public class BluetoothDialog extends Dialog {
    TextView tipText;
    TextView tipContent;
    ProgressBar progressBar;
    ImageView imageView;
    View line;
    TextView okBtn;
    /**
     * The empty defaults keep the layout's own text when the one-argument constructor is used,
     * because onStart only copies non-empty strings.
     */
    String tipTitle="";
    String content="";
    Context mContext;

    int defaultValue = 0;
    OneClickListener oneClickListener;
    public BluetoothDialog(@NonNull Context context) {
        super(context);
    }

    public BluetoothDialog(Context context, String title, String content) {
        super(context);
        this.mContext = context;
        this.tipTitle = title;
        this.content = content;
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
        setContentView(R.layout.dialog_bluetooth);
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
        tipText= findViewById(R.id.tipTitle);
        tipContent = findViewById(R.id.tipContent);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.ivStatus);
        line = findViewById(R.id.dLine);
        okBtn = findViewById(R.id.ok);
        if(!tipTitle.isEmpty()){
            tipText.setText(tipTitle);
        }
        if(!content.isEmpty()){
            tipContent.setText(content);
        }

        // Called after every view field is found and before the click listener is set, so
        // overrides may use any bound view.
        this.initView();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (oneClickListener!=null){
                    oneClickListener.onOkClick(0);
                }
            }
        });
    }

    public void initView() {
        line.setVisibility(View.INVISIBLE);
        okBtn.setVisibility(View.GONE);
    }
}
