/*
 * Hosts SeeAllHelperFragment and hands it the launching intent's extras as its arguments. When
 * extras exist and bottom-sheet mode is off, it fills a custom header with a back arrow, a title,
 * the restaurant name and a call action. The call action appears only when a "res_phone" extra
 * exists. The support action bar is hidden in bottom-sheet mode or when "hide_support_action_bar"
 * is set. Otherwise it is shown with an up button over a white status bar, and up taps route to
 * onBackPressed.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.clearLightStatusBar
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class SeeAllHelperActivity : BaseAppCompactActivity(), SeeAllHelperFragment.HostListener {

    private var bottomSheetMode = false

    companion object {}

    private lateinit var helperFragment: SeeAllHelperFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.see_all_activity)

        val bundle = intent.extras

        // The flag stays false when the intent has no extras, so a null bundle means full-page
        // mode.
        bundle?.let { bottomSheetMode = it.getBoolean("IS_BOTTOM_SHEET_MODE", false) }

        // The header is made visible only on this path, which needs extras and full-page mode.
        if (bundle != null && !bottomSheetMode) {
            val header = findViewById<FrameLayout>(R.id.orp_page_header)
            header.visibility = View.VISIBLE
            val arrow = header.findViewById<ZIconFontTextView>(R.id.toolbar_arrow_back)
            arrow.setTextColor(resources.getColor(R.color.sushi_black))
            arrow.setOnClickListener {
                // The arrow calls the base onBackPressed directly and skips it once the activity
                // is already finishing.
                if (!isFinishing) {
                    super.onBackPressed()
                }
            }
            val pageTitle = header.findViewById<ZTextView>(R.id.pageTitle)
            pageTitle.text = bundle.getString("PAGE_TITLE", "")
            val pageSubTitle = findViewById<ZTextView>(R.id.pageSubTitle)
            val name = bundle.getString("RESTAURANT_NAME", "")
            pageSubTitle.text = name
            val callIcon = header.findViewById<ZIconFontTextView>(R.id.right_action_icon)
            callIcon.text = resources.getString(R.string.icon_font_call_line)
            val callTxt = header.findViewById<ZTextView>(R.id.right_action_text)
            callTxt.text = resources.getString(R.string.dialog_call)
            val callIconContainer = findViewById<LinearLayout>(R.id.right_action_container)
            val resPhone = bundle.getString("res_phone")
            val resId = bundle.getInt("res_id")
            // Without a "res_phone" extra the whole call container is removed. With one, a tap
            // goes to PhoneClickListener with the number, this activity and "res_id", which getInt
            // reads as 0 when that key is missing.
            resPhone?.let {
                callIconContainer.setOnClickListener(PhoneClickListener(it, this, resId))
            } ?: run { callIconContainer.visibility = View.GONE }
        }

        // The let yields bottomSheetMode only when extras exist, so null extras always reach the
        // else branch and show the action bar.
        if (bundle?.let { bottomSheetMode } == true || bundle?.getBoolean("hide_support_action_bar") == true) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.let {
                it.show()
                it.setDisplayHomeAsUpEnabled(true)
                it.elevation = 0f
            }
            clearLightStatusBar(this)

            ViewUtils.setStatusBarColor(this, Color.WHITE)
        }

        helperFragment = SeeAllHelperFragment()

        // The fragment reads its mode, titles and items from these extras, which may be null.
        helperFragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.container, helperFragment, null)
        // The commit runs synchronously, so the fragment is attached before onCreate returns. It
        // does not throw if the state was already saved.
        ft.commitNowAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) item is treated as back navigation.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
