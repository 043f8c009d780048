/*
 * greenDAO entity of one SystemPrint row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * A plain data row of print settings: three texts and three boolean switches. It holds no session
 * or DAO, so persistence goes through its DAO.
 */
public class SystemPrint implements Serializable {
    /**
     * Boxed Long, so it is null on an instance made with the no-arg constructor.
     */
    private Long id;
    private String logoName;
    private String titleSlogan;
    private String footSlogan;
    private String itemSelf;
    /**
     * isSelf, isSlogan and isfoot are primitive booleans and read false until set. Their getters
     * are getIsSelf, getIsSlogan and getIsfoot, not the bare field names.
     */
    private boolean isSelf;
    private boolean isSlogan;
    private boolean isfoot;

    /**
     * Arguments follow the column order: three Strings, then itemSelf, then the three flags.
     */
    public SystemPrint(Long id, String logoName, String titleSlogan, String footSlogan, String itemSelf, boolean isSelf, boolean isSlogan, boolean isfoot) {
        this.id = id;
        this.logoName = logoName;
        this.titleSlogan = titleSlogan;
        this.footSlogan = footSlogan;
        this.itemSelf = itemSelf;
        this.isSelf = isSelf;
        this.isSlogan = isSlogan;
        this.isfoot = isfoot;
    }

    /**
     * Leaves every String and id null and all three flags false.
     */
    public SystemPrint() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getTitleSlogan() {
        return titleSlogan;
    }

    public void setTitleSlogan(String titleSlogan) {
        this.titleSlogan = titleSlogan;
    }

    public String getFootSlogan() {
        return footSlogan;
    }

    public void setFootSlogan(String footSlogan) {
        this.footSlogan = footSlogan;
    }

    public String getItemSelf() {
        return itemSelf;
    }

    public void setItemSelf(String itemSelf) {
        this.itemSelf = itemSelf;
    }

    /**
     * Named get plus the full field name, so the accessor for isSelf is getIsSelf rather than
     * isSelf.
     */
    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean getIsSlogan() {
        return isSlogan;
    }

    public void setIsSlogan(boolean isSlogan) {
        this.isSlogan = isSlogan;
    }

    public boolean getIsfoot() {
        return isfoot;
    }

    public void setIsfoot(boolean isfoot) {
        this.isfoot = isfoot;
    }
}
