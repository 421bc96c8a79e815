// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): names the decoder a VideoView would play with; the stand-in decodes nothing.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
