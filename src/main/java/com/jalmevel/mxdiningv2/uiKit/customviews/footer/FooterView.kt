/*
 * Footer row view that inflates layout_generic_footer into itself and shows an MxFooterType's
 * title in that layout's title text view.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class FooterView @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), DataBindable<SimpleFooterProvider.MxFooterType> {

	val title:ZTextView

	init {
		View.inflate(context, R.layout.layout_generic_footer, this)
		// The layout must contain a ZTextView with id title, since the result goes into a non-null
		// property.
		title = findViewById(R.id.title)
	}


	/**
	 * A null type or null title sets empty text, so a reused view does not keep an earlier row's
	 * title.
	 */
	override fun setData(type: SimpleFooterProvider.MxFooterType?) {
		val title = type?.title?:""
		this.title.text = title
	}
}
