/*
 * Hosts the table availability flow. onCreate reads the booking item and entry mode from the
 * intent, picks one availability fragment by restaurant type and places it under a fixed tag. The
 * activity then serves that fragment through several host interfaces: it forwards back presses to
 * the tagged fragment, shows or adds a call fragment on data updates, hides that fragment on back,
 * and starts the call after the phone permission result. A RESULT_OK for request code 3456 clears
 * session state, broadcasts updates and ends the activity with RESULT_OK. Leaving by back ends it
 * with RESULT_CANCELED.
 */
package com.zomato.android.book.checkavailability.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.application.zomato.partner.dining.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.checkavailability.fragments.BookATableCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.DimmiCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.MedioCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.ShawmanCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.TableFinderFragment;
import com.zomato.android.book.checkavailability.fragments.TrChangeListener;
import com.zomato.android.book.checkavailability.fragments.ZBookCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.communicator.BookingResultCommunicator;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityCommunicator;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityHost;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityNavigator;
import com.zomato.android.book.checkavailability.fragments.communicator.RestaurantCallCommunicator;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.fragments.BookRestaurantCallFragment;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.android.zcommons.baseClasses.BackPressHandler;
import com.zomato.android.zcommons.baseClasses.BackPressPropagator;
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider;
import com.zomato.android.zcommons.permissions.PermissionDialogHelper;
import com.zomato.android.zcommons.permissions.PermissionDialogListener;
import com.zomato.android.zcommons.permissions.PermissionRequest;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.ui.atomiclib.atom.IconFont;

public class CheckAvailabilityActivity extends ZBaseBackActivity implements CheckAvailabilityFragment.CheckAvailabilityListener, BackPressPropagator, BookingResultCommunicator, CheckAvailabilityHost, RestaurantCallCommunicator, CheckAvailabilityNavigator, CheckAvailabilityCommunicator {
    /**
     * Static and mutable, so every instance shares it. It is passed as the screen name when the
     * back press is tracked.
     */
    public static String screenName = "Add Booking V2- First View";
    /**
     * Required: onCreate finishes the activity when it is absent, and onStop reads its id.
     */
    public BookingItemModelData bookingItem;
    public BookingDetails bookingDetails;
    public boolean isModify;
    public boolean isReserveAgain;
    /**
     * Set once in onCreate to the chosen availability fragment, which is also registered under
     * fragmentTag.
     */
    public CheckAvailabilityFragment currentFragment = null;
    public boolean isTableRezChange = false;
    public boolean isTableFinderFlow = false;
    public boolean isFromHome = false;
    /**
     * handleBackPress uses this tag to find the availability fragment again; it is the same tag
     * passed to replace in onCreate.
     */
    public final String fragmentTag = "check_availability_fragment";
    public TableFinderData tableFinderData = null;
    /**
     * Forwarded to the fragment; it stays empty unless the intent carries previous_search_id.
     */
    public String previousSearchId = "";

    /**
     * The call permission dialog's listener: it tracks whether the dialog was accepted or
     * dismissed, for the call fragment it was shown over.
     */
    public static final class PermissionListener implements PermissionDialogListener {
        public final Fragment fragment;
        public final CheckAvailabilityActivity activity;

        public PermissionListener(Fragment fragment, CheckAvailabilityActivity activity) {
            this.fragment = fragment;
            this.activity = activity;
        }

        /**
         * Both callbacks do nothing once the fragment is detached, so no tap is tracked for a call
         * screen that is gone.
         */
        public final void onPermissionDialogAccepted() {
            Fragment fragment = this.fragment;
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            this.activity.trackTap("tapped_sure", "call_permission");
        }

