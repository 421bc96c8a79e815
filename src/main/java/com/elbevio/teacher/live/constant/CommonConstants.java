/*
 * User-facing message texts shared across pages, for the off-shelf course, network error and load
 * failure cases.
 */
package com.elbevio.teacher.live.constant;

import com.draletix.common.keepsource.IKeepSource;

/**
 * desc   : tl 通用常量
 */

public class CommonConstants implements IKeepSource {

    public static final String CONSTANT_TIPS_OFF_SHELF = "该课程已下架";

    //网络异常
    public static final String CONSTANTS_NO_NET_WORK_TIPS = "网络异常，请检查网络";
    //加载失败
    public static final String CONSTANTS_LOAD_FAIL_TIPS = "加载失败，请稍后重试";
}
