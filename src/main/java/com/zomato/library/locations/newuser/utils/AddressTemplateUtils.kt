/*
 * Sets up a custom toolbar on an activity's action bar, turns the selected field template of an
 * address template into recycler items with their LiveData states, and opens links.
 * buildCuratedData walks the template's fields in order, emitting one AddressField per text field
 * and one AddressTagField for the location tag. It collects the shake, focus, invalid and
 * tag-selection LiveData into an AddressTemplateCuratedData. A previous result can be passed back
 * in so its tag field and tag maps are reused rather than rebuilt.
 */
package com.zomato.library.locations.newuser.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.zcommons.baseinterface.BackClickListener
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.nullToEmpty
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.utils.getToolbarBackgroundColor
import com.zomato.ui.atomiclib.utils.getToolbarForegroundColor
import com.zomato.ui.atomiclib.utils.getToolbarSubtitleColor
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/**
 * sets up a [ZToolBar] as the custom view of the action bar
 */
fun BaseCommonsActivity.setupToolbar(
    heading: String?,
    onBackClickListerner:View.OnClickListener?
) {
    // Without an action bar the function returns and nothing is installed.
    val toolbarHolderView = supportActionBar ?: return
    val toolbar = ZToolBar(
        this,
        ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION
    )

    heading?.let {
        toolbar.setTitleString(
            it
        )
    }
    toolbar.setTitleLeftIndent(true)
    toolbar.setLeftIconVisible(true)
    toolbar.setLeftIconType(0)
    // A null listener falls back to a BackClickListener bound to this activity.
    toolbar.setOnLeftIconClickListener(onBackClickListerner?:BackClickListener(this))
    toolbar.setCustomToolbarColor(toolbar.context.getToolbarBackgroundColor())
    toolbar.setToolbarTextColor(
        toolbar.context.getToolbarForegroundColor()
    )
    toolbar.setToolbarIconsColor(
        toolbar.context.getToolbarForegroundColor()
    )
    toolbar.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
    toolbar.setSubtitleStringColor(toolbar.context.getToolbarSubtitleColor())

    toolbarHolderView.setCustomView(toolbar)

    // The custom view only shows once display-show-custom is enabled; zero elevation removes the
    // action bar shadow.
    toolbarHolderView.setDisplayShowCustomEnabled(true)
    toolbarHolderView.setElevation(0f)

    // set the absolute content insets of the toolbar holding the custom view
    val parent = toolbar.parent
    (parent as? Toolbar)?.let {
        // The toolbar's parent is a Toolbar only after setCustomView attached it. Both the left
        // and right absolute insets get the same size4 dimension.
        val actionSize = ResourceUtils.getDimensionPixelSize(R.dimen.size4)
        val titleSize = ResourceUtils.getDimensionPixelSize(R.dimen.size4)

        it.setContentInsetsAbsolute(actionSize, titleSize)
    }
}

/**
 * builds the rv items and their states for the selected field template of [curAddressTemplate],
 * reusing the tag field of [prev] if present
 */
