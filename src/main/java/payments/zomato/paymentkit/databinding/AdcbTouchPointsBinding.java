/*
 * Abstract data binding for the touch-points layout, holding the root frame, the title text and
 * the view model; a subclass fills mViewModel through setViewModel, and bind wraps an already
 * inflated view.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel;

public abstract class AdcbTouchPointsBinding extends ViewDataBinding {

  public final FrameLayout rootLayout;

  public final ZTextView titleText;

  public ADCBTouchPointsViewModel mViewModel;

  public AdcbTouchPointsBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout, ZTextView titleText) {
    // 11 is the number of observable fields the subclass can register for change tracking.
    super(_bindingComponent, _root, 11);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ADCBTouchPointsViewModel viewModel);

  public ADCBTouchPointsViewModel getViewModel() {
    return mViewModel;
  }

  /** The binding of an inflated payments_adcb_touchpoints_activity. */
  public static AdcbTouchPointsBinding bind(View view) {
    return new AdcbTouchPointsBinding2(null, view);
  }
}
