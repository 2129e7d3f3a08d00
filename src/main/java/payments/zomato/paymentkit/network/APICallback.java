package payments.zomato.paymentkit.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payments kit's Retrofit callback: a callback either overrides onResponse and onFailure
 * itself, or takes them as onResponseImpl and onFailureImpl.
 */
public abstract class APICallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponseImpl(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailureImpl(call, t);
    }

    public void onResponseImpl(Call<T> call, Response<T> response) {
    }

    public void onFailureImpl(Call<T> call, Throwable t) {
    }
}
