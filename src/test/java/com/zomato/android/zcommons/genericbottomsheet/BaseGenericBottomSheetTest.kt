/*
 * Builds a real generic bottom sheet inside a themed FragmentActivity and checks its header title
 * and bottom-button behaviour. Global holders (RequestHeaders.provider, AtomicLibHost.application,
 * ResourceUtils.context) are set before the activity or sheet exists. Only RequestHeaders.provider
 * is reset afterwards. The data goes through BaseGenericBottomSheet.newInstance into the shown
 * sheet. Each main-looper idle lets queued fragment work finish before the next check.
 */
package com.zomato.android.zcommons.genericbottomsheet

import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.app.communicators.UiKitCommunicatorImpl
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.commons.helpers.ResourceUtils
import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A generic sheet shows its header, and its bottom button runs the button's action (here: dismiss). */
@RunWith(RobolectricTestRunner::class)
class BaseGenericBottomSheetTest {

    /**
     * Clears the static provider after each test so later tests in the same process do not inherit
     * this test's communicator.
     */
    @After
    fun tearDown() {
        RequestHeaders.provider = null
    }

    @Test
    fun theBottomButtonRunsItsActionOnTheSheet() {
        // The app's snippet mapper, as the app sets it at start.
        RequestHeaders.provider = UiKitCommunicatorImpl()
        // The application context has to be in these holders before the activity is built below.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can take a dialog straight away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is applied after setup and before the sheet inflates its views.
        activity.setTheme(R.style.AppTheme)
        // One empty SnippetResponseData is enough to give the sheet a non-empty item list; the
        // "dismiss" click action is what the final assertion depends on.
        val data = GenericBottomSheetData(
            header = GenericBottomSheetData.Header(title = TextData("Choose a table")),
            items = listOf(SnippetResponseData()),
            bottomButton = ButtonData(text = "Done", clickAction = ActionItemData("dismiss", DismissActionData())),
        )
        // "MxDining" is passed through as the second argument exactly as given.
        val sheet = BaseGenericBottomSheet.newInstance(data, "MxDining")
        sheet.show(activity.supportFragmentManager, "sheet")
        // Showing a fragment only queues the transaction, so the looper must run before the
        // sheet's views exist and can be read.
        ShadowLooper.idleMainLooper()

        assertEquals("Choose a table", sheet.title.text.toString())
        // The click is handled on the main thread, but removing the fragment is queued again,
        // hence the second idle.
        sheet.bottomButton.performClick()
        ShadowLooper.idleMainLooper()
        // isAdded is false only after the dismiss transaction has run, which shows that the
        // button's action reached the sheet.
        assertFalse(sheet.isAdded)
    }
}
