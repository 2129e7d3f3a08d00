/*
 * Unwraps the wallets reply, which is nested three deep. Container reads "response" into a
 * ZWalletWrapper, whose "wallets" array holds WalletContainer objects, each with its ZWallet under
 * "wallet". A reader calls getWalletWrapper(), getWalletContainers() and getWallet() in turn, and
 * each returns null when its key is missing.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user's wallets with their balances, each in its container.
 */
public class ZWalletWrapper implements Serializable {

    @Expose
    @SerializedName("wallets")
    private List<WalletContainer> walletContainers;

    public List<WalletContainer> getWalletContainers() {
        return walletContainers;
    }

    public static class WalletContainer implements Serializable {

        @Expose
        @SerializedName("wallet")
        private ZWallet wallet;

        public ZWallet getWallet() {
            return wallet;
        }
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private ZWalletWrapper walletWrapper;

        public ZWalletWrapper getWalletWrapper() {
            return walletWrapper;
        }
    }
}
