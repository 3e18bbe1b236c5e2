/*
 * Connecting-state variant of the Bluetooth dialog: its initView swaps the status image for a
 * visible progress bar and relabels the single button as cancel, and setContent updates the
 * message text while the dialog is shown.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorralix.hcz.sensortools.R;

public class BluetoothConnectDialog extends BluetoothDialog {
    public BluetoothConnectDialog(@NonNull Context context, String title, String content) {
        super(context, title, content);
    }


    @Override
    public void initView() {
        okBtn.setText(mContext.getString(R.string.cancel));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        this.content = content;
        tipContent.setText(this.content);
    }

}
