/*
 * Callbacks a captcha view uses to report that the user closed it, that loading failed, or
 * success.
 */
package com.garrora.user.fusion.security;

import com.garrora.user.fusion.entity.TalAccErrorMsg;

public interface ITalAccGraphicsVerifiyListener extends ITalAccGraphicsVerifiyViewManager{

    void cancel();

    void fail(TalAccErrorMsg talAccErrorMsg);

    void success(TalAccGraphicsVerifyResp talAccGraphicsVerifyResp);
}
