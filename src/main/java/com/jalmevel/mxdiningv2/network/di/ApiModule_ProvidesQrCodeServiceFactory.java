package com.jalmevel.mxdiningv2.network.di;

import com.jalmevel.mxdiningv2.qrScanner.QRResolutionApi;
import com.zomato.android.zcommons.utils.ZcommonsUtils;
import com.zomato.commons.network.retrofit.RetrofitHelper;

import javax.inject.Provider;

public final class ApiModule_ProvidesQrCodeServiceFactory implements Provider {

    @Override
    public final Object get() {
        QRResolutionApi service = RetrofitHelper.createService(QRResolutionApi.class, "MxDining");
        // Checked at provision time, so a null from createService never reaches the QR scanner
        // code.
        ZcommonsUtils.checkNotNull(service);
        return service;
    }
}
