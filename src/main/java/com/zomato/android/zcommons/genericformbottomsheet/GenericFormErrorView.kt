/*
 * A frame layout that inflates the generic error overlay into itself and keeps its image, title,
 * subtitle and button views, so that callers can fill them in.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class GenericFormErrorView
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var imageview : ZRoundedImageView?
    var titleText : ZTextView?
    var subTitle : ZTextView?
    var button : ZButton?
    init {
        // attachToRoot is true, so the returned view is this layout and the lookups search its new
        // children. A field stays null if its id is not found.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_generic_error_overlay, this, true)
        imageview = view.findViewById(R.id.image)
        titleText = view.findViewById(R.id.title)
        subTitle = view.findViewById(R.id.subtitle)
        button = view.findViewById(R.id.button)
    }

    // Passes -1 as defStyleAttr, not the primary constructor's default of 0.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context) : this(context, null)

}
