/*
 * Collects the email and phone used to link a payment wallet, then replaces the form with a
 * CreateWalletFragment that receives the wallet model and OTP settings as arguments. onCreate
 * picks a start path from the intent extras: auth_type_otp true hides the form and opens the
 * fragment at once, and a WALLET_PHONE_NO extra also skips the form. Otherwise a passed
 * link_wallet_model, or a model built by LinkWalletPresenter, fills the form, except that
 * amazon_pay opens the fragment directly. Two text watchers keep continue enabled only while the
 * email matches a pattern and the phone is non-empty, and focus changes send analytics events.
 */
package payments.zomato.paymentkit.linkpaytm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import java.util.regex.Pattern;

import okhttp3.FormBody;

import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.wallets.CreateWalletFragment;

public class LinkWalletActivity extends BaseActivity implements LinkWalletHost {
    /**
     * Null when the activity starts without extras; every read in onCreate checks for this, except
     * the OTP branch, which is reached only after containsKey succeeded.
     */
    public Bundle intentExtras;
    public LinkWalletPresenter presenter;
    /**
     * Email and phone from this request take precedence over the model's values when the form is
     * filled.
     */
    public PaymentMethodRequest paymentRequest;
    public String trackId;
    /**
     * Set when the email field gains focus and cleared when it loses focus, so the email-entered
     * event is sent at most once per tap.
     */
    public boolean emailTapped = false;
    /**
     * True only in OTP-direct mode; it is passed to the fragment and makes back finish the
     * activity.
     */
    public boolean showOtpDirectly = false;
    /**
     * Stays null in OTP-direct mode, and the fragment then gets no linkwalletmodel argument.
     */
    public LinkWalletModel walletModel;
    public String otpMessage;
    public LinkWalletViews views;

