/*
 * Builds a name-and-phone form from its arguments. Prefilled values go into a PersonalDetailsModel
 * and then into the views, and a page-view event is tracked. Subclasses plug in through four
 * hooks, called from onActivityCreated in this order: initFromActivity, setupViews, bindViews and
 * setupUi. The two text watchers reach the form through controller.view cast back to this class,
 * so the controller's view must be one of these fragments. After each edit the continue button is
 * disabled when the edited field is empty and enabled when it has text. The other field is not
 * checked at that point.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.phoneverification.viewmodel.PhoneVerificationViewModel;
import com.library.zomato.commonskit.phoneverification.viewmodel.ZPhoneVerificationViewModelFactory;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.nitro.verification.NitroBookPersonalDetailsController;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.SectionHeaderViews;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public abstract class BasePersonalDetailsFragment extends ZomatoFragment implements PersonalDetailsView {
    /**
     * initFromActivity must set this. onActivityCreated writes into it without a null check when
     * the arguments contain "res", and both watchers do nothing while it is null.
     */
    public NitroBookPersonalDetailsController controller;
    public Bundle fragmentBundle;
    /**
     * Copy of the model's phone number taken once in onActivityCreated; the watchers do not update
     * it.
     */
    public String phoneNumber;
    public PersonalDetailsModel model;
    public PhoneVerificationViewModel phoneVerificationViewModel;
    /**
     * The page-view event is tracked before this is read from the "source" argument. That event
     * therefore carries the value held at the time, "" on a fresh instance.
     */
    public String source = "";
    /**
     * Built in onActivityCreated once the fragment has its view; it stays null before that.
     */
    public PersonalDetailsViews views;
    public FragmentActivity activity;

    /**
     * Runs after each phone edit. Non-empty text clears the field's error and enables continue.
     * Empty text disables continue and also sets an empty error string.
     */
    public final class MobileTextWatcher implements TextWatcher {

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public final void afterTextChanged(Editable s) {
            if (BasePersonalDetailsFragment.this.controller != null) {
                boolean isTextInputValid;
                String inputText = s.toString();
                // Only emptiness is tested here, so any single character, digit or not, counts as
                // valid.
                if (inputText == null || inputText.length() < 1) {
                    isTextInputValid = false;
                } else {
                    isTextInputValid = true;
                }
                if (isTextInputValid) {
                    // The views are reached through controller.view rather than this fragment, and
                    // the cast assumes that view is a BasePersonalDetailsFragment.
                    if (BasePersonalDetailsFragment.this.controller.view != null) {
                        BasePersonalDetailsFragment view = (BasePersonalDetailsFragment) BasePersonalDetailsFragment.this.controller.view;
                        if (view.views != null) {
                            view.views.mobileEditText.setError("");
                            PersonalDetailsController controller = view.controller;
                            // The second length check uses the text the edit text reports. If that
                            // is empty, the button is left in whatever state it had.
                            String mobileText = view.views.mobileEditText.getText();
                            if (mobileText != null && mobileText.length() >= 1) {
                                isTextInputValid = true;
                            } else {
                                isTextInputValid = false;
                            }
                            if (isTextInputValid && controller.view != null) {
                                BasePersonalDetailsFragment controllerView = (BasePersonalDetailsFragment) controller.view;
                                if (controllerView.views != null) {
                                    controllerView.views.continueButton.setEnabled(true);
                                    controllerView.views.continueButton.setClickable(true);
                                }
                            }
                        }
                    }
                } else if (BasePersonalDetailsFragment.this.controller.view != null) {
                    BasePersonalDetailsFragment view = (BasePersonalDetailsFragment) BasePersonalDetailsFragment.this.controller.view;
                    view.disableContinueButton();
                    if (view.views != null) {
                        view.views.mobileEditText.setError("");
                    }
                }
            }
        }
    }

    /**
     * Same flow as the phone watcher but for the name field. Whitespace-only input counts as
     * empty, and an empty name shows an error message instead of an empty string.
     */
    public final class NameTextWatcher implements TextWatcher {

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public final void afterTextChanged(Editable s) {
            boolean isTextInputValid;
            if (BasePersonalDetailsFragment.this.controller != null) {
                String inputName = s.toString();
                // Example: "  " passes TextUtils.isEmpty but trims to length 0. It therefore
                // disables continue and shows the name error.
                if (TextUtils.isEmpty(inputName) || inputName.trim().length() == 0) {
                    isTextInputValid = false;
                } else {
                    isTextInputValid = true;
                }
                if (isTextInputValid) {
                    if (BasePersonalDetailsFragment.this.controller.view != null) {
                        BasePersonalDetailsFragment view = (BasePersonalDetailsFragment) BasePersonalDetailsFragment.this.controller.view;
                        if (view.views != null) {
                            view.views.nameEditText.setError("");
                            // Unlike the phone path, this path checks view.controller for null
                            // before using it.
                            if (view.controller != null) {
                                PersonalDetailsController controller = view.controller;
                                String name = view.views.nameEditText.getText();
                                if (TextUtils.isEmpty(name) || name.trim().length() == 0) {
                                    isTextInputValid = false;
                                } else {
                                    isTextInputValid = true;
                                }
                                if (isTextInputValid && controller.view != null) {
                                    BasePersonalDetailsFragment controllerView = (BasePersonalDetailsFragment) controller.view;
                                    if (controllerView.views != null) {
                                        controllerView.views.continueButton.setEnabled(true);
                                        controllerView.views.continueButton.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                } else if (BasePersonalDetailsFragment.this.controller.view != null) {
                    BasePersonalDetailsFragment view = (BasePersonalDetailsFragment) BasePersonalDetailsFragment.this.controller.view;
                    view.disableContinueButton();
                    if (view.views != null) {
                        view.views.nameEditText.setError(ResourceUtils.getString3(R.string.ui_kit_personal_details_name_error));
                    }
                }
            }
        }
    }

    /**
     * Set on the continue button in onActivityCreated. It relies on the activity field assigned
     * there, and its only action is hiding the keyboard.
     */
    public class HideKeyboardClickListener implements View.OnClickListener {

        public void onClick(View view) {
            ViewUtils.hideKeyboard(BasePersonalDetailsFragment.this.activity);
        }
    }

    /**
     * Each field looks up its view from getView() as the object is built, so this must only be
     * created after onCreateView has returned the inflated layout. Field initialisers run before
     * the constructor body.
     */
    public final class PersonalDetailsViews {
        public final ZUKButton continueButton = ((ZUKButton) BasePersonalDetailsFragment.this.getView().findViewById(R.id.continue_button));
        public final IsdEditText isdEditText = ((IsdEditText) BasePersonalDetailsFragment.this.getView().findViewById(R.id.isd_text));
        public final ZEditTextFinal mobileEditText = ((ZEditTextFinal) BasePersonalDetailsFragment.this.getView().findViewById(R.id.mobile_edit_text));
        public final ZEditTextFinal nameEditText = ((ZEditTextFinal) BasePersonalDetailsFragment.this.getView().findViewById(R.id.name_edit_text));
        public final SectionHeaderViews sectionHeaderViews = new SectionHeaderViews(BasePersonalDetailsFragment.this.getView().findViewById(R.id.header));

        public PersonalDetailsViews() {
            ScrollView scrollView = (ScrollView) BasePersonalDetailsFragment.this.getView().findViewById(R.id.root_scrollview);
            LinearLayout linearLayout = (LinearLayout) BasePersonalDetailsFragment.this.getView().findViewById(R.id.root_linearlayout);
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A provider keyed on this fragment returns the same view model instance across
        // configuration changes.
        this.phoneVerificationViewModel = new ViewModelProvider(this, new ZPhoneVerificationViewModelFactory()).get(PhoneVerificationViewModel.class);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_details, container, false);
        // Replaces the layout params from inflation with LinearLayout params that match the parent
        // in both directions.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        int hasDetails;
        super.onActivityCreated(savedInstanceState);
        getView();
        this.fragmentBundle = getArguments();
        this.activity = getActivity();
        // Must set controller: the "res" branch below dereferences it without a check.
        initFromActivity();
        NitroBookPersonalDetailsController detailsController = this.controller;
        Bundle bundle = this.fragmentBundle;
        PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel();
        if (bundle != null) {
            // A missing key reads 0 here. When the key is present it is read again with default 1.
            // Either way, a value below 1 is raised to 1 after this block; for example, absent
            // gives 0 and then 1.
            personalDetailsModel.countryId = bundle.getInt("country_id");
            if (bundle.containsKey("res")) {
                detailsController.bookingItemModelData = (BookingItemModelData) bundle.getSerializable("res");
            }
            // A missing ISD code reads 0, which becomes "+0" further down.
            personalDetailsModel.countryIsdCode = bundle.getInt("country_isd_code");
            bundle.getBoolean("display_phone_no", false);
            // With a bundle, the phone number and name default to "". Without one they stay null,
            // which TextUtils.isEmpty treats as empty.
            personalDetailsModel.phoneNumber = bundle.getString("phone_number", "");
            if (bundle.containsKey("country_id")) {
                personalDetailsModel.countryId = bundle.getInt("country_id", 1);
            }
            personalDetailsModel.userName = bundle.getString("user_name", "");
        }
        if (personalDetailsModel.countryId < 1) {
            personalDetailsModel.countryId = 1;
        }
        this.model = personalDetailsModel;
        this.phoneNumber = this.model.phoneNumber;
        // Created only now, after the fragment has its view. The watchers, disableContinueButton
        // and the subclass hooks all read this field.
        this.views = new PersonalDetailsViews();
        int countryId = this.model.countryId;
        // Example: an ISD code of 91 gives "+91".
        String isdCode = "+" + this.model.countryIsdCode;
        IsdEditText isdEditText = this.views.isdEditText;
        isdEditText.countryId = countryId;
        isdEditText.isdCode = isdCode;
        isdEditText.showIsdCode = true;
        isdEditText.refreshIsdCode();
        // The prefill happens before the watchers are attached below, so setting these texts does
        // not run them.
        if (!TextUtils.isEmpty(this.model.userName)) {
            this.views.nameEditText.setText(this.model.userName);
        }
        if (!TextUtils.isEmpty(this.model.phoneNumber)) {
            this.views.mobileEditText.setText(this.model.phoneNumber);
        }
        JumboTables.JumboEventBuilder jumboEventBuilder = new JumboTables.JumboEventBuilder();
        jumboEventBuilder.eventName = "PhoneNumberVerificationPageView";
        // Variable 1 is 1 only when both name and phone were prefilled, otherwise 0.
        if (TextUtils.isEmpty(this.model.userName) || TextUtils.isEmpty(this.model.phoneNumber)) {
            hasDetails = 0;
        } else {
            hasDetails = 1;
        }
        jumboEventBuilder.setVar(1, String.valueOf(hasDetails));
        jumboEventBuilder.setVar(2, this.source);
        Jumbo.track(jumboEventBuilder.build());
        // setupViews runs before the watchers and click listener are attached; bindViews and
        // setupUi run after.
        setupViews();
        if (this.views != null) {
            HideKeyboardClickListener hideKeyboardClickListener = new HideKeyboardClickListener();
            this.views.continueButton.setOnClickListener(hideKeyboardClickListener);
            this.views.mobileEditText.setTextWatcher(new MobileTextWatcher());
            this.views.nameEditText.setTextWatcher(new NameTextWatcher());
        }
        bindViews(this.views);
        // The button starts disabled when either prefilled value is empty. When both are present
        // it keeps the state the layout and hooks left.
        if (TextUtils.isEmpty(this.model.phoneNumber) || TextUtils.isEmpty(this.model.userName)) {
            disableContinueButton();
        }
        // A saved "country_id" replaces the arguments' value in the model. This happens after the
        // ISD field was configured with the earlier id, so that field keeps the earlier one.
        if (savedInstanceState != null && savedInstanceState.containsKey("country_id")) {
            this.model.countryId = savedInstanceState.getInt("country_id", 1);
        }
        // Clamps again, since the saved value can also be below 1.
        if (this.model.countryId < 1) {
            this.model.countryId = 1;
        }
        setupUi();
        if (this.fragmentBundle != null && this.fragmentBundle.containsKey("source")) {
            this.source = this.fragmentBundle.getString("source", "");
        }
    }

    /**
     * Does nothing until views exist, so it is safe to call from the watchers at any time.
     */
    public final void disableContinueButton() {
        if (this.views != null) {
            this.views.continueButton.setEnabled(false);
            this.views.continueButton.setClickable(false);
        }
    }

    public abstract void setupViews();

    public abstract void initFromActivity();

    public abstract void setupUi();

    public abstract void bindViews(PersonalDetailsViews personalDetailsViews);
}
