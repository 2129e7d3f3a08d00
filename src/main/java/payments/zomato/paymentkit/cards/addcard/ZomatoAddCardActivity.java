/*
 * Runs a screen for entering a payment card (name, number, expiry and a Personal/Business/Other
 * label), acting as the view for AddCardPresenter through the AddCardView callbacks. onCreate
 * binds the views, builds the presenter from the launch extras and wires the listeners. The
 * card-number watcher matches the digits against the presenter's card types, reformats them,
 * validates them and shows or hides a promo warning. The validity flags and the three mutually
 * exclusive label flags are shared state that the listeners feed into updatePayButtonState. The
 * pay button goes through showConfirmDialog to submitCard, which builds a card request for
 * presenter.saveCard; a tokenisation screen started from here reports back through
 * onActivityResult, which returns the saved card to the caller.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.zimageloader.ZImageLoader;

import java.lang.ref.Reference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData;
import payments.zomato.paymentkit.cards.response.AddCardButtonData;
import payments.zomato.paymentkit.cards.response.AddCardResponse;
import payments.zomato.paymentkit.cards.response.PromoElibleBinData;
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity;
import payments.zomato.paymentkit.ui.atoms.PaymentsTextInputField;
import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog;
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView;

public class ZomatoAddCardActivity
    extends BaseActivity
    implements AddCardView, ViewTreeObserver.OnGlobalLayoutListener
{

    /**
     * Request code for the tokenisation screen started in launchTokenisation; onActivityResult
     * acts only on results that carry it.
     */
    public static final Integer ADD_CARD_REQUEST_CODE = Integer.valueOf(10);
    public LinearLayout bottomView;
    public ZTextView bottomTitleView;
    public ZButton businessButton;
    /**
     * personalSelected, businessSelected and otherSelected: at most one is true, because each
     * toggle's click handler clears the other two. When all three are false the pay button stays
     * disabled.
     */
    public boolean businessSelected;
    public ZButton otherButton;
    public boolean otherSelected;
    public ZTextView pageDescription;
    public ZTextView promoWarningView;
    public ZButton payButton;
    public PaymentsNoContentView progressOverlay;
    public PaymentsTextInputField cardNumberField;
    /**
     * Set by markCardNumberValid and markCardNumberInvalid, and cleared when the field is emptied;
     * the pay button needs it true.
     */
    public boolean cardNumberValid;
    public ZCheckBox saveCardCheckBox;
    public ZTextView securityText;
    public ZTextInputField expiryField;
    /**
     * Reported by the expiry formatter callback. It blocks the pay button only when the detected
     * card type requires an expiry.
     */
    public boolean expiryValid;
    public ZTextInputField nameField;
    public ZTextInputField nicknameField;
    public LinearLayout scrollLayout;
    /**
     * Height reserved under the scroll content for the bottom bar. -1 means not yet measured;
     * onGlobalLayout measures it once and reuses it after that.
     */
    public int bottomPadding;
    /**
     * Launch extra 'payment_settings_page', mapped by getPageMode to the mode string sent with
     * each tracking event.
     */
    public String paymentSettingsPage;
    public AddCardPresenter presenter;
    public ZButton personalButton;
    public boolean personalSelected;
    /**
     * Card handed to the tokenisation screen, kept so that onActivityResult can return it to the
     * caller.
     */
    public ZCard savedCard;
    public ZSeparator separator;

    public ZomatoAddCardActivity()
    {
        expiryValid = false;
        cardNumberValid = false;
        bottomPadding = -1;
        personalSelected = false;
        businessSelected = false;
        otherSelected = false;
        paymentSettingsPage = "";
    }

    /**
     * Only the exact string "1" gives "manage"; null or any other value gives "select".
     */
    public static String getPageMode(String settingsPage)
    {
        if (settingsPage != null && settingsPage.equals("1"))
        {
            return "manage";
        } else
        {
            return "select";
        }
    }

    /**
     * Showing the nickname field hides the separator and focuses the field so typing can start at
     * once; hiding does the reverse. Only the Other toggle can pass true.
     */
    public static void toggleNicknameField(ZomatoAddCardActivity activity, boolean show)
    {
        if (show)
        {
            activity.separator.setVisibility(View.GONE);
            activity.nicknameField.setVisibility(View.VISIBLE);
            activity.nicknameField.getEditText().requestFocus();
            return;
        } else
        {
            activity.nicknameField.setVisibility(View.GONE);
            activity.separator.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Each button is set from its own flag, selected ones to button type 0 and unselected ones to
     * type 1, so calling this after any flag change keeps all three buttons in step.
     */
    public static void updateToggleButtons(ZomatoAddCardActivity activity)
    {
        if (activity.personalSelected)
        {
            activity.personalButton.setButtonType(0);
        } else
        {
            activity.personalButton.setButtonType(1);
        }
        if (activity.businessSelected)
        {
            activity.businessButton.setButtonType(0);
        } else
        {
            activity.businessButton.setButtonType(1);
        }
        if (activity.otherSelected)
        {
            activity.otherButton.setButtonType(0);
            return;
        } else
        {
            activity.otherButton.setButtonType(1);
            return;
        }
    }

    /**
     * A null title leaves the layout's text in place; the bottom title is only made visible here
     * and is never hidden again.
     */
    @Override
    public final void applyButtonData(AddCardButtonData addCardButtonData)
    {
        if (addCardButtonData.getButtonTitle() != null)
        {
            payButton.setText(addCardButtonData.getButtonTitle());
        }
        if (addCardButtonData.getBottomTitle() != null)
        {
            bottomTitleView.setVisibility(View.VISIBLE);
            bottomTitleView.setText(addCardButtonData.getBottomTitle());
        }
    }

    @Override
    public final void applyPromoData(AddCardResponse addCardResponse)
    {
        // A null response closes the screen with an error toast. A response without a warning
        // message leaves the warning text unchanged; whether the warning is visible is decided by
        // the card-number watcher.
        if (addCardResponse != null)
        {
            PromoElibleBinData promoEligibleBinData = addCardResponse.getPromoEligibleBinData();
            if (promoEligibleBinData != null && !TextUtils.isEmpty(promoEligibleBinData.getWarnMsg()))
            {
                promoWarningView.setText(promoEligibleBinData.getWarnMsg());
                return;
            }
        } else
        {
            finish();
            Toast.makeText(this, getString(R.string.renamederror_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean isSaveCardChecked()
    {
        // A hidden checkbox counts as unchecked even if its checked state is true.
        return saveCardCheckBox.getVisibility() == View.VISIBLE && saveCardCheckBox.isChecked();
    }

    @Override
    public final void launchTokenisation(ZCard zCard)
    {
        // savedCard is stored before the screen starts so that the result handler can return it; a
        // null card starts nothing.
        if (zCard != null)
        {
            Intent intent = PaymentsFragmentContainerActivity.newIntent(this, zCard, "add_card", "add_card");
            savedCard = zCard;
            startActivityForResult(intent, ADD_CARD_REQUEST_CODE.intValue());
        }
    }

    @Override
    public final void loadCardImage(String url)
    {
        // Load errors and the load-start event are ignored, so a failed load changes nothing on
        // screen.
        ZImageLoader.loadBitmapAsync(this, url, new ZImageLoader.ImageLoadCallback() {

            @Override
            public final void onError(Exception exception, List list)
            {
            }

            @Override
            public final void onLoadStarted()
            {
            }

            @Override
            public final void onSuccess(Bitmap bitmap)
            {
                // The bitmap is handed to CardImageRunnable through runOnUiThread, because views
                // may only be touched on the UI thread.
                CardImageRunnable runnable = new CardImageRunnable(ZomatoAddCardActivity.this, bitmap);
                runOnUiThread(runnable);
            }
        }, null);
    }

    @Override
    public final void markCardNumberInvalid()
    {
        // Both mark methods recompute the pay button at once, so the button follows the validity
        // flag.
        cardNumberValid = false;
        cardNumberField.setError(getApplication().getResources().getString(R.string.renamedpayments_invalid_card_number));
        updatePayButtonState();
    }

    @Override
    public final void markCardNumberValid()
    {
        cardNumberValid = true;
        cardNumberField.setError("");
        updatePayButtonState();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for the tokenisation request is handled; any other result
        // leaves this screen open.
        if (requestCode == ADD_CARD_REQUEST_CODE.intValue() && resultCode == RESULT_OK)
        {
            Intent result = new Intent();
            // The launch extras are reused as the result, so the caller gets back what it sent
            // plus the tokenisation flag, the saved card and, when the child returned one, its
            // payment response.
            Bundle bundle = getIntent().getExtras();
            bundle.putSerializable("is_tokenisation_flow", Boolean.valueOf(true));
            bundle.putSerializable("tokenisation_card_object", savedCard);
            if (intent != null)
            {
                bundle.putSerializable("make_payment_response", intent.getSerializableExtra("make_payment_response"));
            }
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // FLAG_SECURE keeps card details out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.renamedactivity_zomato_add_card_renamed);
        setPageTitle(getString(R.string.renamedpayments_add_a_card));
        scrollLayout = (LinearLayout)findViewById(R.id.renamedll_scroll);
        nameField = (ZTextInputField)findViewById(R.id.renamededit_text_name_on_card);
        cardNumberField = (PaymentsTextInputField)findViewById(R.id.renamededit_text_card_number);
        expiryField = (ZTextInputField)findViewById(R.id.renamededit_text_expiry_date);
        nicknameField = (ZTextInputField)findViewById(R.id.renamededit_text_other_nickname);
        personalButton = (ZButton)findViewById(R.id.renamedtoggle_button_personal);
        businessButton = (ZButton)findViewById(R.id.renamedtoggle_button_business);
        otherButton = (ZButton)findViewById(R.id.renamedtoggle_button_other);
        saveCardCheckBox = (ZCheckBox)findViewById(R.id.renamedcheck_label_save_card);
        payButton = (ZButton)findViewById(R.id.renamedbutton_pay);
        separator = (ZSeparator)findViewById(R.id.renamedseparator);
        progressOverlay = (PaymentsNoContentView)findViewById(R.id.renamedoverlay_viewholder_renamed);
        pageDescription = (ZTextView)findViewById(R.id.page_description);
        securityText = (ZTextView)findViewById(R.id.add_card_security_text);
        promoWarningView = (ZTextView)findViewById(R.id.promo_warning_txt);
        bottomTitleView = (ZTextView)findViewById(R.id.bottom_title);
        bottomView = (LinearLayout)findViewById(R.id.ll_bottom_view);
        // The presenter reads the payment request from the launch extras, with 'app_id' added
        // first. Without extras the screen finishes.
        bundle = getIntent().getExtras();
        if (bundle != null)
        {
            bundle.putString("app_id", getPackageName());
            paymentSettingsPage = bundle.getString("payment_settings_page");
            presenter = new AddCardPresenter(this, bundle);
            Reference reference = presenter.viewReference;
            // Progress is shown before the first fetch, and only when the presenter still holds a
            // live view.
            if (reference != null && reference.get() != null)
            {
                ((AddCardView) reference.get()).setProgressVisible(true);
                presenter.fetchData(2, presenter.paymentRequest.getType());
            }
        } else
        {
            finish();
        }
        // Clears the card number field's compound drawables until a card type is detected.
        cardNumberField.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        expiryValid = false;
        // Five characters fits MM/YY, for example "07/27".
        InputFilter[] filters = {new InputFilter.LengthFilter(5)};
        expiryField.getEditText().setFilters(filters);
        personalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                boolean selected;
                // Tapping a selected toggle deselects it, while tapping an unselected one selects
                // it and clears the other two. Personal and Business both hide the nickname field.
                if (!personalSelected)
                {
                    selected = true;
                } else
                {
                    selected = false;
                }
                personalSelected = selected;
                businessSelected = false;
                otherSelected = false;
                ZomatoAddCardActivity.updateToggleButtons(ZomatoAddCardActivity.this);
                ZomatoAddCardActivity.toggleNicknameField(ZomatoAddCardActivity.this, false);
                updatePayButtonState();
                ReviewsFeedUtils.trackEvent("SDKAddCardPersonalTapped", null, null, null, getPageMode(paymentSettingsPage));
            }
        });
        businessButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                boolean selected;
                if (!businessSelected)
                {
                    selected = true;
                } else
                {
                    selected = false;
                }
                businessSelected = selected;
                personalSelected = false;
                otherSelected = false;
                ZomatoAddCardActivity.updateToggleButtons(ZomatoAddCardActivity.this);
                ZomatoAddCardActivity.toggleNicknameField(ZomatoAddCardActivity.this, false);
                updatePayButtonState();
                ReviewsFeedUtils.trackEvent("SDKAddCardBusinessTapped", null, null, null, getPageMode(paymentSettingsPage));
            }
        });
        otherButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                boolean selected;
                if (!otherSelected)
                {
                    selected = true;
                } else
                {
                    selected = false;
                }
                otherSelected = selected;
                personalSelected = false;
                businessSelected = false;
                ZomatoAddCardActivity.updateToggleButtons(ZomatoAddCardActivity.this);
                // The nickname field follows the Other flag, so a second tap on Other hides it
                // again.
                ZomatoAddCardActivity.toggleNicknameField(ZomatoAddCardActivity.this, otherSelected);
                updatePayButtonState();
                ReviewsFeedUtils.trackEvent("SDKAddCardOtherTapped", null, null, null, getPageMode(paymentSettingsPage));
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // Submission always goes through showConfirmDialog. With no response loaded the
                // message is empty, which submits directly.
                AddCardPresenter addCardPresenter = presenter;
                AddCardView addCardView = addCardPresenter.viewReference.get();
                if (addCardView != null)
                {
                    AddCardResponse addCardResponse = addCardPresenter.addCardResponse;
                    addCardView.showConfirmDialog(addCardResponse != null ? addCardResponse.getConfirmationMessage() : "");
                }
                ReviewsFeedUtils.trackEvent("SDKAddCardSubmitTapped", null, null, null, getPageMode(paymentSettingsPage));
            }
        });
        nameField.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public final void afterTextChanged(Editable editable)
            {
                updatePayButtonState();
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });
        // The formatter reports validity after each edit. A valid date clears the error at once,
        // while an invalid one gets its error only when the field loses focus.
        expiryField.getEditText().addTextChangedListener(new ExpiryDateFormatter(expiryField.getEditText(), new ExpiryDateFormatter.ExpiryFormatCallback() {
            @Override
            public final void onExpiryChanged(boolean valid)
            {
                expiryValid = valid;
                if (valid) expiryField.setError("");
                updatePayButtonState();
            }
        }));
        expiryField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view, boolean hasFocus)
            {
                String expiry = expiryField.getEditText().getText().toString();
                // The error appears only when focus leaves a non-empty, invalid expiry, so a
                // partly typed date shows no error while the field has focus.
                if (!hasFocus && expiry.length() > 0 && !expiryValid)
                {
                    expiryField.setError(getApplication().getResources().getString(R.string.renamedpayments_invalid_expiry_date));
                    ReviewsFeedUtils.trackEvent("SDKAddCardExpiryEntered", null, null, null, getPageMode(paymentSettingsPage));
                }
            }
        });
        cardNumberField.getEditText().addTextChangedListener(new TextWatcher() {

            // Text before and after the current edit, captured by beforeTextChanged and
            // onTextChanged and used to detect a deleted separator space.
            public String previousText;
            public String currentText;

            @Override
            public final void afterTextChanged(Editable editable)
            {
                cardNumberField.setError("");
                // An empty field clears the icon, marks the number invalid and stops before
                // detection and formatting.
                if (editable.length() == 0)
                {
                    cardNumberField.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    cardNumberValid = false;
                    updatePayButtonState();
                    return;
                }
                String input = editable.toString();
                if (!ListUtils.isNullOrEmpty(presenter.cardTypes))
                {
                    AddCardView addCardView = presenter.viewReference.get();
                    if (addCardView != null)
                    {
                        // Detection runs on digits only, so separator spaces never reach the BIN
                        // regex.
                        String digits = input.replaceAll("[\\D]", "");
                        // Detect the card type whose BIN pattern matches the digits entered so far
                        for (ZomatoCardTypeData cardType : presenter.cardTypes)
                        {
                            if (Pattern.compile(cardType.getBinRegex()).matcher(digits).find())
                            {
                                presenter.cardTypeData = cardType;
                                break;
                            }
                            // Reset after each miss, so cardTypeData ends as the first matching
                            // type, or null when none match.
                            presenter.cardTypeData = null;
                        }
                        if (presenter.cardTypeData != null)
                        {
                            addCardView.loadCardImage(presenter.cardTypeData.getImageUrl());
                            // Expiry is shown only when the matched type has expiryRequired 1;
                            // with no match it stays visible.
                            addCardView.setExpiryFieldVisible(presenter.cardTypeData.getExpiryRequired() == 1);
                        } else
                        {
                            // A number of 16 or more digits with no matching type is tracked with
                            // its first six digits and its length.
                            if (digits.length() >= 16)
                            {
                                ReviewsFeedUtils.trackEvent("SDKPaymentMethodInvalidBinEntered", digits.substring(0, 6), String.valueOf(digits.length()), null, getPageMode(presenter.paymentSettingsPage));
                            }
                            addCardView.setExpiryFieldVisible(true);
                        }
                    }
                }
                // The watcher is detached while the text is rewritten, because setText would
                // trigger it again; it is reattached at the end.
                cardNumberField.getEditText().removeTextChangedListener(this);
                // A deleted separator space also removes the digit before it
                if (previousText.length() != 0 && currentText.length() != 0 && previousText.charAt(previousText.length() - 1) == ' ' && currentText.length() + 1 == previousText.length())
                {
                    // Example: a previous text of "4111 " (5 characters) and a current text of
                    // "4111" (4 characters) give "411".
                    cardNumberField.getEditText().setText(currentText.substring(0, currentText.length() - 1));
                }
                String formatted = cardNumberField.getEditText().getText().toString().replaceAll("[\\D]", "");
                if (presenter.cardTypeData != null)
                {
                    // The non-null groups of each match are joined with single spaces. If the
                    // regex captures four-digit groups, for example, "41111111" becomes "4111
                    // 1111". With no card type the plain digits are kept.
                    Matcher matcher = Pattern.compile(presenter.cardTypeData.getFormatRegex()).matcher(formatted);
                    StringBuilder builder = new StringBuilder();
                    while (matcher.find())
                    {
                        int groupCount = matcher.groupCount();
                        for (int i = 1; i <= groupCount; i++)
                        {
                            String group = matcher.group(i);
                            if (group != null)
                            {
                                builder.append(group);
                                builder.append(" ");
                            }
                        }
                    }
                    formatted = builder.toString().trim();
                }
                cardNumberField.getEditText().setText(formatted);
                String cardNumber = cardNumberField.getEditText().getText().toString();
                // Places the cursor at the end of the rewritten text.
                cardNumberField.getEditText().setSelection(cardNumber.length());
                // A valid number moves focus to the expiry field; an invalid number gets its error
                // on focus loss instead.
                if (presenter.validateCardNumber(cardNumber, "SDKSourceTextEntered"))
                {
                    markCardNumberValid();
                    expiryField.getEditText().requestFocus();
                }
                boolean showWarning;
                AddCardResponse addCardResponse = presenter.addCardResponse;
                if (addCardResponse != null)
                {
                    PromoElibleBinData promoEligibleBinData = addCardResponse.getPromoEligibleBinData();
                    String digits = cardNumber.replaceAll("[\\D]", "").replace(" ", "");
                    // Needs a non-empty BIN list and at least six digits. For example, "4111
                    // 11..." gives BIN 411111, and the warning shows when that value is not in the
                    // list.
                    if (promoEligibleBinData != null && promoEligibleBinData.getBins() != null && promoEligibleBinData.getBins().length != 0
                            && !TextUtils.isEmpty(digits) && digits.length() >= 6)
                    {
                        Integer[] bins = promoEligibleBinData.getBins();
                        try
                        {
                            // Warn when the card's BIN is not one of the promo-eligible BINs
                            showWarning = !kotlin.collections.ArraysKt.contains(bins, Integer.valueOf(digits.replaceAll("[\\D]", "").substring(0, 6)));
                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                            showWarning = false;
                        }
                    } else
                    {
                        showWarning = false;
                    }
                } else
                {
                    showWarning = false;
                }
                // showWarning true shows the warning and false hides it.
                // applyPromoData only sets the text.
                promoWarningView.setVisibility(!showWarning ? View.GONE : View.VISIBLE);
                cardNumberField.getEditText().addTextChangedListener(this);
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                previousText = s.toString();
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count)
            {
                currentText = s.toString();
            }
        });
        cardNumberField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view, boolean hasFocus)
            {
                String cardNumber = cardNumberField.getEditText().getText().toString();
                // Validation on focus loss runs only once a card type has been detected, while the
                // tracking event fires for any non-empty number.
                if (!hasFocus && cardNumber.length() != 0)
                {
                    AddCardPresenter addCardPresenter = presenter;
                    AddCardView addCardView = addCardPresenter.viewReference.get();
                    if (addCardView != null && addCardPresenter.cardTypeData != null)
                    {
                        if (addCardPresenter.validateCardNumber(cardNumber, "SDKSourceFocusChange"))
                        {
                            addCardView.markCardNumberValid();
                        } else
                        {
                            addCardView.markCardNumberInvalid();
                        }
                    }
                    ReviewsFeedUtils.trackEvent("SDKAddCardNumberEntered", null, null, null, getPageMode(paymentSettingsPage));
                }
            }
        });
        nameField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view, boolean hasFocus)
            {
                if (!hasFocus && !TextUtils.isEmpty(nameField.getEditText().getText()))
                {
                    ReviewsFeedUtils.trackEvent("SDKAddCardNameEntered", null, null, null, getPageMode(paymentSettingsPage));
                }
            }
        });
        nicknameField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view, boolean hasFocus)
            {
                if (!hasFocus && !TextUtils.isEmpty(nicknameField.getEditText().getText()))
                {
                    ReviewsFeedUtils.trackEvent("SDKAddCardNickNameEntered", null, null, null, getPageMode(paymentSettingsPage));
                }
            }
        });
        // Only tracks the change; submitCard reads the checkbox state itself.
        saveCardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    ReviewsFeedUtils.trackEvent("SDKAddCardSaveCardCheckboxChecked", null, null, null, getPageMode(paymentSettingsPage));
                    return;
                } else
                {
                    ReviewsFeedUtils.trackEvent("SDKAddCardSaveCardCheckboxUnChecked", null, null, null, getPageMode(paymentSettingsPage));
                    return;
                }
            }
        });
        ReviewsFeedUtils.trackEvent("SDKAddCardScreenOpened", null, null, null, getPageMode(paymentSettingsPage));
        // Starts with Personal selected. The simulated tap also runs its tracking event and the
        // pay-button update.
        personalButton.performClick();
    }

    @Override
    public final void onDestroy()
    {
        // Hides the keyboard before the activity is torn down.
        KeyboardHelper.hideKeyboardIfOpen(this);
        super.onDestroy();
    }

    @Override
    public final void onGlobalLayout()
    {
        boolean keyboardVisible;
        // Measures once, while the bar is visible. If the scroll area is taller than the bar's
        // top, the padding is bottom + bottom margin - top, so top 1800, bottom 1950 and margin 16
        // give 166. A result of 0 leaves bottomPadding at -1, so the next layout tries again.
        if (bottomPadding == -1 && bottomView.getVisibility() == View.VISIBLE)
        {
            int i = bottomView.getTop();
            int j = bottomView.getBottom();
            int k = scrollLayout.getHeight();
            j += ((ViewGroup.MarginLayoutParams)bottomView.getLayoutParams()).bottomMargin;
            if (k > i)
            {
                i = j - i;
            } else
            {
                i = 0;
            }
            if (i != 0)
            {
                bottomPadding = i;
                scrollLayout.setPadding(scrollLayout.getPaddingStart(), 0, scrollLayout.getPaddingEnd(), bottomPadding);
            }
        }
        // With the keyboard up, the bar is hidden and the padding dropped. With the keyboard down
        // and the bar hidden, the bar comes back after 50 ms and the padding is restored.
        keyboardVisible = AtomicViewUtils.isKeyboardVisible(scrollLayout.getRootView());
        if (keyboardVisible)
        {
            bottomView.setVisibility(View.GONE);
            if (bottomPadding > 0)
            {
                scrollLayout.setPadding(scrollLayout.getPaddingStart(), 0, scrollLayout.getPaddingEnd(), 0);
            }
        } else
        if (bottomView.getVisibility() == View.GONE)
        {
            (new Handler()).postDelayed(new Runnable() {

                @Override
                public final void run()
                {
                    bottomView.setVisibility(View.VISIBLE);
                    if (bottomPadding > 0)
                    {
                        scrollLayout.setPadding(scrollLayout.getPaddingStart(), 0, scrollLayout.getPaddingEnd(), bottomPadding);
                        return;
                    } else
                    {
                        return;
                    }
                }
            }, 50L);
            return;
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Registered in onStart and removed in onStop, so layout callbacks run only while the
        // screen is started.
        scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void returnResult(Bundle bundle)
    {
        Intent intent = new Intent();
        Bundle extras = getIntent().getExtras();
        // Without launch extras the result intent carries nothing, not even the passed bundle.
        if (extras != null)
        {
            bundle.putString("section_title", extras.getString("section_title", null));
            intent.putExtras(bundle);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void setExpiryFieldVisible(boolean visible)
    {
        // View.VISIBLE (0) and View.GONE (8) both fit in a byte.
        byte visibility;
        if (visible)
        {
            visibility = View.VISIBLE;
        } else
        {
            visibility = View.GONE;
        }
        expiryField.setVisibility(visibility);
    }

    @Override
    public final void setPageDescription(String text)
    {
        pageDescription.setText(text);
    }

    @Override
    public final void setProgressVisible(boolean visible)
    {
        if (visible)
        {
            progressOverlay.setVisibility(View.VISIBLE);
            return;
        } else
        {
            progressOverlay.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final void setSaveCardVisibility(int visibility)
    {
        saveCardCheckBox.setVisibility(visibility);
        // Making the checkbox visible also checks it by default.
        if (visibility == View.VISIBLE)
        {
            saveCardCheckBox.setChecked(true);
        }
    }

    @Override
    public final void setSecurityText(String text)
    {
        // Null or empty text hides the security note instead of showing a blank line.
        if (text == null || text.isEmpty())
        {
            securityText.setVisibility(View.GONE);
            return;
        } else
        {
            securityText.setVisibility(View.VISIBLE);
            securityText.setText(text);
            return;
        }
    }

    @Override
    public final void showConfirmDialog(String message)
    {
        // An empty message skips the dialog and submits at once; otherwise submission waits for
        // the positive button. The dialog cannot be cancelled except through its buttons.
        if (!TextUtils.isEmpty(message))
        {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitle(message);
            builder.setPositiveButtonText(getApplication().getResources().getString(R.string.renamedok));
            builder.setNegativeButtonText(getApplication().getResources().getString(R.string.renamedno));
            builder.setButtonListener(new ConfirmDialog.ButtonListener() {

                @Override
                public final void onCancel(ConfirmDialog dialog)
                {
                    dialog.dismiss();
                }

                @Override
                public final void onConfirm(ConfirmDialog dialog)
                {
                    submitCard();
                    dialog.dismiss();
                }
            });
            builder.build().setCancelable(false);
            return;
        } else
        {
            submitCard();
            return;
        }
    }

    @Override
    public final void showError(String message)
    {
        // An error always ends the progress state, even when there is no message to show.
        setProgressVisible(false);
        if (!TextUtils.isEmpty(message))
        {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void submitCard()
    {
        String name = nameField.getEditText().getText().toString();
        String cardNumber = cardNumberField.getEditText().getText().toString();
        String expiry = expiryField.getEditText().getText().toString();
        // The nickname comes from the selected toggle: fixed strings for Personal and Business,
        // typed text for Other with a fixed fallback when blank, and null when no toggle is
        // selected.
        String nickname = null;
        if (personalSelected)
        {
            nickname = getApplication().getResources().getString(R.string.renamedpayments_nickname_personal);
        } else
        if (businessSelected)
        {
            nickname = getApplication().getResources().getString(R.string.renamedpayments_nickname_business);
        } else
        if (otherSelected)
        {
            nickname = nicknameField.getEditText().getText().toString();
            if (TextUtils.isEmpty(nickname))
            {
                nickname = getApplication().getResources().getString(R.string.renamedpayments_nickname_other);
            }
        }
        int retainCard = saveCardCheckBox.isChecked() ? 1 : 0;
        AddCardResponse addCardResponse = presenter.addCardResponse;
        // When the response's save-card option is not 1, the response's default retain value
        // replaces the checkbox value.
        if (addCardResponse != null && addCardResponse.getSaveCardOptionEnabled().longValue() != 1L)
        {
            retainCard = addCardResponse.getDefaultRetainCard();
        }
        AddCardPresenter addCardPresenter = presenter;
        getApplication().getResources();
        ZomatoCard card = new ZomatoCard();
        try
        {
            String digits = cardNumber.replaceAll("[\\D]", "");
            card.setValidForPayment(true);
            card.setIsCardSavedOnlyLocally(true);
            card.setAllDigits(digits);
            card.setFirstName(name);
            card.setLastName("");
            card.setCardName(nickname);
            card.setPhone("");
            card.setRetainCard(retainCard);
            if (addCardPresenter.cardTypeData != null)
            {
                card.setImageUrl(addCardPresenter.cardTypeData.getImageUrl());
                card.setCvvLength(addCardPresenter.cardTypeData.getCvvLength());
                card.setRecache(addCardPresenter.cardTypeData.getCvvLength() > 0);
            }
            // Only numbers longer than six digits are split; for example, 4111111111111111 gives
            // "411111" and "1111".
            if (digits.length() > 6)
            {
                card.setFirstSixDigits(digits.substring(0, 6));
                card.setLastFourDigits(digits.substring(digits.length() - 4));
            }
            // For example, "07/27" sets year 2027 and month 7. Any exception while building the
            // card, such as a malformed expiry, ends the method before saveCard is called.
            if (addCardPresenter.cardTypeData != null && addCardPresenter.cardTypeData.getExpiryRequired() == 1)
            {
                // Expiry is entered as MM/YY
                String[] expiryParts = expiry.split("/");
                card.setCardExpiryYear(Integer.parseInt((new StringBuilder()).append("20").append(expiryParts[1]).toString()));
                card.setCardExpiryMonth(Integer.parseInt(expiryParts[0]));
            }
            card.setIsSelected(true);
            addCardPresenter.saveCard(card, 3);
        }
        catch (Exception exception) { }
    }

    public final void updatePayButtonState()
    {
        // Enabled only with a non-empty name, a valid number, a valid expiry when the detected
        // type requires one, and one label toggle selected.
        boolean enabled = false;
        String name = nameField.getEditText().getText().toString();
        if (name != null && name.length() != 0 && cardNumberValid)
        {
            if (!expiryValid)
            {
                ZomatoCardTypeData cardTypeData = presenter.cardTypeData;
                if (cardTypeData != null && cardTypeData.getExpiryRequired() == 1)
                {
                    payButton.setEnabled(enabled);
                    return;
                }
            }
            if (personalSelected || businessSelected || otherSelected)
            {
                enabled = true;
            }
        }
        payButton.setEnabled(enabled);
    }
}
