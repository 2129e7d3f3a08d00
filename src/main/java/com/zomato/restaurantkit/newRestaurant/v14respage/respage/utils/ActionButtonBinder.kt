/*
 * Binds one action-button row (root container, icon glyph, title, CTA text and subtitle) from an
 * ActionButtonViewModel, and fills up to five such rows from a RestaurantInfoBarViewModel.
 * bindActionButtons clears the caller's viewModelList, builds one view model per slot from the
 * button at the same index, records it and then binds it, so list order follows slot order.
 * bindActionButton reads userActionButton afresh for each view and styles each view on its own,
 * skipping a section when the binding or that view is null. A null button hides the root and
 * clears the icon glyph, while leaving the text colors as they were.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.AnimatorInflater
import android.util.TypedValue
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.application.zomato.partner.dining.R.color
import com.application.zomato.partner.dining.R.dimen
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.ResourceUtils.getString
import com.zomato.restaurantkit.databinding.ItemRowBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.BOOKMARK_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.CALL_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.DIRECTION_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.GENERIC_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.HIDE_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.MORE_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.PHOTO_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.REPORT_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.REVIEW_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.SEARCH_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.SHARE_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.UNHIDE_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton.Companion.VOTE_TYPE
import com.zomato.restaurantkit.newRestaurant.v14respage.models.VoteActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionButtonViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel
import com.zomato.ui.lib.utils.ViewModelBindings
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyLayoutMargins
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyPaddingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.decodeHtmlEntity
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setMarginsOptionalLayout
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setStrokedBackground
import com.zomato.ui.lib.utils.RoundedBackgroundData

object ActionButtonBinder {

    /**
     * Every value is derived from viewModel.userActionButton and its data, so a null button still
     * runs through each branch, which clears the animator and the background and blanks the icon
     * glyph.
     */
    fun bindActionButton(binding: ItemRowBinding?, viewModel: ActionButtonViewModel) {
        binding?.rootLayout?.let { rootLayout ->
            rootLayout.setOnClickListener {
                viewModel.onActionButtonClick(it)
            }

            // Hidden only when there is no button; the rest of the method still runs, so the
            // hidden row's views are reset too.
            rootLayout.isVisible = viewModel.userActionButton != null

            // Int.MIN_VALUE means no animator. When it stays unset, any stateListAnimator already
            // on the view is cleared.
            var animResId = Int.MIN_VALUE
            // scale_animator is used only when a type is present, the button is not disabled, and
            // the type is neither bookmark nor search. Only isEnabled == 0 counts as disabled
            // here, so a CALL_TYPE button with isEnabled null still gets the animator.
            viewModel.userActionButton?.type?.let {
                val noAnimForDisabledState = viewModel.userActionButton?.data?.isEnabled == 0
                val noAnimForBookmark = viewModel.userActionButton?.type == BOOKMARK_TYPE || viewModel.userActionButton?.type == SEARCH_TYPE

                if (!noAnimForDisabledState && !noAnimForBookmark) {
                    animResId = R.animator.scale_animator
                }
            }

            if (animResId != Int.MIN_VALUE) {
                rootLayout.stateListAnimator = AnimatorInflater.loadStateListAnimator(rootLayout.context, animResId)
            } else {
                rootLayout.stateListAnimator = null
            }

            // Three cases are checked in order. A border flag that is false or null gives no
            // rounded border. A search button gets an explicit dimen_point_five grey 200 stroke,
            // the data's bgColor, a size_52 corner radius and no circular background. Any other
            // bordered button keeps RoundedBackgroundData's remaining defaults.
            val roundedBackgroundData: RoundedBackgroundData = when {
                viewModel.userActionButton?.data?.shouldShowRoundBorder != true -> RoundedBackgroundData(
                    shouldSetRoundedBorder = false
                )
                viewModel.userActionButton?.type == SEARCH_TYPE -> RoundedBackgroundData(
                    shouldSetRoundedBorder = true,
                    strokeWidth = ResourceUtils.getDimensionPixelSize(dimen.dimen_point_five),
                    strokeColor = ColorData("grey", "200"),
                    bgColor = viewModel.userActionButton?.data?.bgColor,
                    cornerRadius = ResourceUtils.getDimensionPixelOffset(dimen.size_52),
                    applyCircularBackground = false)
                else -> RoundedBackgroundData(
                    shouldSetRoundedBorder = true
                )
            }

            when {
                // Without layout config, margins are set from dimension resource ids: the start
                // side widens to macro spacing when a border is drawn, and the other sides stay at
                // femto. With config, its padding and margins are applied instead.
                roundedBackgroundData.layoutConfigData == null -> {
                    AtomicViewUtils.setMargins(rootLayout,
                        if (roundedBackgroundData.shouldSetRoundedBorder) dimen.sushi_spacing_macro else dimen.sushi_spacing_femto,
                        dimen.sushi_spacing_femto,
                        dimen.sushi_spacing_femto,
                        dimen.sushi_spacing_femto)
                }
                else -> {
                    applyPaddingData(rootLayout, roundedBackgroundData.layoutConfigData)
                    applyLayoutMargins(rootLayout, roundedBackgroundData.layoutConfigData)
                }
            }

            when {
                // With no border, any earlier background is removed rather than left in place.
                !roundedBackgroundData.shouldSetRoundedBorder -> rootLayout.background = null

                // The circular style uses a fixed white fill, a grey 200 stroke and
                // dimen_point_five width, and ignores the colors carried in roundedBackgroundData.
                roundedBackgroundData.applyCircularBackground -> {
                    val context = rootLayout.context
                    val bgColor = context.resources.getColor(color.sushi_white)
                    val strokeColor = context.resources.getColor(color.sushi_grey_200)
                    val strokeWidth = context.resources.getDimensionPixelSize(dimen.dimen_point_five)
                    setStrokedBackground(rootLayout, bgColor, strokeColor, strokeWidth)
                }
                else -> {
                    val context = rootLayout.context
                    // Colors from roundedBackgroundData are resolved against the context. When
                    // resolveColor yields null, the fill falls back to white and the stroke to
                    // grey 200. Corner radius and stroke width are passed through unchanged.
                    val resolvedBgColor = AtomicViewUtils.resolveColor(context, roundedBackgroundData.bgColor)
                        ?: ResourceUtils.getColor(color.sushi_white)

                    val resolvedStrokeColor = AtomicViewUtils.resolveColor(context, roundedBackgroundData.strokeColor)
                        ?: ResourceUtils.getColor(color.sushi_grey_200)

                    AtomicViewUtils.setBackgroundWithStroke(
                        rootLayout,
                        resolvedBgColor,
                        roundedBackgroundData.cornerRadius,
                        resolvedStrokeColor,
                        roundedBackgroundData.strokeWidth,
                        null,
                        null)
                }
            }
        }

        // A vertical title layout pulls the icon's start margin in to femto spacing; otherwise it
        // uses micro. requestLayout is called so that the margin change gets laid out.
        binding?.icon?.let { icon ->
            val marginStart = if (viewModel.userActionButton?.data?.showTitleVertically == true) {
                ResourceUtils.getDimensionPixelSize(dimen.sushi_spacing_femto)
            } else {
                ResourceUtils.getDimensionPixelSize(dimen.sushi_spacing_micro)
            }

            setMarginsOptionalLayout(icon,
                start = marginStart)
            icon.requestLayout()

            // Only search buttons get nano left padding; the top, right and bottom padding are
            // kept from the view.
            val leftPadding = when (viewModel.userActionButton?.type) {
                SEARCH_TYPE -> ResourceUtils.getDimensionPixelSize(dimen.sushi_spacing_nano)
                else -> ResourceUtils.getDimensionPixelOffset(dimen.dimen_0)
            }

            icon.setPadding(leftPadding, icon.paddingTop, icon.paddingRight, icon.paddingBottom)

            // The icon is a font glyph string. Bookmark, review and vote choose between two glyphs
            // by state. Share, report, more, search and generic prefer the button's own code,
            // HTML-decoded, with a fixed fallback. Hide and unhide have no fallback, so a missing
            // code leaves the icon blank. Any unlisted type shows the bookmark glyph.
            icon.text = when (viewModel.userActionButton?.type) {
                null -> null
                BOOKMARK_TYPE -> {
                    // A failed cast or null data leaves bookmarked not true, so the empty heart is
                    // shown.
                    val data = viewModel.userActionButton?.data as? BookmarkUserActionButtonData
                    if (data?.bookmarked == true) {
                        getString(R.string.icon_font_heart)
                    } else {
                        getString(R.string.icon_font_heart_empty)
                    }
                }
                REVIEW_TYPE -> {
                    // As with bookmark, a failed cast or null data falls through to the add-star
                    // glyph.
                    val data = viewModel.userActionButton?.data as? ReviewUserActionButtonData
                    if (data?.reviewed == true) {
                        getString(R.string.icon_font_star_fill)
                    } else {
                        getString(R.string.icon_font_star_add)
                    }
                }
                PHOTO_TYPE -> {
                    getString(R.string.icon_font_camera_add)
                }
                SHARE_TYPE -> {
                    val code = viewModel.userActionButton?.data?.code
                    if (code != null) {
                        decodeHtmlEntity(code)
                    } else {
                        getString(R.string.icon_font_share_thick)
                    }
                }
                DIRECTION_TYPE -> {
                    getString(R.string.icon_font_direction_line)
                }
                CALL_TYPE -> {
                    getString(R.string.icon_font_call_line)
                }
                REPORT_TYPE -> {
                    val code = viewModel.userActionButton?.data?.code
                    if (code != null) {
                        decodeHtmlEntity(code)
                    } else {
                        getString(R.string.icon_font_report_flag)
                    }
                }
                MORE_TYPE -> {
                    viewModel.userActionButton?.data?.code?.let { decodeHtmlEntity(it) }
                        ?: run { getString(R.string.icon_font_3_dot_horizontal) }
                }
                VOTE_TYPE -> {
                    val data = viewModel.userActionButton?.data as? VoteActionButtonData
                    // Only isSelected == 0 gives the outline trophy; 1, null, or data of another
                    // class all show the filled trophy.
                    if (data?.isSelected == 0) {
                        getString(R.string.icon_font_trophy)
                    } else {
                        getString(R.string.icon_font_trophy_fill)
                    }
                }
                SEARCH_TYPE -> {
                    viewModel.userActionButton?.data?.code?.let { decodeHtmlEntity(it) }
                        ?: run { getString(R.string.icon_font_search_thick) }
                }
                UNHIDE_TYPE -> {
                    viewModel.userActionButton?.data?.code?.let { decodeHtmlEntity(it) }
                }
                HIDE_TYPE -> {
                    viewModel.userActionButton?.data?.code?.let { decodeHtmlEntity(it) }
                }
                GENERIC_TYPE -> {
                    viewModel.userActionButton?.data?.code?.let { decodeHtmlEntity(it) }
                        ?: run { getString(R.string.iconfont_navbar_bookmark_thick) }
                }
                else -> getString(R.string.iconfont_navbar_bookmark_thick)
            }

            // Order matters. No button leaves the color unchanged. Any isEnabled other than
            // exactly 1, including null, greys the icon before any type rule is checked. After
            // that, an active search with visible text or a bookmarked bookmark is red, then the
            // data's own color applies, and otherwise black. Example: a bookmarked bookmark with
            // isEnabled 0 is grey, not red.
            val iconColor = when {
                viewModel.userActionButton == null -> null
                viewModel.userActionButton?.data?.isEnabled != 1 -> ResourceUtils.getColor(color.sushi_grey_400)
                else -> when {
                    viewModel.userActionButton?.type == SEARCH_TYPE &&
                            viewModel.userActionButton?.data?.shouldShowText == true -> ResourceUtils.getColor(color.sushi_red_500)

                    viewModel.userActionButton?.type == BOOKMARK_TYPE &&
                            (viewModel.userActionButton?.data as? BookmarkUserActionButtonData)?.bookmarked == true ->
                        ResourceUtils.getColor(color.sushi_red_500)

                    viewModel.userActionButton?.data?.color != null -> viewModel.userActionButton?.data?.color
                    else -> ResourceUtils.getColor(color.sushi_black)
                }
            }

            iconColor?.let { icon.setTextColor(it) }

            // Bordered buttons use sushi_textsize_500 and all others sushi_textsize_600.
            val iconTextDimen = if (viewModel.userActionButton?.data?.shouldShowRoundBorder == true) {
                ResourceUtils.getDimensionPixelSize(dimen.sushi_textsize_500)
            } else {
                ResourceUtils.getDimensionPixelSize(dimen.sushi_textsize_600)
            }

            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
            // being scaled a second time.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextDimen.toFloat())

        }

        // Title text is set only when showTitleVertically is not true; a vertical layout clears it
        // to null.
        binding?.title?.let { title ->
            title.text = if (viewModel.userActionButton?.data?.showTitleVertically != true) {
                viewModel.userActionButton?.data?.title?.text
            } else {
                null
            }

            // Same enabled rule as the icon: anything but isEnabled 1 is grey 400, and no button
            // leaves the color as it was.
            val titleColor = when {
                viewModel.userActionButton == null -> null
                viewModel.userActionButton?.data?.isEnabled != 1 -> ResourceUtils.getColor(color.sushi_grey_400)
                else -> ResourceUtils.getColor(color.sushi_grey_900)
            }

            titleColor?.let { title.setTextColor(it) }

            // Set hidden on every bind, regardless of the text and color assigned above.
            title.isVisible = false
        }

        // subtitle1 holds the CTA text, and its top margin comes from viewModel.topMargin().
        binding?.subtitle1?.let { ctaText ->
            setMarginsOptionalLayout(ctaText,
                top = viewModel.topMargin())

            // Only the right padding changes: dimen_14 for search and base spacing for all other
            // types.
            ctaText.setPadding(
                ctaText.paddingStart,
                ctaText.paddingTop,
                if (viewModel.userActionButton?.type == SEARCH_TYPE) {
                    ResourceUtils.getDimensionPixelSize(dimen.dimen_14)
                } else {
                    ResourceUtils.getDimensionPixelSize(dimen.sushi_spacing_base)
                },
                ctaText.paddingBottom)

            // Only the leading title fields are carried over; the text is replaced by the CTA text
            val ctaTextData = viewModel.userActionButton?.data?.title?.let { titleData ->
                TextData(
                    viewModel.ctaText(),
                    titleData.color,
                    titleData.font,
                    titleData.prefixIcon,
                    titleData.suffixIcon,
                    titleData.bgColorHex,
                    titleData.prefixText,
                    titleData.suffixText,
                    titleData.suffixButton,
                    titleData.maxLines,
                    titleData.prefixImage
                )
            }

            // When the button has no title, ctaTextData is null, and that null is what reaches
            // setTextData.
            ViewModelBindings.setTextData(
                ctaText,
                ZTextData.create(24, ctaTextData)
            )

            // Visibility follows ctaText() alone, so a non-empty CTA string keeps the view visible
            // even when there was no title to build text data from.
            ctaText.isVisible = !viewModel.ctaText().isNullOrEmpty()
        }

        // subtitle2 shares the CTA's top margin and shows the data's subTitle as it is.
        binding?.subtitle2?.let { subTitleText ->
            setMarginsOptionalLayout(subTitleText,
                top = viewModel.topMargin())

            ViewModelBindings.setTextData(
                subTitleText,
                ZTextData.create(11, viewModel.userActionButton?.data?.subTitle)
            )

            // Set to gone, not just invisible, when the subtitle text is null or empty, so it
            // takes no space.
            subTitleText.isGone = viewModel.userActionButton?.data?.subTitle?.text.isNullOrEmpty()
        }
    }

    /**
     * Fills at most five slots and never more than actionButtons holds. Example: three buttons and
     * five bindings give five view models, the last two with a null button, so bindActionButton
     * hides slots 3 and 4.
     */
    fun bindActionButtons(viewModelList: ArrayList<ActionButtonViewModel>?,
                          actionButtons: Array<ItemRowBinding?>,
                          viewModel: RestaurantInfoBarViewModel?,
                          interaction: RestaurantAdapterInteractionImpl) {
        // Cleared first so the list reflects only this pass. When the list is null, the rows are
        // still bound but not recorded.
        viewModelList?.clear()

        for (i in 0 until 5) {
            if (i < actionButtons.size) {
                val binding = actionButtons[i]

                // A slot past the end of buttons, or a missing itemData, gets a null button
                // instead of an index error.
                val actionButtonViewModel = ActionButtonViewModel(viewModel?.itemData?.buttons?.let { buttons ->
                    if (buttons.size > i) {
                        buttons[i]
                    } else {
                        null
                    }
                },                                                                   interaction,
                                                                                 viewModel?.callbacks)

                // Added before binding, so list index i matches binding i for every slot visited.
                viewModelList?.add(actionButtonViewModel)
                bindActionButton(binding, actionButtonViewModel)
            }
        }
    }
}
