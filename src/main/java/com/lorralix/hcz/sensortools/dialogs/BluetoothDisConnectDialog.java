/*
 * Disconnected-state variant of the Bluetooth dialog: its initView shows a disconnected icon and
 * an OK button instead of hiding the button, and setName replaces the message text once the dialog
 * is shown.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorralix.hcz.sensortools.R;

public class BluetoothDisConnectDialog extends BluetoothDialog {
    public BluetoothDisConnectDialog(@NonNull Context context, String title, String content) {
        super(context, title, content);
    }


    @Override
    public void initView() {
        imageView.setImageResource(R.mipmap.disconnected);
        okBtn.setText(mContext.getString(R.string.ok));
    }

    public void setName(String name) {
        this.content = name;
        tipContent.setText(this.content);
    }

}
