/*
 * Delivers the teaching-stage list and the user profile to LiveData holders. The stage list is
 * read from ConfigRepository on a worker thread. If that list is empty, it is filled with three
 * built-in stages, then handed to the UI thread for publishing. The profile is fetched through a
 * request task whose callback fills the given LiveData.
 */
package com.elbevio.teacher.live.ui.mine.repository;

import androidx.lifecycle.MutableLiveData;

import com.elbevio.teacher.live.api.TLBaseRepository;
import com.elbevio.teacher.live.base.http.callback.DefaultTLCallback;
import com.elbevio.teacher.live.common.bean.TeachPart;
import com.elbevio.teacher.live.ui.config.repository.ConfigRepository;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.utils.ThreadUtils;
import com.draletix.common.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class MineRepository extends TLBaseRepository {
    private static final String TAG = "MineRepository";

    /**
     * Built-in stages with ids 1, 2 and 3, in that order, are used when the configured list has
     * nothing.
     */
    private List<TeachPart> defaultTeachPartListData() {
        ArrayList<TeachPart> list = new ArrayList<>();

        TeachPart teachPart1 = new TeachPart();
        teachPart1.setPartId(1);
        teachPart1.setPartName("小学");
        list.add(teachPart1);

        TeachPart teachPart2 = new TeachPart();
        teachPart2.setPartId(2);
        teachPart2.setPartName("初中");
        list.add(teachPart2);

        TeachPart teachPart3 = new TeachPart();
        teachPart3.setPartId(3);
        teachPart3.setPartName("高中");
        list.add(teachPart3);

        return list;
    }

    public void executeGetTeachPartListTask(final MutableLiveData<ArrayList<TeachPart>> data) {

        ThreadUtils.doOnThread(() -> {

            ArrayList<TeachPart> arrayList = ConfigRepository.getPartList();
            if (CollectionUtil.isEmpty(arrayList)) {
                // The defaults are appended to the list object returned by ConfigRepository, so
                // the list that is published is that same instance.
                arrayList.addAll(defaultTeachPartListData());
            }
            executeGetTeachPartListResult(arrayList, data);

        });
    }

    public void executeGetTeachPartListResult(final ArrayList<TeachPart> arrayList, final
    MutableLiveData<ArrayList<TeachPart>> data) {
        // Without a LiveData there is nowhere to publish, so the list is dropped.
        if (data == null) {
            return;
        }
        // setValue must run on the main thread, so publishing is posted there from the worker
        // thread.
        ThreadUtils.doOnUIThread(() -> data.setValue(arrayList));
    }

    public void executeGetUserInfoTask(MutableLiveData<UserInfoResult> data) {
        // DefaultTLCallback is given the LiveData, this repository and UserInfoResult.class, to
        // handle the user-info response.
        addRequestTask(tlApi.getUserInfo(), new DefaultTLCallback<>(data, this, UserInfoResult.class));
    }
}
