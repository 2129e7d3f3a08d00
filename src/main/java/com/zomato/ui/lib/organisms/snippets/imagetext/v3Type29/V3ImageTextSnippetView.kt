/*
 * Builds a rounded card snippet with a top area (title, subtitle, top icon, right icon and image)
 * and two bottom buttons, binds a V3ImageTextSnippetDataType29 into it, and reports clicks to an
 * optional Interaction. setData stores the item in data, and the click listeners read that field
 * only when a click happens, so they act on whatever item was bound last. Button clicks go through
 * handleButtonClick, which can attach the item's rvItemData to an update_snippet action before it
 * notifies the listener. Both the top container and the whole view get coloured, rounded
 * backgrounds, with defaults for absent values.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.action.UpdateSnippetActionData


@Suppress("LeakingThis")
class V3ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr), DataBindable<V3ImageTextSnippetDataType29> {

    /**
     * Fallback corner radius for both the top container and the outer background when the data
     * gives none.
     */
    private val spacingExtra = context.resources.getDimension(R.dimen.sushi_spacing_extra)
    /**
     * spacingNano and spacingMicro become the top and bottom padding passed with the outer
     * background in setData.
     */
    private val spacingNano = resources.getDimension(R.dimen.sushi_spacing_nano)
    private val spacingMicro = resources.getDimension(R.dimen.sushi_spacing_micro)
    /**
     * Written by setData and read by the click listeners; it stays null until a non-null item is
     * bound.
     */
    internal var data: V3ImageTextSnippetDataType29? = null
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val rightIconView: ZIconFontTextView
    private val topIconView: ZIconFontTextView
    private val topImageView: ZRoundedImageView
    private val button1View: ZButton
    private val button2View: ZButton
    private val topContainerView: View

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both callbacks may receive null when the bound item or its containers lack the clicked
     * element.
     */
    interface Interaction {
        fun onV3ImageTextSnippetType29BottomButtonClicked(button: ButtonData?)
        fun onV3ImageTextSnippetType29IconClicked(icon: IconData?)
    }

    init {
        // Inflation must come first, because the findViewById lookups below search the children
        // this adds.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_29, this)
        val padding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
        setPadding(padding, padding, padding, padding)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)
        rightIconView = findViewById(R.id.right_icon)
        topIconView = findViewById(R.id.top_icon)
        topImageView = findViewById(R.id.top_image)
        button1View = findViewById(R.id.button1)
        button2View = findViewById(R.id.button2)
        topContainerView = findViewById<View>(R.id.top_container)
        // Each listener reads data when the click happens rather than capturing it here, so a
        // reused view uses its current item.
        button1View.setOnClickListener {
            handleButtonClick(data?.bottomContainer?.button)
        }
        button2View.setOnClickListener {
            handleButtonClick(data?.bottomContainer?.button2)
        }
        rightIconView.setOnClickListener {
            interaction?.onV3ImageTextSnippetType29IconClicked(data?.topContainer?.rightIcon)
        }
    }

    /**
     * The listener is notified even when button or its clickAction is null. Example: a clickAction
     * of another type whose data is an ApiCallActionData with an update_snippet successAction has
     * rvItemData set on that success action's data.
     */
    fun handleButtonClick(button: ButtonData?) {
        // Attach this snippet's item data to an "update_snippet" action, direct or as an API call's success action
        button?.clickAction?.let { action ->
            val actionData = when {
                // This branch is checked first, so an update_snippet action uses its own data even
                // when that data is also an ApiCallActionData.
                action.actionType == "update_snippet" -> {
                    action.actionData
                }
                action.actionData is ApiCallActionData -> {
                    val apiCallActionData = action.actionData as ApiCallActionData
                    val successAction = apiCallActionData.successAction
                    if (successAction?.actionType == "update_snippet") {
                        successAction.actionData
                    } else {
                        null
                    }
                }
                else -> null
            }

            // The action data object is changed in place, and any data that is not an
            // UpdateSnippetActionData is left untouched.
            if (actionData is UpdateSnippetActionData) {
                actionData.rvItemData = data?.rvItemData
            }
        }
        interaction?.onV3ImageTextSnippetType29BottomButtonClicked(
            button
        )
    }

    /**
     * Each call rebinds every view from the item. The background, button and text helpers fill in
     * defaults for absent fields.
     */
    override fun setData(item: V3ImageTextSnippetDataType29?) {
        data = item
        // With a null item, data is cleared but the views keep their previous bindings.
        if (data == null) return
        val topContainerData = item?.topContainer
        AtomicViewUtils.setIconData(
            rightIconView,
            topContainerData?.rightIcon,
            defaultColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        AtomicViewUtils.setIconData(
            topIconView,
            topContainerData?.topIcon,
            defaultColor = ContextCompat.getColor(context, R.color.sushi_red_500)
        )
        AtomicViewUtils.bindImageOrHide(
            topImageView,
            topContainerData?.topImage,
            null
        )
        AtomicViewUtils.setTextData(titleView, ZTextData.create(35, topContainerData?.titleData, colorRes = R.color.color_black))
        AtomicViewUtils.setTextData(subtitleView, ZTextData.create(13, topContainerData?.subtitleData, colorRes = R.color.color_black))

        val bottomContainerData = item?.bottomContainer
        // The default type is written back into the ButtonData itself: "outline" for the first
        // button and "solid" for the second when type is absent.
        bottomContainerData?.button?.type = bottomContainerData?.button?.type ?: "outline"
        button1View.setButtonData(
            bottomContainerData?.button,
            R.dimen.sushi_spacing_mini
        )
        // A present size is mapped through getSizeIndex, and an absent size gives dimension 1.
        button1View.setButtonDimension(
            bottomContainerData?.button?.size?.let { AtomicViewUtils.getSizeIndex(it) } ?: 1
        )

        bottomContainerData?.button2?.type = bottomContainerData?.button2?.type ?: "solid"
        button2View.setButtonData(
            bottomContainerData?.button2,
            R.dimen.sushi_spacing_mini
        )
        button2View.setButtonDimension(
            bottomContainerData?.button2?.size?.let { AtomicViewUtils.getSizeIndex(it) } ?: 1
        )

        // The cornerRadius value, converted from dp to whole pixels, rounds every corner. It falls back to spacingExtra when absent.
        AtomicViewUtils.setCornerBackground(
            topContainerData?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() } ?: spacingExtra,
            AtomicViewUtils.resolveColorWithAlpha(context, topContainerData?.backgroundColor) ?: Color.WHITE,
            topContainerView
        )

        // Outer background: bgColor falls back to sushi_grey_100 and border radius falls back to
        // spacingExtra. Only the first border colour is used, falling back to sushi_grey_300, and
        // border width falls back to corner_stroke_one.
        val bg = item?.bgColor
        val color = AtomicViewUtils.resolveColorWithAlpha(context, bg) ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        val corner = item?.border?.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: spacingExtra
        val strokeColor =
            AtomicViewUtils.resolveColorWithAlpha(context, item?.border?.colors?.firstOrNull())
                ?: ContextCompat.getColor(context, R.color.sushi_grey_300)
        val strokeWidth = item?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: AtomicViewUtils.getPixelOffset(
            R.dimen.corner_stroke_one,
            context
        )

        // The float spacings are truncated to whole pixels by toInt when they are passed below.
        val paddingTop = spacingNano
        val paddingBottom = spacingMicro
        AtomicViewUtils.setBackgroundWithStroke(
            this,
            color,
            corner,
            strokeColor,
            strokeWidth,
            paddingTop.toInt(),
            paddingBottom.toInt()
        )
    }
}
