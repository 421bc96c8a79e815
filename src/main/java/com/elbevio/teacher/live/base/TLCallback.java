/*
 * Adapts Retrofit's Callback to onSuccess and onError. Success needs HTTP 2xx and a body whose
 * code is 0. A body with another code reports that code and msg, such as (401, msg). A null body
 * or a non-2xx response reports the HTTP status. Transport failures report 10000 with the
 * exception message.
 */
package com.elbevio.teacher.live.base;

import com.elbevio.teacher.live.base.http.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class TLCallback <T extends BaseResponse> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(10000,t.getMessage());

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(response.isSuccessful()){
            T result= response.body();
            if(result!=null&&result.getCode()==0){
                onSuccess(result);
                return;
            }
            if(result!=null){
                onError(result.getCode(),result.getMsg());
                return;
            }
        }
        // Non-2xx or a null body report the HTTP status.
        onError(response.code(),response.message());
    }

    public abstract void onSuccess(T result);

    public abstract void onError(int errorCode,String message);

}
