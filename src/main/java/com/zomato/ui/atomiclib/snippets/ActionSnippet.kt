package com.zomato.ui.atomiclib.snippets

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.lang.ref.WeakReference

/**
 * A toast with a line of text and a button (ToastType2ActionData), shown at the bottom of a
 * screen for a few seconds. A tap on the button hands the button's action to [interaction].
 */
class ActionSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the taps on the toast's button. */
    interface ActionSnippetButtonListener {
        fun handleButtonClickInteraction(actionItemData: ActionItemData)
    }

    var interaction: ActionSnippetButtonListener? = null

    private val titleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: ToastType2ActionData?) {
        AtomicViewUtils.setTextData(titleView, data?.title)
        button.setButtonData(data?.button)
        val action = data?.button?.clickAction
        button.setOnClickListener(action?.let { View.OnClickListener { interaction?.handleButtonClickInteraction(action) } })
    }

    companion object {
        private const val DURATION_MS = 4000L
        private val handler = Handler(Looper.getMainLooper())
        private var shown: WeakReference<ActionSnippet>? = null
        private var listener: ActionSnippetButtonListener? = null

        /** Shows the toast over the activity's content, in place of any toast still showing. */
        @JvmStatic
        fun show(activity: Activity?, data: ToastType2ActionData?, listener: ActionSnippetButtonListener?) {
            val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
            show(content, data, listener)
        }

        /** The same toast, over the screen that holds [view]. */
        @JvmStatic
        fun fireHorizontalSnippetToastAction(view: View?, data: ToastType2ActionData?, listener: ActionSnippetButtonListener?) {
            val content = view?.rootView?.findViewById<ViewGroup>(android.R.id.content) ?: view?.rootView as? ViewGroup ?: return
            show(content, data, listener)
        }

        private fun show(content: ViewGroup, data: ToastType2ActionData?, listener: ActionSnippetButtonListener?) {
            data ?: return
            dismissToast()
            val snippet = ActionSnippet(content.context).apply {
                interaction = listener
                setData(data)
            }
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            content.addView(snippet, params)
            shown = WeakReference(snippet)
            this.listener = listener
            handler.postDelayed(::dismissToast, DURATION_MS)
        }

        /** Takes the toast off the screen, if one shows. */
        @JvmStatic
        fun dismissToast() {
            handler.removeCallbacksAndMessages(null)
            shown?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
            shown = null
            listener = null
        }

        /** The listener of the toast that shows, if any. */
        @JvmStatic
        fun getActionSnippetListener(): ActionSnippetButtonListener? = listener
    }
}
