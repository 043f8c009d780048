// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): member shown on the POS template's sku page.
package com.alipay.iot.bpaas.api.template.pos;

public class Member {
    public String name;
    public String balance;
    public String no;
    public String point;
}
