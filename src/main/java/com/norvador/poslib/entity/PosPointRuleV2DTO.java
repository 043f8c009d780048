/*
 * Carries a point rule as three boxed values with only getters and setters and no constructor, so
 * every field starts null and callers must check before unboxing check_psw or point_value.
 */
package com.norvador.poslib.entity;

import java.math.BigDecimal;

public class PosPointRuleV2DTO {
    private Boolean check_psw;
    private Integer point_value;
    private BigDecimal money_value;

    public Boolean getCheck_psw() {
        return check_psw;
    }

    public void setCheck_psw(Boolean check_psw) {
        this.check_psw = check_psw;
    }

    public Integer getPoint_value() {
        return point_value;
    }

    public void setPoint_value(Integer point_value) {
        this.point_value = point_value;
    }

    public BigDecimal getMoney_value() {
        return money_value;
    }

    public void setMoney_value(BigDecimal money_value) {
        this.money_value = money_value;
    }
}
