/*
 * Holds the state of one package print flow in a process-wide singleton: a price, the item, a
 * working list of inventory beans, a print count and the last mode. Callers share this state
 * across screens through getInstance and the setters. Nothing resets it apart from the setters and
 * cleanInventoryBeans, so old values remain until they are overwritten.
 */
package com.norvador.pos.helper;

import com.norvador.pos.model.InventoryBean;
import com.norvador.poslib.entity.PosItem;

import java.util.ArrayList;
import java.util.List;

public class PrintPackageHelp {

    private float price;
    private PosItem posItem =null;
    /**
     * This list object is never replaced: setInventoryBeans copies into it, and getInventoryBeans
     * hands out this same list, so a caller's changes show up here.
     */
    private List<InventoryBean> inventoryBeans = new ArrayList<>();

    private int printNum =0;

    private int lastMode;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public List<InventoryBean> getInventoryBeans() {
        return inventoryBeans;
    }

    public void cleanInventoryBeans(){
        inventoryBeans.clear();
    }

    /**
     * Replaces the contents rather than the reference, so lists already handed out see the new
     * beans; a null argument just empties the list.
     */
    public void setInventoryBeans(List<InventoryBean> inventoryBeans) {
        if (inventoryBeans == this.inventoryBeans) {
            return;
        }
        this.inventoryBeans.clear();
        if(inventoryBeans!=null){
            this.inventoryBeans.addAll(inventoryBeans);
        }
    }

    public PosItem getPosItem() {
        return posItem;
    }

    public void setPosItem(PosItem posItem) {
        this.posItem = posItem;
    }

    public int getLastMode() {
        return lastMode;
    }

    public void setLastMode(int lastMode) {
        this.lastMode = lastMode;
    }

    private static PrintPackageHelp INSTANCE;

    /**
     * Built lazily with double-checked locking and never cleared, so every caller shares one
     * instance for the life of the process.
     */
    public static PrintPackageHelp getInstance(){
        if(INSTANCE == null){
            synchronized (PrintPackageHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrintPackageHelp();
                }
            }
        }

        return INSTANCE;
    }
}
