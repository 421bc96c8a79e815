/*
 * Adds helpers that set the success flag on result beans: one marks a received result as
 * successful, the other fills the shared bean with a failure message.
 */
package com.elbevio.teacher.live.base.http.callback;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;
import com.elbevio.teacher.live.base.repository.BaseRepository;

public abstract class TLCallback<T extends BaseBean> extends RxSubscriber<T> {

    public TLCallback(BaseRepository repository,Class<T> classType) {
        super(repository,classType);
    }

    public T buildErrorBean(ResponseThrowable t) {
        // Each call mutates and returns the same bean instance rather than a new one.
        bean.setSuccess(false);
        bean.setErrorInfo(t.getMessage());
        return bean;
    }

    public T markSuccess(T t) {
        t.setSuccess(true);
        return t;
    }

}
