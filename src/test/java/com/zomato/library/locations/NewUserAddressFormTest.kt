package com.zomato.library.locations

import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.android.locationkit.data.TextField
import com.zomato.library.locations.newuser.utils.template.AddressFormPresenter
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NewUserAddressFormTest {

    @Test
    fun theNewUserAddressFormIsCompleteOnlyOnceEveryMandatoryFieldHasText() {
        val completeAddress = TextField(isOptional = false)
        val template = FieldTemplate(
            fields = arrayListOf(
                Field(id = "CompleteAddress", textfield = completeAddress),
                Field(id = "DeliveryInstructions", textfield = TextField(isOptional = true))
            )
        )

        assertFalse(AddressFormPresenter.isTemplateComplete(template))
        completeAddress.value = TextData("12, MG Road")
        assertTrue(AddressFormPresenter.isTemplateComplete(template))
    }
}
