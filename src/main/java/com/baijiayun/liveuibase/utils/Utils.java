/*
 * Static helpers for a live-class UI: turning second counts and epoch-second timestamps into clock
 * strings, building homework display names, hiding the soft keyboard, opening a local file in an
 * outside viewer, and capturing or measuring views. The methods share no state; only
 * fillZeroToSize is reused, padding two-digit fields for formatTime and formatTimeByLong.
 */
package com.baijiayun.liveuibase.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.baijiayun.livecore.models.LPSnippetPullResModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Values under 10 get one leading zero, so 7 becomes "07"; 10 and above come back as their
     * plain digits.
     */
    private static String fillZeroToSize(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * The input is in seconds, so it is scaled to milliseconds; output uses the default locale and
     * time zone.
     */
    public static String formatDateAndTimeByLong(long timeStamps) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date(timeStamps * 1000);
        return sf.format(date);
    }

    /**
     * Each range uses its own shape: 5 gives "5", 45 gives "00:45", 125 gives "02:05", and 3725
     * gives "1:02:05", where hours are not padded.
     */
    public static String formatTime(int time) {
        if (time < 10) {
            return String.valueOf(time);
        } else if (time < 60) {
            return "00:" + time;
        } else if (time < 60 * 60) {
            if (time / 60 < 10) {
                return "0" + time / 60 + ":" + fillZeroToSize(time % 60);
            }
            return time / 60 + ":" + fillZeroToSize(time % 60);
        } else {
            return time / 3600 + ":" + fillZeroToSize(time % 3600 / 60) + ":" + fillZeroToSize(time % 3600 % 60);
        }
    }

    /**
     * The sign is dropped first, so -3725 gives "01:02:05"; hours past 99 keep all their digits.
     */
    public static String formatTimeByLong(long totalSeconds) {
        totalSeconds = Math.abs(totalSeconds);

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds % 3600) / 60;
        long hours = totalSeconds / 3600;
        String myTime = fillZeroToSize(hours) + ":" + fillZeroToSize(minutes) + ":" + fillZeroToSize(seconds);

        return myTime;
    }

    /**
     * The last fext-length characters are cut from the name and the id is added in full-width
     * brackets, so "report.pdf" with a four-character fext and id 12 gives "report（12）".
     */
    public static String getHomeworkFileName(LPHomeworkModel homeworkModel) {
        if (homeworkModel.getName().length() < homeworkModel.getFext().length()) {
            return "文件名错误：（" + homeworkModel.getHomeworkId() + "）";
        }
        return homeworkModel.getName().substring(0, homeworkModel.getName().length() - homeworkModel.getFext().length())
                + "（" + homeworkModel.getHomeworkId() + "）";
    }

    /**
     * Returns the number of the most recent participant, or an empty string when the list is
     * empty.
     */
    public static String getLastUserNumber(LPSnippetPullResModel loginInfo) {
        if (loginInfo.userParticipatedList.size() > 0) {
            return loginInfo.userParticipatedList.get(loginInfo.userParticipatedList.size() - 1).getNumber();
        } else {
            return "";
        }
    }

    /**
     * Does nothing without a context or when the input method is not active.
     */
    public static void hideSoftInput(View view, Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static boolean isImageFile(String imgName) {
        if (TextUtils.isEmpty(imgName)) {
            return false;
        }
        // The suffix check is case-sensitive and needs no dot, so "IMG.PNG" fails while "xpng"
        // passes.
        return imgName.endsWith("png") || imgName.endsWith("jpg") || imgName.endsWith("jpeg") || imgName.endsWith("bmp");
    }

    public static void openFileInSystem(Context context, File file) {
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This replaces the GET_CONTENT action set above, so the chooser offers viewers.
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later a content URI is required; the app must declare a FileProvider with
            // this exact authority.
            uri = FileProvider.getUriForFile(context, context.getApplicationInfo().processName + ".homeworkProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (type == null) {
            type = "*/*";
        }
        intent.setDataAndType(uri, type);
        try {
            context.startActivity(Intent.createChooser(intent, "选择浏览工具"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void saveViewCapture(View view, String filePath) {
        // The view needs a nonzero laid-out size, since createBitmap rejects zero dimensions;
        // RGB_565 keeps no alpha.
        Bitmap cacheBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cacheBitmap);
        view.draw(canvas);
        File file = new File(filePath, "bjy_capture_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect.
            cacheBitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int[] unDisplayViewSize(View view) {
        int[] size = new int[2];
        // UNSPECIFIED specs let the view report its natural size even before it is shown; index 0
        // holds width, index 1 height.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
        return size;
    }
}
