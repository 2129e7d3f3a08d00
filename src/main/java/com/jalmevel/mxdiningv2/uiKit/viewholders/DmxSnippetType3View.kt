/*
 * A card view that binds a DmxSnippetDataType3 model into the inflated TaggedItemBinding layout:
 * top texts and tags, a grid of up to four container items' titles and subtitles, an optional
 * middle image row, an optional expandable bottom container and an optional top-right title with
 * icon. setData stores the model, fills each section, rebuilds the bottom container and then calls
 * animateExpansion so the content visibility and icon rotation match the model's isExpanded flag.
 * A root click goes to onClick, which either passes the model's click action to the interaction
 * provider or flips isExpanded on the model and animates. Because the expansion state lives on the
 * data object, the next setData with that model shows the same state.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.TaggedItemBinding
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.SnippetConfigSeparatorTypeView
import com.zomato.ui.lib.snippets.ZImageTagView

class DmxSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    DataBindable<DmxSnippetDataType3> {

    /**
     * Inflating with attachToParent true makes binding.root a child of this FrameLayout, so the
     * root gets the styling and click handling set up in init.
     */
    private val binding: TaggedItemBinding = TaggedItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Pixel value reused for all four paddings of the bottom container.
     */
    private val macroSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    /**
     * The currently bound model. It is replaced on every setData, and onClick and animateExpansion
     * both read it at call time.
     */
    @JvmField var data: DmxSnippetDataType3? = null
    /**
     * Must be set by the owner. While it is null, a card with a click action does nothing when
     * clicked.
     */
    @JvmField var interaction: BaseSnippetInteractionProvider? = null
    init {
        with(binding.root) {
            // data is still null while init runs, so null is what the helper gets here. The lambda
            // calls onClick, which reads the field at click time and so acts on whatever model was
            // bound last.
            AtomicViewUtils.setClickListenerWithTracking(this, data) { onClick() }

            val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size16)
            val strokeColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
            val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

            // White fill with rounded corners and a thin grey border, applied once for the life of
            // the view.
            AtomicViewUtils.setRoundedBackgroundWithBorder(
                this,
                ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius,
                strokeColor,
                strokeWidth,
                null
            )
        }
    }

    private fun onClick() {
        // A card with a click action acts on it; any other card expands or collapses.
        data?.clickAction?.let { interaction?.handleClickActionByType(it); return }
        // With no model bound, a click has no effect. A null isExpanded counts as collapsed, so
        // the first click sets it to true, the next to false, and so on.
        data?.let {
            it.isExpanded = it.isExpanded != true
            animateExpansion()
        }
    }

    // Shows the bottom container and rotates the action icon only while expanded
    fun animateExpansion() {
        // A null model and a null flag are both treated as collapsed.
        val isExpanded = data?.isExpanded == true

        // An expanded flag with no bottomContainer still hides the content and leaves the icon at
        // 0, so such a card looks collapsed.
        val targetRotation = if (isExpanded) {
            if (data?.bottomContainer != null) {
                binding.contentLayout.visibility = View.VISIBLE
                EXPANDED_ROTATION
            } else {
                binding.contentLayout.visibility = View.GONE
                0f
            }
        } else {
            binding.contentLayout.visibility = View.GONE
            0f
        }

        // The animation starts from the icon's current rotation, so a rebind whose state differs
        // from the view's last state turns the icon over 200 ms instead of snapping to it.
        binding.actionIcon.animate()
            .rotation(targetRotation)
            .setDuration(ANIMATION_DURATION)
            .start()
    }

    /**
     * Rebuilds the content layout for each bind and leaves it GONE. animateExpansion, called later
     * in setData, decides whether it is shown.
     */
    private fun setupBottomContainer(container: DmxSnippetDataType3.BottomContainer?) {
        binding.contentLayout.run {
            if (container != null) {
                visibility = GONE
                // Views are rebound with new models, so old rows are cleared before new ones are
                // added.
                removeAllViews()

                addView(ZTextView(context).apply {
                    AtomicViewUtils.setTextData(this, ZTextData.create(11, container.titleData))
                })

                // Falls back to grey 200 when the colour data gives no colour.
                val finalBgColor = AtomicViewUtils.getColorFromData(context, container.bgColorData)
                    ?: ResourceUtils.getColor(R.color.sushi_grey_200)

                AtomicViewUtils.setCornerBackground(
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                    finalBgColor,
                    this
                )
                setPadding(macroSpacing, macroSpacing, macroSpacing, macroSpacing)

                // Each vertical subtitle becomes one horizontal row. The first row gets the larger
                // page-side top margin to set it off from the title, and later rows get the macro
                // margin.
                container.verticalSubtitles?.forEachIndexed { index, verticalSubtitleListingData ->
                    addView(LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        AtomicViewUtils.setMarginsFromDimens(
                            this,
                            top = if (index == 0) {
                                R.dimen.sushi_spacing_page_side
                            } else {
                                R.dimen.sushi_spacing_macro
                            }
                        )
                        // Weights 2 and 1 give the start-aligned left text two thirds of the row
                        // and the end-aligned right text one third.
                        addView(ZTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                2f
                            )
                            gravity = Gravity.START
                            // Only horizontal subtitles 0 and 1 are read. Any further entries are
                            // not displayed.
                            AtomicViewUtils.setTextData(
                                this,
                                ZTextData.create(
                                    12,
                                    verticalSubtitleListingData.horizontalSubtitles?.let { ListUtils.getSafely(0, it) }
                                )
                            )
                        })
                        addView(ZTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1f
                            )
                            gravity = Gravity.END
                            AtomicViewUtils.setTextData(
                                this,
                                ZTextData.create(
                                    12,
                                    verticalSubtitleListingData.horizontalSubtitles?.let { ListUtils.getSafely(1, it) }
                                )
                            )
                        })
                    })

                    // A separator is added only after rows that define one, so it sits between
                    // that row and the next.
                    if (verticalSubtitleListingData.bottomSeparator != null) {
                        addView(SnippetConfigSeparatorTypeView(context).apply {
                            setData(verticalSubtitleListingData.bottomSeparator.snippetConfigSeparatorType)
                            AtomicViewUtils.setMarginsFromDimens(
                                this,
                                top = R.dimen.sushi_spacing_macro
                            )
                            AtomicViewUtils.setPaddingsOptional(
                                this,
                                marginBottomId = R.dimen.sushi_spacing_micro
                            )
                        })
                    }
                }
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * A null model is stored and nothing is redrawn, so the views keep their previous content
     * while clicks stop acting.
     */
    override fun setData(data: DmxSnippetDataType3?) {
        this.data = data
        data ?: return
        with(binding) {
            AtomicViewUtils.setTextData(
                actionText,
                ZTextData.create(21, data.topContainer?.topTitleData, color = R.color.sushi_grey_600)
            )
            AtomicViewUtils.setTextData(
                captionText,
                ZTextData.create(45, data.topContainer?.titleData, color = R.color.sushi_grey_900)
            )
            AtomicViewUtils.setTextData(
                secondaryText,
                ZTextData.create(21, data.topContainer?.subtitleData, color = R.color.sushi_grey_600)
            )
            // Tag 0 goes to tagsTag1 and tag 1 to tagsTag3; tagsTag2 is fed separately from tag1Data below.
            data.topContainer?.tags.let {
                // The outer let is called without a safe call, so it runs even when tags is null.
                // Both chains then fall through to run and hide their tag views.
                it
                    ?.let { tags -> ListUtils.getSafely(0, tags) }?.let { zTagData ->
                        tagsTag1.visibility = View.VISIBLE
                        ZImageTagView.setTag(tagsTag1, zTagData)
                    } ?: run {
                    tagsTag1.visibility = View.GONE
                }
                // Same pattern for the second tag. A list of one tag shows tagsTag1 and hides
                // tagsTag3.
                it
                    ?.let { tags -> ListUtils.getSafely(1, tags) }?.let { zTagData ->
                        tagsTag3.visibility = View.VISIBLE
                        ZImageTagView.setTag(tagsTag3, zTagData)
                    } ?: run {
                    tagsTag3.visibility = View.GONE
                }
            }
            // Shown or hidden only by tag1Data, independent of the tags list above.
            data.topContainer?.tag1Data?.let {
                tagsTag2.visibility = View.VISIBLE
                ZImageTagView.setTag(tagsTag2, it)
            } ?: run {
                tagsTag2.visibility = View.GONE
            }

            // The titles of items 0 to 3 go to quaternary through septenary text. The subtitles of
            // the same items go to octonary, nonary, denary and then tertiary text, so item 3's
            // subtitle lands in tertiaryText. Items after the fourth are not displayed.
            AtomicViewUtils.setTextData(
                quaternaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(0, it) }?.titleData)
            )
            AtomicViewUtils.setTextData(
                quinaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(1, it) }?.titleData)
            )
            AtomicViewUtils.setTextData(
                senaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(2, it) }?.titleData)
            )
            AtomicViewUtils.setTextData(
                septenaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(3, it) }?.titleData)
            )
            AtomicViewUtils.setTextData(
                octonaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(0, it) }?.subtitleData)
            )
            AtomicViewUtils.setTextData(
                nonaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(1, it) }?.subtitleData)
            )
            AtomicViewUtils.setTextData(
                denaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(2, it) }?.subtitleData)
            )
            AtomicViewUtils.setTextData(
                tertiaryText,
                ZTextData.create(35, data.containerItems?.let { ListUtils.getSafely(3, it) }?.subtitleData)
            )

            // The middle row is shown only when middleContainer exists. It gets an image, a title
            // and a rounded background whose colour falls back to cider 050.
            with(tagsLayout) {
                data.middleContainer?.let {
                    visibility = View.VISIBLE
                    AtomicViewUtils.loadImageWithListener(tagsTagImage, data.middleContainer?.imageData, null)
                    AtomicViewUtils.setTextData(
                        primaryText,
                        ZTextData.create(35, data.middleContainer?.titleData)
                    )
                    val finalBgColor = AtomicViewUtils.getColorFromData(context, it.bgColorData)
                        ?: ResourceUtils.getColor(R.color.sushi_cider_050)

                    AtomicViewUtils.setCornerBackground(
                        ResourceUtils.getDimension(R.dimen.size16),
                        finalBgColor,
                        this
                    )
                } ?: run {
                    visibility = View.GONE
                }
            }

            // The order matters: setupBottomContainer hides the content layout, and the
            // animateExpansion call below must come after it to show the layout again when the
            // card is expanded.
            setupBottomContainer(data.bottomContainer)

            animateExpansion()

            // Without a top-right container, both the footer text and the action icon are hidden.
            // animateExpansion has already run, so it still rotates the hidden icon.
            data.topContainer?.topRightContainer?.let {
                footerText.visibility = View.VISIBLE
                actionIcon.visibility = View.VISIBLE
                AtomicViewUtils.setTextData(footerText, ZTextData.create(43, it.titleData))
                AtomicViewUtils.setIconData(actionIcon, it.iconData)
                // Sets the gap between the footer text and any compound drawable it carries.
                footerText.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            } ?: run {
                actionIcon.visibility = View.GONE
                footerText.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Rotation in degrees that turns the action icon upside down while expanded.
         */
        const val EXPANDED_ROTATION = 180f
        /**
         * Duration in milliseconds of the icon rotation.
         */
        const val ANIMATION_DURATION = 200L
    }

}
