package com.zomato.ui.atomiclib.utils

import android.graphics.Color
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ImageRequests
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextSizeBuilder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.zimageloader.ZImageLoader

object AtomicViewUtils {

    /**
     * Scrolls a RecyclerView smoothly to a target adapter position.
     *
     * When the target is far from the first visible item, the list first jumps closer to it.
     *
     * @param targetPosition The adapter index to scroll to.
     * @param recyclerView The RecyclerView instance.
     */
    fun scrollRecyclerSmoothly(targetPosition: Int, recyclerView: RecyclerView?) {
        // Any exception thrown while scrolling is swallowed, so a failed scroll does nothing and
        // never crashes the caller.
        runCatching {
            // A null RecyclerView or one with no layout manager returns without scrolling.
            val layoutManager = recyclerView?.layoutManager ?: return@runCatching

            if (layoutManager is LinearLayoutManager) {
                val currentFirstVisible = layoutManager.i1()
                // Positive delta means the target is above the first visible item, negative means
                // below.
                val delta = currentFirstVisible - targetPosition

                val xStep = 10 // Jump for far items
                // For example, with first visible 50 and target 5, delta is 45, so updatedPosition
                // is 15. Within 10 either way it stays at the first visible item.
                val updatedPosition =
                    when {
                        delta > xStep -> targetPosition + xStep
                        delta < -xStep -> targetPosition - xStep
                        else -> currentFirstVisible
                    }

                // The call is made only when the position changed, that is, when the target is
                // more than 10 items away.
                if (updatedPosition != currentFirstVisible) {
                    layoutManager.K0(updatedPosition)
                }

                // Delay scroll to allow layout to update.
                recyclerView.post(ScrollAfterLayout(layoutManager, recyclerView, targetPosition))
            } else {
                recyclerView.y0(targetPosition)
            }
        }
    }

    /**
     * Parses a string representation of a color into an integer.
     *
     * @param defaultColor The color to return if parsing fails.
     * @param color The string representation of the color.
     * @return The parsed color integer or defaultColor.
     */
    fun parseColorOrDefault(
        defaultColor: Int,
        color: String?,
    ): Int {
        if (color == null) {
            return defaultColor
        }
        return try {
            // A value without a leading hash is accepted, so "ff0000" is parsed as "#ff0000".
            val formattedColor = if (color.startsWith("#")) color else "#$color"
            Color.parseColor(formattedColor)
        } catch (e: Exception) {
            defaultColor
        }
    }

    /**
     * Sets the [ZTextData] to the target [view].
     */
    @JvmStatic
    fun applyTextData(
        view: ZTextView?,
        data: ZTextData?,
        hiddenVisibility: Int = View.GONE,
        context: CharSequence? = null,
    ) {
        if (view == null) return

        // Empty text hides the view and clears its text, so text from an earlier bind is not left
        // showing.
        if (data == null || data.text.isEmpty()) {
            view.visibility = hiddenVisibility
            view.text = ""
            return
        }

        // currentData is updated only when there is text to show.
        view.currentData = data
        view.visibility = data.visibility

        // A non-empty context replaces the data text, and trimLength is then ignored.
        if (context.isNullOrEmpty()) {
            val trimLengthValue = data.trimLength
            // A trimLength of null or 0 means the text is shown untruncated.
            if (trimLengthValue != null && trimLengthValue != 0) {
                view.text =
                    truncateText(
                        trimLengthValue,
                        data.text.toString(),
                        data.prefixText.toString(),
                        data.suffixText.toString(),
                    )
            } else {
                view.text = data.text
            }
        } else {
            view.text = context
        }

        view.setTextColor(data.getTextColor(view.context))
        // This runs after the text is set because the gradient is built from view.text. It is null
        // when there is no gradient, which clears any earlier shader.
        view.paint.shader = data.gradientColorData?.getGradientForText(view.context, view.text.toString(), view.textSize, data)
        data.type?.let { view.textViewType = it }
        view.textDrawableStart = data.iconStart
        view.textDrawableEnd = data.iconEnd
        view.compoundDrawableColor = data.getIconColor(view.context)
        val letterSpacingEm = data.letterSpacing
        // letterSpacing is divided by 10, so 1 becomes 0.1f; null resets it to 0.
        view.letterSpacing = letterSpacingEm?.div(10) ?: 0f

        setMaxLinesAndEllipsize(view, data.maxLines, data.ellipsize)
        view.includeFontPadding = false
    }

