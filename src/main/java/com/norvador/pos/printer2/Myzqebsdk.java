/*
 * Drives a weighing scale through one MyZQPrinterSDK port: each public method builds a command as
 * text or bytes, hands it to that SDK instance and returns its error code unchanged. EB_Connect
 * opens the port before anything else is sent. EB_GetWeightTare clears the port, sends a request,
 * reads a reply and parses it into status, weight and tare strings. Besides the SDK object, the
 * only state kept is readLength, which the parser lowers from 24 to 15 once it sees a short
 * net-weight frame, so later reads ask for fewer bytes.
 */
package com.norvador.pos.printer2;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Myzqebsdk {  
	  
	/**
	 * Port handle shared by every method, created in the constructor so all calls go through the
	 * same connection.
	 */
	private MyZQPrinterSDK printerSdk = null;
	  
	public Myzqebsdk() {
		printerSdk = new MyZQPrinterSDK(); 
	}
	
	/**
	 * 连接端口
	 * @param addr	端口地址
	 * @param context	上下文
	 * @return	返回错误码
	 */
    public int EB_Connect(String addr,Context context) {   	
     	// The connect result is returned as is; the send and read below run only when it is 0.
     	int ret = printerSdk.Prn_Connect(addr, context);//连接打印机
     	if(ret == 0){//是否已经连上
     		byte[] cmd7 = {};
			for(int i = 0; i<12; i++)
				/*校验和*/
				cmd7[12] += cmd7[i];
			printerSdk.Prn_SendData(cmd7);
			printerSdk.Prn_ReadData(cmd7, 5, 50);
     	}
    	return ret;
    }  
   
    /**
     * 删除端口
     * @return	返回错误码
     */
    public int EB_Disconnect(){
    	return printerSdk.Prn_Disconnect();
    }
    
    
    /**
     * 设置称编号
     * @param data	称编号
     * @return	返回错误码
     */
    public int EB_SetCorp(String data){
		String text1 = String.format("",data);
		return printerSdk.Prn_PrintString(text1);
    }
    
    
    /**
     * 设置称菜单
     * @param type　	0上传商品名称，1上传商品名称和价格
     * @param list_label　	要上传的商品名称
     * @param list_price　	要上传的价格
     * @return	返回错误码
     */
    public int EB_UploadCommodity(int type,ArrayList list_label,ArrayList list_price){
    	// Returns at the first nonzero code, so a failed item stops the upload and the closing
    	// "end\r\n" is not sent; an empty label list sends only the opening string and the end
    	// line.
    	int length = list_label.size();
    	int ret = 0;
    	ret = printerSdk.Prn_PrintString("");
    	if(ret != 0){
    		return ret;
    	}
    	for(int i = 0;i < length;i++){
    		String text1;
    		if(type == 0){
    			text1 = String.format("",i+1,list_label.get(i));
    		}
    		else{
    			// For any type other than 0, list_price is read at the same index, so it needs at
    			// least as many entries as list_label or get throws.
    			text1 = String.format("",i+1,list_label.get(i),list_price.get(i));
    		}
    		ret = printerSdk.Prn_PrintString(text1);
    		if(ret != 0){
    			return ret;
    		}
    	}
    	ret = printerSdk.Prn_PrintString("end\r\n");
		return ret;
    }
    
	/**
	 * 设置串口波特率
	 * @param data　	串口波特率
	 * @return	返回错误码
	 */
    public int EB_SetBaudrate(int data){
		String text1 = String.format("",data);
		return printerSdk.Prn_PrintString(text1);
    }
    
    
    /**
     * 设置返回数据类型
     * @param RateType　	数据返回类型
     * @return	返回错误码
     */
    public int EB_SetBackDataRate(int RateType){
    	byte[] cmd7 = new byte[13];
    	cmd7[0] = (byte)0xAB;
    	cmd7[1] = 0;
    	cmd7[2] = 0;	
    	cmd7[3] = 0;	
    	cmd7[4] = 0;	
     	cmd7[5] = (byte)0x80;	
    	cmd7[6] = 1;	
    	cmd7[7] = (byte)RateType;	
    	cmd7[8] = 0;	
    	cmd7[9] = 0;      
    	cmd7[10] = 0;	
    	cmd7[11] = 0;	      
    	cmd7[12] = 0;
    	// The last byte is a checksum, the low 8 bits of the sum of bytes 0-11: with RateType 2
    	// the nonzero bytes 0xAB, 0x80, 1 and 2 add to 302, and 302 mod 256 is 46 (0x2E); byte
    	// overflow in += does the wrap.
    	for(int i=0; i<12; i++)          
    		 cmd7[12] += cmd7[i];
    	return printerSdk.Prn_SendData(cmd7);
    }
    
    
    /**
     * 设置净重
     * @param type	类型
     * @return	返回错误码
     */
    public int EB_SetNetWeight(int type){
    	// Only type 0 sends the one-byte command; any other value sends an empty array.
    	if(type==0){
    		byte[] cmd3 = {0x54};
    		return printerSdk.Prn_SendData(cmd3);
    	}
    	else{
    		byte[] cmd3 = {};
    		return printerSdk.Prn_SendData(cmd3);
    	}
    }
    
    /**
     * 设置触发清零
     * @param type	类型
     * @return	返回错误码
     */
    public int EB_SetZero(int type){
    	if(type==0){
    		byte[] cmd3 = {0x5a};
    		return printerSdk.Prn_SendData(cmd3);
    	}
    	else{
    		byte[] cmd3 = {};
    		return printerSdk.Prn_SendData(cmd3);
    	}
    }
    
    /**
     * 发送字符串
     * @param weight	字符串数据
     * @return	返回错误码
     */
    public int EB_SendString(String weight){
    	return printerSdk.Prn_PrintString(weight);
    }
    
    /**
     * 发送字节数组
     * @param weight	字节数组数据
     * @param length	数据长度
     * @return	返回错误码
     */
    public int EB_SendData(byte[] weight,int length){
    	return printerSdk.Prn_SendData(weight,length);
    }
    
    
    /**
     * 读取数据
     * @param weight	将读取的数据存至字节数组
     * @param len		读取数据长度
     * @param time		超时时间
     * @return	返回读取的字节数量，负数为错误码
     */
    public int EB_ReadData(byte[] weight,int len,int time){
    	// Fills weight from index 0 and returns the byte count or a negative code as the SDK
    	// reports it; EB_GetWeightTare uses this count to tell frame types apart.
    	return printerSdk.Prn_ReadData(weight, len, time);
    }
    

    /**
     * 发送数据使用净重
     * @return	返回错误码
     */
    public int EB_SetNetWeight() {   	
     	byte[] cmd3 = {};	
    	return printerSdk.Prn_SendData(cmd3);
    }  
    
    
    /**
     * 发送数据使用毛重
     * @return	返回错误码
     */
    public int EB_SetZero() {   	
     	byte[] cmd3 = {};
    	return printerSdk.Prn_SendData(cmd3);
    }
    
    /**
     *  发送数据清除皮重
     * @return	返回错误码
     */
    public int EB_ClearTare() {   	
     	byte[] cmd3 = {};	
    	return printerSdk.Prn_SendData(cmd3);
    }
    
    /**
     *  设置皮重
     * @param weight	皮重
     * @return	返回错误码
     */
     public int EB_SetTare(double weight) {   	
    	byte[] cmd3 = {};
     	int iWeight = (int)(weight * 1000);
     	cmd3[3] = (byte)(iWeight >> 24);
     	cmd3[4] = (byte)(iWeight >> 16);
     	cmd3[5] = (byte)(iWeight >> 8);
     	cmd3[6] = (byte)(iWeight);
    	return printerSdk.Prn_SendData(cmd3);
    }
    
     /**
      *  设置动物
      * @param animal  动物
      * @return	返回错误码
      */
     public int EB_SetAnimal(boolean animal) {   	
     	byte[] cmd3 = {};
     	if(animal)
     		cmd3[3] = 1;
    	return printerSdk.Prn_SendData(cmd3);
    }
     
     /**
      *  设置稳定
      * @param StableState  稳定
      * @return	返回错误码
      */
     public int EB_SetStable(boolean StableState) {   	
     	byte[] cmd3 = {};
     	if(StableState)
     		cmd3[3] = 1;
    	return printerSdk.Prn_SendData(cmd3);
    }
    
     /**
      * 获取版本信息
      * @return	返回版本信息字符串
      */
     public static String SDK_Version() {
 		return "1.6";
 	}

     /**
      * Bytes requested per read in EB_GetWeightTare; starts at 24 to fit the weight-and-tare
      * frame, drops to 15 after a 15-byte net-weight reply, and nothing in this class raises it
      * again.
      */
     private int readLength = 24;
     /**
      * 获取返回数据
      * @return	结果数组：[0]状态码，[1]重量，[2]皮重
      */
     public String[] EB_GetWeightTare() {
   		String[] results = new String[3];
   		byte[] getData = new byte[50];
   		byte[] byteWeight = new byte[9];
   		byte[] byteTare = new byte[9];
   		printerSdk.SetPortParam(0, "clear");
   		printerSdk.Prn_SendData(new byte[]{});
   		int ret = EB_ReadData(getData, readLength, 100);
   		// A short frame has 1,2 at bytes 0-1 and 3,4 at bytes 13-14, read as 15 bytes or within a
   		// 24-byte read; this test runs first, so a 24-byte read with these markers is parsed as
   		// weight-only and results[2] stays null.
   		if((ret == 15&&getData[0] == 1&&getData[1] == 2&&getData[13] == 3&&getData[14] == 4)
   				||(ret == 24&&getData[0] == 1&&getData[1] == 2&&getData[13] == 3&&getData[14] == 4)){
   			// Bytes 2-10 are the weight as 9 characters, decoded as ISO-8859-1 so each byte
   			// becomes one char.
   			for(int i=2;i<11;i++){
   				byteWeight[i-2] = getData[i];
   			}
   			try {
				results[1] = new String(byteWeight,"ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				results[0] = "-4";
				results[1] = "";
				results[2] = "";
				return results;
			}
   			
   			// In status byte 11, bit 0x80 or 0x40 takes priority and gives "2"; otherwise bit 0x08
   			// gives "1" when clear and "0" when set, so 0x08 yields "0" and 0x48 yields "2".
   			if(((getData[11]&0x80)==0x80)||((getData[11]&0x40)==0x40)){		//不稳定标记
   				results[0] = "2";
   			}
   			else if((getData[11]&0x8)==0){	//毛重标记
   				results[0] = "1";
   			}
   			else if((getData[11]&0x8)==0x8){	//净重标记
   				results[0] = "0";
   				// Only a net-weight reply of exactly 15 bytes lowers readLength.
   				if(ret == 15)
   					readLength = 15;
   			}
   			else{
   				results[0] = "-3";
   			}
   		}
   		else if(ret == 24&&getData[0] == 1&&getData[1] == 2&&getData[22] == 3&&getData[23] == 4){//带皮
   			for(int i=2;i<11;i++){
   				byteWeight[i-2] = getData[i];
   			}
   			try {
   				results[1] = new String(byteWeight,"ISO-8859-1");
   			} catch (UnsupportedEncodingException e) {
   				e.printStackTrace();
   				results[0] = "-4";
   				results[1] = "";
   				results[2] = "";
   				return results;
   			}
   			for(int i=11;i<20;i++){
   				byteTare[i-11] = getData[i];
   			}
   			try {
   				results[2] = new String(byteTare,"ISO-8859-1");
   			} catch (UnsupportedEncodingException e) {
   				e.printStackTrace();
   				results[0] = "-4";
   				results[2] = "";
   				return results;
   			}
   			if(((getData[20]&0x80)==0x80)||(getData[20]&0x40)==0x40){		//不稳定标记
   				results[0] = "2";
   			}
   			else if((getData[20]&0x8)==0){	//毛重标记
   				results[0] = "1";
   			}
   			else if((getData[20]&0x8)==0x8){	//净重标记
   				results[0] = "0";
   			}
   			else{
   				results[0] = "-3";
   			}
   		}
   		else{
   			// Any other count or marker layout gives "-2" with weight and tare left null, so
   			// callers must check results[0] before reading the other entries.
   			results[0] = "-2";
   			return results;
   		}
   		
   		return results;
     }
}
