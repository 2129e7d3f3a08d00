/*
 * Declares the login screen's views and inflates fragment_login through DataBindingUtil. The views
 * are a phone field with its flag, ISD code and arrow, a continue button, email and Google option
 * rows, and the help, terms, privacy and code-of-conduct texts. PhoneLoginBinding passes the views
 * in through the constructor, and that order fixes which field each view lands in.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zomato.sushilib.atoms.textviews.SushiTextView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class PhoneLoginBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ZButton continueButton;
    public final TextInputEditText phoneInput;
    public final ImageView countryFlagImage;
    public final ZIconFontTextView downArrowIcon;
    public final LinearLayout emailContainer;
    public final LinearLayout googleContainer;
    public final SushiTextView codeOfConductText;
    public final ZTextView isdCodeText;
    public final SushiTextView loginHelpText;
    public final SushiTextView privacyText;
    public final SushiTextView termsText;

    public PhoneLoginBaseBinding(Object obj, View view, ZButton zButton, TextInputEditText textInputEditText, ImageView imageView, ZIconFontTextView zIconFontTextView, LinearLayout linearLayout, LinearLayout linearLayout2, SushiTextView sushiTextView, ZTextView zTextView, SushiTextView sushiTextView2, SushiTextView sushiTextView3, SushiTextView sushiTextView4) {
        // Zero tells ViewDataBinding to set up no field-change listeners.
        super(obj, view, 0);
        // Parameter order differs from field order. The first SushiTextView goes to
        // codeOfConductText and the ZTextView to isdCodeText. The next three SushiTextViews go to
        // loginHelpText, privacyText and termsText.
        this.continueButton = zButton;
        this.phoneInput = textInputEditText;
        this.countryFlagImage = imageView;
        this.downArrowIcon = zIconFontTextView;
        this.emailContainer = linearLayout;
        this.googleContainer = linearLayout2;
        this.codeOfConductText = sushiTextView;
        this.isdCodeText = zTextView;
        this.loginHelpText = sushiTextView2;
        this.privacyText = sushiTextView3;
        this.termsText = sushiTextView4;
    }

  /** Inflates {@code fragment_login}; its views are bound through the app's DataBinderMapperImpl. */
  public static PhoneLoginBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot);
  }
}
