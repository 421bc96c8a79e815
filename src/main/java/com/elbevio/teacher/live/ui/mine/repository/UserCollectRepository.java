/*
 * Repository with only a no-argument constructor, so it carries exactly BaseRepository's
 * behaviour.
 */
package com.elbevio.teacher.live.ui.mine.repository;

import com.elbevio.teacher.live.base.repository.BaseRepository;

public class UserCollectRepository extends BaseRepository {

    public UserCollectRepository() {
        super();
    }

}
