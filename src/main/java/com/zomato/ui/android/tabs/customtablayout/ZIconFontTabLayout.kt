/*
 * A material TabLayout whose tabs are inflated text views titled from a TabData provider, which
 * must be the attached ViewPager's adapter. setupWithViewPager stores that adapter as the provider
 * and registers a listener that replaces it when the pager's adapter changes, and addTab reads the
 * provider by position while building each tab. Each draw with children sets drawnState to true,
 * and the styled start padding goes only to the first tab.
 */
package com.zomato.ui.android.tabs.customtablayout

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.UiStyleables
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData

class ZIconFontTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    val drawnState = MutableLiveData<Boolean>()
    val tabPadding: Int
    init {
        // Reads the first attribute of the icon-font styleable as a pixel size, defaulting to 0,
        // and the finally block recycles the typed array even if reading throws.
        tabPadding = context.theme.obtainStyledAttributes(attrs, UiStyleables.iconFontTabLayoutAttrs, 0, 0).run {
            try {
                getDimensionPixelSize(0, 0)
            } finally {
                recycle()
            }
        }
    }
    private var tabDataProvider: TabData.TabDataProvider? = null
    private var viewPager: ViewPager? = null
    private val adapterChangeListener = AdapterChangeListener()
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        // Before setup there is no provider, so tabData is null and the tab gets an empty title.
        val tabData: TabData? = tabDataProvider?.getTabData(position)
        val view = LayoutInflater.from(context).inflate(
                R.layout.iconfont_tab,
                null,
                false
        )
        // If the inflated root is not a ZTextView, tabText is null and the tab receives a null
        // custom view.
        var tabText: ZTextView? = view as? ZTextView
        tabText?.text = tabData?.title ?: ""

        // The icon is checked but no drawable is applied; tabs show text only
        TextUtils.isEmpty(tabData?.icon)
        tabText?.setCompoundDrawables(null, null, null, null)
        tab.setCustomView(tabText)
        // super.addTab places the custom view inside the tab's LinearLayout, so the parent lookup
        // below only finds it after this call.
        super.addTab(tab, position, setSelected)
        val layout = tab.customView?.parent as? LinearLayout
        layout?.setPadding(0, 0, 0, 0)
        var layoutParams = layout?.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.setMarginEnd(
                ResourceUtils.getDimensionPixelSize(
                        R.dimen.nitro_vertical_padding_16
                )
        )
        // Every tab gets the 16 dp end margin, but only the first also gets the styled start
        // margin, e.g. a padding of 24 px indents just the leftmost tab.
        if (position == 0) {
            layoutParams?.setMarginStart(
                    tabPadding
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // setValue needs the main thread, which dispatchDraw runs on; observers are told only once
        // at least one child has been drawn.
        if (childCount > 0) {
            drawnState.value = true
        }
    }


    override fun setupWithViewPager(viewPager: ViewPager?) {
        // The listener is detached from the previous pager first so only the current pager can
        // swap the provider.
        this.viewPager?.removeOnAdapterChangeListener(adapterChangeListener)
        this.viewPager = viewPager
        this.viewPager?.adapter?.let {
            if (it !is TabData.TabDataProvider) throw RuntimeException("Adapter must implement " + TabData.TabDataProvider::class.java.name)
            tabDataProvider = it
        }
        this.viewPager?.addOnAdapterChangeListener(adapterChangeListener)
        // With autoRefresh false, TabLayout does not rebuild tabs on adapter changes itself; the
        // listener here only swaps the provider.
        super.setupWithViewPager(viewPager, false)

    }

    private inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // Callbacks from other pagers are ignored, and a null new adapter clears the provider.
            if (this@ZIconFontTabLayout.viewPager === viewPager) {
                if (newAdapter != null && newAdapter !is TabData.TabDataProvider) {
                    throw RuntimeException("Adapter must implement " + TabData.TabDataProvider::class.java.name)
                }
                tabDataProvider = newAdapter as? TabData.TabDataProvider
            }
        }
    }
}
