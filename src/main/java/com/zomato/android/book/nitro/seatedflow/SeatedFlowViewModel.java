/*
 * Holds the bindable state of the seated feedback screen and builds it from a
 * SeatedFlowRepository. The constructor reads the intent extras into the repository; it then fills
 * the view state at once when a serialized booking was passed, or starts loadUserSeated, whose
 * success calls populateViewState later. populateViewState turns the booking into a page header, a
 * yes/no prompt wired to ConfirmClickListener and CancelClickListener, and a list of reason rows,
 * and it closes the popup. Each field change is announced with notifyPropertyChanged so that the
 * binding set up by SeatedFlowActivity picks it up.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.FeedbackButton;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionVM;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;

public final class SeatedFlowViewModel extends ViewModel {
    public final SeatedFlowRepository repository;
    /**
     * The listeners and the repository cast this to SeatedFlowActivity.Navigator; a null navigator
     * makes summary clicks do nothing and stops submitFeedback from toasting or finishing.
     */
    public SeatedFlowNavigator navigator;
    public String actionLabel;
    public View.OnClickListener retryClickListener;
    public PageHeaderViewModel pageHeader;
    public QaBinaryViewModel feedbackPrompt;
    public ConfirmationItemVM confirmationItem;
    public ReasonItemViewModel reasonList;
    /**
     * SeatedFlowRepository.loadUserSeated switches showError and isLoading around each request.
     */
    public boolean showError;
    public boolean isLoading;
    /**
     * Set to 0 by populateViewState and to 1 once ConfirmClickListener opens the inline reason
     * popup.
     */
    public int popupState;
    public View.OnClickListener summaryClickListener;

    public SeatedFlowViewModel(Bundle bundle, SeatedFlowActivity.Navigator seatedFlowNavigator) {
        super();
        // Created first, because everything below reads and writes the repository's fields.
        repository = new SeatedFlowRepository(bundle, new SeatedFlowHostImpl(this));
        navigator = seatedFlowNavigator;
        retryClickListener = new RetryClickListener(this);
        final int retryLabelId = 224;
        notifyPropertyChanged(retryLabelId);
        final Bundle arguments = repository.arguments;
        // With null extras nothing is shown or loaded, and the view state keeps its defaults.
        if(arguments != null) {

            // A serialized booking under "user_seated" supplies the restaurant and the order id
            // directly.
            final UserSeated userSeated = (UserSeated) (arguments.getSerializable("user_seated"));
            repository.userSeated = userSeated;
            if (userSeated != null) {
                repository.restaurant = repository.userSeated.getRestaurant();
                repository.orderId = repository.userSeated.getOrderId();

            }
            // Without a booking, the order id and the medio flag come from the extras;
            // Bundle.getInt and getBoolean return 0 and false when a key is missing.
            if (repository.userSeated == null) {
                repository.orderId = arguments.getInt("order_id");
                repository.isMedio = arguments.getBoolean("is_medio");

            }

            final SeatedFlowRepository.SeatedFlowHost host = repository.host;
            if (host != null) {
                SeatedFlowViewModel viewModel = ((SeatedFlowHostImpl) host).viewModel;

                // Show the passed booking directly, otherwise fetch it
                if ((viewModel.repository.userSeated != null)) {

                    SeatedFlowViewModel.populateViewState(viewModel);

                } else {

                    // The load is asynchronous: populateViewState runs only when it succeeds.
                    viewModel.repository.loadUserSeated();

                }
            }
        }
    }

    /**
     * Rebuilds every child view model from repository.userSeated and restaurant; any missing piece
     * of data becomes an empty string rather than an error.
     */
    public static void populateViewState(SeatedFlowViewModel viewModel) {
        final PageHeaderItem pageHeaderItem = new PageHeaderItem();
        String pageTittle = "";
        final SeatedFlowRepository repository = viewModel.repository;
        final RestaurantCompact restaurant = repository.restaurant;
        if(restaurant != null && !TextUtils.isEmpty(restaurant.getName())) {
            pageTittle = repository.restaurant.getName();
        }
        pageHeaderItem.setPageTitle(pageTittle);
        final PageHeaderViewModel pageHeader = new PageHeaderViewModel();
        pageHeader.bindItem(pageHeaderItem);
        pageHeader.notifyChange();
        viewModel.pageHeader = pageHeader;
        final int pageHeaderId = 246;
        viewModel.notifyPropertyChanged(pageHeaderId);
        final String bookDetails;
        // toUpperCase uses the device's default locale.
        bookDetails = ResourceUtils.getString(R.string.book_view_booking_details).toUpperCase();
        viewModel.actionLabel = bookDetails;
        final int bookDetailsId = 2;
        viewModel.notifyPropertyChanged(bookDetailsId);
        // A new SummaryClickListener is created on each rebuild; it opens the booking summary.
        viewModel.summaryClickListener = new SummaryClickListener(viewModel);
        final int summaryClickListenerid = 1;
        viewModel.notifyPropertyChanged(summaryClickListenerid);
        String feedbackPromptHeader = "";
        if(repository.userSeated != null && repository.userSeated.getSeatedPrompt() != null && !TextUtils.isEmpty(repository.userSeated.getSeatedPrompt().getFeedbackDescription())) {
            feedbackPromptHeader = repository.userSeated.getSeatedPrompt().getFeedbackDescription();
        }
        final QaBinaryViewModel qaBinaryViewModel = new QaBinaryViewModel(feedbackPromptHeader, new ConfirmClickListener(viewModel), new CancelClickListener(viewModel));
        String yesCaption = "";
        // Captions come from the prompt's feedback buttons by position: with [Yes, No] the primary
        // text is Yes and the secondary text is No, and with only [Yes] the secondary text stays
        // empty because of the size check.
        if(repository.userSeated != null && repository.userSeated.getSeatedPrompt() != null && !ListUtils.isNullOrEmpty(repository.userSeated.getSeatedPrompt().getFeedbackButtons())) {
            final List<FeedbackButton> buttons = repository.userSeated.getSeatedPrompt().getFeedbackButtons();
            if(buttons.get(0) != null && !TextUtils.isEmpty(buttons.get(0).getButtonText())) {
                yesCaption = buttons.get(0).getButtonText();
            }
        }
        qaBinaryViewModel.primaryText = yesCaption;
        final int primaryTextId = 225;
        qaBinaryViewModel.notifyPropertyChanged(primaryTextId);
        String noCaption = "";
        if(repository.userSeated != null && repository.userSeated.getSeatedPrompt() != null &&!ListUtils.isNullOrEmpty(repository.userSeated.getSeatedPrompt().getFeedbackButtons())) {
            final List<FeedbackButton> buttons = repository.userSeated.getSeatedPrompt().getFeedbackButtons();
            if(buttons.size() > 1 && buttons.get(1) != null && !TextUtils.isEmpty(buttons.get(1).getButtonText())) {
                noCaption = buttons.get(1).getButtonText();
            }
        }
        qaBinaryViewModel.secondaryText = noCaption;
        final int secondaryTextId = 266;
        qaBinaryViewModel.notifyPropertyChanged(secondaryTextId);
        viewModel.feedbackPrompt = qaBinaryViewModel;
        final int feedbackPromptid = 273;
        viewModel.notifyPropertyChanged(feedbackPromptid);
        String reasonTittle = "";
        if(repository.userSeated != null && repository.userSeated.getReasonPopUp() != null && !TextUtils.isEmpty(repository.userSeated.getReasonPopUp().getHeading())) {
            reasonTittle = repository.userSeated.getReasonPopUp().getHeading();
        }
        // A null or empty reason list leaves the reasonList field as it was.
        List<Reason> reasonList = null;
        if(repository.userSeated != null && repository.userSeated.getReasonPopUp() != null) {
            reasonList = repository.userSeated.getReasonPopUp().getReasons();
        }
        if(!ListUtils.isNullOrEmpty(reasonList)) {
            final ArrayList<ReasonSelectionVM> reasonVMlistItems = new ArrayList<>(reasonList.size());
            int i = 0;
            // Rows are built only for non-null reasons, but reasonIndex keeps the position in the
            // server list, so [null, A, B] gives rows A and B with indices 1 and 2.
            for(int size = reasonList.size(); i < size; ++i) {
                final Reason reason = reasonList.get(i);
                if(reason != null) {
                    final ReasonSelectionVM reasonVM = new ReasonSelectionVM(new ReasonClickListener(viewModel));
                    final ZListItemData tabCellData = new ZListItemData();
                    tabCellData.setTitleText(reason.getDescription());
                    tabCellData.setShowBottomSeparator(true);
                    tabCellData.setShowRightArrow(true);
                    final int padding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding);
                    tabCellData.setBottomPadding(padding);
                    tabCellData.setTopPadding(padding);
                    // Only the row from position 0 gets a top separator, so when that entry is
                    // null no row has one.
                    if (i == 0) {

                        tabCellData.setShowTopSeparator(true);
                    }
                    reasonVM.item = tabCellData;
                    final int itemid = 480;
                    reasonVM.notifyPropertyChanged(itemid);
                    reasonVM.reasonIndex = i;
                    reasonVMlistItems.add(reasonVM);
                }
            }
            // The heading is empty when the popup has none.
            viewModel.reasonList = new ReasonItemViewModel(reasonTittle, reasonVMlistItems);
            final int reasonlistid = 291;
            viewModel.notifyPropertyChanged(reasonlistid);
        }
        // Closes any popup that ConfirmClickListener opened.
        viewModel.popupState = 0;
        final int popupid = 470;
        viewModel.notifyPropertyChanged(popupid);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Marker type with no methods; SeatedFlowActivity.Navigator implements it, and callers cast to
     * that class.
     */
    public interface SeatedFlowNavigator {


    }
}
