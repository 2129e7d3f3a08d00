/*
 * Shows a text field type 3 snippet: an image, a title, a subtitle and a collapsed button that
 * gives way to a text input when tapped. setData returns the view to its collapsed state on every
 * bind: it clears typed text, shows the button with the data's button and uses the placeholder as
 * the input's hint. Tapping the button runs open, which tracks the tap when a request header
 * provider exists, swaps the button for the input and raises the keyboard once the input is laid
 * out. Taps elsewhere on the view go to the interaction together with the current data.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import com.zomato.ui.atomiclib.atom.ZButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputEditText
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TextFieldSnippetType3Data and reports a tap to its interaction. */
class TextFieldSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextFieldSnippetType3Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextFieldSnippetType3Data> {

    /** Taps on the snippet. */
    interface TextFieldSnippetType3Interaction {
        /**
         * Gets the bound data; this view never calls it with null, because its tap listener skips
         * null data.
         */
        fun onTextFieldSnippetType3Clicked(data: TextFieldSnippetType3Data?) {}
    }

    /**
     * The last value passed to setData, null included; only setData writes it.
     */
    var currentData: TextFieldSnippetType3Data? = null
        private set

    /**
     * A read-only alias of currentData, read by open for tracking.
     */
    val data: TextFieldSnippetType3Data? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The row shown while the field is closed; its button opens the field. */
    val collapsedView: ZButton = ZButton(context)

    /** The open field: a text input in its layout. */
    val textInputLayout: TextInputLayout = TextInputLayout(context).apply { visibility = GONE }
    /**
     * Starts hidden along with its layout; open shows both and setData hides them again.
     */
    val inputView: TextInputEditText = TextInputEditText(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(collapsedView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The input sits inside the TextInputLayout, which is where setData puts the placeholder
        // as the hint.
        textInputLayout.addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(textInputLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The button has its own listener, which consumes the tap, so tapping the button opens the
        // field without also firing the snippet-wide listener below.
        collapsedView.setOnClickListener { open() }
        // Reads currentData at tap time, so after null is bound a tap reports nothing.
        setOnClickListener { currentData?.let { interaction?.onTextFieldSnippetType3Clicked(it) } }

    }

    /**
     * The merged ClickHandler's case 0, run here: tracks the tap when a provider is set, hides the
     * collapsed row and shows the input with its keyboard once it is laid out.
     */
    private fun open() {
        // Tracking runs only when a provider is set; the event carries the bound button data,
        // which may be null, together with "tap".
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(data?.buttonData, "tap", null, null, null)
        }
        // Hides the button so that the input layout below it takes its place in the stack.
        collapsedView.visibility = GONE
        // The open field shows no end icon.
        textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
        textInputLayout.visibility = VISIBLE
        inputView.visibility = VISIBLE
        // Focus and the keyboard are requested only once the input has been laid out: at once if
        // it already is and has no layout request pending, otherwise on its next layout change,
        // since it was just switched from GONE.
        if (ViewCompat.isLaidOut(inputView) && !inputView.isLayoutRequested) {
            showKeyboard()
        } else {
            inputView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first so it runs only once; otherwise every
                    // later layout change of the input would call showKeyboard again.
                    inputView.removeOnLayoutChangeListener(this)
                    showKeyboard()
                }
            })
        }
    }

    /**
     * Focuses the input and then asks the InputMethodManager to show the keyboard for it with
     * SHOW_IMPLICIT.
     */
    private fun showKeyboard() {
        inputView.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Every bind returns to the collapsed state, so a view rebound to new data never shows the
     * previous item's text or an open field.
     */
    override fun setData(data: TextFieldSnippetType3Data?) {
        currentData = data
        // With null data the view keeps its earlier state, open or closed, and its earlier
        // content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // The text is cleared before the input is hidden, so text typed for one item does not
        // carry over to the next.
        inputView.text?.clear()
        inputView.visibility = GONE
        textInputLayout.visibility = GONE
        collapsedView.visibility = VISIBLE
        ZButton.setButtonData(collapsedView, data.buttonData)
        // A null placeholder sets a null hint.
        textInputLayout.hint = data.placeholder?.text
        // setOnClickListener in init made the view clickable; this line resets that for each item,
        // to true only when clickAction is non-null.
        isClickable = data.clickAction != null
    }
}
