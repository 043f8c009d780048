// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): one goods line of the POS template's sku page.
package com.alipay.iot.bpaas.api.template.pos;

public class Good {
    public String name;
    public String price;
    public String finPrice;
    public String actualPrice;
    public String finActualPrice;
    public String number;
}
