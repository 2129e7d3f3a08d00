/*
 * Wraps another Retrofit converter so that a body declaring zero content length becomes null
 * instead of reaching the delegate. An unknown length of -1 still goes to the delegate.
 */
package com.zomato.commons.network.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class NullOnEmptyConverter implements Converter {

    public final Converter delegate;

    public NullOnEmptyConverter(Converter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // The value must be a ResponseBody, or the cast throws ClassCastException.
        ResponseBody body = (ResponseBody) value;
        if (body.contentLength() == 0) {
            return null;
        }
        return delegate.convert(body);
    }
}
