/*
 * Hosts the card tokenisation fragment in a transparent activity that draws its content behind a
 * see-through status bar. On creation it sets the placeholder layout and adjusts the window flags.
 * It then adds a CardTokenisationFragment to the root container under a fixed tag, passing the
 * launch intent's extras on as its arguments.
 */
package payments.zomato.paymentkit.tokenisation

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.partner.dining.R
import payments.zomato.paymentkit.base.BaseTransparentActivity

class CardTokenisationActivity : BaseTransparentActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        val window = window
        window.apply {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Light status bar icons need API 23, so older devices only get the full-screen layout
            // flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Lay the content out behind the status bar
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // Lay the content out behind the status bar and use dark status bar icons
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // A transparent status bar color takes effect only because
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added above.
            statusBarColor = Color.TRANSPARENT
        }
        var fragment = supportFragmentManager.findFragmentByTag("CardTokenisationFragment")
        // After recreation the fragment manager restores the tagged fragment, so this check
        // prevents adding a second copy.
        if (fragment !is CardTokenisationFragment) {
            fragment = CardTokenisationFragment()
            fragment.setArguments(intent.extras)
            val tagString = "CardTokenisationFragment"
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.root, fragment, tagString)
            transaction.commit()
        }
    }
}
