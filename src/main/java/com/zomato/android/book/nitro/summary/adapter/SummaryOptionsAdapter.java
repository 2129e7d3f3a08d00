/*
 * Shows each SummaryOption as a ZListItem row with its title and turns a tap on a row into a
 * booking action. The tap reads the option's actionType: 0 closes the options dialog and asks the
 * user to confirm a modification, handing the answer to a ModifyDialogListener. 1 closes it, logs
 * an event and opens PopupActivity for a cancellation reason, whose result returns to the
 * activity's onActivityResult under request code 44. Both branches read the restaurant, booking
 * details and order id from the activity's view model repository, and stop quietly when those are
 * missing.
 */
package com.zomato.android.book.nitro.summary.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.application.zomato.partner.dining.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.activities.PopupActivity;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.ReasonPopUp;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.BookingActionHandler;
import com.zomato.android.book.nitro.summary.view.ModifyDialogListener;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.atomiclib.init.AtomicLibInit;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.List;

public final class SummaryOptionsAdapter extends ArrayAdapter<SummaryOption> {
    /**
     * Declares no methods; rows cast whatever handler is set to BookingActionHandler, so only that
     * type can be used here.
     */
    public interface OptionClickHandler {
    }

    /**
     * The same list object is handed to ArrayAdapter, so this field and the adapter's items are
     * one list.
     */
    public final List<SummaryOption> options;
    /**
     * Stays null until set from outside; while it is null, taps on rows do nothing.
     */
    public OptionClickHandler actionHandler;

    public SummaryOptionsAdapter(final Context context, final int textViewResourceId,
                                 final List<SummaryOption> options) {
        super(context, textViewResourceId, options);
        this.options = options;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ZListItem view;
        // A recycled row is reused when the list offers one; convertView is cast without a check,
        // so every row this adapter hands out must be a ZListItem.
        if (convertView == null) {
            view = new ZListItem(parent.getContext());
        } else {
            view = (ZListItem) convertView;
        }

        // Padding is reapplied on every bind, so a recycled row always gets the side padding and
        // no vertical padding.
        view.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0,
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0);

        view.setTitleText(options.get(position).title);
        view.setShowRightArrow(false);
        // A new listener is set on each bind, so a recycled row acts for its current position
        // rather than the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHandler != null) {
                    int option = options.get(position).actionType;
                    // The cast throws ClassCastException if actionHandler is any other
                    // OptionClickHandler.
                    BookingActionHandler handler = (BookingActionHandler) actionHandler;
                    Dialog dialog = handler.dialog;
                    NitroBookingSummaryActivity activity = handler.activity;
                    // 0 modifies the booking, 1 cancels it
                    if (option == 0) {
                        // The options dialog closes before the confirmation opens, even when
                        // missing data means no confirmation follows.
                        dialog.dismiss();
                        BookingSummaryRepository repository = activity.viewModel.repository;
                        RestaurantCompact restaurant = null;
                        BookingDetails details = null;
                        if (repository != null) {
                            restaurant = repository.restaurant;
                            details = repository.bookingDetails;
                        }
                        // Both the restaurant and the booking details are required, since
                        // ModifyDialogListener opens the availability screen from them; without
                        // either, the tap only closes the dialog.
                        if (restaurant != null && details != null) {
                            ZCustomDialog.Builder builder = new ZCustomDialog.Builder(activity);
                            builder.title = AtomicLibInit.getString(R.string.modify_booking);
                            builder.setMessage(R.string.modify_confirmation);
                            builder.setPositiveButtonText(R.string.yes);
                            builder.setNegativeButtonText(R.string.no);
                            builder.dialogClickListener = new ModifyDialogListener(handler, restaurant, details);
                            builder.show();

                            // Logged as soon as the confirmation is shown, before the user
                            // answers, so it counts taps rather than confirmed changes.
                            JumboTables.JumboEventBuilder eventBuilder = new JumboTables.JumboEventBuilder();
                            eventBuilder.tableName = "tableRes";
                            eventBuilder.eventName = "bookATableModifyClicked";
                            eventBuilder.firstValue = details.getOrderId();
                            eventBuilder.secondValue = String.valueOf(restaurant.getId());
                            eventBuilder.thirdValue = details.getBookingProviderName();
                            eventBuilder.fourthValue = "booking_detail_page";
                            eventBuilder.fifthValue = "modifyBooking";
                            Jumbo.sendEvent(eventBuilder.build());
                        }
                    } else if (option == 1) {
                        dialog.dismiss();
                        BookingSummaryRepository repository = activity.viewModel.repository;
                        // Read up front because the flag goes into both the logged event and the
                        // popup's extras; a missing repository or restaurant counts as false.
                        boolean isMedioSupport = repository != null && repository.restaurant != null
                                && repository.restaurant.isMedioSupport();

                        repository = activity.viewModel.repository;
                        String orderId = "";
                        if (repository != null && repository.orderId != null)
                            orderId = repository.orderId;

                        ReasonPopUp cancelReasons = null;
                        if (repository != null && repository.bookingDetails != null)
                            cancelReasons = repository.bookingDetails.getCancellationReasons();

                        // Nothing is logged or opened unless there is an order id and the booking
                        // carries cancellation reasons; an empty order id is treated like a
                        // missing one.
                        if (!TextUtils.isEmpty(orderId) && cancelReasons != null) {
                            repository = activity.viewModel.repository;
                            RestaurantCompact restaurant = null;
                            if (repository != null)
                                restaurant = repository.restaurant;

                            JumboTables.JumboEventBuilder eventBuilder = new JumboTables.JumboEventBuilder();
                            eventBuilder.tableName = "tableRes";
                            eventBuilder.eventName = "modifyBooking";
                            eventBuilder.firstValue = orderId;
                            eventBuilder.secondValue = restaurant != null ? String.valueOf(restaurant.getId()) : "";
                            // The event's third value names the provider: MEDIO when the
                            // restaurant supports it, otherwise MEZZO.
                            eventBuilder.thirdValue = isMedioSupport ? "MEDIO" : "MEZZO";
                            Jumbo.sendEvent(eventBuilder.build());

                            // When the reasons say no popup is needed, the event is still logged
                            // but no cancellation screen opens.
                            if (cancelReasons.shouldShowPopup()) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_id", orderId);
                                    // The activity's onActivityResult later reads order_id,
                                    // is_medio_support, reason_id and reason_text from the
                                    // returned intent to build the cancel request.
                                    bundle.putInt("flow", 0);
                                    bundle.putBoolean("is_medio_support", isMedioSupport);
                                    bundle.putSerializable("cancel_reasons", cancelReasons);
                                    Intent intent = new Intent(activity, PopupActivity.class);
                                    intent.putExtras(bundle);
                                    // Request code 44 is the one
                                    // NitroBookingSummaryActivity.onActivityResult handles as a
                                    // cancellation.
                                    activity.startActivityForResult(intent, 44);
                                } catch (IllegalStateException e) {
                                    CrashlyticsHelper.recordException(e);
                                }
                            }
                        }
                    }
                }
            }
        });
        return view;
    }
}
