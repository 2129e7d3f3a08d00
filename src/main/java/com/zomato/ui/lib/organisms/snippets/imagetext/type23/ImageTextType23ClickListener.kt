/*
 * Routes one click to one of many snippet views, picked by the integer code given at construction.
 * The constructor stores the target group and the code. onClick ignores the view it receives,
 * casts the stored group to the class tied to that code, and then either passes the snippet's
 * current data to its interaction listener or changes the snippet's own state. The code and the
 * group's class must match, because a mismatched cast throws ClassCastException. Any code other
 * than 0 to 28 uses the multi-line text branch.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.view.View
import android.view.ViewGroup

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextType9Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.ImageTextType84Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetView as ZV2ImageTextSnippetType52
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.ZV3ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetType38View as ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.ImageTextSnippetType49View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.ZV3ImageTextSnippetType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetType60
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsSnippetV2View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4DialogListener
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10

/**
 * Both constructor arguments are kept unchanged for the listener's lifetime, so one instance
 * always serves the same snippet in the same way.
 */
class ImageTextType23ClickListener(group: ViewGroup, clickType: Int) : View.OnClickListener {
    /**
     * onClick reads this group, not the clicked view, so the listener acts on this snippet
     * whichever view it is attached to.
     */
    val clickedGroup: ViewGroup
    val clickType: Int

    /**
     * Assigns the two read-only properties once. Nothing else writes them.
     */
    init {
        clickedGroup = group
        this.clickType = clickType
    }