    public final class ContinueClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Reached only while the button is enabled, which the text watchers and
            // disableContinue decide.
            ReviewsFeedUtils.trackSimpleEvent("SDKWalletLinkingContinueTapped");
            ((LinkWalletActivity) LinkWalletActivity.this.presenter.host).openCreateWalletFragment();
        }
    }

    public final class EmailTextWatcher implements TextWatcher {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public EmailTextWatcher(EditText editText) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Enables continue once the email is valid and a phone number is present
        @Override
        public final void afterTextChanged(Editable editable) {
            LinkWalletPresenter linkWalletPresenter = LinkWalletActivity.this.presenter;
            if (linkWalletPresenter != null) {
                // The pattern needs one or more allowed local characters, an @, and a domain of
                // letters, digits, dots or hyphens; no top-level part is required. For example,
                // "a.b@x" passes, "a b@x" fails on the space, and an empty field fails.
                boolean matches = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(editable.toString()).matches();
                LinkWalletHost host = linkWalletPresenter.host;
                if (matches) {
                    if (host != null) {
                        LinkWalletActivity linkWalletActivity = (LinkWalletActivity) host;
                        LinkWalletViews linkWalletViews = linkWalletActivity.views;
                        if (linkWalletViews != null) {
                            // Replaces any earlier error on the field with an empty one.
                            linkWalletViews.emailInput.setError("");
                        }
                        LinkWalletPresenter activityPresenter = linkWalletActivity.presenter;
                        if (activityPresenter != null) {
                            String phone = linkWalletActivity.views.mobileInput.getEditText().getText().toString();
                            // A valid email with an empty phone leaves the button as it was; in
                            // that case it is the phone watcher that disabled it.
                            if (phone != null && phone.length() >= 1) {
                                LinkWalletHost presenterHost = activityPresenter.host;
                                if (presenterHost != null) {
                                    LinkWalletActivity hostActivity = (LinkWalletActivity) presenterHost;
                                    LinkWalletViews hostViews = hostActivity.views;
                                    if (hostViews != null) {
                                        hostViews.continueButton.setEnabled(true);
                                        hostActivity.views.continueButton.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                } else if (host != null) {
                    LinkWalletActivity linkWalletActivity = (LinkWalletActivity) host;
                    // Unlike the phone watcher, this branch also shows an error text on the field.
                    linkWalletActivity.disableContinue();
                    LinkWalletViews linkWalletViews = linkWalletActivity.views;
                    if (linkWalletViews != null) {
                        String errorText = linkWalletActivity.getApplicationContext().getResources().getString(R.string.renamedpayments_link_wallet_email_error);
                        linkWalletViews.emailInput.setError(errorText);
                    }
                }
            }
        }
    }

    public final class PhoneTextWatcher implements TextWatcher {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public PhoneTextWatcher(EditText editText) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Enables continue once a phone number is present and the email is valid
        @Override
        public final void afterTextChanged(Editable editable) {
            LinkWalletPresenter linkWalletPresenter = LinkWalletActivity.this.presenter;
            if (linkWalletPresenter != null) {
                String text = editable.toString();
                // Any single character counts; neither the format nor the length of the phone is
                // checked.
                boolean hasText = text != null && text.length() >= 1;
                LinkWalletHost host = linkWalletPresenter.host;
                if (hasText) {
                    if (host != null) {
                        LinkWalletActivity linkWalletActivity = (LinkWalletActivity) host;
                        LinkWalletPresenter activityPresenter = linkWalletActivity.presenter;
                        if (activityPresenter != null) {
                            String email = linkWalletActivity.views.emailInput.getEditText().getText().toString();
                            // Applies the same email pattern to the current email text, so the
                            // button is enabled only when both fields pass.
                            if (Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(email).matches()) {
                                LinkWalletHost presenterHost = activityPresenter.host;
                                if (presenterHost != null) {
                                    LinkWalletActivity hostActivity = (LinkWalletActivity) presenterHost;
                                    LinkWalletViews hostViews = hostActivity.views;
                                    if (hostViews != null) {
                                        hostViews.continueButton.setEnabled(true);
                                        hostActivity.views.continueButton.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                } else if (host != null) {
                    ((LinkWalletActivity) host).disableContinue();
                }
            }
        }
    }

    public final class LinkWalletViews {
        /**
         * Every lookup runs when LinkWalletViews is constructed, so it must be created after
         * setContentView, as onCreate does; an id missing from the layout gives a null field.
         */
        public final ZButton continueButton = ((ZButton) LinkWalletActivity.this.findViewById(R.id.renamedcontinue_button));
        public final ZRoundedImageView countryFlag = ((ZRoundedImageView) LinkWalletActivity.this.findViewById(R.id.countryFlag));
        public final ZTextView countryCode = ((ZTextView) LinkWalletActivity.this.findViewById(R.id.countryCode));
        public final ZTextInputField emailInput = ((ZTextInputField) LinkWalletActivity.this.findViewById(R.id.renamedemail_edit_text));
        public final ZTextInputField mobileInput = ((ZTextInputField) LinkWalletActivity.this.findViewById(R.id.renamedmobile_edit_text));
        public final ZTextView pageDescription = ((ZTextView) LinkWalletActivity.this.findViewById(R.id.page_description));
        public final View parentLayout = LinkWalletActivity.this.findViewById(R.id.renamedparent_layout);
    }

    public static final class PhoneFocusListener implements View.OnFocusChangeListener {
        public final LinkWalletViews views;

        public PhoneFocusListener(LinkWalletViews linkWalletViews) {
            this.views = linkWalletViews;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            // Sends the phone value whenever focus leaves a non-empty field; unlike the email
            // field, no tap flag limits how often it is sent.
            if (!hasFocus && this.views.mobileInput.getEditText().getText() != null && !TextUtils.isEmpty(this.views.mobileInput.getEditText().getText())) {
                ReviewsFeedUtils.trackEventWithValue("SDKWalletLinkingPhoneNumberEntered", this.views.mobileInput.getEditText().getText().toString());
            }
        }
    }

    public final void disableContinue() {
        LinkWalletViews linkWalletViews = this.views;
        // Does nothing before the views exist.
        if (linkWalletViews != null) {
            linkWalletViews.continueButton.setEnabled(false);
            this.views.continueButton.setClickable(false);
        }
    }

    /**
     * In onCreate this runs after populateFields, so the initial setText calls do not trigger the
     * watchers; onCreate sets the button state itself afterwards.
     */
    public final void setupListeners(final LinkWalletViews linkWalletViews) {
        linkWalletViews.continueButton.setOnClickListener(new ContinueClickListener());
        ZTextInputField emailField = linkWalletViews.emailInput;
        emailField.getEditText().addTextChangedListener(new EmailTextWatcher(emailField.getEditText()));
        ZTextInputField mobileField = linkWalletViews.mobileInput;
        mobileField.getEditText().addTextChangedListener(new PhoneTextWatcher(mobileField.getEditText()));
        // The focus listener is set on the ZTextInputField, while the text watcher sits on its
        // inner EditText.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LinkWalletActivity.this.emailTapped = true;
                    if (linkWalletViews.emailInput.getEditText().getText() != null) {
                        ReviewsFeedUtils.trackSimpleEvent("SDKWalletLinkingEmailTapped");
                    }
                } else if (LinkWalletActivity.this.emailTapped && linkWalletViews.emailInput.getEditText().getText() != null) {
                    // Clears the flag before tracking, so a second blur without a new tap sends
                    // nothing.
                    LinkWalletActivity.this.emailTapped = false;
                    ReviewsFeedUtils.trackEventWithValue("SDKWalletLinkingEmailEntered", linkWalletViews.emailInput.getEditText().getText().toString());
                }
            }
        });
        mobileField.setOnFocusChangeListener(new PhoneFocusListener(linkWalletViews));
    }

    public final void populateFields(LinkWalletModel linkWalletModel) {
        // A null model leaves the form and the country details untouched.
        if (linkWalletModel != null) {
            // Each field takes the payment request's value when it is non-null; otherwise it takes
            // the model's value, even if that is null or empty.
            if (this.paymentRequest != null && this.paymentRequest.getEmail() != null) {
                this.views.emailInput.getEditText().setText(this.paymentRequest.getEmail());
            } else {
                this.views.emailInput.getEditText().setText(linkWalletModel.email);
            }
            if (!TextUtils.isEmpty(linkWalletModel.walletName)) {
                // The hint names the wallet in upper case; for example, a walletName of "abc"
                // gives "ABC".
                this.views.emailInput.setHint(String.format(getApplicationContext().getResources().getString(R.string.renamedpayment_wallet_email_hint), new Object[]{linkWalletModel.walletName.toUpperCase()}));
            }
            if (this.paymentRequest != null && this.paymentRequest.getPhone() != null) {
                this.views.mobileInput.getEditText().setText(this.paymentRequest.getPhone());
            } else {
                this.views.mobileInput.getEditText().setText(linkWalletModel.phone);
            }
            // Only the category postpaid_wallets uses the account title and subtitle; any other
            // value, including null, uses the wallet texts.
            if ("postpaid_wallets".equals(linkWalletModel.paymentCategory)) {
                setPageTitle(String.format(getApplicationContext().getResources().getString(R.string.renamedpayments_account_header_title), new Object[]{linkWalletModel.walletName}));
                this.views.pageDescription.setText(getApplicationContext().getResources().getString(R.string.renamedpayments_link_account_header_subtitle));
            } else {
                setPageTitle(String.format(getApplicationContext().getResources().getString(R.string.renamedpayments_wallet_header_title), new Object[]{linkWalletModel.walletName}));
                this.views.pageDescription.setText(getApplicationContext().getResources().getString(R.string.renamedpayments_link_wallet_header_subtitle));
            }
            // Fetches the country flag and ISD code shown next to the phone field
            PaymentsSdk.getPaymentMethodsRepository().getCountryDetails(new FormBody.Builder().build()).enqueue(new InitSdkCallback(this.presenter));
        }
    }

    public final void openCreateWalletFragment() {
        // Also runs with a null model (OTP-direct mode), in which case only the flag and the two
        // strings go into the bundle.
        LinkWalletModel linkWalletModel = this.walletModel;
        if (linkWalletModel != null) {
            // Non-empty field text is copied into the model first so the fragment receives what was typed.
            String phoneText = this.views.mobileInput.getEditText().getText().toString();
            String emailText = this.views.emailInput.getEditText().getText().toString();
            // Empty fields do not overwrite the model, so on the amazon_pay path, which opens the
            // fragment without filling the form, the presenter's values are kept.
            if (!TextUtils.isEmpty(phoneText)) {
                linkWalletModel.phone = phoneText;
            }
            if (!TextUtils.isEmpty(emailText)) {
                this.walletModel.email = emailText;
            }
        }
        try {
            CreateWalletFragment createWalletFragment = new CreateWalletFragment();
            Bundle bundle = new Bundle();
            if (this.walletModel != null) {
                bundle.putSerializable("linkwalletmodel", this.walletModel);
            }
            bundle.putBoolean("show_otp_directly", this.showOtpDirectly);
            bundle.putString("track_id", this.trackId);
            bundle.putString("otp_message", this.otpMessage);
            createWalletFragment.setArguments(bundle);
            // Replaces whatever is in the fragment container; commit is scheduled, not immediate,
            // and any exception while building or committing is only printed, leaving the form in
            // place.
            getFragmentManager().beginTransaction().replace(R.id.renamedfragment_container, createWalletFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1037 is the only request code handled. Needs a non-null walletModel and result extras.
        if (requestCode == 1037 && resultCode == RESULT_OK) {
            this.walletModel.countryId = intent.getExtras().getInt("country_id");
            LinkWalletModel linkWalletModel = this.walletModel;
            StringBuilder sb = new StringBuilder();
            // The ISD code arrives as an int and is stored as text; for example, 44 becomes "44".
            sb.append(intent.getExtras().getInt("country_isd_code"));
            sb.append("");
            linkWalletModel.countryIsdCode = sb.toString();
            // If listeners are already attached, refilling the form runs the text watchers; the
            // country details are also fetched again.
            populateFields(this.walletModel);
        }
    }

    @Override
    public final void onBackPressed() {
        // In OTP-direct mode the activity is finished first, yet the event is still tracked and
        // the back press is still passed on.
        if (this.showOtpDirectly) {
            finish();
        }
        ReviewsFeedUtils.trackSimpleEvent("SDKWalletLinkingBackTapped");
        KeyboardHelper.hideKeyboardIfOpen(this);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.renamedactivity_link_paytm);
        // The extras are read once here and reused by every branch below.
        this.intentExtras = getIntent().getExtras();
        this.presenter = new LinkWalletPresenter(this);
        this.views = new LinkWalletViews();
        if (getIntent().getExtras() != null) {
            this.paymentRequest = (PaymentMethodRequest) getIntent().getExtras().getSerializable("payment_method_request");
        } else {
            this.paymentRequest = null;
        }
        // Branch order: OTP-direct, then a passed link_wallet_model, then WALLET_PHONE_NO, then a
        // model built from the extras; a key whose value is null falls through to the next test.
        if (this.intentExtras == null || !this.intentExtras.containsKey("auth_type_otp") || !this.intentExtras.getBoolean("auth_type_otp")) {
            if (this.intentExtras == null || !this.intentExtras.containsKey("link_wallet_model") || this.intentExtras.getSerializable("link_wallet_model") == null) {
                if (this.intentExtras == null || !this.intentExtras.containsKey("WALLET_PHONE_NO") || this.intentExtras.getString("WALLET_PHONE_NO") == null) {
                    try {
                        // If the payments repository was never initialized, the exception thrown
                        // in this block finishes the activity.
                        this.walletModel = this.presenter.createWalletModel(this.intentExtras);
                        // amazon_pay skips the form, so its fields are never filled and no
                        // watchers or focus listeners are attached.
                        if ("amazon_pay".equals(this.walletModel.walletType)) {
                            ((LinkWalletActivity) this.presenter.host).openCreateWalletFragment();
                        } else {
                            populateFields(this.walletModel);
                            setupListeners(this.views);
                        }
                        PaymentMethodRequest paymentMethodRequest = this.paymentRequest;
                        String phone = null;
                        String email = paymentMethodRequest != null ? paymentMethodRequest.getEmail() : null;
                        if (this.paymentRequest != null) {
                            phone = this.paymentRequest.getPhone();
                        }
                        // The button state here follows the payment request, not the model: if
                        // either request value is missing, continue stays disabled until the user
                        // edits a field, even when the model supplied both.
                        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(phone)) {
                            disableContinue();
                        }
                    } catch (RepositoryNeverInitializedException e) {
                        finish();
                    }
                } else {
                    try {
                        this.walletModel = this.presenter.createWalletModel(this.intentExtras);
                        // The phone extra replaces the model's phone and is also written into the
                        // field, so openCreateWalletFragment copies it into the model again.
                        this.walletModel.setPhone(this.intentExtras.getString("WALLET_PHONE_NO"));
                        this.otpMessage = this.intentExtras.getString("otp_message");
                        this.views.mobileInput.getEditText().setText(this.intentExtras.getString("WALLET_PHONE_NO"));
                        openCreateWalletFragment();
                    } catch (RepositoryNeverInitializedException e) {
                        finish();
                    }
                }
            } else {
                // On this path the button state follows the passed model's email and phone.
                this.walletModel = (LinkWalletModel) this.intentExtras.getSerializable("link_wallet_model");
                populateFields(this.walletModel);
                setupListeners(this.views);
                if (TextUtils.isEmpty(this.walletModel.email) || TextUtils.isEmpty(this.walletModel.phone)) {
                    disableContinue();
                }
            }
        } else {
            ((LinkWalletActivity) this.presenter.host).views.parentLayout.setVisibility(View.GONE);
            // Reached only when auth_type_otp is true, so intentExtras is non-null here; no wallet
            // model is built, and the fragment gets only the OTP flag, the track id and the OTP
            // message.
            this.trackId = this.intentExtras.getString("track_id");
            this.otpMessage = this.intentExtras.getString("otp_message");
            this.showOtpDirectly = true;
            ((LinkWalletActivity) this.presenter.host).openCreateWalletFragment();
        }
    }
}
