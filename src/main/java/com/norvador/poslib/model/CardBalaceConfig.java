/*
 * Data holder for CardBalaceConfig; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * cardBalanceParams is null until set. On a new object, reading a value through
 * getCardBalanceParams() followed by a getter call throws NullPointerException.
 */
public class CardBalaceConfig implements Serializable {
    private CardBalaceConfigDetail cardBalanceParams;

    public CardBalaceConfig() {
    }

    public CardBalaceConfigDetail getCardBalanceParams() {
        return cardBalanceParams;
    }

    public void setCardBalanceParams(CardBalaceConfigDetail cardBalanceParams) {
        this.cardBalanceParams = cardBalanceParams;
    }

    public static class CardBalaceConfigDetail implements Serializable {
        /**
         * Both values are kept as Strings, not numbers. Any arithmetic on them needs parsing
         * first, and Float.parseFloat throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String unSettlementCardTotal;
        private String unSettlementDeposit;

        public CardBalaceConfigDetail() {
        }

        public String getUnSettlementCardTotal() {
            return unSettlementCardTotal;
        }

        public void setUnSettlementCardTotal(String unSettlementCardTotal) {
            this.unSettlementCardTotal = unSettlementCardTotal;
        }

        public String getUnSettlementDeposit() {
            return unSettlementDeposit;
        }

        public void setUnSettlementDeposit(String unSettlementDeposit) {
            this.unSettlementDeposit = unSettlementDeposit;
        }
    }
}
