/*
 * Base bottom-sheet dialog fragment that builds its own dialog with a custom back-press route. On
 * devices newer than M, it also sets a window background colored like the activity's navigation
 * bar below the display height. Service lookups go to the parent fragment or, when there is none,
 * the hosting context. Nested fragments that forward the same way therefore resolve services from
 * the ancestor that answers.
 */
package com.zomato.android.zcommons.baseClasses

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.baseinterface.CommonsKitLifecycleListener

abstract class BaseBottomSheetProviderFragment : BottomSheetDialogFragment(), ServiceProvider {

    override fun onDestroyView() {
        (activity as? BaseCommonsActivity)?.apply {
        }
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = object : BottomSheetDialog(activity!!, theme) {
            // When this fragment implements CommonsKitLifecycleListener, a back press only calls
            // onCommonsKitReady and the default dismissal is skipped.
            override fun onBackPressed() {
                if (this@BaseBottomSheetProviderFragment is CommonsKitLifecycleListener) {
                    this@BaseBottomSheetProviderFragment.onCommonsKitReady()
                } else super.onBackPressed()
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            bottomSheetDialog.window?.apply {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)

                val transparentDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(activity?.window?.navigationBarColor ?: Color.WHITE)
                }
                val layerDrawable = LayerDrawable(arrayOf<Drawable>(GradientDrawable(), transparentDrawable))
                // Layer 1 is pushed down by the full display height, e.g. 2000 px, so its color
                // shows only in window area below that point.
                layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)
                setBackgroundDrawable(layerDrawable)
            }
        }

        return bottomSheetDialog
    }

    final override fun <T> getService(type: Class<T>): T? = ((parentFragment ?: context) as? ServiceProvider)?.getService(type)
}
