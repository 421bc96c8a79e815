/*
 * Validates request objects before account calls are made. Each public check method rejects a null
 * request with code 13202. Those that carry a phone code fill an empty one with "86" in the
 * request itself, then the private field checks run in a fixed order and stop at the first
 * failure. A failure calls callback.onError with a numeric code, a message looked up from string
 * resources and the business flag set, then returns false; with a null callback the method just
 * returns false. Several field checks let a null field pass and reject only a present but
 * malformed value.
 */
package com.garrora.user.fusion.manager;

import android.text.TextUtils;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.FileUtils;

import java.io.File;

public class TalAccParamCheck {

    /**
     * A null or empty account fails with 11008; its format is not checked.
     */
    private boolean checkAccount(String account, TalAccApiCallBack callback) {
        if (TextUtils.isEmpty(account)) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(11008, getString(R.string.tal_param_error_empty_account), true));
            return false;
        }
        return true;
    }

    private boolean checkAddressDetail(String addressDetail, TalAccApiCallBack callback) {
        // Null passes. An empty string or one longer than 200 characters fails with 12517, while
        // whitespace-only text of 1 to 200 characters passes.
        if (addressDetail != null && (addressDetail.length() == 0 || addressDetail.length() > 200)) {//为空的情况要判断
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12517, getString(R.string.tal_param_error_wrong_address_detail), true));
            return false;
        }
        return true;
    }

    private boolean checkAddressName(String addressName, TalAccApiCallBack callback) {
        // An exactly empty name fails with 12502 and null passes. A name longer than 32 characters
        // fails with 12503.
        if ("".equals(addressName)) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12502, getString(R.string.tal_param_error_empty_address_name), true));
            return false;
        } else {
            if (addressName != null && (addressName.length() > 32 || "".equals(addressName))) {
                if (callback != null)
                    callback.onError(new TalAccErrorMsg(12503, getString(R.string.tal_param_error_wrong_address_name), true));
                return false;
            }
        }
        return true;
    }

    private boolean checkEnName(String enName, TalAccApiCallBack callback) {
        // Must be 1 to 32 letters or spaces with at least one letter. "Tom Lee" passes, "   "
        // fails for having no letter and "Tom2" fails on the digit. Null passes.
        if (enName != null && (enName.length() > 32 || !enName.matches("^(?=.*[A-Za-z])[a-zA-Z ]{1,32}$"))) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12007, getString(R.string.tal_param_error_wrong_en_name), true));
            return false;
        }
        return true;
    }

    private boolean checkNickName(String nickName, TalAccApiCallBack callback) {
        // Null passes; an empty name or one over 32 characters fails with 12011. Unlike
        // checkRealName, the value is not trimmed, so a string of spaces passes here.
        if (nickName != null && (nickName.length() > 32 || "".equals(nickName))) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12011, getString(R.string.tal_param_error_wrong_nickname), true));
            return false;
        }
        return true;
    }

    private boolean checkPhone(String phoneCode, String phone, TalAccApiCallBack callback) {
        // A null or empty phone fails with 11002 before any format check.
        if (TextUtils.isEmpty(phone)) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(11002, getString(R.string.tal_param_error_empty_phone), true));
            return false;
        }
        // A null code, or one matching 86, +86, 086 or +086, selects the mainland rule: exactly 11
        // digits, the first a 1 and the second 3 to 9, so a number starting 12 fails. Any other
        // code only needs six or more digits, so "123456" passes and "12345" fails. Both format
        // failures use 11003.
        if (phoneCode == null || phoneCode.matches("\\+{0,1}0{0,1}86")) {
            if (!phone.matches("^(?=1[3456789].*)\\d{11}$")) {
                if (callback != null)
                    callback.onError(new TalAccErrorMsg(11003, getString(R.string.tal_param_error_wrong_phone), true));
                return false;
            }
        } else {
            if (!phone.matches("^\\d{6,}$")) {
                if (callback != null)
                    callback.onError(new TalAccErrorMsg(11003, getString(R.string.tal_param_error_wrong_phone), true));
                return false;
            }
        }
        return true;
    }

    private boolean checkRealName(String realName, TalAccApiCallBack callback) {
        // Trimming applies only to the blank test, so "  " fails, while the 32-character limit
        // counts the untrimmed length. Null passes; a failure uses 12008.
        if (realName != null && (realName.length() > 32 || "".equals(realName.trim()))) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12008, getString(R.string.tal_param_error_wrong_realname), true));
            return false;
        }
        return true;
    }

    private boolean checkTalName(String talName, TalAccApiCallBack callback) {
        // Must be 8 to 16 letters or digits with at least one letter. "abc12345" passes,
        // "12345678" fails for having no letter and "abc_1234" fails on the underscore. Null
        // passes; a failure uses 12005.
        if (talName != null && !talName.matches("^(?=.*[A-Za-z])[A-Za-z\\d]{8,16}$")) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12005, getString(R.string.tal_param_error_wrong_tal_name), true));
            return false;
        }
        return true;
    }

    private boolean checkVerifyCode(String vcode, TalAccApiCallBack callback) {
        // Must be exactly six digits: "012345" passes and "12345" fails. matches is called on the
        // code directly, so it must be non-null.
        if (!vcode.matches("^\\d{6}$")) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(11007, getString(R.string.tal_param_error_wrong_verify_code), true));
            return false;
        }
        return true;
    }

    private String getString(int id) {
        // Resolves the error text through the application held by TalAccSdk, so the messages
        // follow the app's resource configuration.
        return TalAccSdk.getInstance().getApplication().getResources().getString(id);
    }

    public boolean checkAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        // Name, detail and phone are checked in that order, so only the first bad field is
        // reported. The phone is rejected only when it is exactly empty (12506); null passes, and
        // its format is not checked here.
        if (!checkAddressName(req.name, callback))
            return false;
        if (!checkAddressDetail(req.detail, callback))
            return false;
        if ("".equals(req.phone)) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12506, getString(R.string.tal_param_error_empty_phone), true));
            return false;
        }
        return true;
    }

    boolean checkAvartar(String avartarPath, TalAccApiCallBack callback) {
        // A null path, or one with no file behind it, fails with 12202. An existing file must then
        // report jpg, jpeg, gif or png from FileUtils.getPictureType, compared in lower case, or
        // it fails with the same code.
        if (avartarPath == null || !new File(avartarPath).exists()) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(12202, getString(R.string.tal_param_error_wrong_avatar), true));
            return false;
        } else {
            String type = FileUtils.getPictureType(avartarPath).toLowerCase();
            if (!"jpg".equals(type) && !"jpeg".equals(type) && !"gif".equals(type) && !"png".equals(type)) {
                if (callback != null)
                    callback.onError(new TalAccErrorMsg(12202, getString(R.string.tal_param_error_wrong_avatar), true));
                return false;
            }
        }
        return true;
    }

    public boolean checkChangePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        // The default is written into the request object itself, so the object keeps "86"
        // afterwards, and checkPhone then applies the mainland rule.
        if (TextUtils.isEmpty(req.phoneCode))
            req.phoneCode = "86";
        if (!checkPhone(req.phoneCode, req.phone, callback))
            return false;
        if (!checkVerifyCode(req.code, callback))
            return false;
        return true;
    }

    //校验密码修改
    public boolean checkCheckPassword(TalAccReq.CheckPasswordReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        // The old password only has to be non-empty and is reported as 13202 with the
        // empty-password message. The new one must pass the full strength rule.
        if (TextUtils.isEmpty(req.old_pwd)) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_empty_pwd), true));
            return false;
        }
        if (!checkPwd(req.new_pwd, true, callback))
            return false;
        return true;
    }

    //校验手机验证码
    public boolean checkCheckPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        if (TextUtils.isEmpty(req.phoneCode))
            req.phoneCode = "86";
        // The phone number is validated only when type is "4"; the verification code is checked
        // for every type.
        if ("4".equals(req.type)) {//手机
            if (!checkPhone(req.phoneCode, req.phone, callback))
                return false;
        }
        if (!checkVerifyCode(req.vCode, callback))
            return false;
        return true;
    }

    //验证码登录
    public boolean checkLoginByCode(TalAccReq.LoginByCodeReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        if (TextUtils.isEmpty(req.phoneCode))
            req.phoneCode = "86";
        if (!checkPhone(req.phoneCode, req.phone, callback))
            return false;
        if (!checkVerifyCode(req.code, callback))
            return false;
        return true;
    }

    //密码登录
    public boolean checkLoginByPassword(TalAccReq.LoginByPwdReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        if (!checkAccount(req.account, callback))
            return false;
        // check is false here, so login only requires a non-empty password and does not apply the
        // strength rule to it.
        if (!checkPwd(req.pwd, false, callback))
            return false;
        return true;
    }

    public boolean checkLoginSendSms(TalAccReq.SendSmsCodeReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        if (TextUtils.isEmpty(req.phone_code))
            req.phone_code = "86";
        if (!checkPhone(req.phone_code, req.phone, callback))
            return false;
        return true;
    }

    boolean checkPwd(String pwd, boolean check, TalAccApiCallBack callback) {
        // The empty test applies in both modes and fails with 11011; check selects whether the
        // strength rule runs as well.
        if (TextUtils.isEmpty(pwd)) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(11011, getString(R.string.tal_param_error_empty_pwd), true));
            return false;
        }
        if (check) {
            //8-16 位，不含空白，至少包含数字、字母、符号中的两类
            String regex = "((?=.*\\d)(?=.*[a-zA-Z])|(?=.*\\d)(?=.*[^\\s\\n\\r\\da-zA-Z])|(?=.*[a-zA-Z])(?=.*[^\\s\\n\\r\\da-zA-Z]))[^\\s\\n\\r]{8,16}";
            // "abcd1234" passes with letters and digits, while "abcdefgh" fails with one class
            // only. "abc!1234 " fails on its trailing space, and any 17-character string fails on
            // length. A failure uses 11010.
            if (!pwd.matches(regex)) {
                if (callback != null)
                    callback.onError(new TalAccErrorMsg(11010, getString(R.string.tal_param_error_wrong_pwd), true));
                return false;
            }
        }
        return true;
    }

    //短信
    public boolean checkSendSmsForCheck(TalAccReq.SendSmsCodeReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        if (TextUtils.isEmpty(req.phone_code))
            req.phone_code = "86";
        // The phone is validated only when use is "4" or "7", but the code default is written to
        // the request in every case.
        if (("4".equals(req.use) || "7".equals(req.use)) && !checkPhone(req.phone_code, req.phone, callback))
            return false;
        return true;
    }

    public boolean checkSetPhone(TalAccReq.SetPhoneReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        if (TextUtils.isEmpty(req.phoneCode))
            req.phoneCode = "86";
        if (!checkPhone(req.phoneCode, req.phone, callback))
            return false;
        if (!checkVerifyCode(req.vcode, callback))
            return false;
        return true;
    }

    public boolean checkUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack callback) {
        if (req == null) {
            if (callback != null)
                callback.onError(new TalAccErrorMsg(13202, getString(R.string.tal_param_error_wrong_null_param), true));
            return false;
        }
        // Fields are checked in the order real name, nickname, English name, tal name. Each may be
        // null, so a request that sets only some of them passes for the rest.
        if (!checkRealName(req.realname, callback))
            return false;
        if (!checkNickName(req.nickname, callback))
            return false;
        if (!checkEnName(req.en_name, callback))
            return false;
        if (!checkTalName(req.talName, callback))
            return false;
        return true;
    }

}
