// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode), a camera QR scanner. There is no camera here:
// the view shows a plain frame and startCamera reports to the delegate that the camera could not be opened.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final View scanRect;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int side = (int) (200 * getResources().getDisplayMetrics().density);
        scanRect = new View(context);
        scanRect.setBackgroundColor(0x4000FF00);
        scanRect.setVisibility(GONE);
        addView(scanRect, new LayoutParams(side, side, android.view.Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No camera on this device. */
    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        scanRect.setVisibility(GONE);
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    /** Without a camera there are no frames to decode. */
    public void startSpot() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
