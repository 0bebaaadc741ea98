// Stand-in for GSYVideoPlayer's PlayerFactory: records the playback engine the app selects. The stand-in player
// (StandardGSYVideoPlayer) always plays through the framework's VideoView, whatever engine is set.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManager) {
        PlayerFactory.playManager = playManager;
    }
}