        public final void onPermissionDialogDismissed() {
            Fragment fragment = this.fragment;
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            this.activity.trackTap("tapped_retry", "call_permission");
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public final boolean handleBackPress() {
        FragmentManager manager = getSupportFragmentManager();
        String tag = this.fragmentTag;
        // Returns false when no fragment holds the tag. A fragment under this tag must implement
        // BackPressHandler, or the cast throws ClassCastException.
        return (BackPressHandler) manager.findFragmentByTag(tag) != null
                && ((BackPressHandler) getSupportFragmentManager().findFragmentByTag(tag)).handleBackPress();
    }

    @Override
    public final boolean isTriggeredFromHome() {
        return this.isFromHome;
    }

    @Override
    public final void setBackClickListener(TrChangeListener trChangeListener) {
        // The fragment supplies the click handler for the back icon container in the shared
        // layout.
        findViewById(R.id.icon_back_container).setOnClickListener(trChangeListener);
    }

    @Override
    public final void setBackIconText(String text) {
        ((IconFont) findViewById(R.id.icon_back)).setText(text);
    }

    @Override
    public final void setResultOk() {
        setResult(RESULT_OK);
    }

    @Override
    public final void clearHomeTrigger() {
        this.isFromHome = false;
    }

    public final void trackTap(String eventName, String label) {
        // Every tap from this screen is logged under the check_availability_page category, with
        // button_tap as the event type and an empty value.
        Jumbo.trackEvent(eventName, "check_availability_page", label, "", "button_tap");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK for request code 3456 proceeds; any other result leaves the activity as
        // it is.
        if (requestCode != 3456 || resultCode != RESULT_OK) {
            return;
        }
        // On success, the measurement session and the shared active booking are cleared and
        // mezzo_exist is stored as true before the broadcasts go out.
        MeasurementEventKeyProvider.communicator.clearSession();
        ZBaseBackActivity.activeBookingData = null;
        BasePreferencesManager.putBoolean("mezzo_exist", true);
        // Two local broadcasts follow: BookingReceiver, then UpdateAccountFragment with a null
        // bundle extra. The activity then finishes with RESULT_OK.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BookingReceiver"));
        Intent updateAccountIntent = new Intent("UpdateAccountFragment");
        updateAccountIntent.putExtra("bundle", (Bundle) null);
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateAccountIntent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // A visible call fragment absorbs the back press. It is hidden with a slide-out animation
        // rather than removed, so onDataUpdated can show it again later.
        Fragment callFragment = getSupportFragmentManager().findFragmentByTag("BookRestaurantCallFragment");
        if (callFragment != null && callFragment.isVisible()) {
            trackTap("res_call_page_dismiss", "Call_TableReservation");
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
                transaction.hide(callFragment);
                transaction.commit();
                return;
            } catch (IllegalStateException e) {
                CrashlyticsHelper.recordException(e);
                return;
            } catch (Exception e) {
                CrashlyticsHelper.recordException(e);
                return;
            }
        }
        // Leaving clears the session and active booking and returns RESULT_CANCELED.
        ZBaseBackActivity.activeBookingData = null;
        MeasurementEventKeyProvider.communicator.clearSession();
        TrackerUtils.trackBooking(this.bookingItem, "backButton", screenName);
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String mezzoProvider;
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_availability);
        setupToolbar("", false, 0, null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // finish() does not end onCreate, so parsing continues after a missing item; the null
            // check further down stops the method.
            if (extras.containsKey("res") && extras.getSerializable("res") != null) {
                BookingItemModelData bookingItemModelData = (BookingItemModelData) extras.getSerializable("res");
                this.bookingItem = bookingItemModelData;
                if (bookingItemModelData == null) {
                    finish();
                }
            } else {
                finish();
            }
            if (extras.containsKey("flowName")) {
                extras.getString("flowName");
            }
            // isFromHome is true only when triggerIntent equals Home; clearHomeTrigger resets it
            // later.
            this.isFromHome = extras.containsKey("triggerIntent") && extras.getString("triggerIntent").equals("Home");
            // source picks at most one mode. modify also reads the booking being changed, while
            // reserve_again and tr_change only set flags; any other value sets nothing.
            if (extras.containsKey("source") && extras.getString("source") != null) {
                String source = extras.getString("source");
                if ("modify".equals(source)) {
                    this.isModify = true;
                    this.bookingDetails = (BookingDetails) extras.getSerializable("booking_details");
                } else if (source.equals("reserve_again")) {
                    this.isReserveAgain = true;
                } else if (source.equals("tr_change")) {
                    this.isTableRezChange = true;
                }
            }
            if (extras.containsKey("previous_search_id")) {
                this.previousSearchId = extras.getString("previous_search_id");
            }
            if (extras.containsKey("table_finder_data") && extras.getSerializable("table_finder_data") != null) {
                this.tableFinderData = (TableFinderData) extras.getSerializable("table_finder_data");
            }
            // A missing table_finder_flow extra reads as false.
            this.isTableFinderFlow = extras.getBoolean("table_finder_flow");
        }
        // Covers both a missing extras bundle and a missing or null res extra. Without this
        // return, the fragment setup below would dereference a null booking item.
        if (this.bookingItem == null) {
            finish();
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("res", this.bookingItem);
        arguments.putBoolean("modify", this.isModify);
        arguments.putBoolean("reserve_again", this.isReserveAgain);
        arguments.putSerializable("booking_details", this.bookingDetails);
        arguments.putBoolean("table_finder_flow", this.isTableFinderFlow);
        arguments.putString("previous_search_id", this.previousSearchId);
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            arguments.putBoolean("IS_BOTTOM_SHEET_MODE", extras2.getBoolean("IS_BOTTOM_SHEET_MODE"));
        }
        // Every entry other than tr_change, including modify and reserve_again, passes source Home
        // to the fragment.
        if (!this.isTableRezChange) {
            arguments.putString("source", "Home");
        } else {
            arguments.putString("source", "tr_change");
        }
        TableFinderData tableFinderData = this.tableFinderData;
        if (tableFinderData != null) {
            arguments.putSerializable("table_finder_data", tableFinderData);
        }
        // Pick the availability screen matching the restaurant's booking provider
        if (this.bookingItem.getId() == 0) {
            // An id of 0 goes to the table finder. Otherwise isMedioSupport takes priority over
            // the provider string.
            this.currentFragment = new TableFinderFragment();
        } else if (this.bookingItem.isMedioSupport()) {
            this.currentFragment = new MedioCheckAvailabilityFragment();
        } else {
            mezzoProvider = this.bookingItem.getMezzoProvider();
            // getClass() throws NullPointerException when the provider is null, before the switch
            // is reached. Any string not listed falls back to ShawmanCheckAvailabilityFragment.
            mezzoProvider.getClass();
            switch (mezzoProvider) {
                case "ZOMATO_BOOK":
                    this.currentFragment = new ZBookCheckAvailabilityFragment();
                    break;
                case "SHAWMAN":
                    this.currentFragment = new ShawmanCheckAvailabilityFragment();
                    break;
                case "BOOKATABLE":
                    this.currentFragment = new BookATableCheckAvailabilityFragment();
                    break;
                case "DIMMI":
                    this.currentFragment = new DimmiCheckAvailabilityFragment();
                    break;
                default:
                    this.currentFragment = new ShawmanCheckAvailabilityFragment();
                    break;
            }
        }
        this.currentFragment.setArguments(arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, this.currentFragment, this.fragmentTag);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the transaction not being restored with that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 6 is handled, and only while the call fragment is attached.
        if (requestCode != 6) {
            return;
        }
        final Fragment callFragment = getSupportFragmentManager().findFragmentByTag("BookRestaurantCallFragment");
        if (callFragment != null && (callFragment instanceof BookRestaurantCallFragment) && callFragment.isAdded()) {
            final BookRestaurantCallFragment bookRestaurantCallFragment = (BookRestaurantCallFragment) callFragment;
            // An empty grantResults counts as denied. A denial with a named permission is tracked
            // and shows the permission dialog for the same request code; acceptance or dismissal
            // there is tracked through PermissionListener.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (permissions.length > 0) {
                    trackTap("deny_call_permission", "");
                    PermissionDialogHelper.showPermissionDialog(new PermissionRequest(permissions[0], this), this, requestCode, new PermissionListener(bookRestaurantCallFragment, this));
                    return;
                }
                return;
            }
            // A grant is tracked, and the call fragment then places the call.
            if (bookRestaurantCallFragment.isAdded()) {
                trackTap("allow_call_permission", "");
                bookRestaurantCallFragment.makeCall();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Bundle extras = getIntent().getExtras();
        // The close event is sent only in bottom sheet mode, keyed by the booking item's id.
        if (extras != null && extras.getBoolean("IS_BOTTOM_SHEET_MODE")) {
            JumboTables.JumboEventBuilder builder = JumboTables.newEventBuilder();
            builder.eventName = "ResFeaturesClosed";
            builder.entityId = Integer.toString(this.bookingItem.getId());
            builder.entityType = "RES_TABLE_RESERVATION";
            builder.send();
        }
    }

    @Override
    public final void showBackContainer() {
        findViewById(R.id.icon_back_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDataUpdated() {
        // Any exception from these transactions is recorded and swallowed, so a failed show or add
        // leaves the screen unchanged.
        try {
            // An existing call fragment is shown again and nothing new is added. A new one is
            // created only when the booking item has at least one phone number.
            Fragment callFragment = getSupportFragmentManager().findFragmentByTag("BookRestaurantCallFragment");
            if (callFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(callFragment);
                transaction.commit();
                return;
            }
            BookingItemModelData bookingItemModelData = this.bookingItem;
            if (bookingItemModelData != null && bookingItemModelData.getPhoneList() != null && this.bookingItem.getPhoneList().size() >= 1) {
                Fragment bookRestaurantCallFragment = new BookRestaurantCallFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("restaurant", this.bookingItem);
                bookRestaurantCallFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
                // Added with animation over the availability fragment in the same container, under
                // the tag that onBackPressed and onRequestPermissionsResult look up.
                transaction.add(R.id.container, bookRestaurantCallFragment, "BookRestaurantCallFragment");
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            CrashlyticsHelper.recordException(e);
        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
        }
    }
}
