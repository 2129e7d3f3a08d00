/*
 * Tests GenericFormBottomSheetVMImpl on its own, with a null-returning proxy as its snippet
 * interaction provider. The first test loads local form data and reads the header, the bottom
 * button and the overlay-cross flag from their LiveData. It also checks that loading flags the
 * data as tracked. The second test feeds a single text field through handleFormField and checks
 * that the bottom button becomes enabled. Neither test loads any views.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A form given its items shows its header and bottom button, with the cross unless the form hides it. */
@RunWith(RobolectricTestRunner::class)
class GenericFormBottomSheetVMTest {
    /**
     * A dynamic proxy answering null to every method stands in for the provider; no behaviour of
     * it is relied on.
     */
    private val provider = Proxy.newProxyInstance(
        IBaseCommonSnippetInteractionProvider::class.java.classLoader,
        arrayOf(IBaseCommonSnippetInteractionProvider::class.java),
    ) { _, _, _ -> null } as IBaseCommonSnippetInteractionProvider

    @Test
    fun localItemsPublishTheHeaderAndBottomButton() {
        // No cross-related field is set here, so the cross flag asserted below is the form's
        // default.
        val data = GenericFormBottomSheetData(
            header = GenericFormBottomSheetData.Header(title = TextData("Details")),
            items = arrayListOf(SnippetResponseData()),
            bottomButton = ButtonData(text = "Submit"),
        )
        val viewModel = GenericFormBottomSheetVMImpl(provider)
        viewModel.loadBottomSheetContent(data)

        assertEquals("Details", viewModel.getHeaderDataLD().value?.title?.text)
        assertEquals("Submit", viewModel.getBottomButtonLD().value?.text)
        // Compared against true rather than with assertTrue, because the LiveData value is a
        // nullable Boolean.
        assertEquals(true, viewModel.getShouldShowOverlayCrossLD().value)
        assertTrue(data.isTracked)
    }

    @Test
    fun aRequiredTextFieldWithValidTextEnablesTheButton() {
        val viewModel = GenericFormBottomSheetVMImpl(provider)
        // "Table by the window" has 19 characters, which clears minTextLength 3, and isOptional =
        // false makes the field count towards enabling the button.
        viewModel.handleFormField(TextFieldType2Data(text = TextData("Table by the window"), minTextLength = 3, isOptional = false))

        // No loadBottomSheetContent call precedes this, so handleFormField alone sets the enabled
        // flag.
        assertEquals(true, viewModel.getBottomButtonEnabledLD().value)
    }
}
