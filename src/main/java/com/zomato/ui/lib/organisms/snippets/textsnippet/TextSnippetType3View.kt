/*
 * Renders a TextSnippetType3Data item as an optional styled title, a list of subtitle rows built
 * at bind time, and an optional bordered right icon. setData stores the item and then sets up each
 * part in turn, hiding any part whose data is absent. A tap on the whole view passes the stored
 * item to interaction. A tap on the right icon may record a tracking event, then passes the icon's
 * click action along with a TextSnippetActionCallback. That callback disables the icon while an
 * API call runs and enables it again on failure or on action.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.TextStyleSpan
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.appendIconText
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.buildTextSize
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

class TextSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType3Data> {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Set only by setData; the click listener reads it, so taps before the first bind do nothing.
     */
    internal var data: TextSnippetType3Data? = null
    private val title: ZTextView
    private val rightIcon: ZIconFontTextView
    private val verticalSubtitlesContainer: LinearLayout

    init {
        inflate(context, R.layout.text_snippet_type_3, this)
        title = findViewById(R.id.title)
        rightIcon = findViewById(R.id.right_icon)
        verticalSubtitlesContainer = findViewById(R.id.vertical_subtitles_container)
        // Full width with height wrapping content, applied when the view is built.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener {
            data?.let {
                interaction?.onTextSnippetType3Click(it)
            }
        }
    }

    override fun setData(item: TextSnippetType3Data?) {
        // A null item returns at once and leaves whatever the previous item put on screen.
        if (item == null) {
            return
        }
        data = item
        // Non-null only when titleData has non-empty text; null or empty text leaves the title
        // hidden.
        val titleTextData = item.titleData.takeIf { !it?.text.isNullOrEmpty() }

        // Becomes true only when the text data has a type, so a title with text but no type is
        // made VISIBLE and then hidden again below.
        var isTitleVisible = false
        title.apply {
            if (titleTextData != null) {
                visibility = VISIBLE
                val textData = ZTextData.fromZTextDataModel(14, data?.titleData, defaultColorResId = R.color.sushi_black)
                // When the markdown flag is 1, the text is parsed with a Paint set to the title's
                // color, size and typeface, plus spacing dimensions for the styled spans; any
                // other value uses the plain text.
                val titleText: CharSequence? = if (textData.isMarkdownText == 1) {
                    val s: String = textData.text.toString()
                    val textPaint = Paint()
                    val textColor = textData.getTextColor(context)
                    textPaint.color = textColor
                    textPaint.textSize = resources.getDimension(ZTextView.getTextSizeDimen(textData.type ?: 14))
                    textPaint.isAntiAlias = true
                    textPaint.typeface = titleTextData.getTypeface(context)
                    val bottomPadding = resources.getDimension(R.dimen.sushi_spacing_micro)
                    val topPadding: Float = resources.getDimension(R.dimen.dimen_two_point_five)
                    val leftRightPadding: Float = resources.getDimension(R.dimen.sushi_spacing_pico)
                    val listBulletRadius: Float = resources.getDimension(R.dimen.sushi_spacing_nano)
                    AtomicViewUtils.parseMarkdownText(context,
                        s, false, null,
                        TextStyleSpan(
                            textColor,
                            bottomPadding,
                            topPadding,
                            leftRightPadding,
                            listBulletRadius,
                            textPaint
                        )
                    )
                } else {
                    textData.text
                }
                val font = titleTextData.font
                // Size handed to appendIconText for the end icon: taken from the font when there
                // is one, otherwise sushi_textsize_400.
                val sizing = if (font != null) {
                    buildTextSize(font)
                } else {
                    getPixelOffset(R.dimen.sushi_textsize_400, context)
                }
                // A null title text is passed as an empty string, so iconEnd is still appended.
                text = appendIconText(context,
                    textData.iconEnd,
                    titleText ?: "",
                    sizing.toFloat(),
                    textData.getTextColor(context),
                    textData.getIconColor(context),
                    null
                )
                // Falls back to sushi_black when the title's own color does not resolve.
                setTextColor(resolveColorWithAlpha(context, titleTextData.color)
                    ?: ContextCompat.getColor(context, R.color.sushi_black))
                gravity = titleTextData.alignment.toGravity()
                textData.type?.let { textTypeInner ->
                    setTextViewType(textTypeInner)
                    isTitleVisible = true
                }
            }
        }

        if (!isTitleVisible) {
            title.visibility = GONE
        }

        // Null or empty subtitles hide the whole container.
        val verticalSubtitles = data?.verticalSubtitles.takeIf { !it.isNullOrEmpty() }
        verticalSubtitlesContainer.apply {
            if (verticalSubtitles != null) {
                visibility = VISIBLE
                // Rows are created anew on every bind, so old ones are removed first; without
                // this, rebinding the same view would stack rows from earlier items.
                removeAllViews()
                val padding = getPixelOffset(R.dimen.sushi_spacing_macro, context)
                val iconPadding = getPixelOffset(R.dimen.sushi_spacing_mini, context)
                verticalSubtitles.forEach { vTextData ->
                    val textView = ZTextView(context)
                    textView.setPadding(0, padding, 0, 0)
                    textView.gravity = Gravity.TOP
                    textView.compoundDrawablePadding = iconPadding

                    // Rows with no icon go through setTextData. Rows with a prefix or suffix icon
                    // are built by hand below.
                    if (vTextData.prefixIcon == null && vTextData.suffixIcon == null) {
                        textView.setTextData(
                            ZTextData.fromZTextDataModel(14, vTextData, defaultColorResId = R.color.sushi_black)
                        )
                    } else {
                        val baseTextColor =
                            resolveColorWithAlpha(textView.context, vTextData.color) ?: ContextCompat.getColor(context, R.color.sushi_black)
                        // Icons take the prefix icon's color, else the suffix icon's color, else
                        // the row's text color.
                        val iconTextColor = resolveColorWithAlpha(textView.context, vTextData.prefixIcon?.color
                            ?: vTextData.suffixIcon?.color)
                            ?: baseTextColor
                        val text = AtomicViewUtils.parseMarkdownText(textView.context, vTextData.text, false, null, null)
                        val tintProviders = vTextData.suffixIcon?.code
                        val textIconProviderProviders = vTextData.prefixIcon?.code
                        val textIconProviders = SpannableStringBuilder()

                        // providers lists icon codes in the same order as the "$" markers in the
                        // builder. For example, prefix code "a", suffix code "b" and text "Hi"
                        // give "$  Hi  $" with providers ["a", "b"].
                        val providers = ArrayList<String>()
                        if (!textIconProviderProviders.isNullOrEmpty()) {
                            textIconProviders.append("$")
                            textIconProviders.append(" ")
                            textIconProviders.append(" ")
                            providers.add(textIconProviderProviders)

                        }
                        textIconProviders.append(text)
                        if (!tintProviders.isNullOrEmpty()) {
                            textIconProviders.append(" ")
                            textIconProviders.append(" ").append("$")
                            providers.add(tintProviders)
                        }
                        textView.text = TextIconSupportUtils.addIconsToText(textView.context, textIconProviders, providers.toTypedArray(),
                            null,
                            null,
                            false,
                            getPixelOffset(R.dimen.sushi_textsize_300, textView.context).toFloat(),
                            iconTextColor
                        )
                        val font = vTextData.font
                        // With no font, the row falls back to type 14.
                        textView.setTextViewType(if (font != null) buildTextSize(font) else 14)
                        textView.setTextColor(baseTextColor)
                    }
                    addView(textView)
                }
            } else {
                visibility = GONE
            }
        }
        // The icon is set up only when the item has a rightIcon; otherwise it is hidden.
        rightIcon.let { rightIcon ->
            var isRightIconVisible = false
            data?.rightIcon.let { data ->
                if (data != null) {
                    rightIcon.setIconData(data)
                    val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
                    val cornerRadius = getPixelOffset(R.dimen.sushi_spacing_femto, context).toFloat()
                    // The border width in dp is cut to an Int before conversion, so 1.5 becomes 1
                    // dp. With no width, sushi_spacing_pico is used.
                    val borderWidth = data.border?.width?.toInt()?.dpToPxInt() ?: getPixelOffset(R.dimen.sushi_spacing_pico, context)
                    // Uses the first border color, else sushi_grey_200.
                    val borderColor = resolveColorWithAlpha(context, data.border?.colors?.let { ListUtils2.getItemAt(0, it) })
                        ?: ContextCompat.getColor(context, R.color.sushi_grey_200)

                    AtomicViewUtils.setRoundedBackground(rightIcon, backgroundColor, cornerRadius, borderColor, borderWidth)
                    // The same sushi_spacing_macro padding goes on all four sides.
                    val py16 = getPixelOffset(R.dimen.sushi_spacing_macro, context)
                    rightIcon.setPadding(py16, py16, py16, py16)
                    rightIcon.setOnClickListener {
                        // Tracking can be switched off per icon; the click action is delivered
                        // either way.
                        if (!data.disableClickTracking()) {
                            // Nothing is tracked when the provider or its tracker is null.
                            RequestHeaders.provider?.getTracker()?.trackClick(data)
                        }
                        // With no click action, a tap only does the tracking. The callback holds
                        // this view so that it can toggle rightIcon.
                        data.clickAction?.let {
                            interaction?.onTextSnippetType3RightIconClick(it, TextSnippetActionCallback(this))
                        }
                    }
                    isRightIconVisible = true
                }
            }
            if (!isRightIconVisible) {
                rightIcon.visibility = GONE
            }
        }
        // The test uses the title text, not whether the title ended up visible. Any non-empty text
        // gives page-side start and end padding, and otherwise the padding is zero.
        if (!item.titleData?.text.isNullOrEmpty()) {
            verticalSubtitlesContainer.setPaddingOptional(start = R.dimen.sushi_spacing_page_side, end = R.dimen.sushi_spacing_page_side)
        } else {
            verticalSubtitlesContainer.setPaddingOptional(start = R.dimen.dimen_0, end = R.dimen.dimen_0)
        }
    }

    /**
     * Keeps the right icon disabled from the start of an API call until it fails or delivers an
     * action, so a disabled icon ignores further taps during the call.
     */
    class TextSnippetActionCallback(
        private val snippet: TextSnippetType3View
    ) : ActionCallback {

        override fun onApiCallStarted() {
            snippet.rightIcon.isEnabled = false
        }

        override fun onApiCallFailure(actionItemData: ActionItemData?) {
            snippet.rightIcon.isEnabled = true
        }

        override fun onAction(actionItemData: ActionItemData?) {
            snippet.rightIcon.isEnabled = true
        }
    }
}
