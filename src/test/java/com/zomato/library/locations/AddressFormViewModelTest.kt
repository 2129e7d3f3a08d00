/*
 * Drives AddressFormViewModel through a fake fetcher wrapped in AddressFormRepo, then polls its
 * uiState until a predicate holds. The shared page has one row, the "house" input, and one
 * model-config entry for it with a pattern. Its footer supplies the active and inactive submit
 * buttons. Each test builds a fresh view model and calls onInitComplete on it, then waits for the
 * page load, an edit, a save or a pill click to show up in the state. The fetcher records every
 * save request, so a test can check that nothing was sent.
 */
package com.zomato.library.locations

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zomato.library.locations.address.deserializer.LocationsSnippetResponseData
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.init.AddressFormSource
import com.zomato.library.locations.address.network.AddressFormDataFetcher
import com.zomato.library.locations.address.network.FormRequestData
import com.zomato.library.locations.address.records.addaddress.AddAddressPageResponseData
import com.zomato.library.locations.address.records.saveaddress.SaveAddressRequest
import com.zomato.library.locations.address.records.saveaddress.SaveAddressResponse
import com.zomato.library.locations.address.repo.AddressFormRepo
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.zomato.library.locations.address.viewmodel.AddressFormUiState
import com.zomato.library.locations.address.viewmodel.AddressFormUiState.PageLoadState
import com.zomato.library.locations.address.viewmodel.AddressFormViewModel
import com.zomato.library.locations.address.viewmodel.FormUpdate
import com.zomato.library.locations.data.UpdateModelActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The address form page: its rows and submit button from the page, a typed field, a save. */
@RunWith(RobolectricTestRunner::class)
class AddressFormViewModelTest {

    /**
     * The id matches the model-config key "house", so text typed into this row and any error for
     * it both map to that key.
     */
    private val house = LocationSnippetInputType1Data(id = "house")
    /**
     * Both buttons are checked by identity (assertSame and ===), so the state must hand back these
     * exact instances, not equal copies.
     */
    private val active = ButtonData(text = "Save")
    private val inactive = ButtonData(text = "Fill in")
    /**
     * The one pattern "[0-9A-Z ]+" accepts digits, capitals and spaces: "12 B" passes, while "flat
     * #4" fails on its lowercase letters and its '#'. The results list wraps house, so the loaded
     * row list is [house].
     */
    private val page = AddAddressPageResponseData(
        navigationHeader = null,
        footer = AddAddressPageResponseData.Footer(AddAddressPageResponseData.ConfirmButtonConfig(active, inactive, null, null)),
        model = null,
        modelConfig = listOf(AddAddressPageResponseData.ModelConfigItem("house", "string", false, "[0-9A-Z ]+")),
        results = listOf(LocationsSnippetResponseData().apply { snippetData = house }),
        trackingConfig = AddAddressPageResponseData.TrackingConfig(null, null),
    )

    /**
     * A null page makes fetch throw IOException, which is how the load-error test gets its
     * failure; a non-null page is returned on every call.
     */
    private class Fetcher(val page: AddAddressPageResponseData?) : AddressFormDataFetcher {
        val saved = mutableListOf<SaveAddressRequest>()
        override suspend fun fetch(requestData: FormRequestData) = page ?: throw IOException("offline")
        // Every request is kept before replying, so an empty saved list proves that no save
        // reached the network layer.
        override suspend fun performSaveAddress(request: SaveAddressRequest): SaveAddressResponse? {
            saved += request
            return SaveAddressResponse("success", null, null)
        }
    }

    /**
     * The source is simply the enum's first constant. onInitComplete runs before the view model is
     * returned, and the tests then wait for a loaded state, so loading is expected to begin from
     * that call.
     */
    private fun viewModel(fetcher: Fetcher) = AddressFormViewModel(
        ApplicationProvider.getApplicationContext(),
        AddressFormRepo(fetcher),
        AddressFormInitModel(source = AddressFormSource.values().first()),
    ).also { it.onInitComplete() }

