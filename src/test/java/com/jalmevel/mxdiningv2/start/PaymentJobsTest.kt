/*
 * Robolectric tests that drive the payment kit's screens against a local server which the class
 * starts once and every test shares. Each test resets the server's cards, attempts, recharge
 * orders and wallet balance, and builds a PaymentKitHelper aimed at the server's payment paths.
 * Screens are then opened directly, or by taking the intent that a caller activity started and
 * launching it with next. Asynchronous loads are awaited with waitFor, which advances the main
 * looper while background work runs in real time. Results travel between screens only when a test
 * passes them back with receiveResult, and the checks read on-screen text, toasts and the server's
 * recorded state.
 */
package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.gson.Gson
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.cartkit.genericcartV2.CartObserver
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.ListItem
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.models.EnvironmentData
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.flowfactory.implementations.NativeOTPHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.RedirectionHandlerImpl
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.retry.RetryActivity
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.security.RootDetectionFailedCode
import payments.zomato.paymentkit.security.RootDetectionResult
import payments.zomato.paymentkit.security.integrity.IntegrityApiService
import payments.zomato.paymentkit.security.integrity.PlayIntegrityDeviceValidityRequest
import payments.zomato.paymentkit.security.integrity.PlayIntegrityHelper
import payments.zomato.paymentkit.security.integrity.PlayIntegrityInitData
import payments.zomato.paymentkit.premiumcheckout.AnimationStateDataContainer
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutAnimationState
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutAnimationStateData
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.paymentkit.tokenisation.CardTokenisationActivity
import payments.zomato.paymentkit.tokenisation.TokenisationInitData
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentKitHelper
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity
import payments.zomato.paymentkit.webview.PaymentWebview
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import stubs.server.MxDiningServer
import stubs.server.PaymentRoutes

