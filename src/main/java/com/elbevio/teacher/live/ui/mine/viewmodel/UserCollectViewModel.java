/*
 * Declares a view model with no members of its own; everything comes from the base class and its
 * repository type.
 */
package com.elbevio.teacher.live.ui.mine.viewmodel;

import com.elbevio.teacher.live.base.viewmodel.BaseViewModel;
import com.elbevio.teacher.live.ui.mine.repository.UserCollectRepository;

public class UserCollectViewModel extends BaseViewModel<UserCollectRepository> {
}
