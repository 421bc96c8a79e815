/*
 * Delivers each request outcome to a MutableLiveData. Successes are flagged true and posted as
 * received. Failures are posted as the callback's reusable error bean, which carries the exception
 * message. With no LiveData the outcome is only logged.
 */
package com.elbevio.teacher.live.base.http.callback;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;
import com.elbevio.teacher.live.base.repository.BaseRepository;
import com.elbevio.teacher.live.logger.TlLog;

public class DefaultTLCallback<T extends BaseBean> extends TLCallback<T> {

    private final MutableLiveData<T> liveData;

    public DefaultTLCallback(MutableLiveData<T> liveData,BaseRepository repository,Class<T> classType) {
        super(repository,classType);
        this.liveData = liveData;
    }

    @Override
    protected void onResponseError(ResponseThrowable ex) {
        TlLog.logMessage("DefaultTLCallback onError ex=" + ex.getMessage());
        if (null != liveData) {
            // postValue hands the value to the main thread, so this may run on any thread; several
            // posts before the main thread runs leave observers with only the last one.
            liveData.postValue(buildErrorBean(ex));
            return;
        }
        TlLog.logMessage("mutableLiveData is null.");
    }

    @Override
    public void onResponseSuccess(T result) {
        TlLog.logMessage("DefaultTLCallback onSuccess result=" + result.toString());
        TlLog.logInfo(result.toString());
        if (null != liveData) {
            liveData.postValue(markSuccess(result));
            return;
        }
        TlLog.logMessage("mutableLiveData is null.");
    }
}
