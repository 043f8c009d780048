/*
 * Holds the latest weight, in grams and as text, and the status flags parsed from the scale's
 * serial frames.
 */
package com.fentaro.library;

public class CasADRet {
    public int kg;		//单位：克   类型：int
    public String kgStr;
    public int overok;	//标志：重量是否超载
    public int zerook;	//返回0点时置1
    public int taraok;	//返回清皮时置1
    public int stabok;	//返回稳定时置1
    public int kgtara;
}
