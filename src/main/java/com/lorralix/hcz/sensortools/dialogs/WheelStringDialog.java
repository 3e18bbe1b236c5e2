/*
 * Wheel picker whose steps run from min to max but are shown as labels: each step displays as step
 * times 15, and step 255 shows the always string. Selecting an item stores the step, not the
 * displayed number, in currentValue for the base done button.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorralix.hcz.sensortools.R;
import com.lorralix.hcz.sensortools.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class WheelStringDialog extends BaseDialog {

    private WheelView wheelView;


    public WheelStringDialog(Context context, String title, int max, int min, int currentValue,int defaultValue) {
        super(context, title, max,min,currentValue);
        this.defaultValue=defaultValue;
    }


    @Override
    public void initView() {
        wheelView = findViewById(R.id.wheel);
        ArrayList<Integer> steps=new ArrayList<Integer>();
        ArrayList<String> labels=new ArrayList<String>();
        // Labels and steps are filled in the same order so that a wheel index reads back the
        // matching step; for example, step 4 shows 60 but reports 4.
        for(int i=min;i<=max;i++){
            if(i==255){
                labels.add(mContext.getString(R.string.always));
            }else{
                labels.add(i*15+"");
            }
            steps.add(i);
        }
        ArrayWheelAdapter arrayWheelAdapter=new ArrayWheelAdapter(labels);
        wheelView.setAdapter(arrayWheelAdapter);
        // The position is looked up among the steps, because currentValue is a step and not a
        // displayed number.
        wheelView.setCurrentItem(steps.indexOf(currentValue));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {

                Integer value= steps.get(i);
                System.out.println("currentValue2 = " + value );
                currentValue=value;
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.dialog_wheel;
    }
}
