/*
 * Builds the name, phone and email form in code and fills each field from preferences. On save,
 * the fields are checked in order and the check stops at the first bad one. When all three are
 * valid, the trimmed values are written back to the same preference keys the fields were filled
 * from, and the screen finishes with RESULT_OK.
 */
package com.zomato.android.book.activities;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.BasePreferencesManager;

/**
 * The booking details screen (the diner's details, deal and requests) that the availability screen
 * opens once a slot is picked.
 */
public class AddBookingDetails extends ZBaseBackActivity {
    public EditText nameText;
    public EditText phoneText;
    public EditText emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        nameText = addField(form, R.string.book_details_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME, "book_user_name");
        phoneText = addField(form, R.string.book_details_phone, InputType.TYPE_CLASS_PHONE, "book_user_phone");
        emailText = addField(form, R.string.book_details_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "book_user_email");
        Button save = new Button(this);
        save.setText(R.string.book_details_save);
        save.setOnClickListener(v -> save());
        form.addView(save);
        setContentView(form);
        setupToolbar(getString(R.string.book_personal_details), true, 0, null);
    }

    private EditText addField(LinearLayout form, int hint, int inputType, String key) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // The variation flags belong inside an input class, so the text class is OR-ed in with the
        // variation given.
        field.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        // The field is filled from the key it is later saved to; an unset key leaves the field
        // empty.
        field.setText(BasePreferencesManager.getString(key, ""));
        form.addView(field);
        return field;
    }

    /**
     * The details go where the availability screen reads them back when this screen returns
     * RESULT_OK; a missing or malformed one is pointed out on its field.
     */
    public void save() {
        String name = nameText.getText().toString().trim();
        String phone = phoneText.getText().toString().trim();
        String email = emailText.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as missing.
        if (TextUtils.isEmpty(name)) {
            nameText.setError(getString(R.string.book_details_name_missing));
            return;
        }
        // Patterns.PHONE has to match the whole trimmed text, so an empty phone fails here.
        if (!Patterns.PHONE.matcher(phone).matches()) {
            phoneText.setError(getString(R.string.book_details_phone_invalid));
            return;
        }
        // This check is reached only after the name and phone have passed, so only one error shows
        // at a time.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailText.setError(getString(R.string.book_details_email_invalid));
            return;
        }
        // Values are written only after all three checks pass, so a failed save changes no stored
        // value.
        BasePreferencesManager.putString("book_user_name", name);
        BasePreferencesManager.putString("book_user_phone", phone);
        BasePreferencesManager.putString("book_user_email", email);
        setResult(RESULT_OK);
        finish();
    }
}
