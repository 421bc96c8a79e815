/*
 * Requests home data asynchronously through the connection manager's API and writes the outcome
 * into the LiveData the caller passes in. A response sets its body, and a network or conversion
 * failure logs and sets null. Either way observers get exactly one value per call.
 */
package com.elbevio.teacher.live.ui.home.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.repository.BaseRepository;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.managers.TLConnectionManager;
import com.elbevio.teacher.live.ui.home.bean.HomeBean;
import com.draletix.sdk.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRepository extends BaseRepository {

    private static final String TAG = "HomeRepository";

    public void getHomeData(MutableLiveData<HomeBean> liveData) {
        Call<HomeBean> call = TLConnectionManager.getInstance().getApi().getHomeData();
        call.enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                // Retrofit returns a null body for non-2xx responses, so null can reach observers
                // through this path too.
                HomeBean body = response.body();
                L.INSTANCE.d("onResponse() called with: thread = [" + Thread.currentThread().getName() + "], homeBean: " + body);

                // LiveData.setValue must be called on the main thread. The log line above records
                // which thread the callback ran on.
                liveData.setValue(body);
            }

            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {
                TlLog.logJson(TAG, "onFailure() called with: t = [" + t + "]");

                liveData.setValue(null);
            }
        });
    }
}
