/*
 * A material TabLayout styled as a switcher: each tab is a switcher_tab view filled with title,
 * subtitle and top image from a TabContentProvider, which must be the attached ViewPager's
 * adapter. setupWithViewPager stores that adapter as provider, registers a listener that replaces
 * it on adapter change, and sets a stroked background before handing the pager to TabLayout with
 * auto-refresh off. addTab asks the provider for content with no position, so each tab shows
 * whatever getTabData returns at that call. After adding, clipping is turned off on the tab strip
 * and the new tab view so content may draw past their bounds.
 */
package com.zomato.ui.android.tabs.customtablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class ZSwitcherTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    private var tabDataProvider: TabContent.TabContentProvider? = null
    private var viewPager: ViewPager? = null
    private val adapterChangeListener = AdapterChangeListener()

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        // No position is passed, so unless the provider tracks state itself, every tab is built
        // from the same content.
        val tabData = tabDataProvider?.getTabData()
        val view = LayoutInflater.from(context).inflate(R.layout.switcher_tab, null, false)
        tabData?.run {

            val title = view.findViewById<ZTextView>(R.id.title)
            val subtitle = view.findViewById<ZTextView>(R.id.subtitle)
            val titleData = this.title
            val selected = this.selected
            // The title uses text type 24 and turns white when selected, grey 500 otherwise.
            if(titleData!=null && title!=null) {
                AtomicViewUtils.applyTextDataHidden(
                        title,
                        ZTextData.build(
                                24,
                                titleData,
                                colorRes = if (selected) R.color.sushi_white else R.color.sushi_grey_500
                        )
                )
            }
            val subtitleData = this.subtitle
            // Unlike the title, the subtitle is passed on even when its data is null, using type
            // 21 with grey 300 or grey 400 by selection.
            if(subtitle!=null){
                AtomicViewUtils.applyTextDataHidden(
                        subtitle,
                        ZTextData.build(
                                21,
                                subtitleData,
                                colorRes = if (selected) R.color.sushi_grey_300 else R.color.sushi_grey_400
                        )
                )

            }
            title.letterSpacing=.1f

            val imageView=view.findViewById<ZImageView>(R.id.tab_top_image)
            val icon = this.icon
            // The image is loaded only when the icon has a non-empty url; otherwise the image view
            // is hidden.
            if(icon!=null&&!icon.url.isNullOrEmpty())
                AtomicViewUtils.loadImageWithListener(imageView, icon)
            else imageView?.visibility=GONE
        }
        tab.setCustomView(view)
        // The custom view has no parent until super.addTab attaches it, so padding and clipping
        // are set afterwards.
        super.addTab(tab, position, setSelected)
        val layout = tab.customView?.parent as? ViewGroup
        layout?.setPadding(0, 0, 0, 0)
        // A TabLayout's single child is its tab strip, whose children are the tab views at each
        // position.
        val parentViewGroup=getChildAt(0) as? ViewGroup?
        parentViewGroup?.clipToPadding=false
        parentViewGroup?.clipChildren=false
        if (parentViewGroup?.getChildAt(position) != null && parentViewGroup?.getChildAt(position) is ViewGroup) {
            (parentViewGroup?.getChildAt(position) as ViewGroup).clipToPadding = false
            (parentViewGroup?.getChildAt(position) as ViewGroup).clipChildren = false
        }
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        this.viewPager?.removeOnAdapterChangeListener(adapterChangeListener)
        this.viewPager = viewPager
        this.viewPager?.adapter?.let {
            if (it !is TabContent.TabContentProvider) throw RuntimeException("Adapter must implement " + TabContent.TabContentProvider::class.java.name)
            tabDataProvider = it
        }
        this.viewPager?.addOnAdapterChangeListener(adapterChangeListener)
        // Each setup call applies a stroked background built from the grey 100 colour, the
        // switcher corner radius and a half-dp size.
        ViewUtils.setStrokedBackground(this, ResourceUtils.getColor(R.color.sushi_grey_100), ResourceUtils.getDimension(
                R.dimen.z_switcher_tab_corner_radius
        ), ResourceUtils.getColor(R.color.sushi_grey_100), ResourceUtils.getDimensionPixelSize(R.dimen.half_dp))

        super.setupWithViewPager(viewPager, false)


    }

    private inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // Only adapter changes on the pager passed to setup are handled, and a new non-null adapter
            // must be a TabContentProvider.
            if (this@ZSwitcherTabLayout.viewPager === viewPager) {
                if (newAdapter != null && newAdapter !is TabContent.TabContentProvider) {
                    throw RuntimeException("Adapter must implement " + TabContent.TabContentProvider::class.java.name)
                }
                // A cast to the provider type yields null for a null adapter, clearing the
                // provider.
                tabDataProvider = newAdapter as? TabContent.TabContentProvider
            }
        }
    }

    companion object
}
