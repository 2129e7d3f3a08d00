package payments.zomato.paymentkit.linkpaytm;

import java.io.Serializable;

/**
 * The wallet being linked: its name, type and payment category, and what the form takes, the
 * phone (with its country) and email.
 */
public class LinkWalletModel implements Serializable {
    public String walletName;
    public String walletType;
    public String paymentCategory;
    public String phone;
    public String email;
    public int countryId;
    public String countryIsdCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
