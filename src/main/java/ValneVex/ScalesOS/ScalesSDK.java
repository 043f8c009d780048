/*
 * Drives a weighing module through the native oposcalessdk library and turns its string events
 * into WeightInfo updates. getInstance builds one shared object whose constructor resets auto
 * mode, creates the WeightInfo and registers this class for module callbacks; Open(File) then
 * opens the device and switches it to auto mode. Each OPO_OnOPOModule event marks auto mode as on,
 * feeds its string to the shared WeightInfo and passes that same object to the current listener.
 */
package ValneVex.ScalesOS;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class ScalesSDK {
    private static final String TAG = "ScalesSDK";
    private static ScalesSDK instance = null;

    private static WeightChangedListener mWeightChangedListener;

    private static boolean mNowAutoMode;

    private static WeightInfo minfo;

    static {
        System.loadLibrary("oposcalessdk");
    }

    /**
     * Because any event sets mNowAutoMode, a later Open call skips SetAutoMode.
     */
    private static void OPO_OnOPOModule(String data) {
        if (!mNowAutoMode) {
            mNowAutoMode = true;
        }
        minfo.updata(data);
        if (mWeightChangedListener != null) {
            mWeightChangedListener.onWeightChanged(minfo);
        }
    }
    private static native int Open(String paramString);

    private static native int SetAutoMode();

    public static native int SetModuleCallBack(String paramString);

    public native int SetFactoryCallBack(String paramString);

    public native int Close();

    public native String OPOModuleSend(int paramInt1, int paramInt2, byte[] paramArrayOfbyte, int paramInt3);

    public native int Tare();

    public native int Zero();

    public native int ExitTare();

    public native int PreTare(int paramInt);

    public native int DownloadProgramme(String paramString, String paramString2);

    public native String GetResult();

    public native String ReadResultCache();

    public boolean Open(File device) {
        // Needs both read and write access; if either is missing, the call fails before any native
        // call is made.
        if (!device.canRead() || !device.canWrite()) {
            Log.e("ScalesSDK", "OpenFail: device not canRead not canWrite");
            return false;
        }
        int OK = 0;
        OK = Open(device.getAbsolutePath());
        // Zero from the native open means failure; any other value is success.
        if (OK == 0) {
            Log.e("ScalesSDK", "native open returns null");
            return false;
        }
        if (!this.mNowAutoMode&&SetAutoMode() <= 0) {
            return false;
        }
        return true;
    }

    private ScalesSDK() {
        mNowAutoMode = false;
        minfo = new WeightInfo();
        int OK = 0;
        OK = SetModuleCallBack("ValneVex/ScalesOS/ScalesSDK");
        if (OK != 0) {
            Log.d("ScalesSDK", "SetModuleCallBack: OK");
        } else {
            Log.d("ScalesSDK", "SetModuleCallBack: Fail");
        }
    }

    /**
     * Unlike the instance, the listener is replaced on every call, so the latest caller receives
     * all weight events.
     */
    public static synchronized ScalesSDK getInstance(Context paramContext, WeightChangedListener paramListener) {
        mWeightChangedListener = paramListener;
        if (instance == null) {
            instance = new ScalesSDK();
        }
        return instance;
    }

    public WeightInfo getWeihtInfo() {
        return minfo;
    }

    public interface WeightChangedListener {
        void onWeightChanged(WeightInfo paramWeightInfo);
    }
}
