// Stand-in for the iMin device SDK (com.imin.library, not served by any registry): only the cash drawer kick.
// No drawer is driven; each kick is counted in drawerOpenings.
package com.imin.library;

public class IminSDKManager {

    public static volatile int drawerOpenings;

    public static void opencashBox() {
        drawerOpenings++;
    }
}
