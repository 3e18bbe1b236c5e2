/*
 * Lets the user type an integer and returns it, clamped to a range, as the "value" extra of an OK
 * result. onCreate reads min, max, the starting value and a character limit from the launching
 * intent, then wires the clear, cancel and done actions. Cancel finishes without setting a result.
 * The activity watches its own field from onCreate until onDestroy.
 */
package com.lorralix.hcz.sensortools

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.lorralix.hcz.sensortools.databinding.ActivityEditNumberBinding

class EditNumberActivity : EditBaseActivity(), TextWatcher {

    lateinit var binding: ActivityEditNumberBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val max = intent.getIntExtra("max", 0)
        val min = intent.getIntExtra("min", 0)
        val value = intent.getIntExtra("value", 0)
        // A missing maxLength extra gives a limit of 0 characters for the field.
        val maxLength = intent.getIntExtra("maxLength", 0)
        binding.inputValue.setText("$value")
        binding.inputValue.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.rangeText.setText(String.format(getString(R.string.range), min, max))
        binding.inputValue.hint="$min~$max"
        binding.clearIv.setOnClickListener {
            binding.inputValue.setText("")
            binding.inputValue.clearFocus()
        }

        binding.inputValue.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            println("hasFocus= $hasFocus")
            if (hasFocus) {
                binding.inputValue.setSelection(binding.inputValue.text.length) // 将光标移至文字末尾
            }
        }

        binding.inputValue.isFocusable = true
        binding.inputValue.isFocusableInTouchMode = true
        binding.inputValue.requestFocus();

        binding.headView.leftTv.setText(R.string.cancel)
        binding.headView.leftTv.setOnClickListener {
            finish()
        }

        binding.headView.titleTv.setText(R.string.edit_value)
        binding.headView.rightTv.setText(R.string.done)
        binding.headView.rightTv.setOnClickListener {
            val input = binding.inputValue.text.toString()
            // Empty text counts as 0, so with min 5 the result returned is 5.
            var v = if (input.isEmpty()) "0" else input

            // Capping at five characters keeps toInt within Int range; e.g. "123456" becomes
            // 65535, which the clamp below lowers to max when max is smaller, such as 1000.
            if (v.length > 5) {
                v = "65535"
            }
            var inputNum = v.toInt()
            if (inputNum > max) {
                inputNum = max
            }
            if (inputNum < min) {
                inputNum = min
            }
            val intent = Intent()
            intent.putExtra("value", inputNum)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.inputValue.addTextChangedListener(this)
    }

    /**
     * Every edit re-requests focus on the field, keeping the cursor there while typing.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        binding.inputValue.requestFocus();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the watcher that was added at the end of onCreate.
        binding.inputValue.removeTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
