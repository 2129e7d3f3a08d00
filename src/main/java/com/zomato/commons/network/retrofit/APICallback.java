/*
 * Retrofit callback base that routes every reply into one of two abstract hooks, handleSuccess or
 * handleError. Failures are rewrapped with a shortened request URL in their message. A 401
 * received outside a token renewal notifies the shared communicator, then runs the RequestHeaders
 * callback's logout and refreshToken. Server errors (500 and up) are reported 2.5 seconds later on
 * the main thread. Other unsuccessful or empty replies fail at once.
 */
package com.zomato.commons.network.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.zomato.commons.common.NetworkEventListener;
import com.zomato.commons.common.RenewTokenListener;
import com.zomato.commons.network.NetworkConfigHolder;
import com.zomato.commons.network.RequestHeaders;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class APICallback<T> implements Callback<T> {

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {

        String url = call.request().url().toString();
        // A URL longer than 100 characters keeps only its first 99, so a 150-character URL is cut
        // to indexes 0 through 98.
        if (url.length() > 100) {
            url = url.substring(0, 99);
        }

        Throwable customThrowable = new Throwable("Call:" + url + ", Error:" + throwable.getMessage(), throwable);
        // Copying the original stack trace makes the wrapper point at where the failure arose, not
        // at this method, and the original stays attached as the cause.
        customThrowable.setStackTrace(throwable.getStackTrace());
        handleError(call, customThrowable);
    }

    public abstract void handleError(Call<T> call, Throwable t);

    @Override
    public final void onResponse(final Call<T> call, final Response<T> response) {

        if (response.code() == 401) {
            RenewTokenListener tokenListener = (RenewTokenListener) NetworkConfigHolder.communicator;
            // A 401 received while a token renewal is running is handled like any other failure
            if (tokenListener == null || !tokenListener.isRenewInProgress()) {
                NetworkEventListener sCommuicator = NetworkConfigHolder.communicator;
                if (sCommuicator != null) {
                    sCommuicator.onUnauthorized();
                }
                // Logout and refresh sit in separate try blocks, so an exception from logout still
                // lets refreshToken run, and each exception is reported through onException.
                try {
                    NetworkEventListener callback = RequestHeaders.callback;
                    if (callback != null) {
                        callback.logout();
                    }
                } catch (Exception e) {
                    NetworkEventListener listener = NetworkConfigHolder.communicator;
                    if (listener != null) {
                        listener.onException();
                    }
                }
                try {
                    NetworkEventListener callback = RequestHeaders.callback;
                    if (callback != null) {
                        callback.refreshToken();
                    }
                } catch (Exception e) {
                    NetworkEventListener listener = NetworkConfigHolder.communicator;
                    if (listener != null) {
                        listener.onException();
                    }
                }
                // Returning here means neither handleSuccess nor handleError is called for this
                // 401.
                return;
            }
        }

        // A 2xx reply with a null body counts as a failure, not a success.
        if (response.isSuccessful() && response.body() != null) {
            handleSuccess(call, response);
        } else {
            boolean isServerError = response.code() >= 500;
            if (isServerError) {
                final Callback<T> temp = this;
                // temp keeps the callback because inside the anonymous Runnable "this" is the
                // Runnable, and handleError then runs on the main thread 2500 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        temp.onFailure(call, new Throwable("API Failure with code " + response.code()));
                    }
                }, 2500);
            } else {
                // 4xx codes, a 401 during renewal and an empty 2xx fail here on the calling
                // thread, for example "API Failure with code 204".
                onFailure(call, new Throwable("API Failure with code " + response.code()));
            }
        }

    }

    public abstract void handleSuccess(Call<T> call, Response<T> response);
}
