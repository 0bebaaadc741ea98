// Stand-in for an ad service: the plain placeholder ad that the vendor ad SDK stand-ins (Baidu, Pangle/CSJ, GDT,
// Kuaishou) fill every load with. It is a view showing the word "Ad"; vendor callbacks run on the main looper.
package stubads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a splash placeholder stays before it closes by itself, as a splash ad does. */
    public static final long SPLASH_MS = 5000;

    private PlaceholderAd() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** The placeholder: a view showing the word "Ad". */
    public static TextView view(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        v.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        v.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return v;
    }

    /** Runs {@code r} once {@code v} is on screen (attached to a window): the ad's exposure. */
    public static void onShown(View v, final Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Shows the placeholder over the whole screen (interstitial, full-screen and reward video). A tap calls
     * {@code onClick} and closes it; back closes it too. {@code onClose} runs once it is gone. Without a live
     * activity there is nothing to show on, and it closes at once.
     */
    public static void fullScreen(Context context, final Runnable onClick, final Runnable onClose) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            post(onClose);
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView v = view(context);
        v.setOnClickListener(x -> {
            if (onClick != null) onClick.run();
            dialog.dismiss();
        });
        dialog.setContentView(v);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
