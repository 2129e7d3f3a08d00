/*
 * Declares what a network setup object must supply to its users. It has lifecycle calls (resume,
 * pause, stop, reset) and getters for headers, OkHttp interceptors, Retrofit converter and
 * call-adapter factories, cache, timeout, endpoint and identity settings. The interface fixes no
 * call order between these methods.
 */
package com.zomato.commons.network;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface NetworkConfig {

    void resume();

    void pause();

    void stop();

    void reset();

    HashMap<String, String> getHeaders();

    List<okhttp3.Interceptor> getInterceptors();

    boolean isSecure();

    boolean isCacheEnabled();

    String getCacheDirectory();

    long getCacheSize();

    List<Converter.Factory> getConverterFactories();

    List<CallAdapter.Factory> getCallAdapterFactories();

    long getConnectTimeout();

    long getReadTimeout();

    String getBaseUrl();

    int getPort();

    Pair<String, String> getAuthPair();

    long getWriteTimeout();

    String getUserAgent();

    String getLocale();

    String getLanguage();

    String getAppVersion();

    boolean isDebug();

    boolean isLoggingEnabled();

    boolean isOfflineMode();

    int getRetryCount();

    String getDeviceId();

    /**
     * An AtomicBoolean is returned instead of a boolean, so callers share one mutable flag and see
     * each other's updates across threads rather than reading a copy.
     */
    AtomicBoolean getRetryFlag();

    /**
     * Same sharing rule as getRetryFlag: the caller receives the flag object itself, not its
     * current value.
     */
    AtomicBoolean getTokenFlag();

    String getCityId();

    String getAccessToken();

    int getTimeout();
}
