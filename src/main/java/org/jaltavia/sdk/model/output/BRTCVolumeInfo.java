/*
 * A user id paired with a volume, both final and set once by the constructor.
 */
package org.jaltavia.sdk.model.output;

public class BRTCVolumeInfo {
    public final String userId;
    /** 0 to 100. */
    public final int volume;

    public BRTCVolumeInfo(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }
}
