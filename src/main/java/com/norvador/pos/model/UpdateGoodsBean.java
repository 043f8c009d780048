/*
 * Carries one int update type, which is 0 until set; callers decide what each value means.
 */
package com.norvador.pos.model;

public class UpdateGoodsBean {
    private int     updateType;

    public int getUpdateType(){
        return updateType;
    }

    public void setUpdateType(int updateType){
        this.updateType = updateType;
    }
}
