package com.zomato.restaurantkit.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.SectionHeaderVM
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.utils.ViewModelBindings

/**
 * Shows the header of the view model's section: its title (hidden when it has none) and its
 * disclosure button (hidden when it has nothing to show), whose tap sends the button's click action
 * to the page's interaction. Any change of the view model rebinds both.
 */
class ResSectionHeaderBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ResSectionHeaderBinding(bindingComponent, root, root.findViewById(R.id.headerTitle), root.findViewById(R.id.actionItem)) {

    private var dirty = true

    init {
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setViewModel(viewModel: SectionHeaderVM?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        invalidateAll()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val viewModel = viewModel
        val header = viewModel?.item?.restaurantSectionHeaderData
        ViewModelBindings.setTextData(headerTitle, ZTextData.create(24, header?.title))
        actionItem.setButtonData(header?.disclosure)
        actionItem.setOnClickListener { viewModel?.interaction?.onActionItemClick(header?.disclosure?.clickAction) }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) return false
        synchronized(this) { dirty = true }
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
