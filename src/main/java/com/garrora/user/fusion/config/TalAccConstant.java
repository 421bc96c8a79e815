/*
 * Holds the fixed strings of the account SDK: key names, the mainland area code, validation
 * regular expressions, small int code sets, language tags and one getter for each server endpoint.
 * Every endpoint getter appends a path to GET_TAL_ACC_HOST, which is worked out on each call. The
 * host therefore follows the system property, or the SDK config's debug flag, as they stand when a
 * URL is built, not when the class loads. So whenever the property is unset, building any URL
 * needs TalAccSdk to have a config.
 */
package com.garrora.user.fusion.config;

import com.garrora.user.fusion.manager.TalAccSdk;

public class TalAccConstant {

    /**
     * Key strings; each one is its constant name in lower case, and all of them are distinct.
     */
    public static final String SP_TAL_ACC_TAL_ID = "sp_tal_acc_tal_id";
    public static final String SP_TAL_ACC_USER_NAME = "sp_tal_acc_user_name";
    public static final String SP_TAL_ACC_NICK_NAME = "sp_tal_acc_nick_name";
    public static final String SP_TAL_ACC_TOKEN = "sp_tal_acc_token";
    public static final String SP_TAL_ACC_TOKEN_TYPE = "sp_tal_acc_token_type";
    public static final String SP_TAL_ACC_TOURIST_CONFIG = "sp_tal_acc_tourist_config";
    public static final String SP_TAL_ACC_CONFIG = "sp_tal_acc_config";
    public static final String SP_TAL_ACC_INIT_CONFIG = "sp_tal_acc_init_config";
    public static final String SP_TAL_ACC_DEVICE_ID = "sp_tal_acc_device_id";
    public static final String SP_TAL_ACC_LOGIN_STATUS = "sp_tal_acc_login_status";
    public static final String SP_TAL_ACC_LANGUAGE = "sp_tal_acc_language";

    /**
     * The bare code; the regex below also accepts prefixed spellings of it.
     */
    public static final String PHONE_CODE_MAIN_LAND = "86";//中国手机号前缀

    /**
     * Matches an optional "+", an optional "0", then "86": "86", "+86", "086" and "+086" all match
     * when the whole string is tested.
     */
    public static final String REGEX_PHONE_CODE_MAIN_LAND = "\\+{0,1}0{0,1}86";

    /**
     * Exactly 11 digits, and the lookahead requires a leading 1 followed by 3 to 9, so
     * "13812345678" passes and "12812345678" fails.
     */
    public static final String REGEX_PHONE_11 = "^(?=1[3456789].*)\\d{11}$";//中国手机号

    /**
     * Any run of six or more digits, with no upper limit.
     */
    public static final String REGEX_PHONE_OVER_6 = "^\\d{6,}$";//6位及以上

    /**
     * Exactly six digits; five or seven digits fail.
     */
    public static final String REGEX_VERIFY_CODE = "^\\d{6}$";//验证码

    /**
     * 8 to 16 letters or digits, at least one of them a letter: "abcd1234" passes, "12345678"
     * fails.
     */
    public static final String REGEX_TAL_NAME = "^(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$";//talName

    /**
     * 1 to 32 letters or spaces with at least one letter, so a value made only of spaces fails.
     */
    public static final String REGEX_ENGLISH_NAME = "^(?=.*[A-Za-z])[a-zA-Z ]{1,32}$";//英文名

    /**
     * 8 to 16 non-whitespace characters containing at least two of three kinds: digit, letter,
     * other symbol. "abcdefgh" fails, while "abcd1234" and "abcd!@#$" pass. There are no ^ or $
     * anchors, so the length limit holds only under a whole-string match such as String.matches.
     */
    public static final String REGEX_TAL_PASS_WORD = "((?=.*\\d)(?=.*[a-zA-Z])|(?=.*\\d)(?=.*[^\\s\\n\\r\\da-zA-Z])|(?=.*[a-zA-Z])(?=.*[^\\s\\n\\r\\da-zA-Z]))[^\\s\\n\\r]{8,16}";

    public static class ApiType {

        public static final int LOGIN = 1;
        public static final int LOGINOUT = 2;

    }

    /**
     * Token kinds numbered 1 to 3.
     */
    public static class TokenType {

        public static final int FORMAL = 1;
        public static final int TMP = 2;
        public static final int TOURIST = 3;

    }


    /**
     * v1 获取手机号区号
     */
    public static final String GET_TAL_URL_GET_PHONE_CODE_LIST() {
        // Each endpoint getter builds a fresh string per call, so a URL already handed out keeps
        // the host it was built with.
        return GET_TAL_ACC_HOST() + "/v1/app/phonecode/get";
    }

