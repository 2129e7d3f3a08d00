package com.zomato.ui.atomiclib.utils.viewmodel

import androidx.databinding.BaseObservable

/**
 * Base of the view models bound through data binding: an observable whose bound views update when
 * it notifies a changed property; a screen's view model also hears its start, resume, stop and
 * destroy.
 */
abstract class ViewModel : BaseObservable() {
    open fun onStart() {}
    open fun onResume() {}
    open fun onStop() {}
    open fun onDestroy() {}
}
