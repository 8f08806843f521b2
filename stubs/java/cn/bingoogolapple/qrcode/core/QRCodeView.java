// Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode): a camera preview with a scan
// frame. It opens the back camera (android.hardware.Camera), takes preview frames through a
// one-shot preview callback, hands each NV21 frame to processData, and reports the decoded text,
// the camera error and changes of ambient brightness to the Delegate on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    // Mean luma below this counts as a dark scene.
    private static final int DARK_LUMA = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mSurfaceView;
    private final ScanBoxView mScanBoxView;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private boolean mDark;
    private Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The layout's qrcv_ attributes are not read here, so the frame keeps a fixed look; in the
        // library, QRCodeView passes them to ScanBoxView to set the frame's size, colours, corners
        // and scan line.
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Opens the back camera if needed (an error goes to onScanQRCodeOpenCameraError), shows the
     * scan frame and decodes preview frames until a code is found.
     */
    public void startSpotAndShowRect() {
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
                if (mCamera == null) throw new RuntimeException("no back camera");
                if (mSurfaceReady) mCamera.setPreviewDisplay(mSurfaceView.getHolder());
                mCamera.startPreview();
            } catch (Exception e) {
                releaseCamera();
                if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            }
        }
        if (mCamera != null) {
            mSpotting = true;
            mCamera.setOneShotPreviewCallback(this);
        }
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopCamera() {
        mSpotting = false;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(null);
        mScanBoxView.setVisibility(GONE);
        releaseCamera();
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes one NV21 frame; null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotting || data == null || camera != mCamera) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        reportBrightness(data, size.width, size.height);
        // Each frame is decoded here, on the thread that delivers it, and only the result is
        // posted to the main thread; the library hands each frame to a background task for
        // decoding instead.
        String result = processData(data, size.width, size.height);
        if (!TextUtils.isEmpty(result)) {
            mSpotting = false;
            runOnMain(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        } else if (mSpotting && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private void reportBrightness(byte[] data, int width, int height) {
        int pixels = Math.min(width * height, data.length);
        if (pixels <= 0) return;
        long sum = 0;
        for (int i = 0; i < pixels; i++) sum += data[i] & 0xff;
        boolean dark = sum / pixels < DARK_LUMA;
        if (dark != mDark) {
            mDark = dark;
            runOnMain(() -> {
                if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(dark);
            });
        }
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) return;
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // The camera has no such flash mode.
        }
    }

    private void releaseCamera() {
        if (mCamera == null) return;
        try {
            mCamera.stopPreview();
            mCamera.release();
        } catch (RuntimeException ignored) {
        }
        mCamera = null;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mHandler.post(r);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera == null) return;
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }
}
