/*
 * Wraps an inflated text field layout with live validation feedback. setData stores the hint and
 * error text, sets the input type and passes a validator to validate. validate runs the validator
 * once and again after each text change, keeping isValid current. checkIt turns isValid into the
 * end icon, hint colors and helper text, then posts the outcome to isValidLive for observers.
 * Setting text through the text property, or the field losing focus, calls checkIt with false, so
 * an invalid value then shows as an error instead of the neutral state.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewInputTextBinding
import com.galvibex.android.app.helper.afterTextChanged
import com.google.android.material.textfield.TextInputLayout

class InputTextView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private lateinit var binding: ViewInputTextBinding

    /**
     * hint and helperText are only assigned in setData, so setData must run before checkIt reaches
     * its error branch, which reads helperText.
     */
    lateinit var hint: String
    lateinit var helperText: String
    /**
     * The getter trims, so a field holding "  ab " reads as "ab".
     */
    var text: String
        get() = binding.textInput.text.toString().trim()
        set(value) {
            // Any validation triggered by setText runs first; checkIt(false) afterwards makes an
            // invalid value show as an error right away.
            binding.textInput.setText(value)
            checkIt(false)
        }
    var isValid = false
    var isValidLive = MutableLiveData<Boolean>()

    init {
        binding = ViewInputTextBinding.inflate(LayoutInflater.from(context), this, true)
        setWidget()
    }

    fun setData(hint: String, errorText: String, inputType: Int, validator: (text: String) -> Boolean) {
        this.hint = hint
        this.helperText = errorText
        binding.textField.hint = hint
        validate(binding.textInput, validator)
        binding.textInput.inputType = inputType
    }

    /**
     * Always returns true; the actual result is left in isValid and posted to isValidLive through
     * checkIt.
     */
    fun validate(editText: EditText, validator: (text: String) -> Boolean): Boolean {
        editText.afterTextChanged {
            isValid = validator(it)
            checkIt(true)
        }
        // Runs the validator on the current content, so the state is right before the user types
        // anything.
        isValid = validator(editText.text.toString())
        checkIt(true)
        return true
    }

    // When init is true an invalid value is shown in the neutral state, otherwise as an error.
    private fun checkIt(init: Boolean) {
        // Custom mode is set up front for the icon branches; the neutral branch switches it back
        // to none.
        binding.textField.endIconMode = TextInputLayout.END_ICON_CUSTOM

        if (isValid) {
            binding.textField.endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_ok)
            binding.textField.setEndIconTintList(
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(context.resources.getColor(R.color.gameee_mint))
                )
            )
            binding.textInput.setHintTextColor(
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(context.resources.getColor(R.color.nickel))
                )
            )
            binding.textField.setHintTextColor(
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(context.resources.getColor(R.color.nickel))
                )
            )

            // Helper text is turned off in the valid branch; the error branch sets helperText,
            // which TextInputLayout displays.
            binding.textField.isHelperTextEnabled = false
            // postValue delivers on the main thread later, and several posts before delivery
            // collapse to the last value.
            isValidLive.postValue(true)
        }
        else {
            if (init) {
                binding.textField.endIconMode = TextInputLayout.END_ICON_NONE
                binding.textInput.setHintTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(context.resources.getColor(R.color.nickel))
                    )
                )
                binding.textField.setHintTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(context.resources.getColor(R.color.nickel))
                    )
                )
                isValidLive.postValue(false)
            }
            else {
                binding.textField.endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close)
                binding.textField.setEndIconTintList(
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(context.resources.getColor(R.color.system_red))
                    )
                )

                binding.textField.helperText = helperText
                binding.textField.setHintTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(context.resources.getColor(R.color.system_red))
                    )
                )
                binding.textInput.setHintTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(context.resources.getColor(R.color.system_red))
                    )
                )
                isValidLive.postValue(false)
            }
        }
    }

    private fun setWidget() {
        binding.textField.endIconMode = TextInputLayout.END_ICON_NONE
        binding.textField.isHelperTextEnabled = false

        // Leaving the field counts as finished input, so an invalid value is shown as an error at
        // that point.
        binding.textInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) checkIt(false)
        }
        // Observers see false until a validator has run and checkIt reports otherwise.
        isValidLive.postValue(false)
    }

}
