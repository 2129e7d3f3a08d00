/*
 * Binds InputTextDataType4 into a vertical stack: image, title, subtitle, then a row with the
 * input field and a trailing image, then a RecyclerView of snippets and an edit button. The text
 * watcher writes each edit into the bound data's middle container and reports that container
 * through onAmountTextChanged, so the data object itself holds the current value. No callbacks
 * arrive until setInteraction is called. setRvAdapter fills the list separately from setData.
 * handleEvent, applyColor and onAnimationStarted change the look and enablement from outside.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.data.textfield.FormFieldData

/**
 * Input text type 4 (an amount box): image, title, subtitle, the input with a trailing image, a
 * list of snippets under it and an edit button. What is typed is kept in the middle container and
 * reported as form data; the edit button reports its click action. While the page loads
 * (ShimmerStateChanged) the input is locked and dimmed.
 */
class ZInputTextType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InputTextDataType4> {

    interface Interaction {
        fun onAmountTextChanged(data: FormFieldData?)
        fun onEditButtonClick(clickAction: ActionItemData?)
    }

    /**
     * Can only be set through setInteraction.
     */
    var interaction: Interaction? = null
        private set
    /**
     * The last bound data; the watcher and the edit button read it at event time. inputData is the
     * same object under another name.
     */
    var currentData: InputTextDataType4? = null
        private set
    val inputData: InputTextDataType4? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    val inputField = ZTextInputField(context)
    /**
     * Declared nullable, but it is always created here.
     */
    val trailingImageView: ZRoundedImageView? = ZRoundedImageView(context)
    /**
     * The layout manager is set up front so that the adapter set later by setRvAdapter can lay out
     * its items.
     */
    private val snippets = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private val editButton = ZButton(context)

    /** The view that animates in when the box opens (the image), and how far below it ends. */
    val animatedView: View? get() = image
    var offsetY: Int = 0

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        listOf(titleView, subtitleView).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        val inputRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        // Zero width with weight 1 gives the input all the width the trailing image leaves.
        inputRow.addView(inputField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        inputRow.addView(trailingImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(inputRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(snippets, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        inputField.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Returns early when no data is bound or it has no middle container, so the edit
                // is neither stored nor reported.
                val middle = currentData?.middleContainer ?: return
                // If the container's inputData is null, the text is not stored, but the container
                // is still reported below.
                middle.inputData?.text = s?.toString()
                interaction?.onAmountTextChanged(middle)
            }
        })
        editButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // Reports the button's own click action, after the haptic feedback above. It is null
            // when the data, bottom container or button is missing.
            interaction?.onEditButtonClick(inputData?.bottomContainer?.button?.clickAction)
        }
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    /** Shows the given snippet renderers' items under the input. */
    @Suppress("UNCHECKED_CAST")
    fun setRvAdapter(renderers: List<*>) {
        // filterIsInstance drops anything that is not a BaseViewRenderer2, and each one left is
        // cast to the generic form UniversalAdapter takes. For example, a list of three where one
        // item is a String gives an adapter with two renderers.
        val list = renderers.filterIsInstance<BaseViewRenderer2<*, *>>()
            .map { it as BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder> }
        // Each call builds a new adapter and replaces the previous one.
        snippets.adapter = UniversalAdapter(list.toMutableList())
    }

    override fun setData(data: InputTextDataType4?) {
        // The data is stored before the null check, so after a null bind the watcher drops edits
        // and the edit button reports null.
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        inputField.setTextWithSelection(data.middleContainer?.inputData?.text)
        // Both true and null leave the field editable; only false locks it.
        inputField.setEditable(data.isEditable != false)
        ZButton.setButtonData(editButton, data.bottomContainer?.button)
    }

    fun handleEvent(event: InputTextType4Event) {
        when (event) {
            is InputTextType4Event.ShimmerStateChanged -> {
                // While the shimmer is on, the field is disabled and the whole view is drawn at
                // half alpha; turning it off restores both.
                inputField.isEnabled = !event.isShimmerOn
                alpha = if (event.isShimmerOn) 0.5f else 1f
            }
        }
    }

    /** Colours the typed text (and the trailing image when asked). */
    fun applyColor(color: Int, includeTrailingImage: Boolean) {
        // Colours the EditText inside the field. The trailing image is tinted through
        // setColorFilter only when includeTrailingImage is true.
        inputField.editText.setTextColor(color)
        if (includeTrailingImage) trailingImageView?.setColorFilter(color)
    }

    companion object {
        /** The opening animation began: the animated view is shown. */
        @JvmStatic
        fun onAnimationStarted(view: ZInputTextType4) {
            // Static, so a caller holding only the view can run it. It makes the image, which is
            // animatedView, visible.
            view.animatedView?.visibility = VISIBLE
        }
    }
}
