package com.elbevio.teacher.live.constant;

import android.net.Uri;
import android.text.TextUtils;

import com.elbevio.teacher.live.context.TLApplication;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.page.CourseLiveDetailActivity;
import com.elbevio.teacher.live.ui.course.page.CourseLiveListActivity;
import com.elbevio.teacher.live.ui.course.page.CourseRecordDetailActivity;
import com.elbevio.teacher.live.ui.course.page.CourseRecordListActivity;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;

import org.json.JSONObject;

/**
 * desc   : schema协议
 */

public class SchemaConstant {

   public static void handleSchema(String schema) {
        TlLog.logDebug("SchemaConstant", "handleSchema() called with: schema = [" + schema + "]");
        // Every exception in parsing or dispatch is caught and logged, so a malformed link never
        // reaches the caller.
        try {
            if (TextUtils.isEmpty(schema)) {
                return;
            }
            // Links with any other prefix are ignored without logging.
            if (!schema.startsWith("xiaoyuan://xyApp?")) {
                return;
            } else {

                Uri uri = Uri.parse(schema);
                if (uri == null) {
                    return;
                }

                String m = uri.getQueryParameter("m");
                String d = uri.getQueryParameter("d");

                // The JSON is nested two levels deep. For example, d={"p":"{\"planId\":5}"} gives
                // p as the string {"planId":5}, which is parsed again below. A missing d or p
                // makes one of these parses throw, and the outer catch logs it.
                JSONObject jsonObjectM = new JSONObject(d);
                String p = jsonObjectM.optString("p");
                TlLog.logDebug("SchemaConstant", "handleSchema() called with: schema = [" + schema + "]");

                JSONObject jsonObject = new JSONObject(p);
                // An m value that matches none of the four names opens nothing.
                if (TextUtils.equals("courseList", m)) {
                    openCourseList(jsonObject);
                } else if (TextUtils.equals("courseDetail", m)) {
                    openCourseDetail(jsonObject);
                } else if (TextUtils.equals("liveDetail", m)) {
                    openLiveDetail(jsonObject);
                } else if (TextUtils.equals("webbrowser", m)) {
                    openWebBrowser(jsonObject);
                }
            }
        } catch (Exception e) {
            TlLog.logJson("SchemaConstant", "handleSchema() called with: schema = [" + schema + "], e: " + e);
        }
    }

    /**
     *
     * 打开课程详情
     */
    private static void openCourseDetail(JSONObject jsonObject) {
        try {
            // optInt gives 0 when courseId is missing, and that 0 is still passed to the detail
            // page.
            int courseId = jsonObject.optInt("courseId");
            CourseRecordDetailActivity.start(TLApplication.getApplication(),courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 打开课程列表
     */
    private static void openCourseList(JSONObject jsonObject) {
        // Missing fields read as 0.
        int listType = jsonObject.optInt("listType");
        int itemId = jsonObject.optInt("itemId");
        int tab = jsonObject.optInt("tab");
        CourseListParam param = new CourseListParam();
        param.listType = listType;
        param.itemId = itemId;
        param.tab = tab;
        // tab 3 opens the recorded course list, and tab 1 or 2 opens the live list. Any other tab,
        // including a missing one read as 0, opens nothing.
        if (tab == 3) {
            CourseRecordListActivity.start(TLApplication.getApplication(), param);
        } else if (tab == 1 || tab == 2){
            CourseLiveListActivity.start(TLApplication.getApplication(), param);
        }
    }

    /**
     *
     * 打开直播详情
     */
    private static void openLiveDetail(JSONObject jsonObject) {
        try {
            int planId = jsonObject.optInt("planId");
            // A planId that is missing or not positive opens nothing.
            if (planId > 0) {
                CourseLiveDetailActivity.launch(TLApplication.getApplication(),planId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void openWebBrowser(JSONObject jsonObject) {
        String url = jsonObject.optString("url");
        // A missing or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            BrowserActivity.startWebView(TLApplication.getApplication(), url);
        }
    }
}
