/*
 * Asynchronous account API: each method takes a request object, or none, and reports through a
 * TalAccApiCallBack typed to its response. The methods return nothing, so results arrive only
 * through the callback. The code and password logins and sendSmsCode also take an Activity, and
 * both of those logins also take a color and a radius.
 */
package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccAddressEntity;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * 账号接口：登录、验证码、用户信息、安全设置、收货地址和分组账户
 */
public interface ITalAccRequestApi {
    /**
     * Shares EditAddressReq with editAddress but answers with AddAddressResp instead of a plain
     * string response.
     */
    void addAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.AddAddressResp> callBack);
    void addGroupAccount(TalAccReq.AddGroupAccountReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void changeAccountGroupLogin(TalAccReq.ChangeAccountGroupLoginReq req, TalAccApiCallBack<TalAccResp.ChangeGroupAccountLoginResp> callBack);
    void changePhone(TalAccReq.ChangePhoneReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    /**
     * Answers with a dedicated CheckPasswordResp rather than the StringResp most update calls use.
     */
    void checkPassword(TalAccReq.CheckPasswordReq req, TalAccApiCallBack<TalAccResp.CheckPasswordResp> callBack);
    void checkPhone(TalAccReq.CheckPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack);
    void delGroupAccount(TalAccReq.DelGroupAccountReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void deleteAddress(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void editAddress(TalAccReq.EditAddressReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void editUserInfo(TalAccReq.EditUserInfoReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void getAccountSharedInfo(TalAccReq.GetSharedInfoReq req, TalAccApiCallBack<TalAccResp.AccountSharedInfoResp> callBack);
    /**
     * Answers with the address entity itself rather than a response wrapper.
     */
    void getAddressDetail(TalAccReq.AddressDetailReq req, TalAccApiCallBack<TalAccAddressEntity> callBack);
    /**
     * Takes no request object; only the callback is passed, as with the two phone code lists and
     * getUserSafeInfo.
     */
    void getAddressList(TalAccApiCallBack<TalAccResp.AddressListResp> callBack);
    void getForeignPhoneCodeList(TalAccApiCallBack<TalAccResp.ForeignPhoneCodeListResp> callBack);
    void getGroupAccountList(TalAccReq.GetGroupAccountListReq req, TalAccApiCallBack<TalAccResp.GroupAccountListResp> callBack);
    void getPhoneCodeList(TalAccApiCallBack<TalAccResp.PhoneCodeListResp> callBack);
    void getUserSafeInfo(TalAccApiCallBack<TalAccResp.SafeInfoResp> callBack);
    /**
     * Besides the request, takes an Activity and two ints, color and radius, and answers with a
     * TokenResp like the other logins.
     */
    void loginByCode(Activity activity, TalAccReq.LoginByCodeReq req, int color, int radius, TalAccApiCallBack<TalAccResp.TokenResp> callBack);
    void loginByPassWord(Activity activity, TalAccReq.LoginByPwdReq req, int color, int radius, TalAccApiCallBack<TalAccResp.TokenResp> callBack);
    /**
     * Token login takes neither an Activity nor styling ints, unlike the code and password logins.
     */
    void loginByToken(TalAccReq.LoginByTokenReq req, TalAccApiCallBack<TalAccResp.TokenResp> callBack);
    void modifyAccountGroupUser(TalAccReq.ModifyGroupAccountUserReq req, TalAccApiCallBack<TalAccResp.ModifyAccountGroupUserResp> callBack);
    void modifyGroupAvatar(TalAccReq.SetModifyGroupAvatarReq req, TalAccApiCallBack<TalAccResp.ModifyGroupAvatarResp> callBack);
    void sendAccountGroupSms(TalAccReq.SendAccountGroupSmsReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void sendSmsCode(Activity activity, TalAccReq.SendSmsCodeReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void setGroupAccountMember(TalAccReq.SetGroupAccountMemberReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    void setPassword(TalAccReq.SetPasswordReq req, TalAccApiCallBack<TalAccResp.StringResp> callBack);
    /**
     * Takes the same SetPasswordReq as setPassword but answers with SetPasswordWithLoginResp
     * instead of a string response.
     */
    void setPasswordWithLogin(TalAccReq.SetPasswordReq req, TalAccApiCallBack<TalAccResp.SetPasswordWithLoginResp> callBack);
    /**
     * Answers with CheckPhoneResp, the same type that checkPhone uses.
     */
    void setPhone(TalAccReq.SetPhoneReq req, TalAccApiCallBack<TalAccResp.CheckPhoneResp> callBack);
    /**
     * One of two overloads: this one takes an UploadAvatar request, the next a bare file path, and
     * both answer with UploadAvatarResp.
     */
    void uploadAvatar(TalAccReq.UploadAvatar req, TalAccApiCallBack<TalAccResp.UploadAvatarResp> callBack);
    void uploadAvatar(String filePath, TalAccApiCallBack<TalAccResp.UploadAvatarResp> callBack);
}
