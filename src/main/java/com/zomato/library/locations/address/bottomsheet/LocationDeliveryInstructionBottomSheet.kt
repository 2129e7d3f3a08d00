/*
 * Bottom sheet built on ConsumerGenericBottomSheet that adds a delivery-instructions renderer to
 * the inherited list and relays instruction changes to instructionListener. An audio update or a
 * checkbox pill click from the renderer's callback turns on the confirm button and is forwarded to
 * the listener. A pill click can also uncheck the sibling checkboxes named in its removeSubKeys.
 * Click actions are routed to dismissal, a custom alert or the superclass. Dismissal and
 * bottom-button taps are reported with sheetData cast to
 * LocationDeliveryInstructionBottomSheetData, which is null when the sheet holds another type.
 */
package com.zomato.library.locations.address.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.bottomsheets.CustomAlertListener
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet
import com.zomato.library.locations.data.UpdateModelActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Callback
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.InstructionsV4Renderer

class LocationDeliveryInstructionBottomSheet : ConsumerGenericBottomSheet() {

    companion object

    /**
     * Receives every forwarded event; when it is null the events are dropped, but local effects
     * such as enabling the button and unchecking pills still happen.
     */
    var instructionListener: DeliveryInstructionListener? = null
    /**
     * Set to true by enableConfirmButton and never reset in this class, so it records whether any
     * instruction was changed while the sheet was open.
     */
    var isActionEnabled = false

