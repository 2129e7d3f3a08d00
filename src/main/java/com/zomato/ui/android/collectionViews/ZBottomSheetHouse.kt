package com.zomato.ui.android.collectionViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.android.internal.bottomsheet.PeekBottomSheetLayout

/**
 * A screen's house for a bottom sheet: it shows a content view as a sheet over the screen and
 * hides it again; a tap above the sheet hides it unless that is turned off.
 */
class ZBottomSheetHouse @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PeekBottomSheetLayout(context, attrs, defStyleAttr) {

    var isDismissibleOnOutsideTouch = true

    override fun canDismissOnOutsideTouch(): Boolean = isDismissibleOnOutsideTouch

    fun showContent(view: View) = showWithSheetView(view)

    fun hide() = dismissSheet()
}
