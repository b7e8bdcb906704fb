/*
 * Wraps an EditText's TextWatcher so the caller supplies only one function of the new text,
 * leaving the before and during hooks empty.
 */
package com.galvibex.android.app.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls [afterTextChanged] with the field's text after every change of it. */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // A String argument matches the outer lambda, not this Editable? override, so this
            // calls the caller's function instead of itself.
            afterTextChanged(editable.toString())
        }
    })
}
