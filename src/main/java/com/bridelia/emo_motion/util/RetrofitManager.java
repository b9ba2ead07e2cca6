package com.bridelia.emo_motion.util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit for the debug server. The base URL is read from the system property
 * "emo_motion.base_url" on first use, http://localhost:8080/ by default.
 */
public class RetrofitManager {

    private final Retrofit mRetrofit;

    private RetrofitManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("emo_motion.base_url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static class SingletonClassInstance {
        private static final RetrofitManager instance = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return SingletonClassInstance.instance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
