/*
 * Draws a rounded, elevated card for one radio option, with an image, a title, a tag, two
 * subtitles and a nested list of slot items that is shown only while the option is selected.
 * setData binds a ZRadioButton7Data and builds a new adapter on every call. If the first snippet
 * is a type-25 slot, the adapter also gets a click listener that keeps one slot selected, posts a
 * refresh task to the list and fires tracking. The checked-change listener is removed at the start
 * of setData and set again at its end, so assigning isChecked while binding raises no callback.
 */
package com.zomato.ui.lib.organisms.snippets.radiobutton.type7

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.application.zomato.tabbed.fragment.TabbedTaskRunnable
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.sushilib.molecules.inputfields.CheckedChangeListener
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyImageFilter
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.buildTextSize
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextType25Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextViewRendererType25
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.utils.LayoutAnimationUtils
import kotlin.jvm.internal.Ref

/**
 * Implements DataBindable so a renderer can bind it through setData; when interaction is null,
 * selection callbacks are dropped.
 */
class ZRadioButtonSnippetType7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attrs), DataBindable<ZRadioButton7Data> {
    @JvmField
    var data: ZRadioButton7Data? = null
    /**
     * Passed with imageSize to sizeZRoundedImage in setData; imageSize is a dimension resource id,
     * not a pixel value.
     */
    val aspectRatio = 1.167f
    val imageSize = R.dimen.size_48
    /**
     * Created once and set again on the radio button at the end of each setData.
     */
    val checkedChangeListener =
        CheckedChangeListener(this, 2)
    /**
     * Null until the first setData, which replaces it on every bind.
     */
    var adapter: UniversalAdapter? = null
    val titleView: ZTextView?
    val tagView: ZTag?
    val subtitleView: ZTextView?
    val subtitle2View: ZTextView?
    val imageView: ZRoundedImageView?
    var separatorView: ZSeparator?
    val radioButton: ZRadioButton?
    val recyclerView: ZTouchInterceptRecyclerView?