    /**
     * Apply markdown text to a [ZTextView] with markdown parsing and layout handling.
     */
    fun applyMarkdownText(
        view: ZTextView?,
        data: ZTextData?,
        hiddenVisibility: Int = View.GONE,
        markdownNavigate: Boolean = false,
        markdownVersion: Int? = null,
        textStyleSpan: TextStyleSpan? = null,
    ) {
        if (view == null) return
        // Data that is null or not flagged as markdown goes through the plain text path.
        if (data == null || data.isMarkdownText != 1) {
            // not markdown or no data
            applyTextData(view, data, hiddenVisibility)
            return
        }

        val rawText = data.text
        // This always uses GONE here, whatever hiddenVisibility is.
        if (rawText.isEmpty()) {
            view.visibility = View.GONE
            return
        }

        // data.isClickable takes precedence over markdownNavigate. Links only respond to taps when
        // LinkMovementMethod is set.
        view.movementMethod =
            if (data.isClickable ?: markdownNavigate) LinkMovementMethod.getInstance() else null

        val markdownContent =
            parseMarkdownText(
                view.context,
                rawText.toString(),
                markdownNavigate,
                data.markdownVersion ?: markdownVersion,
                textStyleSpan,
            )
        val builtText = ZTextData.withText(markdownContent, data)

        // No context is passed, so trimLength applies to the parsed text.
        applyTextData(view, builtText, hiddenVisibility)
    }

