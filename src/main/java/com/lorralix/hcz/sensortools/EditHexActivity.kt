package com.lorralix.hcz.sensortools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.lorralix.hcz.sensortools.adapter.HexKeyAdapter
import com.lorralix.hcz.sensortools.databinding.ActivityEditHexBinding

class EditHexActivity : EditBaseActivity(), TextWatcher {
    /**
     * Set in onCreate before any other view access; every handler below reads and writes the views
     * through it.
     */
    lateinit var binding: ActivityEditHexBinding
    // Keypad layout: position 15 is backspace, position 17 closes the keypad
    val keyList: ArrayList<String> by lazy {
        arrayListOf(
            "D", "E", "F", "A", "B", "C", "7", "8", "9", "4"
            , "5", "6", "1", "2", "3", "", "0", getString(R.string.returnString)
        )
    }
    /**
     * Preset code that picks the checked radio button in initRg; it is replaced by the "value"
     * extra in onCreate. doDone never reads it and takes its result from the text field instead.
     */
    var currentValue = 0xFFFF
    /**
     * Gates digit keys so the field holds at most four hex digits; backspace and close keys ignore
     * it.
     */
    var isInputAble = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headView.leftTv.setText(R.string.cancel)
        binding.headView.leftTv.setOnClickListener {
            finish()
        }
        binding.headView.titleTv.setText(R.string.edit_value)
        binding.headView.rightTv.setText(R.string.done)
        binding.headView.rightTv.setOnClickListener {
            doDone()
        }
        // Stops the system keyboard from opening on focus, so the keypad grid is the only way to
        // type.
        binding.inputValue.showSoftInputOnFocus = false
        initRcv()
        val max = intent.getIntExtra("max", 0)
        val min = intent.getIntExtra("min", 0)
        currentValue = intent.getIntExtra("value", 0)
        initRg()
        val maxHex = Integer.toHexString(max).toUpperCase()
        val minHex = Integer.toHexString(min).toUpperCase()
        val currentHex = Integer.toHexString(currentValue).toUpperCase()
        // Only the minimum is zero-padded: min 0x10 and max 0xFFFF give the hint "0x0010~0xFFFF".
        binding.inputValue.hint = "0x" + minHex.padStart(4, '0') + "~0x" + maxHex
        // Needed because the text watcher is registered only after the setText below, so
        // afterTextChanged does not run for the initial value; "1224" has four digits and starts
        // locked.
        if (currentHex.length == 4) {
            isInputAble = false
        }
        binding.inputValue.setText(currentHex)
        binding.clearIv.setOnClickListener {
            binding.inputValue.setText("")
            binding.inputValue.clearFocus()
        }
        binding.inputValue.addTextChangedListener(this)
        // Gaining focus moves the cursor to the end and shows the keypad; losing focus only hides
        // the cursor.
        binding.inputValue.setOnFocusChangeListener { v, hasFocus ->
            println("hex hasFocus $hasFocus")
            if(hasFocus){
                binding.inputValue.setCursorVisible(true)
                binding.inputValue.setSelection(binding.inputValue.text.length)
                binding.llHexRcv.visibility = View.VISIBLE
            }else{
                binding.inputValue.setCursorVisible(false)
            }
        }
    }

    private fun initRg() {
        // Only these three codes check a radio button; any other value leaves the group unchecked.
        when (currentValue) {
            0xFFFF -> {
                binding.rbDefault.isChecked = true
            }
            0x1224 -> {
                binding.rbLorralix.isChecked = true
            }
            0x100B -> {
                binding.rbPhilip.isChecked = true
            }
        }
        binding.rgHex.setOnCheckedChangeListener { group, checkedId ->
            binding.inputValue.clearFocus()
            binding.llHexRcv.visibility = View.GONE
            // Any unknown id keeps the current value. The setText below runs afterTextChanged, so
            // picking a preset such as 0x100B ("100B") also locks further digit entry.
            currentValue = when (checkedId) {
                R.id.rbDefault -> 0xFFFF
                R.id.rbLorralix -> 0x1224
                R.id.rbPhilip -> 0x100B
                else -> currentValue
            }
            val current = Integer.toHexString(currentValue).toUpperCase()
            println("current =$current")
            binding.inputValue.setText(current)
        }
    }

    private fun initRcv() {
        val adapter = HexKeyAdapter(R.layout.item_hex, keyList)
        binding.hexRcv.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position == 15) {
                // Deletes only the last character, whatever the cursor position, then puts the
                // cursor back at the end.
                val value = binding.inputValue.text.toString()
                if (value.isNotEmpty()) {
                    binding.inputValue.setText(
                        value.removeRange(value.length - 1, value.length).toString()
                    )
                    binding.inputValue.setSelection(binding.inputValue.text.length)
                }
            } else if (position == 17) {
                binding.inputValue.clearFocus()
                binding.llHexRcv.visibility = View.GONE
            } else {
                // Appends the key's label, so "12" plus key 14 ("3") becomes "123". At four digits
                // the key is ignored until backspace shortens the text.
                if (isInputAble) {
                    val char = keyList[position]
                    binding.inputValue.setText(binding.inputValue.text.toString() + char)
                    binding.inputValue.setSelection(binding.inputValue.text.length)
                }
            }
        }
    }

    private fun doDone() {
        var text = binding.inputValue.text.toString()
        // An empty field is returned as 0xFFFF, the same value as the default preset.
        if (text.isEmpty()) {
            text = "FFFF"
        }
        // Parses the field as base 16 and returns it to the caller under the same "value" key it
        // was started with.
        val value = Integer.valueOf(text, 16)
        val intent = Intent()
        intent.putExtra("value", value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the watcher that was added in onCreate.
        binding.inputValue.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Any length other than four re-enables typing, so deleting one digit from "FFFF" unlocks
        // the keypad again.
        isInputAble = s.isNullOrEmpty() || s.length != 4
    }

}
