/*
 * Three-choice picker whose labels, stored values and default depend on the AttrEnum passed in.
 * initView maps each case to up to three button texts and three int values, pre-checks the button
 * whose value equals currentValue, and hides the third row when its label is empty. Checking a
 * button writes its mapped value into currentValue, which the base done button then reports; the
 * default button reports the per-case defaultValue.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lorralix.hcz.sensortools.R;
import com.lorralix.hcz.sensortools.enums.AttrEnum;

public class RadioDialog extends BaseDialog {
    private RadioGroup radioGroup;
    private MaterialRadioButton radioButton1, radioButton2, radioButton3, radioValue1, radioValue2, radioValue3;

    public RadioDialog(Context context, String title, int currentValue, AttrEnum attrEnum) {
        // Max and min are passed as 0 because this dialog uses fixed per-case values instead of a
        // range.
        super(context, title, 0, 0, currentValue,attrEnum);
    }


    @Override
    public void initView() {
        radioGroup=findViewById(R.id.radioGroup);
        radioButton1=findViewById(R.id.rbBtn1);
        radioButton2=findViewById(R.id.rbBtn2);
        radioButton3=findViewById(R.id.rbBtn3);

        radioValue1=findViewById(R.id.rbBtnDefault1);
        radioValue2=findViewById(R.id.rbBtnDefault2);
        radioValue3=findViewById(R.id.rbBtnDefault3);

        // Values the three buttons write into currentValue; each is assigned exactly once on every
        // path, so they stay effectively final and the anonymous listener below can capture them.
        int rbValue1,rbValue2,rbValue3;
        String rb1,rb2,rb3,def;
        // Each case sets labels, values and default together, so a new case must set all of them,
        // including an empty rb3 to hide the third button.
        switch (attrEnum){
            // For example, a currentValue of 15 checks the second button, and picking the third
            // button then stores 18.
            case BrightnessCurve:
                rb1 = mContext.getString(R.string.linear);
                rb2 = mContext.getString(R.string.gammaLogistics_1_5);
                rb3 = mContext.getString(R.string.gammaLogistics_1_8);
                def = mContext.getString(R.string.defaultString);
                defaultValue=0;
                rbValue1=0;
                rbValue2=15;
                rbValue3=18;
                 // A currentValue that matches none of the three values leaves every button
                 // unchecked, and currentValue stays as passed until the user picks.
                 if(currentValue==0){
                    radioButton1.setChecked(true);
                }else if(currentValue==15){
                    radioButton2.setChecked(true);
                }else if(currentValue==18){
                    radioButton3.setChecked(true);
                }

                break;
            // The default is 255 here, which is also the first button's value, so the default
            // button and the first choice report the same number.
            case StartupOnOff:
                rb1 = mContext.getString(R.string.lastState);
                rb2 = mContext.getString(R.string.on);
                rb3 = mContext.getString(R.string.off);
                def = mContext.getString(R.string.defaultString);
                defaultValue=255;
                rbValue1=255;
                rbValue2=1;
                rbValue3=0;
                if(currentValue==255){
                    radioButton1.setChecked(true);
                }else if(currentValue==1){
                    radioButton2.setChecked(true);
                }else if(currentValue==0){
                    radioButton3.setChecked(true);
                }
                break;
            // Two-choice cases give rb3 an empty string, which hides the third button and its
            // marker below; rbValue3 is set only to keep the variable definitely assigned.
            case MotionSensorWorkingMode:
                rb1 = mContext.getString(R.string.automatic);
                rb2 = mContext.getString(R.string.manual);
                def = mContext.getString(R.string.defaultString);
                rb3 = "";
                defaultValue=0;
                rbValue1=0;
                rbValue2=1;
                rbValue3=0;
                if(currentValue==0){
                    radioButton1.setChecked(true);
                }else if(currentValue==1){
                    radioButton2.setChecked(true);
                }
                break;
            // The on/off cases map the first button to 1 and the second to 0, with 1 as the
            // default.
            case MotionSensorMicrowaveSwitch:
                rb1 = mContext.getString(R.string.on);
                rb2 = mContext.getString(R.string.off);
                def = mContext.getString(R.string.defaultString);
                rb3 = "";
                defaultValue=1;
                rbValue1=1;
                rbValue2=0;
                rbValue3=0;
                if(currentValue==1){
                    radioButton1.setChecked(true);
                }else if(currentValue==0){
                    radioButton2.setChecked(true);
                }
                break;

            case MotionSensorOnOffBroadcast:
                rb1 = mContext.getString(R.string.on);
                rb2 = mContext.getString(R.string.off);
                def = mContext.getString(R.string.defaultString);
                rb3 = "";
                defaultValue=1;
                rbValue1=1;

                rbValue2=0;
                rbValue3=0;

                if(currentValue==1){
                    radioButton1.setChecked(true);
                }else if(currentValue==0){
                    radioButton2.setChecked(true);
                }
                break;
            case MotionSensorLightState:
                rb1 = mContext.getString(R.string.on);
                rb2 = mContext.getString(R.string.off);
                def = mContext.getString(R.string.defaultString);
                rb3 = "";
                defaultValue=1;
                rbValue1=1;
                rbValue2=0;
                rbValue3=0;
                if(currentValue==1){
                    radioButton1.setChecked(true);
                }else if(currentValue==0){
                    radioButton2.setChecked(true);
                }
                break;
            // Any other attribute leaves every label empty, so only the third row is hidden and
            // nothing is pre-checked; defaultValue keeps its base value of 0.
            default:
                rb1="";
                rb2="";
                rb3="";
                def="";
                rbValue1=0;
                rbValue2=0;
                rbValue3=0;
                break;
        }

        radioButton1.setText(rb1);
        radioButton2.setText(rb2);
        if(TextUtils.isEmpty(rb3)){
            radioButton3.setVisibility(View.GONE);
            radioValue3.setVisibility(View.GONE);
        }else{
            radioButton3.setText(rb3);
        }

        // The default marker appears only beside the first button, which holds the default value
        // in every listed case.
        radioValue1.setText(def);
        radioValue2.setText("");
        radioValue3.setText("");
        // Registered after the pre-check, so the initial setChecked calls above do not pass
        // through this listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id other than the three buttons leaves currentValue unchanged.
                switch (i) {
                    case R.id.rbBtn1:
                        currentValue=rbValue1;
                        break;
                    case R.id.rbBtn2:
                        currentValue=rbValue2;
                        break;
                    case R.id.rbBtn3:
                        currentValue=rbValue3;
                        break;
                }
                System.out.println("radio currentValue"+ currentValue);
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.dialog_radio;
    }
}
