/*
 * Holds one wallet as Gson reads it from the server's JSON. Every field carries @Expose and
 * @SerializedName, so only the named keys fill it, and a Gson set to skip unexposed fields still
 * reads them all. The getters hand back the parsed values unchanged. Only balance and
 * displayTextWithBalance have setters, so a newer balance can be written into a wallet that is
 * already parsed. Extending PaymentMethodType lets a wallet be passed wherever a payment method is
 * taken.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/**
 * A wallet as the payment options list it: its id, provider type ("self", "topup_wallet", a third
 * party's…) and kind (wallet_type: "wallet", "postpaid_wallet", "third_party_wallet"), its balance
 * and how it is shown, whether it can be recharged (recharge_available 1) and whether paying opens
 * the provider's own flow; whether its balance is fetched afresh with the list (refresh_wallet 1),
 * and the sheet that cancels its autopay.
 */
public class ZWallet extends PaymentMethodType {
    /**
     * Boxed, so a reply without wallet_id leaves it null rather than 0.
     */
    @Expose
    @SerializedName("wallet_id")
    private Integer wallet_id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("wallet_type")
    private String mWalletType;
    @Expose
    @SerializedName("display_text")
    private String displayText;
    @Expose
    @SerializedName("display_text_with_balance")
    private String displayTextWithBalance;
    /**
     * A primitive, so with no balance key it stays 0.0, which reads the same as an empty wallet.
     */
    @Expose
    @SerializedName("balance")
    private double balance;
    @Expose
    @SerializedName("balance_display")
    private String balance_display;
    @Expose
    @SerializedName("wallet_currency")
    private String wallet_currency;
    @Expose
    @SerializedName("image_url")
    private String walletImage;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("subtitle_color")
    private String subtitleColor;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("description_color")
    private String descriptionColor;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Like status and refreshWallet, this int stays 0 when its key is absent, so a missing
     * recharge_available reads the same as a server 0.
     */
    @Expose
    @SerializedName("recharge_available")
    private int rechargeAvailable;
    /**
     * Stays false when the key is absent.
     */
    @Expose
    @SerializedName("is_wallet_invoke_flow_enabled")
    private boolean walletInvokeFlowEnabled;
    @Expose
    @SerializedName("refresh_wallet")
    private int refreshWallet;
    /**
     * Null when the reply has no cancellation_bottom_sheet, so callers check it before reading its
     * title.
     */
    @Expose
    @SerializedName("cancellation_bottom_sheet")
    private CancellationBottomSheetData cancellationBottomSheetData;

    public Integer getWallet_id() {
        return wallet_id;
    }

    public String getType() {
        return type;
    }

    public String getmWalletType() {
        return mWalletType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplayTextWithBalance() {
        return displayTextWithBalance;
    }

    public double getBalance() {
        return balance;
    }

    public String getBalance_display() {
        return balance_display;
    }

    public String getWallet_currency() {
        return wallet_currency;
    }

    public String getWalletImage() {
        return walletImage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public int getStatus() {
        return status;
    }

    public int getRechargeAvailable() {
        return rechargeAvailable;
    }

    public boolean isWalletInvokeFlowEnabled() {
        return walletInvokeFlowEnabled;
    }

    public int getRefreshWallet() {
        return refreshWallet;
    }

    public CancellationBottomSheetData getCancellationBottomSheetData() {
        return cancellationBottomSheetData;
    }

    /**
     * Changes only the number: balance_display and displayTextWithBalance keep their old text. A
     * caller showing the new balance sets the text too, through setDisplayTextWithBalance below.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDisplayTextWithBalance(String displayTextWithBalance) {
        this.displayTextWithBalance = displayTextWithBalance;
    }

    /** The sheet that cancels the wallet's autopay: its title, which names the menu's item. */
    public static class CancellationBottomSheetData implements java.io.Serializable {
        /**
         * Null when the sheet has no action_sheet_title.
         */
        @Expose
        @SerializedName("action_sheet_title")
        private String actionSheetTitleData;

        public String getActionSheetTitleData() {
            return actionSheetTitleData;
        }
    }
}
