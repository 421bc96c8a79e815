/*
 * Keeps the logged-in user's profile and token in memory and as a string in the sp_file_login_name
 * preference file, and tells other parts about logins. saveUserInfo pushes the token to the
 * account SDK, tags crash reports and analytics with the user id, stamps the login time and
 * persists the profile; getUserInfo reloads it from preferences when memory is empty. isLoginValid
 * judges a session from that stored time and the expire value, and clearUserInfo wipes the file
 * and can sign out everywhere. Login listeners are one-shot: notifyLoginSuccess calls each once
 * and then drops them all.
 */
package com.elbevio.teacher.live.managers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.ui.mine.bean.TokenResult;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.draletix.common.umeng.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息管理类，处理登录、登出、用户信息存取等功能
 */
public class UserInfoManager {
  private static UserInfoManager instance;
  private final String tag = UserInfoManager.class.getSimpleName();

  // 保存用户信息对象，加速获取
  private UserInfoResult userInfo;
  // 登录成功后回调的监听器列表
  private List<UserInfoLoginSuccessListener> loginSuccessListeners;

  private UserInfoManager() {
    loginSuccessListeners = new ArrayList<>();
  }

  /** 获取单例 */
  public static UserInfoManager getInstance() {
    if (instance == null) {
      synchronized (UserInfoManager.class) {
        if (instance == null) {
          instance = new UserInfoManager();
        }
      }
    }
    return instance;
  }

   // --------------------------核心功能方法---------------------------- //
  /**
   * 保存用户信息并更新相关配置
   * @param userInfoResult 用户信息对象
   */
  public synchronized void saveUserInfo(UserInfoResult userInfoResult) {
    // A null argument only clears the in-memory copy; the stored entry stays, so the next
    // getUserInfo brings it back.
    userInfo = userInfoResult;

    if (userInfoResult != null) {
      // 更新token到其他模块
      updateTalToken(userInfoResult);
      // 设置崩溃报告用户
      setCrashReportUser(userInfoResult);
      // 友盟统计
      UmengAgent.signIn(String.valueOf(userInfoResult.getUserId()));
      // 保存到SharedPreferences的用户信息及登录时间
      userInfoResult.setLastLoginTime(System.currentTimeMillis());
      // The time stamped just above is what isLoginValid measures expiry from. getUserInfo
      // rebuilds the profile by parsing this toString output with JSON.parseObject, so the output
      // must be JSON that maps back onto UserInfoResult.
      getSpUtils().put("key_login_info", userInfoResult.toString());
    }
  }

  /**
   * 添加登录成功监听器
   * @param loginSuccessListener 登录成功监听器
   */
  public void addLoginSuccessListener(UserInfoLoginSuccessListener loginSuccessListener) {
    // Duplicates and null are accepted; null entries are skipped when notifying.
    loginSuccessListeners.add(loginSuccessListener);
  }

  /**
   * 清空登录成功监听器列表
   */
  public void clearListeners() {
    loginSuccessListeners.clear();
  }

  /**
   * 通知所有登录监听器登录成功
   * @param userInfoResult 用户信息对象
   */
  public void notifyLoginSuccess(UserInfoResult userInfoResult) {
    // Listeners are called in the order they were added, and the list is then cleared, so each
    // registration fires once.
    for (UserInfoLoginSuccessListener listener : loginSuccessListeners) {
      if (listener != null) {
        listener.onLoginSuccess(userInfoResult);
      }
    }
    // 通知完成后清空监听器列表
    clearListeners();
  }

  /**
   * 检查是否有登录监听器
   * @return 是否有监听器
   */
  public boolean hasListeners() {
    return loginSuccessListeners.size() > 0;
  }

  /**
   * 检查用户是否已登录
   * @return 是否已登录
   */
  public boolean isLoggedIn() {
    return isLoginValid();
  }

