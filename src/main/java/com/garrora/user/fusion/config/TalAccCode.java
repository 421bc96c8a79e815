/*
 * Groups integer and string codes into nested holder classes: numeric error codes for the account
 * SDK and its server, login and account states, tourist modes and types, and the roles in a group
 * account. Nothing here has behavior; callers only compare values against these fields.
 */
package com.garrora.user.fusion.config;

public class TalAccCode {
    /**
     * The codes fall into ranges: 132xx and 133xx for SDK, tampering and network failures, 110xx
     * and 111xx for sign-in and account state, 120xx to 125xx for profile and address fields, and
     * 135xx for account merging.
     */
    public static class ErrorCode {

        public static final int UNINIT = 13200;          //SDK未初始化，未调用init接口
        public static final int TOTAL_JSON_ERROR = 13201; //全局返回内容被篡改
        public static final int PARAM_ERROR = 13202;     //参数有错误
        public static final int OP_AUTH_ERROR = 13203;  //运营商SDK鉴权失败，请检查appid是否正确
        public static final int DATA_JSON_ERROR = 13202; //data内容被篡改
        public static final int DATA_KEY_ERROR = 13203; //data对应的key解析错误
        public static final int TIME_OUT = 13300; //超时，可能是网络问题
        public static final int OTHER_ERROR = 13240; //Other

        public static final int EMPTY_ACCOUNT = 11008;    //用户名为空
        public static final int WRONG_ACCOUNT = 11009;   //用户名错误
        public static final int WRONG_PWD = 11010; //密码错误
        public static final int EMPTY_PWD = 11011;       //输入密码为空
        public static final int EMPTY_PHONE = 11002;     //手机号为空
        public static final int WRONG_PHONE = 11003;    //手机号错误
        public static final int WRONG_VERIFY_CODE = 11007; //验证码错误
        public static final int ACCOUNT_LOCKED = 11034; //账号已锁定
        public static final int DEVICES_LOCKED = 11035; //设备临时锁定
        public static final int ACCOUNT_FROZEN = 11042;  //账号已被冻结

        public static final int KICKOUT = 11104;          //用户账号被踢出

        public static final int EMPTY_ADDRESS_NAME = 12502; //地址昵称为空
        public static final int WRONG_ADDRESS_NAME = 12503; //地址昵称不合法
        public static final int EMPTY_ADDRESS_PHONE = 12506; //地址电话不对
        public static final int WRONG_ADDRESS_DETAIL = 12517; //地址详情不对
        public static final int WRONG_TAL_NAME = 12005;
        public static final int WRONG_REALNAME = 12008;      //预留错误码未知
        public static final int WRONG_EN_NAME = 12007;
        public static final int WRONG_AVATAR = 12202;//Avtar问题
        public static final int WRONG_NICKNAME = 12011;//Nickname问题

        public static final int MERGE_WRONG_OVER = 13516;//合并账户账户信息过期
        public static final int MERGE_OVERTIME = 13503;//合并账户超时
        /**
         * Network failures are told apart by cause between 13210 for the generic case and 13215
         * for no connection at all.
         */
        public static final int WEB_CONNECT_ERROR = 13214; //网络异常,找不到host
        public static final int WEB_IO_ERROR = 13213;       //网络异常,InterruptedIOException
        public static final int WEB_SOCKET_ERROR = 13213;   //网络异常,SocketException
        public static final int WEB_DNS_ERROR = 13212;       //网络异常,DNS错误
        public static final int WEB_TIMEOUT = 13211;         //网络异常,TimeoutException
        public static final int WEB_ERROR = 13210;            //网络异常
        public static final int WEB_ERROR_NO_NET = 13215;      //网络异常,检测不到网络

    }


    /**
     * The nested classes below are plain int sets. Values never repeat within one class, and
     * ACCOUNT_STATUS skips 4.
     */
    public static class LOGIN_STATUS {
        public static final int LOGOUT = 0;//未登录
        public static final int LOGIN = 1;//登录
        public static final int TOURIST = 2;//游客登录
    }

    public static class ACCOUNT_STATUS {
        /**
         * REGISTER and ACTIVATE carry the same description but have different values, 3 and 5.
         */
        public static final int REGISTER = 3;//注册&激活
        public static final int AUTO_MERGE = 6;//自动合并
        public static final int MANUAL_MERGE = 7;//手动合并
        public static final int ACTIVATE = 5;//注册&激活
    }

    /**
     * MANUAL and AUTO use 0 and 1, the same numbers as TOURIST_TYPE's DEVICE and ACCOUNT, so a
     * bare value means nothing without knowing which field it came from.
     */
    public static class TOURIST_AUTO {
        public static final int MANUAL = 0;//手动
        public static final int AUTO = 1;//自动
    }

    public static class TOURIST_TYPE {
        public static final int DEVICE = 0;
        public static final int ACCOUNT = 1;
    }

    /**
     * 分组账户角色
     */
    public static class GROUP_ROLE {

        /**
         * Roles are strings, not ints, so they must be compared with equals against text values.
         */
        public static final String MIX = "1";
        public static final String PARENT = "2";
        public static final String CHILD = "3";

    }
}
