/*
 * Holds the field sets for account operations as public static nested classes of one outer class
 * that has no members of its own. Each nested class is a plain holder with public fields. Many
 * also have a no-argument constructor plus convenience constructors that fill some fields and
 * leave the rest at their defaults, null for strings and 0 for ints. String constants inside
 * several classes list the codes that a field such as type, use, sex or sms_type is meant to
 * carry, but nothing here checks them. Field spelling varies between classes (phone_code beside
 * phoneCode, vcode beside vCode), so renaming a field changes the name that any field-based
 * serializer reads.
 */
package com.garrora.user.fusion.entity;

public class TalAccReq {

    public static class GetSharedInfoReq {
        /**
         * type takes one of these three codes, which belong to this class alone: here
         * forget-password is "2", while SetPasswordReq uses "1" and CheckPhoneReq uses "4".
         */
        public static final String TYPE_CHANGE_PWD = "1";
        public static final String TYPE_FORGET_PWD = "2";
        public static final String TYPE_CHANGE_PHONE = "3";
        public String type;
        public String phone_code;
        public String phone;
    }

    public static class CheckPasswordReq {
        public String old_pwd;
        public String new_pwd;

        /**
         * The no-argument constructor leaves both fields null so they can be assigned one by one;
         * the two-argument form fills both.
         */
        public CheckPasswordReq() {
        }

        public CheckPasswordReq(String old_pwd, String new_pwd) {
            this.old_pwd = old_pwd;
            this.new_pwd = new_pwd;
        }
    }

    public static class SendSmsCodeReq {

        public static final String CHANGE_PHONE_OLD = "5";   //修改手机号（老手机号）
        public static final String CHANGE_PHONE_NEW = "7";   //修改手机号（新手机号）
        public static final String FORGET_PWD = "4";   //忘记密码
        public static final String SET_PWD = "6";   //设置密码
        public static final String LOGIN_OR_REGISTER = "0"; //登录或注册验证码

        public String phone_code;
        public String phone;
        /**
         * use carries one of the constants above, which run from "0" to "7" with "1" to "3" unused
         * here; nothing in this class restricts it to them.
         */
        public String use;
        public String captcha;
        public String slide_scene;                //自定义参数
        public String slide_appKey;             //H5页面需要的数组，用于拖动按钮
        public String slide_token;
        public String slide_sig;
        public String slide_sess_id;
        /**
         * The four radius fields are ints and stay 0 unless assigned, and the three colour strings
         * stay null.
         */
        public int normalCornerRadius;             // 正常背景圆角的半径
        public int editorCornerRadius;             // 编辑状态下背景圆角的半径
        public int confirmBCornerRadius;           // 验证按钮或关闭按钮圆角半径
        public int refreshCornerRadius;           // 刷新按钮圆角半径
        public String normalBackgroundColorValue;      // 正常状态下背景颜色的值
        public String confirmBackgroundColorValue;     // 验证按钮背景颜色的值
        public String refreshBackgroundColorValue;    // 刷新按钮背景颜色的值

        public SendSmsCodeReq() {
        }

        /**
         * Fills only phone_code, phone and use, so captcha and every slide_ field stay null and
         * the radii stay 0.
         */
        public SendSmsCodeReq(String phone_code, String phone, String use) {
            this.phone_code = phone_code;
            this.phone = phone;
            this.use = use;
        }
    }

    public static class UploadAvatar {
        /**
         * version is 0 until assigned, and 0 equals neither VERSION_V1 nor VERSION_V2.
         */
        public static final int VERSION_V1 = 1;
        public static final int VERSION_V2 = 2;
        public String filePath;
        public int version;
    }

    public static class EditUserInfoReq {
        /**
         * sex takes one of these three string codes; ModifyGroupAccountUserReq defines the same
         * three values.
         */
        public static String BOY = "1";
        public static String GIRL = "2";
        public static String UNKNOWN = "3";
        public static final int VERSION_V1 = 1;
        public static final int VERSIN_V2 = 2;
        public String nickname;
        public String en_name;
        public String city;
        public String province;
        public String county;
        public String sex;
        public String school_year;
        public String birthday;
        /**
         * Like UploadAvatar.version, this is 0 until set to VERSION_V1 or VERSIN_V2.
         */
        public int version;
        public String realname;
        public String talName;   //手动分割talName -- 老api
        public String role;
    }

