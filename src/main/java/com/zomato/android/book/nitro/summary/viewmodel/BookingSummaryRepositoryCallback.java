/*
 * Builds the booking summary screen's state from the repository's restaurant and booking details.
 * It reads everything through viewModel.repository, so it must not run before the view model has
 * assigned that field. Each value is written to a public view model field and then announced with
 * notifyPropertyChanged so that bound views refresh. Click listeners for the header, the status
 * row, the map and the share button are created here, and each holds the same view model.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.text.TextUtils;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.ShareDetailsData;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.utils.HelperUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;
import com.zomato.ui.lib.organisms.snippets.models.LayoutData;
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns repository load events into view model state. onLoading shows progress, onDataLoaded
 * fills every field and then hides progress, and onError swaps progress for the error view.
 */
public final class BookingSummaryRepositoryCallback implements Repository.Listener {
    /**
     * The view model whose fields are filled; the repository is always reached through it rather
     * than held here.
     */
    public final BookingSummaryViewModel viewModel;

    public BookingSummaryRepositoryCallback(BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onLoading() {
        // The error flag is cleared before progress is shown, so a retry after a failure does not
        // leave the error view and the progress view both on.
        viewModel.showError = false;
        viewModel.notifyPropertyChanged(366);
        viewModel.setProgressVisible(true);
    }

    @Override
    public final void onDataLoaded() {
        // create page header
        BookingSummaryRepository repository = viewModel.repository;
        // The header title is the restaurant name, and the subtitle falls back to an empty string
        // when the locality text is missing or empty.
        PageHeaderItem pageHeaderItem = new PageHeaderItem(repository.restaurant.getName());
        pageHeaderItem.setPageSubtitle(repository.restaurant != null && !TextUtils.isEmpty(repository.restaurant.getLocalityVerbose()) ? repository.restaurant.getLocalityVerbose() : "");
        PageHeaderViewModel pageHeaderViewModel = new PageHeaderViewModel();
        pageHeaderViewModel.bindItem(pageHeaderItem);
        pageHeaderViewModel.notifyChange();
        // The click listener is attached after the item is bound, so a tap on the header opens the
        // booked restaurant's page.
        pageHeaderViewModel.onClickListener = new ViewRestaurantClickListener(viewModel);
        pageHeaderViewModel.notifyPropertyChanged(196);
        viewModel.pageHeader = pageHeaderViewModel;
        viewModel.notifyPropertyChanged(247);

        // create data for booking details
        viewModel.bookingDateTime = HelperUtils.getFormattedBookingTime(repository.bookingDetails);
        viewModel.notifyPropertyChanged(23);

        // From here through notes, each text field falls back to an empty string when booking
        // details are absent or the value is empty, so these lines never hand a null string to the
        // view.
        viewModel.partySize = repository.bookingDetails != null ? String.valueOf(repository.bookingDetails.getPartySize()) : "";
        viewModel.notifyPropertyChanged(140);

        viewModel.dinerName = repository.bookingDetails != null ? repository.bookingDetails.getDinerFirstName() + " " + repository.bookingDetails.getDinerLastName() : "";
        viewModel.notifyPropertyChanged(136);

        viewModel.dinerPhone = repository.bookingDetails != null && !TextUtils.isEmpty(repository.bookingDetails.getDinerPhone()) ? repository.bookingDetails.getDinerPhone() : "";
        viewModel.notifyPropertyChanged(138);

        viewModel.bookingPreferences = repository.bookingDetails != null && !TextUtils.isEmpty(repository.bookingDetails.getBookingPreferences()) ? repository.bookingDetails.getBookingPreferences() : "";
        viewModel.notifyPropertyChanged(333);

        viewModel.notes = repository.bookingDetails != null && !TextUtils.isEmpty(repository.bookingDetails.getNotes()) ? repository.bookingDetails.getNotes() : "";
        viewModel.notifyPropertyChanged(232);

        // create data for address
        viewModel.address = repository.restaurant.getAddress();
        viewModel.notifyPropertyChanged(293);

        // create data for phone
        viewModel.phoneList = repository.restaurant.getCuratedPhoneList();
        viewModel.notifyPropertyChanged(297);
        viewModel.notifyPropertyChanged(296);

        //set time line data
        String mainText = repository.bookingDetails.getBookingRequestStatus() != null && !TextUtils.isEmpty(repository.bookingDetails.getBookingRequestStatus().getRequestStatusText()) ? repository.bookingDetails.getBookingRequestStatus().getRequestStatusText() : "";
        String subText = repository.bookingDetails.getBookingRequestStatus() != null && !TextUtils.isEmpty(repository.bookingDetails.getBookingRequestStatus().getRequestStatusDesc()) ? repository.bookingDetails.getBookingRequestStatus().getRequestStatusDesc() : "";
        // The icon type defaults to 1 and is remapped from the request status: a status icon type
        // of 2 gives 4, a type of 1 gives 2, and any other type, or a missing status, keeps 1.
        int imgResId = 1;
        if (repository.bookingDetails.getBookingRequestStatus() != null) {
            int statusIconType = repository.bookingDetails.getBookingRequestStatus().getRequestStatusIconType();
            if (statusIconType == 2)
            {
                imgResId = 4;
            } else if (statusIconType == 1)
            {
                imgResId = 2;
            }
        }

        // Timeline row for the request status, built from its text and description; both are empty
        // strings when the booking has no request status.
        BaseTimeLineData requestBaseTimeLineData = new BaseTimeLineData(mainText, subText, null,
                imgResId, true, false, 1, null, false, null);
        BaseTimeLineVM requestStatusVM = new BaseTimeLineVM();
        requestStatusVM.data = requestBaseTimeLineData;
        requestStatusVM.notifyPropertyChanged(88);
        viewModel.requestStatusTimeLine = requestStatusVM;
        viewModel.notifyPropertyChanged(180);


        // Remaps the repository's modified flag to a timeline icon type: 3 becomes 2, 2 or 4
        // become 4, and every other value becomes 1. For example, a flag of 4 gives 4 and a flag
        // of 0 gives 1.
        int statusIcon = repository.parseModifiedFlag();
        if (statusIcon == 3)
            statusIcon = 2;
        else if (statusIcon == 2 || statusIcon == 4)
            statusIcon = 4;
        else statusIcon = 1;
        // The row counts as actionable when either the modifiable flag or the cancellable flag
        // equals 1. The action text is set only in that case, and null otherwise.
        boolean cancellable = (repository.bookingDetails.getModifiable() == 1);
        cancellable |= (repository.bookingDetails.getCancellable()) == 1;
        String eventText = cancellable ? ResourceUtils.getString(R.string.book_edit_booking) : null;

        BaseTimeLineData bookingStatusTimeLineData = new BaseTimeLineData(repository.bookingDetails.getStatus(),
                repository.bookingDetails.getStatusDescription(), null,
                statusIcon, false, true, 1, eventText, cancellable, null);
        BaseTimeLineVM statusTimeLineVM = new BaseTimeLineVM();
        statusTimeLineVM.data = bookingStatusTimeLineData;
        statusTimeLineVM.notifyPropertyChanged(88);
        // Tapping the status row opens the modify or cancel choice dialog, which offers only the
        // actions whose flags are 1.
        statusTimeLineVM.onClickListener = new ModifyCancelClickListener(viewModel);
        statusTimeLineVM.notifyPropertyChanged(1);
        viewModel.statusTimeLine = statusTimeLineVM;
        viewModel.notifyPropertyChanged(434);

        // create data for MapDataViewModel
        viewModel.mapImageUrl = repository.restaurant.getLocation() != null && !TextUtils.isEmpty(repository.restaurant.getLocation().getMapImageUrlWithoutSize()) ? repository.restaurant.getLocation().getMapImageUrlWithoutSize() : "";
        viewModel.notifyPropertyChanged(200);

        repository.bookingDetails.getModifiable();
        viewModel.notifyPropertyChanged(26);
        repository.bookingDetails.getCancellable();
        viewModel.notifyPropertyChanged(22);

        // The map model gets the address and the map image URL chosen above, plus a flag that is
        // true only when the curated phone list text is non-empty.
        viewModel.mapViewModel = new MapDataViewModel(viewModel.address, viewModel.mapImageUrl, new MapClickListener(viewModel), !TextUtils.isEmpty(viewModel.phoneList));
        viewModel.notifyPropertyChanged(294);

        // Message from restaurant
        String message = "";
        // When there is a restaurant message, it is trimmed and signed with the trimmed restaurant
        // name on a new line. For example, " See you soon " from "Cafe Blue" becomes "See you
        // soon", then a line break, then "- the Cafe Blue team". An empty message stays empty.
        if (repository.bookingDetails != null) {
            message = repository.bookingDetails.getMessageFromRestaurant();
            String name = repository.restaurant.getName();
            message = !TextUtils.isEmpty(message) ? String.format("%s%n- the %s team", message.trim(), name.trim()) : "";
        }
        viewModel.messageFromRestaurant = message;
        viewModel.notifyPropertyChanged(211);

        // Share details
        String sharedButtonText = "";
        ShareDetailsData shareDetailsData;
        shareDetailsData = repository.bookingDetails.getShareDetailsData();
        // The share button text is empty when the booking has no share data or its button text is
        // empty.
        if (shareDetailsData == null || TextUtils.isEmpty(shareDetailsData.getButtonText()))
            sharedButtonText = "";
        else sharedButtonText = shareDetailsData.getButtonText();
        viewModel.shareButtonText = sharedButtonText;
        viewModel.notifyPropertyChanged(347);
        viewModel.shareClickListener = new ShareClickListener(viewModel);

        viewModel.notifyPropertyChanged(345);

        // An empty snippet list is treated like null, so the loop runs only when at least one
        // snippet exists.
        List<SnippetResponseData> snippetResponseData = repository.bookingDetails.getBookingSnippetsList();
        if (snippetResponseData == null || snippetResponseData.isEmpty())
            snippetResponseData = null;
        if (snippetResponseData != null && snippetResponseData.size() != 0) {
            for (SnippetResponseData snippet : snippetResponseData) {
                Object snippetItem = snippet.getSnippetData();
                LayoutData layoutData = snippet.getLayoutData();
                // parsing stops at the first snippet that is not an image text snippet of type 13
                if (layoutData == null || !(snippetItem instanceof SnippetItemListResponse)
                        || layoutData.getSnippetType() == null || !layoutData.getSnippetType().equals("image_text_snippet_type_13"))
                    break;
                // For each leading snippet that matches, the first element of its item list is
                // cast and posted to the live data. postValue keeps only the latest value until
                // the main thread runs, so with several matching snippets, observers may see only
                // the last one.
                SnippetItemListResponse snippetItemListResponse = (SnippetItemListResponse) snippetItem;
                List<?> itemList = snippetItemListResponse.getItemList();
                if (itemList != null && itemList.size() > 0) {
                    ImageTextSnippetDataType13 imageTextSnippetDataType13 = (ImageTextSnippetDataType13) itemList.get(0);
                    viewModel.imageTextSnippetLiveData.postValue(imageTextSnippetDataType13);
                }
            }
        }

        //Details data
        viewModel.bookingProviderImage = TextUtils.isEmpty(repository.bookingDetails.getBookingProviderImage()) ? "" : repository.bookingDetails.getBookingProviderImage();
        viewModel.notifyPropertyChanged(272);
        // Each occasion flag counts only when it equals exactly 1.
        boolean isBirthday = repository.bookingDetails.getIsBirthday() == 1 ? true : false;
        boolean isAnniversary = repository.bookingDetails.getIsAnniversary() == 1 ? true : false;
        boolean isFirstVisit = repository.bookingDetails.getIsFirsttime() == 1 ? true : false;
        ArrayList<String> occasionTag = new ArrayList<>(3);
        if (isBirthday)
            occasionTag.add(ResourceUtils.getString(R.string.birthday));
        if (isAnniversary)
            occasionTag.add(ResourceUtils.getString(R.string.anniversary));
        if (isFirstVisit)
            occasionTag.add(ResourceUtils.getString(R.string.first_visit));
        // The tags are joined with ", " and no trailing separator: every tag but the last is
        // appended with a separator, then the last is appended alone. With the birthday and
        // first-visit flags set, the list has two entries, giving "<birthday>, <first visit>".
        int size = occasionTag.size();
        if (size == 0)
            viewModel.occasionTags = "";
        else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < size - 1; i++) {
                stringBuilder.append(occasionTag.get(i));
                stringBuilder.append(", ");
            }
            stringBuilder.append(occasionTag.get(size - 1));
            viewModel.occasionTags = stringBuilder.toString();
        }

        viewModel.notifyPropertyChanged(388);
        // Progress is hidden only after every field above has been set and announced.
        viewModel.setProgressVisible(false);
    }

    /** The booking changed after it was loaded (a poll's status, a cancel's answer): the summary is built again. */
    @Override
    public final void onDataUpdated() {
        onDataLoaded();
    }

    @Override
    public final void onError(String error) {
        // Progress is turned off before the error flag is raised, so the two views are never both
        // shown after a failure.
        viewModel.setProgressVisible(false);
        viewModel.showError = true;
        viewModel.notifyPropertyChanged(366);
    }
}