    override fun onClick(v: View?) {
        val vGroup = clickedGroup
        // clickType tells which snippet view the group is and which click it handles
        when (clickType) {
            // clickedGroup is non-null, so each cast to a nullable type still throws on a wrong
            // class rather than skipping the branch.
            0 -> (vGroup as ImageTextSnippetType23View?)?.apply {
                // let is called without a safe call, so a null actionData reaches the block, where
                // as? yields null and the assignment is skipped. A non-deeplink action is also
                // left as it is. The request code is written onto the shared data before the
                // listener receives currentData.
                currentData?.clickAction?.actionData.let {
                    (it as? DeeplinkActionData)?.requestCode = 103
                }
                myTextSnippetType23InteractorListener?.onImageTextType23Click(
                    currentData
                )
            }
            1 -> (vGroup as ImageTextSnippetType27View?)?.apply {
                imageTextType27interactor?.onType27ItemClicked(
                    currentData
                )
            }
            2 -> (vGroup as ImageTextSnippetView?)?.apply {
                interaction?.onSnippetType32Clicked(
                    currentData
                )
            }
            3 -> (vGroup as ImageTextType42Snippet?)?.apply {
                interaction?.onImageTextType42Click(
                    currentData
                )
            }
            4 -> (vGroup as ImageTextType9Snippet?)?.apply {
                interaction?.onImageTextType9Click(currentData)
            }
            5 -> (vGroup as ImageTextType84Snippet?)?.apply {
                interaction?.onV2TitleSubtitleSnippetType84Interacted(
                    currentData
                )
            }
            6 -> (vGroup as ZV2ImageTextSnippetType14?)?.apply {
                interaction?.onImageTextType14V2RightActionClick(
                    currentData
                )
            }
            // The button click is tracked before the listener runs, and the snippet data is passed
            // with the flag set to true.
            7 -> (vGroup as V2ImageTextSnippetView?)?.apply {
                AtomicUiKit.provider?.getTrackingProvider()?.trackClick(snippetData?.button)
                interaction?.onV2ImageTextSnippetType23Clicked(snippetData, true)
            }
            8 -> (vGroup as ImageTextSnippetType34View?)?.apply {
                // The listener is called only when both snippetData and bottomContainer are
                // present. The tracking call after it runs in every case, even with a null
                // container.
                snippetData?.apply {
                    bottomContainer?.apply {
                        interaction?.onImageTextSnippetDataType34BottomContainerClicked(this)
                    }
                }
                AtomicUiKit.provider?.getTrackingProvider()?.trackClick(
                    snippetData?.bottomContainer
                )
            }
            9 -> (vGroup as ZV2ImageTextSnippetType40?)?.apply {
                // The click action and the button data are passed as separate arguments. Both
                // become null if any link in the chain is missing.
                interaction?.onZV2ImageTextSnippetType40ButtonClicked(
                    snippetData?.bottomContainer?.button2Data?.clickAction,
                    snippetData?.bottomContainer?.button2Data
                )
            }
            10 -> (vGroup as ZV2ImageTextSnippetType52?)?.apply {
                // Hands the click to whatever click listener the group itself has. callOnClick
                // does nothing and returns false if the group has none.
                callOnClick()
            }
            11 -> (vGroup as ZV2ImageTextSnippetType59?)?.apply {
                interaction?.onV2ImageTextSnippetDataType59RightIcon2Clicked(
                    currentData
                )
            }
            12 -> (vGroup as ZV2ImageTextSnippetType76?)?.apply {
                // The listener is skipped entirely when currentData is null.
                currentData?.let { interaction?.onV2ImageTextSnippetType76Clicked(it) }
            }
            13 -> (vGroup as ZV2ImageTextSnippetType79?)?.apply {
                interaction?.onV2ImageTextSnippetType79RightButtonClicked(
                    snippetData
                )

                // After the listener is notified, the button area is redrawn from the flag. When
                // it is true, INVISIBLE hides the button but keeps its layout space, and the
                // loader is shown in its place.
                if (snippetData?.shouldShowRightButtonLoader == true) {
                    rightButton?.visibility = View.INVISIBLE
                    rightButtonLoader?.visibility = View.VISIBLE
                } else {
                    // Rebinds the right button from the container's button data with a zero
                    // dimension resource.
                    rightButton?.setButtonData(
                        snippetData?.rightContainer?.button,
                        R.dimen.dimen_0
                    )

                    // An explicit drawable padding is converted from dp to pixels. When it is
                    // null, the padding falls back to the micro spacing dimension for this
                    // context.
                    rightButton?.compoundDrawablePadding =
                        snippetData?.rightButtonDrawablePadding?.let { rightButtonDrawablePadding ->
                            ViewUtils.dpToPx(rightButtonDrawablePadding)
                        } ?: ViewUtils.getDimenPx(
                            R.dimen.sushi_spacing_micro,
                            context
                        )

                    // GONE removes the loader from layout as well as hiding it.
                    rightButtonLoader?.visibility = View.GONE
                }
            }

            14 -> (vGroup as ZV2ImageTextSnippetType82?)?.apply {
                val data = currentData
                interaction?.onV2ImageTextSnippetType82ButtonClick(data)
            }

            15 -> (vGroup as ZV3ImageTextSnippetType13?)?.apply {
                // Passes the click action of the inner button's data, not any action on the
                // snippet's own data.
                interaction?.onZV3ImageTextSnippetType13ButtonClick(
                    button?.currentData?.clickAction
                )
            }
            16 -> (vGroup as V3ImageTextSnippetView?)?.apply {
                // Passes the top container's right icon, or null when data or topContainer is
                // missing.
                interaction?.onV3ImageTextSnippetType29IconClicked(
                    data?.topContainer?.let
                    {
                        it.rightIcon
                    }
                )
            }
            // This branch uses a non-nullable cast and calls a function on the class itself, with
            // the group as its argument.
            17 -> ZV3ImageTextSnippetType57.onTopRightIconClick(vGroup as ZV3ImageTextSnippetType57)
            18 -> (vGroup as ZV3ImageTextSnippetType22?)?.apply {
                // Only the accordion state changes here, and no interaction listener is called.
                toggleAccordion()
            }
            19 -> (vGroup as V3ImageTextSnippetType30View?)?.apply {
                // The listener runs only when data is non-null, and the flag is set to true.
                data?.let {
                    interaction?.onV3ImageTextSnippetType30Clicked(it, true)
                }
            }
            20 -> (vGroup as ZV3ImageTextSnippetType34?)?.apply {
                interaction?.onV3ImageTextSnippetType34Clicked(currentData)
            }
            21 -> (vGroup as ImageTextSnippetType38View?)?.apply {
                interaction?.onV3ImageTextSnippetType38Clicked(currentData)
            }
            22 -> (vGroup as ImageTextSnippetType49View?)?.apply {
                // Unlike the type 30 branch, the flag passed here is false.
                interaction?.onV3ImageTextSnippetType49Clicked(currentData, false)
            }
            23 -> (vGroup as ZV3ImageTextSnippetType54?)?.apply {
                // A snippet without a click action produces no callback.
                currentData?.clickAction?.let {
                    interaction?.onV3ImageTextSnippetType54ButtonClicked(it)
                }
            }
            24 -> (vGroup as ZV3ImageTextSnippetType60?)?.apply {
                interaction?.onV3Type60Clicked(data?.clickAction)
            }
            25 -> (vGroup as InfoRailType9View?)?.apply {
                // Logs a "tap" event for the bottom button through the RequestHeaders tracking
                // provider, then forwards the same button.
                RequestHeaders.provider?.getTrackingProvider()?.trackEvent(
                    data?.bottomButton,
                    "tap",
                    null,
                    null,
                    null
                )
                interaction?.onInfoRailType9ButtonClick(data?.bottomButton)
            }
            26 -> (vGroup as InstructionsSnippetV2View?)?.apply {
                // A disabled check box keeps its state. The listener is told of the click and
                // onChecked runs. A null isDisabled counts as enabled.
                if (data?.checkBoxData?.isDisabled ?: false) {
                    interaction?.onDisabledCheckBoxClicked(data)
                    onChecked()
                } else {
                    // Flips the stored value: false becomes true, and true becomes false. A null
                    // value stays null through let, and the next line then shows the button as
                    // checked because of the ?: true fallback.
                    data?.checkBoxData?.isChecked =
                        data?.checkBoxData?.isChecked?.let { isChecked -> !isChecked }
                    compoundButton?.isChecked = data?.checkBoxData?.isChecked ?: true
                }
            }
            27 -> (vGroup as InstructionsSnippetType4?)?.apply {
                // While the audio manager is playing, the recording is deleted at once. Otherwise,
                // a confirmation dialog is shown first.
                if (audioManager?.isPlaying == true) {
                    deleteRecording()
                } else {
                    // The dialog text and button labels come from this snippet's resources. The
                    // dialog's click listener receives this snippet.
                    val builder: ZCustomDialog.AlertDialogBuilder = ZCustomDialog.AlertDialogBuilder(context)
                    builder.message = resources.getString(R.string.audio_delete_confirmation)
                    builder.positiveButtonText = resources.getString(R.string.yes)
                    builder.negativeButtonText = resources.getString(R.string.no)
                    builder.dialogClickListener =
                        InstructionsSnippetType4DialogListener(this@apply)
                    builder.show()
                }
            }
            28 -> (vGroup as MediaSnippetType1VideoView?)?.apply {
                // Toggles mute on the video view model. Nothing happens when it is null.
                videoVM?.toggleMute()
            }
            else -> (vGroup as MultiLineTextSnippetType10?)?.apply {
                data?.bottomTag2?.clickAction?.let {
                    interaction?.onMultiLineTextSnippetType10BottomTagClicked(it)
                }
            }
        }
    }
}
