/*
 * Wraps the native oposcalesyncsdk library, loaded when the class is first initialised, as static
 * methods for device queries and tasks, and forwards progress events to one listener. getInstance
 * stores that listener only on its first call, and OPO_OnProgressEvent hands each event to it.
 */
package ValneVex.ScaleSync;

public class SyncSDK {
    private static SyncSDK instance = null;
    private static ExecTaskProgressListener mparamListener = null;

    static {
        System.loadLibrary("oposcalesyncsdk");
    }

    private SyncSDK() {
    }

    /**
     * Later calls return the same instance and ignore their listener argument, so the listener
     * cannot be replaced after the first call.
     */
    public static synchronized SyncSDK getInstance(ExecTaskProgressListener paramListener) {
        if (instance == null) {
            instance = new SyncSDK();
            mparamListener = paramListener;
        }
        return instance;
    }

    public static native int Initialize();

    public static native void Finalize();

    public static native int MakeHostToDWord(String value);

    public static native String MakeDWordToHost(int value);

    public static native int ExecTask(int TaskType, int TaskFlag, int Port, String ProgrammePath, int NetworkAddr);

    public static native int GetDevicesInfo(int Port, SDKDeviceInfo paramDeviceInfo);

    public static native int GetNetworkSectionDevicesInfo(int Addr, SDKDeviceInfo[] paramArrayOfDeviceInfo);

    public static native void WaitForTask(int TaskFlag);

    public static native void StopTask(int TaskFlag);

    public static native int GetLastTaskError();

    /**
     * Drops the event silently when no listener was given.
     */
    static void OPO_OnProgressEvent(int Flag, int DeviceAddr, int PosType, int Pos) {
        if (mparamListener != null) {
            mparamListener.OnProgressChanged(Flag, DeviceAddr, PosType, Pos);
        }
    }

    public interface ExecTaskProgressListener {
        void OnProgressChanged(int param1Int1, int param1Int2, int param1Int3, int param1Int4);
    }
}
