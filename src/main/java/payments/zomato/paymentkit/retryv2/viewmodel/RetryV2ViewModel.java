/*
 * The contract between the retry bottom sheet and its view model. The sheet observes the LiveData
 * getters for its rows, loaders, bottom container, toolbar title, background colour and the result
 * to return, and forwards taps, page open and dismiss, and activity results to the methods.
 * SingleLiveEvent getters deliver each value once. The checkbox rows made by RetryRendererProvider
 * report their taps through the ZCheckBoxType3Snippet.Interaction this extends.
 * RetryV2ActionCallback drives two of these methods: a reload after a server action succeeds, and
 * its handed-on actions.
 */
package payments.zomato.paymentkit.retryv2.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.zomato.commons.common.SingleLiveEvent;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data;
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel;
import com.zomato.ui.lib.snippets.GenericCartButton;
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet;
import java.util.List;
import kotlin.Unit;
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils;
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest;
import payments.zomato.paymentkit.retryv2.data.CheckoutButtonData;
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer;

/** What the retry sheet reads and asks of its view model (a Java interface: the sheet reads its getters as properties); its balance checkbox reports to it. */
public interface RetryV2ViewModel extends ZCheckBoxType3Snippet.Interaction {
    MutableLiveData<Bundle> getNavigationBundle();
    LiveData<Boolean> getPageLoading();
    LiveData<RetrySheetBottomContainer> getBottomContainer();
    SingleLiveEvent<Double> getBottomSheetHeightRatio();
    void addFallbackConsentToIntent(Intent intentToReturn);
    LiveData<Boolean> getLoaderVisible();
    SingleLiveEvent<Boolean> getLoadingVisibilityEvent();
    MutableLiveData<List<UniversalRvData>> getPageItems();
    SingleLiveEvent<ColorData> getPageBgColor();
    LiveData<String> getToolbarTitle();
    MutableLiveData<PaymentOptionsUtils.ResultData> getPaymentOptionsResult();
    MutableLiveData<Intent> getResultIntent();
    /**
     * RetryV2ActionCallback calls this with true after a server action succeeds, so the sheet
     * reloads with its refresh overlay hidden.
     */
    void fetchPageData(boolean isRefresh);
    void onPageOpened();
    void onZCheckBoxType3SnippetClicked(ActionItemData data);
    void onZCheckBoxType3BottomButtonClicked(ActionItemData data);
    LiveData<ActionItemData> getResolveClickAction();
    void logAndPrintException(Exception e);
    void onLeftButtonTapped();
    void onRightButtonTapped();
    MutableLiveData<Unit> getRefreshRequest();
    void handleClickActionOrRefresh(ActionItemData data);
    void onCheckBox3Tapped(boolean isOn, ImageTextCheckBox3Data data);
    /**
     * Converts the checkout button held in getBottomContainer's value into the data the cart
     * button view binds.
     */
    GenericCartButton.GenericCartButtonData toGenericCartButtonData(CheckoutButtonData data);
    void onCheckBoxChanged(CheckBoxModel checkBoxModel);
    void updatePaymentData(RetryPaymentMethodRequest retryPaymentMethodRequest);
    void setCheckboxAnimationComplete(String id);
    boolean shouldAnimateCheckboxAnimation(String id);
    void onSubtitleIconClicked(ActionItemData data);
    void onBottomCheckboxIconTapped();
    void onPageDismissed();
    void onPaymentResult(int requestCode, int resultCode, Intent data);
    void setFallbackConsent(boolean value);
    void sendFallbackPaymentConsent();
    /**
     * RetryV2ActionCallback.onAction forwards the actions it is handed here, so they run through
     * the sheet's view model.
     */
    void handleClickAction(ActionItemData clickAction);
}
