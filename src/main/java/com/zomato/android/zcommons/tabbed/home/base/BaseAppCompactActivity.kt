/*
 * Base activity that applies the saved app language to its context, reports each lifecycle step
 * through FeedCommunicatorHolder's communicator, and can report when the soft keyboard opens or
 * closes. attachBaseContext runs first and picks the locale. onCreate then records the activity
 * name and drops saved fragment state, and for activities that provide a commons tag it reads that
 * tag from the launch intent. The keyboard listener lives in one field that
 * registerKeyboardVisibilityListener sets and onStop clears, so callers must register again after
 * every restart. In-app update results are passed on as text messages from onActivityResult.
 */
package com.zomato.android.zcommons.tabbed.home.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.baseinterface.CommonsKitTagProvider
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.util.Locale

open class BaseAppCompactActivity : BaseCommonsActivity() {
    @JvmField
    var isCommonsKitReady = true
    @JvmField
    var commonsKitTag: String? = null

    /**
     * Reads the "selected_language" preference and falls back to the current default language.
     * Below Android 13 it sets the default Locale and attaches a configuration context built with
     * it; from Android 13 on, the base context is attached unchanged. Any exception is logged and
     * the original context is attached instead. The method is final, so subclasses cannot skip
     * this step.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            val langCode = BasePreferencesManager.getString(
                "selected_language",
                Locale.getDefault().language
            )
            val context = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Locale.setDefault(Locale(langCode))
                val configuration: Configuration = newBase.resources.configuration
                configuration.setLocale(Locale.getDefault())
                newBase.createConfigurationContext(configuration)
            } else {
                newBase
            }
            super.attachBaseContext(context)
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Open for subclasses; by default it returns the id of the window's content frame.
     */
    open fun getContentViewId(): Int? = android.R.id.content

    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Tells [listener] when the soft keyboard opens or closes: the window's visible frame ends more
     * than a quarter of the screen above its bottom while it is open. One listener at a time,
     * until the activity stops.
     */
    fun registerKeyboardVisibilityListener(listener: KeyboardVisibilityListener) {
        val root = window.decorView
        // Removes any earlier listener so that only the newest one is notified.
        keyboardLayoutListener?.let { root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // Starts as closed, so a first layout with the keyboard down fires nothing; only changes
        // of state are reported.
        var open = false
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            // Example: with a root height of 2000 and a frame bottom of 1400, 600 > 500, so the
            // keyboard counts as open; a frame bottom of 1900 gives 100, so it counts as closed.
            val nowOpen = root.height - frame.bottom > root.height / 4
            if (nowOpen != open) {
                open = nowOpen
                if (nowOpen) listener.onKeyboardOpen() else listener.onKeyboardClosed()
            }
        }.also { root.viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach super. For this request, result codes not listed send no
        // message.
        if (requestCode == REQUEST_CODE_IN_APP_UPDATE) {
            when (resultCode) {
                Activity.RESULT_OK -> FeedCommunicatorHolder.communicator.setMessage("RESULT_OK")
                Activity.RESULT_CANCELED -> FeedCommunicatorHolder.communicator.setMessage("RESULT_CANCELED")
                // In-app update failure result code
                1 -> FeedCommunicatorHolder.communicator.setMessage("RESULT_IN_APP_UPDATE_FAILED")
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the activity is recreated, the bundle is given this activity's class loader and
        // loses its saved fragment entry before super.onCreate reads it.
        if (savedInstanceState != null) {
            FeedCommunicatorHolder.communicator.utils
            savedInstanceState.classLoader = classLoader
            savedInstanceState.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
        FeedCommunicatorHolder.communicator.setUrl(componentName.shortClassName)
        componentName.shortClassName
        FeedCommunicatorHolder.communicator.trackEvent(
            UI_EVENT_TYPE.CREATED,
            UI_TYPE.ACTIVITY
        )
        (this as? CommonsKitTagProvider)?.apply {
            // Activities providing a commons tag need KeyCommonsTag in the launch intent. Without
            // it they finish, and the holder below gets no tag.
            commonsKitTag = intent?.extras?.getString("KeyCommonsTag")
            if (commonsKitTag == null) {
                // finish only schedules the close, so the rest of onCreate still runs.
                finish()
            }
            commonsKitTag?.let { getCommonsKitTagHolder()?.setCommonsKitTag(it) }
        }
    }

    override fun onDestroy() {
        componentName.shortClassName
        // Tracked before super.onDestroy, while onStart, onResume and onPause track after their
        // super call.
        FeedCommunicatorHolder.communicator.trackEvent(
            UI_EVENT_TYPE.DESTROYED,
            UI_TYPE.ACTIVITY
        )
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        componentName.shortClassName
        FeedCommunicatorHolder.communicator.trackEvent(
            UI_EVENT_TYPE.PAUSED,
            UI_TYPE.ACTIVITY
        )
    }

    override fun onResume() {
        super.onResume()
        componentName.shortClassName
        FeedCommunicatorHolder.communicator.trackEvent(
            UI_EVENT_TYPE.RESUMED,
            UI_TYPE.ACTIVITY
        )
    }

    // super is not called, so no instance state is saved
    override fun onSaveInstanceState(outState: Bundle) {
        FeedCommunicatorHolder.communicator.utils
    }

    override fun onStart() {
        super.onStart()
        componentName.shortClassName
        FeedCommunicatorHolder.communicator.trackEvent(
            UI_EVENT_TYPE.STARTED,
            UI_TYPE.ACTIVITY
        )
    }

    override fun onStop() {
        // Removes the keyboard listener before tracking and before super.onStop; a listener
        // removed here is not restored when the activity restarts.
        keyboardLayoutListener?.let { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        componentName.shortClassName
        FeedCommunicatorHolder.communicator.trackEvent(
            UI_EVENT_TYPE.STOPPED,
            UI_TYPE.ACTIVITY
        )
        super.onStop()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * Request code checked in onActivityResult.
         */
        private const val REQUEST_CODE_IN_APP_UPDATE = 17363
    }
}
