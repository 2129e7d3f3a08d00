package com.zomato.android.zcommons.tabbed.home.base

import android.view.View
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/**
 * An activity whose action bar shows a ZToolBar as its custom view, set up by setupToolbar (also
 * called setUpToolbar).
 */
open class ZToolBarActivity : BaseAppCompactActivity() {

    var zToolBar: ZToolBar? = null
        private set

    /**
     * toolbarType is the ordinal of ZToolBar.ZToolbarType; the listener is the toolbar's action.
     * Without an action bar nothing is shown.
     */
    @JvmOverloads
    open fun setupToolbar(
        title: String,
        showBackButton: Boolean = true,
        toolbarType: Int = 0,
        actionListener: View.OnClickListener? = null
    ) {
        val type = ZToolBar.ZToolbarType.values().getOrElse(toolbarType) { ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION }
        val toolbar = attachToolbar(type) ?: return
        toolbar.setTitleString(title)
        toolbar.setLeftIconVisible(showBackButton)
        toolbar.setOnLeftIconClickListener { onBackPressed() }
        actionListener?.let {
            toolbar.setOnFirstActionClickListener(it)
            toolbar.setActionStringClickListener(it)
        }
    }

    /**
     * A toolbar with a text action on the right; the back arrow runs backListener, or goes back.
     */
    open fun setupToolbar(
        title: String,
        actionText: String?,
        actionListener: View.OnClickListener?,
        backListener: View.OnClickListener?,
        bgColorData: ColorData?
    ) {
        val toolbar = attachToolbar(ZToolBar.ZToolbarType.SINGLE_TITLE_TEXT_ACTION) ?: return
        toolbar.setTitleString(title)
        toolbar.setActionString(actionText.orEmpty())
        toolbar.setActionStringVisibility(!actionText.isNullOrEmpty())
        toolbar.setActionStringClickListener(actionListener)
        toolbar.setOnLeftIconClickListener(backListener ?: View.OnClickListener { onBackPressed() })
        AtomicViewUtils.resolveColorWithAlpha(this, bgColorData)?.let { toolbar.setCustomBackgroundColor(it) }
    }

    @JvmOverloads
    fun setUpToolbar(
        title: String,
        showBackButton: Boolean = true,
        toolbarType: Int = 0,
        actionListener: View.OnClickListener? = null
    ) = setupToolbar(title, showBackButton, toolbarType, actionListener)

    fun setUpToolbar(
        title: String,
        actionText: String?,
        actionListener: View.OnClickListener?,
        backListener: View.OnClickListener?,
        bgColorData: ColorData?
    ) = setupToolbar(title, actionText, actionListener, backListener, bgColorData)

    private fun attachToolbar(type: ZToolBar.ZToolbarType): ZToolBar? {
        val actionBar = supportActionBar ?: return null
        val toolbar = ZToolBar(this, type)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.customView = toolbar
        zToolBar = toolbar
        return toolbar
    }

    companion object {
        /**
         * Shows the toolbar's background and title fully, for a toolbar drawn over content.
         */
        @JvmStatic
        fun enableTransView(toolbar: ZToolBar) {
            toolbar.setBackgroundAlpha(1f)
            toolbar.setTitleAlpha(1f)
        }
    }
}
