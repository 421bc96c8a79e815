/*
 * Measures how long a view stays attached to a window and reports it as a page-view event. pv
 * registers an attach-state listener. On attach the listener resets the start time. On detach it
 * sends start, end and duration, with the PvInfo's event id and label, to TalAccUmsManager.onShow.
 * The start time sits in a one-element array so the anonymous listener can update it. On API
 * levels below JELLY_BEAN_MR2 no listener is registered, so nothing is reported.
 */
package com.garrora.user.fusion.util;

import android.os.Build;
import android.view.View;

import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;

public final class TalAccBury {


    public static void pv(View view, final PvInfo pvInfo){
        // If the view is already attached, timing starts now; otherwise it stays 0 until the
        // attach callback. A detach with no attach in between then reports a duration equal to the
        // current time.
        final long[] startTime = {view.getWindowToken() != null ? System.currentTimeMillis() : 0L};
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startTime[0] = System.currentTimeMillis();
                    TalAccLoggerFactory.getLogger("TalFusion").d("onWindowAttached===startTime:" + startTime[0]+ pvInfo.toString());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    HashMap<String, String> extInfo = new HashMap<>();
                    extInfo.put("start", startTime[0] + "");
                    extInfo.put("duration", (System.currentTimeMillis() - startTime[0]) + "");
                    // The end time is read separately from the duration's clock read, so end minus
                    // start can differ from duration by a few milliseconds.
                    extInfo.put("end", System.currentTimeMillis() + "");
                    TalAccUmsManager.getInstance().onShow(extInfo, pvInfo.getEventId(), pvInfo.getLabel());
                    TalAccLoggerFactory.getLogger("TalFusion").d("onWindowDetached===" + extInfo.toString()+ pvInfo.toString());
                }
            });
        }
    }




    /**
     * Mutable event id and label pair, read when the detach report is sent; toString feeds the
     * debug log lines.
     */
    public static class PvInfo{

        private String eventId;
        private String label;

        public PvInfo(String eventId, String label) {
            this.eventId = eventId;
            this.label = label;
        }

        public String getEventId() {
            return eventId;
        }

        public String getLabel() {
            return label;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return "PV{" +
                    "eventId='" + eventId + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }
    }





}
