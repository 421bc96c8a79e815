/*
 * Relays WeChat SDK requests and responses to listeners registered by callers, through an eagerly
 * created singleton. Each listener is one-shot: dispatchReq or dispatchResp calls every listener
 * still registered and removes each one right after, so the next event reaches only listeners
 * added since.
 */
package com.elbevio.teacher.live.managers;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.elbevio.teacher.live.wxapi.WXEventListener;

import java.util.ArrayList;
import java.util.Iterator;

public class WXManagerHandler {
    private static WXManagerHandler instance = new WXManagerHandler();

    private WXManagerHandler() {
    }

    private ArrayList<WXEventListener> listeners = new ArrayList<>();

    public static WXManagerHandler getInstance() {
        if (instance == null) {
            instance = new WXManagerHandler();
        }
        return instance;
    }

    public void dispatchReq(BaseReq req) {
        Iterator<WXEventListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WXEventListener listener = iterator.next();
            if (listener != null) {
                listener.onReq(req);
            }
            // Removing through the iterator lets the list be emptied during the walk; a listener
            // that only handles responses is still removed by a request.
            iterator.remove();
        }
    }

    public void dispatchResp(BaseResp resp) {
        Iterator<WXEventListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WXEventListener listener = iterator.next();
            if (listener != null) {
                listener.onResp(resp);
            }
            iterator.remove();
        }
    }

    public boolean addListener(WXEventListener listener) {
        // Always returns true, as ArrayList.add does; the same listener may be added more than
        // once and is then called once per entry.
        return listeners.add(listener);
    }
}
