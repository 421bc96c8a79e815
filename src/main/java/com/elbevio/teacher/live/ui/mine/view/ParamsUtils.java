/*
 * Returns a newly constructed UserInfoResult, holding only its constructor defaults, as the
 * default user info.
 */
package com.elbevio.teacher.live.ui.mine.view;

import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.draletix.common.keepsource.IKeepSource;

public class ParamsUtils implements IKeepSource {

    public static UserInfoResult getDefaultUserInfo() {
        return  new UserInfoResult();
    }

}
