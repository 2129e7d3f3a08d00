/*
 * Abstract binding for the card CVV screen, holding its eleven views and the CardCVVViewModel; a
 * subclass supplies setViewModel and the expressions that use the view model.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel;
import payments.zomato.paymentkit.ui.atoms.PaymentsOtpEditText;

public abstract class CardCvvBinding extends ViewDataBinding {

  public final ZButtonWithLoader payButton;

  public final ZTextView errorText;

  public final ZIconFontTextView iconBack;

  public final ZIconFontTextView iconInfo;

  public final PaymentsOtpEditText otpInput;

  public final ZTextView resendText;

  public final ZCheckBox saveCardCheckBox;

  public final ZTextView subtitleText;

  public final ZTextView timerText;

  public final ZTextView titleText;

  public final LinearLayout rootLayout;

  /**
   * Set by the subclass in setViewModel; unlike some other bindings here, this class declares no
   * getter and no static bind method.
   */
  public CardCVVViewModel mViewModel;

  /**
   * The parameters come in a different order from the field list (root, back icon, error text,
   * resend text, input and so on), so a subclass must pass views in parameter order, not field
   * order.
   */
  public CardCvvBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, ZIconFontTextView iconBack, ZTextView errorText,
      ZTextView resendText, PaymentsOtpEditText otpInput, ZTextView subtitleText,
      ZTextView timerText, ZIconFontTextView iconInfo, ZCheckBox saveCardCheckBox,
      ZButtonWithLoader payButton, ZTextView titleText) {
    // Two observable fields for the subclass to register.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.payButton = payButton;
    this.errorText = errorText;
    this.iconBack = iconBack;
    this.iconInfo = iconInfo;
    this.otpInput = otpInput;
    this.resendText = resendText;
    this.saveCardCheckBox = saveCardCheckBox;
    this.subtitleText = subtitleText;
    this.timerText = timerText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(CardCVVViewModel viewModel);
}
