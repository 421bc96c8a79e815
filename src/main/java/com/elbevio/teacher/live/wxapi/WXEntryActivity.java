/*
 * Inherits all handling; its onNewIntent only delegates to the superclass.
 */
package com.elbevio.teacher.live.wxapi;

import android.content.Intent;

public class WXEntryActivity extends WXEntryBaseActivity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


}
