/*
 * Binding a view model hooks a callback that requests a rebind on any notified change.
 * executeBindings then writes the model's current state into every view through show, which also
 * hides a view whose text is null or empty. The two timelines go through showTimeLine, which
 * unpacks each timeline's data into a title and subtitle. Click listeners are set regardless of
 * visibility, and the loader and error view follow separate flags.
 */
package com.zomato.android.book.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel;
import com.zomato.android.book.nitro.summary.viewmodel.MapDataViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;

/**
 * The booking summary's binding (nitro_booking_summary): the restaurant's header, the request's and
 * the booking's status (with its edit button), the booking's details, the restaurant's message,
 * address, phones and map link, the share button, the snippet container, the loader and the error
 * view with its retry. Every change the view model notifies rebinds the screen from its state; an
 * empty text hides its view.
 */
public class NitroBookingSummaryBinding extends ViewDataBinding {
    /**
     * Each view is looked up once, in the constructor, from the inflated root by its id.
     */
    public final TextView pageTitle;
    public final TextView pageSubtitle;
    public final TextView requestStatusTitle;
    public final TextView requestStatusSubtitle;
    public final TextView statusTitle;
    public final TextView statusSubtitle;
    public final Button statusButton;
    public final TextView bookingDateTime;
    public final TextView partySize;
    public final TextView dinerName;
    public final TextView dinerPhone;
    public final TextView occasionTags;
    public final TextView bookingPreferences;
    public final TextView notes;
    public final TextView messageFromRestaurant;
    public final TextView address;
    public final TextView phoneList;
    public final TextView mapLink;
    public final Button shareButton;
    public final LinearLayout containerLayout;
    public final ProgressBar progress;
    public final LinearLayout errorContainer;
    public final Button retryButton;

    /**
     * Change this only through setViewModel, so the rebind callback moves with it.
     */
    private BookingSummaryViewModel mViewModel;
    /**
     * One kept callback instance lets the same object be removed from a previous model; every
     * property id rebinds the whole screen.
     */
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            NitroBookingSummaryBinding.this.requestRebind();
        }
    };

    public NitroBookingSummaryBinding(Object component, View root) {
        // A local field count of 0 means the base binding observes nothing itself, which is why
        // onFieldChange returns false.
        super(component, root, 0);
        pageTitle = root.findViewById(R.id.page_title);
        pageSubtitle = root.findViewById(R.id.page_subtitle);
        requestStatusTitle = root.findViewById(R.id.request_status_title);
        requestStatusSubtitle = root.findViewById(R.id.request_status_subtitle);
        statusTitle = root.findViewById(R.id.status_title);
        statusSubtitle = root.findViewById(R.id.status_subtitle);
        statusButton = root.findViewById(R.id.status_button);
        bookingDateTime = root.findViewById(R.id.booking_date_time);
        partySize = root.findViewById(R.id.party_size);
        dinerName = root.findViewById(R.id.diner_name);
        dinerPhone = root.findViewById(R.id.diner_phone);
        occasionTags = root.findViewById(R.id.occasion_tags);
        bookingPreferences = root.findViewById(R.id.booking_preferences);
        notes = root.findViewById(R.id.notes);
        messageFromRestaurant = root.findViewById(R.id.message_from_restaurant);
        address = root.findViewById(R.id.address);
        phoneList = root.findViewById(R.id.phone_list);
        mapLink = root.findViewById(R.id.map_link);
        shareButton = root.findViewById(R.id.share_button);
        containerLayout = root.findViewById(R.id.container_layout);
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
    public void setViewModel(BookingSummaryViewModel viewModel) {
        if (mViewModel != null) mViewModel.removeOnPropertyChangedCallback(rebind);
        mViewModel = viewModel;
        if (viewModel != null) viewModel.addOnPropertyChangedCallback(rebind);
        requestRebind();
    }

    public BookingSummaryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either hides the view. A single space
     * counts as text and stays visible.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A missing timeline, or one without data, hides both its title and its subtitle.
     */
    private static void showTimeLine(TextView title, TextView subtitle, BaseTimeLineVM timeLine) {
        BaseTimeLineData data = timeLine != null ? timeLine.data : null;
        show(title, data != null ? data.title : null);
        show(subtitle, data != null ? data.subtitle : null);
    }

    @Override
    protected void executeBindings() {
        BookingSummaryViewModel vm = mViewModel;
        // With no model bound, the views keep whatever they last showed.
        if (vm == null) return;
        PageHeaderViewModel header = vm.pageHeader;
        show(pageTitle, header != null ? header.pageTitle : null);
        show(pageSubtitle, header != null ? header.pageSubtitle : null);
        // The header's listener is attached even when the title is hidden.
        pageTitle.setOnClickListener(header != null ? header.onClickListener : null);
        showTimeLine(requestStatusTitle, requestStatusSubtitle, vm.requestStatusTimeLine);
        showTimeLine(statusTitle, statusSubtitle, vm.statusTimeLine);
        // The status button shows only when the status data exists, showButton is true and
        // buttonText is non-empty. For example, showButton true with buttonText "" hides it.
        BaseTimeLineData status = vm.statusTimeLine != null ? vm.statusTimeLine.data : null;
        show(statusButton, status != null && status.showButton ? status.buttonText : null);
        // The listener comes from the timeline itself, not its data, so it is attached even while
        // the button is hidden.
        statusButton.setOnClickListener(vm.statusTimeLine != null ? vm.statusTimeLine.onClickListener : null);
        show(bookingDateTime, vm.bookingDateTime);
        show(partySize, vm.partySize);
        show(dinerName, vm.dinerName);
        show(dinerPhone, vm.dinerPhone);
        show(occasionTags, vm.occasionTags);
        show(bookingPreferences, vm.bookingPreferences);
        show(notes, vm.notes);
        show(messageFromRestaurant, vm.messageFromRestaurant);
        show(address, vm.address);
        show(phoneList, vm.phoneList);
        MapDataViewModel map = vm.mapViewModel;
        // The link's text is the map image URL, and the link hides when there is no URL; its
        // listener is set whether or not the link is visible.
        show(mapLink, map != null ? map.mapImageUrl : null);
        mapLink.setOnClickListener(map != null ? map.mapClickListener : null);
        show(shareButton, vm.shareButtonText);
        shareButton.setOnClickListener(vm.shareClickListener);
        // The loader and error view are independent flags, so both can be visible together.
        progress.setVisibility(vm.showProgress ? View.VISIBLE : View.GONE);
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
     * Any variableId is accepted for a RateBooking-free summary model of the right type; any other
     * object returns false so the runtime knows it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof BookingSummaryViewModel) {
            setViewModel((BookingSummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