    interface Interaction {
        fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?)
        fun onSlotSelectionMade()
    }

    init {
        inflate(context, R.layout.layout_radio_button_type_7, this)
        titleView = findViewById(R.id.title)
        tagView = findViewById(R.id.tag)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle_2)
        imageView = findViewById(R.id.image)
        separatorView = findViewById(R.id.separator)
        radioButton = findViewById(R.id.radioButton)
        separatorView = findViewById(R.id.separator)
        recyclerView = findViewById(R.id.rv)
        // The adapter is still null here, so the list stays empty until setData installs one.
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context, 1, 0)

        // Every item gets the extra spacing on top, left and bottom, and only the last one on the
        // right, so two neighbours are separated by a single left gap.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(object :
                SpacingItemDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    itemView: View,
                    parent: RecyclerView
                ): SpacingConfiguration {
                    return object : SpacingConfiguration {
                        override fun getTopSpacing(): Int =
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                        override fun getLeftSpacing(): Int =
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                        override fun getBottomSpacing(): Int =
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                        override fun getRightSpacing(): Int =
                            if (position == (adapter?.itemCount ?: 0) - 1) {
                                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                            } else {
                                0
                            }
                    }
                }
            }
            ))
        // Micro elevation plus a grey shadow and a white rounded background give the card its
        // raised look.
        elevation = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context).toFloat()
        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_400)
        )
        val backgroundColor = resources.getColor(R.color.sushi_white)
        AtomicViewUtils.setCornerBackground(
            resources.getDimension(R.dimen.sushi_spacing_extra),
            backgroundColor,
            this
        )
        // Loaded from R.animator.scale_animator as a state-list animator, so the card animates its
        // scale as its view state changes.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)


    }

    // Only slot snippets get a listener; a click keeps exactly one slot selected.
    private fun getSlotInteraction(): ZV3ImageTextType25Listener? {
        // Only the first snippet decides whether the whole list gets a listener. When snippets are
        // null or empty, or the first is another type, the renderer gets null.
        val firstItem = data?.snippets?.let { ListUtils2.getSafely(0, it) }?.snippetData
        return if (firstItem is ZV3ImageTextSnippetDataType25) {
            object : ZV3ImageTextType25Listener {
                override fun onZV3ImageTextSnippetType25Clicked(
                    itemData: ZV3ImageTextSnippetDataType25?
                ) {
                    // Taps on inactive or already-selected slots return early, so repeating a tap
                    // posts no refresh and sends no tracking event.
                    if (itemData?.isInactive == true || itemData?.isSelected == true) {
                        return
                    }
                    // Indices count only type-25 items, so they match adapter positions only when
                    // every item is of that type.
                    val allItems = adapter
                        ?.items
                        ?.filterIsInstance<ZV3ImageTextSnippetDataType25>()
                    var index = 0
                    // Mutable holders are handed to the posted task; -1 means no such slot.
                    // Example: slots A (selected), B, C and a tap on C give previous 0 and new 2.
                    val previousSelected = Ref.IntRef()
                    previousSelected.element = -1
                    val newSelected = Ref.IntRef()
                    newSelected.element = -1
                    allItems?.forEach {
                        if (it.isSelected == true) {
                            previousSelected.element = index
                        }
                        // Every slot whose id equals the tapped one's is selected and all others
                        // are cleared. If several slots share that id, newSelected ends at the
                        // last of them.
                        it.isSelected = it.id == itemData?.id
                        if (it.isSelected == true) {
                            newSelected.element = index
                        }
                        index++
                    }
                    // Posting puts the refresh in the RecyclerView's queue, after the current
                    // click handling has finished.
                    recyclerView?.post(TabbedTaskRunnable(this@ZRadioButtonSnippetType7, 4, newSelected, previousSelected))
                    interaction?.onSlotSelectionMade()
                    // Tracking runs only when a provider is set; flush is called on it before the
                    // tap event is sent.
                    RequestHeaders.provider?.apply {
                        flush()
                        TrackingDispatcher.trackEvent(itemData, "tap", null, null, null)
                    }
                }

                override fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?) {
                    // No-op
                }
            }
        } else {
            null
        }
    }

    override fun setData(data: ZRadioButton7Data?) {
        this.data = data
        // Detached first so that setting isChecked below does not fire the listener for a value
        // that only comes from the data.
        radioButton?.setOnCheckedChangeListener(null)
        val interaction = getSlotInteraction()
        // A fresh adapter per bind carries a listener built from the new data's snippets.
        val rvAdapter = UniversalAdapter(listOf(ZV3ImageTextViewRendererType25(interaction)))
        adapter = rvAdapter
        recyclerView?.adapter = rvAdapter
        AtomicViewUtils.sizeZRoundedImage(imageView, ZImageData.create(this.data?.imageData), aspectRatio, imageSize)
        AtomicViewUtils.bindZImageOrHide(imageView, this.data?.imageData, null)
        imageView?.applyImageFilter(
            if (this.data?.isInactive == true) ImageFilter("grayscale", null) else null
        )
        imageView?.alpha = if (this.data?.isInactive == true) 0.5f else 1.0f
        titleView?.setTextData(this.data?.titleData)
        subtitleView?.setTextData(this.data?.subtitleData)
        subtitle2View?.setTextData(this.data?.subtitle2Data)
        // Exactly one subtitle is shown: subtitle2 while selected, subtitle otherwise, including
        // when data is null.
        subtitle2View?.isVisible = this.data?.isSelected == true
        subtitleView?.isVisible = this.data?.isSelected != true
        radioButton?.apply {
            // With null data the button is unchecked and enabled, with the red tint.
            isChecked = this@ZRadioButtonSnippetType7.data?.isSelected == true
            isEnabled = this@ZRadioButtonSnippetType7.data?.isInactive != true
            val isInactive = this@ZRadioButtonSnippetType7.data?.isInactive == true
            buttonTintList = ColorStateList.valueOf(
                resources.getColor(
                    if (isInactive) {
                        R.color.sushi_grey_300
                    } else {
                        R.color.sushi_red_500
                    }
                )
            )
        }
        // The separator and the slot list show only for the selected option.
        separatorView?.isVisible = this.data?.isSelected == true
        recyclerView?.isVisible = this.data?.isSelected == true
        // Snippets whose data is not UniversalRvData are dropped; a null snippet list clears the
        // adapter instead.
        this.data
            ?.snippets
            ?.let { snippets ->
                adapter?.setItems(snippets.mapNotNull { it.snippetData as? UniversalRvData })
                // Returning Unit keeps the let result non-null, so the elvis branch runs only when
                // snippets is null.
                kotlin.Unit
            }
            ?: adapter?.clearItems()
        // The layout animation is replaced on every bind but started only while the list is
        // visible.
        recyclerView?.layoutAnimation = LayoutAnimationUtils.createLayoutAnimation(false)
        if (recyclerView?.isVisible == true) {
            recyclerView.startLayoutAnimation()
        }
        tagView?.setTagData(this.data?.tagData)
        tagView
            ?.setTypeface(AtomicViewUtils.getTypefaceForWeight(this.data?.tagData?.tagText?.font, context))
        tagView?.let {
            // Falls back to white when the tag colour cannot be resolved, and to the mini spacing
            // dimension when no corner radius in dp is given.
            val backgroundColor = AtomicViewUtils.resolveColorWithAlpha(context, this.data?.tagData?.tagColorData) ?: resources.getColor(R.color.sushi_white)
            val cornerRadius = this.data?.tagData?.cornerRadius?.dpToPxInt()?.toFloat() ?: resources.getDimension(R.dimen.sushi_spacing_mini)
            AtomicViewUtils.setCornerBackground(cornerRadius, backgroundColor, it)
        }
        tagView?.setPaddingOptional(bottom = R.dimen.sushi_spacing_nano, top = R.dimen.sushi_spacing_nano)
        // Without a tag font the size key is 11; the key is mapped to a dimension resource and
        // applied in pixels.
        tagView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(
                ZTextView.TextSizeHelper.getTextSizeRes(
                    this.data
                        ?.tagData
                        ?.tagText
                        ?.font
                        ?.buildTextSize() ?: 11
                )
            )
        )
        // Data is read through a lambda, so a click tracks whatever was bound last, not the data
        // at the time the listener was set. A tap on the snippet checks its radio button when enabled.
        AtomicViewUtils.setClickListenerWithTrackingProvider(
            this, { this@ZRadioButtonSnippetType7.data as? TrackingData }, { radioButton?.takeIf { it.isEnabled }?.isChecked = true }
        )
        // Set again only after all state is bound, so later user changes reach the listener.
        radioButton?.setOnCheckedChangeListener(checkedChangeListener)
    }
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
