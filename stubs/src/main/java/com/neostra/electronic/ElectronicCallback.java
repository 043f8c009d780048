// Stand-in for the Neostra scale SDK (com.neostra.electronic, not served by any registry):
// receives each reading as a weight text and a status code ("53" stable, "55" unstable).
package com.neostra.electronic;

public interface ElectronicCallback {

    void electronicStatus(String weight, String status);
}
