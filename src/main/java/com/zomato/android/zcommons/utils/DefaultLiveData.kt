package com.zomato.android.zcommons.utils

import androidx.lifecycle.MutableLiveData

/**
 * With a non-null default, getValue never returns null.
 */
class DefaultLiveData<T>(val defaultValue: T) : MutableLiveData<T>() {

    init {
        setValue(defaultValue)
    }

    // Falls back to the default when no value is set.
    override fun getValue(): T? {
        val value = super.getValue()
        return value ?: defaultValue
    }
}
