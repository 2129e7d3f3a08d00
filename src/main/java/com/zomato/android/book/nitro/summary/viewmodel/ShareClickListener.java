/*
 * Shares the booking as plain text from the summary screen. On a tap, it reads the booking's share
 * details, takes their general share text, or an empty string when there is no share data or the
 * text is empty, and starts a send intent from the activity. Nothing happens after the listener
 * has been cleared.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.models.ShareDetailsData;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final BookingSummaryViewModel viewModel;

    public ShareClickListener(BookingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        if (viewModel.listener != null) {
            String shareText = "";
            // shareText stays empty when the booking has no share data, so the intent then carries
            // an empty text extra.
            ShareDetailsData shareDetailsData = viewModel.repository.bookingDetails.getShareDetailsData();
            if (shareDetailsData != null) {
                shareText = shareDetailsData.getShareDetailsInfo();
                if (TextUtils.isEmpty(shareText)) {
                    shareText = "";
                }
            }
            // The social-media variant of the text is read with the same empty-string fallback.
            String shareTextSocial = "";
            ShareDetailsData shareDetailsData1 = viewModel.repository.bookingDetails.getShareDetailsData();
            if (shareDetailsData1 != null) {
                shareTextSocial = shareDetailsData1.getShareDetailsInfoForSocial();
                if (TextUtils.isEmpty(shareTextSocial)) {
                    shareTextSocial = "";
                }
            }
            NitroBookingSummaryActivity.BookingSummaryActivityListener activityListener = (NitroBookingSummaryActivity.BookingSummaryActivityListener) viewModel.listener;
            // The intent is started directly with no chooser wrapper, so the system decides how
            // the send target is picked.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            activityListener.activity.startActivity(intent);
        }
    }
}
