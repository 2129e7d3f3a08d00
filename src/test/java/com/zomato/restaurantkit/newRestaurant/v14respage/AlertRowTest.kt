/*
 * Checks that the alert row renderer joins the subtitle and the button text into one description
 * and makes only the button text clickable. A tap on it passes the button's alert to the listener.
 * The listener is a Proxy that records the first argument of each onAlertActionClicked call and
 * returns null for every method. The view holder is created by the renderer under a themed parent
 * and bound with the row data before the description is read.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TSIAListItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TitleSubtitleButtonAltertRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.DescriptionOfferViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.TitleSubtitleButtonAlertRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.data.action.AlertActionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The restaurant page's alert row. */
@RunWith(RobolectricTestRunner::class)
class AlertRowTest {

    @Test
    fun theMessageEndsWithTheButtonTextWhoseTapReportsItsAlert() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // The activity is themed so that views created from it resolve the app theme.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val alerts = mutableListOf<Any?>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResPageInteractionListener::class.java)) { _, method, args ->
            if (method.name == "onAlertActionClicked") alerts += args?.get(0)
            null
        } as ResPageInteractionListener
        val alert = AlertActionData(title = "Closed today")
        // The button's click action carries the alert as its data, under the alert type.
        val button = ButtonData().apply { text = "Know more"; clickAction = ActionItemData("alert", alert) }
        val renderer = TitleSubtitleButtonAlertRenderer(listener)
        val holder = renderer.createViewHolder(FrameLayout(activity)) as DescriptionOfferViewHolder
        // Only the subtitle and the button are set on the item.
        renderer.bindItem(TitleSubtitleButtonAltertRendererData(TSIAListItemData(subtitle = TextData("Kitchen shut"), button = button)), holder)

        val text = holder.description.text as Spanned
        // The subtitle, a spaced dash, then the button text: Kitchen shut - Know more.
        assertEquals("Kitchen shut - Know more", text.toString())
        // single fails unless exactly one clickable span is found in the text.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Know more", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        span.onClick(holder.description)
        // assertSame checks that the listener got this very alert object, not an equal one.
        assertSame(alert, alerts.single())
    }
}
