package com.zomato.library.mediakit.reviews.writereview.tag

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zomato.library.mediakit.model.Draft

/**
 * The review's text box. Each tag in the text is a bold span; [getTagMap] gives each span with
 * the id of the tag it names. [tagStartIndex] is where the tag being typed starts, -1 when none
 * is.
 */
class NitroTagEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** Hears the text typed for a tag, to search tags by it. */
    fun interface TagQueryListener {
        fun onTagQueryChanged(s: String?)
    }

    /** Hears how many characters the text holds after each change. */
    fun interface CharacterCountListener {
        fun onCharacterCountChanged(count: Int)
    }

    private var characterCountListener: CharacterCountListener? = null
    private var queryListener: TagQueryListener? = null
    private var underlineColorInFocus = 0
    private var underlineColorNormal = 0

    var tagStartIndex: Int = -1

    private val tagMap = HashMap<StyleSpan, Int>()

    fun getTagMap(): HashMap<StyleSpan, Int> = tagMap

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                characterCountListener?.onCharacterCountChanged(s.length)
                // The text after the tag's start, while a tag is being typed, is its query.
                if (tagStartIndex in 0..s.length) queryListener?.onTagQueryChanged(s.substring(tagStartIndex))
            }
        })
        setOnFocusChangeListener { _, _ -> updateUnderline() }
    }

    fun setOnCharacterCountChangeListener(listener: CharacterCountListener?) {
        characterCountListener = listener
    }

    fun setOnQueryChangeListener(listener: TagQueryListener?) {
        queryListener = listener
    }

    /** Shows a draft's text (a new draft's is empty). */
    fun setReviewText(draft: Draft?) {
        setText(draft?.text.orEmpty())
    }

    fun setUnderlineColorInFocus(color: Int) {
        underlineColorInFocus = color
        updateUnderline()
    }

    fun setUnderlineColorNormal(color: Int) {
        underlineColorNormal = color
        updateUnderline()
    }

    private fun updateUnderline() {
        backgroundTintList = ColorStateList.valueOf(if (hasFocus()) underlineColorInFocus else underlineColorNormal)
    }
}
