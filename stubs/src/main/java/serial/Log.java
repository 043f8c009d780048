// Stand-in for the serial-port library of the scale vendor (package serial, not served by any registry):
// its debug log, written to the Android log.
package serial;

public class Log {

    public static void d(String message) {
        android.util.Log.d("serial", String.valueOf(message));
    }
}
