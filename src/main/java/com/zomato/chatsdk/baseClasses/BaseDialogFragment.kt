/*
 * Logs eight lifecycle callbacks of a dialog fragment to UiEventLogger as FRAGMENT events, named
 * by the runtime subclass's canonical name. Every override calls super before logging, so each
 * entry is written after the platform's own handling. All eight are final, so subclasses cannot
 * replace these callbacks and must use other hooks to act at these stages.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.utils.UiEventLogger

/**
 * Base dialog fragment used for event tracing and basic state hooks.
 */
abstract class BaseDialogFragment : DialogFragment() {

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.ATTACHED, false)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.CREATED, false)
    }

    final override fun onDestroy() {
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

    final override fun onResume() {
        super.onResume()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.RESUMED, false)
    }

    final override fun onStart() {
        super.onStart()
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STARTED, false)
    }

    final override fun onStop() {
        super.onStop()
        // onStop is the only callback that passes isRemoving, so a stop during removal can be told
        // apart from an ordinary stop; every other callback passes false.
        UiEventLogger.logUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, isRemoving)
    }
}
