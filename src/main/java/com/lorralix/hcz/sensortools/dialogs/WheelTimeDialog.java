/*
 * Lets the user pick a duration on three wheels for hours, minutes and seconds, and keeps it as a
 * total number of seconds in currentValue. initView splits the starting value into its three
 * parts, fills each wheel from an integer list and selects the matching item. Each wheel's
 * listener calls getValue, which rebuilds currentValue from all three wheel positions. Hour 18 is
 * the top value and narrows the minute and second ranges, so the hour listener swaps the lists
 * behind the other two wheels when the hour moves onto or off 18.
 */
package com.lorralix.hcz.sensortools.dialogs;

import android.content.Context;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorralix.hcz.sensortools.R;
import com.lorralix.hcz.sensortools.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class WheelTimeDialog extends BaseDialog {

    /**
     * Values behind the minute wheel. The list is replaced when the hour crosses 18, and the
     * minute listener and getValue index into whichever list is current.
     */
    ArrayList<Integer> mins = new ArrayList<>();

    /**
     * Values behind the second wheel, replaced the same way as mins.
     */
    ArrayList<Integer> seconds = new ArrayList<>();


    public WheelTimeDialog(Context context, String title, int max, int min, int currentValue, int defaultValue) {
        super(context, title, max, min, currentValue);
        this.defaultValue = defaultValue;
    }

    private WheelView wheelViewHour;
    private WheelView wheelViewMin;
    private WheelView wheelViewSecond;

    private int currentHour, currentMin, currentSecond;

    private ArrayWheelAdapter hourAdapter;
    private ArrayWheelAdapter minAdapter;
    private ArrayWheelAdapter secondAdapter;

    private ArrayList<Integer> hours;

    @Override
    public void initView() {
        wheelViewHour = findViewById(R.id.wheelHour);
        wheelViewMin = findViewById(R.id.wheelMin);
        wheelViewSecond = findViewById(R.id.wheelSecond);

        hours = new ArrayList<>();

        for (int i = 0; i <= 18; i++) {
            hours.add(i);
        }

        System.out.println("currentValue = " + currentValue);

        // currentValue is in seconds. For 3725 this gives hour 1, and the next lines give minute 2
        // and second 5.
        currentHour = currentValue / 3600;

        currentMin = (currentValue % 3600) / 60;

        currentSecond = (currentValue % 3600) % 60;

        System.out.println("currentHour = " + currentHour);
        System.out.println("currentMin = " + currentMin);
        System.out.println("currentSecond = " + currentSecond);

        wheelViewHour.setLabel("h");
        wheelViewMin.setLabel("min");
        wheelViewSecond.setLabel("s");

        wheelViewHour.setCyclic(false);
        wheelViewMin.setCyclic(false);
        wheelViewSecond.setCyclic(false);

        hourAdapter = new ArrayWheelAdapter(hours);

        wheelViewHour.setAdapter(hourAdapter);
        // Hours run from 0 to 18 with each value equal to its position, so indexOf finds the wheel
        // item for the starting hour.
        wheelViewHour.setCurrentItem(hours.indexOf(currentHour));
        // This listener uses minAdapter and secondAdapter, which are only created further down. It
        // relies on selections arriving after initView has finished.
        wheelViewHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Integer h = hours.get(index);
                // Hour 18 has a shorter range of minutes and seconds, so rebuild those wheels when entering or leaving it
                if (currentHour == 18) {
                    if (h < 18) {
                        mins = getMinDatas(h);
                        minAdapter.updateData(mins);
                        wheelViewMin.setAdapter(minAdapter);

                        seconds = getSecondDatas(h);
                        secondAdapter.updateData(seconds);
                        wheelViewSecond.setAdapter(secondAdapter);
                    }
                } else {
                    if (h == 18) {
                        mins = getMinDatas(h);
                        minAdapter.updateData(mins);
                        wheelViewMin.setAdapter(minAdapter);

                        seconds = getSecondDatas(h);
                        secondAdapter.updateData(seconds);
                        wheelViewSecond.setAdapter(secondAdapter);
                    }
                }
                currentHour = h;
                getValue();
            }
        });

        // Each minute value equals its index (0 to 59, or 0 to 12 at hour 18), so currentMin can
        // go straight to setCurrentItem. The same holds for seconds below.
        mins = getMinDatas(currentHour);
        minAdapter = new ArrayWheelAdapter(mins);

        wheelViewMin.setAdapter(minAdapter);
        wheelViewMin.setCurrentItem(currentMin);
        wheelViewMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentMin = mins.get(index);
                getValue();
            }
        });


        seconds = getSecondDatas(currentHour);
        secondAdapter = new ArrayWheelAdapter(seconds);
        wheelViewSecond.setAdapter(secondAdapter);
        wheelViewSecond.setCurrentItem(currentSecond);
        wheelViewSecond.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentSecond = seconds.get(index);
                getValue();
            }
        });


    }

    private void getValue() {
        // Reads the wheel positions, not the current* fields. For example, items at 18, 12 and 15
        // give 18*3600 + 12*60 + 15 = 65535.
        currentValue = hours.get(wheelViewHour.getCurrentItem()) * 60 * 60 + mins.get(wheelViewMin.getCurrentItem()) * 60 + seconds.get(wheelViewSecond.getCurrentItem());
    }


    public ArrayList<Integer> getMinDatas(int hour) {
        ArrayList<Integer> data = new ArrayList<>();
        // At hour 18 only minutes 0 to 12 are offered; any other hour gets 0 to 59.
        if (hour == 18) {
            for (int i = 0; i < 13; i++) {
                data.add(i);
            }
        } else {
            for (int i = 0; i < 60; i++) {
                data.add(i);
            }
        }

        return data;
    }


    public ArrayList<Integer> getSecondDatas(int hour) {
        ArrayList<Integer> data = new ArrayList<>();
        // At hour 18 only seconds 0 to 15 are offered; any other hour gets 0 to 59.
        if (hour == 18) {
            for (int i = 0; i < 16; i++) {
                data.add(i);
            }
        } else {
            for (int i = 0; i < 60; i++) {
                data.add(i);
            }
        }
        return data;
    }


    @Override
    public int getLayout() {
        // This layout must contain the wheelHour, wheelMin and wheelSecond views that initView
        // looks up.
        return R.layout.dialog_wheel_time;
    }
}
