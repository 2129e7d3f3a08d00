package com.zomato.chatsdk.chatuikit.helpers

import android.app.Activity
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The chat kit's view helpers: the screen width the bubbles measure against, the bubble tint, the
 * keyboard and closing a chat fragment.
 */
object ChatViewHelper {

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /** Tints a drawable in [color], keeping its shape. */
    @JvmStatic
    fun getColorFilter(color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A dialog fragment is dismissed; any other fragment is popped off its back stack. */
    @JvmStatic
    fun dismissFragment(fragment: Fragment) {
        if (fragment is DialogFragment) {
            fragment.dismiss()
        } else if (fragment.isAdded) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /** A tap on the back icon of a screen's header: the screen goes back. */
    @JvmStatic
    fun onFragmentClick(fragment: Fragment) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
