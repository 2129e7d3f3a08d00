package com.zomato.library.locations.newuser.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * assortment of data handy to populate rv items and users interactions.
 */
data class AddressTemplateCuratedData(

    val addressFields: List<UniversalRvData>,

    /**
     * used for address fields shake logic, keyed by field id.
     */
    val shakeLDMap: HashMap<String, MutableLiveData<Boolean>>,

    /**
     * the selected [FieldTemplate] of the address template.
     */
    val selectedFieldTemplate: FieldTemplate,

    /**
     * focus state of each text field.
     */
    val textFieldFocusList: List<MutableLiveData<Boolean>>,

    /**
     * shared invalid state of the tag fields.
     */
    val tagsInvalid: MutableLiveData<Boolean>,

    /**
     * get matched [AddressTagField] for selected [AddressTag]
     */
    val tagAddressFieldMap: HashMap<AddressTag,AddressTagField>,

    /**
     * selected [AddressTag] of each [AddressTagField]
     */
    val selectedTagLDMap: HashMap<AddressTagField,MutableLiveData<AddressTag>>
)
