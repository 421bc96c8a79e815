// Stand-in for the live-class player SDK (com.baijiayun, not served): the playback room's settings.
package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

public class VideoPlayerConfig implements Serializable {

    public boolean supportBackgroundAudio;
    public boolean supportLooping;
    public boolean supportBreakPointPlay;
    public String userId;
    public String userName;
}
