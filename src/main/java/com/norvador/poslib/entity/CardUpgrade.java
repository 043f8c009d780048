/*
 * Data holder for CardUpgrade; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class CardUpgrade implements Serializable {
    private int card_upgrade_new_card_type;

    public CardUpgrade() {
    }

    public int getCard_upgrade_new_card_type() {
        return card_upgrade_new_card_type;
    }

    public void setCard_upgrade_new_card_type(int card_upgrade_new_card_type) {
        this.card_upgrade_new_card_type = card_upgrade_new_card_type;
    }
}
