/*
 * View model for one selectable reason in a seated flow, holding its list position, its list-item
 * data and a click listener built in the constructor. A tap looks up the reason at reasonIndex in
 * the repository's reason pop-up and records its id in the repository's selected ids. It then
 * builds a confirmation item from that reason's response texts, hands it to the flow view model
 * and switches the flow's pop-up state. The host is the only link to the flow: it must be a
 * ReasonClickListener that carries a view model with a repository.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.nitro.seatedflow.ReasonClickListener;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowRepository;
import com.zomato.android.book.nitro.seatedflow.SubmitClickListener;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ReasonSelectionVM extends ViewModel {

    public ReasonSelectionHost host;
    /**
     * Position of this reason in the repository's reason list; it must be set before a tap and lie
     * within the list's bounds, since reasons.get(index) throws IndexOutOfBoundsException
     * otherwise.
     */
    public int reasonIndex;
    public ZListItemData item;
    public View.OnClickListener clickListener;

    public ReasonSelectionVM(ReasonSelectionHost host) {
        this.host = host;
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The host is read at click time, so a host set or cleared after construction
                // takes effect; a null host makes the tap do nothing.
                ReasonSelectionHost currentHost = ReasonSelectionVM.this.host;
                if (currentHost != null) {
                    // Captured once, so every lookup below uses the same position.
                    int index = reasonIndex;
                    // The host is cast to ReasonClickListener, so any other host type throws
                    // ClassCastException on tap.
                    SeatedFlowViewModel flowViewModel = ((ReasonClickListener) currentHost).viewModel;
                    // flowViewModel and its repository are used without null checks, so both must
                    // be set before a tap.
                    SeatedFlowRepository repository = flowViewModel.repository;
                    // Remember the id of the picked reason once
                    UserSeated userSeated = repository.userSeated;
                    if (userSeated != null && userSeated.getReasonPopUp() != null) {
                        List<Reason> reasons = repository.userSeated.getReasonPopUp().getReasons();
                        if (!ListUtils.isEmpty(reasons) && reasons.get(index) != null) {
                            Integer reasonId = reasons.get(index).getReasonId();
                            ArrayList<Integer> selectedReasonIds = repository.selectedReasonIds;
                            // A null selectedReasonIds skips recording, and the contains check
                            // stops repeated taps from adding the same id twice: for example, ids
                            // [3] with reason id 3 tapped again stays [3].
                            if (selectedReasonIds != null && !selectedReasonIds.contains(reasonId)) {
                                selectedReasonIds.add(reasonId);
                            }
                        }
                    }
                    // userSeated is re-read from the repository for each of the four texts, and
                    // each lookup null-checks the whole chain on its own.
                    UserSeated seatedForCopy = repository.userSeated;
                    String buttonText = "";
                    List<Reason> copyReasons;
                    String copy;
                    // Each text comes from this reason's response and falls back to an empty
                    // string when any link in the chain is null, the list is empty, or the text
                    // itself is empty.
                    if (seatedForCopy != null && seatedForCopy.getReasonPopUp() != null
                            && !ListUtils.isEmpty(copyReasons = repository.userSeated.getReasonPopUp().getReasons())
                            && copyReasons.get(index) != null
                            && copyReasons.get(index).getResponse() != null
                            && !TextUtils.isEmpty(copyReasons.get(index).getResponse().getCopy())) {
                        copy = copyReasons.get(index).getResponse().getCopy();
                    } else {
                        copy = "";
                    }
                    UserSeated seatedForSubDescription = repository.userSeated;
                    List<Reason> subDescriptionReasons;
                    String subDescription;
                    if (seatedForSubDescription != null && seatedForSubDescription.getReasonPopUp() != null
                            && !ListUtils.isEmpty(subDescriptionReasons = repository.userSeated.getReasonPopUp().getReasons())
                            && subDescriptionReasons.get(index) != null
                            && subDescriptionReasons.get(index).getResponse() != null
                            && !TextUtils.isEmpty(subDescriptionReasons.get(index).getResponse().getSubDescription())) {
                        subDescription = subDescriptionReasons.get(index).getResponse().getSubDescription();
                    } else {
                        subDescription = "";
                    }
                    UserSeated seatedForButtonDescription = repository.userSeated;
                    List<Reason> buttonDescriptionReasons;
                    String buttonDescription;
                    if (seatedForButtonDescription != null && seatedForButtonDescription.getReasonPopUp() != null
                            && !ListUtils.isEmpty(buttonDescriptionReasons = repository.userSeated.getReasonPopUp().getReasons())
                            && buttonDescriptionReasons.get(index) != null
                            && buttonDescriptionReasons.get(index).getResponse() != null
                            && !TextUtils.isEmpty(buttonDescriptionReasons.get(index).getResponse().getButtonDescription())) {
                        buttonDescription = buttonDescriptionReasons.get(index).getResponse().getButtonDescription();
                    } else {
                        buttonDescription = "";
                    }
                    // buttonText keeps its initial empty string unless a non-empty button text is
                    // found.
                    UserSeated seatedForButtonText = repository.userSeated;
                    if (seatedForButtonText != null && seatedForButtonText.getReasonPopUp() != null) {
                        List<Reason> buttonTextReasons = repository.userSeated.getReasonPopUp().getReasons();
                        if (!ListUtils.isEmpty(buttonTextReasons) && buttonTextReasons.get(index) != null
                                && buttonTextReasons.get(index).getResponse() != null
                                && !TextUtils.isEmpty(buttonTextReasons.get(index).getResponse().getButtonText())) {
                            buttonText = buttonTextReasons.get(index).getResponse().getButtonText();
                        }
                    }
                    // Each field assignment is followed by its own notifyPropertyChanged, so any
                    // binding already attached to this new item sees each value.
                    ConfirmationItemVM confirmationItemVM = new ConfirmationItemVM();
                    confirmationItemVM.firstText = copy;
                    confirmationItemVM.notifyPropertyChanged(436);
                    confirmationItemVM.secondText = subDescription;
                    confirmationItemVM.notifyPropertyChanged(96);
                    confirmationItemVM.thirdText = buttonDescription;
                    confirmationItemVM.notifyPropertyChanged(230);
                    // The submit listener is built from the same flow view model, so the
                    // confirmation button acts on the flow that receives this item.
                    SubmitClickListener submitClickListener = new SubmitClickListener(flowViewModel);
                    confirmationItemVM.buttonTitle = buttonText;
                    confirmationItemVM.notifyPropertyChanged(50);
                    confirmationItemVM.clickListener = submitClickListener;
                    confirmationItemVM.notifyPropertyChanged(49);
                    // The button is always enabled, even when buttonText fell back to empty.
                    confirmationItemVM.buttonEnabled = true;
                    confirmationItemVM.notifyPropertyChanged(48);
                    // The confirmation item is stored and notified before popupState changes, so
                    // it is already in place when the state change is notified.
                    flowViewModel.confirmationItem = confirmationItemVM;
                    flowViewModel.notifyPropertyChanged(81);
                    // Overwrites popupState with 2 whatever its previous value.
                    flowViewModel.popupState = 2;
                    flowViewModel.notifyPropertyChanged(470);
                }
            }
        };
        // Runs after clickListener has been assigned, so the notified binding reads the built
        // listener.
        notifyPropertyChanged(72);
    }

    /**
     * Marker interface with no methods; the click handler still requires the host to be a
     * ReasonClickListener.
     */
    public interface ReasonSelectionHost {
    }
}
