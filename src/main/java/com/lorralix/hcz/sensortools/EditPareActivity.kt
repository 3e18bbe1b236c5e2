/*
 * Lets the user pick a duration on two wheels, minutes 0 to 63 and seconds in 15-second steps, or
 * one of two radio presets, and returns it as the "value" extra counted in 15-second units. The
 * incoming value is split into a starting minute and second. Each wheel listener recomputes value
 * from both wheels and unchecks the presets. The minute listener swaps the second list only when
 * entering or leaving minute 0 or 63, whose lists differ from the rest. Checking a preset
 * overwrites value with 0x02 or 0xff, and done returns whatever value last held.
 */
package com.lorralix.hcz.sensortools

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import com.contrarywind.listener.OnItemSelectedListener
import com.lorralix.hcz.sensortools.adapter.ArrayWheelAdapter
import com.lorralix.hcz.sensortools.databinding.ActivityEditPareBinding

class EditPareActivity : EditBaseActivity() {

    lateinit var binding: ActivityEditPareBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditPareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var value = intent.getIntExtra("value", 0)

        binding.headView.leftTv.setText(R.string.cancel)
        binding.headView.leftTv.setOnClickListener {
            finish()
        }

        binding.headView.titleTv.setText(R.string.edit_value)
        binding.headView.rightTv.setText(R.string.done)

        val minutes = ArrayList<Int>()
        val seconds = ArrayList<Int>()

        for (index in 0..63) {
            minutes.add(index)
        }


        if (value == 0x02) {
            binding.rbDefault.isChecked = true
        } else if (value == 0xff) {
            binding.rbAlways.isChecked = true
        }
        // value counts 15-second units; e.g. 10 gives 150 s, so minute 2 and second 30.
        var currentMin = (value * 15) / 60
        var currentSecond = (value * 15) % 60
        // The second list depends on the starting minute, since minutes 0 and 63 offer only three
        // entries.
        seconds.addAll(getSecondDatas(currentMin))

        // secondAdapter wraps the same seconds list that the minute listener later clears and
        // refills.
        val secondAdapter = ArrayWheelAdapter(seconds)
        val minAdapter = ArrayWheelAdapter(minutes)
        binding.minWheel.setAdapter(minAdapter)
        binding.minWheel.currentItem = minutes.indexOf(currentMin)
        binding.minWheel.setLabel("min")
        binding.secondWheel.setLabel("s")

        binding.secondWheel.isCyclic = false
        binding.minWheel.isCyclic = false

        //滚动选择分钟监听
        binding.minWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                val min = minutes[index]

                // currentMin still holds the previous minute here, so the list is rebuilt only
                // when moving onto or off minute 0 or 63; every other minute uses the same four
                // seconds.
                if (currentMin == 0) {
                    if (min > 0) {
                        seconds.clear()
                        seconds.addAll(getSecondDatas(min))
                        secondAdapter.updateData(seconds)
                        binding.secondWheel.setAdapter(secondAdapter)
                        println("setAdapter  ==111")
                        binding.secondWheel.currentItem = seconds.indexOf(currentSecond)
                    }

                } else if (currentMin == 63) {

                    if (min < 63) {
                        seconds.clear()
                        seconds.addAll(getSecondDatas(min))
                        secondAdapter.updateData(seconds)
                        binding.secondWheel.setAdapter(secondAdapter)
                        println("setAdapter  ==222")
                        binding.secondWheel.currentItem = seconds.indexOf(currentSecond)
                    }

                } else if (min == 63 || min == 0) {
                    seconds.clear()
                    seconds.addAll(getSecondDatas(min))
                    secondAdapter.updateData(seconds)
                    binding.secondWheel.setAdapter(secondAdapter)
                    println("setAdapter  ==333")
                    binding.secondWheel.currentItem = seconds.indexOf(currentSecond)

                }
                // Recorded only after the comparisons above, so the next selection compares
                // against this minute.
                currentMin = min

                val minute = minutes[binding.minWheel.currentItem]
                val second = seconds[binding.secondWheel.currentItem]

                // Integer division turns the wheel time back into 15-second units; e.g. 2 min 45 s
                // is 165 s, giving 11.
                value = (minute * 60 + second) / 15
                println("value  ==$value")

                binding.rbDefault.isChecked = false
                binding.rbAlways.isChecked = false

            }
        })
        binding.secondWheel.adapter = secondAdapter
        binding.secondWheel.currentItem = seconds.indexOf(currentSecond)
        binding.secondWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Kept so a later minute change can reselect the same second in a rebuilt list.
                currentSecond = seconds[index]
                val minute = minutes[binding.minWheel.currentItem]
                val second = seconds[binding.secondWheel.currentItem]
                value = (minute * 60 + second) / 15
                println("value  ==$value")
                binding.rbDefault.isChecked = false
                binding.rbAlways.isChecked = false

            }
        })


        binding.headView.rightTv.setOnClickListener {

            val intent = Intent()
            intent.putExtra("value", value)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Presets replace value without moving the wheels; touching either wheel afterwards
        // recomputes value and unchecks both presets.
        binding.rgWheel.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rbDefault -> {
                        value = 0x02
                    }
                    R.id.rbAlways -> {
                        value = 0xff
                    }
                }
            }
        })


    }

    /**
     * Minute 0 omits 0 s and minute 63 omits 45 s, so wheel picks span 1 unit (0:15) to 254 units
     * (63:30).
     */
    fun getSecondDatas(currentMin: Int): ArrayList<Int> {
       return  when (currentMin) {
            0 -> {
                arrayListOf(15, 30, 45)
            }
            63 -> {
                arrayListOf(0, 15, 30)

            }
            else -> {
                arrayListOf(0, 15, 30, 45)
            }
        }
    }
}
