/*
 * Routes a click to one of many snippet views, view holders, fragments or an activity, chosen by
 * an integer actionId, so one listener class can be reused wherever a click only has to be
 * forwarded. Each branch casts target to the type that id stands for, then uses that object's own
 * members: interaction or listener callbacks, expand and toggle state, and playback or payment
 * flow. Several branches first send a "tap" event through TrackingDispatcher, and only when a
 * provider is set. Whoever creates the listener must pair each id with the matching target type,
 * and any id that is not listed reaches the else branch.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ResCardBaseView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2Type3ResCardView
import com.zomato.ui.lib.organisms.snippets.savings.type2.ZSavingSnippetType2
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetType1View
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.ticket.type2.ZTicketSnippetType2
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineType3View
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetFragment
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationBottomSheetFragment

/**
 * Holds the object a click acts on and the id that chooses how; target is typed Any? and is only
 * narrowed inside onClick, so an id paired with the wrong type throws ClassCastException at click
 * time, not at construction.
 */
class SnippetClickListener(val target: Any?, val actionId: Int) : View.OnClickListener {
    /**
     * The clicked View v is ignored; all work is done on target.
     */
    override fun onClick(v: View?) {

        // Branch order has no effect, since each id matches at most one branch; ids 2, 13 and 24
        // appear out of sequence.
        when (actionId) {

            0 -> {
                val view = target as AudioInstructionPillView
                view.run {
                    // isDeletable() is read through a safe call, so a missing deleteListener gives
                    // null, which the check below treats like false and sends to the confirmation
                    // dialog.
                    val canDeleteCallback = deleteListener?.isDeletable()
                    if(canDeleteCallback !=null && canDeleteCallback) {
                        // Playback is stopped before the player's delete is called, the "delete"
                        // event is tracked next, and the delete listener is told last.
                        stopPlayback()
                        audioPlayer?.delete()
                        permissionChecker?.trackEvent("delete")
                        deleteListener?.onDelete()
                    }
                    else {
                        // Ask for confirmation before deleting
                        val dialog = ZCustomDialog.AlertDialogBuilder(context)
                        dialog.title = resources.getString(R.string.audio_delete_confirmation)
                        dialog.positiveButtonText = resources.getString(R.string.yes)
                        dialog.negativeButtonText = resources.getString(R.string.no)
                        // DeleteDialogListener receives the pill view itself, since this inside
                        // run refers to the view.
                        dialog.dialogClickListener = DeleteDialogListener(this)
                        dialog.show()
                    }
                }
            }


            1 -> {
                val view = target as MultilineTextSnippetType1
                view.run {
                    // Both the button's click action and the whole snippet data are passed, and
                    // either may be null.
                    listener?.onMultilineButtonClicked(
                        snippetData?.bottomButtonData?.clickAction,
                        snippetData
                    )
                }
            }

            3 -> {
                val view = target as OrderHistorySnippetType2View
                view.run {
                    // Tracking runs before the interaction callback and is skipped entirely when
                    // RequestHeaders.provider is null; the callback still fires.
                    RequestHeaders.provider?.let { provider ->
                        provider.getTracker()
                        TrackingDispatcher.trackEvent(data?.topContainer, "tap", null, null, null)
                    }
                    // data must be non-null here, because !! throws when it is null even if
                    // interaction is set.
                    interaction?.onOrderHistoryType2SnippetTopContainerClicked(data!!)
                }
            }


            4 -> {
                val view = target as ZV2ResCardType11
                view.run {
                    // Only animates the card; no interaction callback is made.
                    animateExpansion()
                }

            }

            5 -> {
                val view = target as ZV2ResCardType12
                view.run {
                    // The callback fires only when cardData is non-null, but the click action
                    // passed may still be null if the rating container or its button is missing.
                    cardData?.let {
                        interaction?.onSubtitleButtonClick(it.ratingContainerData?.rightButton?.clickAction)
                    }
                }
            }

            6 -> {
                val view = target as ZV2ResCardType13
                view.run {
                    // The same rule applies as in branch 5: data gates the call, and the click
                    // action itself may be null.
                    data?.let {
                        interaction?.onZV2ResType13RightButtonClicked(it.ratingContainerData?.rightButton?.clickAction)
                    }
                }

            }

            7 -> {
                val view = target as ResCardBaseView
                view.run {
                    interaction?.run {
                        // The second argument is always null here; only the current data and its
                        // secondary click action are forwarded.
                        onRestaurantClick(currentData, null,  currentData?.secondaryClickAction)
                    }
                }
            }

            8 -> {
                val view = target  as V2Type3ResCardView
                view.run {
                    // restaurantInteraction is safe-cast, so an interaction that does not
                    // implement V2ResCardInteraction drops the click without any error.
                    restaurantInteraction.let { it as? V2Type3ResCardView.V2ResCardInteraction }?.onTopRightButtonClicked(currentData?.topRightButton)
                }
            }

            9 -> {
                val view = target as ZSavingSnippetType2
                view.run {
                    interaction?.onZSavingSnippetType2RightButtonClicked(savingData?.rightButton?.clickAction)
                }

            }

            10 -> {
                val view = target as ScratchCardSnippetType1View
                view.run {
                    // A snippet with its own clickAction gets the scratch-card callback; with
                    // clickAction null, for example, the click is forwarded as an image-text
                    // callback carrying imageData and the nested data.
                    if(snippetData?.clickAction != null) {
                        interaction?.run {
                            onScratchCardSnippetType1Clicked(snippetData)
                        }
                    } else {
                        interaction?.run {
                            onZV2ImageTextSnippetType40Clicked(imageData, snippetData?.data)
                        }
                    }
                }
            }

            11 -> {
                // No action on click
                target as SnackbarSnippetType3
            }

            12 -> {
                val view = target as TabularSnippetType2View
                view.run {
                    // The clicked item sits in row 1, column 2 of the table
                    interaction?.onMultiImageClicked(
                        snippetData?.items
                            ?.let { ListUtils2.getOrNull(1, it) }
                            ?.let { ListUtils2.getOrNull(2, it) }
                            ?.actionItemData
                    )
                    // The same cell is looked up again for tracking, after the interaction
                    // callback, and only when a provider is set.
                    RequestHeaders.provider?.let { provider ->
                        provider.getTracker()
                        TrackingDispatcher.trackEvent(
                            snippetData?.items
                                ?.let { ListUtils2.getOrNull(1, it) }
                                ?.let { ListUtils2.getOrNull(2, it) },
                            "tap", null, null, null
                        )
                    }
                }
            }

            16 -> {
                val view = target as TextSnippetType6View
                view.run {
                    // The flag is flipped first so that the text is re-rendered with the new
                    // state: isExpanded false becomes true, and setExpandableText then gets true.
                    snippetData?.let { it.isExpanded = !it.isExpanded }
                    snippetData?.let {
                        val expanded = it.isExpanded
                        setExpandableText(snippetData?.expandableDescription, expanded)
                    }
                    // config is told after the view has already re-rendered, and it receives the
                    // updated data.
                    config?.onExpandableTextClicked(snippetData)
                }

            }

            14 -> {
                val view = target as TextButtonSnippetType6View
                view.run {
                    // This branch reads its provider from AtomicLibInit.trackingProvider, unlike
                    // the RequestHeaders.provider used by the other tracking branches.
                    AtomicLibInit.trackingProvider?.let { provider ->
                        provider.getTracker()
                        TrackingDispatcher.trackEvent(snippetData?.bottomContainer?.rightButtonData, "tap", null, null, null)
                    }
                    interaction?.onZTextButtonSnippetType6RightButtonClicked(snippetData?.bottomContainer?.rightButtonData?.clickAction)
                }
            }

            15 -> {
                val view = target as TextSnippetType16View
                view.run {
                    interaction?.onTextSnippetType16Clicked(currentData?.clickAction)
                }
            }

            17 -> {
                val view = target as ZTicketSnippetType2
                view.run {
                    // Every link in the chain up to clickAction must be non-null, because !! on
                    // the final value throws if any of them is null.
                    interaction?.onZTicketSnippetType2BottomButton2Clicked(data?.bottomContainer?.button2Data?.clickAction!!)
                }
            }

            18 -> {
                val view = target as TimelineType3View
                view.run {
                    listener?.run {
                        // rightButton!! is evaluated only when listener is non-null, since it sits
                        // inside listener?.run.
                        onTimelineType3RightButtonClicked(data?.rightButton!!)
                    }
                    data?.rightButton?.run {
                        // Here this is the right button, so its own disableClickTracking() decides
                        // whether the tap is tracked, and the callback above has already run.
                        if(!disableClickTracking()) {
                            RequestHeaders.provider?.let { provider ->
                                provider.getTracker()
                                TrackingDispatcher.trackEvent(this, "tap", null, null, null)
                            }
                        }
                    }
                }
            }

            24 -> {
                val view = target as TitleVH
                view.run {
                    // The holder runs its title button's tap itself.
                    currentData?.run {
                        // Nothing happens when currentData is null.
                        handleClick(this)
                    }
                }
            }

            19 -> {
                val view = target as TipsSnippetType1VH
                view.run {
                    // Only the checkbox's state is flipped, so unchecked becomes checked and back
                    // again; no interaction is called from here.
                    checkBox.isChecked = !checkBox.isChecked
                }
            }

            20 -> {
                val view = target as TipsSnippetType3
                view.run {
                    // data must be non-null, because !! throws when it is null.
                    interaction?.onResetTipButtonClicked(data!!)
                }
            }

            21 -> {
                val view = target as VideoSnippetFragment
                view.run {
                    // Nothing happens unless both videoControls and its backPressListener are set.
                    videoControls?.backPressListener?.invoke()
                }
            }

            22 -> {
                val view = target as ZVideoSelectiveControlsType1
                view.run {
                    videoControls?.toggleMute()
                }
            }

            23 -> {
                // Here the target is the cart's listener interface itself, not a view.
                val view = target as GenericCartButton.CartActionListener
                view.run {
                    onLeftIconClick()
                }
            }

            2 -> {
                val view = target as MultilineTextSnippetType9
                view.run {
                    // The bottom container's button must be present, because !! throws when it is
                    // null.
                    interaction?.onMultilineTextSnippetType9ButtonClicked(snippetData?.bottomContainer?.button!!)
                }
            }

            13 -> {
                val view = target as TextFieldView
                view.run {
                    // The click is forwarded only when the icon has a click action.
                    currentData?.iconData?.clickAction?.run {
                        interaction?.handleClickAction(this)
                    }
                }
            }

            25 -> {
                val view = target as NativeOTPActivity
                view.run {
                    // Read the OTP from whichever input is currently shown
                    val inputLayout = otpInputField
                    // The input layout is used only when it exists and is VISIBLE; for example, if
                    // it exists but is GONE, the text comes from otpEditBox instead.
                    if (inputLayout != null && inputLayout.visibility == View.VISIBLE) {
                        // If the chosen source has no text, submitOtp is not called.
                        otpInputField?.editText?.text?.let {
                            submitOtp(it.toString())
                        }
                    } else {
                        otpEditBox?.text?.let {
                            submitOtp(it.toString())
                        }
                    }
                }
            }
            26 -> {
                val view = target as PaymentOptionsFragment
                view.run {
                   // A fragment not attached to an activity has a null activity, so the click does
                   // nothing.
                   activity?.onBackPressed()
                }
            }
            else -> {
                val view = target as CardTokenisationBottomSheetFragment
                view.run {
                    // finish() is called only when the activity is neither finishing nor
                    // destroyed, which avoids finishing it a second time.
                    activity?.takeIf {
                        !it.isFinishing and !it.isDestroyed
                    }?.finish()
                }

            }
        }
    }
}
