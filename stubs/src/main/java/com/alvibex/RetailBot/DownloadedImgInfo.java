// Stand-in for the missing com.alvibex.RetailBot.DownloadedImgInfo of the AI camera SDK (no source in the tree):
// what is known of a downloaded firmware image (version, md5, download state).
package com.alvibex.RetailBot;

public class DownloadedImgInfo {

    private String version = "";
    private String md5 = "";
    private int stat;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getStat() {
        return stat;
    }
}
