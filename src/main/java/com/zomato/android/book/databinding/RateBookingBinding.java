/*
 * Binding a view model hooks a callback whose every notified change requests a rebind.
 * executeBindings rewrites the screen from the model each time, hiding any text view whose text is
 * null or empty. Two pieces of view state must survive a rebind and are carried across it. The
 * comment watcher is swapped rather than added again. The reason checkboxes are rebuilt, and their
 * ticks are restored by matching title text. Checkbox taps are forwarded to the model's selection
 * listener, not stored here.
 */
package com.zomato.android.book.databinding;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.nitro.ratebooking.RateBookingViewModel;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

/**
 * The rating screen's binding (activity_rate_booking): the restaurant's name (a tap opens the
 * booking), the screen's title, the "did you visit?" question with its two answers, the rating with
 * its stars and comment, the reasons to tick, the submit button, the loader (while changes are
 * pending) and the error view with its retry (while the screen is busy). Every change the view
 * model notifies rebinds the screen from its state; an empty text hides its view.
 */
public class RateBookingBinding extends ViewDataBinding {
    /**
     * Each view is looked up once, in the constructor, from the inflated root by its id.
     */
    public final TextView pageTitle;
    public final TextView title;
    public final TextView visitText;
    public final Button visitYes;
    public final Button visitNo;
    public final TextView ratingText;
    public final ZStarRatingBar ratingBar;
    public final EditText comment;
    public final TextView reasonsTitle;
    public final LinearLayout reasonsList;
    public final Button submitButton;
    public final ProgressBar progress;
    public final LinearLayout errorContainer;
    public final Button retryButton;