    fun setViewLayout(
        view: View,
        width: Float,
        zWidthType: Int,
        leftMargin: Int = 0,
        topMargin: Int = 0,
        rightMargin: Int = 0,
        bottomMargin: Int = 0,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        parentPadding: Int? = null,
    ) {
        val calculatedWidth = view.context.calculateItemWidth(zWidthType, width, parentPadding = parentPadding)
        // Views without params get new MarginLayoutParams carrying the margins.
        if (view.layoutParams == null) {
            view.layoutParams =
                ViewGroup.MarginLayoutParams(calculatedWidth, height).apply {
                    setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                }
        } else {
            // Existing params are changed in place. Margins are applied only if they are
            // MarginLayoutParams.
            view.layoutParams.width = calculatedWidth
            view.layoutParams.height = height
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin,
            )
        }
    }

    fun setViewWidthFromDimen(
        view: View,
        dimenResId: Int,
        widthPercentage: Int,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    ) {
        val baseWidth = getResourceFloat(dimenResId, view.context)
        setViewLayout(view, baseWidth, widthPercentage, height = height)
    }

    fun loadImage(
        view: ImageView?,
        data: ZImageData?,
        applyFilter: Boolean? = false,
        aspectRatio: Float? = null,
    ) {
        if (view == null) return

        val url = data?.url

        // The request is counted even when the url is null.
        AtomicLibInit.trackingProvider?.onImageLoadRequested()
        // The data's aspect ratio wins over the argument.
        val aspectRatioFinal = data?.aspectRatio ?: aspectRatio

        // Set Aspect Ratio if View Supports It
        if (view is ZRoundedImageView &&
            aspectRatioFinal != null &&
            view.aspectRatio != aspectRatioFinal
        ) {
            view.aspectRatio = aspectRatioFinal
        }

        applyImageFilter(view, data?.imageFilter)

        val imageDimensionInterface = data?.imageDimensionInterface as? SimpleImageDimension

        // Viewport-Based Load
        if (hasValidViewport(imageDimensionInterface)) {
            val placeholder = createPlaceholderDrawable(data?.placeHolderColor, view, applyFilter)
            val imageSize =
                ZImageLoader.ImageSize(
                    imageDimensionInterface!!.viewportWidth,
                    imageDimensionInterface.viewportHeight,
                )
            ZImageLoader.loadResizedImage(
                view,
                null,
                url,
                null,
                -2147483647,
                -2147483647,
                placeholder,
                null,
                imageSize,
                data?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
            )
        } else {
            // A missing option falls back to 0.
            val option = data?.option ?: 0
            val placeholder = createPlaceholderDrawable(data?.placeHolderColor, view, applyFilter)
            ZImageLoader.loadImageWithDrawableOptions(
                view,
                url,
                option,
                null,
                -2147483647,
                -2147483647,
                placeholder,
                data?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
            )
        }

        // Apply background color
        view.setBackgroundColor(
            data?.getBgColor(view.context)
                ?: ContextCompat.getColor(view.context, R.color.color_transparent),
        )

        // Apply transparency
        val transparency = data?.transparency ?: 0f
        // For example, transparency 0.3 gives alpha 0.7. Null data leaves the view fully opaque.
        view.alpha = 1f - transparency

        // Apply accessibility text
        view.contentDescription = data?.contentDescription?.accessibilityTextToRead
    }

    /**
     * Applies a grayscale filter when requested, or clears an existing color filter when no filter is given.
     */
    fun applyImageFilter(
        view: ImageView?,
        filter: ImageFilter?,
    ) {
        if (view == null) return
        if (filter != null) {
            // Only "grayscale" is handled. Other filter types leave any existing color filter in
            // place.
            if (filter.type == "grayscale") {
                setImageSaturation(view, 0f)
            }
        } else if (view.colorFilter != null) {
            view.clearColorFilter()
        }
    }

    @Suppress("DEPRECATION")
    fun loadImageWithCallback(
        view: ImageView?,
        data: ImageData?,
        aspectRatio: Float? = null,
        callback: ZImageLoader.ImageLoadListener? = null,
    ) {
        if (view == null) return
        val url = data?.url
        // A null or blank url reports the error to the callback and hides the view before any load
        // starts.
        if (url == null || url.isBlank()) {
            callback?.onError(ImageLoadingFailedException("Url is null or blank", null), null)
            view.visibility = View.GONE
            return
        }

        val aspectRatioFinal = data?.aspectRatio ?: aspectRatio

        if (view is ZRoundedImageView &&
            aspectRatioFinal != null &&
            view.aspectRatio != aspectRatioFinal
        ) {
            view.aspectRatio = aspectRatioFinal
        }

        applyImageFilter(view, data?.imageFilter)
        AtomicLibInit.trackingProvider?.onImageLoadRequested()
        ImageRequests.with(view.context)
            .asDrawable()
            .load(data?.url)
            .listener(ViewLoadCallback(callback, view))
            .into(view)
        // Apply accessibility text
        view.contentDescription = data?.contentDescription?.accessibilityTextToRead
        // The view is made visible again after a request, so a view hidden by an earlier blank url
        // reappears.
        view.visibility = View.VISIBLE
    }

    /**
     * Binds the supplied [ZTextData] to a [ZTextInputField].
     */
    fun bindTextInputField(
        editText: ZTextInputField?,
        data: ZTextData,
    ) {
        if (editText == null) return
        if (data.text.isNotBlank()) {
            editText.visibility = data.visibility
            editText.editText.setText(data.text.toString())
            editText.editText.setTextColor(data.getTextColor(editText.context))
            data.type?.let { editText.setZTextViewType(it) }
        } else {
            editText.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the measured height of a view including its vertical margins.
     */
    fun getOuterHeight(view: View): Int {
        val measuredHeight = view.measuredHeight
        // This is only meaningful after measure. Params without margins count as 0.
        return measuredHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    /**
     * Shows or hides the bottom button with a slide animation.
     */
    fun animateButtonVisibility(
        button: ZButton,
        isShowing: Boolean,
    ) {
        // Nothing happens when the button is already in the requested state. INVISIBLE matches
        // neither check, so it still animates.
        if (button.visibility == View.GONE && !isShowing) return
        if (button.visibility == View.VISIBLE && isShowing) return
        val offset = AtomicLibInit.getDimenSize(R.dimen.nitro_dummy_bottom_space)
        // Showing slides up from offset below to 0. Hiding slides from 0 down by offset.
        val fromToDelta = if (isShowing) offset.toFloat() else 0f
        val toYDelta = if (isShowing) 0f else offset.toFloat()

        val animation =
            TranslateAnimation(0f, 0f, fromToDelta, toYDelta).apply {
                duration = 200.toLong()
                interpolator = FastOutSlowInInterpolator()
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            button.visibility = if (isShowing) View.VISIBLE else View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Hiding sets GONE only when the slide finishes, so the button stays
                            // visible while it moves out.
                            button.visibility = if (isShowing) View.VISIBLE else View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                            // Do nothing
                        }
                    },
                )
            }
        button.startAnimation(animation)
    }

    fun getLineHeight(
        paint: Paint,
        maxLines: Int,
        lineSpacing: Float?,
    ): Float {
        // Height of maxLines lines plus the line spacing; zero when the lines have no height
        var singleLineHeightCalc = (paint.fontMetrics.descent - paint.fontMetrics.ascent) * maxLines
        // For example, ascent -20 and descent 5 with maxLines 2 give 50. Then lineSpacing, or the
        // femto spacing dimension when it is null, is added.
        if (singleLineHeightCalc != 0F) {
            singleLineHeightCalc += lineSpacing
                ?: AtomicLibInit.context.resources.getDimension(R.dimen.sushi_spacing_femto)
        }
        return singleLineHeightCalc
    }

    /**
     * Returns the text size for the icon, using its font size when it parses as a number.
     */
    fun getIconFontSize(data: IconData?): Int {
        val builder = TextSizeBuilder()
        // An unparsable font size is logged, and the builder's default size is kept.
        try {
            val fontSize = data?.fontSize?.toInt()
            if (fontSize != null) {
                builder.fontSize = fontSize
            }
        } catch (e: NumberFormatException) {
            AtomicLibInit.logException(e)
        }
        return builder.build()
    }

    /**
     * Maps an input type name to its input type flags, or null when the name is unknown.
     */
    fun getInputType(type: String?): Int? {
        if (type == null) return null
        // Some names share a value: numeric and phone, and text and alphabet.
        return when (type) {
            "numeric" -> 2
            "alphanumeric" -> 4241
            "capitals" -> 4097
            "date" -> 3
            "text" -> 1
            "phone" -> 2
            "sentence_caps" -> 16385
            "word_caps" -> 8192
            "decimal" -> 8194
            "textEmailAddress" -> 33
            "alphabet" -> 1
            else -> null
        }
    }
}
