package payments.zomato.paymentkit.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.common.PaymentKitUtils

/**
 * Base for payment screens. It wraps each screen's layout in a shared frame with title, back
 * button and toolbar, and saves and restores payment state through PaymentKitUtils.
 */
abstract class BaseActivity : AppCompatActivity() {

    //region View elements
    var pageTitleView: ZTextView? = null
    var backButton: ZTextView? = null
    var toolbar: Toolbar? = null
    //endregion

    //region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation. savedInstanceState is null on a fresh start and is passed on
        // unchanged.
        restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Payment state is written before super so it goes into the same bundle the framework
        // saves.
        saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Final so no subclass can skip the shared frame. The screen's layout is attached inside
     * activity_content.
     */
    final override fun setContentView(layoutResID: Int) {
        val fullView =
            layoutInflater.inflate(R.layout.activity_base, null) as LinearLayout
        val activityContainer = fullView.findViewById<View>(R.id.activity_content) as FrameLayout
        layoutInflater.inflate(layoutResID, activityContainer, true)
        super.setContentView(fullView)
        // These lookups work only after super.setContentView, and stay null if activity_base lacks
        // the ids.
        pageTitleView = findViewById(R.id.PageTitle)
        backButton = findViewById(R.id.BackButton)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        backButton?.setOnClickListener {
            // Closes the screen directly rather than going through onBackPressed.
            finish()
        }
    }
    //endregion

    //region Utility methods
    open fun restoreState(savedInstanceState: Bundle?) {
        PaymentKitUtils.restorePaymentState(savedInstanceState, applicationContext, WeakReference(this))
    }

    open fun saveState(state: Bundle) {
        PaymentKitUtils.savePaymentState(state)
    }

    fun setPageTitle(title: String) {
        pageTitleView?.text = title
    }
    //endregion

    //region Companion methods and variables
    companion object {
        const val DEFAULT_FLAGS = 0
    }
    //endregion
}
