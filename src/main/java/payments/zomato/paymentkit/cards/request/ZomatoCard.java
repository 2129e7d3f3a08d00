package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A card as the add-card screen takes it in: its number (all digits, and the first six and last
 * four shown), holder, name, expiry and CVV length, its type's image, whether it is kept after
 * paying and needs its CVV again, and whether it is only on this device. The keys it shares with a
 * saved card (ZCard) carry the same names, so it converts into one.
 */
public class ZomatoCard implements Serializable {

    @Expose @SerializedName("all_digits") private String allDigits;
    @Expose @SerializedName("first_name") private String firstName;
    @Expose @SerializedName("last_name") private String lastName;
    @Expose @SerializedName("card_name") private String cardName;
    @Expose @SerializedName("phone") private String phone;
    @Expose @SerializedName("image_url") private String imageUrl;
    @Expose @SerializedName("first_six_digits") private String firstSixDigits;
    @Expose @SerializedName("last_four_digits") private String lastFourDigits;
    @Expose @SerializedName("card_expiry_month") private int cardExpiryMonth;
    @Expose @SerializedName("card_expiry_year") private int cardExpiryYear;
    @Expose @SerializedName("cvv_length") private int cvvLength;
    @Expose @SerializedName("retain_card") private int retainCard;
    @Expose @SerializedName("is_recache") private boolean recache;
    @Expose @SerializedName("valid_for_payment") private boolean validForPayment;
    @Expose @SerializedName("is_card_saved_only_locally") private boolean isCardSavedOnlyLocally;
    @Expose @SerializedName("is_selected") private boolean isSelected;

    public void setAllDigits(String allDigits) { this.allDigits = allDigits; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setFirstSixDigits(String firstSixDigits) { this.firstSixDigits = firstSixDigits; }
    public void setLastFourDigits(String lastFourDigits) { this.lastFourDigits = lastFourDigits; }
    public void setCardExpiryMonth(int cardExpiryMonth) { this.cardExpiryMonth = cardExpiryMonth; }
    public void setCardExpiryYear(int cardExpiryYear) { this.cardExpiryYear = cardExpiryYear; }
    public void setCvvLength(int cvvLength) { this.cvvLength = cvvLength; }
    public void setRetainCard(int retainCard) { this.retainCard = retainCard; }
    public void setRecache(boolean recache) { this.recache = recache; }
    public void setValidForPayment(boolean validForPayment) { this.validForPayment = validForPayment; }
    public void setIsCardSavedOnlyLocally(boolean isCardSavedOnlyLocally) { this.isCardSavedOnlyLocally = isCardSavedOnlyLocally; }
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }
    public String getAllDigits() { return allDigits; }
    public String getFirstName() { return firstName; }
    public int getCardExpiryMonth() { return cardExpiryMonth; }
    public int getCardExpiryYear() { return cardExpiryYear; }
    public boolean isRecache() { return recache; }
}
