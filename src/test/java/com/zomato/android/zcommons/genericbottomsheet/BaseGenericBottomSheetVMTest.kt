/*
 * Drives BaseGenericBottomSheetVMImpl directly, with no UI, and reads what it publishes through
 * LiveData after loadBottomSheetContent. The interaction provider is a dynamic proxy that answers
 * null to every call. The test checks that a sheet with one bottom button reports only the first
 * button as present. It also checks that loading marks the data object itself as tracked.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sheet given its items shows them with its bottom button and text, and counts its impression once. */
@RunWith(RobolectricTestRunner::class)
class BaseGenericBottomSheetVMTest {
    /**
     * Every call on this proxy returns null; a method with a primitive return type would fail the
     * unboxing instead of returning a value.
     */
    private val provider = Proxy.newProxyInstance(
        IBaseCommonSnippetInteractionProvider::class.java.classLoader,
        arrayOf(IBaseCommonSnippetInteractionProvider::class.java),
    ) { _, _, _ -> null } as IBaseCommonSnippetInteractionProvider

    @Test
    fun localItemsPublishTheBottomButtonAndText() {
        val data = GenericBottomSheetData(
            items = listOf(SnippetResponseData()),
            bottomButton = ButtonData(text = "Done"),
            bottomText = TextData("Pick one"),
        )
        // The first constructor argument is passed as null.
        val viewModel = BaseGenericBottomSheetVMImpl(null, provider)
        viewModel.loadBottomSheetContent(data)

        assertTrue(viewModel.getBottomButtonExists())
        // Only bottomButton is set on the data, so the second-button flag stays false.
        assertFalse(viewModel.getBottomButton2Exists())
        assertEquals("Done", viewModel.getBottomButtonLD().value?.text)
        assertEquals("Pick one", viewModel.getBottomTextLD().value?.text?.toString())
        // Impression tracking writes to the data object, so it is read back from the same instance
        // that was loaded.
        assertTrue(data.isTracked)
    }
}
