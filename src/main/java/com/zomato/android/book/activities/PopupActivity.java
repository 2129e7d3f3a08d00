package com.zomato.android.book.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.ReasonPopUp;

import java.util.List;

/**
 * The popup that asks why a booking is cancelled (flow 0): the popup's heading, its reasons to pick
 * one from, and its button. The pick goes back to the screen that opened it with the booking's
 * order id and kind (medio or not), as "reason_id" and "reason_text"; back gives no answer.
 */
public class PopupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String orderId = extras.getString("order_id", "");
        boolean isMedioSupport = extras.getBoolean("is_medio_support", true);
        ReasonPopUp popUp = (ReasonPopUp) extras.getSerializable("cancel_reasons");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(this);
        root.addView(heading);
        RadioGroup reasonsGroup = new RadioGroup(this);
        root.addView(reasonsGroup);
        Button submit = new Button(this);
        root.addView(submit);
        setContentView(root);

        List<Reason> reasons = popUp != null ? popUp.getReasons() : null;
        heading.setText(popUp != null ? popUp.getHeading() : null);
        if (reasons != null) {
            for (int i = 0; i < reasons.size(); i++) {
                RadioButton option = new RadioButton(this);
                option.setId(i + 1);
                option.setText(reasons.get(i).getDescription());
                reasonsGroup.addView(option);
            }
        }
        submit.setText(popUp != null && !TextUtils.isEmpty(popUp.getBottomButtonText()) ? popUp.getBottomButtonText() : getString(android.R.string.ok));
        // A mandatory pick keeps the button off until a reason is checked.
        boolean mandatory = popUp != null && popUp.isOptionsMandatory();
        submit.setEnabled(!mandatory);
        reasonsGroup.setOnCheckedChangeListener((group, checkedId) -> submit.setEnabled(true));
        submit.setOnClickListener(v -> {
            int picked = reasonsGroup.getCheckedRadioButtonId() - 1;
            Reason reason = reasons != null && picked >= 0 && picked < reasons.size() ? reasons.get(picked) : null;
            Intent answer = new Intent();
            answer.putExtra("order_id", orderId);
            answer.putExtra("is_medio_support", isMedioSupport);
            answer.putExtra("reason_id", reason != null && reason.getReasonId() != null ? String.valueOf(reason.getReasonId()) : "");
            answer.putExtra("reason_text", reason != null && reason.getDescription() != null ? reason.getDescription() : "");
            setResult(RESULT_OK, answer);
            finish();
        });
    }
}
