/*
 * Slider picker whose range ends at max and whose label shows the value with an optional unit.
 * initView first lets the AttrEnum override max, unit and default for three attributes, then sets
 * the bar and the label from currentValue. Each progress change, whether from the user or from
 * code, copies the position into currentValue and refreshes the label, so the base done button
 * reports it.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorralix.hcz.sensortools.R;
import com.lorralix.hcz.sensortools.enums.AttrEnum;

public class SeekbarDialog extends BaseDialog {
    TextView seekValue;
    SeekBar seekbar;
    String unit="";
    public SeekbarDialog(Context context, String title, int max, int min, int currentValue) {
        super(context, title, max,min,currentValue);

    }

    public SeekbarDialog(Context context, String title, int max, int min, int currentValue,AttrEnum attrEnum) {
        super(context, title, max,min,currentValue,attrEnum);

    }

    @Override
    public void initView() {
        // For example, MotionSensorLEAVEPWMOutput gives max 100 and the unit %, so progress 40
        // shows as 40%; other attributes keep the constructor's max, an empty unit and a default
        // of 0.
        switch (attrEnum){
            case MotionSensorINPWMOutput:
                max=254;
                defaultValue=254;
                unit="";
                break;
            case MotionSensorLEAVEPWMOutput:
                defaultValue=0;
                max=100;
                unit="%";
                break;
            case MotionSensorPWMOutputAfterDelay:
                max=100;
                defaultValue=0;
                unit="%";
                break;
        }
        seekValue=findViewById(R.id.seekBarValue);
        seekbar=findViewById(R.id.seekBar);
        // Max is set before progress because SeekBar clamps progress to its current max.
        seekbar.setMax(max);
        seekbar.setProgress(currentValue);
        seekValue.setText(currentValue+unit);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                System.out.println("fromUser="+fromUser);
                currentValue=i;
                seekValue.setText(currentValue+unit);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.dialog_seekbar;
    }
}
