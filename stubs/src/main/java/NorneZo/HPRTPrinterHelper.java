// Stand-in for the missing NorneZo.HPRTPrinterHelper of the HPRT printer SDK (no source in the tree): the SDK's
// general helper. Both HPRT helpers talk to the one HPRT port, so closing it here closes the port the TSPL helper
// (tspl.HPRTPrinterHelper) opened.
package NorneZo;

public class HPRTPrinterHelper {

    public static void PortClose() {
        tspl.HPRTPrinterHelper.PortClose();
    }
}
