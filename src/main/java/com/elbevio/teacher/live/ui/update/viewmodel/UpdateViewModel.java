/*
 * Runs the update check and exposes its result in updateData, creating the repository the first
 * time it is needed.
 */
package com.elbevio.teacher.live.ui.update.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevio.teacher.live.ui.update.bean.UpdateBean;
import com.elbevio.teacher.live.ui.update.repository.UpdateRepository;

public class UpdateViewModel extends ViewModel {
    public MutableLiveData<UpdateBean> updateData = new MutableLiveData<>();
    private UpdateRepository repository;

    /**
     * Lazy creation keeps one repository for the life of the view model; this class extends plain
     * ViewModel, not the project's base.
     */
    private void ensureRepository() {
        if (repository == null) {
            repository = new UpdateRepository();
        }
    }

    public void checkUpdate() {
        ensureRepository();
        repository.requestUpdate(updateData);
    }
}
