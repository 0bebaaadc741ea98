/*
 * Keeps at most one popup. show dismisses any current popup, builds a clickable TextView and posts
 * the display to the anchor's queue. The posted task shows the window only if popupWindow still
 * refers to it, so a later show or dismiss before it runs cancels that display. A click dismisses
 * first, then calls the listener.
 */
package com.torrivio.sdk.dislike;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrivio.sdk.R;

/**
 * 信息流广告“不感兴趣”弹层：挂在广告视图上，点击后回调 onDislike 并关闭
 */
public class DislikeDialog {

    private PopupWindow popupWindow;
    private DislikeListener dislikeListener;

    public void setDislikeListener(DislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void show(Activity activity, View anchor) {
        if (activity == null || anchor == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        TextView textView = new TextView(activity);
        textView.setText(R.string.torrivio_ad_dislike);
        textView.setPadding(24, 12, 24, 12);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dislikeListener != null) {
                    dislikeListener.onDislike();
                }
            }
        });
        // -2 is WRAP_CONTENT for width and height, so the popup sizes to the text; true makes it
        // focusable.
        final PopupWindow window = new PopupWindow(textView, -2, -2, true);
        popupWindow = window;
        // 广告视图可能还没挂到窗口上，等它挂上后再弹出
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow == window && anchor.getWindowToken() != null && !activity.isFinishing()) {
                    window.showAsDropDown(anchor);
                }
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when nothing is showing, which also cancels a display still waiting in the
        // posted task.
        popupWindow = null;
    }

    public interface DislikeListener {
        void onDislike();
    }
}
