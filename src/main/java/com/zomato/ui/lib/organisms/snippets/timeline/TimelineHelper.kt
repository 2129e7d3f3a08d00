/*
 * Stateless helpers for timeline snippets. They parse a JSON map, build and apply the line that
 * connects items, format durations, bind an icon image or Lottie animation, and rotate an expand
 * arrow. applyConnectingLink takes a Drawable such as the one createConnectingLinkDrawable
 * returns.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.utils.LayoutUtils

object TimelineHelper {

    /**
     * Returns an empty LinkedHashMap in four cases: null input, no Gson provider, a null fromJson
     * result, or a thrown exception, which is logged first. A parsed result is built as a HashMap,
     * so key order is not kept.
     */
    @JvmStatic
    fun parseJsonMap(jsonString: String?): Map<*, *> {
        if (jsonString == null) return LinkedHashMap<Any, Any>()
        return try {
            val gson: Gson? = AtomicLibInit.provider?.getGson()
            gson?.fromJson<Map<*, *>>(jsonString, object : TypeToken<HashMap<Any?, Any?>>() {}.type)
                ?: LinkedHashMap<Any, Any>()
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
            LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Only a type of exactly "dash", case-sensitive, uses the dashed line resource. Any other type
     * gets a plain rectangle. Both are tinted with the link's color.
     */
    @JvmStatic
    fun createConnectingLinkDrawable(context: Context, connectingLink: ConnectingLink): Drawable {
        val drawable = if (connectingLink.type.equals("dash", ignoreCase = false)) {
            context.resources.getDrawable(R.drawable.timeline_line_dashed)!!
        } else {
            val d = GradientDrawable()
            d.shape = GradientDrawable.RECTANGLE
            d
        }
        val colorData = ZColorData.create(connectingLink.color)
        DrawableCompat.setTint(drawable, colorData.getColor(context))
        return drawable
    }

    /**
     * Splits the value into minutes and remainder, and zero-pads each part below 10. For example,
     * 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val minutes = seconds / 60
        val secs = seconds % 60
        val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
        val secsStr = if (secs < 10) "0$secs" else secs.toString()
        return "$minutesStr:$secsStr"
    }

    /**
     * A given width is read as dp and converted to pixels. Without one, the sushi_spacing_mini
     * dimension is used.
     */
    @JvmStatic
    fun applyConnectingLink(
        context: Context,
        connectingView: View,
        drawable: Drawable?,
        connectingLink: ConnectingLink
    ) {
        connectingView.background = drawable
        val width = connectingLink.width
        val lp = connectingView.layoutParams
        lp.width = if (width != null) {
            AtomicViewUtils.dpToPx(width)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        }
        lp.height = 0
    }

    /**
     * Shows the animation when imageData has a non-empty animation URL. Otherwise it shows the
     * image when there is a non-empty url, and otherwise it hides both views. Only the animation
     * path changes itemContainer's padding and background.
     */
    @JvmStatic
    fun bindImageOrAnimation(
        context: Context,
        imageData: ImageData?,
        animationView: ZLottieAnimationView?,
        imageView: ZRoundedImageView?,
        itemContainer: FrameLayout,
        itemHeight: Int
    ) {
        if (!imageData?.animationData?.url.isNullOrEmpty()) {
            val animData = imageData?.animationData
            animationView?.setAnimationFromUrl(ListUtils2.toNonNullString(animData?.url))
            // When repeat is false, the animation plays once (count 0). Otherwise it uses
            // repeatCount, or -1 (endless) when repeatCount is null. For example, repeatCount 3
            // gives 3.
            animationView?.setRepeatCount(if (animData == null || animData.repeat != false) animData?.repeatCount ?: -1 else 0)
            // Playback starts 200 ms later.
            animationView?.postDelayed({ animationView.playAnimation() }, 200)
            imageView?.visibility = View.GONE
            animationView?.visibility = View.VISIBLE
            // Border width is the data's width in dp, falling back to sushi_spacing_pico. Border
            // color is the first border color, falling back to sushi_grey_200.
            animationView?.let {
                val bgColor = context.resources.getColor(R.color.sushi_white)
                val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_40).toFloat()
                val strokeWidth = imageData?.border?.width?.let {
                    AtomicViewUtils.dpToPxInt(it.toInt())
                } ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                val strokeColorData = imageData?.border?.colors?.let { ListUtils2.getOrNull(0, it) }
                val strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, strokeColorData)
                    ?: context.resources.getColor(R.color.sushi_grey_200)
                AtomicViewUtils.setRoundedBackground(it, bgColor, cornerRadius, strokeWidth, strokeColor)
            }
            // Each missing dimension falls back to itemHeight, so with neither set the view is an
            // itemHeight square. Nothing is resized unless the params are
            // FrameLayout.LayoutParams.
            val lp = animationView?.layoutParams as? FrameLayout.LayoutParams
            lp?.apply {
                height = imageData?.height?.let { AtomicViewUtils.dpToPxInt(it) } ?: itemHeight
                width = imageData?.width?.let { AtomicViewUtils.dpToPxInt(it) } ?: itemHeight
            }
            val animPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            animationView?.setPadding(animPadding, animPadding, animPadding, animPadding)
            val containerPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            itemContainer.setPadding(containerPadding, containerPadding, containerPadding, containerPadding)
            val bgColor = context.resources.getColor(R.color.sushi_white)
            val cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_femto)
            AtomicViewUtils.setCornerBackground(cornerRadius, bgColor, itemContainer)
        } else {
            // With no URL of either kind, both views are hidden and itemContainer is left
            // untouched.
            if (imageData?.url.isNullOrEmpty()) {
                imageView?.visibility = View.GONE
                animationView?.visibility = View.GONE
                return
            }
            val size = R.dimen.size_48
            // A null imageView returns here before the animation view is hidden.
            LayoutUtils.setImageData(
                imageView ?: return,
                itemContainer,
                imageData,
                size
            )
            animationView?.visibility = View.GONE
        }
    }

    /**
     * Rotates to a fixed angle, 180 when expanded and 0 when collapsed, over 300 ms. Repeated
     * calls with the same state leave the arrow where it is.
     */
    @JvmStatic
    fun rotateArrow(view: ZIconFontTextView, isExpanded: Boolean) {
        val targetRotation = if (isExpanded) 180f else 0f
        view.animate().rotation(targetRotation).setDuration(300L).start()
    }
}
