/*
 * Binds snippet toggle buttons (follow, vote, notify_me, like, share, bookmark and others),
 * restyling a ZButton from its ToggleButtonData or, for bookmark cards with card data, driving a
 * Lottie view instead. bindToggleButton is the entry point: it switches on toggleType and either
 * rewrites the data's text, type and colours before setData, delegates to renderButtonData, or
 * sets bookmark padding, icon and click listeners. handleToggleTap and toggleBookmark flip
 * isSelected, send a "tap" tracking event with a 1/0 selection map and notify the
 * SnippetInteraction. Lottie progress is mirrored in the card's currentAnimationState, written by
 * the listener bindLottieAnimation installs and read by syncAnimation.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator


import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.WidgetHelper

import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.WeakHashMap

object ToggleButtonHelper {

    /**
     * Remembers the listener this helper last added to each animation view; weak keys and weak
     * values keep this shared map from holding views or listeners alive.
     */
    private val boundListeners = WeakHashMap<ZLottieAnimationView, WeakReference<Animator.AnimatorListener>>()

    /**
     * Only listeners added through this method are tracked, so rebinding a recycled view swaps the
     * old one out instead of stacking another.
     */
    private fun replaceAnimatorListener(view: ZLottieAnimationView?, listener: Animator.AnimatorListener) {
        if (view == null) return
        // A listener that was already collected yields null here, and nothing is removed from the
        // view.
        boundListeners.remove(view)?.get()?.let { view.removeAnimatorListener(it) }
        view.addAnimatorListener(listener)
        boundListeners[view] = WeakReference(listener)
    }

    /**
     * Text colour falls back to the secondary text colour when data.color does not resolve. A
     * non-null forcedText takes the prefix icon's place, and only the first entry of
     * compoundIconSize is used as the icon size.
     */
    fun renderButtonData(button: ZButton, data: ButtonData, forcedText: String? = null, compoundIconSize: FloatArray? = null) {
        val textColor = AtomicViewUtils.resolveColorWithAlpha(button.context, data.color)
            ?: AtomicViewUtils.getSecondaryTextColor(button.context)
        val text = data.text
        val prefixIcon = data.prefixIcon
        val suffixIcon = data.suffixIcon

        // Bind the button without text and icons; they are applied together further below.
        data.text = null
        data.prefixIcon = null
        data.suffixIcon = null
        button.setData(data)

        // Restores the fields cleared above, since data is the caller's object and is read again
        // on later binds.
        data.text = text
        data.prefixIcon = prefixIcon
        data.suffixIcon = suffixIcon

        button.visibility = View.VISIBLE

        val finalSuffixIcon = suffixIcon?.code
        // For example, the like branch passes a thumb-up icon-font string here, so the prefix slot
        // shows that glyph whatever data.prefixIcon holds.
        val finalPrefixIcon = if (forcedText != null) forcedText else prefixIcon?.code
        val textSize = AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_500, button.context).toFloat()

        AtomicViewUtils.setButtonTextWithIcons(
            zButton = button,
            text = text,
            textColor = textColor,
            suffixIconCode = finalSuffixIcon,
            prefixCode = finalPrefixIcon,
            textSize = textSize,
            iconSize = compoundIconSize?.firstOrNull()
        )
    }

    /**
     * A null button does nothing and null data hides the button. isSmall only matters for bookmark
     * padding at button dimension 0, and selectedColor and unSelectedColor override the data's
     * bookmark background colours.
     */
    fun bindToggleButton(
        button: ZButton?,
        data: ToggleButtonData?,
        interaction: SnippetInteraction? = null,
        sourceId: String = "",
        animationView: ZLottieAnimationView? = null,
        toggleImageContainer: View? = null,
        selectedColor: Int? = null,
        unSelectedColor: Int? = null,
        isSmall: Boolean? = false,
        rescardsData: ZV2ImageTextSnippetDataType16? = null
    ) {
        if (button == null) return
        if (data == null) { button.visibility = View.GONE; return }

        // The animation view starts hidden on every bind; only the bookmark branch shows it again.
        animationView?.visibility = View.GONE
        button.visibility = View.VISIBLE

        // A null or unrecognised toggleType takes the else branch and is rendered as a plain
        // button.
        when (data.toggleType) {
            "follow" -> {
                // Unselected follow is an outline in red; selected is solid with white text on a
                // red background.
                if (!data.isSelected) {
                     data.text = RequestHeaders.provider?.let { it.getFollowText(); "" }
                     data.type = "outline"
                     data.color = ColorData("red", "500")
                     data.bgColor = ColorData("red", "500")
                } else {
                     data.text = RequestHeaders.provider?.let { it.getFollowingText(); "" }
                     data.type = "solid"
                     data.color = ColorData("white", null)
                     data.bgColor = ColorData("red", "500")
                }
                button.setData(data)
            }

            "vote" -> {
                // Enabled votes use the red palette and swap the prefix icon code by selection;
                // disabled votes use grey and leave the prefix icon as it is.
                if (data.isEnabled()) {
                    if (data.isSelected) {
                        data.text = RequestHeaders.provider?.let { it.getVotedText(); "" }
                        data.type = "solid"
                        data.color = ColorData("white", null)
                        data.bgColor = ColorData("red", "500")
                        data.prefixIcon?.code = "e954"
                    } else {
                        data.text = RequestHeaders.provider?.let { it.getVoteText(); "" }
                        data.type = "outline"
                        data.color = ColorData("red", "500")
                        data.bgColor = ColorData("red", "500")
                        data.prefixIcon?.code = "e889"
                    }
                } else {
                    if (data.isSelected) {
                        data.text = RequestHeaders.provider?.let { it.getVotedText(); "" }
                        data.type = "solid"
                        data.color = ColorData("white", null)
                        data.bgColor = ColorData("grey", "300")
                    } else {
                        data.text = RequestHeaders.provider?.let { it.getVoteText(); "" }
                        data.type = "outline"
                        data.color = ColorData("grey", "300")
                        data.bgColor = ColorData("grey", "300")
                    }
                }
                // Vote is the only branch that passes a spacing resource to setData.
                button.setData(data, R.dimen.spacing_between_3dp)
            }

            "notify_me" -> { button.visibility = View.GONE }

            "like" -> {
                // Selected likes get the filled thumb-up glyph and unselected likes the outlined
                // one.
                val forcedText = if(data.isSelected) button.context.getString(R.string.icon_font_thumb_up_fill) else button.context.getString(R.string.icon_font_thumb_up_1)
                renderButtonData(button, data, forcedText)
            }

            "share" -> { renderButtonData(button, data) }

            "dish_bookmark", "bookmark" -> {
                // With card data, the bookmark is drawn by the Lottie view alone: the button and
                // image container are hidden, the view is bound to the card's state, and the early
                // return skips all button styling below.
                if (rescardsData != null) {
                    button.visibility = View.GONE
                    toggleImageContainer?.visibility = View.GONE
                    animationView?.setAnimation("bookmark_lottie.json")
                    bindLottieAnimation(animationView, rescardsData)
                    animationView?.setOnClickListener(LottieToggleClickListener(rescardsData, interaction))
                    return
                }

                button.visibility = View.VISIBLE
                toggleImageContainer?.visibility = View.VISIBLE
                animationView?.visibility = View.GONE

                val context = button.context
                val buttonDimension = button.buttonDimension
                val point = Point()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
                // The display's real width in pixels decides the size class, e.g. 1440 counts as
                // large while exactly 1080 does not.
                val isLargeScreen = point.x > 1080

                // Traced: dimension 0 on a large screen gives size_8 when isSmall is true and
                // size_4 when false, but a null isSmall falls through to dimen_12; dimension 2
                // gives size_4 or size_6; any other dimension gives size_5 or size_8.
                val padding = when (buttonDimension) {
                    0 -> when {
                        isLargeScreen && isSmall == true -> AtomicViewUtils.getPixelOffset(R.dimen.size_8, context)
                        isLargeScreen && isSmall == false -> AtomicViewUtils.getPixelOffset(R.dimen.size_4, context)
                        else -> AtomicViewUtils.getPixelOffset(R.dimen.dimen_12, context)
                    }
                    2 -> if (isLargeScreen) AtomicViewUtils.getPixelOffset(R.dimen.size_4, context) else AtomicViewUtils.getPixelOffset(R.dimen.size_6, context)
                    else -> if (isLargeScreen) AtomicViewUtils.getPixelOffset(R.dimen.size_5, context) else AtomicViewUtils.getPixelOffset(R.dimen.size_8, context)
                }
                button.textSize = padding.toFloat()

                val defaultColour = ThemeUtils.getColorFromAttr(R.attr.themeColor500, button.context)
                button.setButtonColor(defaultColour)

                button.visibility = View.VISIBLE
                val toggleType = data.toggleType ?: ""
                val isSelected = data.isSelected
                // Colours passed by the caller win over the data's own; a resolved colour can
                // still be null, which applyBookmarkIcon replaces with the theme colour.
                val selectedBgColorResolved = selectedColor ?: AtomicViewUtils.resolveColorWithAlpha(button.context, data.selectedBgColor)
                val unselectedBgColorResolved = unSelectedColor ?: AtomicViewUtils.resolveColorWithAlpha(button.context, data.unselectedBgColor)

                applyBookmarkIcon(toggleType, button, isSelected, selectedBgColorResolved, unselectedBgColorResolved)

                RequestHeaders.provider?.onBookmarkBound()
                // toggleBookmark plays an animation only when animationData is non-null, so data
                // bound here skips that animated path.
                data.animationData = null
                // The listener is swapped on every bind so a recycled animation view is tied to
                // the current button.
                animationView?.let { replaceAnimatorListener(it, ToggleAnimatorListener(button, it)) }
                button.setOnClickListener(ToggleButtonClickListener(button, data, interaction, sourceId, animationView))
                toggleImageContainer?.setOnClickListener(ToggleContainerClickListener(button, data, interaction, sourceId, animationView))
            }

            else -> { renderButtonData(button, data) }
        }
    }

    /**
     * Selection is flipped first so tracking and the interaction both see the new state, e.g.
     * false becomes true and the map records 1.
     */
    @JvmStatic
    fun handleToggleTap(data: ToggleButtonData, interaction: SnippetInteraction?, sourceId: String) {
        data.isSelected = !data.isSelected
        val map = LinkedHashMap<String, Int>()
        // Both provider blocks run only when a provider is set; without one the map stays empty
        // and no event is sent, yet the interaction is still notified.
        RequestHeaders.provider?.let {
            it.getToggleSelectedKey()
            map[""] = if (data.isSelected) 1 else 0
        }
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(data, "tap", map, null, null)
        }
        interaction?.onToggleInteracted(data, sourceId)
    }

    @JvmStatic
    fun syncAnimation(rescardsData: RescardsSnippetData, view: ZLottieAnimationView?, isSelected: Boolean) {
        if (isSelected) {
            if (rescardsData.currentAnimationState == 0) {
                animateLottieView(view, true)
            }
        } else if (rescardsData.currentAnimationState != 0) {
            animateLottieView(view, false)
        }
    }

    /** Shows [data]'s toggle in [animationView] at the frame of its state. */
    @JvmStatic
    fun setupToggleLottie(animationView: ZLottieAnimationView?, data: RescardsSnippetData?) =
        bindLottieAnimation(animationView, data)

    @JvmStatic
    fun bindLottieAnimation(animationView: ZLottieAnimationView?, rescardsData: RescardsSnippetData?) {
        if (rescardsData == null) {
            animationView?.visibility = View.GONE
            return
        }

        // Animation states: 0 = reset, 2 = completed, 3 = playing.
        replaceAnimatorListener(animationView, object : Animator.AnimatorListener {
            // The listener writes to the card data rather than the view, so syncAnimation later
            // reads the state of that card.
            override fun onAnimationStart(animation: Animator) {
                rescardsData.currentAnimationState = 3
            }
            override fun onAnimationEnd(animation: Animator) {
                rescardsData.currentAnimationState = 2
            }
            override fun onAnimationCancel(animation: Animator) {
                // A cancel marks the card as reset, matching the zero progress the deselect path
                // sets.
                rescardsData.currentAnimationState = 0
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Playback is paused before the frame jump; the state is written directly because setting
        // progress fires neither the start nor the end callback.
        animationView?.pauseAnimation()
        animationView?.visibility = if (rescardsData.rightToggleButton != null) View.VISIBLE else View.GONE

        // A missing rightToggleButton counts as unselected, giving progress 0 and state 0.
        val selected = rescardsData.rightToggleButton?.isSelected == true
        if (selected) {
            animationView?.setProgress(1f)
            rescardsData.currentAnimationState = 2
        } else {
            animationView?.setProgress(0f)
            rescardsData.currentAnimationState = 0
        }
    }

    @JvmStatic
    fun animateLottieView(animationView: ZLottieAnimationView?, isSelected: Boolean) {
        if (isSelected) {
            if (animationView != null) {
                animationView.post { animationView.playAnimation() }
            }
        } else {
            animationView?.cancelAnimation()
            animationView?.setProgress(0f)
            animationView?.let {
                val animatorSet = AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    playTogether(
                        AnimatorUtil.scaleX(it, 500L, 1f, 0.75f, 1f),
                        AnimatorUtil.scaleY(it, 500L, 1f, 0.75f, 1f)
                    )
                }
                animatorSet.start()
            }
        }
    }

    /**
     * With card data only the Lottie state is synced and the button is left untouched; otherwise
     * actionId acts as the toggle type for the heart icon.
     */
    fun bindBookmarkState(
        toggleButton: ZButton?,
        isSelected: Boolean,
        actionId: String?,
        selectedColor: Int? = null,
        unSelectedColor: Int? = null,
        animationView: ZLottieAnimationView? = null,
        rescardsData: ZV2ImageTextSnippetDataType16? = null
    ) {
        if (rescardsData != null) {
            syncAnimation(rescardsData, animationView, isSelected)
        } else {
            applyBookmarkIcon(actionId, toggleButton, isSelected, selectedColor, unSelectedColor)
        }
    }

    @JvmStatic
    fun applyBookmarkIcon(
        actionId: String?,
        button: ZButton?,
        isSelected: Boolean,
        selectedColor: Int?,
        unSelectedColor: Int?
    ) {
        // Only the two bookmark types change the icon; every other actionId, or a null button,
        // returns with the button unchanged.
        if (button == null || (actionId != "dish_bookmark" && actionId != "bookmark")) return
        if (isSelected) {
            WidgetHelper.Icons.setPrefixIcon(button, button, button.context.getString(R.string.icon_font_heart))
            // A null colour falls back to the theme's themeColor500 attribute, the same fallback
            // as the unselected branch.
            selectedColor?.let { button.setButtonColor(it) } ?: button.setButtonColor(
                ThemeUtils.getColorFromAttr(R.attr.themeColor500, button.context)
            )
        } else {
            WidgetHelper.Icons.setPrefixIcon(button, button, button.context.getString(R.string.icon_font_heart_line_thick))
            unSelectedColor?.let { button.setButtonColor(it) } ?: button.setButtonColor(
                ThemeUtils.getColorFromAttr(R.attr.themeColor500, button.context)
            )
        }
        // Icon and text sit with zero padding between them in both states.
        button.setCompoundDrawablePadding(AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, button.context))
    }

    /**
     * Animates only when going from unselected to selected with both an animation view and
     * animationData present; every other case goes to the provider's no-animation hook. Afterwards
     * it flips, tracks and notifies exactly like handleToggleTap.
     */
    @JvmStatic
    fun toggleBookmark(
        button: ZButton,
        data: ToggleButtonData,
        interaction: SnippetInteraction?,
        sourceId: String,
        animationView: ZLottieAnimationView?
    ) {
        if (!data.isSelected && animationView != null && data.animationData != null) {
            animationView.visibility = View.VISIBLE
            val url = data.animationData?.url
            // This one fixed address is served from the bundled raw resource; any other non-null
            // URL is loaded remotely, and a null URL plays whatever animation the view already
            // holds.
            if ("https://cdn.example/data/file_assets/cc81da446f50d34dfae5ad8deb0dfd051636711883.json" == url) {
                animationView.setAnimation(R.raw.bookmark)
            } else if (url != null) {
                animationView.setAnimationFromUrl(url)
            }
            animationView.playAnimation()
        } else {
            RequestHeaders.provider?.onToggleWithoutAnimation(button)
        }
        // The flip comes after the animation choice, because that choice reads the state before
        // the tap.
        data.isSelected = !data.isSelected
        val map = LinkedHashMap<String, Int>()
        RequestHeaders.provider?.let {
            it.getToggleSelectedKey()
            map[""] = if (data.isSelected) 1 else 0
        }
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(data, "tap", map, null, null)
        }
        interaction?.onToggleInteracted(data, sourceId)
    }
}
