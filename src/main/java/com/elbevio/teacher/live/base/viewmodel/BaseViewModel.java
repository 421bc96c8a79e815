package com.elbevio.teacher.live.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.base.repository.BaseRepository;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A ViewModel holding one repository, made from the subclass's type argument R unless
 * initRepository is overridden.
 */
public class BaseViewModel<R extends BaseRepository> extends ViewModel {

    protected R repository;

    public BaseViewModel() {
        initRepository();
    }

    /**
     * Creates R through its no-arg constructor. Reads the type argument of the direct superclass,
     * so a subclass must extend BaseViewModel<SomeRepository> directly.
     */
    @SuppressWarnings("unchecked")
    public void initRepository() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                try {
                    repository = ((Class<R>) argument).newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    throw new IllegalStateException("Cannot create repository " + argument, e);
                }
            }
        }
    }

    public R getRepository() {
        return repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (repository != null) {
            repository.clear();
        }
    }
}
