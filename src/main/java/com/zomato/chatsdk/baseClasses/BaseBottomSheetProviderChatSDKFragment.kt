package com.zomato.chatsdk.baseClasses

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.annotation.CallSuper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.utils.UiEventLogger

/**
 * A base fragment for bottom sheet dialogs that implements essential lifecycle tracking.
 * This abstract class extends [BottomSheetDialogFragment] and overrides various lifecycle methods
 * to track the fragment's state transitions.
 */
abstract class BaseBottomSheetProviderChatSDKFragment : BottomSheetDialogFragment() {

    /**
     * Called when the fragment is attached to its context.
     *
     * @param context The context to which the fragment is attached.
     */
    @CallSuper
    override fun onAttach(context: Context) {
        // Events are tracked under the canonical class name, which is null for anonymous or local
        // subclasses.
        super.onAttach(context)

        // Track bottom sheet lifecycle event for attachment.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.ATTACHED,
            false
        )
    }
    /**
     * Lifecycle method called when the fragment is being created.
     *
     * @param savedInstanceState The saved instance state.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Track bottom sheet lifecycle event for creation.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.CREATED,
            false
        )
    }

    /**
     * Lifecycle method called when the fragment is being destroyed.
     */
    final override fun onDestroy() {
        // Destroy, detach, pause, resume, start, stop and onCreateDialog are final, so subclasses
        // cannot drop their tracking. Attach and create stay open but must call super.
        super.onDestroy()

        // Track bottom sheet lifecycle event for destruction.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.DESTROYED,
            false
        )
    }

    /**
     * Called when the fragment is detached from its context.
     */
    final override fun onDetach() {
        super.onDetach()

        // Track bottom sheet lifecycle event for detachment.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.DETACHED,
            false
        )
    }

    /**
     * Called when the fragment is no longer resumed.
     */
    final override fun onPause() {
        super.onPause()

        // Track bottom sheet lifecycle event for pause.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.PAUSED,
            false
        )
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    final override fun onResume() {
        super.onResume()

        // Track bottom sheet lifecycle event for resume.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.RESUMED,
            false
        )
    }

    /**
     * Called when the fragment is starting.
     */

    final override fun onStart() {
        super.onStart()

        // Track bottom sheet lifecycle event for start.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.STARTED,
            false
        )
    }

    /**
     * Called when the fragment is stopping.
     */
    final override fun onStop() {
        // The stop event carries isRemoving, which separates a stop caused by removal from one
        // caused by the host.
        super.onStop()

        // Track bottom sheet lifecycle event for stop.
        UiEventLogger.logUiEvent(
            javaClass.canonicalName,
            UI_TYPE.FRAGMENT,
            UI_EVENT_TYPE.STOPPED,
            isRemoving
        )
    }

    /**
     * Called to create the dialog for the fragment.
     *
     * @param savedInstanceState The saved instance state.
     * @return The created dialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create a bottom sheet dialog with custom back press handling
        val dialog = object : BottomSheetDialog(
            requireActivity(),
            theme
        ) {
            // Back press order: a ChatEventListener fragment gets onChatEvent and then the sheet
            // is dismissed. Otherwise, child fragments pop the back stack. If there are none, the
            // default behaviour runs.
            override fun onBackPressed() =
                when (val fragment = this@BaseBottomSheetProviderChatSDKFragment) {
                    is ChatEventListener -> { // If the fragment implements ChatEventListener, trigger the chat event and dismiss the dialog.
                        fragment.onChatEvent()
                        dismiss()
                    }
                    else ->
                    if (fragment.childFragmentManager.fragments.size > 0) // If there are child fragments,
                            // pop the back stack.
                            fragment.childFragmentManager.popBackStack() else
                            super.onBackPressed() // Otherwise, delegate to the default back press behavior.
                }
        }

        // The custom window background is applied only above API 23. Older devices keep the theme
        // background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) // If the SDK version is greater than 23,
        // set the bottom sheet background.
        {
            dialog.window?.let {
                // Get the display metrics and configure the background drawable.
                val displayMetrics = DisplayMetrics()
                // Fills the metrics with the display size before the layers are built.
                it.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // Uses the activity's navigation bar color, or white when the activity or its
                    // window is missing.
                    setColor(activity?.window?.navigationBarColor ?: Color.WHITE)
                }
                // Layer 0 is an empty GradientDrawable and layer 1 carries the color.
                it.setBackgroundDrawable(
                    LayerDrawable(
                        arrayOf<Drawable>(
                            GradientDrawable(),
                            backgroundDrawable
                        )
                    ).apply {
                        // Receives the display height in pixels from the metrics filled above.
                        setLayerInsetTop(1, displayMetrics.heightPixels)
                    }
                )
            }
        }
        return dialog // Return the created dialog.
    }
}