    /**
     * Gives up after 500 rounds of a 10 ms sleep, at least about 5 seconds, then fails with the
     * last state seen. It returns the first state that passes the check, so callers can assert on
     * that exact snapshot.
     */
    private fun AddressFormViewModel.awaitState(check: (AddressFormUiState) -> Boolean): AddressFormUiState {
        repeat(500) {
            // Runs the tasks queued on Robolectric's main looper, so state posted there lands
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()
            if (check(uiState.value)) return uiState.value
            // The sleep leaves time for work running off the main thread.
            Thread.sleep(10)
        }
        throw AssertionError("state never came: ${uiState.value}")
    }

    @Test
    fun thePageGivesTheRowsAndATypedFieldThatPassesItsPatternTurnsTheButtonOn() {
        val vm = viewModel(Fetcher(page))
        // Waiting for Idle alone could match the state before the rows arrive, so the row list
        // must also be non-empty.
        val loaded = vm.awaitState { it.pageLoadState == PageLoadState.Idle && it.rvItemsList.isNotEmpty() }
        assertEquals(listOf(house), loaded.rvItemsList)
        // The field is still empty, so it fails its pattern and the inactive button is shown.
        assertSame(inactive, loaded.submitBtnData.buttonData)

        vm.onLocationSnippetInputType1TextChanged(house, "12 B")
        val typed = vm.awaitState { it.submitBtnData.buttonData === active }
        // The 0 in the payload is house's index in the row list.
        assertEquals(listOf(FormUpdate.TextUpdate(0, "12 B")), typed.lastRvPayloads)
    }

    @Test
    fun savingAFieldThatFailsItsPatternSendsNothingAndShowsTheFieldsError() {
        val fetcher = Fetcher(page)
        val vm = viewModel(fetcher)
        vm.awaitState { it.rvItemsList.isNotEmpty() }
        vm.onLocationSnippetInputType1TextChanged(house, "flat #4")
        // The wait ensures the invalid text is already in the model before the save reads it.
        vm.awaitState { it.addressFormState.model.getString("house") != null }

        vm.saveAddressV3()
        val failed = vm.awaitState { it.lastRvPayloads.any { p -> p is FormUpdate.ShowErrorText } }
        // The failing field's row index 0 and its key "house" come back as the error payload.
        assertEquals(listOf(FormUpdate.ShowErrorText(0, "house")), failed.lastRvPayloads)
        assertTrue(fetcher.saved.isEmpty())
    }

    @Test
    fun aPageThatFailsToLoadShowsTheError() {
        // No assertion is needed: awaitState throws unless the Error state arrives.
        viewModel(Fetcher(null)).awaitState { it.pageLoadState == PageLoadState.Error }
    }

    @Test
    fun aCheckedInstructionPillPutsItsCaptionUnderItsKeysAndDropsTheKeysItReplaces() {
        val vm = viewModel(Fetcher(page))
        vm.awaitState { it.rvItemsList.isNotEmpty() }
        // Builds a checked pill whose click action updates the "instructions" map under its own
        // key and removes the given key, if any.
        fun pill(update: String, remove: String?) = ImageTextCheckBox3Data(
            id = update,
            checkBoxData = CheckBoxData(isChecked = true, clickAction = ActionItemData(actionData =
                UpdateModelActionData("instructions", listOf(update), listOfNotNull(remove)))),
        )
        vm.onCheckboxInstructionPillClicked(null, pill("bell", null), "Ring the bell", null)
        vm.awaitState { it.addressFormState.model.getStringMap("instructions") != null }
        // The second pill adds "gate" and removes "bell", so the map ends as {gate to "Leave at
        // the gate"}.
        vm.onCheckboxInstructionPillClicked(null, pill("gate", "bell"), "Leave at the gate", null)
        val state = vm.awaitState { it.addressFormState.model.getStringMap("instructions")?.value?.containsKey("gate") == true }
        assertEquals(mapOf("gate" to "Leave at the gate"), state.addressFormState.model.getStringMap("instructions")?.value)
    }
}
