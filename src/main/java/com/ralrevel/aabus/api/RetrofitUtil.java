package com.ralrevel.aabus.api;

import com.ralrevel.aabus.MyApplication;
import com.ralrevel.aabus.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of PassengerAPIWrapper. The driver, charter and upload paths all live under the one server
 * named by R.string.base_url, so the three getters share a single PassengerAPI.
 */
public class RetrofitUtil {
    private static PassengerAPI mPassengerAPI;

    private static synchronized PassengerAPI getAPI() {
        if (mPassengerAPI == null) {
            mPassengerAPI = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PassengerAPI.class);
        }
        return mPassengerAPI;
    }

    protected PassengerAPI getDriverAPI() {
        return getAPI();
    }

    protected PassengerAPI getCharterAPI() {
        return getAPI();
    }

    protected PassengerAPI getUploadAPI() {
        return getAPI();
    }
}
