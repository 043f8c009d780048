/*
 * Sends device data over USB through native routines from a library chosen by device model when
 * the class loads. Each public send wrapper calls its native routine. On a negative status it runs
 * modifyUSBBusMode and retries once; on a thrown exception or error it runs modifyUSBBusMode
 * without retrying. modifyUSBBusMode gives the USB device nodes to this app's uid through a root
 * shell, then sleeps. Two helpers convert between int arrays and hex strings.
 */
package cn.jaltevex.wtandroidjar;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.norvador.poslib.call.impl.LoginImpl;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.libconfig.LibConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class UsbIO {
	
	static {
		// If the chosen library fails to load, the error is only printed. Each native call then
		// throws UnsatisfiedLinkError, which the send wrappers catch.
		try {
			if ("JALTEVEX_WT32815".equals(Build.MODEL)||"JALTEVEX_WT32814".equals(Build.MODEL)) {
				System.loadLibrary("usbnew");
			}else {
				System.loadLibrary("usb");
			}
		} catch (UnsatisfiedLinkError e) {
			// 没有该USB库的设备：native方法不可用，调用处按UnsatisfiedLinkError处理
			e.printStackTrace();
		}
	}

	/**
	 * 通过USB接口发送数据，并接收返回数据
	 */
	public static int sendRevData(int[] out,int data_len,int msec){
		// Stays -1 if the first call throws. Otherwise the retry's result, negative or not, is
		// returned as it is.
		int status=-1;
		try {
			
			status=sendRevUSBData(out, data_len, msec);
			if (status < 0) {
				modifyUSBBusMode();
				status=sendRevUSBData(out, data_len, msec);
			}
		} catch (Exception e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}
		return status;	
	}
	
	public static int sendDataPrn(int[] out,int data_len){
		
		int status=-1;
		try {
			
			status=sendUSBDataPrn(out, data_len);
			if (status < 0) {
				modifyUSBBusMode();
				status=sendUSBDataPrn(out, data_len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}
		return status;	
	}
	
	public static int sendDataMsr(int[] out,int data_len){
		int status=-1;
		try {
			status=sendUSBDataMsr(out, data_len);
			if (status < 0) {
				modifyUSBBusMode();
				status=sendUSBDataMsr(out, data_len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}
		return status;	
	}
	
	public static int sendDataRfid(int[] out,int data_len){
		int status=-1;
		try {
			status=sendUSBDataRfid(out, data_len);
			if (status < 0) {
				modifyUSBBusMode();
				status=sendUSBDataRfid(out, data_len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			modifyUSBBusMode();
		}
		return status;		
	}


	/**
	 * 提升USB读写权限方法
	 */
	public  static void modifyUSBBusMode(){
		// On the listed models the path depends on LibConfig.SYSTEM_BOOK, refreshed from the
		// current login when one exists. Any exception in this branch is swallowed, so the chown
		// may not run.
		if ("JALTEVEX_WT32815".equals(Build.MODEL)||"JALTEVEX_WT32814".equals(Build.MODEL)||"ACS-S51C".equals(Build.MODEL)) {

			try {
				Login login = LoginImpl.getInstance().getLogin();
				if(login!=null){
					LibConfig.SYSTEM_BOOK=login.getSystem_book_code();
				}
				Log.e("sss", LibConfig.SYSTEM_BOOK);
				if (LibConfig.SYSTEM_BOOK.equals("2083"))
					execCmd("chown -R " + android.os.Process.myUid() + " /dev/bus/usb");
				else
					execCmd("chown -R " + android.os.Process.myUid() + " /dev/bus/usbnew");
			} catch (Exception e) {

			}
		} else {

			execCmd("chown -R " + android.os.Process.myUid() + " /dev/bus/usb");
		}
		// Sleeps 100 ms after every call, including ones whose chown failed, before the caller
		// retries.
		SystemClock.sleep(100);
	}

	public static void execCmd(String command)
	{
		Process process = null;
		try
		{
			// Feeds the command to a root shell on its standard input. Closing the stream ends the
			// input, so the shell can run the command and exit, which lets waitFor return.
			process=Runtime.getRuntime().exec("su",(String[]) null,(File) null);//获取ROOT权限
			OutputStream os=process.getOutputStream();
			os.write(command.getBytes("ASCII"));//将命令写入

			os.flush();
			if (os != null)
				os.close();
			process.waitFor();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally{
			// The shell process is destroyed in every case, including after an exception.
			if(process!=null)
				process.destroy();//销毁子进程

		}
	}

	public static native void setVidAndPidMsr(int vid, int pid);//设置磁条卡USB的VID和PID
	public static native void setVidAndPidRfid(int vid, int pid);//设置RFID射频卡USB的VID和PID
	public static native void setVidAndPidPrn(int vid, int pid);//设置打印机USB的VID和PID

	private static native int sendRevUSBData(int[] out, int len, int msec);//USB数据收发
	private static native int sendUSBDataPrn(int[] out, int len);//打印机USB数据收发
	private static native int sendUSBDataMsr(int[] out, int len);//磁条卡USB数据收发
	private static native int sendUSBDataRfid(int[] out, int len);//RFID射频卡USB数据收发
	public static native void setVidAndPidUSB(int vid1, int pid1,int vid2, int pid2);


	/**
	 * int[] 数据转换成16进制字符串
	 * @param spos
	 * @param nlen
	 * @return
	 */
	public static String convert2String(int[] spos, int nlen) {
		// Each value is masked to its low byte and written as two uppercase hex digits, with a
		// newline after every 16th byte. For example, {10, 255} gives "0AFF".
		if(nlen<1)
		{
			return "";
		}
		StringBuilder t=new StringBuilder();
		String tmp;
		for (int i = 0; i < nlen; i++) {
			tmp = Integer.toHexString(spos[i]&0xFF);
			if (tmp.length() == 1) {
				tmp = "0" + tmp;
			}
			t.append(tmp.toUpperCase());
			if(i>0 && (i+1)%16==0){
				t.append("\n");
			}
		}
		return t.toString();
	}

	/**
	 * 16 进制字符串转换int[]
	 * @param hex16str
	 * @return
	 */
	public static int[] convertStringToIntArr(String hex16str){
		int []out;
		// An odd-length string is padded with a trailing 0, so "ABC" becomes {0xAB, 0xC0}. Any
		// pair that is not hex makes the whole result null.
		int strLen = hex16str.length();
		int mod = strLen % 2;
		int len = (strLen / 2) + (mod==0?0:1);
		out = new int[len];
		if(mod==1){
			hex16str +="0";
		}
		String code;
		for(int i=0;i<len;i++) {
			code = hex16str.substring(i*2, i*2+2);
			try {
				out[i]=Integer.parseInt (code, 16);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return out;
	}

}
