/*
 * Routes clicks from many unrelated snippet views and view holders through a single
 * View.OnClickListener. Each instance pairs a target object with an integer case, and onClick
 * casts the target to the type that case expects. It then calls that object's own interaction
 * callback, state toggle or animation. No state is shared between cases, and each instance touches
 * only its own target. The target must match its case's type, and apart from the nullable cast in
 * case 2 it must not be null, or the click throws. Cases 0 through 28 are matched explicitly, and
 * every other value falls to the last branch.
 */
package com.zomato.reviewsFeed.feedback

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.helper.FlipAnimationListener
import com.zomato.ui.lib.atom.ZTvSwitch
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetType7ViewHolder
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckboxSnippetType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetRunnable
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4V2View
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType7View
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionSnippetType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextType11ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetType17View
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextType22ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextType41ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetType83View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextType3ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetType9View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.AddCardView as ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.ImageTextSnippetType34View as V2ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.utils.LayoutUtils
import kotlin.jvm.internal.Ref

/** One click listener shared by many views; [actionCase] selects which view's click handling runs. */
class FeedbackClickListener(@JvmField val target: Any?, @JvmField val actionCase: Int) : View.OnClickListener {

    /**
     * Each branch gets what it needs from the target; the clicked view v is used only for haptic
     * feedback and, in case 24, for its enabled state.
     */
    override fun onClick(v: View) {
        when (actionCase) {
            0 -> {
                // The element is read at click time, so the click dismisses whatever tooltip the
                // holder refers to then; a null element makes the click a no-op.
                @Suppress("UNCHECKED_CAST")
                val toolTip = target as Ref.ObjectRef<NitroTooltip?>
                val nitroTooltip = toolTip.element
                if (nitroTooltip != null) {
                    nitroTooltip.dismiss()
                }
            }
            1 -> {
                val rateViewHolder = target as FeedbackRateViewHolder
                // toggleVote is called with true on every click, and the key-press haptic plays
                // after it on the clicked view.
                rateViewHolder.toggleVote(true)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            2 -> {
                // Nullable cast: a null target is ignored instead of throwing, and a tag without a
                // listener is ignored too.
                val tag = target as SearchTagViewModel?
                if (tag != null) {
                    tag.listener?.onTagRemoved(tag)
                }
            }
            3 -> {
                target as FooterViewModel
            }
            4 -> {
                (target as VSearchBar).textChangeListener?.onCleared()
            }
            5 -> {
                val on = target as ZTvSwitch
                val firstOption = on.firstOption
                // Acts only when the first option is not already selected, so repeated taps on the
                // selected tab fire no second onTabSelected(0); otherwise it selects the first
                // option, deselects the second, then reports index 0.
                if (!firstOption.isSelected) {
                    firstOption.isSelected = true
                    on.secondOption.isSelected = false
                    on.listener?.onTabSelected(0)
                }
            }
            6 -> {
                val tap = target as AccordionSnippetType1ViewHolder
                val currentData = tap.accordionData
                // A holder without bound accordion data ignores the tap.
                if (currentData != null) {
                    tap.interaction.onAccordionSnippetType1ExpandClicked(currentData)
                }
            }
            7 -> {
                val holder = target as AccordionSnippetType7ViewHolder
                val accordionData = holder.departmentData
                // The expanded flag is flipped before anything else, so the interaction callback,
                // the chevron rotation and updateExpandedState all see the new state; e.g. a
                // collapsed item (false) is reported, rotated and laid out as expanded (true).
                // With null data the callback still runs with null, and the state resolves to
                // collapsed.
                if (accordionData != null) {
                    accordionData.expanded = !accordionData.expanded
                }
                holder.interaction?.handleAccordionSnippetType7Tap(holder.departmentData)
                val chevronIcon = holder.chevronIcon
                if (chevronIcon != null) {
                    TimelineHelper.rotateArrow(chevronIcon, holder.departmentData?.expanded == true)
                }
                holder.toggleAnimation(true)
                val updatedData = holder.departmentData
                holder.updateExpandedState(updatedData?.expanded ?: false)
            }
            8 -> {
                val clicked = target as CheckboxSnippetType1ViewHolder
                val checkBox = clicked.checkBox
                // Toggling through isChecked lets the checkbox's own change listener, if one is
                // set, react as it would to a direct tap.
                checkBox.isChecked = !checkBox.isChecked
            }
            9 -> {
                CrystalVideoSnippetType1.InternalClickType.onButtonClicked(target as CrystalVideoSnippetType1)
            }
            10 -> {
                // Both header cases forward their bound data as it is, null included, whenever an
                // interaction is set.
                val headerView = target as SnippetHeaderType7View
                headerView.interaction?.onHeaderSnippetType7BottomContainerButtonClicked(headerView.headerSnippetType7Data)
            }
            11 -> {
                val tab = target as SnippetHeaderType4V2View
                tab.interaction?.onHeaderType4Clicked(tab.currentData)
            }
            12 -> {
                val imageCollection = target as ImageCollectionSnippetType1View
                val interaction = imageCollection.interaction
                if (interaction != null) {
                    // The click action comes from a deep nullable chain; if any link is missing
                    // the interaction is still called, with null.
                    interaction.onZImageCollectionSnippetType1ContainerClicked(
                        imageCollection.data?.rightContainerData?.topContainerData?.container2Data?.imageData?.clickAction
                    )
                }
            }
            13 -> {
                val interactiveSnippetType1 = target as InteractiveSnippetType1
                interactiveSnippetType1.onHeadRadioButtonClick()
            }
            14 -> {
                val interactiveSnippetType3 = target as InteractiveSnippetType3
                // The snippet passes itself as the second argument alongside its dropdown data,
                // which may be null.
                interactiveSnippetType3.showDropdown(interactiveSnippetType3.data?.dropdownObject, interactiveSnippetType3)
            }
            15 -> {
                val zTagLayout6 = target as ZTagLayout6
                val tagView = zTagLayout6.tagView
                // Order: tap animation and haptic first, then the interaction (only when data is
                // bound), and last a runnable posted to the tag view's message queue, so it runs
                // after this click returns.
                LayoutUtils.animateTap(tagView)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                zTagLayout6.currentData?.let { zTagLayout6.interaction?.onZTagLayout6Clicked(it) }
                tagView.post(CrystalVideoSnippetRunnable(zTagLayout6, 1))
            }
            16 -> {
                val imageTextType11ClickListener = target as ImageTextType11ClickListener
                imageTextType11ClickListener.interaction?.onImageTextSnippetType11Click(imageTextType11ClickListener.data)
            }
            17 -> {
                val imageTextType17ClickListener = target as ImageTextSnippetType17View
                imageTextType17ClickListener.interaction?.onImageTextType17Click(imageTextType17ClickListener.data)
            }
            18 -> {
                val imageTextType22ClickListener = target as ImageTextType22ClickListener
                imageTextType22ClickListener.interaction?.onImageTextType22Click(imageTextType22ClickListener.data)
            }
            19 -> {
                val imageTextType26View = target as ImageTextType26View
                // hasInteracted is set before notifying, so the interaction receives data already
                // marked; a null snippetData skips the flag and the callback gets null.
                imageTextType26View.snippetData?.hasInteracted = true
                imageTextType26View.interaction?.onOverlayAnimationClick(imageTextType26View.snippetData)
                val context = imageTextType26View.context
                val visibleView = imageTextType26View.visibleView
                val inVisibleView = imageTextType26View.inVisibleView
                // Flip from the invisible view to the visible one
                try {
                    // The target view must be visible for its flip-in to show.
                    visibleView.visibility = View.VISIBLE
                    // Camera distance scales with screen density; e.g. density 3.0 gives 24000.
                    val cameraDistance = 8000 * context.resources.displayMetrics.density
                    visibleView.cameraDistance = cameraDistance
                    // Both faces get the same distance so their perspective matches during the
                    // flip.
                    inVisibleView.cameraDistance = cameraDistance
                    // Each click inflates fresh AnimatorSets, so repeated clicks never share
                    // animator instances.
                    val flipOut = AnimatorInflater.loadAnimator(context, R.animator.flip_out) as AnimatorSet
                    flipOut.setTarget(inVisibleView)
                    val flipIn = AnimatorInflater.loadAnimator(context, R.animator.flip_in) as AnimatorSet
                    flipIn.setTarget(visibleView)
                    // flip_out runs on the face being hidden and flip_in on the face being
                    // revealed, and both start together.
                    flipOut.start()
                    flipIn.start()
                    flipIn.addListener(FlipAnimationListener(inVisibleView))
                } catch (e: Exception) {
                    // If the animation fails, the end state is shown without animation. The error
                    // is then reported.
                    inVisibleView.visibility = View.GONE
                    visibleView.visibility = View.VISIBLE
                    AtomicLibInit.setError(e)
                }
            }
            20 -> {
                val imageTextType31View = target as ImageTextType31View
                imageTextType31View.interaction?.onImageTextType31Click(imageTextType31View.data)
            }
            21 -> {
                val imageTextType41ClickListener = target as ImageTextType41ClickListener
                imageTextType41ClickListener.interaction?.onImageTextType41Click(imageTextType41ClickListener.data)
            }
            22 -> {
                val v2TextSnippetType83View = target as V2TextSnippetType83View
                v2TextSnippetType83View.interaction?.onV2TextSnippetType83Interaction(v2TextSnippetType83View.data)
            }
            23 -> {
                val v2ImageTextType3ClickListener = target as V2ImageTextType3ClickListener
                v2ImageTextType3ClickListener.interaction?.onImageTextType3V2Click(v2ImageTextType3ClickListener.data)
            }
            24 -> {
                val v2ImageTextSnippetType9View = target as V2ImageTextSnippetType9View
                val v2ImageTextSnippetDataType9 = v2ImageTextSnippetType9View.snippetData
                // Ignore clicks while the loader is already showing
                if (v2ImageTextSnippetDataType9 != null && !v2ImageTextSnippetDataType9.showLoader) {
                    // showLoader is set before the interaction runs, so a second tap before the
                    // loader is cleared hits the guard above.
                    v2ImageTextSnippetType9View.snippetData?.showLoader = true
                    val buttonData = v2ImageTextSnippetType9View.snippetData?.bottomButton
                    if (buttonData != null) {
                        buttonData.isActionDisabled = if (v.isEnabled) 1 else 0
                    }
                    v2ImageTextSnippetType9View.showLoaderState()
                    v2ImageTextSnippetType9View.interaction?.onImageTextType9V2Click(v2ImageTextSnippetType9View.snippetData)
                }
            }
            25 -> {
                val zV2ImageTextSnippetType13 = target as ZV2ImageTextSnippetType13
                // The interaction is called only when snippet data is bound.
                zV2ImageTextSnippetType13.snippetData?.let { zV2ImageTextSnippetType13.interaction?.onV2Type13ItemClicked(it) }
            }
            26 -> {
                val imageTextSnippetType15View = target as ImageTextSnippetType15View
                imageTextSnippetType15View.interaction?.onImageTextType15V2ActionClick(imageTextSnippetType15View.snippetData)
            }
            27 -> {
                val v2ImageTextSnippetView = target as V2ImageTextSnippetView
                // Always passes false as the second argument to the type-23 callback.
                v2ImageTextSnippetView.interaction?.onV2ImageTextSnippetType23Clicked(v2ImageTextSnippetView.snippetData, false)
            }
            28 -> {
                target as V2ImageTextSnippetType31View
            }
            else -> {
                // Reached for actionCase 29 and any other unmatched value, negatives included.
                val v2ImageTextSnippetType34View = target as V2ImageTextSnippetType34View
                val v2ImageTextSnippetDataType34 = v2ImageTextSnippetType34View.snippetData
                // Null snippet data skips the callback.
                if (v2ImageTextSnippetDataType34 != null) {
                    v2ImageTextSnippetType34View.interaction?.onImageTextSnippetDataType34Clicked(v2ImageTextSnippetDataType34)
                }
            }
        }
    }
}
