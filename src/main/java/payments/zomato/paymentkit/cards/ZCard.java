package payments.zomato.paymentkit.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.cards.response.cvvscreen.CardCvvDetails;
import payments.zomato.paymentkit.common.PaymentMethodType;

/**
 * A saved card as the payment options list it: its id and token, name and masked digits, what the
 * row shows, whether the card is kept for later (retain_card 1), whether its CVV must be cached
 * again before paying (is_recache) and whether it can pay with touch points.
 */
public class ZCard extends PaymentMethodType {
    @Expose
    @SerializedName("card_id")
    private int cardId;
    @Expose
    @SerializedName("card_name")
    private String cardName;
    @Expose
    @SerializedName("card_token")
    private String cardToken;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("first_six_digits")
    private String firstSixDigits;
    @Expose
    @SerializedName("last_four_digits")
    private String lastFourDigits;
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
    @Expose
    @SerializedName("retain_card")
    private int retainCard;
    @Expose
    @SerializedName("is_recache")
    private boolean recache;
    @Expose
    @SerializedName("is_touch_point_eligible")
    private boolean touchPointEligible;
    @Expose
    @SerializedName("tokenisation_info")
    private TokenisationInfoData tokenisationInfoData;
    @Expose
    @SerializedName("cvv_length")
    private int cvvLength;
    @Expose
    @SerializedName("card_cvv_details")
    private CardCvvDetails cardCvvDetails;

    /** How many digits the card's CVV has (the CVV screen's input length). */
    public int getCvvLength() {
        return cvvLength;
    }

    /** What the CVV screen shows for this card; null for the plain screen. */
    public CardCvvDetails getCardCvvDetails() {
        return cardCvvDetails;
    }

    /** The label the options list shows beside the card about tokenising it; null without one. */
    public TokenisationInfoData tokenisationInfoData() {
        return tokenisationInfoData;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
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

    public int getRetainCard() {
        return retainCard;
    }

    public boolean isRecache() {
        return recache;
    }

    public boolean isTouchPointEligible() {
        return touchPointEligible;
    }
}
