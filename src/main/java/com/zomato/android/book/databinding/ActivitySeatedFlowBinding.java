/*
 * Binding a view model registers one property callback on it, and any notified change only
 * requests a rebind. executeBindings then reads the model's whole current state and writes it into
 * each view, clearing texts and listeners whose source object is null. popupState chooses which of
 * the two popup containers is visible. Loading and error visibility are set independently of each
 * other.
 */
package com.zomato.android.book.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionVM;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;

/**
 * The seated screen's binding (activity_seated_flow): the restaurant's name, the "were you seated?"
 * prompt with its two answers, the booking details link, the reasons popup (popup state 1), the
 * picked reason's confirmation (popup state 2), the loader and the error view with its retry. Every
 * change the view model notifies rebinds the whole screen from its current state.
 */
public class ActivitySeatedFlowBinding extends ViewDataBinding {
    /**
     * Each view is looked up once, in the constructor, from the inflated root by its id.
     */
    public final TextView pageTitle;
    public final TextView feedbackText;
    public final Button yesButton;
    public final Button noButton;
    public final TextView actionLabel;
    public final LinearLayout reasonsContainer;
    public final TextView reasonsTitle;
    public final LinearLayout reasonsList;
    public final LinearLayout confirmationContainer;
    public final TextView confirmationFirstText;
    public final TextView confirmationSecondText;
    public final TextView confirmationThirdText;
    public final Button confirmButton;
    public final ProgressBar progress;
    public final LinearLayout errorContainer;
    public final Button retryButton;

    /**
     * Change this only through setViewModel, so the rebind callback moves with it.
     */
    private SeatedFlowViewModel mViewModel;
    /**
     * A single callback instance is kept so the same object can be removed from an old view model.
     * Every property id, whatever it is, triggers a full rebind.
     */
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ActivitySeatedFlowBinding.this.requestRebind();
        }
    };

    public ActivitySeatedFlowBinding(Object component, View root) {
        // A local field count of 0 means the base binding observes nothing itself; changes arrive
        // through the rebind callback instead, which is why onFieldChange returns false.
        super(component, root, 0);
        pageTitle = root.findViewById(R.id.page_title);
        feedbackText = root.findViewById(R.id.feedback_text);
        yesButton = root.findViewById(R.id.yes_button);
        noButton = root.findViewById(R.id.no_button);
        actionLabel = root.findViewById(R.id.action_label);
        reasonsContainer = root.findViewById(R.id.reasons_container);
        reasonsTitle = root.findViewById(R.id.reasons_title);
        reasonsList = root.findViewById(R.id.reasons_list);
        confirmationContainer = root.findViewById(R.id.confirmation_container);
        confirmationFirstText = root.findViewById(R.id.confirmation_first_text);
        confirmationSecondText = root.findViewById(R.id.confirmation_second_text);
        confirmationThirdText = root.findViewById(R.id.confirmation_third_text);
        confirmButton = root.findViewById(R.id.confirm_button);
        progress = root.findViewById(R.id.progress);
        errorContainer = root.findViewById(R.id.error_container);
        retryButton = root.findViewById(R.id.retry_button);
        // Storing this binding under the dataBinding tag lets the data binding runtime find it
        // again from the root view.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    /**
     * The previous model is unhooked before the new one is hooked, so the old model's changes stop
     * rebinding this screen. Passing null unbinds, and the rebind that follows does nothing.
     */
    public void setViewModel(SeatedFlowViewModel viewModel) {
        if (mViewModel != null) mViewModel.removeOnPropertyChangedCallback(rebind);
        mViewModel = viewModel;
        if (viewModel != null) viewModel.addOnPropertyChangedCallback(rebind);
        requestRebind();
    }

    public SeatedFlowViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        SeatedFlowViewModel vm = mViewModel;
        // With no model bound, the views keep whatever they last showed.
        if (vm == null) return;
        PageHeaderViewModel header = vm.pageHeader;
        // A missing header or prompt clears the texts and click listeners that depend on it.
        pageTitle.setText(header != null ? header.pageTitle : null);
        QaBinaryViewModel prompt = vm.feedbackPrompt;
        feedbackText.setText(prompt != null ? prompt.text : null);
        yesButton.setText(prompt != null ? prompt.primaryText : null);
        yesButton.setOnClickListener(prompt != null ? prompt.yesClickListener : null);
        noButton.setText(prompt != null ? prompt.secondaryText : null);
        noButton.setOnClickListener(prompt != null ? prompt.noClickListener : null);
        actionLabel.setText(vm.actionLabel);
        actionLabel.setOnClickListener(vm.summaryClickListener);

        ReasonItemViewModel reasons = vm.reasonList;
        reasonsTitle.setText(reasons != null ? reasons.title : null);
        // Rows are rebuilt from scratch on each rebind so they never pile up; three reasons bound
        // twice still leave three rows.
        reasonsList.removeAllViews();
        if (reasons != null) {
            for (ReasonSelectionVM reason : reasons.items) {
                TextView row = new TextView(reasonsList.getContext());
                // A reason without an item gets an empty row that still carries its click
                // listener.
                row.setText(reason.item != null ? reason.item.getTitleText() : null);
                row.setOnClickListener(reason.clickListener);
                reasonsList.addView(row);
            }
        }
        // popupState 1 shows the reasons and 2 shows the confirmation; any other value hides both,
        // and they never show together.
        reasonsContainer.setVisibility(vm.popupState == 1 ? View.VISIBLE : View.GONE);

        ConfirmationItemVM confirmation = vm.confirmationItem;
        confirmationFirstText.setText(confirmation != null ? confirmation.firstText : null);
        confirmationSecondText.setText(confirmation != null ? confirmation.secondText : null);
        confirmationThirdText.setText(confirmation != null ? confirmation.thirdText : null);
        confirmButton.setText(confirmation != null ? confirmation.buttonTitle : null);
        // The button is disabled when there is no confirmation or when buttonEnabled is false.
        confirmButton.setEnabled(confirmation != null && confirmation.buttonEnabled);
        confirmButton.setOnClickListener(confirmation != null ? confirmation.clickListener : null);
        confirmationContainer.setVisibility(vm.popupState == 2 ? View.VISIBLE : View.GONE);

        // The loader and the error view are driven by separate flags, so both can be visible at
        // once.
        progress.setVisibility(vm.isLoading ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(vm.showError ? View.VISIBLE : View.GONE);
        retryButton.setOnClickListener(vm.retryClickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        // A bound view model's screen is rebound on each rebind asked for (the runtime skips a
        // binding with none pending).
        return mViewModel != null;
    }

    /**
     * Every binding is a full rebind, so invalidating everything only needs to request one.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * No field is observed through the base class, so no field change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any variableId is accepted if the object is the right type; other types return false so the
     * runtime knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof SeatedFlowViewModel) {
            setViewModel((SeatedFlowViewModel) variable);
            return true;
        }
        return false;
    }
}
