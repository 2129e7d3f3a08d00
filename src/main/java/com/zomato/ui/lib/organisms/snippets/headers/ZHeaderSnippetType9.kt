/*
 * Shows a header with a background image, an optional gradient, a title and subtitle in white
 * text, and an optional bottom row with a title and a button. The init block inflates the layout,
 * looks up the child views, and attaches tracking click listeners to the bottom row and the end
 * button. setData stores the snippet in currentData before it binds anything. The listeners read
 * currentData when a click happens, so clicks that come before the first setData do nothing.
 * Clicks are passed on through the optional Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZHeaderSnippetType9 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, val interaction: Interaction? = null
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<HeaderSnippetDataType9> {
    companion object {
        @JvmField
        val ZERO = 0
    }

    /**
     * These view references are set once in init from the inflated layout; each one is null if the
     * layout has no view with the matching id.
     */
    var endButton: ZButton? = null
    var title: ZTextView? = null
    var subtitle: ZTextView? = null
    var bgImage: ZRoundedImageView? = null
    var gradientView: View? = null
    /**
     * This is the last snippet that was not null and was passed to setData, and it is what both
     * click handlers act on.
     */
    var currentData: HeaderSnippetDataType9? = null
    var bottomContainer: LinearLayout? = null
    var bottomTitle: ZTextView? = null
    var bottomSeparator: ZSeparator? = null

    interface Interaction {
        fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9)
        fun onHeaderSnippetType9BottomContainerRightButtonClicked(buttonData: ButtonData)
    }

    init {
        val view = inflate(context, R.layout.header_snippet_type_9, this)
        endButton = view.findViewById(R.id.end_button)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        bgImage = view.findViewById(R.id.bg_image)
        gradientView = view.findViewById(R.id.gradient)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bottomTitle = view.findViewById(R.id.bottom_title)
        bottomSeparator = view.findViewById(R.id.bottom_separator)

        // The header fills the parent's width and wraps its own content's height.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        bottomContainer?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                {
                    // The first lambda gives the tracking payload, here the right button data of
                    // the bottom container, taken when the click happens.
                    currentData?.bottomContainer?.rightButton
                },
                {
                    // The callback runs only when data has been bound and an Interaction was
                    // passed to the constructor.
                    currentData?.let { data ->
                        interaction?.onHeaderSnippetType9BottomContainerClicked(data)
                    }
                },
            )
        }
        endButton?.let {
            AtomicViewUtils.setTrackingClickListener(
                it,
                {
                    currentData?.bottomContainer?.rightButton
                },
            ) {
                // The button click is passed on only when the bound bottom container has a
                // rightButton.
                currentData?.bottomContainer?.rightButton?.let { data ->
                    interaction?.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
                }
            }
        }
    }

    override fun setData(snippet: HeaderSnippetDataType9?) {
        // A null snippet returns early, so the views keep whatever they showed before.
        if (snippet == null) {
            return
        }
        currentData = snippet
        // A missing title hides its view. A title that is present is styled with type 12 and white
        // text.
        if (snippet.titleData != null) {
            val titleZTextData =
                ZTextData.create(12, snippet.titleData, textColorRes = R.color.sushi_white)
            AtomicViewUtils.setZTextData(title, titleZTextData)
        } else {
            title?.visibility = View.GONE
        }

        if (snippet.subtitleData != null) {
            val subTitleZTextData =
                ZTextData.create(49, snippet.subtitleData, textColorRes = R.color.sushi_white)
            AtomicViewUtils.setZTextData(subtitle, subTitleZTextData)
        } else {
            subtitle?.visibility = View.GONE
        }

        // The gradient is shown only when both gradientColorData and bgImage are present. For
        // example, a gradient with no bgImage goes to the run branch and is hidden.
        snippet.gradientColorData
            ?.takeIf { snippet.bgImage != null }
            ?.let { data ->
                gradientView?.visibility = View.VISIBLE
                gradientView?.background = data.getLinearGradientColorDrawable(context)
            } ?: run {
            gradientView?.visibility = View.GONE
        }

        bottomSeparator?.let {
            AtomicViewUtils.setSeparatorConfig(it, snippet.bottomSeparator, R.color.sushi_grey_300)
        }

        // The image view is hidden when snippet.bgImage is null.
        AtomicViewUtils.bindImageOrHide(bgImage, snippet.bgImage, null)

        // When a bottom container is present, its row is shown, and its title uses grey text with
        // macro spacing between the text and any compound drawable.
        snippet.bottomContainer?.let {
            bottomContainer?.visibility = View.VISIBLE

            val bottomTitleZTextData =
                ZTextData.create(23, it.titleData, textColorRes = R.color.sushi_grey_300)
            AtomicViewUtils.setZTextData(bottomTitle, bottomTitleZTextData)
            bottomTitle?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            endButton?.setButtonData(snippet.bottomContainer?.rightButton, R.dimen.dimen_0)
        } ?: run {
            bottomContainer?.visibility = View.GONE
            endButton?.visibility = View.GONE
            bottomSeparator?.visibility = View.GONE
        }
    }
}
