package com.norvador.poslib.model;

public class GoodsMsgLineBean {
    /**
     * Defaults to 2 lines; no range is enforced, so setLine accepts any int, including zero or
     * negatives.
     */
    private int line = 2;
    private boolean line1Bold;

    private String line2Content = "标准售价";
    private boolean line2Bold;

    private String line3Content = "标准售价";
    private boolean line3Bold;

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public boolean isLine1Bold() {
        return line1Bold;
    }

    public void setLine1Bold(boolean line1Bold) {
        this.line1Bold = line1Bold;
    }

    public String getLine2Content() {
        return line2Content;
    }

    public void setLine2Content(String line2Content) {
        this.line2Content = line2Content;
    }

    public boolean isLine2Bold() {
        return line2Bold;
    }

    public void setLine2Bold(boolean line2Bold) {
        this.line2Bold = line2Bold;
    }

    public String getLine3Content() {
        return line3Content;
    }

    public void setLine3Content(String line3Content) {
        this.line3Content = line3Content;
    }

    public boolean isLine3Bold() {
        return line3Bold;
    }

    public void setLine3Bold(boolean line3Bold) {
        this.line3Bold = line3Bold;
    }
}
