// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (a renderer): a view that plays the URL through the
// framework's VideoView, with a back and a full-screen button, pause/resume and release.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private VideoAllCallBack callBack;
    private String url;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = addButton("返回", Gravity.TOP | Gravity.START);
        fullscreenButton = addButton("全屏", Gravity.BOTTOM | Gravity.END);
        // Prepared and completion report only the URL; errors also pass VideoView's what and extra
        // codes. Returning true marks the error as handled, so VideoView does not also call the
        // completion listener.
        videoView.setOnPreparedListener(mp -> { if (callBack != null) callBack.onPrepared(url); });
        videoView.setOnCompletionListener(mp -> { playing = false; if (callBack != null) callBack.onAutoComplete(url); });
        videoView.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            if (callBack != null) callBack.onPlayError(url, what, extra);
            return true;
        });
    }

    private TextView addButton(String word, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** The title is not shown by the stand-in; cacheWithPlay is ignored (it streams without a cache). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return !TextUtils.isEmpty(url);
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) return;
        GSYVideoManager.setCurrent(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = true;
    }

    public void onVideoPause() {
        if (playing) videoView.pause();
    }

    /**
     * Resume restarts only while playing is set. After completion, an error or release it does
     * nothing until startPlayLogic runs again.
     */
    public void onVideoResume() {
        if (playing) videoView.start();
    }

    public void release() {
        playing = false;
        videoView.stopPlayback();
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }
}
