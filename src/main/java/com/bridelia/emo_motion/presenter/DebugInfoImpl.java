/*
 * Fetches debug information for a device through the Retrofit Api and reports the outcome to one
 * registered listener. It is a lazily created singleton, so all callers share that listener, which
 * must be set before getDebugInfo for any result to be delivered. The request runs asynchronously.
 * Success needs both HTTP 200 and a body whose own code is 200, and every other outcome reaches
 * fail with a fixed message.
 */
package com.bridelia.emo_motion.presenter;

import com.bridelia.emo_motion.api.Api;
import com.bridelia.emo_motion.response.Result;
import com.bridelia.emo_motion.util.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebugInfoImpl {

    private CallListener mListener = null;

    private DebugInfoImpl() {}

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation prevents a second one.
     */
    private static class SingletonClassInstance {
        private static final DebugInfoImpl instance = new DebugInfoImpl();
    }

    public static DebugInfoImpl getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * Keeps the first listener only. Later calls are ignored, and no method here clears it.
     */
    public void setOnCallListener(CallListener listener){
        if (mListener == null){
            this.mListener = listener;
        }
    }

    public void getDebugInfo(String deviceID){
        try {
            System.out.println("正在连接网路");
            Api api = RetrofitManager.getInstance().getRetrofit().create(Api.class);
            Call<Result> call = api.getDebugInfo(deviceID);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    System.out.println("返回结果" + response.toString());
                    if (response.body() != null) {
                        System.out.println(response.body().toString());
                    }
                    // A 200 reply with an empty body, or with a body code such as 403, still
                    // counts as failure.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            //请求成功
                            if (mListener != null) {
                                mListener.success(response.body());
                            }
                        } else {
                            if (mListener != null){
                                mListener.fail(new RuntimeException("You do not have the qualifications to debug"));
                            }
                        }
                    } else {
                        if (mListener != null){
                            mListener.fail(new RuntimeException("You do not have the qualifications to debug"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    t.printStackTrace();
                    if (mListener != null){
                        mListener.fail(new RuntimeException("You do not have the qualifications to debug"));
                    }
                }
            });

        } catch (Exception e) {
            // Reached only for exceptions thrown while building or enqueueing the call, not for
            // errors during the request itself.
            e.printStackTrace();
            if (mListener != null){
                mListener.fail(new RuntimeException("Your network there was a small problem, check to see if the network flow"));
            }
        }
    }


    public interface CallListener {
        void success(Result result);

        void fail(Exception exception);
    }
}
