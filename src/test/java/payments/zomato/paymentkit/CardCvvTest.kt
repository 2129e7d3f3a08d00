/*
 * Tests the card CVV view model with a card parsed from JSON and a repository built with null.
 * cvvText drives proceedEnabled against the card's cvv_length. proceed() either publishes a
 * consent pop-up or starts a recache, depending on the card's cvv details.
 */
package payments.zomato.paymentkit

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel
import payments.zomato.paymentkit.cards.recachecard.CardRecacheRepository
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel

@RunWith(RobolectricTestRunner::class)
class CardCvvTest {

    /**
     * Returns the view model with its repository, so a test can watch the repository's result
     * LiveData; details fills card_cvv_details.
     */
    private fun viewModel(details: String): Pair<CardCVVViewModel, CardRecacheRepository> {
        val card = Gson().fromJson(
            """{"card_id": 7, "card_token": "tok", "cvv_length": 3, "card_cvv_details": $details}""", ZCard::class.java
        )
        val repo = CardRecacheRepository(null)
        return CardCVVViewModel(SavedStateHandle(), CardRecacheModel("100", card), repo,
            ApplicationProvider.getApplicationContext<Application>()) to repo
    }

    @Test
    fun payIsEnabledOnceTheCvvHasTheCardsLength() {
        val (vm, _) = viewModel("{}")
        // An empty observer keeps proceedEnabled active so it updates as cvvText changes.
        vm.proceedEnabled.observeForever {}
        vm.cvvText.value = "12"
        assertFalse(vm.proceedEnabled.value!!)
        vm.cvvText.value = "123"
        // cvv_length is 3: two digits keep proceed off, three turn it on.
        assertTrue(vm.proceedEnabled.value!!)
    }

    @Test
    fun aConsentPopUpIsAskedBeforeTheCvvIsSent() {
        val (asking, askingRepo) = viewModel("""{"show_popup": true, "popup": {"title": "Save card?"}}""")
        asking.proceed()
        assertEquals("Save card?", asking.popUp.value?.title)
        // While the pop-up is asked, nothing has been sent to the repository.
        assertNull(askingRepo.cardRecacheResultData.value)

        val (plain, plainRepo) = viewModel("{}")
        plain.cvvText.value = "123"
        plain.proceed()
        assertNull(plain.popUp.value)
        // Without show_popup, proceed goes straight to the repository, which reports LOADING.
        assertEquals(Resource.Status.LOADING, plainRepo.cardRecacheResultData.value?.status)
    }
}