  /**
   * 检查登录状态是否有效
   * @return 登录状态是否有效
   */
  public boolean isLoginValid() {
    UserInfoResult userInfo = getUserInfo();
    // A session counts only for user type 2 with a non-empty token, and only until lastLoginTime
    // plus expire seconds; lastLoginTime 1,000,000 ms with expire 3600 stays valid until 4,600,000
    // ms.
    if (userInfo != null && userInfo.getUserType() == 2) {
      String talToken = userInfo.getTalToken();
      long expire = userInfo.getExpire();
      long lastLoginTime = userInfo.getLastLoginTime();
      long currentTimeMillis = System.currentTimeMillis();
      // 检查token和过期时间是否有效
      if (currentTimeMillis < (lastLoginTime + expire * 1000) && !TextUtils.isEmpty(talToken)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 更新用户信息
   * @param userInfoResult 新的用户信息
   */
  public void updateUserInfo(UserInfoResult userInfoResult) {
    if (userInfoResult == null) {
      return;
    }
    UserInfoResult cacheInfo = getUserInfo();
    // Changes apply only to a still-valid session. The token and expire values are kept while the
    // login time moves to now, which restarts the validity window.
    if (isLoggedIn() && cacheInfo != null) {
      setCrashReportUser(userInfoResult);
      cacheInfo.setUserName(userInfoResult.getUserName());
      cacheInfo.setAvatarUrl(userInfoResult.getAvatarUrl());
      cacheInfo.setPartName(userInfoResult.getPartName());
      cacheInfo.setPartId(userInfoResult.getPartId());
      cacheInfo.setSchoolName(userInfoResult.getSchoolName());
      cacheInfo.setSchoolId(userInfoResult.getSchoolId());
      cacheInfo.setAreaName(userInfoResult.getAreaName());
      cacheInfo.setAreaId(userInfoResult.getAreaId());
      cacheInfo.setCityName(userInfoResult.getCityName());
      cacheInfo.setCityId(userInfoResult.getCityId());
      cacheInfo.setProvinceName(userInfoResult.getProvinceName());
      cacheInfo.setProvinceId(userInfoResult.getProvinceId());
      cacheInfo.setUserId(userInfoResult.getUserId());
      cacheInfo.setUserType(userInfoResult.getUserType());
      cacheInfo.setBirthday(userInfoResult.getBirthday());
      cacheInfo.setLastLoginTime(System.currentTimeMillis());
      // 更新到SharedPreferences
      getSpUtils().put("key_login_info", cacheInfo.toString());
    }
  }

  /**
   * 登出用户
   */
  public void logoutUser() {
    logout();
  }

  /**
   * 退出登录
   */
  public void logout() {
    clearUserInfo(true);
  }

  /**
   * 清除用户信息
   * @param isLogOut 是否为登出操作，false时不调用登出
   */
  public void clearUserInfo(boolean isLogOut) {
    // Clears every entry in the login preference file, not only the profile key.
    getSpUtils().clear(true);
    userInfo = null;
    if (isLogOut) {
      // Listeners are dropped only on a real logout; clearUserInfo(false) keeps them and skips the
      // account SDK and analytics sign-out.
      UserInfoManager.getInstance().clearListeners();
      logoutTalAccount();
      UmengAgent.signOut();
    }
  }

  // --------------------------数据获取与操作---------------------------- //
  /**
   * 获取SharedPreferences工具类
   * @return SPUtils实例，文件名为"sp_file_login_name"
   */
  private SPUtils getSpUtils() {
    return SPUtils.getInstance("sp_file_login_name");
  }

  /**
   * 获取用户信息
   * @return 用户信息对象，可能为null
   */
  public UserInfoResult getUserInfo() {
    // A missing entry or a null parse result leaves the result null; a parsed profile is cached so
    // later calls skip the parse.
    if (userInfo == null) {
      String userInfoJson = getSpUtils().getString("key_login_info");
      if (!TextUtils.isEmpty(userInfoJson)) {
        UserInfoResult userInfoResult = JSON.parseObject(userInfoJson, UserInfoResult.class);
        if (userInfoResult != null) {
          userInfo = userInfoResult;
        }
      }
    }
    return userInfo;
  }

  /**
   * 获取产品代码
   * @return 产品代码"442202"
   */
  public String getProductCode() {
    return "442202";
  }

  // --------------------------服务调用---------------------------- //

  /**
   * 获取talToken
   * @return talToken字符串，获取失败时返回空字符串
   */
  public String getTalToken() {
    // Returns an empty string, never null, when there is no profile or no token.
    TokenResult userInfoResult = getUserInfo();
    if (userInfoResult != null) {
      String talToken = userInfoResult.getTalToken();
      if (!TextUtils.isEmpty(talToken)) {
        TlLog.logDebug(tag, "UserInfoManager getTalToken=***");
        return talToken;
      }
    }
    TlLog.logDebug(tag, "UserInfoManager getTalToken is null");
    return "";
  }

  /**
   * 更新talToken
   * @param userInfoResult 用户信息对象
   */
  private void updateTalToken(UserInfoResult userInfoResult) {
    String talNewToken = userInfoResult.getTalToken();
    TlLog.logDebug(tag, "setUserInfo talNewToken=***");
    // The account SDK session receives the new token through setModifiedToken; the log line above
    // masks the value.
    TalAccApiFactory.getTalAccSession().setModifiedToken(talNewToken);
  }

  /**
   * 设置崩溃报告用户
   * @param userInfoResult 用户信息对象
   */
  private void setCrashReportUser(UserInfoResult userInfoResult) {
    if (userInfoResult != null) {
      CrashReport.setUserId(String.valueOf(userInfoResult.getUserId()));
    }
  }

  public void logoutTalAccount() {
    TlLog.logDebug(tag, "logOut");
    // Logs out of the account SDK session only; local preferences are cleared by clearUserInfo.
    TalAccApiFactory.getTalAccSession().logout(0);
  }
}
