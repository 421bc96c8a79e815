// Stand-in for the live-class SDK (com.baijiayun, not served): the room constants the app uses.
package com.baijiayun.livecore.context;

public final class LPConstants {

    private LPConstants() {
    }

    /** The role a user enters a live room in. */
    public enum LPUserType {
        Student
    }
}
