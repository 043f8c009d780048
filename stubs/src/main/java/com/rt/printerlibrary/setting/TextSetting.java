// Stand-in for the missing com.rt.printerlibrary.setting.TextSetting of the RT printer library (no source in the
// tree): how a text is printed.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.enumerate.SettingEnum;

public class TextSetting {

    private int align;
    private SettingEnum bold = SettingEnum.Disable;
    private SettingEnum underline = SettingEnum.Disable;
    private SettingEnum antiWhite = SettingEnum.Disable;
    private SettingEnum doubleHeight = SettingEnum.Disable;
    private SettingEnum doubleWidth = SettingEnum.Disable;

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public SettingEnum getBold() {
        return bold;
    }

    public void setBold(SettingEnum bold) {
        this.bold = bold;
    }

    public SettingEnum getUnderline() {
        return underline;
    }

    public void setUnderline(SettingEnum underline) {
        this.underline = underline;
    }

    public SettingEnum getIsAntiWhite() {
        return antiWhite;
    }

    public void setIsAntiWhite(SettingEnum antiWhite) {
        this.antiWhite = antiWhite;
    }

    public SettingEnum getDoubleHeight() {
        return doubleHeight;
    }

    public void setDoubleHeight(SettingEnum doubleHeight) {
        this.doubleHeight = doubleHeight;
    }

    public SettingEnum getDoubleWidth() {
        return doubleWidth;
    }

    public void setDoubleWidth(SettingEnum doubleWidth) {
        this.doubleWidth = doubleWidth;
    }
}
