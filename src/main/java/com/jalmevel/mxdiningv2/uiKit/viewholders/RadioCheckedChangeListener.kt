/*
 * Relays a RadioGroup's checked-id changes to a DmxRadioSnippetView, treating the checked id as an
 * index into its radioButtonList.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.widget.RadioGroup
import com.zomato.commons.helpers.NullSafeUtils

class RadioCheckedChangeListener(private val radioView : DmxRadioSnippetView ) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        radioView.apply {
            // An id with no matching entry, such as -1 after clearCheck, is still reported to the
            // interaction.
            selectedRadioButtonData = NullSafeUtils.getOrNull(checkedId, data?.radioButtonList)
            interaction?.onDmxRadioSnippetType1Selected(data?.id, selectedRadioButtonData)
            data?.selectedItem = selectedRadioButtonData?.titleData?.text
        }

    }
}
