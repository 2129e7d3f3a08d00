/*
 * Connects the shared snippet-interaction base to the address form by extending
 * BaseCommonsSnippetInteraction and also implementing AddressFormSnippetInteractionProvider and
 * DeliveryInstructionListener. Where those supertypes declare the same delivery-instruction
 * callbacks, each override here names super<BaseCommonsSnippetInteraction>, so calls resolve to
 * the base's body and to no other supertype. The instructions-v4 callbacks are left abstract, so a
 * concrete subclass must implement them before it can be created.
 */
package com.zomato.library.locations.address.utils

import androidx.fragment.app.FragmentActivity

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.library.locations.address.bottomsheet.DeliveryInstructionListener
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data

/**
 * The constructor arguments go straight to the base, and commonsSharedPrefsTag defaults to null,
 * so callers may omit it.
 */
abstract class AddressFormSnippetInteractionProviderImpl(
    commonsKitTag: String,
    activity: FragmentActivity,
    interactionSource: String,
    commonsSharedPrefsTag: String? = null
) : BaseCommonsSnippetInteraction(commonsKitTag, activity, interactionSource, commonsSharedPrefsTag),
    AddressFormSnippetInteractionProvider,
    DeliveryInstructionListener {
    /**
     * Stores the same interactionSource passed to the base as the overriding property, so reading
     * it returns exactly what the constructor received.
     */
    override val interactionSource: String = interactionSource

    // The delivery-instruction callbacks come both from the commons base and from
    // DeliveryInstructionListener: the base's handling stands for them.
    override fun blockRefresh(shouldBlock: Boolean) = super<BaseCommonsSnippetInteraction>.blockRefresh(shouldBlock)
    override fun onAudioPillCancelled(clickAction: ActionItemData?) = super<BaseCommonsSnippetInteraction>.onAudioPillCancelled(clickAction)
    override fun onAudioPillClick(item: LocationAudioData?) = super<BaseCommonsSnippetInteraction>.onAudioPillClick(item)
    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) = super<BaseCommonsSnippetInteraction>.onCheckboxClick(data)
    override fun onInstructionParamsUpdated(params: String?) = super<BaseCommonsSnippetInteraction>.onInstructionParamsUpdated(params)
    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) = super<BaseCommonsSnippetInteraction>.onRightIconClicked(data)
    override fun onSnippetHeaderClicked(actionItemData: ActionItemData?) = super<BaseCommonsSnippetInteraction>.onSnippetHeaderClicked(actionItemData)
    override fun setExpandCollapseState(expandCollapseData: DeliveryInstructionsV2Data?) = super<BaseCommonsSnippetInteraction>.setExpandCollapseState(expandCollapseData)
    override fun trackAudioDeleted(deleteTrackingData: TrackingData?) = super<BaseCommonsSnippetInteraction>.trackAudioDeleted(deleteTrackingData)
    override fun trackAudioSaved(audioTrackingData: TrackingData?, timeStamp: Double?) = super<BaseCommonsSnippetInteraction>.trackAudioSaved(audioTrackingData, timeStamp)
    /**
     * All arguments, the callback included, reach the base unchanged, and nothing is added or
     * filtered here.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, text: String?, clickCallback: ActionCallback?) =
        super<BaseCommonsSnippetInteraction>.onBottomButtonClicked(data, text, clickCallback)
    /**
     * This overload takes DeliveryInstructionsV2Data and is delegated. The overload below that
     * takes InstructionsV4Data is a separate function, picked by the type of the first argument.
     */
    override fun onCheckboxInstructionPillClicked(data: DeliveryInstructionsV2Data?, checkBoxData: ImageTextCheckBox3Data?, instruction: String?, callback: ActionCallback?) =
        super<BaseCommonsSnippetInteraction>.onCheckboxInstructionPillClicked(data, checkBoxData, instruction, callback)
    /**
     * Declared as abstract override, so every concrete subclass must supply its own handling for
     * the v4 pill click and the audio update.
     */
    abstract override fun onCheckboxInstructionPillClicked(data: InstructionsV4Data?, checkboxData: ImageTextCheckBox3Data?, text: String?, clickAction: ActionCallback?)
    abstract override fun onAudioInstructionUpdated(isPlaying: Boolean, data: InstructionsV4Data?, text: String?, playStateList: String?, playIconData: ActionCallback?)
}
