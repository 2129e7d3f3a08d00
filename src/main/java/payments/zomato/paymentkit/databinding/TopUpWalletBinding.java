/*
 * Abstract binding for the wallet top-up screen, holding its fifteen views and the
 * TopUpWalletViewModel. A subclass implements setViewModel and the expressions that use it. bind
 * wraps an already inflated top-up view in TopUpPaymentMethodBinding, passing no binding
 * component.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel;
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView;

public abstract class TopUpWalletBinding extends ViewDataBinding {

  public final ZButton addMoneyButton;

  public final ZTextView amountText;

  public final ZTextInputField amountInputField;

  public final ZRoundedImageView bankLogo;

  public final ZTextView balanceText;

  public final ZButton cancelButton;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides all of its referenced views
   * together.
   */
  public final Group contentGroup;

  public final ZButton continueButton;

  public final PaymentsNoContentView noContentView;

  public final ZButton retryButton;

  public final ZButton skipButton;

  public final ZButtonWithLoader submitButton;

  public final ZTextView subtitleText;

  public final ZTextView titleText;

  public final FrameLayout rootLayout;

  /**
   * Written by the subclass's setViewModel; this class offers no getter for it.
   */
  public TopUpWalletViewModel mViewModel;

  /**
   * Parameters do not follow field order, so a subclass must pass views matching this signature:
   * amountText comes second, for example, and titleText near the end.
   */
  public TopUpWalletBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout, ZTextView amountText, PaymentsNoContentView noContentView,
      Group contentGroup, ZButton addMoneyButton, ZTextView balanceText,
      ZRoundedImageView bankLogo, ZTextView subtitleText, ZButtonWithLoader submitButton,
      ZTextInputField amountInputField, ZButton cancelButton, ZButton continueButton,
      ZTextView titleText, ZButton retryButton, ZButton skipButton) {
    // Nine observable fields can be registered by the subclass.
    super(_bindingComponent, _root, 9);
    this.rootLayout = rootLayout;
    this.addMoneyButton = addMoneyButton;
    this.amountText = amountText;
    this.amountInputField = amountInputField;
    this.bankLogo = bankLogo;
    this.balanceText = balanceText;
    this.cancelButton = cancelButton;
    this.contentGroup = contentGroup;
    this.continueButton = continueButton;
    this.noContentView = noContentView;
    this.retryButton = retryButton;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(TopUpWalletViewModel viewModel);

  /** The binding of an inflated payments_activity_top_up_wallet. */
  public static TopUpWalletBinding bind(View view) {
    return new TopUpPaymentMethodBinding(null, view);
  }
}
