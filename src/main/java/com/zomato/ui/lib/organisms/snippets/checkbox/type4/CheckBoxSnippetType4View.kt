/*
 * Shows one row made of a checkbox and a title, bound to CheckBoxSnippetType4Data through setData.
 * setData stores the data, sets the row's click handling, draws the title, then restores the
 * checkbox's tint, checked state, scale and margins. It also attaches a CheckBoxCheckedListener,
 * which writes each change back into the data and calls the InteractionListener. Taps on the row
 * are passed to the checkbox as performClick. A title longer than its maxCharLimit is shown cut
 * with a coloured suffix, and a tap on it redraws the title in full.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type4

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CheckBoxSnippetType4View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    interactionListener: InteractionListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<CheckBoxSnippetType4Data> {

    val checkBox: ZCheckBox
    private val title: ZTextView
    /**
     * Read on every checked change, so it can be replaced after construction.
     */
    var interaction = interactionListener
    /**
     * Stays null until setData is given non-null data.
     */
    var snippetData: CheckBoxSnippetType4Data? = null

    init {
        // Inflating with this as the root makes the layout's views children of this
        // ConstraintLayout, so the two findViewById calls below must find these ids in that
        // layout.
        View.inflate(context, R.layout.checkbox_snippet_type_4, this)
        checkBox = findViewById(R.id.checkbox)
        title = findViewById(R.id.title)
        title.setOnClickListener {
            checkBox.performClick()
        }

        // snippetData is still null here; setData registers the row listener again once data
        // exists.
        AtomicViewUtils.setClickListenerWithTracking(this, snippetData) {
            checkBox.performClick()
        }
    }

    /** A tap on the title toggles the box, as a tap on the row does. */
    fun onTextClicked() = checkBox.performClick()

    /**
     * Falls back to the theme's themeColor500 when no colour is given or it resolves to null.
     */
    private fun setCheckBoxButtonTint(data: ColorData?) {
        val colorInt = data?.run {
            AtomicViewUtils.resolveColorWithAlpha(context, this)
        } ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context)

        // A single empty state set matches every state, so the one colour tints the box both
        // checked and unchecked.
        val myList = arrayOf(
            intArrayOf()
        )
        val myColor = intArrayOf(
            colorInt
        )
        val colorStateList = ColorStateList(myList, myColor)
        checkBox.buttonTintList = colorStateList
    }

    private fun setTitle(expandAll: Boolean) {
        val titleData = snippetData?.titleData
        // True when titleData, its text, or both are null, or the text is empty; the check below
        // relies on this before using text!!.
        val isTitleDataEmpty = titleData?.text.isNullOrEmpty()

        // Long titles are cut at maxCharLimit and end with a coloured "read more" suffix that expands them
        if (!isTitleDataEmpty && titleData?.maxCharLimit != null && titleData.maxCharLimit!! < titleData.text!!.length && !expandAll) {
            // For example, with a 120-character text and maxCharLimit 80, the title becomes the
            // first 80 characters, the delimiter string, a space and the suffix text.
            val divider = " "
            // The suffix uses the title's suffixButton text, or the "read more" string when there
            // is none.
            val limitedText = snippetData?.titleData?.suffixButton?.text
                ?: resources.getString(R.string.read_more_all_small)

            val limitedTextColor = AtomicViewUtils.resolveColorWithAlpha(
                context,
                snippetData?.titleData?.suffixButton?.color
            )
                ?: ContextCompat.getColor(context, R.color.sushi_grey_700)

            val localTitleData = ZTextData.build(
                12, snippetData?.titleData
            )
            if (localTitleData.text.isEmpty()) {
                title.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
                val expandInfoAppended = TextUtils.concat(
                    localTitleData.text.subSequence(
                        0,
                        titleData.maxCharLimit!!
                    ),
                    resources.getString(R.string.expandable_text_delimiter),
                    divider,
                    limitedText
                )
                AtomicViewUtils.setData(
                    title, ZTextData.buildWithText(
                        expandInfoAppended,
                        localTitleData
                    )
                )

                // The span covers the last limitedText.length characters, so it depends on the
                // suffix being the end of the text that setData placed in the title.
                limitedTextColor?.let {
                    val str = SpannableStringBuilder(title.text)
                    str.setSpan(
                        ForegroundColorSpan(it),
                        str.length - limitedText.length, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    title.text = str
                }
            }

            title.apply {
                // A tap on the cut title calls setTitle(true), which takes the else branch and
                // shows the full text.
                setOnClickListener(this@CheckBoxSnippetType4View.expandTitle())
            }
            AtomicViewUtils.applyLayoutMargins(title, snippetData?.titleLayoutConfigData)
        } else {
            title.apply {
                // Once the full text or a short title is shown, the title's own click listener is
                // removed.
                setOnClickListener(null)
            }
            AtomicViewUtils.setData(
                title, ZTextData.build(12, snippetData?.titleData),
                isGone = true
            )
            AtomicViewUtils.applyLayoutMargins(title,snippetData?.titleLayoutConfigData)
        }
    }

    private fun expandTitle() = OnClickListener {
        setTitle(true)
    }

    /**
     * Null data leaves the view as it was.
     */
    override fun setData(data: CheckBoxSnippetType4Data?) {
        data?.let {
            snippetData = data
            AtomicViewUtils.setClickListenerWithTracking(this, snippetData) {
                checkBox.performClick()
            }
            setTitle(false)
            snippetData?.checkBoxData?.let {
                checkBox.visibility = View.VISIBLE
                setCheckBoxButtonTint(it.color)
                // The listener is detached first so that restoring the saved state does not fire
                // CheckBoxCheckedListener and report a change the user never made.
                checkBox?.setOnCheckedChangeListener(null)
                checkBox.isChecked = data.checkBoxData?.isChecked == true
                // A new listener is built for each bind so that changes are written into the data
                // just bound.
                checkBox?.setOnCheckedChangeListener(
                    CheckBoxCheckedListener(data, this)
                )

                "mini".apply {
                    // A size equal to "mini" scales the box to 0.75 on both axes. Any other size,
                    // null included, resets the scale to 1.
                    checkBox.scaleX =
                        if (this == it.size) 0.75f else 1f

                    checkBox.scaleY =
                        if (this == it.size) 0.75f else 1f
                }
            } ?: kotlin.run {
                // Without checkBoxData the box is hidden, though its margins are still applied
                // below.
                checkBox?.visibility = View.GONE
            }
            AtomicViewUtils.applyLayoutMargins(checkBox, data?.checkboxLayoutConfigData)
        }
    }

    /**
     * Called after each checked change with the view's current snippetData, whose checkBoxData
     * already holds the new state.
     */
    interface InteractionListener {
        fun onZCheckBoxType4Clicked(snippetData: CheckBoxSnippetType4Data?)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
