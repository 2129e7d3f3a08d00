/*
 * Abstract binding for the payment options screen, exposing the root, the options list and the
 * empty-state view; PaymentMethodsBindingImpl adds the PaymentOptionsViewModel wiring.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsViewModel;
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView;

public abstract class PaymentMethodsBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final RecyclerView paymentOptionsList;

  public final PaymentsNoContentView noContentView;

  public PaymentOptionsViewModel mViewModel;

  public PaymentMethodsBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView paymentOptionsList,
      PaymentsNoContentView noContentView) {
    // Two observable fields, matching the loading and busy LiveData slots the subclass registers.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.paymentOptionsList = paymentOptionsList;
    this.noContentView = noContentView;
  }

  public abstract void setViewModel(PaymentOptionsViewModel viewModel);

  /** The binding of an inflated payments_activity_payment_options. */
  public static PaymentMethodsBinding bind(View view) {
    // Builds the binding on an already inflated payment options view, with no binding component.
    return new PaymentMethodsBindingImpl(null, view);
  }
}
