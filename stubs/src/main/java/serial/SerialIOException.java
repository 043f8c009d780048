// Stand-in for the serial-port library of the scale vendor (package serial, not served by any registry):
// thrown when a read or write does not complete (e.g. the timeout passes with no data).
package serial;

public class SerialIOException extends SerialException {

    public SerialIOException(String message) {
        super(message);
    }
}
