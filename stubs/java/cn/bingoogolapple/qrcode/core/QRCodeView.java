// Stand-in for BGAQRCode's scanner view. The camera is a device: this plain view opens no camera
// and decodes nothing; it only tracks whether the camera and recognition are on.
// Stand-in hook: deliverScanResult(text) hands a scanned text to Delegate.onScanQRCodeSuccess while
// recognition is on (after startCamera() and startSpot(), before stopSpot()/stopCamera()); it
// returns whether the text was delivered.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private Delegate delegate;
    private boolean cameraOn, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOn = false;
    }

    public void showScanRect() {
    }

    public void startSpot() {
        spotting = cameraOn;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public boolean deliverScanResult(String text) {
        if (!spotting || delegate == null) return false;
        delegate.onScanQRCodeSuccess(text);
        return true;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);
        void onScanQRCodeOpenCameraError();
    }
}
