package com.zomato.library.locations.address.v2.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.library.locations.address.v2.rv.LocationData

/**
 * One text field of the address form: its text, the field it fills (identifier), its floating
 * hint or inline text hint, and the live states its row observes (shake on error, enabled, focus).
 */
class AddressField(
    var text: String,
    val identifier: String,
    val errorText: String?,
    val hint: String?,
    val isOptional: Boolean,
    val hintEnabled: Boolean = true,
    val textHint: String? = null,
    val shakeLD: MutableLiveData<Boolean>? = null,
    val enabledLD: LiveData<out Boolean?>? = null,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val imeAction: Int = EditorInfo.IME_ACTION_NEXT,
    val isFocused: MutableLiveData<Boolean> = MutableLiveData(false),
) : LocationData(ITEM_TEXT_FIELD)
