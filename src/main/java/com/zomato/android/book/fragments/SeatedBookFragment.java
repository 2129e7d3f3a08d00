package com.zomato.android.book.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.android.book.models.FeedbackButton;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.Restaurant;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.network.BookingService;
import com.zomato.android.book.utils.CommonLib;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.buttons.ZOvalButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The seated report of a booking ("user_seated"): its question with a yes (tag 0) and a no (tag 1)
 * button; yes opens the form of the popup's reasons (several may be picked when the popup says so,
 * and one may be typed), no reports the visit at once. The report goes to the booking's "seated"
 * call; the host closes once the server took it.
 */
public class SeatedBookFragment extends Fragment {
    public ComponentActivity hostActivity;
    public View rootView;
    public UserSeated userSeated;
    public boolean isSeated;
    public boolean isMultiple;
    public boolean isOptionsMandatory;
    public String bottomButtonColor;
    public String reasonSelectedColor;
    public String bottomButtonText;
    public String otherPlaceholderText;
    public List<Reason> reasons;
    /** The ids of the reasons picked; SelectedIdsUpdateTask hands it back after each pick. */
    public ArrayList<Integer> selectedReasonIds = new ArrayList<>();
    public View seatedOptionsContainer;
    public View reasonsContainer;
    public ViewGroup reasonsList;
    public View otherReasonContainer;
    public EditText otherReasonInput;
    public TextView headingTextView;
    public ZOvalButton submitButton;

