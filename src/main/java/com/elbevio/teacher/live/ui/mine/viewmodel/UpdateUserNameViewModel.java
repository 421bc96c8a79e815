/*
 * Supplies a view model whose only behaviour is building its own repository.
 */
package com.elbevio.teacher.live.ui.mine.viewmodel;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.ui.mine.repository.UpdateUserNameRepository;

public class UpdateUserNameViewModel extends BaseViewModel<UpdateUserNameRepository> {
    /**
     * Builds a fresh UpdateUserNameRepository each time the base class calls this hook.
     */
    @Override
    public void initRepository() {
        repository = new UpdateUserNameRepository();
    }
}
