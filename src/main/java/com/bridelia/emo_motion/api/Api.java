/*
 * Retrofit declaration of one GET request to app/debug/{device_id}, with the device ID substituted
 * into the path.
 */
package com.bridelia.emo_motion.api;

import com.bridelia.emo_motion.response.Result;

import retrofit2.Call;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

public interface Api {

    @HTTP(method = "GET", path = "app/debug/{device_id}")
    Call<Result> getDebugInfo(@Path("device_id") String device_id);
}
