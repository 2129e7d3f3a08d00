/*
 * Builds one row of a location list and binds a LocationItemData to it. The init block inflates
 * the layout, looks up the child views, styles the pin, tag, edit and share backgrounds, and wires
 * the share and edit clicks. setData stores the item in locationItemData and sets text, colors,
 * visibility and enabled state from it. Click handlers and the pin confirmation dialog read that
 * stored item only when tapped, then report to the listener interfaces given to the constructor.
 * setData can also call back right away: it calls onIconClicked with the pin button, and after
 * layout it sends the share button's left offset.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

/**
 * clickListener goes on the root ConstraintLayout, so a tap on any part of the row without its own
 * listener reaches it. Each of the three listeners may be null, and every callback through them is
 * then skipped.
 */
class LocationItemView(
    context: Context,
    attrs: AttributeSet? = null,
    val clickListener: View.OnClickListener?,
    val fragmentInteractionListener: LocationsAdapter.SheetListener?,
    val interactionListener: LocationsAdapter.LocationAdapterListener?
) : FrameLayout(context, attrs), DataBindable<LocationItemData> {

    private val pinnedEditIcon: ZIconFontTextView
    private val deliversText: ZTextView
    private val iconLayout: LinearLayout
    private val icon: ZIconFontTextView
    private val distance: ZTextView
    private val locationTitle: ZTextView
    private val locationTag: ZTextView
    private val locationSubtitle: ZTextView
    private val progress: ZProgressView

    private val shareContainer: FrameLayout
    private val shareProgress: ProgressBar
    private val shareButton: ZIconFontTextView
    private val editButton: ZIconFontTextView
    private val pinButton: ZIconFontTextView

    private val bottomSeparator: NitroZSeparator
    private val tagContainer: FrameLayout
    private val accessibilityEditIcon: ZIconFontTextView

    /**
     * This is set only in setData. Handlers read it when a tap happens rather than when they are
     * attached, so a recycled row reports the item bound at that moment.
     */
    var locationItemData: LocationItemData? = null
    private val tag1: ZTag
    private val tag1Text: ZTextView
    private val tag2: ZTag

    init {
        // This inflates the layout into this FrameLayout itself, so each findViewById below
        // depends on it running first.
        View.inflate(context, R.layout.location_item_location, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<ConstraintLayout>(R.id.parent).apply {
            this.setOnClickListener(clickListener)
            this.setPaddingOptional(
                    left = R.dimen.sushi_spacing_base,
                    right = R.dimen.sushi_spacing_base
            )
        }

        pinnedEditIcon = findViewById(R.id.pinnedEdit)
        deliversText = findViewById(R.id.delivers)
        iconLayout = findViewById(R.id.icon_layout)
        icon = findViewById(R.id.icon)
        distance = findViewById(R.id.distance)
        locationTitle = findViewById(R.id.location_title)
        locationTag = findViewById(R.id.location_tag)
        locationSubtitle = findViewById(R.id.location_subtitle)
        progress = findViewById(R.id.progress)
        shareContainer = findViewById(R.id.share_container)
        shareProgress = findViewById(R.id.share_progress)
        shareButton = findViewById(R.id.btn_share)
        editButton = findViewById(R.id.edit)
        pinButton = findViewById(R.id.pin)

        bottomSeparator = findViewById(R.id.bottom_separator)
        tagContainer = findViewById(R.id.tagfl)
        tag1 = findViewById(R.id.tag1)
        tag1Text = findViewById(R.id.tag1tv)
        tag2 = findViewById(R.id.tag2)
        // This looks up the same id as editButton, so both fields refer to one view. The click
        // listener set here and the enabled and visibility state set in setData act on that same
        // view.
        accessibilityEditIcon = findViewById(R.id.edit)
        locationItemData = null

        // The pin, edit and share controls get the same white bubble with grey strokes. The
        // location tag gets a green stroked background instead.
        ViewUtils.setBubbleStrokedBackground(pinButton, ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.size_100), ResourceUtils.getColor(
                R.color.sushi_grey_200), ResourceUtils.getColor(R.color.sushi_grey_300))

        ViewUtils.setStrokedBackground(locationTag, ResourceUtils.getColor(R.color.sushi_green_100),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_micro), ResourceUtils.getColor(
                R.color.sushi_green_300), ResourceUtils.getDimensionPixelSize(
                R.dimen.sushi_spacing_pico))
        ViewUtils.setBubbleStrokedBackground(accessibilityEditIcon,
                ResourceUtils.getColor(R.color.sushi_white), ResourceUtils.getDimension(
                R.dimen.size_100), ResourceUtils.getColor(
                R.color.sushi_grey_200), ResourceUtils.getColor(R.color.sushi_grey_300))
        ViewUtils.setBubbleStrokedBackground(shareContainer,
                ResourceUtils.getColor(R.color.sushi_white), ResourceUtils.getDimension(
                R.dimen.size_100), ResourceUtils.getColor(
                R.color.sushi_grey_200), ResourceUtils.getColor(R.color.sushi_grey_300))

        // If nothing is bound yet, a tap does nothing.
        shareButton.setOnClickListener {
            locationItemData?.let { interactionListener?.onLocationShared(it) }
        }

        accessibilityEditIcon.setOnClickListener {
            // Edit taps are forwarded only when the bound item has showEditOptions. A hidden or
            // unbound editor ignores stray clicks.
            locationItemData?.takeIf { locationItemData -> locationItemData.showEditOptions }?.let {
                fragmentInteractionListener?.onIconClicked(accessibilityEditIcon)
            }
        }
    }

    override fun setData(data: LocationItemData?) {
        this.locationItemData = data

        // dissabled is true when nothing is bound or the item is still loading. For example,
        // loading = true disables the pinned edit icon until the next bind.
        val dissabled = data == null || data.loading

        pinnedEditIcon.apply {
            isEnabled = !dissabled

            // The grey pinned-disabled color applies only when the item reports it. A null item
            // falls through to red.
            setTextColor(ResourceUtils.getColor(if (data?.shouldShowPinnedAddressDisabled() == true) R.color.sushi_grey_400 else R.color.sushi_red_500))
        }

        deliversText.text = if (data?.delivers == true) resources?.getString(R.string.delivers_to)
        else resources?.getString(R.string.does_not_deliver_to)

        deliversText.apply {
            visibility = if (data?.shouldNotShowDeliverableTag() == true) View.GONE else View.VISIBLE
            setTextColor(ResourceUtils.getColor(
                    if (data?.delivers == true) R.color.sushi_blue_500
                    else R.color.sushi_red_500))
        }

        // The icon column is hidden only when both the icon code and the distance are empty. With
        // no icon and a distance of "2 km", the column stays visible and holds only the distance.
        iconLayout.visibility = if (data?.icon?.code.isNullOrEmpty() && data?.distance.isNullOrEmpty())
            View.GONE
        else
            View.VISIBLE

        icon.apply {
            // The fallback glyph is assigned, but the visibility rule below hides the icon in that
            // same case.
            text = if (data?.icon?.code.isNullOrEmpty()) resources.getString(R.string.icon_font_location)
            else data?.icon?.code

            visibility = if (data?.icon?.code.isNullOrEmpty()) GONE
            else VISIBLE

            setTextColor(ResourceUtils.getColor(
                    if (data?.shouldShowPinnedAddressDisabled() == true) R.color.sushi_grey_400
                    else R.color.sushi_grey_700))
        }

        distance.apply {
            text = data?.distance
            setTextColor(ResourceUtils.getColor(
                    if (data?.shouldShowPinnedAddressDisabled() == true) R.color.sushi_grey_400
                    else R.color.sushi_grey_700))

            visibility = if (data?.distance.isNullOrEmpty()) GONE
            else VISIBLE
        }

        locationTitle.apply {
            text = data?.title

            // Pinned-disabled items are grey. Otherwise takeIf returns the primary text color only
            // when delivers is true; for false or null it yields null, and the elvis falls back to
            // the secondary color.
            setTextColor(if (data?.shouldShowPinnedAddressDisabled() == true) ResourceUtils.getColor(R.color.sushi_grey_400)
            else ThemeUtils.getColor(android.R.attr.textColorPrimary, context)
                    .takeIf { data?.delivers == true }
                    ?: ThemeUtils.getColor(android.R.attr.textColorSecondary, context))

            // When the deliverable tag is hidden, the title gets the page side padding at its end
            // instead of the larger gap.
            setPaddingDimens(end = if (data?.shouldNotShowDeliverableTag() == true) R.dimen.sushi_spacing_page_side
                    else R.dimen.sushi_spacing_between_large)
        }

        locationTag.apply {
            visibility = if (data?.shouldShowTag == true) VISIBLE else GONE

            setPaddingDimens(end = if (data?.shouldShowDelivers == true) R.dimen.sushi_spacing_between_large
                    else R.dimen.sushi_spacing_page_side)
        }

        val subtitleColor: Int = if (data?.shouldShowPinnedAddressDisabled() == true)
            ResourceUtils.getColor(R.color.sushi_grey_400)
        else
            ThemeUtils.getColor(android.R.attr.textColorSecondary, context)

        locationSubtitle.setTextColor(subtitleColor)
        locationSubtitle.setTextOrHide(data?.subTitle)

        // The row spinner follows loading. It shows while the same flag keeps the edit and pin
        // buttons disabled.
        progress.visibility = if (data?.loading == true) VISIBLE else GONE
        shareContainer.visibility = if (data?.showShareOption == true) VISIBLE else GONE
        shareProgress.visibility = if (data?.loadingShare == true) VISIBLE else GONE
        // The button is INVISIBLE rather than GONE, so it keeps its layout space while the share
        // spinner shows in its place.
        shareButton.visibility = if (data?.loadingShare == true) View.INVISIBLE else View.VISIBLE
        editButton.apply {
            isEnabled = data != null && !data.loading
            visibility = if (data?.showEditOptions == true) VISIBLE else GONE
        }
        pinButton.apply {
            isEnabled = data != null && !data.loading
        }
        bottomSeparator.visibility = if (data?.showBottomSeparator == true) View.VISIBLE else View.GONE

        // This runs on every bind where the flag is set. Rebinding the same item can call
        // onIconClicked with the pin button more than once.
        if (data != null && data.shouldNotifyEducationTooltip) {
            fragmentInteractionListener?.onIconClicked(pinButton)
        }
        if (data != null && data.showEditOptions) {
            // Any value other than true hides the pin, so the else branch treats other values the
            // same as false.
            when (data.shouldShowPin) {
                false -> pinButton.visibility = GONE
                true -> {
                    pinButton.visibility = VISIBLE
                    // A value of true greys the pin and sends taps to onViewAction. Any other
                    // value makes it red and asks for confirmation first.
                    when (data.isDisabledForPin) {
                        true -> {
                            pinButton.setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_500))
                            pinButton.setOnClickListener {
                                fragmentInteractionListener?.onViewAction(pinButton)
                            }
                        }
                        else -> {
                            pinButton.setTextColor(ContextCompat.getColor(context, R.color.sushi_red_500))
                            pinButton.setOnClickListener {
                                // The dialog's callback reads locationItemData when Yes is
                                // pressed, not when this listener was attached.
                                ZCustomDialog.Builder(context).setPositiveButtonText(R.string.yes).setNegativeButtonText(R.string.no)
                                    .setDialogClickListener(PinConfirmDialogListener()).show()
                            }
                        }
                    }
                }
                else -> pinButton.visibility = GONE
            }
        } else {
            pinButton.visibility = GONE
        }

        if (data?.shouldNotifyShareButtonPosition == true) {
            // post delays the read until after layout, when left has a measured value. left is
            // measured relative to the button's parent.
            shareButton.post { interactionListener?.onTabSelected(shareButton.left) }
        }

        val tag1Data = data?.tag1
        if (tag1Data != null) {
            tagContainer.visibility = VISIBLE
            // The "white" check is case-sensitive, so a type of "White" still renders as a ZTag.
            val tagColorData = tag1Data.tagColorData
            // A white or missing tag color is shown as plain text instead of a tag
            if (tagColorData != null && !tagColorData.type.equals("white", ignoreCase = false)) {
                tag1Text.visibility = GONE
                tag1.visibility = VISIBLE
                tag1.setTagData(tag1Data)
                tag1.setBackgroundColorOrGradient(tag1Data)
            } else {
                tag1.visibility = GONE
                tag1Text.visibility = VISIBLE
                tag1Text.setTextData(ZTextData.Companion.create(12, tag1Data.tagText))
            }
        } else {
            tagContainer.visibility = GONE
        }

        val tag2Data = data?.tag2
        if (tag2Data != null) {
            tag2.visibility = VISIBLE
            tag2.setTagData(tag2Data)
            tag2.setBackgroundColorOrGradient(tag2Data)
        } else {
            tag2.visibility = GONE
        }

        val tag2DataAgain = data?.tag2
        if (tag2DataAgain != null) {
            tag2.visibility = VISIBLE
            tag2.setTagData(tag2DataAgain)
            tag2.setBackgroundColorOrGradient(tag2DataAgain)
        } else {
            tag2.visibility = GONE
        }

        // Safe calls make this null whenever data or zomatoLocation is missing, and null != 0 is
        // true, so the address string is chosen. Only an addressId of exactly 0 selects the saved
        // string.
        val descriptionId = if (data?.zomatoLocation?.addressId != 0) {
            R.string.accessibility_location_address_action
        } else {
            R.string.accessibility_location_saved_action
        }

        val description = ResourceUtils.getString(R.string.action_share)
        accessibilityEditIcon.setViewDescription(description)
        accessibilityEditIcon.setViewDescription(ResourceUtils.getString(descriptionId))
    }

    /**
     * As an inner class it reads the outer view's current locationItemData. It dismisses the
     * dialog before reporting the pin.
     */
    private inner class PinConfirmDialogListener : ZCustomDialog.DialogCallback {
        override fun onPositiveClick(dialog: ZCustomDialog) {
            dialog.dismiss()
            // If the row was unbound meanwhile, the pin is not reported.
            locationItemData?.also { locationItemData ->
                interactionListener?.onLocationPinned(locationItemData)
            }
        }

        override fun onNegativeClick(dialog: ZCustomDialog) {
            dialog.cancel()
        }
    }

    /** The row menu's delete confirmation: a confirmed delete removes the row's bound item. */
    class ConfirmDialogListener(private val view: LocationItemView) : ZCustomDialog.DialogCallback {
        /**
         * The view is passed in explicitly because this nested class has no outer instance. It
         * reads that view's bound item and listener at click time.
         */
        override fun onPositiveClick(dialog: ZCustomDialog) {
            view.locationItemData?.let { view.interactionListener?.onLocationRemoved(it) }
        }

        override fun onNegativeClick(dialog: ZCustomDialog) {}
    }

    companion object {
        @JvmField
        val defaultStyle = 0
    }
}
