package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.io.Serializable;

/**
 * The answer to adding a wallet: its status ("success" once added), the message to show and the
 * wallet added.
 */
public class GSONGenericAddWalletResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("wallet")
    private ZWallet zWallet;

    @Expose
    @SerializedName("action_item_data")
    private ActionItemData actionItemData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ZWallet getzWallet() {
        return zWallet;
    }

    /** What to do next with the added wallet (for Amazon Pay, the link action). */
    public ActionItemData getActionItemData() {
        return actionItemData;
    }

    public static class GsonGenericAddWalletResponseContainer implements Serializable {

        @Expose
        @SerializedName("response")
        private GSONGenericAddWalletResponse addWalletResponse;

        public GSONGenericAddWalletResponse getAddWalletResponse() {
            return addWalletResponse;
        }
    }
}