    /** The report of [userSeated]; with [seated] the form of reasons opens at once, as the yes button opens it. */
    public static SeatedBookFragment newInstance(UserSeated userSeated, boolean seated) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("user_seated", userSeated);
        arguments.putBoolean("seated", seated);
        SeatedBookFragment fragment = new SeatedBookFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ComponentActivity) {
            hostActivity = (ComponentActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seated_book, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSeated = getArguments() != null ? (UserSeated) getArguments().getSerializable("user_seated") : null;
        seatedOptionsContainer = view.findViewById(R.id.seated_options_container);
        reasonsContainer = view.findViewById(R.id.reasons_container);
        reasonsList = view.findViewById(R.id.reasons_list);
        otherReasonContainer = view.findViewById(R.id.other_reason_container);
        otherReasonInput = view.findViewById(R.id.other_reason_input);
        headingTextView = view.findViewById(R.id.reasons_heading);
        submitButton = view.findViewById(R.id.submit_button);
        view.findViewById(R.id.seated_back).setOnClickListener(new BackPressClickListener(this));

        UserSeated.SeatedPrompt prompt = userSeated != null ? userSeated.getSeatedPrompt() : null;
        ((TextView) view.findViewById(R.id.tv_feedback_header)).setText(prompt != null ? prompt.getFeedbackDescription() : null);
        ZOvalButton yesButton = view.findViewById(R.id.seated_yes_button);
        ZOvalButton noButton = view.findViewById(R.id.seated_no_button);
        // The prompt's buttons caption the answers: the first yes, the second no.
        List<FeedbackButton> buttons = prompt != null ? prompt.getFeedbackButtons() : null;
        if (buttons != null && buttons.size() > 1) {
            if (buttons.get(0) != null && !TextUtils.isEmpty(buttons.get(0).getButtonText())) yesButton.setText(buttons.get(0).getButtonText());
            if (buttons.get(1) != null && !TextUtils.isEmpty(buttons.get(1).getButtonText())) noButton.setText(buttons.get(1).getButtonText());
        }
        SeatedReasonClickListener answerListener = new SeatedReasonClickListener(this);
        yesButton.setTag(0);
        yesButton.setOnClickListener(answerListener);
        noButton.setTag(1);
        noButton.setOnClickListener(answerListener);
        if (getArguments() != null && getArguments().getBoolean("seated") && savedInstanceState == null) {
            answerListener.onClick(yesButton);
        }
    }

    /** One row a reason: a check box for a popup of several, else a row whose tap reports that reason. */
    public void showReasons(List<Reason> reasons) {
        reasonsList.removeAllViews();
        otherReasonInput.setHint(otherPlaceholderText);
        int selectedColor = com.zomato.ui.android.utils.CommonLib.parseColor(reasonSelectedColor);
        for (final Reason reason : reasons) {
            if (reason == null) continue;
            final int reasonId = reason.getReasonId() != null ? reason.getReasonId() : 0;
            if (isMultiple) {
                final CheckBox row = new CheckBox(reasonsList.getContext());
                row.setText(reason.getDescription());
                final int plainColor = row.getCurrentTextColor();
                row.setOnCheckedChangeListener((button, checked) -> {
                    if (selectedColor != 0) row.setTextColor(checked ? selectedColor : plainColor);
                    // The task reads its list as the first of an ArrayList[] (its doInBackground casts the params so).
                    new SelectedIdsUpdateTask(reasonId, this, checked).execute(new ArrayList[]{selectedReasonIds});
                    updateSubmitState(this.reasons);
                });
                reasonsList.addView(row);
            } else {
                TextView row = new TextView(reasonsList.getContext());
                row.setText(reason.getDescription());
                row.setMinHeight(ResourceUtils.getDimensionPixelOffset(R.dimen.reason_item_height));
                row.setOnClickListener(v -> {
                    selectedReasonIds = new ArrayList<>();
                    selectedReasonIds.add(reasonId);
                    onSubmitClicked(this);
                });
                reasonsList.addView(row);
            }
        }
    }

    /** Whether a reason is picked (a row checked) or typed. */
    public boolean hasReason(List<Reason> reasons) {
        if (reasons != null) {
            for (int i = 0; i < reasons.size() && i < reasonsList.getChildCount(); i++) {
                View row = reasonsList.getChildAt(i);
                if (row instanceof CheckBox && ((CheckBox) row).isChecked()) return true;
            }
        }
        if (!isMultiple && !selectedReasonIds.isEmpty()) return true;
        return otherReasonInput.getText().toString().trim().length() > 0;
    }

    /** Submit is on unless a reason is required and none is picked or typed. */
    public void updateSubmitState(List<Reason> reasons) {
        setSubmitEnabled(!isOptionsMandatory || hasReason(reasons));
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        submitButton.setAlpha(enabled ? 1f : 0.5f);
    }

    /** Reports the visit with the reasons picked; a required reason left empty is refused first. */
    public static void onSubmitClicked(SeatedBookFragment fragment) {
        if (fragment.isOptionsMandatory && !fragment.hasReason(fragment.reasons)) {
            Toast.makeText(fragment.requireContext(), R.string.book_seated_reason_required, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.submitSeatedStatus();
    }

    /**
     * Sends the answer as the seated flow sends it (the booking's source from the restaurant's medio
     * support, the no-show flag under "is_seated", the picked ids joined by commas) with the reason typed.
     * The server's message is shown; once it took the report the host closes.
     */
    public void submitSeatedStatus() {
        Restaurant restaurant = userSeated != null ? userSeated.getRestaurant() : null;
        String bookingSource = restaurant != null && restaurant.isMedioSupport() ? "medio" : "zmezzo";
        String orderId = String.valueOf(userSeated != null ? userSeated.getOrderId() : null);
        String reasonIds = selectedReasonIds != null ? TextUtils.join(",", selectedReasonIds) : "";
        String reasonText = otherReasonInput != null ? otherReasonInput.getText().toString().trim() : "";
        final Context context = requireContext().getApplicationContext();
        final ComponentActivity host = hostActivity;
        MxDiningHelper.createService(BookingService.class)
                .markSeated(bookingSource, orderId, String.valueOf(BasePreferencesManager.getInt("uid", 0)), reasonIds,
                        String.valueOf(!isSeated), reasonText, CommonLib.getCommonParams())
                .enqueue(new APICallback<BookingBaseResponse>() {
                    @Override
                    public void handleError(Call<BookingBaseResponse> call, Throwable t) {
                        Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleSuccess(Call<BookingBaseResponse> call, Response<BookingBaseResponse> response) {
                        BookingBaseResponse body = response.body();
                        if (body == null) {
                            handleError(call, new Throwable());
                            return;
                        }
                        if (!TextUtils.isEmpty(body.getMessage())) {
                            Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (body.isSuccess() && host != null && !host.isFinishing()) {
                            host.finish();
                        }
                    }
                });
    }
}
