/*
 * Sends the rating through the repository, choosing what to send from selectedOption. Without a
 * navigator or a network it returns early, and shows the no-network message only when a navigator
 * exists.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.zdatakit.utils.Utils;

public final class RatingSubmitClickListener implements View.OnClickListener {

    public final RateBookingViewModel model;

    public RatingSubmitClickListener(RateBookingViewModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (model.navigator == null || !NetworkUtils.isNetworkAvailable((RateBookingActivity)model.navigator)) {
            if (model.navigator != null)
                Utils.showNoNetworkMessage((RateBookingActivity) model.navigator);
            return;
        }

        String reason = "";
        RateBookingRepository state = model.state;
        // Option 2 sends rating 0 with the reasons response text (empty if blank) and flag true.
        // Option 1 sends the star value and the rating response's text with flag false. Option 0
        // sends nothing.
        if (model.selectedOption == 2) {
            ResponseItemVM reasonsResponse = model.reasonsResponse;
            reason = reasonsResponse.text;
            state.submitRating(0, TextUtils.isEmpty(reason) ? "" : reason, true);
        } else if (model.selectedOption == 1) {
            RatingItemViewModel ratingItem = model.ratingItem;
            int rating = ratingItem.rating;
            ResponseItemVM responseItemVM = ratingItem.responseItem;
            // The response item can be null or have no text; reason then stays empty.
            if (responseItemVM != null && !TextUtils.isEmpty(responseItemVM.text)) {
                reason = responseItemVM.text;
            }
            state.submitRating(rating, reason, false);
        }


    }
}
