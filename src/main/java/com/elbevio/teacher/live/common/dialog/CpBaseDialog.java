package com.elbevio.teacher.live.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the app's dialogs: no title and a transparent window, so the layout a subclass sets in
 * initDialog draws its own background.
 */
public class CpBaseDialog extends Dialog {

    public CpBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(savedInstanceState);
    }

    /**
     * Runs once, when the dialog is first shown. Subclasses call super first, then set their
     * content view.
     */
    protected void initDialog(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
