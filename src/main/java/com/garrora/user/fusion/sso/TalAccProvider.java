/*
 * Answers any query with a cursor of one row and one column, content, holding an encrypted JSON
 * quick-login record for the current session. The record joins the app icon as Base64 PNG, the
 * session token, the client id, the update time and the app name. Session state comes from
 * TalAccApiFactory and the TalAccSdk singleton and is read again on every query. The uri,
 * projection, selection, arguments and sort order are never read. The write methods change
 * nothing, and the cancellable overload forwards to the plain query.
 */
package com.garrora.user.fusion.sso;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.manager.ITalAccSessionApi;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.CloseUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccSecurityUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.io.ByteArrayOutputStream;

/**
 * desc:提供跨进程sso信息分享接口
 */
public class TalAccProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        ITalAccSessionApi talAccSession = TalAccApiFactory.getTalAccSession();
        System.currentTimeMillis();
        // Stays the empty string unless every step below succeeds, so callers get a row either
        // way.
        String loginStatus = "";
        // A record is built only when getLoginStatus() and getTokenType() both return 1; any other
        // value leaves the cell empty.
        if (talAccSession.getLoginStatus() == 1) {
            if (talAccSession.getTokenType() == 1) {
                // Declared outside the try so the finally block can close it even if a later step
                // throws.
                ByteArrayOutputStream baos = null;
                try {
                    Application ap = TalAccSdk.getInstance().getApplication();
                    Bitmap bitmap = TalDeviceUtils.getBitmap(ap);
                    baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmapBytes = baos.toByteArray();
                    // Base64.DEFAULT wraps the output with line breaks, so the icon text holds
                    // newline characters.
                    String icon = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                    String userToken = talAccSession.getToken();
                    String talCode = TalAccSdk.getInstance().getClienId();
                    TalAccQuickLoginInfo quickLoginInfo = new TalAccQuickLoginInfo(
                            icon,
                            userToken,
                            talCode,
                            TalAccSdk.getInstance().getUpdateTime(),
                            TalDeviceUtils.getAppName(ap));
                    String json = JSON.toJSONString(quickLoginInfo);
                    //不能够透明，隔离
                    loginStatus = TalAccSecurityUtil.encrypt(json,"talacc");
                } catch (Exception e) {
                    // Any exception, from the bitmap, serialisation or encryption, is logged at
                    // info level and not rethrown; the cell keeps the empty string.
                    TalAccLoggerFactory.getLogger("TalFusion").i("query:" +e);
                } finally {
                    // baos is still null if getApplication or getBitmap throws first.
                    if (null != baos) {
                        CloseUtils.closeIO(baos);
                    }
                }
            }
        }
        // The second argument only sets the initial capacity; addRow below always adds exactly one
        // row.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{ "content" }, 1);
        matrixCursor.addRow(new Object[]{ loginStatus });
        return matrixCursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Inserts are ignored and return null.
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {

        // Nothing is ever deleted; the count is always 0.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Nothing is ever updated; the count is always 0.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder,
                        @Nullable CancellationSignal cancellationSignal) {
        // The cancellation signal is dropped, so a query cannot be cancelled once started.
        return query(uri,projection,selection,selectionArgs,sortOrder);
    }
}
