package com.zomato.android.zcommons.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/**
 * The coroutine scope of a view model: cancelled when the view model is cleared. The kits ask
 * for it under several names; each is this one scope.
 */
object ViewModelCoroutineUtils {

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.lifecycleViewModelScope

    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = getViewModelScope(viewModel)

    @JvmStatic
    fun getCoroutineScope(viewModel: ViewModel): CoroutineScope = getViewModelScope(viewModel)

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = getViewModelScope(viewModel)
}

val ViewModel.viewModelScope: CoroutineScope
    get() = ViewModelCoroutineUtils.getViewModelScope(this)

fun ViewModel.scopeOf(): CoroutineScope = ViewModelCoroutineUtils.getViewModelScope(this)

fun ViewModel.viewModelCoroutineScope(): CoroutineScope = ViewModelCoroutineUtils.getViewModelScope(this)

fun ViewModel.getSafeScope(): CoroutineScope = ViewModelCoroutineUtils.getViewModelScope(this)
