/*
 * Checks two parts of AddressFormPresenter for the new-user address flow. The static
 * isTemplateComplete must return true only once the template's mandatory text field has a value,
 * whatever the optional one holds. onTagChanged, on a presenter built with an init config, a
 * view-model state holding address data and a tracker, must clear the selection of the "Other"
 * tag. That happens when the state's selected template holds only a tag field.
 */
package com.zomato.library.locations

import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.android.locationkit.data.LocationTag
import com.zomato.android.locationkit.data.Tag
import com.zomato.android.locationkit.data.TextField
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.ZLatLng
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.zomato.library.locations.newuser.utils.buildCuratedData
import com.zomato.library.locations.newuser.utils.template.AddressFormPresenter
import com.zomato.library.locations.newuser.utils.tracking.NewUserLocationTrackerImpl
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewUserAddressFormTest {

    @Test
    fun theNewUserAddressFormIsCompleteOnlyOnceEveryMandatoryFieldHasText() {
        // The only mandatory field; it starts with no value.
        val completeAddress = TextField(isOptional = false)
        val template = FieldTemplate(
            fields = arrayListOf(
                Field(id = "CompleteAddress", textfield = completeAddress),
                Field(id = "DeliveryInstructions", textfield = TextField(isOptional = true))
            )
        )

        // The mandatory field is empty, so the template is incomplete.
        assertFalse(AddressFormPresenter.isTemplateComplete(template))
        completeAddress.value = TextData("12, MG Road")
        // Once the mandatory field has text the template is complete, even though the optional
        // DeliveryInstructions stays empty.
        assertTrue(AddressFormPresenter.isTemplateComplete(template))
    }

    @Test
    fun theOtherTagIsDeselectedOnAFormWithoutTextFields() {
        // "Other" starts selected and carries its own text field.
        val other = Tag(tagText = TextData("Other"), isSelected = true, otherTextField = TextField())
        val tags = Field(id = "tag", locationTag = LocationTag(isOptional = false, options = listOf(other)))
        // selectedTemplateId 1 matches the id of the only FieldTemplate, and that template holds
        // just the tag field.
        val template = AddressTemplate(selectedTemplateId = 1, fieldTemplates = arrayListOf(FieldTemplate(1, arrayListOf(tags))))
        val state = NewUserLocationViewModelState(currentLatLng = ZLatLng(28.6, 77.2))
        // The presenter reads the address from this state, so it is set before the presenter is
        // built, with curated data made from the same template.
        state.address.value = GetPageDataResponse.Success.AddressData(null, template, buildCuratedData(template, null), true)
        val config = NewUserLocationInitConfig(LocationSearchSource.ADDRESS_BOOK, 0, 28.6, 77.2, sessionId = "s1")

        // A tag named "Other" and the flag false are passed.
        AddressFormPresenter(config, state, NewUserLocationTrackerImpl()).onTagChanged(AddressTag("Other", "Other", true, "Other"), false)

        // The change is made in place on the template's own Tag object.
        assertEquals(false, other.isSelected)
    }
}
