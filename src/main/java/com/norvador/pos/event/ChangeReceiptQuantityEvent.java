/*
 * Event payload pairing an item number with a quantity held as a float, so fractional values like
 * 0.5 fit; the constructor sets both and the setters may overwrite them.
 */
package com.norvador.pos.event;

public class ChangeReceiptQuantityEvent {
    private int item_num;
    private float in_quantity;

    public ChangeReceiptQuantityEvent(int item_num, float in_quantity) {
        this.item_num = item_num;
        this.in_quantity = in_quantity;
    }


    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public float getIn_quantity() {
        return in_quantity;
    }

    public void setIn_quantity(float in_quantity) {
        this.in_quantity = in_quantity;
    }
}
