/*
 * Exercises several UI kit helpers as their callers use them: the upload observable, the signed-in
 * check over stored preferences, tagged review text, the check label, the social action snippet
 * and the restaurant row. Shared state lives in singletons, namely the upload observable's
 * observers and BasePreferencesManager's preferences. tearDown therefore removes the observer and
 * clears the preferences after each test. Tests that depend on sign-in point the preferences at
 * the default shared preferences, then write or blank the access token key.
 */
package com.zomato.ui.android

import android.app.Application
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.snippets.RestaurantSnippet
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.snippets.network.observable.UploadEvent
import com.zomato.ui.android.snippets.network.observable.UploadEvent2
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable
import com.zomato.ui.android.utils.CommonLib
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.userModals.Wishlistitem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Observer

/** The UI kit's jobs as its callers use them. */
@RunWith(RobolectricTestRunner::class)
class UiKitJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val heard = mutableListOf<Any?>()
    /**
     * Records every object the upload observable passes to its observers, in arrival order.
     */
    private val observer = Observer { _, event -> heard.add(event) }

    @After
    fun tearDown() {
        UploadManagerObservable.deleteObserver(observer)
        BasePreferencesManager.preferences = null
    }

    @Test
    fun uploadManagerHearsEachUploadStartAndOutcome() {
        // The app registers its upload manager; the kits publish through every entry point.
        UploadManagerObservable.addObserver(observer)
        val start = UploadEvent2(9001, 7, "101", null)
        val outcome = UploadEvent(9001, 7, -1, "booked", -1, true, "101", null)

        UploadManagerObservable.startUpload(start)
        UploadManagerObservable.upload(outcome)
        UploadManagerObservable.notifyObservers(UploadEvent2(102, 55, "", null))
        UploadManagerObservable.publish(outcome)

        // Each of the four entry points delivers its event once and in call order. The fresh
        // UploadEvent2 must equal the one sent, so the check relies on UploadEvent2 comparing by
        // value.
        assertEquals(listOf(start, outcome, UploadEvent2(102, 55, "", null), outcome), heard)
    }

    @Test
    fun signedInWhileAnAccessTokenIsStored() {
        BasePreferencesManager.preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // With no token stored, the user counts as signed out.
        assertFalse(CommonLib.isUserLoggedIn())

        BasePreferencesManager.putString("zomato_access_token", "token-1")
        assertTrue(CommonLib.isUserLoggedIn())

        // A whitespace-only token counts the same as no token.
        BasePreferencesManager.putString("zomato_access_token", "  ")
        assertFalse(CommonLib.isUserLoggedIn())
    }

    @Test
    fun taggedReviewShowsEachTaggedNameInBold() {
        // Only uid 7 has a name in the map, so its placeholder becomes Asha while uid 9's
        // placeholder stays as written.
        val text = CommonLib.buildTaggedReviewText("Dinner with {uid:7} and {uid:9}", mapOf(7 to "Asha"), true, null)

        assertEquals("Dinner with Asha and {uid:9}", text.toString())
        // Exactly one StyleSpan, bold, covering just the substituted name and nothing else.
        val spans = (text as Spanned).getSpans(0, text.length, StyleSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(Typeface.BOLD, spans[0].style)
        assertEquals("Asha", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString())
    }

    @Test
    fun checkLabelTapFlipsItsItemAndTellsItsGroup() {
        val item = Item()
        // The label wraps the item, so each tap writes through the item's setChecked into isOn.
        val label = ZCheckLabel(context, ZCheckLabel.TYPE_CHECKBOX, item)
        val events = mutableListOf<String>()
        label.setOnCheckChangeListener(object : ZCheckLabel.OnCheckChangeListener<Item> {
            // Returning true from canChangeState lets every tap change the state.
            override fun canChangeState(label: ZCheckLabel<Item>) = true
            override fun onChecked(label: ZCheckLabel<Item>) { events.add("checked ${label.t.title}") }
            override fun onUnchecked(label: ZCheckLabel<Item>) { events.add("unchecked ${label.t.title}") }
        })

        label.performClick()
        // After one tap, the item and the label both report checked.
        assertTrue(item.isOn && label.checkedState)
        label.performClick()

        assertFalse(item.isOn)
        assertEquals(listOf("checked Window seat", "unchecked Window seat"), events)
        // The button text comes from the item's getTitle.
        assertEquals("Window seat", label.button.text.toString())
    }

    /**
     * A checkable item whose check state is only the isOn flag. Its title is fixed and it is
     * always enabled.
     */
    class Item : ZCheckLabel.CheckableItem {
        var isOn = false
        override fun getTitle(): CharSequence = "Window seat"
        override fun getSubtitle(): String = ""
        override fun getImageUrl() {}
        override fun isEnabled(): Boolean = true
        override fun isChecked(): Boolean = isOn
        override fun setChecked(checked: Boolean) {
            isOn = checked
        }
    }

    @Test
    fun socialSnippetLikesForSignedInUsersAndSendsOthersToLogin() {
        BasePreferencesManager.preferences = PreferenceManager.getDefaultSharedPreferences(context)
        BasePreferencesManager.putString("zomato_access_token", "token-1")
        val snippet = SocialActionSnippet(context)
        snippet.setActionNetworkDependent(false)
        var likedAtCallback: Boolean? = null
        // The callback reads snippet.liked at the moment it runs. A true value there means the
        // snippet flips liked before calling its listener.
        snippet.setOnLikeButtonClickListener { likedAtCallback = snippet.liked }
        snippet.likeContainer.performClick()
        assertEquals(true, likedAtCallback)

        // Blanking the token signs the same snippet's user out. The comment tap must then never
        // reach its listener.
        BasePreferencesManager.putString("zomato_access_token", "")
        var commented = false
        snippet.setOnCommentButtonClickListener { commented = true }
        snippet.commentLayout.performClick()
        assertFalse(commented)
    }

    @Test
    fun socialSnippetSendsASignedOutLikeToLogin() {
        BasePreferencesManager.preferences = PreferenceManager.getDefaultSharedPreferences(context)
        BasePreferencesManager.putString("zomato_access_token", "")
        val snippet = SocialActionSnippet(context)
        snippet.setActionNetworkDependent(false)
        var liked = false
        snippet.setOnLikeButtonClickListener { liked = true }
        snippet.likeContainer.performClick()
        assertFalse(liked)
        // Instead of calling the like listener, a signed-out like starts an activity in this app's
        // own package. Robolectric's record of started activities shows which one.
        assertEquals(context.packageName, shadowOf(context).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun wishlistRowShowsEachItemsOwnBookmark() {
        ResourceUtils.context = context
        // showRightIcon puts the bookmark icon on the row.
        val row = RestaurantSnippet(context).apply { showRightIcon = true }
        row.setRestaurantFromWishlistItem(Gson().fromJson("""{"name":"Toit","is_wishlist":true}""", Wishlistitem::class.java))
        // is_wishlist true shows the filled bookmark glyph and false shows the outline one. The
        // second bind replaces the first, so the row does not keep the earlier item's icon.
        assertEquals(context.getString(R.string.iconfont_navbar_bookmark_filled_thick), row.rightIcon.text.toString())
        row.setRestaurantFromWishlistItem(Gson().fromJson("""{"name":"Olive","is_wishlist":false}""", Wishlistitem::class.java))
        assertEquals(context.getString(R.string.iconfont_navbar_bookmark_thick), row.rightIcon.text.toString())
    }

    @Test
    fun restaurantRowShowsTheNameAndTheVerboseLocalityOverThePlainOne() {
        ResourceUtils.context = context
        val row = RestaurantSnippet(context)
        // locality_verbose is shown when present. In the next bind, without it, the plain locality
        // is shown instead.
        row.setRestaurant(Gson().fromJson("""{"name":"Toit","locality":"Indiranagar","locality_verbose":"Indiranagar, Bangalore"}""", RestaurantCompact::class.java))
        assertEquals("Toit", row.restaurantName)
        assertEquals("Indiranagar, Bangalore", row.addressText.text.toString())

        row.setRestaurant(Gson().fromJson("""{"name":"Toit","locality":"Indiranagar"}""", RestaurantCompact::class.java))
        assertEquals("Indiranagar", row.addressText.text.toString())
    }
}
