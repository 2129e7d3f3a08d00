/*
 * Receives the country-details response requested by LinkWalletActivity.populateFields. It shows
 * the country's flag image and ISD code in that activity's views, which it reaches by casting the
 * presenter's host to LinkWalletActivity.
 */
package payments.zomato.paymentkit.linkpaytm;

import com.zomato.zimageloader.ZImageLoader;

import payments.zomato.paymentkit.models.initializesdk.InitSdkResponse;
import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class InitSdkCallback extends APICallback<InitSdkResponse.CountryDetailsResponse> {
    public final LinkWalletPresenter presenter;

    /**
     * Failures are ignored, so the flag and the code keep whatever they showed before.
     */
    @Override
    public final void onFailure(Call<InitSdkResponse.CountryDetailsResponse> call, Throwable th) {
    }

    public InitSdkCallback(LinkWalletPresenter linkWalletPresenter) {
        this.presenter = linkWalletPresenter;
    }

    @Override
    public final void onResponse(Call<InitSdkResponse.CountryDetailsResponse> call, Response<InitSdkResponse.CountryDetailsResponse> response) {
        InitSdkResponse.CountryDetailsResponse body = response.body();
        // Updates only when a successful answer with country details came back.
        // Otherwise both views are left unchanged.
        if (body != null && response.isSuccessful() && body.getCountryDetails() != null) {
            LinkWalletPresenter linkWalletPresenter = this.presenter;
            String flagUrl = body.getCountryDetails().getFlagUrl();
            ZImageLoader.loadImageSimple(((LinkWalletActivity) linkWalletPresenter.host).views.countryFlag, flagUrl, null);
            // The ISD code is shown exactly as returned, with no prefix added.
            String isdCode = body.getCountryDetails().getIsdCode();
            ((LinkWalletActivity) linkWalletPresenter.host).views.countryCode.setText(isdCode);
        }
    }
}
