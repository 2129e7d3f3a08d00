/*
 * Renders a header with a gradient background, a title, a subtitle, a background image and an
 * optional Lottie animation, all from SnippetHeaderType3Data. A property initializer inflates the
 * data-binding layout, and it runs before init, where the display width is cached and a
 * SnippetHeaderClickListener is set on the row. setData stores the data and fills every part,
 * sizing the animation from the cached width. Later, onAttachToWindow and onDetachFromWindow
 * resume or pause that animation based on the stored data.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.databinding.SnippetHeaderType3Binding
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

class SnippetHeaderType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: HeaderType3Listener?
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<SnippetHeaderType3Data>, ViewRenderer {
    internal var data: SnippetHeaderType3Data? = null
    private val binding: SnippetHeaderType3Binding = LayoutInflater.from(context).let {
        DataBindingUtil.inflate(it, R.layout.snippet_header_type_3, this, true)
    }
    /**
     * The display width is read once at construction and is used only for the Lottie width.
     */
    val screenWidth: Int

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        screenWidth = AtomicViewUtils.getDisplayWidth(context)
        setOnClickListener(SnippetHeaderClickListener(this, 0))
    }

    override fun setData(_data: SnippetHeaderType3Data?) {
        data = _data ?: return
        // A null bgGradient makes the safe call yield null, which clears any previous background.
        background = _data.bgGradient?.getLinearGradientColorDrawable(
            context = context,
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )

        binding.apply {
            AtomicViewUtils.applyTextDataHidden(
                title,
                ZTextData.build(textType = 22, textData = _data.title)
            )
            ZTextData.build(textType = 36, textData = _data.subtitle).let {
                AtomicViewUtils.applyTextDataHidden(subtitle, it)
            }

            // Only a null url hides the image; an empty url still shows it.
            if (_data.backgroundImage != null && _data.backgroundImage?.url != null) {
                backgroundImage.visibility = View.VISIBLE
                AtomicViewUtils.loadImageWithOptions(backgroundImage, ZImageData.build(_data.backgroundImage))
            } else {
                backgroundImage.visibility = View.GONE
            }

            if (_data.backgroundImage?.animationData?.url.isNullOrEmpty().not()) {
                _data.backgroundImage?.animationData?.apply {
                    lottieView.visibility = View.VISIBLE
                    // width is a fraction of the screen width, height follows the image aspect ratio
                    val lottieWidth = (screenWidth * (width?.toFloat() ?: 1f)).toInt()
                    // For example, screenWidth 1080 and width 0.5 give 540, and with no aspect
                    // ratio 540 / 5.2 gives height 103. With width null, the full 1080 width is
                    // used and the height is 207.
                    _data.backgroundImage?.let { backgroundData ->
                        val lottieHeight = (lottieWidth / (backgroundData.aspectRatio ?: 5.2f)).toInt()
                        lottieView.layoutParams.apply {
                            width = lottieWidth
                            height = lottieHeight
                            // Assigning the params back, rather than only mutating them, makes the
                            // view request a new layout.
                            lottieView.layoutParams = this
                        }
                    }
                    // A missing repeat count becomes -1, which Lottie treats as repeating forever.
                    lottieView.setRepeatCount(repeatCount ?: -1)
                    lottieView.setAnimationFromUrl(url)
                    lottieView.playAnimation()
                }
            } else {
                lottieView.visibility = View.GONE
            }
        }
    }

    override fun onAttachToWindow() {
        // Plays only when shouldPlayLottie() on the stored animation data returns true. With no
        // data, no background image or no animation data, nothing starts.
        if (data?.backgroundImage?.animationData?.shouldPlayLottie() == true) {
            binding.lottieView.playAnimation()
        }
    }

    override fun onDetachFromWindow() {
        if (binding.lottieView.isAnimating) {
            binding.lottieView.pauseAnimation()
        }
    }

    companion object
}
