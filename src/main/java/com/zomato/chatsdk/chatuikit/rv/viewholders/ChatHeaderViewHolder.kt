/*
 * Fills a chat screen header from a `ChatHeaderType1Data`. The header shows a title, a subtitle,
 * either a tag image or a text tag, a user avatar, a back button and a row of clickable right
 * icons. It is a plain holder rather than a RecyclerView one: the views are looked up once, and
 * `bind` can run repeatedly with new data. Icon and back clicks go to the optional listener, and a
 * change in whether the right icons show is reported as a tracking event. `radiusSource` remembers
 * the last bound data, so the rounded background is rebuilt only when the top or bottom radius
 * changes.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.utils.LayoutUtils
import kotlin.Pair

class ChatHeaderViewHolder(
    val itemView: View,
    val listener: ChatHeaderListener? = null
) {
    /**
     * Starts null. A first bind whose top and bottom radius are both null matches it and skips
     * rounding, which leaves the plain white background set in init.
     */
    var radiusSource: CornerRadiusData2? = null
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val titleTag: ZTag = itemView.findViewById(R.id.title_tag)
    val titleImage: ZRoundedImageView = itemView.findViewById(R.id.title_image_tag)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val rightIconsContainer: LinearLayout = itemView.findViewById(R.id.right_icons)
    val backButton: ZIconFontTextView = itemView.findViewById(R.id.back)
    val userImageView: ZCircularImageView = itemView.findViewById(R.id.user_image)
    /**
     * Resolved once at construction and applied to all four sides of each right icon.
     */
    val iconPadding = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_mini)

    init {
        // Elevation and a square white background are set once; `bind` may later replace the
        // background with a rounded one.
        itemView.elevation = ChatUiKit.getDimensionOffset(R.dimen.elevation_regular).toFloat()
        itemView.setBackgroundColor(ChatUiKit.getColor(R.color.sushi_white))
    }

    interface ChatHeaderListener {
        fun onIconClicked(iconType: Any?)
        fun onBackClicked()
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    fun bind(data: ChatHeaderType1Data) {
        titleView.let { un ->
            AtomicViewUtils.applyTextDataHidden(
                un,
                ZTextData.create(
                    24,
                    data.title,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_black
                )
            )
        }
        AtomicViewUtils.applyTextDataHidden(
            subtitleView,
            ZTextData.create(
                13,
                data.subtitle,
                null,
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_600
            )
        )

        val icons = data.rightIcons
        rightIconsContainer.let {
            // The icon row is rebuilt from scratch on every bind, so icons from earlier data do
            // not pile up; a null list leaves the row empty.
            it.removeAllViews()
            icons?.forEach { rightIcon ->
                val iconView = ZIconFontTextView(itemView.context).apply {
                    AtomicViewUtils.setIconData(this, (rightIcon.iconData))
                    setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                    setOnClickListener {
                        // Each icon sends its own `action` value, which may be null, as an untyped
                        // argument.
                        listener?.onIconClicked(rightIcon.action)
                    }
                }
                it.addView(iconView)
            }
        }

        // Icon codes are joined with ", ", for example "e900, null" when the second icon has no
        // code. A null list gives null, which `toString` below turns into the text "null".
        val currentIcons = icons?.map { it.iconData?.code }?.joinToString()
        // False for both a null list and an empty one, so either hides the row.
        val hasIcons = icons.orEmpty().isNotEmpty()
        updateRightIcons(currentIcons.toString(), hasIcons)

        AtomicViewUtils.resizeImageView(
            userImageView,
            data.userImage,
            R.dimen.size_36,
            R.dimen.size_36
        )
        AtomicViewUtils.bindImageOrHide(
            userImageView,
            data.userImage,
            null
        )

        val tagData = data.tagData
        // When the tag has an image, only the image is shown. Otherwise, including when `tagData`
        // is null, the text tag is set up and the image is hidden.
        tagData?.image?.let {
            titleImage.apply {
                AtomicViewUtils.applyAspectRatioSize(
                    this, it,
                    6f, R.dimen.sushi_spacing_extra
                )
                AtomicViewUtils.bindImageOrHide(this, it, null)
            }
            titleTag.visibility = View.GONE
        } ?: run {
            titleTag.setTagData(
                tagData,
                bgColorRes = R.color.color_transparent,
                textColorRes = R.color.sushi_red_500,
                borderColorRes = R.color.sushi_red_500
            )
            titleImage.visibility = View.GONE
            val cr = tagData?.cornerRadius
            // Zero when there is no tag or no radius; otherwise the dp value is converted to whole
            // pixels.
            val cornerRadius = if (tagData == null || cr == null) {
                0f
            } else {
                AtomicViewUtils.dpToPxInt(cr).toFloat()
            }
            // Marks whether the gradient path styled the tag, so the fallback below runs only when
            // there is no gradient data.
            var handled = false
            tagData?.gradientColorData?.let { gradientData ->
                LayoutUtils.applyGradient(
                    view = titleTag,
                    gradientData = gradientData,
                    cornerRadius = arrayOf(
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius
                    ).toFloatArray(),
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    borderColor = ChatUiKit.resolveColor(tagData?.borderColor)
                        ?: ChatUiKit.getColor(R.color.color_transparent),
                    borderWidth = ChatUiKit.getDimensionOffset(
                        tagData?.borderColor?.let {
                            R.dimen.sushi_spacing_pico
                        } ?: R.dimen.sushi_spacing_femto
                    )
                )
                handled = true
            }
            if (!handled) {
                titleTag.setBackgroundColorOrGradient(tagData)
            }
        }

        // Rebinding swaps the click listener for a new one, so exactly one back callback is
        // attached.
        backButton.setOnClickListener {
            listener?.onBackClicked()
        }

        // The raw dp values are compared with those of the last bound data, so the background is
        // rebuilt only when either radius differs.
        if (data.topRadius != radiusSource?.topRadius || data.bottomRadius != radiusSource?.bottomRadius) {
            val topRadius = data.topRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: 0f
            val bottomRadius = data.bottomRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: 0f
            // The first four values carry the top radius and the last four the bottom one; for
            // example, a top radius of 12dp at density 2 gives 24px for each of the first four.
            val cornerRadius = arrayOf(
                topRadius,
                topRadius,
                topRadius,
                topRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius
            )
            AtomicViewUtils.setRoundedBackground(
                ChatUiKit.getColor(R.color.sushi_white),
                itemView,
                cornerRadius.toFloatArray()
            )
        }
        // Stored on every bind, even when the radii did not change, so the next bind compares
        // against this data.
        radiusSource = data
    }

    /**
     * Sends an event only when the requested visibility differs from the row's current one. For
     * example, a visible row bound to data without icons sends HEADER_RIGHT_ICON_GONE, with
     * "icons" set to "null".
     */
    fun updateRightIcons(icons: String, isVisible: Boolean) {
        if (rightIconsContainer.isVisible != isVisible) {
            val eventName = if (isVisible) {
                "HEADER_RIGHT_ICON_VISIBLE"
            } else {
                "HEADER_RIGHT_ICON_GONE"
            }
            ChatUiKit.getProvider().trackEvent(eventName, mapOf(Pair("icons", icons)))
        }
        rightIconsContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
