/*
 * Scans a QR code from the camera preview. When the surface is created, the camera opens and a
 * one-shot preview callback is armed. Each frame is decoded on a single worker thread and the
 * outcome is handled on the UI thread: decoded text is posted as EVENT_SCAN_SUCCESS and the screen
 * closes, while a failed decode re-arms the callback for the next frame. At most one frame is
 * therefore in flight. Destroying the surface releases the camera, and onDestroy stops the worker.
 */
package com.pelrerio.app.module.zxing;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrerio.app.R;
import com.pelrerio.app.module.zxing.view.ViewfinderResultPointCallback;
import com.pelrerio.app.module.zxing.view.ViewfinderView;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.log.LL;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫描二维码：相机预览的每一帧在工作线程里用ZXing解码，扫到后发出 EVENT_SCAN_SUCCESS 并关闭
 */
public class ScanZxingActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Passes the result-point callback into every decode so the viewfinder is told about points
     * found.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * A single thread, so decodes run one after another and never overlap.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private Camera camera;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_zxing;
    }

    @Override
    public void initView() {
        ViewfinderView viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderView);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
        ((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEventOnMainThread(BaseEvent event) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; both that case and
            // an exception reach the null check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            // 没有相机权限或相机被占用
        }
        if (camera == null) {
            showToast("无法打开摄像头");
            finish();
            return;
        }
        try {
            // Rotates only the on-screen preview for portrait; the frame bytes passed to
            // onPreviewFrame are not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            LL.e(e);
        }
        // One-shot: only the next frame is delivered, and the callback is removed until
        // onPreviewFrame re-arms it.
        camera.setOneShotPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 每次取一帧，解不出就再取下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Read on the camera thread before the handoff, because the camera may be released before
        // the worker runs.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may already be closing when decoding ends; then the code
                        // neither posts a result nor asks for another frame.
                        if (isFinishing()) {
                            return;
                        }
                        if (text != null) {
                            EventBus.getDefault().post(new BaseEvent(text, BaseEvent.EVENT_SCAN_SUCCESS));
                            finish();
                        } else if (ScanZxingActivity.this.camera != null) {
                            ScanZxingActivity.this.camera.setOneShotPreviewCallback(ScanZxingActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 解码一帧预览（YUV，亮度在前 width*height 字节），解不出返回null
     */
    String decode(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0 at full width and height), not just the
        // viewfinder square; false means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running decode and drops queued ones; a UI runnable already
        // posted is stopped by the isFinishing check.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
