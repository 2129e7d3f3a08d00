/*
 * Binds a ResponseItemVM to a response row: the title, the answer check boxes and, through the
 * base class, the comment box. One callback hooked onto the current model requests a rebind on any
 * property change, so executeBindings rereads the whole model each time. setResponseItem moves
 * that callback from the old model to the new one before asking for the rebind.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

/**
 * The response row's binding (item_response): the question's title, its answers as a check box
 * group whose picks go to the view model's selection set, and the comment box. Every change the
 * view model notifies rebinds the row.
 */
public class ResponseItemBindingImpl extends ResponseItemBinding {
    public final TextView title;
    public final ZCheckboxGroup options;
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            requestRebind();
        }
    };

    public ResponseItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root, (ZEditTextFinal) root.findViewById(R.id.comment_edit_text));
        title = root.findViewById(R.id.response_title);
        options = root.findViewById(R.id.response_options);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void setResponseItem(ResponseItemVM responseItemVM) {
        // Unhooking first keeps changes to a model this row no longer shows from rebinding it.
        if (viewModel != null) viewModel.removeOnPropertyChangedCallback(rebind);
        viewModel = responseItemVM;
        if (responseItemVM != null) responseItemVM.addOnPropertyChangedCallback(rebind);
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        ResponseItemVM vm = viewModel;
        // With no model, the views keep whatever they showed last.
        if (vm == null) return;
        title.setText(vm.title);
        title.setVisibility(vm.title == null || vm.title.isEmpty() ? View.GONE : View.VISIBLE);
        // The lists are compared by reference. A rebind for another property therefore does not
        // reset the group's boxes, and a list changed in place is not set again.
        if (options.items != vm.items) {
            options.setValues(vm.items);
        }
        options.setCheckboxListener(vm.selectionSet);
    }

    @Override
    public boolean hasPendingBindings() {
        return viewModel != null;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null variable fails instanceof and returns false, leaving the current model in place.
        if (variable instanceof ResponseItemVM) {
            setResponseItem((ResponseItemVM) variable);
            return true;
        }
        return false;
    }
}
