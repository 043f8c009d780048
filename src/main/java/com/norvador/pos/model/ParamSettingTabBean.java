/*
 * One entry of the settings tab list, holding its label and whether it is the selected entry.
 */
package com.norvador.pos.model;

/**
 * 参数设置左侧的选项
 */
public class ParamSettingTabBean {
    private String content;
    /**
     * There is no default beyond the constructor argument; the caller decides which entry starts
     * selected.
     */
    private boolean select;

    public ParamSettingTabBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
