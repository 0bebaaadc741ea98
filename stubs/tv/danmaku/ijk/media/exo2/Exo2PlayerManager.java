// Stand-in for GSYVideoPlayer's exo2 engine (ExoPlayer): only the name App hands to PlayerFactory; the stand-in
// player plays through the framework's VideoView.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
