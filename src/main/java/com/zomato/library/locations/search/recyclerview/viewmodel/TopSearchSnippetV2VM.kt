/*
 * Binds a top-search snippet onto a recycled row view. The row's child views are looked up once,
 * when the view model is built. setItem stores the snippet, tints its location and right icons,
 * shows the left image at its given or default size, and fills in the title and subtitle. When the
 * snippet gives a height, the row takes that fixed height and a flat tinted background. Otherwise
 * it goes back to wrapping its content and uses the background captured at construction, so a
 * reused row loses an earlier snippet's styling. A null snippet is stored but changes nothing on
 * screen.
 */
package com.zomato.library.locations.search.recyclerview.viewmodel

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.search.api.TopSearchSnippetV2
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class TopSearchSnippetV2VM(val itemView: View) : ItemViewModel<TopSearchSnippetV2?>() {
    /**
     * Last bound snippet; it is set to null when a null item is bound.
     */
    var snippet: TopSearchSnippetV2? = null
    /**
     * Each view typed as nullable here is guarded with let below, so a layout without one of them
     * still binds the rest.
     */
    val locationIcon: ZIconFontTextView? = itemView.findViewById(R.id.location_icon)
    val leftImage = itemView.findViewById<ZImageView>(R.id.left_image)
    val title: ZTextView? = itemView.findViewById(R.id.location_item)
    val subtitle: ZTextView? = itemView.findViewById(R.id.location_subtitle)
    val rightIcon: ZIconFontTextView? = itemView.findViewById(R.id.right_icon)
    /**
     * The background is captured once, at construction, so rows without a fixed height can restore
     * it after an earlier bind replaced it with a flat color.
     */
    val background: Drawable? = itemView.background
    override fun setItem(item: TopSearchSnippetV2?) {
        snippet = item
        item?.let {
            locationIcon?.let {
                AtomicViewUtils.setZIconData(
                    (locationIcon),
                    ZIconData.Companion.create(
                        iconData = item.icon,
                        colorRes = R.color.sushi_red_500
                    )
                )
            }
            rightIcon?.let {
                AtomicViewUtils.setZIconData(
                    rightIcon,
                    ZIconData.Companion.create(
                        iconData = item.rightIcon,
                        colorRes = R.color.sushi_grey_600
                    )
                )
            }

            // When there is an image, it is shown and sized from its dp height and width, each
            // defaulting to the size_72 dimension. For example, a height of 40 becomes
            // dpToPxInt(40) pixels, while a missing width uses the default.
            item.leftImage?.let { image ->
                leftImage.visibility = View.VISIBLE
                AtomicViewUtils.loadImageWithListener(leftImage, image)
                leftImage.layoutParams?.apply {
                    height = image.height?.let { AtomicViewUtils.dpToPxInt(it) } ?: itemView.resources.getDimensionPixelOffset(
                        R.dimen.size_72
                    )

                    width = image.width?.let { AtomicViewUtils.dpToPxInt(it) } ?: itemView.resources.getDimensionPixelOffset(
                        R.dimen.size_72
                    )
                } ?: kotlin.run {
                    // Without layout params the size cannot be set, so the image is hidden
                    // instead.
                    leftImage.visibility = View.GONE
                }
            } ?: kotlin.run {
                // Hidden when the snippet has no left image, which also hides any image an earlier
                // snippet showed on a reused row.
                leftImage.visibility = View.GONE
            }

            // The title and subtitle share the same red color and differ only in text type, 34
            // versus 13.
            title?.let { title ->
                AtomicViewUtils.applyTextDataHidden(
                    title,
                    ZTextData.Companion.create(
                        34,
                        item.title,
                        color = R.color.sushi_red_500
                    )
                )
            }
            subtitle?.let { subtitle ->
                AtomicViewUtils.applyTextDataHidden(
                    subtitle,
                    ZTextData.Companion.create(
                        13,
                        item.subtitle,
                        color = R.color.sushi_red_500
                    )
                )
            }

            //topSearches item changes
            item.snippetHeight?.let { height ->
                    val snippetHeight = height.toInt()
                    itemView.apply {
                        val layoutParams = this.layoutParams
                        // The snippet height is converted to an Int, treated as dp and converted
                        // to pixels.
                        layoutParams.height = AtomicViewUtils.dpToPxInt(snippetHeight)
                        // Assigning the params back makes the view request a new layout; changing
                        // the height field alone would not.
                        this.layoutParams = layoutParams
                        // Fixed-height rows get a new flat indigo background in place of the
                        // captured one.
                        background = ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.sushi_indigo_050
                            )
                        )
                    }
                }
                ?: kotlin.run {
                    // Restores wrap-content height and the original background so a recycled row
                    // does not keep a previous snippet's fixed height.
                    val layoutParams = itemView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.layoutParams = layoutParams
                    itemView.background = background
                }

        }
    }
}
