/*
 * Base for bottom-anchored value-picker dialogs. A subclass supplies the layout through getLayout
 * and wires its own widgets in initView, while this class holds the title, range and currently
 * chosen value. onCreate inflates getLayout and pins the window full-width to the bottom of the
 * screen, with no title and no closing by back key or outside touch. onStart then binds the shared
 * title, cancel, done and default buttons before calling initView. Subclass widgets write their
 * selection into currentValue, and the done button dismisses and reports that field through
 * OneClickListener.onOkClick.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lorralix.hcz.sensortools.R;
import com.lorralix.hcz.sensortools.enums.AttrEnum;

public abstract class BaseDialog extends Dialog {

    /**
     * Set only by the six-argument constructor; the five-argument constructor leaves it null.
     */
    AttrEnum attrEnum;
    Context mContext;
    String tipTitle;
    /**
     * Value the done button will report: it starts as the caller's value and subclass listeners
     * overwrite it as the user picks.
     */
    int currentValue;
    int max;
    int min;
    /**
     * Value the default button reports; stays 0 unless a subclass or constructor assigns another.
     */
    int defaultValue = 0;

    OneClickListener oneClickListener;
    private TextView cancelTv, doneTv, defaultTv;
    private WheelView wheelView;


    public BaseDialog(Context context, String tipTitle, int max, int min, int currentValue ) {
        super(context);
        this.mContext = context;
        this.tipTitle = tipTitle;
        this.currentValue = currentValue;
        this.max = max;
        this.min = min;
    }

    public BaseDialog(Context context, String tipTitle, int max, int min, int currentValue,AttrEnum attr) {
        super(context);
        this.mContext = context;
        this.tipTitle = tipTitle;
        this.currentValue = currentValue;
        this.max = max;
        this.attrEnum=attr;
        this.min = min;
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
        setContentView(getLayout());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 获取子布局
     */
    public abstract int getLayout();

    @Override
    protected void onStart() {
        super.onStart();
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(tipTitle);
        cancelTv = findViewById(R.id.cancel);
        doneTv = findViewById(R.id.done);

        defaultTv = findViewById(R.id.defaultBtn);
        // Dismisses first, then reports whatever the subclass listeners last stored in
        // currentValue.
        doneTv.setOnClickListener(v -> {
            dismiss();
            if (oneClickListener != null) {
                oneClickListener.onOkClick(currentValue);
            }
        });
        cancelTv.setOnClickListener(v -> dismiss());

        // When a listener is set, the default button replaces currentValue with defaultValue and
        // reports it.
        defaultTv.setOnClickListener(v -> {
            dismiss();
            if (oneClickListener != null) {
                defaultValue();
            }
        });
        // Runs last so subclass views can be found in the layout inflated in onCreate; onStart
        // runs on every show, so the listeners are bound again each time.
        initView();
    }

    private void defaultValue(){
        currentValue=defaultValue;
        oneClickListener.onOkClick(defaultValue);
    }
    /***
     * 初始化子布局
     */
    public void initView() {
    }

}
