/*
 * Logs a plain fragment's lifecycle callbacks to UiEventLogger as FRAGMENT events, named by the
 * runtime subclass's canonical name, and calls super before each log. Unlike the dialog base,
 * onAttach, onCreate, onDestroy, onResume and onStop stay open, while onDetach, onPause and
 * onStart are final.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.utils.UiEventLogger

/**
 * Base fragment used for event tracing and basic state hooks.
 */
abstract class BaseFragment : Fragment() {

    /**
     * This override is open, so a subclass that skips super.onAttach loses this log entry as well
     * as the platform's attach handling.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.ATTACHED, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.CREATED, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.DESTROYED, false)
    }

    final override fun onDetach() {
        super.onDetach()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.DETACHED, false)
    }

    final override fun onPause() {
        super.onPause()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.PAUSED, false)
    }

    override fun onResume() {
        super.onResume()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.RESUMED, false)
    }

    final override fun onStart() {
        super.onStart()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STARTED, false)
    }

    override fun onStop() {
        super.onStop()
        // Only the stop event carries isRemoving, so a stop that is part of removal can be told
        // apart from an ordinary stop.
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, isRemoving)
    }
}
