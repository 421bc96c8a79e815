package com.elbevio.teacher.live.managers;

import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;

/**
 * 登录成功监听器
 */
public interface UserInfoLoginSuccessListener {
  /** 登录成功回调 */
  void onLoginSuccess(UserInfoResult userInfoResult);
}
