package com.zomato.library.mediakit.reviews.writereview.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.UserTag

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
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An "@" or "#" typed starts a tag; its own character removed ends it.
                if (count == 1 && s != null && (s[start] == '@' || s[start] == '#')) tagStartIndex = start + 1
                else if (start < tagStartIndex) tagStartIndex = -1
            }
            override fun afterTextChanged(s: Editable) {
                characterCountListener?.onCharacterCountChanged(s.length)
                // The text after the tag's start, while a tag is being typed, is its query.
                if (tagStartIndex in 0..s.length) queryListener?.onTagQueryChanged(s.substring(tagStartIndex, tagEnd(s.length)))
            }
        })
        setOnFocusChangeListener { _, _ -> updateUnderline() }
    }

    /**
     * Puts the user picked for the tag being typed in its place: its "@" or "#" and the text typed
     * after it become the user's name in bold, kept in [getTagMap] with the user's id.
     */
    fun setTag(userTag: UserTag?) {
        val text = text ?: return
        if (userTag == null || tagStartIndex !in 1..text.length) return
        val start = tagStartIndex - 1
        val end = tagEnd(text.length)
        tagStartIndex = -1
        val name = userTag.name
        text.replace(start, end, "$name ")
        val span = StyleSpan(Typeface.BOLD)
        text.setSpan(span, start, start + name.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tagMap[span] = userTag.uid
        setSelection(start + name.length + 1)
    }

    /** Where the tag being typed ends: at the cursor, or at the text's end when the cursor is not after the tag's start. */
    private fun tagEnd(length: Int) = if (selectionEnd in tagStartIndex..length) selectionEnd else length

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
