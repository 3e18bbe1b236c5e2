/*
 * Centred, wrap-content busy indicator that inflates progressdialog over a transparent window
 * background. Unlike the other dialogs here, it does not call setCancelable(false), so only
 * outside touches are blocked and the back key can still cancel it.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorralix.hcz.sensortools.R;

public class ProgressbarDialog extends Dialog {
    public ProgressbarDialog(@NonNull Context context) {
        // The default constructor applies the progressbar style; the other constructors leave the
        // theme to the caller.
        super(context, R.style.progressbar);

    }

    public ProgressbarDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected ProgressbarDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Content is set after the window attributes here; requestWindowFeature must still come
        // before setContentView, as Android requires.
        setContentView(R.layout.progressdialog);
        setCanceledOnTouchOutside(false);
    }
}
