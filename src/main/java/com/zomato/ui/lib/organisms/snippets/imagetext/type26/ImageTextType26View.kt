/*
 * Lays out image, title, subtitle and a ZStepper in a vertical column and fills them from an
 * ImageTextSnippetDataType26 in setData. setData stores the item first. The one click listener set
 * in init reads that stored item and reports it to onImageTextType26ItemClicked, the only
 * interaction method this view calls. The data, snippetData and listener getters expose the stored
 * item and the interaction to outside code. The two face getters hand out fixed children for
 * whoever animates the flip.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

/** Shows each field of its ImageTextSnippetDataType26 and reports a tap to its interaction. */
class ImageTextType26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType26Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType26> {

    /** Taps on the snippet. */
    interface ImageTextType26Interaction {
        /**
         * Takes the broader UniversalRvData rather than the snippet type. Like every method in
         * this interface, it has an empty default body.
         */
        fun onOverlayAnimationClick(data: UniversalRvData?) {}

        fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {}

        fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {}

        /**
         * Receives the payloads of a RecyclerView partial update together with the item and its
         * holder. The default ignores them.
         */
        fun bindWithPayloads(item: ImageTextSnippetDataType26, vh: DelegatingViewHolder<ImageTextSnippetDataType26>, payloads: MutableList<out Any>) {}
    }

    /**
     * Set only by setData, null included. The tap listener and the data and snippetData getters
     * all read it.
     */
    var currentData: ImageTextSnippetDataType26? = null
        private set

    val data: ImageTextSnippetDataType26? get() = currentData
    /**
     * snippetData and data are two names for the same stored item. listener returns interaction
     * itself.
     */
    val snippetData: ImageTextSnippetDataType26? get() = currentData
    val listener: ImageTextType26Interaction? get() = interaction

    /**
     * The children are declared above init because initializers run in source order and init adds
     * them.
     */
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The snippet's stepper, shown when its data has one; it counts the data's quantity. */
    val stepper: ZStepper? = ZStepper(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // stepper is typed nullable but is always given a new ZStepper. It is therefore always
        // added as the fourth child, below the subtitle.
        addView(stepper, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Reads currentData when tapped, so a rebind needs no new listener. A tap does nothing
        // until non-null data and an interaction are both present.
        setOnClickListener { currentData?.let { interaction?.onImageTextType26ItemClicked(it) } }

    }

    /**
     * On null, only currentData is cleared. The children, the stepper count and the clickability
     * stay as the previous item left them.
     */
    override fun setData(data: ImageTextSnippetDataType26?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Receives stepperData even when it is null. The count below is set only when stepperData
        // exists.
        AtomicViewUtils.setStepperData(stepper, data.stepperData)
        // quantity wins over the stepper data's own count. For example, quantity 3 with count 1
        // shows 3, while quantity null shows 1. This runs after setStepperData, so any count set
        // there is overwritten.
        data.stepperData?.let { stepper?.setCount(data.quantity ?: it.count) }
        // Clickability follows clickAction alone. With a null clickAction, taps no longer reach
        // the listener set in init.
        isClickable = data.clickAction != null
    }

    /** The two faces the snippet flips between on a tap: the content, and the overlay over it. */
    val visibleView: View get() = titleView
    /**
     * Both getters return children built at construction: visibleView is always the title view and
     * inVisibleView is always the image view.
     */
    val inVisibleView: View get() = image
}
