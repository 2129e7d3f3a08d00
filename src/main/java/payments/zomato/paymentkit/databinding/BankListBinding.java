/*
 * Abstract binding for the bank options screen: it exposes the search box, bank list, empty-state
 * view and root, while BankListBindingImpl supplies the view-model wiring.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.paymentkit.banksv2.BankOptionsViewModel;
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView;

public abstract class BankListBinding extends ViewDataBinding {

  public final SearchView bankSearch;

  public final RecyclerView banksView;

  public final PaymentsNoContentView noContentView;

  public final ConstraintLayout rootLayout;

  public BankOptionsViewModel mViewModel;

  public BankListBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, SearchView bankSearch, RecyclerView banksView,
      PaymentsNoContentView noContentView) {
    // Two observable fields, matching the two LiveData slots BankListBindingImpl registers.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.bankSearch = bankSearch;
    this.banksView = banksView;
    this.noContentView = noContentView;
  }

  public abstract void setViewModel(BankOptionsViewModel viewModel);

  /** The binding of an inflated payments_activity_bank_options. */
  public static BankListBinding bind(View view) {
    // Passes no binding component, so the view must already be inflated from the bank options
    // layout.
    return new BankListBindingImpl(null, view);
  }
}
