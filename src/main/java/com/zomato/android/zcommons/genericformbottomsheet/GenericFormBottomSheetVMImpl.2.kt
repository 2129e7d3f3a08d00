package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

// Snippet interactions not handled here are forwarded to snippetInteractionProvider.
class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
) : BaseCommonsKitViewModel(), GenericFormBottomSheetVM,
    IBaseCommonSnippetInteractionProvider by snippetInteractionProvider {

    private var currentBottomSheetData: GenericFormBottomSheetData? = null

    private val bottomButtonEnabledLD = MutableLiveData<Boolean>()

    private val bottomSheetTabLD = MutableLiveData<SearchTabData>()

    private var textFieldFirstInteraction = false

    override fun handleFormField(formField: FormFieldData) {
        when (formField) {
            is CheckBoxModel -> {
                // Any checkbox interaction enables the button, whether it is checked or unchecked.
                bottomButtonEnabledLD.value = true
                // A null isChecked becomes false.
                formField.isChecked = formField.isChecked == true
            }
            is TextFieldType2Data -> {
                // A null text is replaced with empty text, so its length reads 0.
                formField.text = formField.text ?: TextData("")
                val length = formField.text?.text?.length ?: 0
                val minLength = formField.minTextLength ?: 0
                val maxLength = formField.maxTextLength ?: Int.MAX_VALUE
                if (textFieldFirstInteraction && length == 0)
                    bottomButtonEnabledLD.value = false
                else
                    bottomButtonEnabledLD.value = formField.isOptional != false && minLength <= length && length <= maxLength

                textFieldFirstInteraction = false
            }
        }
    }

    fun handleRadio7ButtonState(bottomSheetItems: List<UniversalRvData>) {
        // Other pages leave the button state untouched.
        if (currentBottomSheetData?.pageId == "everyday_schedule") {
            val selectedRadioButton = bottomSheetItems.filterIsInstance<ZRadioButton7Data>().find { it.isSelected == true }
            selectedRadioButton?.let { radioButton ->
                val selectedSnippet = radioButton.snippets?.filterIsInstance<ZV3ImageTextSnippetDataType25>()
                    ?.find { it.isSelected == true }
                selectedSnippet?.let {
                    val activeTab =
                        bottomSheetTabLD.value?.tabSnippet?.snippetData as? TabSnippetType5Data
                    val selectedTabId = activeTab?.items?.find { it.isSelected == true }?.id
                    setSelectedTabInfo(TabSelectedInfo(tabId = selectedTabId, radioButton7id = radioButton.id))
                }
                // The button is enabled only when the selected radio has a selected type-25
                // snippet. Tab info is recorded only in that case, and its tab id may be null.
                bottomButtonEnabledLD.value = selectedSnippet != null
            } ?: run {
                bottomButtonEnabledLD.value = false
            }
        }
    }

    override fun loadBottomSheetContent(bottomSheetData: GenericFormBottomSheetData) {
        // Stored before branching so handleRadio7ButtonState can read the page id, even if neither
        // branch runs.
        currentBottomSheetData = bottomSheetData
        // Local items are bound only when there is no url. Items with an empty url run neither
        // branch, and no url with no items does nothing.
        if (!bottomSheetData.items.isNullOrEmpty() &&
            bottomSheetData.apiData?.url == null) {
            bindBottomSheetData(bottomSheetData)
        } else if (!bottomSheetData.apiData?.url.isNullOrEmpty()) {
            fetchApiData(bottomSheetData.apiData)
        }
    }

    override fun onAudioAttributesChanged(attributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands) {}

}
