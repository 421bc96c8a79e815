// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): the Ijk decoder choice; video decoding is a renderer, not stood in.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
