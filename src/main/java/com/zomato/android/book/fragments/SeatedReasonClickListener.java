/*
 * Handles taps on the seated-status buttons of SeatedBookFragment, choosing a path from the
 * button's Integer tag. The tag-1 path clears isSeated, submits and leaves the screen; the tag-0
 * path sets isSeated, hides the rating widgets and reveals the reasons form. If the booking
 * carries a reason pop-up that asks to be shown, the listener copies its settings into the
 * fragment's fields, renders the reasons and wires the submit button to SeatedSubmitClickListener;
 * otherwise it submits at once. Views other than ZOvalButton and tags other than 0 and 1 are
 * ignored.
 */
package com.zomato.android.book.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.ReasonPopUp;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZOvalButton;
import com.zomato.ui.android.utils.CommonLib;

import java.util.List;

public final class SeatedReasonClickListener implements View.OnClickListener {
    public final SeatedBookFragment fragment;

    public SeatedReasonClickListener(SeatedBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof ZOvalButton) {
            SeatedBookFragment seatedBookFragment;
            // The tag must be an Integer; a missing tag cannot be unboxed to int.
            int i = (Integer) v.getTag();
            // Tag 0 opens the reason form, tag 1 submits and closes the screen
            if (i != 0) {
                if (i == 1) {
                    fragment.isSeated = false;
                    fragment.submitSeatedStatus();
                    // The back press is sent only after submitting, and only when a host activity
                    // is attached.
                    ComponentActivity activity = fragment.hostActivity;
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            } else {
                fragment.isSeated = true;
                // The rating widgets are hidden so only the reasons form remains.
                fragment.seatedOptionsContainer.setVisibility(View.GONE);
                fragment.rootView.findViewById(R.id.order_rating_bar).setVisibility(View.GONE);
                fragment.rootView.findViewById(R.id.tv_feedback_header).setVisibility(View.GONE);
                fragment.rootView.findViewById(R.id.rating_expression).setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) fragment.reasonsContainer.getLayoutParams()).setMargins(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0);
                fragment.reasonsContainer.setVisibility(View.VISIBLE);
                fragment.otherReasonInput.setMinHeight(ResourceUtils.getDimensionPixelOffset(R.dimen.reason_item_height));
                // Hidden here; it becomes visible again below only for a multiple-choice pop-up.
                fragment.submitButton.setVisibility(View.GONE);
                View view = fragment.otherReasonContainer;
                if (view != null) {
                    view.setBackground(ResourceUtils.getDrawable(R.drawable.ordersdk_rounded_background_solid_grey));
                }
                // With no seated data or no pop-up, the form stays visible and nothing is
                // submitted.
                UserSeated userSeated = fragment.userSeated;
                if (userSeated != null) {
                    ReasonPopUp reasonPopUp = userSeated.getReasonPopUp();
                    if (reasonPopUp != null) {
                        if (!reasonPopUp.shouldShowPopup()) {
                            // The pop-up is suppressed, so the status is submitted straight away
                            // with isSeated still true.
                            fragment.submitSeatedStatus();
                        } else {
                            String heading;
                            TextView textView;
                            seatedBookFragment = fragment;
                            seatedBookFragment.isMultiple = reasonPopUp.isMultiple();
                            seatedBookFragment.isOptionsMandatory = reasonPopUp.isOptionsMandatory();
                            seatedBookFragment.bottomButtonColor = reasonPopUp.getBottomButtonColor();
                            seatedBookFragment.reasonSelectedColor = reasonPopUp.getReasonSelectedColor();
                            seatedBookFragment.bottomButtonText = reasonPopUp.getBottomButtonText();
                            seatedBookFragment.otherPlaceholderText = reasonPopUp.getOtherPlaceholderText();
                            List<Reason> reasons = reasonPopUp.getReasons();
                            // An empty or null list leaves fragment.reasons and the rendered list
                            // as they were.
                            if (reasons != null && reasons.size() > 0) {
                                seatedBookFragment.reasons = reasons;
                                seatedBookFragment.showReasons(reasons);
                            }
                            heading = reasonPopUp.getHeading();
                            textView = seatedBookFragment.headingTextView;
                            if (textView != null) {
                                textView.setText(heading);
                                seatedBookFragment.headingTextView.setVisibility(View.VISIBLE);
                            }
                            // 8 and 0 are View.GONE and View.VISIBLE, so single-choice pop-ups
                            // keep the button hidden.
                            seatedBookFragment.submitButton.setVisibility(!seatedBookFragment.isMultiple ? 8 : 0);
                            // XOR with true negates the flag: mandatory options start with submit
                            // disabled, optional ones with it enabled.
                            seatedBookFragment.setSubmitEnabled(seatedBookFragment.isOptionsMandatory ^ true);
                            seatedBookFragment.submitButton.setButtonCustomColor(CommonLib.parseColor(seatedBookFragment.bottomButtonColor));
                            seatedBookFragment.submitButton.setText(seatedBookFragment.bottomButtonText);
                            seatedBookFragment.submitButton.setOnClickListener(new SeatedSubmitClickListener(seatedBookFragment));
                            if (seatedBookFragment.isOptionsMandatory) {
                                // Only for mandatory options does each edit of the other-reason
                                // field re-check whether submit may be enabled.
                                seatedBookFragment.otherReasonInput.addTextChangedListener(new ReasonTextWatcher(seatedBookFragment));
                            }
                        }
                    }
                }
            }
        }
    }
}