fun buildCuratedData(curAddressTemplate: AddressTemplate,prev:AddressTemplateCuratedData?): AddressTemplateCuratedData? {
    val selectedTemplateId = curAddressTemplate.selectedTemplateId

    val items = mutableListOf<UniversalRvData>()

    val templates = curAddressTemplate.fieldTemplates
    // Returns null when there are no templates or none has the selected id.
    templates?:return null
    val fieldTemplate = templates.firstOrNull { it.id == selectedTemplateId }
    fieldTemplate ?: return null

    // Holds the last field that has a text field, not an id. For fields [A text, B tag, C text], C
    // gets IME_ACTION_DONE and A gets IME_ACTION_NEXT.
    val lastNonTagItemId =
        fieldTemplate.fields?.lastOrNull { it.textfield != null }

    // Holds the location tag of the first field that has one. A freshly built tag field is always
    // made from this tag, whichever tagged field triggers it.
    val firstTagFieldId =
        fieldTemplate.fields?.firstOrNull { it.locationTag != null }?.locationTag
    val firstTagSelectedOption =
        firstTagFieldId?.options?.firstOrNull { it.isSelected==true }
    firstTagSelectedOption?.otherTextField

    // Keyed by field id, with a null id mapped through nullToEmpty. A repeated id overwrites the
    // earlier LiveData.
    val shakeLDMap = HashMap<String, MutableLiveData<Boolean>>()

    val textFieldFocusRequest = mutableListOf<MutableLiveData<Boolean>>()

    // The new tag field gets this as its tagsInvalid, and so does the result.
    val tagSelectedAnimValue:MutableLiveData<Boolean> = MutableLiveData(false)
    val tagAddressFieldMap = HashMap<AddressTag,AddressTagField>()
    val _selectedTagLDMap = HashMap<AddressTagField,MutableLiveData<AddressTag>>()


    // A field with both a text field and a location tag yields two items, the text item first.
    fieldTemplate.fields?.forEach {
        it.textfield?.let { textfield ->
            // edittext
            val shakeLD = MutableLiveData(false)
            shakeLDMap[it.id.nullToEmpty()] = shakeLD

            // An inputType of "number" gives numeric input. Any other value, null included, gives
            // text with sentence capitalisation.
            val elem = AddressField(
                text = textfield.value?.text.nullToEmpty(),
                identifier = it.id.nullToEmpty(),
                errorText = textfield.errorText?.text.nullToEmpty(),
                hint = textfield.placeholder?.text.nullToEmpty(),
                isOptional = textfield.isOptional ?: false,
                textHint = textfield.helpText?.text.nullToEmpty(),
                shakeLD = shakeLD,
                enabledLD = MutableLiveData(textfield.isInactive != true),
                inputType = if (textfield.inputType == "number") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                imeAction = if (it == lastNonTagItemId) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT,
                isFocused = MutableLiveData(false)
            )
            // The focus list follows the order of the text items in items.
            textFieldFocusRequest.add(elem.isFocused)

            items.add(elem)
        }


        // When prev holds a tag field, that same object is added again and prev's two tag maps are
        // copied. Otherwise a new one is built from firstTagFieldId, using the current field's id.
        it.locationTag?.let { _ ->

            // prev-state exists
            (prev?.addressFields?.firstOrNull { it is AddressTagField} as? AddressTagField?)?.let{field->
                items.add(field)

                // using previous set-elements
                tagAddressFieldMap.putAll(prev!!.tagAddressFieldMap)
                _selectedTagLDMap.putAll(prev.selectedTagLDMap)
            }?: firstTagFieldId?.let { locationTag ->
                // no previous tag field, built from the first location tag
                val tags = mutableListOf<AddressTag>()
                // Stays unset until an option marked selected is found.
                val selectedOptionLD:MutableLiveData<AddressTag> = MutableLiveData() //selected-tag's [AddressTag]

                val showFieldAnimation: MutableLiveData<Boolean> = MutableLiveData(true) // initial value of animation, addrField
                val tagInputFieldFocus: MutableLiveData<Boolean> = MutableLiveData(true) // initial value of focus, tag-input field
                val tagField = AddressTagField(
                    tags,
                    selectedOptionLD,
                    showFieldAnimation,
                    tagsInvalid=tagSelectedAnimValue,
                    tagText = "",
                    tagInputFieldFocusRequest = tagInputFieldFocus,
                    title = locationTag.title?.text.nullToEmpty(),
                    isOptional = locationTag.isOptional ?: false,
                    identifier = it.id.nullToEmpty(),
                    errorMessage = locationTag.errorText?.text
                )

                tagField.let { it1->

                    locationTag.options?.forEach {
                        // The first, second and fourth arguments all take the option's tag text.
                        // The third is true only when the option has an other-text field.
                        val _tag = AddressTag(
                            it.tagText?.text.nullToEmpty(),
                            it.tagText?.text.nullToEmpty(),
                            it.otherTextField?.let {true}?:false,
                            it.tagText?.text.nullToEmpty()
                        )

                        // Each option with an other-text field overwrites tagText, so the last
                        // such option wins. A missing value gives "".
                        if(it.otherTextField!=null){
                            tagField.tagText = it.otherTextField?.value?.text ?: ""
                        }

                        // setValue must run on the main thread. If several options are selected,
                        // the last one ends up as the selection.
                        if(it.isSelected==true){
                            // initial selection
                            selectedOptionLD.setValue(_tag)

                        }
                        tags.add(_tag)

                        // Every option's tag maps to the same tag field.
                        tagAddressFieldMap[_tag] = it1

                    }

                }

                // Lets callers find the selection LiveData from the tag field.
                _selectedTagLDMap[tagField] = selectedOptionLD


                items.add(tagField)
            }
        }


    }

    return AddressTemplateCuratedData(
        addressFields = items,
        shakeLDMap = shakeLDMap,
        selectedFieldTemplate = fieldTemplate,
        textFieldFocusList = textFieldFocusRequest,
        tagsInvalid = tagSelectedAnimValue,
        tagAddressFieldMap = tagAddressFieldMap,
        selectedTagLDMap = _selectedTagLDMap
    )
}

object AddressTemplateUtils {

    /**
     * Opens [url] (a link the page's action carries) from [activity], with [extras] on the intent
     * when given; a blank url opens nothing.
     */
    @JvmStatic
    fun openUrl(activity: BaseCommonsActivity, url: String?, extras: Bundle?) {
        // A null or blank url returns before any intent is built.
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        extras?.let { intent.putExtras(it) }
        // startActivity throws ActivityNotFoundException when no app handles the URI, and nothing
        // here catches it.
        activity.startActivity(intent)
    }
}
