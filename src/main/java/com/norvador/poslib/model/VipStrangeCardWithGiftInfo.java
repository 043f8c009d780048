/*
 * Data holder for VipStrangeCardWithGiftInfo; Gson reads and writes it with the field names as
 * JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a list of ticket entries with single counts and amounts; the list is null until set, so
 * code must check it before looping over it.
 */
public class VipStrangeCardWithGiftInfo implements Serializable {
    /**
     * Null when the JSON has no such key and nothing has called the setter.
     */
    private List<TicketDetail> ticketDetails;
    private int optionalQuantity;
    private int ticketOptionalQuantity;
    private boolean allFree;
    /**
     * presentMoney starts at 0 and point and growthValue start at 0 as well, so an absent value
     * and a real zero look the same.
     */
    private float presentMoney;
    private int point;
    private int growthValue;

    public VipStrangeCardWithGiftInfo() {
    }

    public List<TicketDetail> getTicketDetails() {
        return ticketDetails;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list, or
     * to its TicketDetail items, show through getTicketDetails.
     */
    public void setTicketDetails(List<TicketDetail> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    public int getOptionalQuantity() {
        return optionalQuantity;
    }

    public void setOptionalQuantity(int optionalQuantity) {
        this.optionalQuantity = optionalQuantity;
    }

    public int getTicketOptionalQuantity() {
        return ticketOptionalQuantity;
    }

    public void setTicketOptionalQuantity(int ticketOptionalQuantity) {
        this.ticketOptionalQuantity = ticketOptionalQuantity;
    }

    /**
     * Gson uses the field key allFree; the is-prefix only shapes the accessor name.
     */
    public boolean isAllFree() {
        return allFree;
    }

    public void setAllFree(boolean allFree) {
        this.allFree = allFree;
    }

    public float getPresentMoney() {
        return presentMoney;
    }

    public void setPresentMoney(float presentMoney) {
        this.presentMoney = presentMoney;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    /**
     * Static and Serializable because the outer object's list holds these, and Java serialization
     * of the outer object fails with NotSerializableException on any element that is not
     * Serializable.
     */
    public static class TicketDetail implements Serializable {
        private boolean enabled;
        private boolean checked;
        private String ticketName;
        private int ticketQuantity;

        public TicketDetail() {
        }

        /**
         * Sets only the name and quantity; enabled and checked stay false until their own setters
         * are called.
         */
        public TicketDetail(String ticketName, int ticketQuantity) {
            this.ticketName = ticketName;
            this.ticketQuantity = ticketQuantity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public int getTicketQuantity() {
            return ticketQuantity;
        }

        public void setTicketQuantity(int ticketQuantity) {
            this.ticketQuantity = ticketQuantity;
        }
    }
}
