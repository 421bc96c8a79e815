/*
 * Bound service whose binder answers getUserInfo with the same quick-login record the provider
 * builds: icon as Base64 PNG, token, client id, update time and app name. Here the record is
 * returned as plain JSON, with no encryption and no token-type check. It returns null when the
 * session is not logged in or any step fails. onBind hands every client the single stub held by
 * the service instance.
 */
package com.garrora.user.fusion.sso;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.manager.ITalAccSessionApi;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.userinterface.ITalUserInterface;

import java.io.ByteArrayOutputStream;

public class TalAccShareLogInfoService extends Service {

    /**
     * One stub per service instance; each remote call runs getUserInfo on a binder thread.
     */
    private ITalUserInterface mTalUserInterface = new ITalUserInterface.Stub() {
        @Override
        public String getUserInfo() throws RemoteException {
            ITalAccSessionApi session = TalAccApiFactory.getTalAccSession();
            // Null, not an empty string, signals no record, unlike the provider's empty cell.
            String loginStatus = null;
            // Only the login status must equal 1; the token type is never checked here.
            if (session.getLoginStatus() == 1) {
                try {
                    Application ap = TalAccSdk.getInstance().getApplication();
                    Bitmap bitmap = TalDeviceUtils.getBitmap(ap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapBytes = baos.toByteArray();
                    String icon = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                    String userToken = session.getToken();
                    String talCode = TalAccSdk.getInstance().getClienId();
                    TalAccQuickLoginInfo quickLoginInfo = new TalAccQuickLoginInfo(
                            icon,
                            userToken,
                            talCode,
                            TalAccSdk.getInstance().getUpdateTime(),
                            TalDeviceUtils.getAppName(ap));
                    // Unlike the provider, the JSON is returned as is, not encrypted.
                    loginStatus = JSON.toJSONString(quickLoginInfo);
                } catch (Exception e) {
                    // Errors are logged and swallowed, so the remote caller receives null rather
                    // than a RemoteException.
                    TalAccLoggerFactory.getLogger("TalFusion").i("getshareInfo:"+e);
                }
            }

            return loginStatus;
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TalAccLoggerFactory.getLogger("TalFusion").i("service onBind");
        // The same binder is returned for every intent, whatever its contents.
        return mTalUserInterface.asBinder();
    }
}
