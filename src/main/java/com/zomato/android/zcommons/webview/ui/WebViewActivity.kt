/*
 * Hosts one WebViewFragment in one of two toolbar modes chosen from intent extras. The opaque mode
 * shows a titled ZToolBar with an optional hex background. The transparent mode draws the page
 * behind the status bar and fades a white toolbar in as the page scrolls. The fragment reports
 * vertical scroll through WebViewHost.onScrollChanged, which drives applyScrollAlpha only in
 * transparent mode. Back presses reach the fragment first, so web history is walked before the
 * activity closes.
 */
package com.zomato.android.zcommons.webview.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BackPressPropagator
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.android.utils.clearLightStatusBar
import com.zomato.ui.android.utils.setLightStatusBar
import kotlin.math.min

open class WebViewActivity :
  ZToolBarActivity(),
  WebViewFragment.WebViewHost,
  BackPressPropagator {
  private var webViewFragment: WebViewFragment? = null
  private var toolbar: Toolbar? = null
  private var backIcon: ZIconFontTextView? = null
  private var toolbarHeading: TextView? = null
  private var toolbarDummyView: View? = null
  private var gradientStatusBarView: View? = null
  /**
   * Scroll distance over which the transparent toolbar fades in: restaurant_header_height minus
   * actionbar_primary_height. It is set only in the transparent branch and stays 0 otherwise.
   */
  private var headerOffset: Int = 0

  /**
   * The "opaque_toolbar" extra defaults to true, but this field stays false when the intent
   * carries no extras at all, which selects the transparent layout.
   */
  protected var opaqueToolbar = false
  private var title: String? = null
  private var toolbarHexColor: String? = null
  private var isToolbarDark: Boolean? = false

  companion object {
    const val defaultIntValue = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.zomato_webview_observable_toolbar_activity)

    intent?.extras?.let {
      opaqueToolbar = it.getBoolean("opaque_toolbar", true)
      toolbarHexColor = it.getString("toolbar_hex_color")
      isToolbarDark = it.getBoolean("is_toolbar_dark", false)
      title = it.getString("title", "")
    }

    // This local ZToolBar shadows the toolbar field, so the dark-toolbar colouring further down
    // applies to it and not to the Toolbar used in transparent mode.
    val toolbar = findViewById<ZToolBar>(R.id.z_toolbar)

    if (opaqueToolbar) {
      toolbar.setTitleString(title)
      toolbar.setOnLeftIconClickListener {
        onBackPressed()
      }
      ZToolBarActivity.enableTransView(toolbar)
      toolbar.visibility = View.VISIBLE

      // Set opaque toolbar background color
      toolbarHexColor?.let { hex ->
        val colorInt = AtomicViewUtils.parseColor(ResourceUtils.getColor(R.color.sushi_white), hex)
        try {
          window.statusBarColor = colorInt
        } catch (e: Exception) {
          AtomicLibInit.logError(e)
        }
        toolbar.background = ColorDrawable(colorInt)
      }

      findViewById<LinearLayout>(R.id.toolbar_layout).visibility = View.GONE
    } else {
      // Draw the content behind a transparent status bar
      window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

      try {
        window?.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
      } catch (e: Exception) {
        AtomicLibInit.logError(e)
      }

      toolbar.visibility = View.GONE
      findViewById<LinearLayout>(R.id.toolbar_layout).visibility = View.VISIBLE

      toolbarDummyView = findViewById(R.id.view_toolbar_dummy)
      gradientStatusBarView = findViewById(R.id.view_toolbar_gradient_status_bar)
      toolbarHeading = findViewById(R.id.toolbar_heading)
      findViewById<View>(R.id.actionbar_background)

      backIcon = findViewById(R.id.back_icon)
      backIcon?.setOnClickListener {
        onBackPressed()
      }

      try {
        this.toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(this.toolbar)

        supportActionBar?.let {
          it.setDisplayShowTitleEnabled(false)
          try {
            it.show()
          } catch (e: Throwable) {
            AtomicLibInit.logError(e)
          }
          it.height
          it.setDisplayHomeAsUpEnabled(false)
          it.isShowing
          it.setDisplayShowHomeEnabled(false)

          val mToolbarPrimaryHeight = resources.getDimensionPixelOffset(R.dimen.actionbar_primary_height)
          headerOffset = resources.getDimensionPixelOffset(R.dimen.restaurant_header_height) - mToolbarPrimaryHeight

          try {
            window?.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
          } catch (e: Exception) {
            AtomicLibInit.logError(e)
          }

          // getIdentifier returns 0 when the platform dimen is absent, and the catch yields -1, so
          // any non-positive id falls back to defaultIntValue (0). The spacer and gradient views
          // take this height so the page starts below the status bar.
          val statusBarHeightRes = try {
            ResourceUtils.context.resources.getIdentifier("status_bar_height", "dimen", "android")
          } catch (e: Exception) {
            -1
          }
          val statusBarHeight = if (statusBarHeightRes > 0) ResourceUtils.getDimensionPixelSize(statusBarHeightRes) else defaultIntValue
          toolbarHeading?.alpha = 0.0f
          toolbarDummyView?.layoutParams?.height = statusBarHeight
          gradientStatusBarView?.layoutParams?.height = statusBarHeight
          gradientStatusBarView?.background = null
          window?.decorView?.let { decorView ->
            WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = true
          }

          backIcon?.setShadowOnIconfont(true)
        }
      } catch (e: NoClassDefFoundError) {
        AtomicLibInit.logError(e)
      }
    }

    // Runs after either branch, so its status bar call comes after the ones made above.
    if (isToolbarDark == true) {
      toolbar.setToolbarTextColor(ResourceUtils.getColor(R.color.color_white))
      toolbar.setLeftIconColor(ResourceUtils.getColor(R.color.color_white))
      clearLightStatusBar(this)
    } else {
      setLightStatusBar(this)
    }

    addWebViewFragment(savedInstanceState)
  }

  /**
   * The divisor is headerOffset / 2 in integer math. With headerOffset 200, newY 50 gives 0.5 and
   * 100 gives 1.0, while 150 gives 1.5, which is clamped to 1. Past headerOffset the value is
   * pinned at 1.
   */
  override fun onScrollChanged(newY: Int) {
    if (!opaqueToolbar) {
      if (newY <= headerOffset) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var alpha = newY.toFloat() / (headerOffset / 2)
        if (alpha >= 1.0) alpha = 1f
        applyScrollAlpha(alpha)
      } else {
        applyScrollAlpha(1.0f)
      }
    }
  }

  override fun handleBackPress(): Boolean = webViewFragment?.handleBackPress() ?: false

  /**
   * Fades the spacer by alpha and tints the toolbar with opacity capped at 0.85: alpha 0.4 gives
   * alphaV 102, and 1.0 gives 216. Every branch yields RGB 255,255,255, so only opacity varies.
   * Values outside 0..1 leave the toolbar colour untouched.
   */
  private fun applyScrollAlpha(alpha: Float) {
    toolbarDummyView?.setAlpha(alpha)
    toolbar?.takeIf { alpha in 0.0f..1.0f }?.let {
      // min(alpha, 0.85) taken from 0..1 onto 0..255.
      val alphaV = (min(alpha, 0.85f) * 255f).toInt()
      val minA = min(alpha, 0.85f)

      val color = if (minA <= 0f) {
        Color.argb(alphaV, 255, 255, 255)
      } else if ((minA >= 1f)) {
        Color.argb(alphaV, 255, 255, 255)
      } else {
        val c = (0 * minA + 255).toInt()
        Color.argb(alphaV, c, c, c)
      }
      it.setBackgroundColor(color)
    }

    // Dark status bar icons are used while the toolbar is less than half faded in, and light icons
    // after that.
    val isScrootToTop = alpha < 0.5f
    window?.let { activityWindow ->
      activityWindow.decorView?.let { decorView ->
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = isScrootToTop
      }
    }
  }

  /**
   * The URL extra, defaulting to "", is copied into the new fragment's arguments under KEY_URL.
   * Without extras nothing is added and webViewFragment stays null. Looking up the restored
   * instance keeps a second fragment out of fragment_container.
   */
  open fun addWebViewFragment(bundle: Bundle?) {
    // The fragment is created only on a fresh start. On restore, the existing fragment is looked up.
    if (bundle == null) {
      intent?.extras?.let { intent ->
        val url = intent.getString(WebViewFragment.KEY_URL, "")
        val fragment = WebViewFragment()
        val args = Bundle()
        args.putString(WebViewFragment.KEY_URL, url)
        fragment.arguments = args
        webViewFragment = fragment
        supportFragmentManager.beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit()
      }
    } else {
      webViewFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebViewFragment
    }
  }

  /**
   * The web view steps back through its history first; the default behaviour finishes the activity
   * only when there is nothing to go back to.
   */
  override fun onBackPressed() {
    val isBackHandled = webViewFragment?.handleBackPress() ?: false
    if (!isBackHandled) {
      @Suppress("DEPRECATION")
      super.onBackPressed()
    }
  }
}
