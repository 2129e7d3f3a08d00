/*
 * Lets subclasses declare state with "by createViewState(...)": reads return the current StateFlow
 * value at once, while writes pass a validator and are then stored on viewModelScope before the
 * change callback runs.
 */
package com.zomato.ui.atomiclib.compose.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

abstract class BaseComposeViewModel : ViewModel() {

    // Property delegate backed by a StateFlow; accepted changes are applied on the view model's scope.
    class ViewState<T>(
        viewModel: BaseComposeViewModel,
        value: T,
        private val doOnChange: (value: T) -> Unit,
        private val validator: (value: T) -> Boolean = { true }
    ) {

        private val state = MutableStateFlow(value)

        operator fun getValue(vmRef: BaseComposeViewModel, property: KProperty<*>): T {
            return state.value
        }

        operator fun setValue(vmRef: BaseComposeViewModel, property: KProperty<*>, t: T) {
            // A rejected value is dropped silently and the old value stays.
            if (!validator(t)) return
            // Because the store happens in a launched coroutine, a read right after assignment may
            // still see the previous value; doOnChange runs even when the value equals the current
            // one.
            vmRef.viewModelScope.launch {
                state.emit(t)
                doOnChange(t)
            }
        }
    }

    fun <T> createViewState(
        value: T,
        doOnChange: (value: T) -> Unit = {},
        validator: (value: T) -> Boolean = { true }
    ): ViewState<T> = ViewState(this, value, doOnChange, validator)
}
