package com.zomato.chatsdk.chatuikit.helpers

import android.app.Activity
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * The chat screens' view helpers: the screen's width that bubbles are sized from, the bubble tint,
 * hiding the keyboard, and closing a chat sheet or page.
 */
object ChatViewHelper {

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /** Tints a drawable in [color], keeping its shape. */
    @JvmStatic
    fun getColorFilter(color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    /** The start spacing inside a bubble of [data]'s owner, in pixels (0 with no owner). */
    @JvmStatic
    fun getStartSpacing(data: BaseBubbleData?): Int =
        data?.owner?.ownerType?.paddingConfigBubbleV2?.let { ChatUiKit.getDimensionPixelSize(it.paddingStart) } ?: 0

    /** The end spacing inside a bubble of [data]'s owner, in pixels (0 with no owner). */
    @JvmStatic
    fun getEndSpacing(data: BaseBubbleData?): Int =
        data?.owner?.ownerType?.paddingConfigBubbleV2?.let { ChatUiKit.getDimensionPixelSize(it.paddingEnd) } ?: 0

    /** Gives [view] a pill-shaped background of [color] (a badge's). */
    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) {
        view.background = android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = view.resources.displayMetrics.density * 100
            setColor(color)
        }
    }

    /** Gives an icon a round background of [color]. */
    @JvmStatic
    fun setIconBackgroundColor(view: View, color: Int) = setBackgroundColor(view, color)

    /** A bubble swiped far enough to act on: the phone gives a short tick. */
    @JvmStatic
    fun onSwipeActionTriggered(view: View) {
        view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** Readies a chat page for the media it opens: the keyboard goes. */
    @JvmStatic
    fun prepareMediaView(context: Context?, owner: LifecycleOwner) = hideKeyboard(context, owner)

    /** Hides the soft keyboard that [view] holds. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the soft keyboard of [activity], taken from [view] or else from the focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        (view ?: activity.currentFocus)?.let { hideKeyboard(it) }
    }

    /** Hides the soft keyboard of a chat page: [owner] is the fragment or the activity whose window holds it. */
    @JvmStatic
    fun hideKeyboard(context: Context?, owner: LifecycleOwner) {
        val view = (owner as? Fragment)?.view ?: (owner as? Activity)?.currentFocus ?: (context as? Activity)?.currentFocus
        view?.let { hideKeyboard(it) }
    }

    /** Closes a chat sheet or page: a dialog is dismissed, a page leaves its back stack. */
    @JvmStatic
    fun dismissFragment(fragment: Fragment) {
        if (fragment is DialogFragment) {
            fragment.dismiss()
        } else if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /** As [dismissFragment], once the keyboard it may have opened is hidden. */
    @JvmStatic
    fun closeFragment(context: Context?, fragment: Fragment) {
        val activity = context as? Activity ?: fragment.activity
        if (activity != null) hideKeyboard(activity, fragment.view)
        dismissFragment(fragment)
    }

    /** A screen's back press: the keyboard it may have opened is hidden. */
    @JvmStatic
    fun handleBackPress(activity: Activity, listener: Any?) {
        hideKeyboard(activity, null)
    }

    /** A tap on the back icon of a screen's header: the screen goes back. */
    @JvmStatic
    fun onFragmentClick(fragment: Fragment) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Sets [button]'s text to the size of the sushi text type [textType]. */
    @JvmStatic
    fun setTextSize(button: ZButton, textType: Int) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.resources.getDimension(ZTextView.getTextSizeRes(textType)))
    }

    /** Turns [view] from [fromDegrees] to [toDegrees] (an expand arrow flipping). */
    @JvmStatic
    fun rotateView(view: View, fromDegrees: Float, toDegrees: Float) {
        view.rotation = fromDegrees
        view.animate().rotation(toDegrees).start()
    }

    /** [textView]'s text in [color]. */
    @JvmStatic
    fun applyTextColor(textView: TextView, color: Int) = textView.setTextColor(color)

    /** [view]'s background: [bgColor] with corners of the dimension [radiusRes], outlined thinly in [strokeColor]. */
    @JvmStatic
    fun setRoundedBackground(view: View?, bgColor: Int, radiusRes: Int, strokeColor: Int) =
        AtomicViewUtils.setRoundedBackground(
            view,
            bgColor,
            ChatUiKit.getDimensionPixelSize(radiusRes),
            strokeColor,
            ChatUiKit.getDimensionPixelSize(R.dimen.dimen_point_five)
        )
}
