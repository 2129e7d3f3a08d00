package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.molecules.TextImageTagData

/** A card's calorie tag: its text in the card's size; a tap goes to its interaction. */
class CalorieInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: CalorieInfoCardViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextImageTagData> {

    /** Taps on the snippet. */
    interface CalorieInfoCardViewInteraction {
        fun onCalorieInfoCardViewClicked(data: TextImageTagData?) {}
    }

    /** The card's size: a wide card shows the medium text, a narrow one the small. */
    enum class Size(val textType: Int) { SMALL(21), MEDIUM(23) }

    var currentData: TextImageTagData? = null
        private set

    private val textView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(textView)
        setOnClickListener { currentData?.let { interaction?.onCalorieInfoCardViewClicked(it) } }
    }

    override fun setData(data: TextImageTagData?) {
        currentData = data
        visibility = if (data?.text == null) GONE else VISIBLE
        AtomicViewUtils.applyTextDataHidden(textView, ZTextData.create(textView.textViewType, data?.text))
        setBackgroundColor(AtomicViewUtils.resolveColorWithAlpha(context, data?.bgColor) ?: Color.TRANSPARENT)
    }

    fun setType(size: Size) = textView.setTextViewType(size.textType)
}
