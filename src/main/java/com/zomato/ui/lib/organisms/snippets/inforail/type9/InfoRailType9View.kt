/*
 * Lays out an image, title, subtitle and button top to bottom and fills them from
 * InfoRailType9Data in setData. The button's listener is set once in init and reads the data field
 * at tap time, so it acts on whatever was bound last. On a tap it first sends a "tap" tracking
 * event for the bottom button, then hands the same button to the interaction. A null bind clears
 * the stored data but leaves the old content on screen.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type9

import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Info rail type 9: image, title, subtitle and its bottom button; a tap on the button is tracked and reported. */
class InfoRailType9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InfoRailType9Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType9Data> {

    /** What the snippet reports. */
    interface InfoRailType9Interaction {
        /**
         * The body is empty by default, so a host may skip it. It gets null when no data is bound
         * or the data has no bottom button.
         */
        fun onInfoRailType9ButtonClick(data: ButtonData?) {}
    }

    /**
     * Only setData writes this. The button listener reads it at click time, not at bind time.
     */
    var data: InfoRailType9Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomButtonView = ZButton(context)

    /**
     * The order of addView sets the vertical order of the four children.
     */
    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The merged ImageTextType23ClickListener's case 25, run here: the "tap" goes out before
        // the button click is handled.
        bottomButtonView.setOnClickListener {
            // Tracking goes through the shared AtomicLibInit provider. If getTrackingProvider
            // returns null, the event is skipped, but the interaction below is still called.
            AtomicLibInit.provider.getTrackingProvider()?.trackEvent(data?.bottomButton, "tap", null, null, null)
            interaction?.onInfoRailType9ButtonClick(data?.bottomButton)
        }
    }

    override fun setData(data: InfoRailType9Data?) {
        this.data = data
        data ?: return
        // Each part is bound through an AtomicViewUtils helper. Title and subtitle are wrapped
        // with ZTextData.create using the type numbers 23 and 13.
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        // The whole view is clickable only when the data carries a click action; a null
        // clickAction makes it not clickable.
        isClickable = data.clickAction != null
    }
}
