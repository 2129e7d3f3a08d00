package payments.zomato.paymentkit.models.initializesdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The texts the kit shows once it is set up for a country: the title, tagline and subtitle.
 */
public class InitSdkResponse implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("tagline")
    private String tagline;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getTagline() {
        return tagline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The country details call's answer: the country (its flag and dialling code) and the kit's
     * texts for it.
     */
    public static class CountryDetailsResponse implements Serializable {

        @Expose
        @SerializedName("country_details")
        private CountryDetails countryDetails;

        @Expose
        @SerializedName("response")
        private InitSdkResponse initSdkResponse;

        public CountryDetails getCountryDetails() {
            return countryDetails;
        }

        public InitSdkResponse getInitSdkResponse() {
            return initSdkResponse;
        }
    }

    public static class CountryDetails implements Serializable {

        @Expose
        @SerializedName("flag_url")
        private String flagUrl;

        @Expose
        @SerializedName("isd_code")
        private String isdCode;

        public String getFlagUrl() {
            return flagUrl;
        }

        public String getIsdCode() {
            return isdCode;
        }
    }
}
