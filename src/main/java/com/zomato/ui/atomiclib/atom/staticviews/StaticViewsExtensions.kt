package com.zomato.ui.atomiclib.atom.staticviews

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** Shows the text (hidden when empty), see AtomicViewUtils.applyTextData. */
fun StaticTextView.setTextData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

/** Shows the server text with the given text view type (hidden when empty). */
@JvmOverloads
fun StaticTextView.setTextData(data: TextData?, type: Int = StaticTextViewUtils.DEFAULT_TYPE) =
    AtomicViewUtils.applyTextData(this, data?.let { ZTextData.create(type, it) })

fun StaticTextView.setData(data: ZTextData?) = setTextData(data)

fun StaticTextView.bindText(data: ZTextData?) = setTextData(data)

fun StaticTextView.setZTextData(data: ZTextData?) = setTextData(data)

/** Shows the icon in its colour and size (hidden without one). */
fun StaticIconView.setIcon(data: ZIconData?) {
    if (data == null || data.icon.isEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = data.icon
    data.getColor(context)?.let { setTextColor(it) }
    data.size?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
}

fun StaticIconView.setZIconData(data: ZIconData?) = setIcon(data)

fun StaticIconView.setIconData(data: ZIconData?) = setIcon(data)

/** Shows the server icon, in [tint] unless it has a colour of its own. */
@JvmOverloads
fun StaticIconView.setIconData(data: IconData?, tint: Int? = null) {
    setIcon(data?.let { ZIconData.create(it) })
    if (data?.color == null) tint?.let { setTextColor(it) }
}

/** The same bindings as static calls. */
object StaticTextViewUtils {
    const val DEFAULT_TYPE = 23

    @JvmStatic fun setTextData(textView: StaticTextView?, textData: ZTextData?) { textView?.setTextData(textData) }
    @JvmStatic fun setTextData(textView: StaticTextView?, textData: TextData?) { textView?.setTextData(textData) }
    @JvmStatic fun bind(view: StaticTextView?, data: ZTextData?) = setTextData(view, data)
    @JvmStatic fun bind(view: StaticTextView?, data: TextData?) = setTextData(view, data)
    @JvmStatic fun bindText(view: StaticTextView?, data: ZTextData?) = setTextData(view, data)
    @JvmStatic fun bindStaticText(view: StaticTextView?, data: ZTextData?) = setTextData(view, data)
    @JvmStatic fun setStaticTextData(view: StaticTextView?, data: ZTextData?) = setTextData(view, data)
    @JvmStatic fun setTitleData(view: StaticTextView?, data: ZTextData?) = setTextData(view, data)
    @JvmStatic fun setTextDataOptional(view: StaticTextView?, data: ZTextData?) = setTextData(view, data)

    /** Sets the text if there is one, else hides the view. */
    @JvmStatic
    fun setTextIfValid(view: StaticTextView?, text: CharSequence?) {
        view ?: return
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }

    /** Binds the text if there is one, else hides the view; [minLines] lines at least when given. */
    @JvmStatic
    @JvmOverloads
    fun setTextIfValid(view: StaticTextView?, data: ZTextData?, minLines: Int? = null) {
        view ?: return
        view.visibility = if (data?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.setTextData(data)
        minLines?.let { view.setMinimumLines(it) }
    }

    @JvmStatic
    fun setTextSize(view: StaticTextView?, type: Int) {
        view?.textViewType = type
    }

    /** [size] px as the user's font scale draws it, and at least [minSize] px. */
    @JvmStatic
    fun getScaledTextSize(context: android.content.Context, minSize: Int, size: Int): Float =
        maxOf(minSize.toFloat(), size * context.resources.configuration.fontScale)

    @JvmStatic
    fun getScaledTextSize(view: StaticTextView, type: Int): Float =
        view.resources.getDimension(com.zomato.ui.atomiclib.atom.ZTextView.getTextSizeDimen(type))

    @JvmStatic fun setIcon(view: StaticIconView?, data: ZIconData?) { view?.setIcon(data) }

    /** Shows an icon-font code point in the view, hidden when there is none. */
    @JvmStatic
    fun setIconData(view: StaticIconView?, code: String?) {
        view ?: return
        view.visibility = if (code.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = code
    }

    @JvmStatic
    @JvmOverloads
    fun bindIcon(view: StaticIconView?, data: ZIconData?, colorRes: Int = 0, maxLines: Int? = null) {
        view?.setIcon(data)
        maxLines?.let { view?.maxLines = it }
        if (data?.color == null && colorRes != 0) view?.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
