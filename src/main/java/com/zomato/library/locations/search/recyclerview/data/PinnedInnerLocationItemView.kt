/*
 * Renders one pinned location as a rounded white card and forwards user actions to the
 * PinnedLocationView.PinnedLocationCallbacks held in interaction. setData stores the bound
 * LocationItemData and styles each child, greying them when the item is pinned but does not
 * deliver. The click listeners set up at construction read that stored item, so they do nothing
 * until setData has run with non-null data. Tapping the card calls onItemTapped; the edit icon or
 * its container opens a popup of the item's actions handled by LocationItemMenuListener, and
 * PinnedAddressDialogListener lets a confirmation dialog call onItemActionTapped.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class PinnedInnerLocationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Set by the owner; while it is null, taps and dialog confirmations do nothing.
     */
    var interaction: PinnedLocationView.PinnedLocationCallbacks? = null
    var currentData: LocationItemData? = null
    /**
     * Each child is nullable and every use is guarded, so a layout that lacks one of these ids
     * still binds.
     */
    private val titleView: ZTextView?
    private val subtitleView: ZTextView?
    private val editContainer: FrameLayout?
    private val editIcon: ZIconFontTextView?
    private val distanceView: ZTextView?
    private val iconView: ZIconFontTextView?

    init {
        // Attaches the layout's children directly to this view, which has to happen before the
        // lookups below.
        inflate(context, R.layout.pinned_item_location, this)
        titleView = findViewById(R.id.location_title)
        subtitleView = findViewById(R.id.location_subtitle)
        editContainer = findViewById(R.id.pinned_edit_container)
        editIcon = findViewById(R.id.pinnedEdit)
        distanceView = findViewById(R.id.distance)
        iconView = findViewById(R.id.icon)
        val color = ContextCompat.getColor(context, R.color.sushi_white)
        AtomicViewUtils.setCornerBackground(
            context.resources.getDimension(R.dimen.sushi_spacing_base),
            color,
            this
        )
        // Lets children draw beyond this view's padding and bounds.
        clipToPadding = false
        clipChildren = false
        // Fills the parent's width with a fixed height of size_100 in pixels.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(R.dimen.size_100)
        )
        // Reads currentData at tap time, so it reports the most recently bound item.
        setOnClickListener {
            currentData?.let { interaction?.onItemTapped(it) }
        }
        if (editContainer != null) {
            // The clicked view becomes the popup's anchor.
            editContainer.setOnClickListener {
                currentData?.run { showOptionsMenu(it, this) }
            }
        }
        if (editIcon != null) {
            editIcon.setOnClickListener {
                currentData?.run { showOptionsMenu(it, this) }
            }
        }
    }

    /**
     * Confirming dismisses the dialog and reports the captured item through the view's current
     * interaction. Declining cancels the dialog with no callback.
     */
    class PinnedAddressDialogListener(
        private val data: LocationItemData,
        private val view: PinnedInnerLocationItemView
    ) : ZCustomDialog.DialogCallback {
        override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
            view.interaction?.onItemActionTapped(data)
        }

        override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
            zCustomDialog.cancel()
        }
    }

    fun setData(data: LocationItemData?) {
        // Stored before the null check, so binding null clears the item the listeners act on but
        // leaves the previous texts on screen.
        currentData = data
        data ?: return
        // A missing or empty icon code falls back to the location glyph.
        iconView?.let { icon ->
            icon.text = data.icon?.code.takeUnless { it.isNullOrEmpty() }
                ?: icon.resources.getString(R.string.icon_font_location)
            icon.setTextColor(
                if (data.shouldShowPinnedAddressDisabled()) {
                    ContextCompat.getColor(
                        icon.context,
                        R.color.sushi_grey_400
                    )
                } else {
                    ContextCompat.getColor(
                        icon.context,
                        R.color.sushi_grey_700
                    )
                }
            )
        }

        // Hidden when there is no distance text.
        distanceView?.let { distanceView ->
            distanceView.visibility =
                if (data.distance.isNullOrEmpty()) GONE else VISIBLE
            distanceView.text = data.distance
            distanceView.setTextColor(
                if (data.shouldShowPinnedAddressDisabled()) {
                    ContextCompat.getColor(
                        distanceView.context,
                        R.color.sushi_grey_400
                    )
                } else {
                    ContextCompat.getColor(
                        distanceView.context,
                        R.color.sushi_grey_700
                    )
                }
            )
        }

        // Grey 400 when disabled; otherwise the primary text colour for a delivering address and
        // the secondary one for an address that does not deliver.
        titleView?.let {
            it.text = data.title
            it.setTextColor(
                if (data.shouldShowPinnedAddressDisabled()) {
                    ContextCompat.getColor(
                        it.context,
                        R.color.sushi_grey_400
                    )
                } else {
                    if (data.delivers) {
                        ThemeUtils.getColorFromAttr(
                            android.R.attr.textColorPrimary,
                            it.context
                        )
                    } else {
                        ThemeUtils.getColorFromAttr(
                            android.R.attr.textColorSecondary,
                            it.context
                        )
                    }
                }
            )
        }
        subtitleView?.let {
            it.visibility =
                if (data.subTitle.isNullOrEmpty()) GONE else VISIBLE
            it.text = data.subTitle
            it.setTextColor(
                if (data.shouldShowPinnedAddressDisabled()) {
                    ContextCompat.getColor(
                        it.context,
                        R.color.sushi_grey_400
                    )
                } else {
                    ThemeUtils.getColorFromAttr(
                        android.R.attr.textColorSecondary,
                        it.context
                    )
                }
            )
        }

        // An addressId of exactly 0 picks the saved-location label; any other id, or a missing
        // location, picks the address label.
        val contentDescription = (
            if (data.zomatoLocation?.addressId == 0) {
                R.string.accessibility_location_saved_action
            } else {
                R.string.accessibility_location_address_action
            }
            )
        editContainer?.contentDescription = ResourceUtils.getString3(contentDescription)

        // Red when active and grey 400 when disabled, drawn on a rounded white background with
        // grey 200 and grey 300 passed as the remaining colours.
        editIcon?.let {
            it.setTextColor(
                if (data.shouldShowPinnedAddressDisabled()) {
                    ContextCompat.getColor(
                        it.context,
                        R.color.sushi_grey_400
                    )
                } else {
                    ContextCompat.getColor(
                        it.context,
                        R.color.sushi_red_500
                    )
                }
            )
            it.contentDescription = ResourceUtils.getString3(contentDescription)

            AtomicViewUtils.setRoundedBackground(
                it,
                ResourceUtils.getColor2(R.color.sushi_white),
                ResourceUtils.getDimension3(R.dimen.size_100),
                ResourceUtils.getColor2(R.color.sushi_grey_200),
                ResourceUtils.getColor2(R.color.sushi_grey_300)
            )
        }
    }

    /**
     * shouldDelete follows the same rule as the content description: it is true for every
     * addressId other than 0, including when zomatoLocation is null. After the static menu
     * resource is inflated, each action is appended in group 0 with its list index as item id, so
     * three actions add ids 0, 1 and 2. An action with null text gives an untitled item.
     */
    fun showOptionsMenu(view: View, data: LocationItemData) {
        val shouldDelete = data.zomatoLocation?.addressId != 0
        val popupMenu = PopupMenu(context, view, Gravity.END)
        popupMenu.inflate(R.menu.pinned_address_options)
        data.actionsList?.let {
            val menu = popupMenu.menu
            for (i in it.indices) {
                val actionData = NullSafeUtils.getOrNull(i, it)
                menu.add(0, i, 0, actionData?.text)
            }
        }
        popupMenu.setOnMenuItemClickListener(LocationItemMenuListener(data, this, shouldDelete))

        popupMenu.show()
    }

    companion object {
        const val NO_STATE = 0
    }
}