    public static class AddressDetailReq {

        public String addrId;

        public AddressDetailReq(String addrId) {
            this.addrId = addrId;
        }
    }

    public static class EditAddressReq {
        public String name;
        public String phone;
        public String phone_code;
        public String province;
        public String city;
        public String county;
        public String detail;
        public String zipcode;
        /**
         * is_default is an int, so an address built without setting it holds 0.
         */
        public int is_default;
        public String addressId;    //编辑模式使用
    }

    /**
     * login api
     */
    public static class LoginByTokenReq {

        public LoginByTokenReq() {
        }

        public LoginByTokenReq(String token) {
            this.token = token;
        }

        public String token;
    }

    public static class LoginByPwdReq {

        public LoginByPwdReq() {
        }

        public LoginByPwdReq(String account, String pwd) {
            this.account = account;
            this.pwd = pwd;
        }

        public String account;
        public String pwd;

    }

    public static class LoginByCodeReq {

        public LoginByCodeReq() {

        }

        public LoginByCodeReq(String phoneCode, String phone, String code) {
            this.phoneCode = phoneCode;
            this.phone = phone;
            this.code = code;
        }

        public String phoneCode;
        public String phone;
        public String code;
    }


    public static class SetPasswordReq {
        /**
         * Here forget-password is "1", not the "4" that CheckPhoneReq and SendSmsCodeReq use for
         * the same step.
         */
        public static final String TYPE_FORGET_PWD = "1";
        public static final String TYPE_SET_PWD = "2"; //设置密码

        public String pwd;
        public String tag;
        public String type;
        public String tag_type;
        public String phoneCode;
        public String phone;

        public SetPasswordReq() {

        }

        /**
         * Fills pwd and tag, fixes type to TYPE_SET_PWD and tag_type to "1", and leaves phoneCode
         * and phone null.
         */
        public SetPasswordReq(String pwd, String tag) {
            this.pwd = pwd;
            this.tag = tag;
            this.type = TYPE_SET_PWD;
            this.tag_type = "1";
        }

        /**
         * Unlike the two-argument form, this one takes type from the caller and never sets
         * tag_type, which stays null.
         */
        public SetPasswordReq(String pwd, String tag, String type, String phoneCode, String phone) {
            this.pwd = pwd;
            this.tag = tag;
            this.type = type;
            this.phoneCode = phoneCode;
            this.phone = phone;
        }
    }

    public static class CheckPhoneReq {
        /**
         * These three values equal SendSmsCodeReq's CHANGE_PHONE_OLD, FORGET_PWD and SET_PWD, so
         * the two sets line up code for code.
         */
        public static final String TYPE_CHANGE_PHONE = "5";
        public static final String TYPE_FORGET_PWD = "4";
        public static final String TYPE_SET_PWD = "6";
        public String phoneCode;
        public String phone;
        public String type;

        public String vCode;

        public CheckPhoneReq() {

        }

        /**
         * Parameters come in the order phoneCode, phone, type, vCode; the body assigns phone
         * before phoneCode, which does not change the result.
         */
        public CheckPhoneReq(String phoneCode, String phone, String type, String vCode) {
            this.phone = phone;
            this.phoneCode = phoneCode;
            this.type = type;
            this.vCode = vCode;
        }

    }

    public static class SetPhoneReq {
        public String phoneCode;
        public String phone;
        public String vcode;

        public SetPhoneReq() {

        }

        public SetPhoneReq(String phoneCode, String phone, String vcode) {
            this.phoneCode = phoneCode;
            this.phone = phone;
            this.vcode = vcode;
        }
    }

    public static class ChangePhoneReq {
        public String phoneCode;
        public String phone;
        public String code;
        public String tag;

        public ChangePhoneReq() {

        }

        public ChangePhoneReq(String phoneCode, String phone, String code, String tag) {
            this.phoneCode = phoneCode;
            this.phone = phone;
            this.code = code;
            this.tag = tag;
        }

    }

