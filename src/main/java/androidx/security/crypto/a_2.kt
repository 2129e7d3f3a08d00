package androidx.security.crypto

import android.content.Context
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/**
 * The shrinker's merge of small static helpers; [b] is the payments page's banner background when
 * the banner names no colour: white, the payment kit's default background (a guess).
 */
object a_2 {
    @JvmStatic
    fun b(context: Context): Int = ContextCompat.getColor(context, R.color.sushi_white)
}
