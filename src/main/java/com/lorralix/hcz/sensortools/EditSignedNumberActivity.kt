/*
 * Edits a signed integer: the "value", "min" and "max" extras (each 0 if absent) fill the field,
 * range text and hint, and tapping done parses, clamps and returns the number under "value" with
 * RESULT_OK. Cancel finishes without setting a result. The activity is its own TextWatcher,
 * registered last in onCreate and removed in onDestroy, and only onTextChanged does anything.
 */
package com.lorralix.hcz.sensortools

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.lorralix.hcz.sensortools.databinding.ActivityEditNumberSignedBinding

class EditSignedNumberActivity : EditBaseActivity() , TextWatcher{
    lateinit var binding: ActivityEditNumberSignedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNumberSignedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val max=intent.getIntExtra("max",0)
        val min=intent.getIntExtra("min",0)
        val value=intent.getIntExtra("value",0)
        binding.inputValue.setText("$value")
        binding.rangeText.text=String.format(getString(R.string.range),min,max)
        binding.inputValue.hint="$min~$max"
        binding.clearIv.setOnClickListener {
            binding.inputValue.setText("")
            binding.inputValue.clearFocus()
        }
        binding.inputValue.onFocusChangeListener= View.OnFocusChangeListener { v, hasFocus ->
            println("hasFocus= $hasFocus")
            // 获得焦点时把光标移到末尾
            if (hasFocus) {
                binding.inputValue.setSelection(binding.inputValue.text.length)
            }
        }
        // The signed flag lets the keyboard offer a leading minus, and focus is requested right
        // after so the field is active when the screen opens.
        binding.inputValue.inputType= InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        binding.inputValue.isFocusable = true
        binding.inputValue.isFocusableInTouchMode = true
        binding.inputValue.requestFocus()
        binding.headView.leftTv.setText(R.string.cancel)
        binding.headView.leftTv.setOnClickListener {
            finish()
        }
        binding.headView.titleTv.setText(R.string.edit_value)
        binding.headView.rightTv.setText(R.string.done)
        binding.headView.rightTv.setOnClickListener {
            // An empty field counts as 0 and is then clamped, so with min 5 and max 10 an empty
            // entry returns 5.
            val  input=binding.inputValue.text.toString().ifEmpty { "0" }
            // 解析失败时按符号取最小值或最大值
            val fallback=if(input.startsWith("-")){
                min.toString()
            }else{
                max.toString()
            }
            // Text that toInt rejects, such as a lone "-" or digits beyond Int range, takes the
            // fallback: with min -10 and max 10, "-" gives -10 and "99999999999" gives 10.
            var inputNum=try {
                input.toInt()
            }catch (e:Exception){
                fallback.toInt()
            }
            if(inputNum>max){
                inputNum=max
            }
            if(inputNum<min){
                inputNum=min
            }
            val intent=Intent()
            intent.putExtra("value",inputNum)
            setResult(RESULT_OK,intent)
            finish()
        }
        binding.inputValue.addTextChangedListener(this)

    }

    /**
     * Each edit asks for focus again, so the field stays focused while its text changes.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.inputValue.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.inputValue.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
