/*
 * Routes a click on any of several snippet views to the right reaction, chosen by an integer code
 * fixed at construction. Each listener instance is bound to one target ViewGroup. onClick casts
 * that target to the view class its code maps to, then reads the view's current data to call that
 * view's interaction or listener callback. Some codes first change view or model state, such as
 * toggling a selection or checkbox, or swapping a static image for a Lottie animation. Some also
 * log a tap through a tracking provider.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionSnippetType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetViewType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextType2View
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextType25View
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.ZV2ImageTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.AddCardView as ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2Type45Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetType48View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.ZV2ImageTextSnippetType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.ImageTextSnippetType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetType72View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.ZV2ImageTextSnippetType76
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.ImageTextV3Type27Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.ImageTextV3Type1Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetType42

/**
 * Shared click listener for several snippet views; [clickType] selects which view [target] is
 * and which click it handles.
 */
class HeaderClickListener(val target: ViewGroup, val clickType: Int) : View.OnClickListener {
    /**
     * The clicked view v is used only for haptic feedback in code 13; every other branch works
     * through target. Each branch casts target without checking, so a clickType paired with a
     * target of another class throws ClassCastException on the first click.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val view = target as SnippetHeaderType3View
                view.interaction?.onHeaderType3Clicked(view.data)
            }

            1 -> {
                val view = target as ImageCollectionSnippetType1View
                // Only the image click action nested in the left container is forwarded; a null
                // anywhere along that chain passes null to the callback.
                view.interaction?.onZImageCollectionSnippetType1ContainerClicked(view.data?.leftContainerData?.containerData?.imageData?.clickAction)
            }

            2 -> {
                val view = target as InteractiveSnippetType2ViewHolder
                // Whether the right image has animation data decides the whole branch. With it,
                // the Lottie view takes over and the interaction is told. Without it, the Lottie
                // view is hidden and no callback fires.
                val isAnimationEnabled = view.data?.rightImage?.animationData != null
                val lottieAnimation = view.lottieView
                val staticImage = view.staticView
                if (isAnimationEnabled) {
                    ZLottieAnimationView.bindAnimationData(lottieAnimation,
                            view.data?.rightImage?.animationData, 6)
                    staticImage.visibility = View.GONE
                    // A missing repeat count falls back to 0, so the animation plays once without
                    // repeating.
                    lottieAnimation.repeatCount = view.data?.rightImage?.animationData?.repeatCount ?: 0
                    view.interaction?.onInteractiveSnippetType2RightImageClicked(view.data)
                    // The outcome is recorded on the model: true once the animation path ran,
                    // false on the static path.
                    view.data?.animationCompleted = true
                }
                else{
                    staticImage.visibility = staticImage.visibility
                    lottieAnimation.visibility = View.GONE
                    view.data?.animationCompleted = false
                }
            }

            3 -> {
                val view = target as ZImageTextSnippetType10
                // The button view itself is passed rather than snippet data, so the listener
                // receives whatever bottomButton holds at click time.
                view.listener?.onImageTextType10BottomButtonClick(view.bottomButton)
            }

            4 -> {
                val view = target as ImageTextSnippetViewType14
                view.interaction?.onType14ItemClicked(view.currentData)
            }

            5 -> {
                val view = target as CarouselGalleryView
                // Opening the gallery goes through a static helper on the view class; no
                // interaction callback is involved.
                CarouselGalleryView.openGallery(view)
            }

            6 -> {
                val view = target as ImageTextType2View
                view.interaction?.onImageTextType2Click(view.data)
            }

            7 -> {
                val view = target as ImageTextType25View
                view.interaction?.onImageTextType25Click(view.data)
            }

            8 -> {
                val view = target as ZImageTextSnippetType33
                // Null current data skips the callback, so the cross-button listener only ever
                // receives a non-null model.
                view.currentData?.let { currentData -> view.interaction?.onImageTextSnippetType33CrossButtonClicked(currentData) }
            }

            9 -> {
                val view = target as ImageTextSnippetType27View
                val data = view.currentData
                val clickAction = data?.clickAction
                // The listener takes both; without data or its action there is nothing to report.
                if (data != null && clickAction != null) view.interaction?.handleZV2ImageTextSnippetType27ViewClick(clickAction, data)
            }

            10 -> {
                val view = target as ZV2ImageTextSnippetType2
                view.interaction?.onImageTextType2V2Click(view.data)
            }

            11 -> {
                val view = target as ZV2ImageTextSnippetType10
                view.interaction?.onV2ImageTextType10RightAction2Click(view.getSnippetData())
            }

            12 -> {
                val view = target as ImageTextSnippetType15View
                view.interaction?.onImageTextType15V2RightActionClick(view.snippetData)
            }

            13 -> {
                val view = target as V2ImageTextSnippetType38View
                // Haptic feedback is enabled on the clicked view first so that view's own setting
                // does not suppress the feedback call that follows.
                v?.isHapticFeedbackEnabled = true
                v?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                // The != true test makes null or false become true, and true become false. The
                // view is redrawn from the updated model before the interaction hears of it, so
                // the listener sees the new selection state.
                view.data?.isSelected = view.data?.isSelected != true
                view.updateSelection(view.data)
                view.interaction?.onV2ImageTextSnippetType38ItemClicked(view.data)
            }

            14 -> {
                val view = target as V2Type45Snippet
                view.interaction?.onZV2ImageTextSnippetType45Clicked(view.data)
            }

            15 -> {
                val view = target as V2ImageTextSnippetType48View
                // Only the bottom button's click action is forwarded; a null data or button yields
                // null.
                view.interaction?.onBottomButtonClicked(view.data?.bottomButton?.clickAction)
            }

            16 -> {
                val view = target as ZV2ImageTextSnippetType53
                view.interaction?.v2ImageTextSnippetType53SnippetClick(view.snippetData)
            }

            17 -> {
                val view = target as ZV2ImageTextSnippetType58
                view.interaction?.v2ImageTextSnippetType58Click(view.data)
            }

            18 -> {
                val view = target as ImageTextSnippetType62
                // Tracking runs only when both the snippet data and the provider from
                // RequestHeaders exist, and track is called before the tap event for the button
                // data. The button callback below fires either way, even with null data.
                view.data?.let {
                    RequestHeaders.provider?.let { trackingProvider ->
                        trackingProvider.track()
                        TrackingDispatcher.trackEvent(it.buttonData, "tap", null, null, null)
                    }
                }
                view.interaction?.v2ImageTextSnippetType62ButtonClick(view.data)
            }

            19 -> {
                val view = target as ImageTextSnippetType65View
                // Both the click action and the whole data are passed, each possibly null.
                view.interaction?.onV2ImageTextSnippetType65Clicked(view.currentData?.clickAction, view.currentData)
            }

            20 -> {
                val view = target as V2ImageTextSnippetType72View
                view.checkBox?.let {
                    // The checkbox is flipped first and its new value copied into the model, so
                    // the callback and the tap event both see the updated state. With no checkbox
                    // view, the model's flag is set to null.
                    it.isChecked = !it.isChecked
                }
                view.data?.checkbox?.isChecked = view.checkBox?.isChecked
                view.interaction?.onV2Type72CheckBoxOrSnippetClicked(view.data)
                // Unlike code 18, the tap event here records the whole snippet data and fires
                // after the interaction callback rather than before it.
                RequestHeaders.provider?.let { trackingProvider ->
                    trackingProvider.track()
                    TrackingDispatcher.trackEvent(view.data, "tap", null, null, null)
                }
            }

            21 -> {
                val view = target as ZV2ImageTextSnippetType76
                view.currentData?.let { view.interaction?.onV2ImageTextSnippetType76Clicked(it) }
            }

            22 -> {
                val view = target as ZV2ImageTextSnippetType79
                view.interaction?.onV2ImageTextSnippetType79RightImageClicked(view.snippetData)
            }

            23 -> {
                val view = target as ZV3ImageTextSnippetType10
                // Only the right container button's click action is forwarded, possibly null.
                view.interaction?.onZV3ImageTextSnippetType10Clicked(view.data?.rightContainerData?.button?.clickAction)
            }

            24 -> {
                val view = target as ImageTextV3Type27Snippet
                // Without data the branch returns before any tracking or view change.
                val data: V3ImageTextSnippetDataType27 = view.data ?: return
                // This branch takes its tracking provider from AtomicLibInit rather than
                // RequestHeaders. The right button tap is tracked even when no progress animation
                // is configured.
                AtomicLibInit.trackingProvider?.let { trackingProvider ->
                    trackingProvider.track()
                    TrackingDispatcher.trackEvent(data.rightButton, "tap", null, null, null)
                }
                data.rightButtonProgressLottie?.let { lottieData ->
                    if (!lottieData.url.isNullOrBlank()) {
                        // This runs only for a non-blank URL; a null, empty or blank one leaves
                        // both progress views as they are. Otherwise the regular progress view is
                        // hidden, the model flag is set, and the Lottie view loads from the URL
                        // and is shown.
                        view.progressView.visibility = View.GONE
                        data.progressLottieCheck = true
                        view.progressLottie.setAnimationFromUrl(data.rightButtonProgressLottie?.url)
                        view.progressLottie.visibility = View.VISIBLE
                    }
                }
            }

            25 -> {
                val view = target as ImageTextV3Type1Snippet
                // This code only records an impression for the content view's current data. It
                // calls no interaction, changes no view state, and does nothing if the provider or
                // its tracker is missing.
                val impressionProvider: ProviderHelper? = AtomicLibInit.trackingProvider?.getTracker()
                impressionProvider?.trackImpression(view.contentView.currentData)
            }

            26 -> {
                val view = target as ZV3ImageTextSnippetType22
                // The callback fires only with a non-null button.
                view.data?.button?.let { view.interaction?.onV3ImageTextSnippetType22ButtonClick(it) }
            }

            27 -> {
                val view = target as V3ImageTextSnippetType31View
                view.interaction?.onV3ImageTextSnippetType31Clicked(view.data?.clickAction)
            }

            28 -> {
                val view = target as V3ImageTextSnippetView
                view.interaction?.onV3ImageTextSnippetType35Clicked(view.currentData)
            }

            else -> {
                // Every code not matched above, including negative numbers and numbers past 28,
                // lands here and requires target to be a ZV3ImageTextSnippetType42.
                val view = target as ZV3ImageTextSnippetType42
                view.interaction?.onZV3ImageTextSnippetType42TagClicked(view.snippetData)
            }
        }
    }

}
