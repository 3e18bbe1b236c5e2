/*
 * Wheel picker over every integer from min to max inclusive, with the default value supplied by
 * the caller. initView fills the wheel with those integers, scrolls to currentValue and, on each
 * selection, stores the chosen integer in currentValue for the base done button.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorralix.hcz.sensortools.R;
import com.lorralix.hcz.sensortools.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class WheelDialog extends BaseDialog {


    private WheelView wheelView;


    public WheelDialog(Context context, String title, int max, int min, int currentValue,int defaultValue) {
        super(context, title, max,min,currentValue);
        this.defaultValue=defaultValue;
    }


    @Override
    public void initView() {
        wheelView = findViewById(R.id.wheel);
        ArrayList<Integer> values=new ArrayList<Integer>();
        // For min 1 and max 5 the list is 1 to 5, so wheel index 2 maps to the value 3.
        for(int i=min;i<=max;i++){
            values.add(i);
        }
        ArrayWheelAdapter arrayWheelAdapter=new ArrayWheelAdapter(values);
        wheelView.setAdapter(arrayWheelAdapter);
        // indexOf looks up currentValue's position in the boxed list, autoboxing the int and
        // comparing by equals.
        wheelView.setCurrentItem(values.indexOf(currentValue));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {

                Integer value= values.get(i);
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