    public static class GetGroupAccountListReq {
        /**
         * Paging values are Strings, not ints, so converting page numbers is left to whoever fills
         * these fields.
         */
        public String per_page;
        public String cur_page;
    }

    public static class AddGroupAccountReq {
        public final static String ACCOUNT_CURRENT = "1";
        public final static String ACCOUNT_TO_ADD = "2";
        public  final static String AUTH_TYPE_PHONE_CODE = "1";
        public  final static String AUTH_TYPE_ACCOUNT_PWD = "2";

        /**
         * 1:当前账号(获取tag) 2:要添加的账号
         */
        public String role;
        /**
         * Nothing here ties auth_type to sms_code or password: both may be set or left null
         * whichever AUTH_TYPE_ constant is chosen.
         */
        public String auth_type;
        public String sms_code;
        public String password;
        public String default_master;
        public String symbol;
    }

    public static class DelGroupAccountReq {
        public final static String AUTH_TYPE_PHONE_CODE = "1";
        public final static String AUTH_TYPE_ACCOUNT_PWD = "2";

        public String tal_id;
        public String auth_type;
        public String sms_code;
        public String password;

        public DelGroupAccountReq() {

        }

        /**
         * Sets only tal_id and auth_type; sms_code and password stay null until assigned
         * afterwards.
         */
        public DelGroupAccountReq(String tal_id, String auth_type) {
            this.tal_id = tal_id;
            this.auth_type = auth_type;
        }
    }

    public static class ChangeAccountGroupLoginReq {

        public ChangeAccountGroupLoginReq() {

        }

        public ChangeAccountGroupLoginReq(String tal_id) {
            this.tal_id = tal_id;

        }

        public String tal_id;
    }

    public static class ModifyGroupAccountUserReq {
        public static String BOY = "1";
        public static String GIRL = "2";
        public static String UNKNOWN = "3";

        public ModifyGroupAccountUserReq() {

        }

        /**
         * Sets only tal_id; each profile field is left null here and assigned separately.
         */
        public ModifyGroupAccountUserReq(String tal_id) {
            this.tal_id = tal_id;

        }

        public String tal_id;
        public String city;
        public String county;
        public String province;
        public String sex;
        public String school_year;
        public String birthday;
    }

    public static class SendAccountGroupSmsReq {
        public static String ADD = "1";
        public static String REMOVE = "2";

        public SendAccountGroupSmsReq() {

        }

        /**
         * Sets only sms_type, taken as given; ADD and REMOVE are the codes defined for it, and
         * tal_id, phone_code and phone stay null.
         */
        public SendAccountGroupSmsReq(String sms_type) {
            this.sms_type = sms_type;

        }

        public String tal_id;
        public String phone_code;
        public String phone;
        public String sms_type;
    }

    public static class MiniProgramLoginReq {
        public String extMsg;
    }

    public static class SetGroupAccountMemberReq {
        /**
         * MAIN and NORMAL are the member_type codes, the same "1"/"0" split that
         * GroupAccountListResp.InfoBean uses for its member_type.
         */
        public static String MAIN = "1";
        public static String NORMAL = "0";

        public SetGroupAccountMemberReq() {

        }

        /**
         * Fills both fields; member_type is stored as passed, without checking it against MAIN or
         * NORMAL.
         */
        public SetGroupAccountMemberReq(String tal_id, String member_type) {
            this.tal_id = tal_id;
            this.member_type = member_type;
        }

        public String tal_id;
        public String member_type;   //"0:普通 1:主账号"
    }

    public static class CallLoginMsg {
        public CallLoginMsg() {

        }

        public CallLoginMsg(String businessSymbol) {
            this.businessSymbol = businessSymbol;
        }

        public String businessSymbol;   //"业务标识"
    }

    public static class SetModifyGroupAvatarReq {
        public SetModifyGroupAvatarReq() {

        }

        public SetModifyGroupAvatarReq(String tal_id, String avatar_path) {
            this.tal_id = tal_id;
            this.avatar_path = avatar_path;
        }

        public String tal_id;
        public String avatar_path;
    }
}
