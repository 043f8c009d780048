/*
 * Wraps one inventory line: an item, an optional grade of that item, a quantity, a selection flag
 * and a chosen unit. getName prefers the grade name when a grade is present. getSelectUnit falls
 * back to the item's own unit when no unit was chosen, and getItemUseRate turns the chosen unit
 * into that unit's rate on the item. posItem must be non-null before any of these three are
 * called.
 */
package com.norvador.pos.model;

import android.text.TextUtils;

import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;

import java.io.Serializable;

public class InventoryBean implements Serializable{
    /**
     * Keeps serialized instances readable while the class stays compatible. Serializing also
     * writes posItem and posItemGrade, so their types must be Serializable.
     */
    private static final long serialVersionUID = -2957349718711570493L;
    private PosItem posItem;
    private PosItemGrade posItemGrade;
    // 当前选中的商品单位
    private String selectUnit;
    private float amount;
    private boolean select;

    public InventoryBean(PosItem posItem, PosItemGrade posItemGrade) {
        this.posItem = posItem;
        this.posItemGrade = posItemGrade;
    }

    public InventoryBean(PosItem posItem, PosItemGrade posItemGrade, float amount) {
        this.posItem = posItem;
        this.posItemGrade = posItemGrade;
        this.amount = amount;
    }

    public PosItem getPosItem() {
        return posItem;
    }

    public PosItemGrade getPosItemGrade() {
        return posItemGrade;
    }

    public void setPosItem(PosItem posItem) {
        this.posItem = posItem;
    }

    public void setPosItemGrade(PosItemGrade posItemGrade) {
        this.posItemGrade = posItemGrade;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName(){
        if (posItemGrade != null){
            return posItemGrade.getItem_grade_name();
        }else{
            return posItem.getItem_name();
        }
    }

    public String getSelectUnit() {
        // Null and empty both count as no choice, so the item's own unit is returned.
        if(TextUtils.isEmpty(selectUnit)) return posItem.getItem_unit();
        return selectUnit;
    }


    /**
     * Compares the chosen unit with the item, assist, purchase, inventory, transfer and wholesale
     * units in that order and returns the rate of the first match. The item unit and an unmatched
     * unit both give 1. For example, if the chosen unit equals the purchase unit but not the item
     * or assist unit, the purchase rate is returned.
     */
    public float getItemUseRate(){
        if(getSelectUnit().equals(posItem.getItem_unit())) return 1f;
        if(getSelectUnit().equals(posItem.getItem_assist_unit())) return posItem.getItem_assist_rate();
        if(getSelectUnit().equals(posItem.getItem_purchase_unit())) return posItem.getItem_purchase_rate();
        if(getSelectUnit().equals(posItem.getItem_inventory_unit())) return posItem.getItem_inventory_rate();
        if(getSelectUnit().equals(posItem.getItem_transfer_unit())) return posItem.getItem_transfer_rate();
        if(getSelectUnit().equals(posItem.getItem_wholesale_unit())) return posItem.getItem_wholesale_rate();
        return 1f;
    }

    public void setSelectUnit(String selectUnit) {
        this.selectUnit = selectUnit;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