    /**
     * v1 获取海外手机号区号
     */
    public static final String GET_TAL_URL_GET_FOREIGN_PHONE_CODE_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/phonecode/foreign/get";
    }

    /**
     * SDK 初始化配置
     */
    public static final String GET_TAL_URL_SDK_INIT() {
        return GET_TAL_ACC_HOST() + "/v1/app/config/init";
    }

    /**
     * SDK 配置列表
     */
    public static final String GET_TAL_URL_SDK_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/config/list";
    }

    /**
     * 校验登录状态 {token}
     */
    public static final String GET_TAL_URL_CHECK_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/status/check";
    }

    /**
     * 校验账号token {token}
     */
    public static final String GET_TAL_URL_CHECK_TOKEN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/tokens/filter";
    }

    /**
     * 发送校验验证码接口 {smsType}
     */
    public static final String GET_TAL_URL_SEND_SMS_FOR_CHECK() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/sms";
    }

    /**
     * 发送登录或注册短信验证码 {smsType}
     */
    public static final String GET_TAL_URL_SEND_SMS_CODE_FOR_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/sms/send";
    }

    /**
     * 登录 或 注册  {code,smsType,cellphone,cellcode}
     */
    public static final String GET_TAL_URL_LOGIN_BY_CODE() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/sms";
    }

    /**
     * 提交手机号
     */
    public static final String GET_TAL_URL_SET_PHONE() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/cellphone/set";
    }

    /**
     * 校验手机号
     */
    public static final String GET_TAL_URL_CHECK_PHONE() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/cellphone/check";
    }

    /**
     * 设置密码
     */
    public static final String GET_TAL_URL_SET_PASSWORD() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/password/set";
    }

    /**
     * 修改用户信息，shareInfo接口
     */
    public static final String GET_TAL_URL_GET_ACCOUNT_SHARE_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/config/notice";
    }

    /**
     * 修改用户信息
     */
    public static final String GET_TAL_URL_MODIFY_USER_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/modify";
    }
    /**
     * Same path under /v2. The v1 getter above is still present, so each caller picks the version.
     */
    public static final String GET_TAL_URL_MODIFY_USER_INFO_V2() {
        return GET_TAL_ACC_HOST() + "/v2/app/user/modify";
    }


    /**
     * 修改头像
     */
    public static final String GET_TAL_URL_UPLOAD_AVATAR() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/avatar";
    }
    /**
     * The /v2 counterpart of GET_TAL_URL_UPLOAD_AVATAR, built the same way.
     */
    public static final String GET_TAL_URL_UPLOAD_AVATAR_V2() {
        return GET_TAL_ACC_HOST() + "/v2/app/user/avatar";
    }

    /**
     * 修改分组账户头像
     */
    public static final String GET_TAL_URL_MODIFY_GROUP_AVATAR() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/avatar/modify";
    }

    /**
     * 获取用户已存在的手机、密码信息（用户修改过可替换）
     */
    public static final String GET_TAL_URL_GET_USER_PHONE_PWD() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/info";
    }

    /**
     * 登出
     */
    public static final String GET_TAL_URL_LOG_OUT() {
        return GET_TAL_ACC_HOST() + "/v1/app/logout";
    }

    /**
     * 游客登录（游客升级绑定手机号 | 新用户注册）
     */
    public static final String GET_TAL_URL_LOGIN_AS_TOURISTS() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/tourist";
    }

    /**
     * 游客登出
     */
    public static final String GET_TAL_URL_TOURIST_LOG_OUT() {
        return GET_TAL_ACC_HOST() + "/v1/app/logout/tourist";
    }

    /**
     * 收货地址列表
     */
    public static final String GET_TAL_URL_GET_ADDRESS_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/list";
    }

    /**
     * 收货地址详情
     */
    public static final String GET_TAL_URL_GET_ADDRESS_INFO() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/info";
    }

    /**
     * 编辑收货地址
     */
    public static final String GET_TAL_URL_EDIT_ADDRESS() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/modify";
    }

    /**
     * 添加收货地址
     */
    public static final String GET_TAL_URL_ADD_ADDRESS() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/create";
    }
    /**
     * 删除收货地址
     */
    public static final String GET_TAL_URL_DELETE_ADDRESS() {
        return GET_TAL_ACC_HOST() + "/v1/app/address/del";
    }

    /**
     * 密码登录
     */
    public static String GET_TAL_URL_LOGIN_BY_PWD() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/pwd";
    }

    /**
     *  二次校验映射接口
     */
    public static String GET_TAL_URL_CAPTCHA_GET() {
        return GET_TAL_ACC_HOST() + "/v1/app/captcha/get";
    }

    /**
     * token登录
     */
    public static final String GET_TAL_URL_LOGIN_BY_TOKEN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/token";
    }

    /**
     * 运营商登录
     */
    public static final String GET_TAL_URL_OP_AUTH_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/onetouch";
    }

    /**
     * 校验老密码
     */
    public static String GET_TAL_URL_CHECK_PWD() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/password/check";
    }
    /**
     *绑定手机号
     */
    public static final String GET_TAL_URL_CHANGE_PHONE() {
        return GET_TAL_ACC_HOST() + "/v1/app/security/cellphone/update";
    }

    /**
     *处理覆盖登录时给出的token
     */
    public static String GET_TAL_URL_APP_LOGIN_CODE() {
        return GET_TAL_ACC_HOST() + "/v1/app/login/wx/code";
    }

    /**
     * 	分组账户登录
     */
    public static String GET_TAL_URL_GROUP_ACCOUNT_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/login";
    }

    /**
     * 分组账户：给主账号发送验证码
     */
    public static String GET_TAL_URL_SEND_GROUP_ACCOUNT_SMS() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/sms/send";
    }

    /**
     * 增加分组子用户：主账号填写子账号信息
     */
    public static String GET_TAL_URL_ADD_GROUP_ACCOUNT() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/add";
    }

    /**
     * 修改分组子用户
     */
    public static String GET_TAL_URL_MODIFY_GROUP_ACCOUNT_USER() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/user/modify";
    }

    /**
     * 删除分组子用户
     */
    public static String GET_TAL_URL_DEL_GROUP_ACCOUNT() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/del";
    }

    /**
     * 设置分组账户的主/子账号
     */
    public static String GET_TAL_URL_SET_GROUP_ACCOUNT_MEMBER() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/member/set";
    }

    /**
     * 获取当前账号的分组列表
     */
    public static String GET_TAL_URL_GET_GROUP_LIST() {
        return GET_TAL_ACC_HOST() + "/v1/app/account/group/list";
    }

    /**
     * 发送合并账户
     */
    public static String GET_TAL_URL_ACCOUNT_MERGE() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/manual";
    }

    /**
     * 合并账户检查
     */
    public static String GET_TAL_URL_MERGE_CHECK() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/check";
    }


    /**
     * 取消合并账户
     */
    public static String GET_TAL_URL_ACCOUNT_MERGE_CANCEL() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/cancel";
    }

    /**
     * 发送验证码手动合并
     */
    public static String GET_TAL_URL_MANUAL_MERGE() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/biz/manual";
    }

    /**
     * 发送合并账户验证码
     */
    public static String GET_TAL_URL_ACCOUNT_MERGE_SEND_CODE() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/sms/send";
    }

    /**
     * 账户合并发送虚拟码
     */
    public static String GET_TAL_URL_SMS_SENDK() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/biz/sms/send";
    }

    /**
     * 账户合并二次验证
     */
    public static String GET_TAL_URL_SMS_VALID() {
        return GET_TAL_ACC_HOST() + "/v1/app/merge/biz/sms";
    }

    /**
     * v1 获取信任设备id
     */
    public static final String GET_TAL_DEVICE_INIT() {
        return GET_TAL_ACC_HOST() + "/v1/app/device/init";
    }

    /**
     * The property is checked first, and an empty value counts as unset; the SDK singleton's
     * config is read only when neither applies. There isDebug() true picks the test host and false
     * picks the production host. The built-in hosts end without a slash, and every path appended
     * by the getters starts with one.
     */
    private static String GET_TAL_ACC_HOST() {
        // The system property "talacc.host" (e.g. http://127.0.0.1:8080) replaces both hosts.
        String host = System.getProperty("talacc.host");
        if (host != null && !host.isEmpty()) {
            return host;
        }
        // This line runs on every URL request while the property is unset, so a debug flag changed
        // at runtime switches hosts on the next call.
        return TalAccSdk.getInstance().getConfig().isDebug() ? "https://test-passport.example" : "https://passport.example";
    }

    public static String GET_APP_WX_BIND_SMS_SEND() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/bind/sms/send";
    }

    public static String GET_APP_WX_BIND_SMS() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/bind/sms";
    }

    public static String GET_APP_WX_BIND_ONETOUCH() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/bind/onetouch";
    }

    public static String GET_APP_WX_LOGIN() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/login";
    }

    public static String GET_APP_WX_LOGIN_SKIP() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/login/skip";
    }

    public static String GET_APP_WX_LOGIN_RECOMMEND() {
        return GET_TAL_ACC_HOST() + "/v1/app/wx/login/recommend";
    }


    /**
     * 获取实名制认证
     */
    public static String GET_USER_CRED_IDENTIFY() {
        return GET_TAL_ACC_HOST() + "/v1/app/user/cred/identify";
    }

    /**
     * The same tags come in lower-case and mixed- or upper-case spellings: hk/HK, cn/CN and df/DF.
     */
    public static class LanguageConstants {
        public static String hk = "zh-hk";
        public static String cn = "zh-cn";
        public static String df = "default";
        public static String DF = "DEFAULT";
        public static String CN = "zh-CN";
        public static String HK = "zh-HK";
    }

    /**
     * H5 二次校验页面
     */
    public static String GET_TAL_URL_H5_GRAPHICS_VERIFY() {
        // A page path with no version prefix, unlike the API endpoints, served from the same host.
        return GET_TAL_ACC_HOST() + "/safeVerify.html";
    }

    /**
     * Returns 2 when the SDK config is in debug and 0 otherwise. It reads the config directly, so
     * unlike the URL getters it ignores the talacc.host property.
     */
    public static int GET_WX_MINIPTOGRAM_TYPE(){
        return TalAccSdk.getInstance().getConfig().isDebug() ? 2 : 0;
    }

    /**
     * A fixed string, not built from the host or the debug state.
     */
    public static final String TAL_ACC_WECHAT_LOGIN_STATE = "talacc_wechat_login";


}