    /**
     * Change this only through setViewModel, so the rebind callback moves with it.
     */
    private RateBookingViewModel mViewModel;
    /**
     * This holds the watcher currently attached to the comment box so it can be removed before the
     * next one is added. Without it, each rebind would stack another watcher on the same field.
     */
    private TextWatcher commentWatcher;
    /**
     * One kept callback instance lets the same object be removed from a previous model; every
     * property id rebinds the whole screen.
     */
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            RateBookingBinding.this.requestRebind();
        }
    };

    public RateBookingBinding(Object component, View root) {
        // A local field count of 0 means the base binding observes nothing itself, which is why
        // onFieldChange returns false.
        super(component, root, 0);
        pageTitle = root.findViewById(R.id.page_title);
        title = root.findViewById(R.id.title);
        visitText = root.findViewById(R.id.visit_text);
        visitYes = root.findViewById(R.id.visit_yes);
        visitNo = root.findViewById(R.id.visit_no);
        ratingText = root.findViewById(R.id.rating_text);
        ratingBar = root.findViewById(R.id.rating_bar);
        comment = root.findViewById(R.id.comment);
        reasonsTitle = root.findViewById(R.id.reasons_title);
        reasonsList = root.findViewById(R.id.reasons_list);
        submitButton = root.findViewById(R.id.submit_button);
        progress = root.findViewById(R.id.progress);
        errorContainer = root.findViewById(R.id.error_container);
        retryButton = root.findViewById(R.id.retry_button);
        // Storing this binding under the dataBinding tag lets the runtime find it again from the
        // root view.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    /**
     * The old model is unhooked before the new one is hooked. Binding null leaves the views as
     * they are, because executeBindings returns early.
     */
    public void setViewModel(RateBookingViewModel viewModel) {
        if (mViewModel != null) mViewModel.removeOnPropertyChangedCallback(rebind);
        mViewModel = viewModel;
        if (viewModel != null) viewModel.addOnPropertyChangedCallback(rebind);
        requestRebind();
    }

    public RateBookingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Both null and "" hide the view, while a single space still shows it.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        RateBookingViewModel vm = mViewModel;
        // With no model bound, the views keep whatever they last showed, including the ticks.
        if (vm == null) return;
        show(pageTitle, vm.pageHeader != null ? vm.pageHeader.pageTitle : null);
        // A tap on the restaurant's name runs the model's summary listener, even when the name is
        // hidden.
        pageTitle.setOnClickListener(vm.summaryClickListener);
        show(title, vm.title);

        QaBinaryViewModel question = vm.visitQuestion;
        show(visitText, question != null ? question.text : null);
        show(visitYes, question != null ? question.primaryText : null);
        visitYes.setOnClickListener(question != null ? question.yesClickListener : null);
        show(visitNo, question != null ? question.secondaryText : null);
        visitNo.setOnClickListener(question != null ? question.noClickListener : null);

        RatingItemViewModel rating = vm.ratingItem;
        show(ratingText, rating != null ? rating.text : null);
        // The stars and comment box show whenever a rating item exists, whatever its text. With no
        // rating item, the stars' listener is cleared.
        ratingBar.setVisibility(rating != null ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingChangeListener(rating != null ? rating.ratingListener : null);
        comment.setVisibility(rating != null ? View.VISIBLE : View.GONE);
        comment.setHint(rating != null ? rating.hint : null);
        // The old watcher is removed before the new one is attached. A null rating item leaves the
        // box with no watcher.
        if (commentWatcher != null) comment.removeTextChangedListener(commentWatcher);
        commentWatcher = rating != null ? rating.textWatcher : null;
        if (commentWatcher != null) comment.addTextChangedListener(commentWatcher);

        ResponseItemVM reasons = vm.reasonsResponse;
        show(reasonsTitle, reasons != null ? reasons.title : null);
        // Ticks are read from the old rows before they are removed, then reapplied by title. Two
        // reasons with the same title therefore share a tick, and a reason whose title changed
        // loses its tick.
        Set<String> checkedTitles = new HashSet<>();
        for (int i = 0; i < reasonsList.getChildCount(); i++) {
            View child = reasonsList.getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                checkedTitles.add(String.valueOf(((CheckBox) child).getText()));
            }
        }
        reasonsList.removeAllViews();
        if (reasons != null && reasons.items != null) {
            // selectionSet is used when present, otherwise checkboxGroup. If both are null, a tap
            // toggles the box but notifies nothing.
            ZCheckboxGroup.CheckboxListener listener = reasons.selectionSet != null ? reasons.selectionSet : reasons.checkboxGroup;
            for (Object item : reasons.items) {
                // Every item is cast to CheckableItem, so any other type throws
                // ClassCastException.
                ZCheckLabel.CheckableItem reason = (ZCheckLabel.CheckableItem) item;
                CheckBox row = new CheckBox(reasonsList.getContext());
                row.setText(reason.getTitle());
                // The restored tick is applied before the listener is attached, so restoring it
                // does not re-notify the model.
                row.setChecked(checkedTitles.contains(String.valueOf(row.getText())));
                row.setOnCheckedChangeListener((button, checked) -> {
                    if (listener == null) return;
                    if (checked) listener.onItemChecked(reason);
                    else listener.onItemUnchecked(reason);
                });
                reasonsList.addView(row);
            }
        }

        // The loader follows hasPendingChanges and the error view follows isBusy; these are
        // separate flags, so both can show at once.
        submitButton.setEnabled(vm.submitEnabled);
        submitButton.setOnClickListener(vm.submitClickListener);
        progress.setVisibility(vm.hasPendingChanges ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(vm.isBusy ? View.VISIBLE : View.GONE);
        retryButton.setOnClickListener(vm.retryClickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        // A bound view model's screen is rebound on each rebind asked for (the runtime skips a
        // binding with none pending).
        return mViewModel != null;
    }

    /**
     * Every binding is already a full rebind, so this only requests one.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * No field is observed through the base class, so no change is ever reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any variableId is accepted if the object is a RateBookingViewModel; any other object returns
     * false so the runtime knows it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof RateBookingViewModel) {
            setViewModel((RateBookingViewModel) variable);
            return true;
        }
        return false;
    }
}
