/*
 * Holds one label attached to an item: its own id, the label and item ids, a label name and the
 * point-of-sale corner badge settings. Instances are filled either all at once through the
 * eight-argument constructor or field by field through the setters, then read back through the
 * matching getters. Because it is Serializable, the whole field set travels with it.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class ItemLabel implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds of this class; changing it
     * makes previously serialized ItemLabel data fail to deserialize.
     */
    private static final long serialVersionUID = 6893821034695206029L;

    /**
    ID
    */
    private Long id;

    /**
     Item_Label_Num
     商品标签ID
    */
    private Long item_label_num;

    /**
     Item_Num
     商品ID
     */
    private Long item_num;


    /**
     类型
     App_Type : "false：分店，true：门店"
    */
    private boolean app_type;

    /**
    标签名称，文本
    */
    private String item_label_name;

    /**
     POS端自定义角标
     Pos_Corner : "true为自定义显示，false为隐藏"
    */
    private boolean pos_corner;

    /**
     POS端自定义角标：例如：活动商品、生日优惠价、6折、满8.9送二杯
     */
    private String pos_corner_content;

    /**
     Pos_Type
     false:加在后面，true:加在前面
     默认为false
    */
    private boolean pos_type;

    /**
     * Parameters follow the field order, with the three booleans app_type, pos_corner and pos_type
     * at positions four, six and eight, so swapping two of them still compiles but stores the
     * wrong flags.
     */
    public ItemLabel(Long id, Long item_label_num, Long item_num,
                     boolean app_type, String item_label_name,
                     boolean pos_corner, String pos_corner_content, boolean pos_type) {
        super();
        this.id = id;
        this.item_label_num = item_label_num;
        this.item_num = item_num;
        this.app_type = app_type;
        this.item_label_name = item_label_name;
        this.pos_corner = pos_corner;
        this.pos_corner_content = pos_corner_content;
        this.pos_type = pos_type;
    }

    /**
     * Leaves the ids and strings null and all three flags false, which matches the stated default
     * for pos_type.
     */
    public ItemLabel() {
        super();
    }


    public Long getItem_label_num() {
        return item_label_num;
    }

    public void setItem_label_num(Long item_label_num) {
        this.item_label_num = item_label_num;
    }

    public boolean getApp_type() {
        return app_type;
    }

    public void setApp_type(boolean app_type) {
        this.app_type = app_type;
    }

    public String getItem_label_name() {
        return item_label_name;
    }

    public void setItem_label_name(String item_label_name) {
        this.item_label_name = item_label_name;
    }

    public boolean getPos_corner() {
        return pos_corner;
    }

    public void setPos_corner(boolean pos_corner) {
        this.pos_corner = pos_corner;
    }

    public String getPos_corner_content() {
        return pos_corner_content;
    }

    public void setPos_corner_content(String pos_corner_content) {
        this.pos_corner_content = pos_corner_content;
    }

    public boolean getPos_type() {
        return pos_type;
    }

    public void setPos_type(boolean pos_type) {
        this.pos_type = pos_type;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
