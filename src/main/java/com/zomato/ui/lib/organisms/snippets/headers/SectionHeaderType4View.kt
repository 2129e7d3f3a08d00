package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.BottomButtonImageBinding
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType4Data

/**
 * Header with title, subtitle, a right button and a bordered image; taps are dispatched from the
 * view itself.
 */
class SectionHeaderType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: SectionHeaderType4Interaction?
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<SectionHeaderType4Data> {
    // The interaction passed to the constructor is not kept
    val interaction: SectionHeaderType4Interaction? = null
    private val binding: BottomButtonImageBinding

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding = LayoutInflater.from(context).let {
            DataBindingUtil.inflate(
                it,
                R.layout.snippet_header_type_4,
                this,
                true
            )
        }
        // The button is looked up with a safe call, so no click listener is set if the binding has
        // no button.
        // The merged chat SnippetClickListener's case 24 and the locations ClickDispatcher's case
        // 20, run here: both only take the tap.
        binding.button?.setOnClickListener {}
        setOnClickListener {}
        // The image's bordered container is the layout's first root, the binding's frame.
        val imageContainer = binding.frame
        // The border is applied once here, not on each bind.
        AtomicViewUtils.setRoundedBorder(
            imageContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            context.resources.getDimension(R.dimen.sushi_spacing_macro),
            ContextCompat.getColor(context, R.color.sushi_grey_200),
            context.resources.getDimension(R.dimen.dimen_point_five).toInt()
        )
    }

    override fun setData(data: SectionHeaderType4Data?) {
        // A null bind returns early; no bound data is kept on this view.
        data ?: return
        binding.apply {
            AtomicViewUtils.applyTextDataHidden(
                title,
                ZTextData.build(
                    textType = 22,
                    textData = data.titleData,
                    textColor = R.color.sushi_grey_600
                )
            )
            AtomicViewUtils.applyTextDataHidden(
                subtitle,
                ZTextData.build(
                    textType = 36,
                    textData = data.subtitleData,
                    textColor = R.color.sushi_grey_900
                )
            )
            button.setData(data.rightButton, R.dimen.dimen_0)

            // Only an image whose url is present but empty hides the container
            if (data.imageData != null && data.imageData?.url?.isEmpty() != true) {
                frame.visibility = VISIBLE
                AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
            } else {
                // Padding cleared here is not restored when a later bind has an image.
                frame.visibility = GONE
                title.setPaddingRelative(0, 0, 0, 0)
                subtitle.setPaddingRelative(0, 0, 0, 0)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
