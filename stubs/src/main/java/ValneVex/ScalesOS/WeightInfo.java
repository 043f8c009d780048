// Stand-in for the missing ValneVex.ScalesOS.WeightInfo of the weighing module SDK (no source in the tree): the
// latest reading, updated from each module event text. The event text is read as "key=value" pairs separated by
// ',', ';' or new lines (keys "status" and "net"/"netweight", any case), e.g. "status=Stable,net=1.250";
// the status is "Stable" or "UnStable".
package ValneVex.ScalesOS;

public class WeightInfo {

    private String status = "UnStable";
    private String netWeight = "0";

    public void updata(String data) {
        if (data == null) {
            return;
        }
        for (String pair : data.split("[,;\\n]")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim().toLowerCase();
            String value = pair.substring(eq + 1).trim();
            if ("status".equals(key)) {
                status = value;
            } else if ("net".equals(key) || "netweight".equals(key)) {
                netWeight = value;
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public String getNetWeight() {
        return netWeight;
    }
}