    /**
     * Keeps the inherited items first and appends exactly one InstructionsV4Renderer, so the
     * instruction snippet renders after them; it is given the sheet's audio view models, lifecycle
     * owner and permission checker.
     */
    override fun buildAdapterItems(): ArrayList<Any> {
        val items = super.buildAdapterItems()
        items.add(
            InstructionsV4Renderer(
                audioRecordingViewModel,
                audioPlayerViewModel,
                viewLifecycleOwner,
                permissionChecker,
                object : InstructionsV4Callback {
                    // The button is enabled before the listener is notified, so it becomes active
                    // even when no listener is attached.
                    override fun onAudioInstructionUpdated(
                        isNewAudioRecorded: Boolean,
                        data: InstructionsV4Data?,
                        caption: String?,
                        extraInstructions: String?,
                        clickAction: ActionCallback?
                    ) {
                        enableConfirmButton()
                        instructionListener?.onAudioInstructionUpdated(
                            isNewAudioRecorded,
                            data,
                            caption,
                            extraInstructions,
                            clickAction
                        )
                    }

                    // The callbacks from here down are no-ops, except the InstructionsV4Data
                    // overload of onCheckboxInstructionPillClicked further below.
                    override fun onAudioPillClick(data: LocationAudioData?) {}
                    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) {}
                    override fun trackAudioDeleted(trackingData: TrackingData?) {}
                    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {}
                    override fun onSnippetHeaderClicked(data: ActionItemData?) {}
                    override fun blockRefresh(blocked: Boolean) {}
                    override fun onInstructionParamsUpdated(params: String?) {}
                    override fun onAudioPillCancelled(clickAction: ActionItemData?) {}
                    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {}
                    override fun onBottomButtonClicked(
                        data: DeliveryInstructionsV2Data?,
                        value: String?,
                        clickAction: ActionCallback?
                    ) {}
                    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}
                    // This overload takes DeliveryInstructionsV2Data and does nothing; the
                    // InstructionsV4Data overload is the one that reacts to pill clicks.
                    override fun onCheckboxInstructionPillClicked(
                        data: DeliveryInstructionsV2Data?,
                        checkBoxInstruction: ImageTextCheckBox3Data?,
                        caption: String?,
                        clickAction: ActionCallback?
                    ) {}

                    override fun onCheckboxInstructionPillClicked(
                        parentData: InstructionsV4Data?,
                        checkBoxInstruction: ImageTextCheckBox3Data?,
                        caption: String?,
                        clickAction: ActionCallback?
                    ) {
                        enableConfirmButton()
                        instructionListener?.onCheckboxInstructionPillClicked(
                            parentData,
                            checkBoxInstruction,
                            caption,
                            clickAction
                        )
                        // Uncheck the pills whose ids are listed in removeSubKeys
                        val actionData = checkBoxInstruction?.checkBoxData?.clickAction?.actionData
                        // Runs only when the pill's action data is an UpdateModelActionData with
                        // an id and a non-empty removeSubKeys; otherwise a pill click just enables
                        // the button and notifies the listener.
                        if (actionData is UpdateModelActionData &&
                            actionData.id != null &&
                            !NullSafeUtils.isNullOrEmpty(actionData.removeSubKeys)
                        ) {
                            // Gathers the CheckBoxData of each ImageTextCheckBox3Data item in the
                            // parent, skipping items of other types and items without checkbox
                            // data.
                            val oldCheckBoxData: ArrayList<CheckBoxData?>? =
                                (parentData?.items?.mapNotNull { it.data as? ImageTextCheckBox3Data })?.mapNotNull { it.checkBoxData }
                                    ?.let { ArrayList(it) }
                            if (oldCheckBoxData != null) {
                                // Example: removeSubKeys ["a","b"] with checkboxes "a", "c" and
                                // one without an id unchecks only "a". The change is made in place
                                // on the item data, which is why a refresh is enough.
                                oldCheckBoxData.forEach { data ->
                                    data?.id?.let { selectedId ->
                                        if (actionData.removeSubKeys?.contains(selectedId) == true) {
                                            data.isChecked = false
                                        }
                                    }
                                }
                            }
                            // A full refresh, because the unchecked boxes may sit anywhere in the
                            // list; it runs even when the parent had no checkbox items.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            )
        )
        return items
    }

    /**
     * Returning false keeps dismissal allowed.
     */
    override fun shouldDisableDismiss(): Boolean {
        return false
    }

    /**
     * Branch order matters: a DismissActionData is matched by type before actionType is compared.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
        when {
            clickAction.actionData is DismissActionData -> {
                // Dismisses first and then handles successAction recursively, which may be any
                // action, including another dismissal.
                dismissSafely()
                (clickAction.actionData as? DismissActionData)?.successAction?.let {
                    handleClickAction(it)
                }
            }
            // Falls back to the superclass when the hosting context does not implement
            // CustomAlertListener.
            clickAction.actionType == "custom_alert" -> {
                (context as? CustomAlertListener)?.let { listener ->
                    listener.showCustomAlert(clickAction)
                } ?: super.handleClickAction(clickAction)
            }
            clickAction.actionType == "dismiss" -> {
                dismissSafely()
            }
            else -> super.handleClickAction(clickAction)
        }
    }

    /**
     * The listener hears about every dismissal along with isDismissable; dismissActionData from
     * the sheet data runs only when isDismissable is true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        instructionListener?.onLocationDeliveryInstructionBottomSheetDismiss(
            sheetData as? LocationDeliveryInstructionBottomSheetData,
            isDismissable
        )
        if (isDismissable) {
            (sheetData as? LocationDeliveryInstructionBottomSheetData)?.dismissActionData?.let { handleClickAction(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom-button taps arrive through bottomButtonLD; observing with viewLifecycleOwner
        // stops delivery once the view is gone, and null emissions are ignored.
        viewModel?.bottomButtonLD?.observe(viewLifecycleOwner) { data ->
            data?.let {
                handleBottomButtonClick(data)
            }
        }
    }

    /**
     * The superclass is not called; the button data goes only to the listener, which decides what
     * confirming means.
     */
    override fun handleBottomButtonClick(data: ButtonData?) {
        instructionListener?.onLocationDeliveryInstructionBottomSheetBottomButtonClicked(
            sheetData as? LocationDeliveryInstructionBottomSheetData,
            data
        )
    }

    /**
     * Makes bottomButton enabled, clickable and red with the standard corner radius; repeated
     * calls just reapply the same state.
     */
    fun enableConfirmButton() {
        isActionEnabled = true
        bottomButton.isEnabled = true
        bottomButton.isClickable = true
        val view = bottomButton
        val color = ContextCompat.getColor(bottomButton.context, R.color.sushi_red_500)
        AtomicViewUtils.setCornerBackground(
            ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_corner_radius),
            color,
            view
        )
    }
}
