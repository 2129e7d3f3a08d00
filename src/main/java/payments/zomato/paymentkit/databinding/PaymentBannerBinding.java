/*
 * Holds typed references to five views of a payment banner layout (icon, container, text,
 * separator and page description) for a subclass that binds them.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

@SuppressWarnings({"unchecked" ,"deprecation"})
public abstract class PaymentBannerBinding extends ViewDataBinding {
  public final ZRoundedImageView bannerIcon;

  public final LinearLayout banner;

  public final ZTextView bannerText;

  public final ZSeparator separator;

  public final ZTextView pageDescription;

  public PaymentBannerBinding(Object _bindingComponent, View _root,
      ZRoundedImageView bannerIcon, LinearLayout banner, ZTextView bannerText, ZSeparator separator,
      ZTextView pageDescription) {
    // The 1 is the number of observable local fields the subclass may register with
    // ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.bannerIcon = bannerIcon;
    this.banner = banner;
    this.bannerText = bannerText;
    this.separator = separator;
    this.pageDescription = pageDescription;
  }
}
