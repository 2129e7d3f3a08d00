/*
 * Renders one card from a V2ImageTextSnippetType60Data item: an image, a title and subtitle, up to
 * two tags, two right-side texts and an optional right button, all on a rounded, bordered
 * background. The child views are looked up once in init. Each setData call rebinds them and
 * stores the item in currentData, which the card and button click listeners read at tap time. Taps
 * go to the optional Interaction. Tap and impression events are tracked only when
 * RequestHeaders.provider is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type60

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineButtonLoadingCallback
import com.zomato.ui.lib.utils.LayoutUtils

class V2ImageTextSnippetType60View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ZERO_INT,
    defStyleRes: Int = ZERO_INT,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<V2ImageTextSnippetType60Data> {

    /**
     * This is the last item passed to setData. Both click listeners read it when tapped, so a tap
     * reports the most recently bound item, or null before the first bind.
     */
    var currentData: V2ImageTextSnippetType60Data? = null
    /**
     * The stroke width and corner radius are reused on every bind when the bordered background is
     * rebuilt.
     */
    val strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
    private val imageView: ZRoundedImageView
    private val secondaryTagView: ZTag
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val tagView: ZTag
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    /**
     * The safe call makes these Int?, which is why setData pads the tags with ZERO_INT as a
     * fallback.
     */
    val tagSidePadding = resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    val tagVerticalPadding = resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)

    private val rightButtonContainer: FrameLayout
    private val rightButton: ZButton
    private val rightButtonLoader: ZProgressView

    companion object {
        const val ZERO_INT = 0
    }

    init {
        // The layout must be inflated into this view before the lookups below, or they would find
        // no children.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_60, this)
        imageView = findViewById(R.id.image)
        secondaryTagView = findViewById(R.id.secondary_tag_view)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        tagView = findViewById(R.id.tag_view)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        rightButtonContainer = findViewById(R.id.right_button_container)
        rightButton = findViewById(R.id.right_button)
        rightButtonLoader = findViewById(R.id.right_button_loader)

        AtomicViewUtils.setPaddingFromResources(
            this,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base)

        // The card runs the merged SnippetClickListener's case 4 itself: the tap is tracked, then reported.
        setOnClickListener {
            // prepareTracker runs before trackEvent here and at every other tracking call in this
            // view. The interaction callback still runs when there is no provider.
            RequestHeaders.provider?.let { it.prepareTracker(); TrackingDispatcher.trackEvent(currentData, "tap", null, null, null) }
            interaction?.onV2ImageTextSnippetType60Clicked(currentData)
        }

        // The button always scales on press, while the card itself gets the same animator only
        // when its item has click action data.
        rightButton.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )

        rightButton.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The handler is called only once an item is bound. It receives a
                // TimelineButtonLoadingCallback built from the button, its loader and the item as
                // its ActionCallback.
                currentData?.let {
                    interaction?.onV2ImageTextSnippetType60RightButtonClicked(
                        currentData?.rightButton,
                        TimelineButtonLoadingCallback(
                            rightButton,
                            rightButtonLoader,
                            it
                        )
                    )
                }
                // Tracking is skipped both when the button opts out and when there is no button. A
                // null chain makes this comparison false.
                if (currentData?.rightButton?.disableClickTracking() == false) {
                    RequestHeaders.provider?.let {
                        it.prepareTracker()
                        TrackingDispatcher.trackEvent(currentData?.rightButton, "tap", null, null, null)
                    }
                }
            }
        })
    }

    /**
     * The container is shown only when button data exists. Inside it, exactly one of the loader
     * and the button is visible, chosen by currentData.isLoading, so currentData must be set
     * before this runs. For example, isLoading = true shows the loader and hides the button, while
     * null or false shows the button.
     */
    private fun setRightButton(rightButtonData: ButtonData?) {
        rightButtonData?.let {
            rightButtonContainer.visibility = View.VISIBLE
            ZButton.setButtonData(rightButton, it)
            val isLoading = currentData?.isLoading == true
            rightButtonLoader.visibility = if (isLoading) View.VISIBLE else View.GONE
            rightButton.visibility = if (isLoading) View.GONE else View.VISIBLE
        } ?: kotlin.run {
            rightButtonContainer.visibility = View.GONE
        }
    }

    /**
     * Each tag and the button container is either filled and shown or set to GONE, so their
     * visibility never carries over from the previously bound item.
     */
    override fun setData(item: V2ImageTextSnippetType60Data?) {
        currentData = item
        AtomicViewUtils.bindImageOrHide(imageView, currentData?.imageData, 1f)
        LayoutUtils.setViewSize(
            imageView,
            currentData?.imageData,
            R.dimen.size_48,
            R.dimen.size_48
        )
        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.build(
                34,
                currentData?.titleData,
                textColor = R.color.sushi_black
            )
        )
        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.build(
                23,
                currentData?.subtitleData,
                textColor = R.color.sushi_grey_600
            )
        )
        // The first tag needs only non-null tagData. The second tag below also needs tagText, so a
        // tagData2 without text stays hidden.
        item?.tagData?.let { tagData ->
            tagView.visibility = View.VISIBLE
            tagView.setTagSize(2)
            tagView.setTagData(currentData?.tagData, textColorRes = 0, borderColorRes = R.color.sushi_red_600)
            tagView.setPadding(
                tagSidePadding ?: ZERO_INT,
                tagVerticalPadding ?: ZERO_INT,
                tagSidePadding ?: ZERO_INT,
                tagVerticalPadding ?: ZERO_INT
            )
        } ?: run { tagView.visibility = View.GONE}

        currentData?.tagData2?.tagText?.let {
            secondaryTagView.visibility = View.VISIBLE
            secondaryTagView.setTagSize(2)
            secondaryTagView.setTagData(currentData?.tagData2, textColorRes = 0, borderColorRes = R.color.sushi_red_600)
            secondaryTagView.setPadding(
                tagSidePadding ?: ZERO_INT,
                tagVerticalPadding ?: ZERO_INT,
                tagSidePadding ?: ZERO_INT,
                tagVerticalPadding ?: ZERO_INT
            )
        } ?: run {secondaryTagView.visibility = View.GONE}

        AtomicViewUtils.setTextData(
            subtitle1,
            ZTextData.build(
                22,
                currentData?.rightContainer?.titleData,
                textColor = R.color.sushi_grey_700
            )
        )
        AtomicViewUtils.setTextData(
            subtitle2,
            ZTextData.build(
                22,
                currentData?.rightContainer?.subtitleData,
                textColor = R.color.sushi_black
            )
        )

        setRightButton(item?.rightButton)

        // A View's context is never null, so the white fallback is used only when
        // resolveColorWithAlpha returns null. The border colour falls back to grey the same way.
        val bgColor = context?.let {
            AtomicViewUtils.resolveColorWithAlpha(it, currentData?.bgColor)
        } ?: ContextCompat.getColor(context, R.color.sushi_white)

        val borderColor = context?.let {
            AtomicViewUtils.resolveColorWithAlpha(it, currentData?.borderColor)
        } ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

        // Only shouldHideShadow == true removes the shadow. A null or false value keeps the
        // dimen_point_five elevation.
        val elevation = if(currentData?.shouldHideShadow == true){
            0F
        } else {
            resources.getDimension(R.dimen.dimen_point_five)
        }

        this@V2ImageTextSnippetType60View.elevation = elevation

        AtomicViewUtils.setBackgroundWithBorder(
            this@V2ImageTextSnippetType60View,
            bgColor,
            cornerRadius,
            borderColor,
            strokeWidth,
        )

        // Clearing the animator matters on rebind: an item without action data would otherwise
        // keep the press scaling set by an earlier item. The card's click listener stays attached
        // either way.
        if (currentData?.clickAction?.actionData != null) {
            this.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )
        } else {
           stateListAnimator = null
        }

        // This step must follow the tag blocks because it reads their visibility. Example: tagData
        // is set and tagData2 is null, so tagView is VISIBLE and the title gets the
        // snippets_between_spacing top margin. With neither tag shown it gets sushi_spacing_femto.
        // A layoutConfigData on the title overrides both.
        if(currentData?.titleData?.layoutConfigData == null) {
            AtomicViewUtils.setMarginsFromDimens(
                titleView,
                top = if (tagView.visibility == View.VISIBLE || secondaryTagView.visibility == View.VISIBLE)
                    R.dimen.snippets_between_spacing
                else
                    R.dimen.sushi_spacing_femto
            )
        }else{
            AtomicViewUtils.applyLayoutMargins(titleView, currentData?.titleData?.layoutConfigData)
        }

        // Impression is sent only once per data item
        currentData?.run {
            // The flag lives on the data object, so the suppression lasts across every later bind
            // of the same item. A null isTracked sends no impression, yet the flag is still set to
            // true below.
            if (isTracked == false) {
                RequestHeaders.provider?.let {
                    it.prepareTracker()
                    TrackingDispatcher.trackEvent(
                        this,
                        "impression",
                        null,
                        null,
                        null
                    )
                }
            }
            isTracked = true
        }
    }

    /**
     * The host implements this: the first method receives card taps, and the second receives
     * right-button taps together with a loading callback.
     */
    interface Interaction {
        fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?)
        fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionCallback)
    }
}
