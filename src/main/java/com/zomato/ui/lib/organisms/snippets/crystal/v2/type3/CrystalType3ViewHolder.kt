/*
 * Builds the type 3 card in code as a vertical stack of image, title, subtitle and button. The
 * views are created once in init and refilled by setData on each bind. The button's click handler
 * reads the stored data at tap time, so it reports the action from the most recent bind.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Crystal v2 type 3: image, title, subtitle and the bottom button; a tap on the button reports its click action. */
class CrystalType3ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType3> {

    /** What the snippet reports. */
    interface Listener {
        /**
         * Default empty body, so a listener may ignore the button.
         */
        fun onCrystalType3BottomButtonClicked(data: ActionItemData?) {}
    }

    /**
     * Only setData changes it, and it is stored even when null, so the button then reports a null
     * action.
     */
    var data: CrystalSnippetDataType3? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomButtonView = ZButton(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // getBottomButton never returns null, so this yields null only when no data is bound or
        // the button has no click action.
        bottomButtonView.setOnClickListener { listener?.onCrystalType3BottomButtonClicked(data?.getBottomButton()?.clickAction) }
    }

    override fun setData(data: CrystalSnippetDataType3?) {
        this.data = data
        // Null data is stored, but the views keep the previous bind's content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        ZButton.setButtonData(bottomButtonView, data.getBottomButton())
        // A card without click_action becomes non-clickable.
        isClickable = data.clickAction != null
    }
}
