/*
 * Runs a full-screen camera preview and reads barcodes from it one frame at a time. onResume or
 * surfaceCreated opens the camera once a surface exists, and each opening asks for a single
 * preview frame. onPreviewFrame hands that frame's bytes to a background handler thread, and the
 * result comes back on the main thread. There the code either asks for the next frame or posts a
 * CaptureEvent and closes the screen. The decoding flag keeps at most one frame in flight, and the
 * finished flag stops further frames and any second event. onPause closes the camera and quits the
 * decode thread, so frames are decoded only between onResume and onPause.
 */
package com.norvador.pos.zxing.android;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norvador.pos.R;
import com.norvador.pos.event.CaptureEvent;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * 摄像头扫码：识别到二维码或条码后通过EventBus发出CaptureEvent并关闭界面
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView previewView;
    private Camera camera;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to open the camera at once
     * when the surface outlived a pause, because surfaceCreated will not fire again then.
     */
    private boolean hasSurface;
    /**
     * Both are created anew in each onResume and cleared in onPause. A null handler makes
     * onPreviewFrame drop frames while the screen is paused.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Brings each decode result back to the main thread, where the camera is touched and finish is
     * called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set up once in onCreate with the format hints. Only the decode thread uses it, and only for
     * one frame at a time, which the decoding flag ensures.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set on the main thread before a frame is posted, and cleared on the decode thread when
     * decoding ends. Frames that arrive in between are skipped rather than queued.
     */
    private volatile boolean decoding;
    /**
     * Set once by onDecoded. After that requestFrame asks for no more frames and onPreviewFrame
     * ignores late ones, so at most one CaptureEvent is posted.
     */
    private volatile boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.capture);
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        findViewById(R.id.capture_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Limiting the formats to these six narrows the readers MultiFormatReader tries on each
        // frame. decodeWithState later relies on these hints having been set here.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_39));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is started on every resume because onPause quits the previous one.
        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = previewView.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed first, so no preview frame can be delivered after the decode
        // handler is gone.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
            // A frame posted just before the thread quit may never run, which would leave decoding
            // true. Resetting it here lets frames be decoded again after the next resume.
            decoding = false;
        }
        // While a surface exists the callback stays registered, so that surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice when onResume has already opened it.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated instead of opening the camera directly.
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated reach this method, so an already opened camera is kept.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only when the camera lists it; otherwise the
            // camera's own focus mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Only one frame is asked for here. Every later frame is requested only after the
            // previous one failed to decode.
            requestFrame();
        } catch (Exception e) {
            // Any failure while opening, configuring or starting the preview is logged and shown,
            // the camera is released, and the screen closes.
            LogToFileUtils.getInstance().write("CaptureActivity 打开摄像头失败:" + e.getMessage());
            CustomToast.toastShort("打开摄像头失败");
            closeCamera();
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is handed to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null && !finished) {
            // A one-shot callback is removed after a single frame. The scan loop therefore
            // continues only through further requestFrame calls.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames are dropped while another frame is being decoded, after a result has been found,
        // or while paused, when the handler is null.
        if (decoding || finished || decodeHandler == null) {
            return;
        }
        // The size is read from the camera for each frame, so decode gets the dimensions the
        // buffer was filled with.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decoding = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // Cleared before the result is posted, so the frame that requestFrame asks for
                // next is accepted.
                decoding = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null text means this frame held no readable code, so another frame is
                        // requested.
                        if (text != null) {
                            onDecoded(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is used as the luminance plane without cropping or rotation. In the
            // default NV21 preview format that is the first width times height bytes; a 1280x720
            // preview gives 921600 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } catch (RuntimeException e) {
            // Other runtime errors from the decoder are also treated as a frame with no result.
            return null;
        } finally {
            // decodeWithState keeps state between calls, so it is reset after every frame, whether
            // decoding succeeded or failed.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // Checked again on the main thread as a guard against a second result.
        if (finished) {
            return;
        }
        finished = true;
        LogToFileUtils.getInstance().write("CaptureActivity 扫码结果:" + text);
        // Subscribers receive the text before the screen closes.
        EventBus.getDefault().post(new CaptureEvent(text));
        finish();
    }
}
