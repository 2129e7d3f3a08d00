/*
 * Gson model of one bank: each field is filled from the JSON key named in its @SerializedName, and
 * the class offers getters but no setters, so its values come from deserialisation. A key that is
 * absent leaves the int fields at 0 and the strings null.
 */
package payments.zomato.paymentkit.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/**
 * A bank that net banking or a bank transfer pays through: its id, name and logo, whether it is
 * one of the featured banks, and what its row shows.
 */
public class ZBank extends PaymentMethodType {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * An int flag as the server sends it, not a boolean; it reads 0 when the key is missing.
     */
    @Expose
    @SerializedName("featured")
    private int featured;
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
    /**
     * An int code as sent; nothing here checks its value, and it reads 0 when absent.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("type")
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getFeatured() {
        return featured;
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

    /** "netbanking" or "bank_transfer". */
    public String getType() {
        return type;
    }
}
