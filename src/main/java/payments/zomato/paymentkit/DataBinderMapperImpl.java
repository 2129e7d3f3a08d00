package payments.zomato.paymentkit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import payments.zomato.paymentkit.databinding.CardCvvBindingImpl;

/**
 * The payment kit's data-binding mapper, which dining's mapper collects: the card CVV screen's
 * layout; other lookups give null or 0 and fall through to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String CARD_CVV_TAG = "layout/payments_card_cvv_fragment_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.payments_card_cvv_fragment && CARD_CVV_TAG.equals(view.getTag())) {
            return new CardCvvBindingImpl(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return CARD_CVV_TAG.equals(tag) ? R.layout.payments_card_cvv_fragment : 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
