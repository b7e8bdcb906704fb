/*
 * Wraps a Material text field that has an auto-complete drop-down and checks its text with a
 * function the caller supplies. setData stores the hint and error text and hands the validator to
 * validate, which judges the current text and every later change. checkIt turns the isValid flag
 * into icon, colour and helper-text changes and posts the result to isValidLive for observers.
 * Losing focus shows the error state, and gaining focus opens the drop-down.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.helper.afterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.galvibex.android.app.R
import kotlinx.android.synthetic.main.view_dropdown_input_text.view.*

class DropDownTextView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dropdown_input_text, this, true)
        setWidget()
    }

    // Only checkIt's error branch reads this, so setData must run before the field loses focus or
    // setText is called with an invalid value; otherwise this lateinit property throws.
    lateinit var helperText: String

    var isValid: Boolean = false
    // Values are sent with postValue, so observers get each result on the main thread later, not
    // during the call.
    var isValidLive: MutableLiveData<Boolean> = MutableLiveData()

    lateinit var hint: String

    // Updates icon, colours and helper text to reflect the current validation state
    private fun checkIt(afterTextChanged: Boolean) {
        textField.endIconMode = TextInputLayout.END_ICON_CUSTOM
        if (isValid) {
            textField.endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_ok)
            textField.setEndIconTintList(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.gameee_mint))))
            textInput.setHintTextColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.nickel))))
            textField.setHintTextColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.nickel))))
            textField.isHelperTextEnabled = false
            isValidLive.postValue(true)
        } else if (afterTextChanged) {
            textField.endIconMode = TextInputLayout.END_ICON_NONE
            textInput.setHintTextColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.nickel))))
            textField.setHintTextColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.nickel))))
            isValidLive.postValue(false)
        } else {
            textField.endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close)
            textField.setEndIconTintList(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.system_red))))
            textField.helperText = helperText
            textField.setHintTextColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.system_red))))
            textInput.setHintTextColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(context.resources.getColor(R.color.system_red))))
            isValidLive.postValue(false)
        }
    }

    private fun setWidget() {
        textField.endIconMode = TextInputLayout.END_ICON_NONE
        textField.isHelperTextEnabled = false
        textInput.setOnFocusChangeListener { view, focus ->
            if (!focus) {
                checkIt(false)
            } else {
                textInput.showDropDown()
            }

        }
        // Observers start at false before any validator has run.
        isValidLive.postValue(false)
    }

    fun getText(): String {
        return textInput.text.toString().trim()
    }

    fun setList(list: List<String>) {
        val adapter = ArrayAdapter(context, R.layout.list_item, list)
        val view = textField.editText as? AutoCompleteTextView
        view?.setAdapter(adapter)
    }

    fun setData(hint: String, errorText: String, validator: (text: String) -> Boolean) {
        this.hint = hint
        helperText = errorText
        textField.hint = hint
        validate(textInput, validator)
    }

    fun setText(text: String) {
        textInput.setText(text)
        // checkIt(false) uses whatever isValid holds now, so an invalid value shows the full error
        // state at once instead of the quieter typing state.
        checkIt(false)
    }

    fun validate(editText: EditText, validator: (text: String) -> Boolean): Boolean {
        // Re-validate on every text change
        editText.afterTextChanged {
            isValid = validator(it)
            checkIt(true)
        }
        // Judges text already in the field, so a prefilled value is checked without waiting for an
        // edit.
        isValid = validator(editText.text.toString())
        checkIt(true)
        return true
    }
}
