// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): order totals shown on the POS template's sku page.
package com.alipay.iot.bpaas.api.template.pos;

public class Trade {
    public String totalAmount;
    public String actualAmount;
    public String totalDiscount;
}
