package com.elbevio.teacher.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: `mvn -B test -Dtest=RunApp` (plain `mvn test` skips it: its name matches no surefire
 * include). Robolectric creates the Application named in AndroidManifest.xml; this starts the launcher
 * activity found through the package manager, prints the visible view tree with its texts and saves
 * target/screenshots/run-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        AppTestEnv.start();   // the app's backend and sign-in server stand in on this machine (stubs/standin)
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        String activityName = launch.getComponent().getClassName();
        System.out.println("Launcher activity: " + activityName);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityName);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the splash waits 1 s

        View decor = activity.getWindow().getDecorView();
        dump(decor, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();   // a dialog has a window of its own
        View dialogDecor = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogDecor != null) {
            System.out.println("Dialog:");
            dump(dialogDecor, 1);
        }
        File png = new File("target/screenshots/run-app.png");
        saveScreenshot(decor, dialogDecor, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Draws the activity's window and, centred over it on a dimmed screen, the dialog's window. */
    static void saveScreenshot(View view, View dialog, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((view.getWidth() - dialog.getWidth()) / 2f, (view.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean fromR = v.getId() != View.NO_ID && (v.getId() >>> 24) != 0;
        String id = fromR ? " #" + safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