/**
 * The payment kit's jobs on MxDiningApp against the payment stand-in: the kit is set up through its
 * own set-up call (PaymentKitHelper with the stand-in's environment data), and its screens are
 * opened with the intents that their callers build.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    /**
     * Holds the one server that every test in the class uses, so state that must not leak between
     * tests is reset in setUpKit rather than by restarting the server.
     */
    companion object {
        /**
         * Assigned in startServer before any test runs. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the whole class, so its lists keep whatever earlier tests added
            // until setUpKit clears them.
            server = MxDiningServer.startForApp()
        }

        /**
         * Runs after the last test of the class, so no test may keep using the server after that.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * A getter rather than a stored value, so it reads server.payments on every use and never
     * outlives the companion's server.
     */
    private val payments: PaymentRoutes get() = server.payments
    /**
     * Rebuilt for every test in setUpKit. A test that wants failing loads replaces it with one
     * aimed at "offline/" paths before it opens any screen.
     */
    private lateinit var kit: PaymentKitHelper

    /**
     * Runs before each test and puts the shared server back into one known starting state.
     */
    @Before
    fun setUpKit() {
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
        FreshApp.dropOldConnections()
        // The server outlives each test, so its lists are emptied here. saveCard's ids then start
        // again at 1, and attempt checks such as single() see only this test's orders.
        payments.cards.clear()
        payments.attempts.clear()
        payments.rechargeOrders.clear()
        // single() throws unless the server holds exactly one wallet. The 250.0 balance is what
        // the row titles "Dining wallet (₹250.00)" and the sums in the wallet tests assume.
        payments.wallets.single().balance = 250.0
        // The payment calls go under server.baseUrl + "payments/" and the vault calls under
        // "payments/vault/", so every request the kit makes reaches the local server's payment
        // routes.
        kit = PaymentKitHelper(
            RuntimeEnvironment.getApplication(), "DINING", "1", "token", object : TokenFetcher {},
            environmentData = EnvironmentData(server.baseUrl + "payments/", winecellarBaseUrl = server.baseUrl + "payments/vault/"),
            companyId = "1",
        )
    }

    /**
     * Runs after every test, including one that failed.
     */
    @After
    fun forgetImageLoads() = FreshApp.forgetImageLoads()

    /**
     * Polls done until it returns true. Each round idles the main looper for 20 ms of shadow time,
     * then sleeps 20 ms of real time so background threads can post their answers. When done is
     * already true, it returns at once without idling.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The limit is wall-clock time, about 10 seconds, not looper time, so a slow machine gets
        // fewer polling rounds before the check fails.
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            // check throws IllegalStateException with the latest toast appended. The caller's what
            // string is built once at the call site, so any texts(...) inside it shows the screen
            // as it was when waiting began, not at the timeout.
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            // Idling the looper is what lets posted callbacks and LiveData updates reach the
            // views. Sleeping alone would leave them queued.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The extra idle runs
     * whatever the screen posted during those steps before the caller looks at its views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screen [caller] started last, opened with the intent it built. */
    private fun next(caller: Activity): Activity {
        // nextStartedActivity removes the intent from the caller's record. Tests that still need
        // that intent later, for receiveResult, must call peekNextStartedActivity before next.
        val intent = shadowOf(caller).nextStartedActivity
        // The class is loaded by the name in the intent's component, so an intent without an
        // explicit component fails on the !!.
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The options page as the kit's caller opens it; the settings page is the same page in its manage mode. */
    private fun openOptions(page: PaymentOptionsPageType = PaymentOptionsPageType.SELECT): Activity {
        // A bare Activity stands in for the kit's caller. It only has to start the options intent
        // so that next can pick the intent up.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The kit builds the intent for source "1" and amount "500". The added
        // "page_option_page_type" extra picks SELECT or MANAGE, and SELECT is the default.
        caller.startActivity(kit.createPaymentOptionsIntent(caller, PaymentMethodRequest(source = "1", amount = "500"))
            .putExtra("page_option_page_type", page))
        // The options page is launched with exactly the intent the kit built, so it reads the same
        // extras it would get in the app.
        return next(caller)
    }

    /** What the option row titled [title] stands for (the card or wallet that its menu acts on). */
    private fun optionObject(page: Activity, title: String): Any? =
        (page as PaymentOptionsActivity).viewModel.optionItemsSource.value.orEmpty()
            .filterIsInstance<ListItem.PaymentOptionItem>().first { it.option.title == title }.option.optionObject

    /**
     * Collects the text of shown, non-empty TextViews depth-first in child order, and Buttons and
     * EditTexts count because they are TextViews. Order matters, because theWalletShowsItsBalance
     * compares the whole list with assertEquals.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The option row showing [title]. */
    private fun row(page: Activity, title: String): View {
        // Only the RecyclerView's attached children are searched, not every adapter item, so the
        // wanted row must be among those laid out on screen.
        val list = page.findViewById<RecyclerView>(R.id.payment_options_list)
        waitFor("row $title among ${list.adapter?.itemCount} items, ${texts(page.findViewById(android.R.id.content))}") {
            (0 until list.childCount).any { title in texts(list.getChildAt(it)) }
        }
        // Matching is by whole-string equality against one collected text, not by substring. "Work
        // card" matches a row showing exactly "Work card", but not one showing "Work card ••••
        // 1111".
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
    }

    /**
     * The id is the list size plus one, so after setUpKit's clear the first saved card gets id 1
     * and the second id 2. The retry test relies on id "1" being the first card. Every card gets
     * the same number, expiry 12/2035 and the token "tok-" plus its name.
     */
    private fun saveCard(name: String) = payments.cards.add(
        PaymentRoutes.Card(payments.cards.size + 1, name, "4111111111111111", 12, 2035, "tok-$name"))

    @Test
    fun theOptionsPageListsTheSavedCardsAndWalletsAndAPickGoesBackToTheCaller() {
        // The card must be on the server before the page opens, because the list is only loaded
        // when the page starts.
        saveCard("Work card")
        val page = openOptions()

        // Waiting for the wallet row first means the load has finished, so the following check for
        // the error panel cannot pass just because nothing has loaded yet.
        row(page, "Dining wallet (₹250.00)")
        assertFalse("the error panel shows over the list", "Try again" in texts(page.findViewById(android.R.id.content)))
        // right_tv is the clickable part of the row that selects the option. On the SELECT page,
        // selecting finishes the page with a result.
        row(page, "Work card").findViewById<View>(R.id.right_tv).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val picked = shadowOf(page).resultIntent.getSerializableExtra("saved_card") as ZCard
        assertEquals("Work card", picked.cardName)
        // parsePaymentInstrument reads the same result intent the caller would get and maps the
        // picked ZCard to the method type "card".
        assertEquals("card", kit.parsePaymentInstrument(shadowOf(page).resultIntent).paymentMethodType)
    }

    @Test
    fun theOptionsPageShowsItsErrorPanelWhenItsLoadFails() {
        // This replaces the kit that setUpKit built, and it points both the payment and vault
        // paths at "offline/", so the options load fails.
        kit = PaymentKitHelper(
            RuntimeEnvironment.getApplication(), "DINING", "1", "token", object : TokenFetcher {},
            environmentData = EnvironmentData(server.baseUrl + "offline/", winecellarBaseUrl = server.baseUrl + "offline/vault/"),
            companyId = "1",
        )
        val page = openOptions()
        val root = page.findViewById<View>(android.R.id.content)
        // "Try again" is the error panel's button text. Its presence is the only sign of the error
        // state that this test checks.
        waitFor("the error panel, ${texts(root)}") { "Try again" in texts(root) }
    }

    @Test
    fun aSavedCardIsRenamedFromItsMenu() {
        saveCard("Old name")
        // MANAGE opens the same options page with menus that act on saved cards instead of picking
        // one.
        val page = openOptions(PaymentOptionsPageType.MANAGE)
        row(page, "Old name")
        // The card menu's "rename" hands the card to the kit's action handler.
        PaymentActionHandler.handleClickAction(page, ActionItemData("rename_card", optionObject(page, "Old name")))
        // The action handler started the rename screen from page, so next(page) launches it with
        // that intent.
        val rename = next(page)
        val name = rename.findViewById<TextView>(R.id.card_name)
        assertEquals("Old name", name.text.toString())

        // A name made only of a space must be refused. The toast carries the server's message and
        // the screen stays open.
        name.text = " "
        rename.findViewById<View>(R.id.save_button).performClick()
        // Toast state is reset between tests by Robolectric and no earlier step in this test shows
        // one, so any toast here is the answer to this save.
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Enter a name of up to 30 letters", ShadowToast.getTextOfLatestToast())
        assertFalse(rename.isFinishing)
        name.text = "Office card"
        rename.findViewById<View>(R.id.save_button).performClick()
        // The screen finishes only after the server accepts the new name.
        waitFor("renamed card") { rename.isFinishing }

        // single() also confirms the rename changed the existing card instead of adding a second
        // one.
        assertEquals("Office card", payments.cards.single().name)
    }

    @Test
    fun aUpiPaymentsVerificationClosesWithTheServersAnswer() {
        // The fields are the track id, order id, amount, method type and method id. The attempt
        // starts unpaid, so the first verification must report failure.
        payments.attempts.add(PaymentRoutes.Attempt("track-1", "order-1", 120.0, "upi_collect", "7"))
        // Each call opens a new verification screen for "track-1", so the second call sees the
        // server's state after markPaid.
        fun verify(): PaymentVerificationCommModel {
            val screen = open(UPIVerificationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), UPIVerificationActivity::class.java)
                .putExtra("init_model", InitModel("track-1", "Approve the payment in your UPI app")))
            // The screen closes itself once it has an answer for the track id. The result's
            // comm_model carries that answer in status.
            waitFor("verified payment") { screen.isFinishing }
            return shadowOf(screen).resultIntent.getSerializableExtra("comm_model") as PaymentVerificationCommModel
        }

        assertFalse(verify().status)
        payments.markPaid("track-1")
        assertTrue(verify().status)
    }

    @Test
    fun theCreditLineSignUpShowsTheServersOfferAndItsSignUpAddsTheWallet() {
        val screen = open(CreditLineWalletSignUpActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CreditLineWalletSignUpActivity::class.java))
        val root = screen.findViewById<View>(android.R.id.content)
        // The offer's texts come from the server, so they only appear once its answer has been
        // shown.
        waitFor("credit line offer") { "Credit limit of ₹5000" in texts(root) }
        assertTrue("Pay for your orders later, once a month" in texts(root))

        screen.findViewById<View>(R.id.sign_up_button).performClick()
        // The screen finishes after the server confirms the sign-up, and the new wallet comes back
        // in the result's "linked_wallet" extra.
        waitFor("the added wallet, ${texts(root)}") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("zomato_credit_line", (shadowOf(screen).resultIntent.getSerializableExtra("linked_wallet") as ZWallet).type)
    }

    @Test
    fun theCreditLineSignUpOffersARetryWhenItsOfferFails() {
        // Only the base path is given here, so the vault url keeps EnvironmentData's default. The
        // offer load under "offline/" fails and the screen shows its retry.
        kit = PaymentKitHelper(RuntimeEnvironment.getApplication(), "DINING", "1", "token", object : TokenFetcher {},
            environmentData = EnvironmentData(server.baseUrl + "offline/"), companyId = "1")
        val screen = open(CreditLineWalletSignUpActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CreditLineWalletSignUpActivity::class.java))
        val root = screen.findViewById<View>(android.R.id.content)
        waitFor("the retry, ${texts(root)}") { "Try again" in texts(root) }
    }

    @Test
    fun aCardAddedFromTheOptionsPageIsCheckedSavedAndVerifiedPastItsCvvPage() {
        val page = openOptions()
        // Selecting the "Add new card" row starts the add-card form from the options page.
        row(page, "Add new card").findViewById<View>(R.id.right_tv).performClick()
        // Peeked before next consumes it, because this intent is needed at the end to hand the
        // form's result back to the options page.
        val addCard = shadowOf(page).peekNextStartedActivity()
        val form = next(page)
        // page_description is filled from the card-network data that the form loads, so the fields
        // are only filled in after it arrives.
        waitFor("the card networks") { form.findViewById<TextView>(R.id.page_description).text.isNotEmpty() }
        val name = form.findViewById<TextInputLayout>(R.id.renamededit_text_name_on_card).editText!!
        val number = form.findViewById<TextInputLayout>(R.id.renamededit_text_card_number)
        val expiry = form.findViewById<TextInputLayout>(R.id.renamededit_text_expiry_date)
        val pay = form.findViewById<View>(R.id.renamedbutton_pay)

        name.setText("Asha Rao")
        // Each field is focused before it is filled, and the next field is then focused. The
        // checks that follow expect the error to be shown once focus has moved off the field.
        number.editText!!.requestFocus()
        number.editText!!.setText("4111111111111112")
        expiry.editText!!.requestFocus()
        assertEquals("Invalid card number", number.error?.toString())
        // The expiry is typed as MMYY, as "1235" below is saved as 12/2035. This value must be
        // refused.
        expiry.editText!!.setText("0120")
        name.requestFocus()
        assertEquals("Invalid expiry date", expiry.error?.toString())
        // With both errors showing, the pay button stays disabled.
        assertFalse(pay.isEnabled)

        number.editText!!.setText("4111111111111111")
        expiry.editText!!.text.clear()
        expiry.editText!!.setText("1235")
        // The failure message shows both fields' text, because input formatting may change what
        // was typed.
        assertTrue("pay enabled; card ${number.editText!!.text} expiry ${expiry.editText!!.text}", pay.isEnabled)
        pay.performClick()
        // The server keeps the card before the app has its answer, which starts the CVV page.
        waitFor("saved card and its CVV page") { payments.cards.isNotEmpty() && shadowOf(form).peekNextStartedActivity() != null }
        // single() also confirms that the refused attempts before it stored nothing.
        val saved = payments.cards.single()
        assertEquals("4111111111111111", saved.number)
        assertEquals(12 to 2035, saved.expiryMonth to saved.expiryYear)
        // A card whose CVV is kept goes on to the CVV page (the tokenisation flow) with the vault's token.
        val cvvPage = shadowOf(form).nextStartedActivity
        assertEquals(PaymentsFragmentContainerActivity::class.java.name, cvvPage.component!!.className)
        assertEquals(saved.token, (cvvPage.getSerializableExtra("card") as ZCard).cardToken)

        // The vault caches the CVV again, and the card's verification payment (unpaid) comes back to the options page.
        val cvv = open(PaymentsFragmentContainerActivity::class.java, cvvPage)
        val code = cvv.findViewById<TextView>(R.id.enter_cvv)
        val submit = cvv.findViewById<ZButtonWithLoader>(R.id.submit)
        // Two digits leave submit disabled. Three digits, as in the next step, let it be pressed.
        code.text = "12"
        assertFalse(submit.isButtonEnabled())
        code.text = "123"
        submit.performClick()
        waitFor("the verification's answer") { cvv.isFinishing }
        // The flag is set on the server's copy of the card once the vault call for the CVV has
        // arrived.
        assertTrue(saved.cvvCached)
        // Results go back in order: the CVV page's result to the form, then the form's result to
        // the options page, which is the path the app's own activity results would take.
        shadowOf(form).receiveResult(cvvPage, shadowOf(cvv).resultCode, shadowOf(cvv).resultIntent)
        shadowOf(page).receiveResult(addCard, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // Idling runs the fragment transaction that shows the dialog, so findFragmentByTag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment has that tag, which fails the test.
        val popup = (page as PaymentOptionsActivity).supportFragmentManager.findFragmentByTag("Alert_box_fragment_type2") as DialogFragment
        // The dialog has its own window, so its texts are read from that window's decor view, not
        // from the activity's content.
        assertTrue(texts(popup.requireDialog().window!!.decorView).containsAll(
            listOf("Asha Rao •••• 1111 was not secured", "The verification payment of ₹1 was not made")))
    }

    @Test
    fun aWalletTopUpGoesToTheServerAndIsLeftUnpaid() {
        saveCard("Home card")
        val page = openOptions(PaymentOptionsPageType.MANAGE)
        row(page, "Dining wallet (₹250.00)")
        // The menu action "recharge_topup_wallet" with the wallet's option object starts the
        // top-up screen.
        PaymentActionHandler.handleClickAction(page, ActionItemData("recharge_topup_wallet", optionObject(page, "Dining wallet (₹250.00)")))
        val topUp = next(page) as TopUpWalletActivity
        val root = topUp.findViewById<View>(android.R.id.content)
        // The default payment method ("Home card") is loaded from the server, so the form is only
        // used after it shows.
        waitFor("the default payment method, ${texts(root)}") { "Home card" in texts(root) }
        assertTrue("Dining wallet (₹250.00)" in texts(root))
        val amount = topUp.findViewById<TextInputLayout>(R.id.amount_input).editText!!
        val submit = topUp.findViewById<View>(R.id.submit_button)

        assertFalse("Try again" in texts(root))
        // Too large and zero amounts are both refused with the same toast. Resetting the toast
        // before each one makes the wait see the answer to this submit, not the previous one.
        for (refused in listOf("20000", "0")) {
            ShadowToast.reset()
            amount.setText(refused)
            submit.performClick()
            waitFor("the refused amount") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Enter an amount between 1 and 10000", ShadowToast.getTextOfLatestToast())
        }
        // The refusals create no recharge order on the server.
        assertTrue(payments.rechargeOrders.isEmpty())

        ShadowToast.reset()
        amount.setText("500")
        submit.performClick()
        waitFor("the recharge's answer, ${texts(root)}") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The payment for this recharge did not go through", ShadowToast.getTextOfLatestToast())
        // One order for 500 was placed, its payment attempt is still unpaid, and so the 250.0
        // balance is unchanged.
        val order = payments.rechargeOrders.single()
        assertEquals(500.0, order.amount, 0.0)
        assertTrue(payments.attempts.any { it.orderId == order.orderId && !it.paid })
        assertEquals(250.0, payments.wallets.single().balance, 0.0)
    }

    @Test
    fun theWalletShowsItsBalance() {
        // Opens a fresh options page and wallet page on each call, so the balance is read from the
        // server again.
        fun wallet(): List<String> {
            val page = openOptions(PaymentOptionsPageType.MANAGE)
            row(page, "Wallet balance").findViewById<View>(R.id.right_tv).performClick()
            val root = next(page).findViewById<View>(android.R.id.content)
            waitFor("the balance, ${texts(root)}") { texts(root).any { it.startsWith("Balance") } }
            return texts(root)
        }
        // The whole list is compared in order, so any extra shown text or a change in layout order
        // fails this check.
        assertEquals(listOf("Dining wallet", "Balance ₹250.00", "Add money"), wallet())
        payments.wallets.single().balance = 1250.5
        // The balance 1250.5 is shown with two decimals, as "₹1250.50".
        assertEquals(listOf("Dining wallet", "Balance ₹1250.50", "Add money"), wallet())
    }

    /** The wallet's add-money cart, opened from the wallet page (as the options page opens it) with [amount] typed. */
    private fun walletCart(amount: String): Pair<FragmentActivity, View> {
        // Every call opens a new options page and wallet page, so repeated calls in one test each
        // get their own cart.
        val options = openOptions(PaymentOptionsPageType.MANAGE)
        row(options, "Wallet balance").findViewById<View>(R.id.right_tv).performClick()
        val wallet = next(options)
        val add = wallet.findViewById<TextView>(R.id.add_money_button)
        waitFor("the add-money button") { add.isShown }
        assertEquals("Add money", add.text.toString())
        // The amount must be typed before add is pressed, because the click reads it to open the
        // cart.
        wallet.findViewById<TextView>(R.id.amount_input).text = amount
        add.performClick()
        // The add-money cart is a FragmentActivity started by the wallet page. The pair also
        // returns its content view for text checks.
        val cart = next(wallet) as FragmentActivity
        return cart to cart.findViewById(android.R.id.content)
    }

    /** The wallet cart's checkout asks for a method: the options page opens and [method] is picked there. */
    private fun pickWalletCard(cart: FragmentActivity, root: View, method: String = "Work card") {
        // Checkout without a chosen method starts the options page instead of paying.
        root.findViewById<View>(R.id.cv_checkout_container).performClick()
        waitFor("the options page") { shadowOf(cart).peekNextStartedActivity() != null }
        // Kept before next consumes it, so the options page's result can be sent back to the cart.
        val optionsIntent = shadowOf(cart).peekNextStartedActivity()
        val options = next(cart)
        row(options, method).findViewById<View>(R.id.right_tv).performClick()
        // The cart receives the pick as an activity result, the same way it would in the app.
        shadowOf(cart).receiveResult(optionsIntent, shadowOf(options).resultCode, shadowOf(options).resultIntent)
    }

    @Test
    fun moneyAddedThroughTheWalletCartIsPlacedAsAnOrderAndLeftUnpaid() {
        saveCard("Work card")
        // "0" is refused. Both the page text and a toast carry the message, and the second call
        // below then starts a separate cart.
        val (_, refused) = walletCart("0")
        waitFor("the cart's answer, ${texts(refused)}") { "Enter an amount between ₹1 and ₹10000" in texts(refused) }
        assertEquals("Enter an amount between ₹1 and ₹10000", ShadowToast.getTextOfLatestToast())

        val (cart, root) = walletCart("500")
        // 500 is to be added to the reset balance of 250.0, as the cart's summary line says.
        waitFor("the cart, ${texts(root)}") { "₹500.00 will be added to your balance of ₹250.00" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("Add money to Dining wallet", "Select a payment method")))
        pickWalletCard(cart, root)
        waitFor("the picked card, ${texts(root)}") { "Add ₹500.00" in texts(root) && "Work card" in texts(root) }

        root.findViewById<View>(R.id.cv_checkout_container).performClick()
        // The order is placed but the attempt stays unpaid on the server, so the cart shows the
        // failure state with its retry and change-method options.
        waitFor("the payment's answer, ${texts(root)}") { "The payment of ₹500.00 was not made" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("Money not added", "Try again", "Change payment method")))
        val order = payments.attempts.single()
        // The attempt records 500.0, the method type "card" and the saved card's id as a string.
        assertEquals(Triple(500.0, "card", payments.cards.single().id.toString()), Triple(order.amount, order.methodType, order.methodId))
        assertEquals(250.0, payments.wallets.single().balance, 0.0)

        // A second amount, paid once a test marks its order paid while its status is still pending: added, and the page closes.
        val (second, secondRoot) = walletCart("1200")
        waitFor("the second cart") { "₹1200.00 will be added to your balance of ₹250.00" in texts(secondRoot) }
        pickWalletCard(second, secondRoot)
        waitFor("the picked card") { "Add ₹1200.00" in texts(secondRoot) }
        secondRoot.findViewById<View>(R.id.cv_checkout_container).performClick()
        // Waiting for the second attempt makes sure the order exists before markPaid. The cart,
        // still polling, then sees it paid.
        waitFor("the second order") { payments.attempts.size == 2 }
        payments.markPaid(payments.attempts.last().orderId)
        waitFor("the paid answer") { second.isFinishing }
        assertEquals("₹1200.00 added to Dining wallet", ShadowToast.getTextOfLatestToast())
        // 250.0 plus the 1200 added gives 1450.0.
        assertEquals(1450.0, payments.wallets.single().balance, 0.0)
    }

    @Test
    fun aWalletCartOrderTheServerRefusesShowsItsReasonAndTheCartCanPayAgain() {
        val (cart, root) = walletCart("300")
        waitFor("the cart") { "Select a payment method" in texts(root) }
        // A wallet can be picked on the options page, but the server refuses it for adding money.
        pickWalletCard(cart, root, "Dining wallet (₹250.00)")
        waitFor("the picked wallet") { "Add ₹300.00" in texts(root) }
        root.findViewById<View>(R.id.cv_checkout_container).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Select a card to add money with" }
        // After the refusal the button text comes back, so the cart can pay again, and no attempt
        // was recorded.
        waitFor("the cart button again, ${texts(root)}") { "Add ₹300.00" in texts(root) }
        assertTrue(payments.attempts.isEmpty())
    }

    /** The generic cart of [id], as its caller hosts it: the page's url and the cart's id. */
    private fun cart(id: String): Pair<FragmentActivity, GenericCartFragment> {
        // A bare FragmentActivity hosts the cart, and the app theme is set because the cart's
        // views may need its attributes.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // The fragment reads "page_url" and "cart_id" from its arguments to load that cart.
        val cart = GenericCartFragment().apply { arguments = Bundle().apply { putString("page_url", "cart/generic_cart"); putString("cart_id", id) } }
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, cart).commitNow()
        return host to cart
    }

    @Test
    fun theGenericCartShowsItsItemsAndItsCheckoutReachesThePaymentOptions() {
        saveCard("Work card")
        // "cart-9" is answered as no longer available, shown only as a toast. The host is thrown
        // away.
        cart("cart-9")
        waitFor("the cart's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This cart is no longer available", ShadowToast.getTextOfLatestToast())

        val (host, cart) = cart("cart-1")
        val root = cart.requireView()
        waitFor("the cart's items, ${texts(root)}") { "2 × Paneer tikka" in texts(root) }
        // 2 × Paneer tikka at ₹480.00 plus 1 × Masala chai at ₹60.00 makes the ₹540.00 total in
        // the prompt.
        assertTrue(texts(root).containsAll(listOf("₹480.00", "1 × Masala chai", "₹60.00", "Select a payment method to pay ₹540.00")))
        pick(host, root, "Work card")
    }

    @Test
    fun aGenericCartRefreshSendsTheTicketsSelectedValue() {
        val (_, cart) = cart("cart-1")
        val tickets = RefreshGenericCartData.SelectedTicketItemsData("ticket-1", "2")
        // Feeds the cart's observer a "refresh" event directly, as a sub-cart would send it,
        // carrying the selected ticket as its request body.
        CartObserver(cart, 0).onChanged(Event(EventType { "refresh" }, RefreshGenericCartData(requestBodyData = tickets)))
        // The view model keeps the selection under params["order"], and Gson turns it into an
        // array of one id and value object.
        assertEquals("""[{"id":"ticket-1","value":"2"}]""", Gson().toJson(cart.viewModel!!.params["order"]))
    }

    @Test
    fun genericCartRefreshesFromTwoSubCartsSendBothSelections() {
        val (_, cart) = cart("cart-1")
        // Two refreshes with different ticket ids must both stay in the order params, not replace
        // each other.
        for (id in listOf("ticket-1", "ticket-2")) {
            CartObserver(cart, 0).onChanged(Event(EventType { "refresh" }, RefreshGenericCartData(requestBodyData = RefreshGenericCartData.SelectedTicketItemsData(id, "1"))))
        }
        val order = cart.viewModel!!.params["order"] as List<*>
        // Sorted before the check, so the order in which the selections are stored does not
        // matter.
        assertEquals(listOf("ticket-1", "ticket-2"), order.map { (it as RefreshGenericCartData.SelectedTicketItemsData).id }.sortedBy { it })
    }

    /** The cart's checkout opens the payment options, and [method] is picked there. */
    private fun pick(host: FragmentActivity, root: View, method: String) {
        // Without a picked method, checkout opens the payment options instead of paying.
        root.findViewById<View>(R.id.checkout_button).performClick()
        val optionsIntent = shadowOf(host).peekNextStartedActivity()
        val options = next(host)
        row(options, method).findViewById<View>(R.id.right_tv).performClick()
        shadowOf(host).receiveResult(optionsIntent, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        // The label includes ₹540.00, so this helper only fits carts with that total, such as
        // "cart-1".
        waitFor("the picked method, ${texts(root)}") { "Pay ₹540.00 with $method" in texts(root) }
    }

    @Test
    fun theGenericCartsPayPlacesTheOrderWithThePickedMethodAndShowsItsPolledStatus() {
        saveCard("Work card")
        val (host, cart) = cart("cart-1")
        val root = cart.requireView()
        waitFor("the cart's items") { "2 × Paneer tikka" in texts(root) }
        pick(host, root, "Work card")

        val pay = root.findViewById<View>(R.id.checkout_button)
        pay.performClick()
        // The first attempt stays unpaid, so the cart shows its failure message.
        waitFor("the payment's answer, ${texts(root)}") { "The payment of ₹540.00 was not made" in texts(root) }
        val order = payments.attempts.single()
        assertEquals("card" to payments.cards.single().id.toString(), order.methodType to order.methodId)
        assertEquals(540.0, order.amount, 0.0)

        // Paid once a test marks the next order paid while its status is still pending.
        pay.performClick()
        // Waiting for the second attempt ensures its order exists before markPaid, while the cart
        // is still polling.
        waitFor("the second order") { payments.attempts.size == 2 }
        payments.markPaid(payments.attempts.last().orderId)
        waitFor("the paid answer, ${texts(root)}") { "Paid ₹540.00" in texts(root) }
    }

    @Test
    fun aFailedPaymentsRetrySheetOffersTheOtherMethodsAndHandsThePickBack() {
        saveCard("Work card")
        saveCard("Spare card")
        // The payment kit's retry sheet, with the failed payment's method, request and message.
        val screen = open(RetryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RetryActivity::class.java)
            .putExtra("page_data", Bundle().apply {
                // Method id "1" is the first saved card, "Work card", so the sheet should leave
                // that card out of its other methods.
                putSerializable("payment_instrument", PaymentInstrument(displayText = "Work card", paymentMethodType = "card", paymentMethodId = "1"))
                putSerializable("payment_method_request", PaymentMethodRequest(source = "1", amount = "300"))
                putString("track_id", "track-9")
                putString("message", "The payment was not made")
            }))
        // The activity adds the sheet under the tag "retry_fragment". The cast fails the test if
        // it is absent.
        val sheet = screen.supportFragmentManager.findFragmentByTag("retry_fragment") as RetryFragment
        val root = sheet.requireView()
        waitFor("the retry methods, ${texts(root)}") { "Spare card" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("Payment failed", "The payment was not made", "Pay using another method")))
        assertFalse("Work card" in texts(root))

        val list = sheet.retryRv
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Spare card" in texts(it) }.findViewById<View>(R.id.right_tv).performClick()
        // Idling lets the selection finish the activity and set its result before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // "status" is "retry", and the picked card comes back as "saved_card".
        assertEquals("retry", result.getStringExtra("status"))
        assertEquals("Spare card", (result.getSerializableExtra("saved_card") as ZCard).cardName)
    }

    @Test
    fun theNativeOtpPageSendsTheCodeAndShowsTheBanksAnswer() {
        // The pending card payment that the OTP submission refers to. It stays unpaid, so the
        // bank's answer is a failure.
        payments.attempts.add(PaymentRoutes.Attempt("track-5", "order-5", 200.0, "card", "1"))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A pending card payment's next step, as the kit's flow factory builds it.
        caller.startActivity(NativeOTPHandlerImpl().buildProcessPaymentIntent(caller,
            MakePaymentTransaction(trackId = "track-5", nativeOtpDetails = MakePaymentTransaction.NativeOtpDetails(nativeOTPMessage = "Enter the code your bank sent")),
            PaymentRequest(orderId = "order-5", amount = "200")))
        // The caller's intent opens a first screen, which itself starts the OTP page, so two
        // launches are needed.
        val otp = next(next(caller))
        val field = otp.findViewById<TextInputLayout>(R.id.renamedNativeOTPField).editText!!
        val confirm = otp.findViewById<ZButtonWithLoader>(R.id.renamedNativeOTPConfirm)

        // A two-digit code keeps confirm disabled, while six digits enable it.
        field.setText("12")
        assertFalse(confirm.isButtonEnabled())
        field.setText("123456")
        assertTrue(confirm.isButtonEnabled())
        confirm.performClick()
        // The failure is shown inside the page, in errorContainer, not as a toast or by closing
        // the page.
        waitFor("the bank's answer") { otp.findViewById<View>(R.id.errorContainer).visibility == View.VISIBLE }
        assertEquals("The payment was not made", otp.findViewById<TextView>(R.id.errorText).text.toString())
    }

    @Test
    fun theBankPageKeepsOnePageWhenTurnedAndClosesWithTheBanksFailure() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A card payment's bank page, as the kit's flow factory builds it.
        caller.startActivity(RedirectionHandlerImpl().buildPaymentFlowIntent(caller,
            MakePaymentTransaction(trackId = "track-6", checkoutUrl = server.baseUrl + "bank", responseUrl = server.baseUrl + "payments/response"),
            PaymentRequest(orderId = "order-6", amount = "200")))
        // As in the OTP test, the caller's intent opens a first screen, and the bank page's intent
        // is the one that screen started.
        val bankIntent = shadowOf(next(caller)).nextStartedActivity
        // recreate() destroys and rebuilds the activity as a configuration change would. The
        // single() on the next line then proves only one PaymentWebview fragment exists
        // afterwards.
        val bank = Robolectric.buildActivity(PaymentWebviewActivity::class.java, bankIntent).setup().recreate().get()
        val page = bank.supportFragmentManager.fragments.filterIsInstance<PaymentWebview>().single()

        // Calls the web view client directly with the response url, as the bank page would load
        // it. The desc value is percent-encoded, and "%20" and "%25" decode to a space and "%" in
        // the expected "Limit 100% used".
        page.webView.webViewClient.shouldOverrideUrlLoading(page.webView, server.baseUrl + "payments/response?status=failed&message=Declined&desc=Limit%20100%25%20used")
        assertEquals(997, shadowOf(bank).resultCode)
        assertEquals("Limit 100% used", shadowOf(bank).resultIntent.getStringExtra("desc"))
    }

    @Test
    fun theTokenisationPageListsTheCardsToSecureAndACardSecuredReachesTheVault() {
        saveCard("Work card")
        saveCard("Spare card")
        val screen = open(CardTokenisationActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CardTokenisationActivity::class.java)
            .putExtra("init_data", TokenisationInitData(source = "deeplink", countryID = "1", serviceType = "DINING")))
        val root = screen.findViewById<View>(android.R.id.content)
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        // Unlike row, this returns null when no attached row shows the name, so it can be polled
        // in waitFor.
        fun card(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
        waitFor("the cards to secure, ${texts(root)}") { card("Spare card") != null }
        // The page counts both saved cards, since neither has a cached CVV yet.
        assertTrue(texts(root).containsAll(listOf("Secure your cards", "2 saved cards to secure as per the guidelines", "Saved cards", "Work card", "Secure now")))

        // right_icon on a card's row starts the CVV page for that card.
        card("Work card")!!.findViewById<View>(R.id.right_icon).performClick()
        val cvvPage = shadowOf(screen).nextStartedActivity
        val cvv = open(PaymentsFragmentContainerActivity::class.java, cvvPage)
        val code = cvv.findViewById<TextView>(R.id.enter_cvv)
        val submit = cvv.findViewById<ZButtonWithLoader>(R.id.submit)
        // One digit keeps submit disabled, and three digits enable it.
        code.text = "1"
        assertFalse(submit.isButtonEnabled())
        code.text = "321"
        submit.performClick()
        waitFor("the verification's answer") { cvv.isFinishing }
        // Only the card whose CVV was entered is marked on the server, and the other stays
        // uncached.
        assertTrue(payments.cards.first { it.name == "Work card" }.cvvCached)
        assertFalse(payments.cards.first { it.name == "Spare card" }.cvvCached)

        // The verification payment is left unpaid: the page says so and lists the cards again.
        shadowOf(screen).receiveResult(cvvPage, shadowOf(cvv).resultCode, shadowOf(cvv).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The !! throws if the tokenisation fragment is missing, and the dialog is looked up in
        // that fragment's child fragments, not the activity's.
        val page = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("CardTokenisationFragment")!!
        val popup = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(texts(popup.requireDialog().window!!.decorView).contains("Work card •••• 1111 was not secured"))
        // After the dialog, the card list is shown again with the same cards.
        waitFor("the cards again") { card("Work card") != null }
    }

    @Test
    fun thePremiumCheckoutShowsThePlacedOrdersSuccessState() {
        // The config holds two states, a polling one and a success one, and the success state has
        // three texts. The checks below expect the page to end on the success state without
        // showing the polling text.
        val config = PremiumCheckoutConfig(listOf(
            PremiumCheckoutAnimationState("crystal_polling_state", PremiumCheckoutAnimationStateData(AnimationStateDataContainer(TextData("Checking your payment")))),
            PremiumCheckoutAnimationState("order_success_state", PremiumCheckoutAnimationStateData(AnimationStateDataContainer(
                TextData("Order placed"), TextData("Table for 2 at 8 pm"), TextData("Pay ₹540.00 at the restaurant"))))),
            orderId = "order-7", resId = "101", amount = "540")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val page = PremiumCheckoutFragment().apply { arguments = Bundle().apply { putSerializable("init_data", config) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Idling runs whatever the fragment posted while starting, so the state and texts checked
        // next are final.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("order_success_state", page.animationState)
        assertTrue(texts(page.requireView()).containsAll(listOf("Order placed", "Table for 2 at 8 pm", "Pay ₹540.00 at the restaurant")))
        assertFalse("Checking your payment" in texts(page.requireView()))
    }

    @Test
    fun theIntegrityCheckAnswersThatItCannotCheckWherePlayCannotAttest() {
        // This local server hides the class's server. Its validateDevice throws if it is reached.
        val server = object : IntegrityApiService {
            override suspend fun validateDevice(request: PlayIntegrityDeviceValidityRequest) = error("no verdict to validate")
        }
        // runIntegrityChecksHelper is a suspend function, so runBlocking waits for its result on
        // the test thread.
        val result = kotlinx.coroutines.runBlocking {
            PlayIntegrityHelper(RuntimeEnvironment.getApplication(), server, PlayIntegrityInitData(1L)).runIntegrityChecksHelper(0, "nonce-1", "hash-1")
        }
        // The check must return a Failure value with the attestation code, not throw, even though
        // validateDevice would throw.
        assertEquals(RootDetectionResult.Failure(RootDetectionFailedCode.PLAY_INTEGRITY_ATTESTATION_FAILED), result)
    }
}
