/*
 * Drives a USB receipt printer from an Android app. Public *_LF methods first check that one of
 * five accepted vendor/product ID pairs is attached, then wrap the request in a Message with a
 * numeric what code and offer it to a lock-guarded queue. One worker thread, started by the
 * constructor, polls that queue and sends each code to a private method. That method looks the
 * printer up again, obtains USB permission if needed and writes bytes through USBPrint, picking
 * the byte layout for text, QR codes, 1D barcodes and bitmaps by device ID. Status queries return
 * their answer through the shared field gi_State, which the caller polls, and progress strings
 * reach the UI through a Handler as toasts when debugging is on.
 */
package com.example.lf_usbprinter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jwkj.print.tools.usbdriver.UsbSerialPort;
import com.jwkj.print.tools.usbprint.USBPrint;
import com.swetake.util.Qrcode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class Prt_USB extends Activity implements Runnable {
	/**
	 * Pending requests, shared between the threads that enqueue and the worker thread in run().
	 * Every access in this class goes through myLock. As a LinkedList it is unbounded, so an offer
	 * never fails for lack of space.
	 */
	Queue  mymessagequeue = new LinkedList();
	/**
	 * run() keeps looping only while this holds the running thread, so Stop() ends the worker by clearing it;
	 * the loop exits after the current message finishes.
	 */
	volatile Thread myThread = null;
	/**
	 * Gates Lf_Logi. It starts false and nothing in this class changes it.
	 */
	private boolean    bDeBug = false;
	/**
	 * Single byte written after each ticket body in PrintTicket_Decode; GetPrtCmdString_LF also
	 * returns it as a string.
	 */
	private static final byte[] ba_PRT={0x0A};
	/**
	 * gi_UsbHasPermission is 0 while GetUsbPermission waits, 1 after a grant and 2 after a
	 * refusal. A gi_DebugFlg of 1 lets postmessage show toasts. gi_State is the status hand-off:
	 * -1 means no answer yet, -2 a failure, and any other value is what the printer reported.
	 */
	private volatile int     gi_UsbHasPermission=0, gi_DebugFlg = 0, gi_State = -1;
	/**
	 * Guards mymessagequeue. It is always taken with tryLock and a timeout, so no caller waits
	 * longer than OVER_TIME_S for it.
	 */
	private ReentrantLock myLock = null;
	private Context       mContext;
	private Handler       handler;
	/**
	 * Seconds allowed for each tryLock on myLock.
	 */
	final int OVER_TIME_S	= 3;


	/**
	 * Keeps the context used for toasts, system services and USB I/O, and starts the worker at
	 * once, so requests can be queued right after construction.
	 */
	public Prt_USB(Context myActivity, int uiMsgDebug ){
		mContext = myActivity;
		gi_DebugFlg = uiMsgDebug;
		gi_State = -1;
		myLock = new ReentrantLock();
    	// A no-argument Handler binds to the Looper of the constructing thread, so this object
    	// must be built on a thread that has one. handleMessage then runs on that thread, which
    	// lets toasts requested by the worker appear there. msg.obj must be a String.
    	handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
            	String strDebug = (String) msg.obj;
            	postmessage(strDebug);
            }
        };
		start();
	}
	/**
	 * Creates a thread only when none is held, so repeated calls never start a second worker.
	 * After Stop() a new call starts a fresh one.
	 */
	public boolean start() {
		if (myThread == null) {
			myThread = new Thread(this);
			myThread.start();
		}
		
		return true;
	}
	/**
	 * Shows a long toast only when a context exists and the constructor received a debug flag of
	 * 1; otherwise the text is dropped.
	 */
	private void postmessage(String strDbg)
	{
		if(mContext != null && gi_DebugFlg == 1)
			Toast.makeText(mContext, strDbg, Toast.LENGTH_LONG).show();
	}
	/**
	 * Called from the worker thread. The text travels as msg.obj to the Handler, which calls
	 * postmessage on its own thread; handleMessage never checks the what value 200.
	 */
	private void thread_postmessage(String strDbg)
	{
    	Message m = Message.obtain();
    	m.obj = strDbg;
		//make the message the right type
		m.what = 200;
		//use the handler to send it
		handler.sendMessage(m);
	}
	/**
	 * Unregisters the permission receiver if one was registered, and clears myThread so the
	 * worker's loop ends. Queued messages stay in the queue.
	 */
	public void Stop()
	{
		if(GUsbReceiver != null){
			mContext.unregisterReceiver(GUsbReceiver);
			GUsbReceiver = null;
		}
		if (myThread != null) {
			myThread = null;
		}
	}
	/**
	 * Returns true only when the lock was taken within OVER_TIME_S and the message was added.
	 * LinkedList.offer always accepts, so false means a lock timeout or an interrupt, which
	 * callers report as return code 2.
	 */
	private boolean Mymessagequeue_Offer(Object o)
	{
		boolean bRet=false;
		Lf_Logi("Mymessagequeue_Offer","Get Ready to Send");
		try {
			if(myLock.tryLock(OVER_TIME_S, TimeUnit.SECONDS)){
				Lf_Logi("Mymessagequeue_Offer","Lock");
				try{				
					int PrtQueue_Before=mymessagequeue.size();
					bRet = mymessagequeue.offer(o);
					if(bRet == false){
						Log.e("Mymessagequeue_Offer","PrtQueue is Full");
					}
					int PrtQueue_Now=mymessagequeue.size();
					Lf_Logi("Mymessagequeue_Offer","PrtQueue_Before:"+String.valueOf(PrtQueue_Before)+" PrtQueue_Now:"+String.valueOf(PrtQueue_Now));
				}finally{
					Lf_Logi("Mymessagequeue_Offer","UnLock");
					myLock.unlock();
				}
			}else{
				Log.e("Mymessagequeue_Offer","GetLock Time Out");
			}
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
		return bRet;
	}
	/**
	 * Takes at most one message per pass while holding the lock, then releases the lock before
	 * running it. Callers can therefore keep enqueuing while slow USB writes are in progress.
	 */
	@Override
	public void run() {
		Message m = null;
		boolean bGet = false, bFrist=true;
		byte [] feedAmount={0x0A};
		
		while (myThread == Thread.currentThread()) {
			if(bFrist){
				thread_postmessage("myThread runing");
				bFrist=false;
			}
			try {
				// On a timeout m stays null, so this pass only sleeps and then tries again.
				if(myLock.tryLock(OVER_TIME_S, TimeUnit.SECONDS)){
					Lf_Logi("run","Lock");
					try{
						// The cast relies on every enqueuing method in this class offering a
						// Message.
						m = (Message) mymessagequeue.poll();
						
						if(m != null ){
							bGet = true;
							// The +1 counts the message just removed; for example, three queued
							// before the poll logs PrtQueue_Left:3.
							Lf_Logi("run","Get Ready to Prt PrtQueue_Left:"+String.valueOf(mymessagequeue.size()+1));
						}
					}finally{
						Lf_Logi("run","UnLock");
						myLock.unlock();
					}
				}else{
					Log.e("run","GetLock Time Out");
				}
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(m!=null){
				// Each what code matches one public *_LF method. The type of m.obj (String,
				// byte[], int[] or Bitmap) must match what that method stored. Unknown codes are
				// ignored.
				switch(m.what){
					case 1000:
						thread_postmessage("read to print");
						Bundle b = m.getData();
						// The Bundle key "decode" holds the charset name set by
						// PrintTicket_Decode_LF; a null name falls back to the platform default
						// charset.
						PrintTicket_Decode((String) m.obj, b.getString("decode"));
						break;
					case 1001:
						OpenCashBox();
						break;
					case 1002:
						CutPaper();
						break;
					case 1003:
						FeedPaper((byte [])m.obj);
						break;
					case 1004:
						SetDefFontCmd();
						break;
					case 1005:
						SetDWFontCmd();
						break;
					case 1006:
						SetDHFontCmd();
						break;
					case 1007:
						SetDHWFontCmd();
						break;
					case 1008:
						SetLineSpaceCmd((byte [])m.obj);
						break;
					case 1009:
						PrintInitSet();
						break;
					case 1010:
						PrintQR((String)m.obj, m.arg1, m.arg2);
						// After a QR code the worker also feeds paper, using feedAmount as the amount
						// byte, so following output starts clear of the code.
						FeedPaper(feedAmount);
						break;
					case 1011:
						SelfTest();
						break;
					case 1012:
						Bundle bundle = m.getData();
						// Height, BARCODE_TYPE value and content come from the Bundle written by
						// PrintBarcode_LF.
						try {
							PrintBarcode_main(bundle.getInt("height"), bundle.getInt("barcodetype"), bundle.getString("barcode"));
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
						break;
					case 1013:
						SetBarCodeWidth((byte [])m.obj);
						break;
					case 1014:
						SetBarCodeHRI((byte [])m.obj);
						break;
					case 1015:
						PrtBitMap((Bitmap)m.obj, m.arg1);
						break;
					case 1016:
						Send_Data_Cmd((byte [])m.obj);
						break;
					case 1017:
						SetAlign((byte [])m.obj);
						break;
					case 1018:
						GetPrterState();
						break;
					case 1019:
						GetPrterPaperState();
						break;
					case 1020:
						SetCNCmd();
						break;
					case 1021:						
						CancelCNCmd();
						break;
					case 1022:
						SetCharacterSet((byte [])m.obj);
						break;
					case 1023:
						SetCodePage((int[])m.obj);
						break;
					case 1024:
						SendBytes((byte [])m.obj);
						break;
					case 1025:
						SetLineSpaceDefCmd();
						break;
					case 1026:
						SetPrtDark((byte [])m.obj);
						break;
				}
			}
			// only idle when nothing was taken from the queue
			if(bGet==false){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Reset so that a message handled in this pass cannot be dispatched again on the next
			// pass.
			bGet = false;
			m = null;
		}
	}

	/**
	 * Refreshes the shared port list. Returns the 1-based position of the last port whose
	 * vendor/product ID pair is one of the five accepted ones, or 0 when none matches. Callers
	 * index list with position-1.
	 */
	public int SearchUsbPrinter() {
		int iCount=0, iThePrt = 0;

		// Replaces list on every call, from calling threads and from the worker alike.
		list = USBPrint.refreshDeviceList(mContext);
		
		for (UsbSerialPort port : list) {
			iCount++;
			
			if (port.getDriver().getDevice().getVendorId() == 0x8866
		             && port.getDriver().getDevice().getProductId() == 0x100) {
				// A later match overwrites an earlier one, so the last matching port in list order
				// wins; matches at positions 1 and 3 give 3.
				iThePrt = iCount;
			} 
			if (port.getDriver().getDevice().getVendorId() == 0x6868
		             && port.getDriver().getDevice().getProductId() == 0x200) {
				iThePrt = iCount;
			} 
			if (port.getDriver().getDevice().getVendorId() == 0x483
		             && port.getDriver().getDevice().getProductId() == 0x7540) {
				iThePrt = iCount;
			} 
			
			if (port.getDriver().getDevice().getVendorId() == 0x483
		             && port.getDriver().getDevice().getProductId() == 0x6741) {
				iThePrt = iCount;
			}

			if (port.getDriver().getDevice().getVendorId() == 0x483
		             && port.getDriver().getDevice().getProductId() == 0x5740) {
				iThePrt = iCount;
			}
		}
		
		// iThePrt stays 0 when nothing matched, including when the list is empty.
		if(iThePrt<=0){
			Log.e("SearchUsbPrinter","Printer Not Found");
		}
		return iThePrt;
	}
	/**
	 * Ports from the latest refresh. SearchUsbPrinter fills it, and every other method indexes it
	 * with the position that method returned minus one.
	 */
	List<UsbSerialPort> list = new ArrayList();
	/**
	 * Returns false at once for a port outside the five accepted ID pairs. Returns true if
	 * permission is already held. Otherwise it asks the user and blocks the calling thread,
	 * polling every 50 ms, until MyPermissionReceiver records the answer.
	 */
	private boolean GetUsbPermission(Context mContext, UsbSerialPort port){
		boolean bOK = true;
		
		if (port.getDriver().getDevice().getVendorId() == 0x8866
	             && port.getDriver().getDevice().getProductId() == 0x100) {
		} else if (port.getDriver().getDevice().getVendorId() == 0x6868
	             && port.getDriver().getDevice().getProductId() == 0x200) {
		} else if (port.getDriver().getDevice().getVendorId() == 0x483
	             && port.getDriver().getDevice().getProductId() == 0x7540) {
		} else if (port.getDriver().getDevice().getVendorId() == 0x483
	             && port.getDriver().getDevice().getProductId() == 0x6741) {
		} else if (port.getDriver().getDevice().getVendorId() == 0x483
	             && port.getDriver().getDevice().getProductId() == 0x5740) {
		} else {
			return false;
		}
		
		UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
		// Checking first avoids asking the user again when permission was already granted.
		bOK = manager.hasPermission(port.getDriver().getDevice());
		if (!bOK) {
			
			PendingIntent pendingintent = null;
			
			pendingintent = PendingIntent.getBroadcast(mContext, 0, new Intent(TAG_UsbPermission).setPackage(mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);

			// The receiver is registered once and kept until Stop(), so later requests reuse it.
			if(GUsbReceiver == null){
				GUsbReceiver = new MyPermissionReceiver();
			
				this.mContext.registerReceiver(GUsbReceiver, new IntentFilter(TAG_UsbPermission));
			}
			// registerReceiver without a Handler delivers onReceive on the main thread. The wait
			// below can only end when it runs on some other thread, as it does when called from
			// the worker.
			manager.requestPermission(port.getDriver().getDevice(), pendingintent);
			
			// wait until the receiver reports the user's answer
			gi_UsbHasPermission = 0;
			while(gi_UsbHasPermission == 0){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// 1 means granted; 2, the only other value the receiver writes, means refused.
			if(gi_UsbHasPermission == 1){
				bOK = true;
			}else{
				bOK = false;
			}			
		}
		return bOK;
	}
	/**
	 * Checks that a printer is attached, then queues the text with code 1000 so the worker can
	 * encode it with the named charset and print it. Returns 0 when queued, 1 when no printer is
	 * found and 2 when the queue could not be reached in time. A return of 0 only means the
	 * request was queued.
	 */
	public int PrintTicket_Decode_LF(String context, String decode)
	{
		int iRet=0;
		int iPrt=SearchUsbPrinter();
		if(iPrt>0){
			Message m = Message.obtain();
			m.obj = context;
			m.what = 1000;
			
			Bundle b = new Bundle();
			b.putString("decode", decode);
			m.setData(b);
			boolean bRet=Mymessagequeue_Offer(m);
			if(bRet){
 				iRet=0;
			}else{
				iRet=2;
			}
		}else{
			iRet=1;
			postmessage("printer no found");
		}
		return iRet;
	}
	/**
	 * Same as PrintTicket_Decode_LF with the charset fixed to GBK.
	 */
	public int PrintTicket_GBK_LF(String context)
	{
		
		return PrintTicket_Decode_LF(context, "GBK");
	}
	/**
	 * Forwards the text to PrintTicket_Decode_LF with GBK and returns its codes.
	 */
	public int PrintTicket_GBK_LF_Ret(String context, byte [] bytes)
	{
		
		return PrintTicket_Decode_LF(context, "GBK");
	}
	/**
	 * Queues the bytes with code 1024, and the worker writes them unchanged. Return codes are the
	 * same as SendCmd's.
	 */
	public int SendBytes_LF(byte [] bytes)
	{
		return SendCmd(bytes, 1024);

	}
	private void SendBytes(byte [] bytes)
	{
		UsbPrint(bytes);
	}

	/**
	 * Looks the printer up again and makes sure permission is held. Returns its 1-based position,
	 * or 0 when it is absent or permission was refused. Every worker-side method starts here, so
	 * the device used is the one attached at print time, not at enqueue time.
	 */
	public int PrintReady()
	{
		int iPrt=SearchUsbPrinter();
		if(iPrt>0){
			if(GetUsbPermission(mContext, list.get(iPrt-1))){
				return iPrt;
			}
		}else{
			postmessage("printer no found");
		}
		return 0;
	}
	/**
	 * Same flow as PrintTicket_Decode with the charset fixed to GBK.
	 */
	private void PrintTicket_GBK(String context)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			try {
				thread_postmessage("get permission");
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				int iRet=PrtInstance.print(mContext, list.get(iPrt-1), textBytes);
				if(iRet==0){
					PrtInstance.print(mContext, list.get(iPrt-1), ba_PRT);
					thread_postmessage("print success");
				}else if(iRet==1){
					thread_postmessage("print fail");
				}else if(iRet==2){
					thread_postmessage("print fail exception");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Encodes the text with the given charset, or with the platform default when decode is null,
	 * and sends it. The trailing ba_PRT byte follows only after a body write that returned 0. An
	 * unknown charset name throws UnsupportedEncodingException, which is printed, and nothing is
	 * sent.
	 */
	private void PrintTicket_Decode(String context, String decode)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			try {
				thread_postmessage("get permission");
				byte[] textBytes = null;
				USBPrint PrtInstance=new USBPrint();
				if(decode != null){
					textBytes=context.getBytes(decode);
				}else{
					textBytes=context.getBytes();
				}
				// print returns 0 on success, and 1 or 2 for the two failure kinds reported below.
				int iRet=PrtInstance.print(mContext, list.get(iPrt-1), textBytes);
				if(iRet==0){
					PrtInstance.print(mContext, list.get(iPrt-1), ba_PRT);
					thread_postmessage("print success");
				}else if(iRet==1){
					thread_postmessage("print fail");
				}else if(iRet==2){
					thread_postmessage("print fail exception");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Queues a QR request with code 1010. The paper width goes in arg1 and the mode in arg2. Mode
	 * 0, 1 or 2 selects the module size in PrintQR; any other value behaves like 0.
	 */
	public int PrintQR_LF(String context, int width, int mode)
	{
		int iRet=0;
		int iPrt=SearchUsbPrinter();
		if(iPrt>0){
			Message m = Message.obtain();
			m.obj = context;
			m.what = 1010;
			m.arg1 = width;
			m.arg2 = mode;

			boolean bRet=Mymessagequeue_Offer(m);
			if(bRet){
				iRet=0;
			}else{
				iRet=2;
			}
		}else{
			iRet=1;
			postmessage("printer no found");
		}
		return iRet;
	}
	/**
	 * Chooses the rendering by device: the first three accepted ID pairs get the 24-dot band
	 * routines (Ext), the last two get the line-by-line routines. Mode 0 gives 4-dot modules, 1
	 * gives 6 and 2 gives 8, and any other mode uses 4. Alignment is always passed as 0, and a
	 * device outside the five pairs prints nothing.
	 */
	private void PrintQR(String context, int width, int mode)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			UsbDevice usbDevice = list.get(iPrt-1).getDriver().getDevice();
			if (usbDevice.getVendorId() == 0x8866
		             && usbDevice.getProductId() == 0x100) {
				if(mode == 0){
					PrintTest_QR_LF_Ext(context, width, 0);
				} else if(mode == 1){
					PrintTest_QR_LF_Ext_6(context, width, 0);
				} else if(mode == 2){
					PrintTest_QR_LF_Ext_8(context, width, 0);
				} else {
					PrintTest_QR_LF_Ext(context, width, 0);
				}
		    } else if (usbDevice.getVendorId() == 0x6868
		             && usbDevice.getProductId() == 0x200) {
				if(mode == 0){
					PrintTest_QR_LF_Ext(context, width, 0);
				} else if(mode == 1){
					PrintTest_QR_LF_Ext_6(context, width, 0);
				} else if(mode == 2){
					PrintTest_QR_LF_Ext_8(context, width, 0);
				} else {
					PrintTest_QR_LF_Ext(context, width, 0);
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x7540) {
				if(mode == 0){
					PrintTest_QR_LF_Ext(context, width, 0);
				} else if(mode == 1){
					PrintTest_QR_LF_Ext_6(context, width, 0);
				} else if(mode == 2){
					PrintTest_QR_LF_Ext_8(context, width, 0);
				} else {
					PrintTest_QR_LF_Ext(context, width, 0);
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x6741) {
				if(mode == 0){
					PrintTest_QR_LF_4(context, width, 0);
				} else if(mode == 1){
					PrintTest_QR_LF_6(context, width, 0);
				} else if(mode == 2){
					PrintTest_QR_LF_8(context, width, 0);
				} else {
					PrintTest_QR_LF_4(context, width, 0);
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x5740) {
				if(mode == 0){
					PrintTest_QR_LF_4(context, width, 0);
				} else if(mode == 1){
					PrintTest_QR_LF_6(context, width, 0);
				} else if(mode == 2){
					PrintTest_QR_LF_8(context, width, 0);
				} else {
					PrintTest_QR_LF_4(context, width, 0);
				}
		    }
		}
	}
	/**
	 * Renders the QR matrix one module row at a time as a single-line image command. Each module
	 * is four dots wide, and each row is sent four times so that modules are also four dots tall.
	 */
	private void PrintTest_QR_LF_4(String context, int width, int align)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			boolean[][] bo_pints=null;
			int iMaxQR_10=242;

			try {
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				
				int iLength=context.length();
				// The limit counts Java chars, not the GBK bytes passed to the encoder. Text of
				// 242 chars or more returns without printing.
				if(iLength >= iMaxQR_10){
					return;
				}

 				// The code treats the result of calQrcode as square, using its length for both
 				// sides.
 				Qrcode myQrcode = new Qrcode();
				myQrcode.setQrcodeErrorCorrect('L');
				myQrcode.setQrcodeEncodeMode('B');


				bo_pints = myQrcode.calQrcode(textBytes);
				
				// Bytes per line are ceil(4·N/8); a 21-module code gives 84 dots and 11 bytes.
				int nCount=bo_pints.length*4;

				int iHight = nCount / 8;
				if(nCount % 8 != 0){
					iHight += 1;
				}
				
				int nHight=iHight;
				byte [] Data=null;

				// Gives 48 bytes for width 57 or 58 and 72 otherwise. It only sets the padding,
				// which applies when align is non-zero.
				int lineBytes = (width != 57 && width != 58) ? 72 : 48;

				// With align 0, as PrintQR always passes, no padding is added and the line holds
				// just the code.
				int widthrest = (align==0)?0:(lineBytes-nHight)/2;
				int datalen = 4+nHight+widthrest;

				Data=new byte[datalen];
				int j=0;
				for(int i = 0;i<bo_pints.length;i++)
				{
					Data[0]=0x1B;
					Data[1]=0x2A;
					// The length byte covers padding plus data, and the byte after it is 0, so one
					// line holds at most 255 bytes.
					Data[2]=(byte)((nHight+widthrest)&0xff);
					Data[3]=(byte)(0x00);
					for(int k=0; k<widthrest; k++)
						Data[4+k]= 0;
					j=0;
					// two modules per byte, 4 dots each
					for(int m=0;m<bo_pints.length;m++)
					{
						Data[4+widthrest+j]=0x00;
						// Each even module goes in the high nibble and the next odd module in the
						// low nibble. For N=21 the last module sits alone in the high nibble of
						// byte 10, and the loop breaks when m reaches 21.
						if(bo_pints[i][m])
							{
								Data[4+widthrest+j]|=0xf0;
							}
						m++;
						if(bo_pints.length<=m)
							break;
						if(bo_pints[i][m])
						{
							Data[4+widthrest+j]|=0x0f;
						}
						j++;
					}
					// Sending the same line four times stacks four identical dot rows, so each
					// module prints square.
					PrtInstance.print(mContext, list.get(iPrt-1), Data);
					PrtInstance.print(mContext, list.get(iPrt-1), Data);
					PrtInstance.print(mContext, list.get(iPrt-1), Data);
					int iRet=PrtInstance.print(mContext, list.get(iPrt-1), Data);
					if(iRet==0){
						thread_postmessage("print success");
					}else if(iRet==1){
						thread_postmessage("print fail");
					}else if(iRet==2){
						thread_postmessage("print fail exception");
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works like PrintTest_QR_LF_4, but each module becomes six dots across and each row is sent
	 * six times.
	 */
	private void PrintTest_QR_LF_6(String context, int width, int align)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			boolean[][] bo_pints=null;
			int iMaxQR_10=242;

			try {
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				
				int iLength=context.length();
				if(iLength >= iMaxQR_10){
					return;
				}

 				Qrcode myQrcode = new Qrcode();
				myQrcode.setQrcodeErrorCorrect('L');
				myQrcode.setQrcodeEncodeMode('B');

				bo_pints = myQrcode.calQrcode(textBytes);
				
				// For N=21 this gives 126 bits, so 16 bytes, with the last two bits of byte 15
				// left clear.
				int nCount=bo_pints.length*6;

				int iHight = nCount / 8;
				if(nCount % 8 != 0){
					iHight += 1;
				}
				
				int nHight=iHight;
				byte [] Data=null;

				int lineBytes = (width != 57 && width != 58) ? 72 : 48;

				int widthrest = (align==0)?0:(lineBytes-nHight)/2;
				int datalen = 4+nHight+widthrest;

				Data=new byte[datalen];
				for(int i = 0;i<bo_pints.length;i++)
				{
					Data[0]=0x1B;
					Data[1]=0x2A;
					Data[2]=(byte)((nHight+widthrest)&0xff);
					Data[3]=(byte)(0x00);
					for(int k=0; k<widthrest; k++)
						Data[4+k]= 0;
					// The buffer is reused for every row and bits are only ORed in, so it must be
					// cleared first.
					for(int q=0; q<nHight; q++)
						Data[4+widthrest+q]=0x00;

					// k is the byte index and roworder the bit within it. roworder wraps at 8 to
					// move to the next byte, so a module's six bits can span two bytes.
					int k=0;
					byte roworder=0;
					// every module becomes 6 bits, packed MSB first
					for(int m=0;m<bo_pints.length;m++)
					{
						for(int n=0;n<6;++n)
						{
							if(bo_pints[i][m])
								Data[4+widthrest+k]|=(byte)(1<<(7-roworder));
							if((++roworder)==8)
							{
								roworder=0;
								k++;
							}
						}
					}
					// Six copies of the line make modules six dots tall, and a status toast is
					// requested for every copy.
					for(int n=0; n<6; n++){
						int iRet=PrtInstance.print(mContext, list.get(iPrt-1), Data);
						if(iRet==0){
							thread_postmessage("print success");
						}else if(iRet==1){
							thread_postmessage("print fail");
						}else if(iRet==2){
							thread_postmessage("print fail exception");
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works like PrintTest_QR_LF_4 with one whole byte per module (0xFF or 0), and each row is
	 * sent eight times, so modules are 8 by 8 dots.
	 */
	private void PrintTest_QR_LF_8(String context, int width, int align)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			boolean[][] bo_pints=null;
			int iMaxQR_10=242;

			try {
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				
				int iLength=context.length();
				if(iLength >= iMaxQR_10){
					return;
				}

 				Qrcode myQrcode = new Qrcode();
				myQrcode.setQrcodeErrorCorrect('L');
				myQrcode.setQrcodeEncodeMode('B');


				bo_pints = myQrcode.calQrcode(textBytes);
				
				// The line length in bytes equals N here, for example 21 bytes for a 21-module
				// code.
				int nCount=bo_pints.length*8;

				int iHight = nCount / 8;
				if(nCount % 8 != 0){
					iHight += 1;
				}
				
				int nHight=iHight;
				byte [] Data=null;

				int lineBytes = (width != 57 && width != 58) ? 72 : 48;

				int widthrest = (align==0)?0:(lineBytes-nHight)/2;
				int datalen = 4+nHight+widthrest;

				Data=new byte[datalen];
				for(int i = 0;i<bo_pints.length;i++)
				{
					Data[0]=0x1B;
					Data[1]=0x2A;
					Data[2]=(byte)((nHight+widthrest)&0xff);
					Data[3]=(byte)(0x00);
					for(int k=0; k<widthrest; k++)
						Data[4+k]= 0;
					int j=0;
					for(int m=0;m<bo_pints.length;m++)
					{
						Data[4+widthrest+j]=0x00;
						if(bo_pints[i][m])
						{
							Data[4+widthrest+j]|=0xff;
						}
						j++;
					}
					for(int n=0; n<8; n++){
						int iRet=PrtInstance.print(mContext, list.get(iPrt-1), Data);
						if(iRet==0){
							thread_postmessage("print success");
						}else if(iRet==1){
							thread_postmessage("print fail");
						}else if(iRet==2){
							thread_postmessage("print fail exception");
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renders the QR code in bands of 24 dot rows with 4×4-dot modules. Each band is one buffer: a
	 * 5-byte header, 3 bytes per dot column, then CR LF. Line spacing is set to zero before the
	 * bands and the two-byte reset is sent after them, so consecutive bands touch.
	 */
	private void PrintTest_QR_LF_Ext(String context, int width, int align)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			boolean[][] bo_pints=null;
			int iMaxQR_10=242;
	
			try {
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				
				int iLength=context.length();
				if(iLength >= iMaxQR_10){
					return;
				}
	
				Qrcode myQrcode = new Qrcode();
				myQrcode.setQrcodeErrorCorrect('L');
				myQrcode.setQrcodeEncodeMode('B');
	
	
				bo_pints = myQrcode.calQrcode(textBytes);
				
				// Paper width 80 allows 576 dot columns; any other value allows 384.
				int nWidth = (width == 80) ? 576 : 384;
				int nSize = bo_pints.length;
				int nDots = nSize*4;
				
				// A band is 24 dots, which is 6 modules here. For N=21 there are 84 dots,
				// (84+23)/24 = 4 bands, and nWidth becomes 84.
				int nHight = (nDots+23)/24;
				if(nDots <= nWidth){
					nWidth = nDots;
				}
				
				// 5 header bytes, 3 bytes per column and 2 bytes for CR LF; 84 columns give 259
				// bytes.
				int datalen = nWidth * 3 + 5 + 2;
				byte buf[] = new byte[datalen];
				
			    // 行间距设为0
			    byte[] lineSpaceZeroCmd = new byte[3];
			    lineSpaceZeroCmd[0] = 0x1B;
			    lineSpaceZeroCmd[1] = 0x33;
			    lineSpaceZeroCmd[2] = 0x00;
				// lineSpaceDefaultCmd holds the same two bytes that SetLineSpaceDefCmd sends, and is written
				// after the last band.
				byte[] lineSpaceDefaultCmd = new byte[2];
			    lineSpaceDefaultCmd[0] = 0x1B;
			    lineSpaceDefaultCmd[1] = 0x32;
	
			    // 将数据存入buf
			    buf[0] = 0x1B;
			    buf[1] = 0x2A;
			    buf[2] = 0x21; // 密度
			    // The column count is split into a low and a high byte; 84 gives 84 and 0.
			    buf[3] = (byte) (nWidth % 256);
			    buf[4] = (byte) (nWidth / 256);
			    // CR LF sit at the fixed end of the buffer and are never overwritten, because each
			    // band fills exactly nWidth·3 bytes after the header.
			    buf[5 + nWidth * 3] = (byte) '\r';
			    buf[5 + nWidth * 3 + 1] = (byte) '\n';
			    int datapos;
	
			    PrtInstance.print(mContext, list.get(iPrt-1), lineSpaceZeroCmd);
	
			    // Band k covers module rows 6k to 6k+5. Rows past the end of the matrix stay
			    // blank, so the last band of a 21-module code (rows 18–23) has three empty rows.
			    for (int k = 0; k < nHight; k++) {
			        datapos = 5;
			        int nCol = 0;
			        for (int j = 0; j < nWidth; j += 4) {
			        	int nRow = 0;
			        	// 3 bytes form one 24-dot column, each byte holds two 4-dot modules
			            for (int nCount = 0; nCount < 3; nCount++) {
			            	byte pixData = 0;
			                for (int i = 0; i < 2; i++) {
			                	int nY = k*6 + nRow;
			                	// When i is 0 the assignment sets the high nibble; when i is 1 the
			                	// OR adds the low nibble. Each byte therefore carries two
			                	// vertically adjacent modules, with the upper one in the high
			                	// bits.
			                	if(nY < nSize && bo_pints[nY][nCol]){
			                		if(i == 0){
			                			pixData = (byte)0xF0;
			                		}else{
			                			pixData |= 0x0F;
			                		}
			                	}
			                	nRow++;
			                }
			                // Three bytes of two modules each make one 24-dot column for module
			                // column nCol.
			                buf[datapos++] = pixData;
			            }
			            // repeat the column so each module is 4 dots wide
			            for (int n = 0; n < 3; n++) {
			            	// Copying the previous three bytes three times gives 4 identical
			            	// columns, so one module column fills 12 bytes; 21 modules fill 252 =
			            	// 84·3 bytes.
			            	for (int c = 0; c < 3; c++) {
			            		buf[datapos] = buf[datapos-3];
			            		datapos++;
			            	}
			            }
			            nCol++;
			        }
			    	// The same buffer is resent for each band. Every data byte is rewritten, so
			    	// nothing from the previous band carries over.
			    	PrtInstance.print(mContext, list.get(iPrt-1), buf);
			    }
			    PrtInstance.print(mContext, list.get(iPrt-1), lineSpaceDefaultCmd);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same band layout as PrintTest_QR_LF_Ext with 8×8-dot modules: 3 modules per band, one full
	 * byte each, and 8 identical columns per module column.
	 */
	private void PrintTest_QR_LF_Ext_8(String context, int width, int align)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			boolean[][] bo_pints=null;
			int iMaxQR_10=242;
	
			try {
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				
				int iLength=context.length();
				if(iLength >= iMaxQR_10){
					return;
				}
	
				Qrcode myQrcode = new Qrcode();
				myQrcode.setQrcodeErrorCorrect('L');
				myQrcode.setQrcodeEncodeMode('B');
	
				
				bo_pints = myQrcode.calQrcode(textBytes);
				
				int nWidth = (width == 80) ? 576 : 384;
				int nSize = bo_pints.length;
				int nDots = nSize*8;
	
				// For N=21 there are 168 dots and (168+23)/24 = 7 bands, which cover the 21 rows
				// exactly.
				int nHight = (nDots+23)/24;
				if(nDots <= nWidth){
					nWidth = nDots;
				}
				
				int datalen = nWidth * 3 + 5 + 2;
				byte buf[] = new byte[datalen];
				
			    // 行间距设为0
			    byte[] lineSpaceZeroCmd = new byte[3];
			    lineSpaceZeroCmd[0] = 0x1B;
			    lineSpaceZeroCmd[1] = 0x33;
			    lineSpaceZeroCmd[2] = 0x00;
				byte[] lineSpaceDefaultCmd = new byte[2];
			    lineSpaceDefaultCmd[0] = 0x1B;
			    lineSpaceDefaultCmd[1] = 0x32;
	
			    // 将数据存入buf
			    buf[0] = 0x1B;
			    buf[1] = 0x2A;
			    buf[2] = 0x21; // 密度
			    buf[3] = (byte) (nWidth % 256);
			    buf[4] = (byte) (nWidth / 256);
			    buf[5 + nWidth * 3] = (byte) '\r';
			    buf[5 + nWidth * 3 + 1] = (byte) '\n';
			    int datapos;
	
			    PrtInstance.print(mContext, list.get(iPrt-1), lineSpaceZeroCmd);
	
			    for (int k = 0; k < nHight; k++) {
			        datapos = 5;
			        int nCol = 0;
			        for (int j = 0; j < nWidth; j += 8) {
			        	// one byte per 8-dot module, 3 modules per 24-dot column
			            for (int nCount = 0; nCount < 3; nCount++) {
			            	// Band k holds module rows 3k to 3k+2; rows past the matrix print
			            	// blank.
			            	int nY = k*3 + nCount;
			            	buf[datapos++] = (nY < nSize && bo_pints[nY][nCol]) ? (byte)0xFF : (byte)0;
			            }
			            // repeat the column so each module is 8 dots wide
			            for (int n = 0; n < 7; n++) {
			            	// Seven copies after the first give 8 columns, which is 24 bytes per
			            	// module column.
			            	for (int c = 0; c < 3; c++) {
			            		buf[datapos] = buf[datapos-3];
			            		datapos++;
			            	}
			            }
			            nCol++;
			        }
			    	PrtInstance.print(mContext, list.get(iPrt-1), buf);
			    }
			    PrtInstance.print(mContext, list.get(iPrt-1), lineSpaceDefaultCmd);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same band layout with 6×6-dot modules. Four modules per band give 4·6 = 24 bits, which fill
	 * the column's 3 bytes exactly, and each module column becomes 6 identical columns.
	 */
	private void PrintTest_QR_LF_Ext_6(String context, int width, int align)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			boolean[][] bo_pints=null;
			int iMaxQR_10=242;
	
			try {
				USBPrint PrtInstance=new USBPrint();
				byte[] textBytes=context.getBytes("GBK");
				
				int iLength=context.length();
				if(iLength >= iMaxQR_10){
					return;
				}
	
				Qrcode myQrcode = new Qrcode();
				myQrcode.setQrcodeErrorCorrect('L');
				myQrcode.setQrcodeEncodeMode('B');
	
				bo_pints = myQrcode.calQrcode(textBytes);
				
				int nWidth = (width == 80) ? 576 : 384;
				int nSize = bo_pints.length;
				int nDots = nSize*6;

				// For N=21 there are 126 dots and (126+23)/24 = 6 bands. The last band covers rows
				// 20–23, three of which lie past the matrix.
				int nHight = (nDots+23)/24;
				if(nDots <= nWidth){
					nWidth = nDots;
				}
				
				int datalen = nWidth * 3 + 5 + 2;
				byte buf[] = new byte[datalen];
				
			    // 行间距设为0
			    byte[] lineSpaceZeroCmd = new byte[3];
			    lineSpaceZeroCmd[0] = 0x1B;
			    lineSpaceZeroCmd[1] = 0x33;
			    lineSpaceZeroCmd[2] = 0x00;
				byte[] lineSpaceDefaultCmd = new byte[2];
			    lineSpaceDefaultCmd[0] = 0x1B;
			    lineSpaceDefaultCmd[1] = 0x32;
	
			    // 将数据存入buf
			    buf[0] = 0x1B;
			    buf[1] = 0x2A;
			    buf[2] = 0x21; // 密度
			    buf[3] = (byte) (nWidth % 256);
			    buf[4] = (byte) (nWidth / 256);
			    buf[5 + nWidth * 3] = (byte) '\r';
			    buf[5 + nWidth * 3 + 1] = (byte) '\n';
			    int datapos;
	
			    PrtInstance.print(mContext, list.get(iPrt-1), lineSpaceZeroCmd);
	
			    for (int k = 0; k < nHight; k++) {
			        datapos = 5;
			        int nCol = 0;
			        for (int j = 0; j < nWidth; j += 6) {
			        	// 4 modules of 6 dots make one 24-dot column
			        	byte pixData = 0;
			        	int nBit = 0;
			            // nBit counts bits written MSB first, and each time it reaches 8 the byte
			            // is stored. This happens exactly three times per column, since 24 bits
			            // are produced.
			            for (int nCount = 0; nCount < 4; nCount++) {
			            	int nY = k*4 + nCount;
			            	int nDot = (nY < nSize && bo_pints[nY][nCol]) ? 1 : 0;
			                for (int n = 0; n < 6; n++) {
			                	pixData |= nDot << (7-nBit);
			                	nBit++;
			                	if(nBit == 8){
			                		buf[datapos++] = pixData;
			                		pixData = 0;
			                		nBit = 0;
			                	}
			                }
			            }
			            // repeat the column so each module is 6 dots wide
			            for (int n = 0; n < 5; n++) {
			            	// Five copies after the first give 6 columns, which is 18 bytes per
			            	// module column.
			            	for (int c = 0; c < 3; c++) {
			            		buf[datapos] = buf[datapos-3];
			            		datapos++;
			            	}
			            }
			            nCol++;
			        }
			    	PrtInstance.print(mContext, list.get(iPrt-1), buf);
			    }
			    PrtInstance.print(mContext, list.get(iPrt-1), lineSpaceDefaultCmd);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Action string used by both the permission PendingIntent and the receiver's IntentFilter; the
	 * two must match for the answer to arrive.
	 */
	public final static String TAG_UsbPermission = "com.android.example.USB_PERMISSION";
	/**
	 * Created and registered on the first permission request; Stop() unregisters it and sets it
	 * back to null.
	 */
	MyPermissionReceiver GUsbReceiver = null;
	/**
	 * Turns the system's permission answer into gi_UsbHasPermission, which GetUsbPermission polls
	 * from another thread.
	 */
	private class MyPermissionReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(TAG_UsbPermission)) {
				
				// A missing extra reads as false, so the waiting loop sees a refusal.
				if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
					
					gi_UsbHasPermission = 1;
					
				} else {
					
					gi_UsbHasPermission = 2;
				}
			}
		}
		
	}
	/**
	 * These static helpers return command bytes as a String so callers can embed them in text. new
	 * String decodes with the platform default charset, so the bytes obtained back depend on that
	 * charset.
	 */
	public static String GetPrtCmdString_LF()
	{
		return new String(ba_PRT);
	}

	private static final byte[] ba_CashBox={0x1B,0x70,0x00,(byte)0x80,(byte)0x80};
	public static String GetOpenCashBoxCmdString_LF()
	{
		return new String(ba_CashBox);
	}

	private static final byte[] ba_DefaultFont={0x1B,0x21,0x02};
	private static final byte[] ba_DWFont={0x1B,0x21,0x20};
	private static final byte[] ba_DHFont={0x1B,0x21,0x10};
	private static final byte[] ba_DHWFont={0x1B,0x21,0x30};
	public static String GetDefFontCmdString_LF()
	{
		return new String(ba_DefaultFont);
	}
	public static String GetDWFontCmdString_LF()
	{
		return new String(ba_DWFont);
	}
	public static String GetDHFontCmdString_LF()
	{
		return new String(ba_DHFont);
	}
	public static String GetDHWFontCmdString_LF()
	{
		return new String(ba_DHWFont);
	}

	private static final byte[] ba_CutPaper={0x1D,0x56,0x42,0x0A,0x0D};
	public static String GetCutPaperCmdString_LF()
	{
		return new String(ba_CutPaper);
	}
	/**
	 * The font setters only queue a code, and the worker writes the matching constant through
	 * UsbPrint. Each returns 0, 1 or 2, as SendCmd does.
	 */
	public int SetDefFontCmd_LF()
	{
		return SendCmd(null, 1004);
	}
	private void SetDefFontCmd()
	{
		UsbPrint(ba_DefaultFont);
	}
	public int SetDWFontCmd_LF()
	{
		return SendCmd(null, 1005);
	}
	private void SetDWFontCmd()
	{
		UsbPrint(ba_DWFont);
	}
	public int SetDHFontCmd_LF()
	{
		return SendCmd(null, 1006);
	}
	private void SetDHFontCmd()
	{
		UsbPrint(ba_DHFont);
	}
	public int SetDHWFontCmd_LF()
	{
		return SendCmd(null, 1007);
	}
	private void SetDHWFontCmd()
	{
		UsbPrint(ba_DHWFont);
	}
	private static final byte[] ba_SetCN={0x1C,0x26};
	public int SetCN_LF()
	{
		return SendCmd(null, 1020);
	}
	private void SetCNCmd()
	{
		UsbPrint(ba_SetCN);
	}
	private static final byte[] ba_CancelCN={0x1C,0x2E};
	public int CancelCN_LF()
	{
		return SendCmd(null, 1021);
	}
	private void CancelCNCmd()
	{
		UsbPrint(ba_CancelCN);
	}
	private static final byte[] ba_CharacterSet={0x1B,0x52};
	/**
	 * Accepts 0–15 only. Any other value returns 2 without queuing, the same code used for a queue
	 * timeout.
	 */
	public int SetCharacterSet_LF(byte iCharacterNUM)
	{
		byte [] bytes={0};
		if(iCharacterNUM>=0 && iCharacterNUM<=15){
			bytes[0]=iCharacterNUM;
			return SendCmd(bytes, 1022);
		}else{
			return 2;
		}
	}
	/**
	 * Sends ba_CharacterSet followed by the chosen number; the array from SetCharacterSet_LF
	 * always holds one byte.
	 */
	private void SetCharacterSet(byte [] iCharacterNUM)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_CharacterSet[0];
		bytes[1]= ba_CharacterSet[1];
		bytes[2] = iCharacterNUM[0];
		UsbPrint(bytes);
	}
	private static final byte[] ba_CodePageSet ={0x1B,0x74};
	/**
	 * Only negative values are rejected. The value is stored in an int array and cut to its low
	 * byte when sent, so 256 is sent as 0.
	 */
	public int SetCodePage_LF(int iCodePageNUM)
	{
		int [] bytes={0};
		if(iCodePageNUM<0){
			return 2;
		}
		bytes[0] = iCodePageNUM;
		
		return SendCmd(bytes, 1023);
	}
	private void SetCodePage(int [] iCodePageNUM)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_CodePageSet[0];
		bytes[1]= ba_CodePageSet[1];
		bytes[2] = (byte)((iCodePageNUM[0])&0xff);
		UsbPrint(bytes);
	}
	public int OpenCashBox_LF()
	{
		
		return SendCmd(null, 1001);
	}
	private void OpenCashBox()
	{
		UsbPrint(ba_CashBox);
	}
	public int CutPaper_LF()
	{
		return SendCmd(null, 1002);

	}
	private void CutPaper()
	{	UsbPrint(ba_CutPaper);
		
	}
	private static final byte[] ba_FeedPaper ={0x1B,0x4A};
	/**
	 * Any byte value is accepted; the worker sends ba_FeedPaper followed by it.
	 */
	public int FeedPaper_LF(byte cByte)
	{
		byte [] bytes={0};
		bytes[0] = cByte;
		
		return SendCmd(bytes, 1003);
	}
	private void FeedPaper(byte [] cByte)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_FeedPaper[0];
		bytes[1]= ba_FeedPaper[1];
		bytes[2] = cByte[0];
		UsbPrint(bytes);

	}
	private static final byte[] ba_Align ={0x1B,0x61};
	/**
	 * Accepts 0–2 or the ASCII digits 0x30–0x32; any other value returns 2.
	 */
	public int SetAlign_LF(byte cByte)
	{
		byte [] bytes={0};
		if((cByte>=0 && cByte<=2) || (cByte>=0x30 && cByte<=0x32)){
			bytes[0] = cByte;
			return SendCmd(bytes, 1017);
		}else{
			return 2;
		}
	}
	private void SetAlign(byte [] cByte)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_Align[0];
		bytes[1]= ba_Align[1];
		bytes[2] = cByte[0];
		UsbPrint(bytes);

	}
	
	private static final byte[] ba_Dark ={0x1B,(byte) 0xFD};
	/**
	 * Accepts 0–3, which the worker appends to ba_Dark; any other value returns 2.
	 */
	public int SetPrtDark_LF(byte cByte)
	{
		byte [] bytes={0};
		if((cByte>=0 && cByte<=3)){
			bytes[0] = cByte;
			return SendCmd(bytes, 1026);
		}else{
			return 2;
		}
	}
	private void SetPrtDark(byte [] cByte)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_Dark[0];
		bytes[1]= ba_Dark[1];
		bytes[2] = cByte[0];
		UsbPrint(bytes);

	}
	
	private static final byte[] ba_SelfTest_LF ={0x16,0x01};
	private static final byte[] ba_SelfTest_LF_Ext ={0x1D,0x28,0x41,0x02,0x00,0x00,0x02};
	private static final byte[] ba_SelfTest_LF_JB ={0x1F,0x1B,0x1F,(byte)0x93,0x10,0x11,0x12,0x15,0x16,0x17,0x10,0x00};
	public int SetSelfTest_LF()
	{
		return SendCmd(null, 1011);
	}
	/**
	 * Picks one of three self-test byte sequences by vendor/product ID. A device matching none of
	 * the branches gets nothing.
	 */
	private void SelfTest()
	{
		int iPrt=PrintReady();
		if(iPrt>0){
		
			UsbDevice usbDevice = list.get(iPrt-1).getDriver().getDevice();
			if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x7540) {
				SelfTest_LF_Ext();
		    } else if (usbDevice.getVendorId() == 0x8866
		             && usbDevice.getProductId() == 0x100) {
				SelfTest_LF_JB();
		    } else if (usbDevice.getVendorId() == 0x6868
		             && usbDevice.getProductId() == 0x200) {
		    	SelfTest_LF_JB();
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x6741) {
				SelfTest_LF();
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x5740) {
				SelfTest_LF();
		    }
		}

	}
	private void SelfTest_LF()
	{
		UsbPrint(ba_SelfTest_LF);
	}
	private void SelfTest_LF_Ext()
	{
		UsbPrint(ba_SelfTest_LF_Ext);
	}
		
	private void SelfTest_LF_JB()
	{
		UsbPrint(ba_SelfTest_LF_JB);
	}
	
	private static final byte[] ba_LineSpace_Def ={0x1B,0x32};
	/**
	 * Queues code 1025. The worker then sends the two bytes of ba_LineSpace_Def, the same pair the
	 * QR and bitmap band routines send when they finish.
	 */
	public int SetLineSpaceDefCmd_LF()
	{
		return SendCmd(null, 1025);
	}
	private void SetLineSpaceDefCmd()
	{
		byte [] bytes={0,0};
		bytes[0]= ba_LineSpace_Def[0];
		bytes[1]= ba_LineSpace_Def[1];
		
		UsbPrint(bytes);
	}
	
	private static final byte[] ba_LineSpace ={0x1B,0x33};
	/**
	 * Any byte is accepted. The worker sends ba_LineSpace plus this byte, the same form as the
	 * zero spacing set before image bands.
	 */
	public int SetLineSpaceCmd_LF(byte cByte)
	{
		byte [] bytes={0};
		bytes[0] = cByte;
		
		return SendCmd(bytes, 1008);
	}
	private void SetLineSpaceCmd(byte [] cByte)
	{
		byte [] bytes={0,0,0};
		bytes[0]= ba_LineSpace[0];
		bytes[1]= ba_LineSpace[1];
		bytes[2] = cByte[0];
		
		UsbPrint(bytes);
	}
	/**
	 * Queues the caller's bytes with code 1016 and the worker writes them unchanged, the same as
	 * SendBytes_LF but under a different code.
	 */
	public int Send_Data_Cmd_LF(byte [] cData)
	{
		return SendCmd(cData, 1016);
	}
	private void Send_Data_Cmd(byte [] cData)
	{
		UsbPrint(cData);
	}
	/**
	 * Common enqueue path. The printer lookup here only decides whether to queue; the device
	 * actually used is looked up again when the worker runs the message. obj is null for commands
	 * without a parameter.
	 */
	private int SendCmd(Object obj, int what)
	{
		int iRet=0;
		int iPrt=SearchUsbPrinter();
		if(iPrt>0){
			Message m = Message.obtain();
			m.obj = obj;
			m.what = what;

			boolean bRet=Mymessagequeue_Offer(m);
			if(bRet){
				iRet=0;
			}else{
				iRet=2;
			}
		}else{
			iRet=1;
			postmessage("printer no found");
		}
		return iRet;
	}
	/**
	 * Returns 1 when no printer is ready. Otherwise it passes on print's code (0 for success, 1 or
	 * 2 for failure) and requests the matching toast.
	 */
	private int UsbPrint(byte [] commandBytes)
	{
		int iRet=1;
		int iPrt=PrintReady();
		if(iPrt>0){
				USBPrint PrtInstance=new USBPrint();
				iRet=PrtInstance.print(mContext, list.get(iPrt-1), commandBytes);
				if(iRet==0){
					thread_postmessage("Send Cmd success");
				}else if(iRet==1){
					thread_postmessage("Send Cmd fail");
				}else if(iRet==2){
					thread_postmessage("Send Cmd fail exception");
				}
		}
		return iRet;
	}
	private static final byte[] ba_InitSet={0x1B,0x40};
	public int PrintInitSet_LF()
	{
		
		return SendCmd(null, 1009);
	}
	private void PrintInitSet()
	{
		UsbPrint(ba_InitSet);
	}
	/**
	 * The int value travels in the Bundle as the barcode type and is mapped to a ZXing format in
	 * CreateOneDCode and CreateOneDCode_Other.
	 */
	public enum BARCODE_TYPE{
		UPC_A(65),
		UPC_E(66),
		JAN_13(67),
		JAN_8(68),
		CODE_39(69),
		ITF(70),
		CODABAR(71),
		CODE_93(72),
		CODE_128(73);

		private final int value;

		private BARCODE_TYPE(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
	}
	/**
	 * Queues a barcode with code 1012; barcode must be non-null because its value is read here.
	 */
	public int PrintBarcode_LF(int height, BARCODE_TYPE barcode, String content)
	{
		int iRet=0;
		int iPrt=SearchUsbPrinter();
		if(iPrt>0){
			Message m = Message.obtain();
			m.what = 1012;
			
			Bundle b = new Bundle();
			b.putInt("height", height);
			b.putInt("barcodetype", barcode.getValue());
			b.putString("barcode", content);
			m.setData(b);
			
			boolean bRet=Mymessagequeue_Offer(m);
			if(bRet){
				iRet=0;
			}else{
				iRet=2;
			}
		}else{
			iRet=1;
			postmessage("printer no found");
		}
		return iRet;
	}
	public int PrintBarcode_128_LF(int height, String content)
	{
		return PrintBarcode_LF(height, BARCODE_TYPE.CODE_128, content);
	}
		
	/**
	 * The device decides the renderer: the first three ID pairs get CreateOneDCode_Other (one
	 * raster image), the last two get CreateOneDCode (a one-dot line repeated). A WriterException
	 * from ZXing, such as content that does not fit the format, is printed and nothing is sent.
	 */
	private void PrintBarcode_main(int height, int barcodetype, String content)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			
			UsbDevice usbDevice = list.get(iPrt-1).getDriver().getDevice();
			if (usbDevice.getVendorId() == 0x8866
		             && usbDevice.getProductId() == 0x100) {
				try {
					CreateOneDCode_Other(height, barcodetype, content);
				} catch (WriterException e) {
					e.printStackTrace();
				}
		    } else if (usbDevice.getVendorId() == 0x6868
		             && usbDevice.getProductId() == 0x200) {
				try {
					CreateOneDCode_Other(height, barcodetype, content);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			} else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x7540) {
				try {
					CreateOneDCode_Other(height, barcodetype, content);
				} catch (WriterException e) {
					e.printStackTrace();
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x6741) {
		    	try {
					CreateOneDCode(height, barcodetype, content);
				} catch (WriterException e) {
					e.printStackTrace();
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x5740) {
		    	try {
					CreateOneDCode(height, barcodetype, content);
				} catch (WriterException e) {
					e.printStackTrace();
				}
		    }
		}
	}
	/**
	 * Builds a barcode command from the content instead of an image: an optional height command, a
	 * fixed width of 2, then type, content and terminator in pnlf. Accepted types are 0–6 and
	 * 65–75, and contents must be 1–255 chars.
	 */
	private void PrintBarcode(int height, int barcodetype, String content)
	{
		int num=content.length();
		byte []bytes=new byte[3];
		byte []pnlf=new byte[260];
		int iPrt=PrintReady();
		if(iPrt>0){
			thread_postmessage("get permission");
			USBPrint PrtInstance=new USBPrint();
			// A height outside 1–255 skips the height command, leaving the printer's current
			// setting in place.
			if(height>=1 && height<=255){
				bytes[0]=0x1D; bytes[1]=0x68; bytes[2]=(byte)(height&0xff);//条形码高度
				PrtInstance.print(mContext, list.get(iPrt-1), bytes);
			}
			bytes[0]=0x1D; bytes[1]=0x77; bytes[2]=2;//条码宽度
			PrtInstance.print(mContext, list.get(iPrt-1), bytes);
			int tNum=content.length();
			byte [] contentBytes = content.getBytes();
			if(tNum <= 0){
				return;
			}
			
			//如果不在条形码编码范围内
			if (barcodetype < 0 || barcodetype > 75
					||( barcodetype>6 && barcodetype<65)) {
				return;
			}
			//如果内容小于最小值或大于最大值
			if (num < 1 || num > 255) {
				return;
			}
			
			pnlf[0] = 0x1D; pnlf[1] = 0x6B; pnlf[2]=(byte)(barcodetype&0xff);	
			//判断是否是码制G才需要加入长度
			int gStart=3;
			// For types 65–75 a length byte sits at index 3 and the content starts at 4. For lower
			// types the content starts at 3 and is closed by a 0x00 after it.
			if (barcodetype>=65 && barcodetype<=75) {
				pnlf[3] = (byte) contentBytes.length;
				gStart=4;
			}
			int gSlen=tNum;
			
			switch (barcodetype) {
			case 0:
			case 1:
			case 65:
			case 66:
				if(tNum<11 || tNum>12){
					return ;
				}
				for(int i=0,k=0; i<tNum;){
					if(contentBytes[k]>='0' && contentBytes[k]<='9'){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 2:
			case 74:
				if(tNum<12 || tNum>13){
					return ;
				}
				for(int i=0,k=0; i<tNum;){
					if(contentBytes[k]>='0' && contentBytes[k]<='9'){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 7:
			case 67:
				for(int i=0,k=0; i<tNum;){
					if(contentBytes[k]>='0' && contentBytes[k]<='9'){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 3:
			case 8:
			case 68:
			case 75:
				if(tNum<7 || tNum>8){
					return ;
				}
				for(int i=0,k=0; i<tNum;){
					if(contentBytes[k]>='0' && contentBytes[k]<='9'){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 4:
			case 69:
				if(tNum<1 || tNum>255){
					return ;
				}
				for(int i=0,k=0; i<tNum;){//0－9、A－Z、space、-、．、$、/、＋、%
					if(contentBytes[k]==0x20 || contentBytes[k]==0x24 || contentBytes[k]==0x25 || (contentBytes[k]>=0x2D && contentBytes[k]<=0x39) || (contentBytes[k]>='A'&&contentBytes[k]<='Z') || contentBytes[k]==0x2B){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 5:
			case 70:
				if(tNum<1 || tNum>255 || tNum%2!=0){
					return ;
				}
				for(int i=0,k=0; i<tNum;){
					if(contentBytes[k]>='0' && contentBytes[k]<='9'){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 6:
			case 71:
				if(tNum<1 || tNum>255){
					return ;
				}
				for(int i=0,k=0; i<tNum;){
					if( contentBytes[k]==0x24 || (contentBytes[k]>=0x2D && contentBytes[k]<=0x3A) || (contentBytes[k]>='A'&&contentBytes[k]<='Z') || contentBytes[k]==0x2B){
						pnlf[gStart+i]=contentBytes[k++];
						i++;
					}
				}
				break;
			case 72:
				if(tNum<1 || tNum>255){
					return ;
				}
				for(int i=0,k=0; i<tNum;){
					pnlf[gStart+i]=contentBytes[k++];
					i++;
				}
				break;
			case 73:
				if(tNum<1 || tNum>255){
					return ;
				}
				boolean numberOnly = true;
				for(int i=0,k=0; i<tNum;){
					byte db=contentBytes[k];
					if(db<'0' || db>'9'){
						numberOnly = false;
					}
					pnlf[gStart+i]=contentBytes[k++];
					i++;
				}
				// Type 73 is rewritten with length = content + 2, followed by 0x7B and a set
				// letter before the content. For "12345" this gives 1D 6B 49 07 7B 43 31 32 33 34
				// 35 0A with gSlen 7.
				pnlf[0]=0x1D; pnlf[1]=0x6B; pnlf[2]=0x49; pnlf[3]=(byte)(2+contentBytes.length);
				pnlf[4]=0x7B;
				if(numberOnly){
					pnlf[5]=0x43;//C
				}else{
					pnlf[5]=0x42;//B
				}
				for(int i=0,k=0; i<tNum;){
					pnlf[6+i]=contentBytes[k++];
					i++;
				}
				gSlen=tNum+2;
				break;
				
			default:
				gSlen=0;
				break;
			}
			//如果不是码制G,必须以0x00结尾
			if (barcodetype>=0 && barcodetype<=8) {
				pnlf[gSlen+3]=0x00;
			}
			// 0x0A always sits at gSlen+4, so gSlen+5 bytes are sent. In the default branch gSlen
			// is 0, so only the header and 0x0A go out.
			pnlf[gSlen+4]=0x0A;
			int iRet=0;
			byte [] tBytes=new byte[gSlen+5];
			for(int i = 0; i < gSlen+5; i++){
				tBytes[i] = pnlf[i];
			}
			iRet=PrtInstance.print(mContext, list.get(iPrt-1), tBytes);
			if(iRet==0){
				thread_postmessage("print success");
			}else if(iRet==1){
				thread_postmessage("print fail");
			}else if(iRet==2){
				thread_postmessage("print fail exception");
			}
		}
	}
	/**
	 * Encodes the content with ZXing at 384×1, keeps one pixel row and prints it height times as
	 * single-line image commands, so the bar is height lines tall. A height of 0 or less prints
	 * nothing.
	 */
	private void CreateOneDCode(int height, int barcodetype, String contents) throws WriterException {
		
		int iPrt=PrintReady();
		if(iPrt>0){
			USBPrint PrtInstance=new USBPrint();
			// Any barcodetype outside BARCODE_TYPE's values falls back to Code 128.
			BarcodeFormat format = BarcodeFormat.CODE_128;
			
		    if( BARCODE_TYPE.UPC_A.getValue() == barcodetype ){
				format = BarcodeFormat.UPC_A;
			}
		    else if( BARCODE_TYPE.UPC_E.getValue() == barcodetype ) {
				format = BarcodeFormat.UPC_E;
			}
		    else if( BARCODE_TYPE.JAN_13.getValue() == barcodetype ) {
				format = BarcodeFormat.EAN_13;
			}
		    else if( BARCODE_TYPE.JAN_8.getValue() == barcodetype ) {
				format = BarcodeFormat.EAN_8;
			}
		    else if( BARCODE_TYPE.CODE_39.getValue() == barcodetype ) {
				format = BarcodeFormat.CODE_39;
			}
		    else if( BARCODE_TYPE.ITF.getValue() == barcodetype ) {
				format = BarcodeFormat.ITF;
			}
		    else if( BARCODE_TYPE.CODABAR.getValue() == barcodetype ) {
				format = BarcodeFormat.CODABAR;
			}
		    else if( BARCODE_TYPE.CODE_93.getValue() == barcodetype ) {
				format = BarcodeFormat.CODE_93;
			}
		    else if( BARCODE_TYPE.CODE_128.getValue() == barcodetype ) {
				format = BarcodeFormat.CODE_128;
			}

			com.google.zxing.MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

			// The matrix can be wider than the 384 requested when the code needs more modules,
			// which is why the width is clamped next.
			BitMatrix bitMatrix = multiFormatWriter.encode(contents, format, 384, 1);
			
			
			int nWidth = (bitMatrix.getWidth() > 384)?384:bitMatrix.getWidth();//58mm打印纸 小于等于384  80mm打印纸 小于等于576
			int nHight = 1;
			// For example, 384 pixels give 48 bytes, so each line is 52 bytes including its 4-byte
			// header.
			int widthBytes = (nWidth+7)/8;
			byte data[] = new byte[(widthBytes+4) * nHight];
			int datapos=0;

			for(int i = 0;i < nHight;i++){
				data[datapos++]=0x1B;   /*0*/  
				data[datapos++]=0x2A;   /*1*/  
				data[datapos++]=(byte)(widthBytes&0xff); /*2*/
				data[datapos++]=0x00;   /*3*/

				int l;
				for(l=0; l< nWidth; l+= 8){
					data[datapos]=0;
					for(int m=0;m<8;m++){
						if(l+m < nWidth){
							int px=(bitMatrix.get(l+m,i)==true) ? 1 : 0;
							// Doubling and adding shifts each new pixel in at the bottom, so bits
							// run MSB first. Pixels past nWidth are skipped, so a short last byte
							// keeps its pixels in the low bits; 1,0,1 gives 5.
							data[datapos]+=data[datapos]+px; /*4*/     	
						}
					}
					++datapos;
				}
			}
			// the single line is repeated to build up the bar height
		    for(int i=0; i<height; i++){
		    	PrtInstance.print(mContext, list.get(iPrt-1), data);
		    }
		}
	}
	private void CreateOneDCode_Other(int height, int barcodetype, String contents) throws WriterException {
		
		// Negative heights become 100; 0 is passed to the encoder unchanged.
		if(height < 0){
			height = 100;
		}
		int iPrt=PrintReady();
		if(iPrt>0){
			USBPrint PrtInstance=new USBPrint();
			BarcodeFormat format = BarcodeFormat.CODE_128;
		
			
		    if( BARCODE_TYPE.UPC_A.getValue() == barcodetype ){
				format = BarcodeFormat.UPC_A;
			}
		    else if( BARCODE_TYPE.UPC_E.getValue() == barcodetype ) {
				format = BarcodeFormat.UPC_E;
			}
		    else if( BARCODE_TYPE.JAN_13.getValue() == barcodetype ) {
				format = BarcodeFormat.EAN_13;
			}
		    else if( BARCODE_TYPE.JAN_8.getValue() == barcodetype ) {
				format = BarcodeFormat.EAN_8;
			}
		    else if( BARCODE_TYPE.CODE_39.getValue() == barcodetype ) {
				format = BarcodeFormat.CODE_39;
			}
		    else if( BARCODE_TYPE.ITF.getValue() == barcodetype ) {
				format = BarcodeFormat.ITF;
			}
		    else if( BARCODE_TYPE.CODABAR.getValue() == barcodetype ) {
				format = BarcodeFormat.CODABAR;
			}
		    else if( BARCODE_TYPE.CODE_93.getValue() == barcodetype ) {
				format = BarcodeFormat.CODE_93;
			}
		    else if( BARCODE_TYPE.CODE_128.getValue() == barcodetype ) {
				format = BarcodeFormat.CODE_128;
			}

			com.google.zxing.MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

			// ZXing is asked for a matrix at least 384 wide and height rows tall; the bar height
			// comes from the matrix, not from repeated sends.
			BitMatrix bitMatrix = multiFormatWriter.encode(contents, format, 384, height);
			
			
			int nWidth = (bitMatrix.getWidth() > 384)?384:bitMatrix.getWidth();//58mm打印纸 小于等于384  80mm打印纸 小于等于576
			int nHight = bitMatrix.getHeight();
			byte data[] = new byte[(nWidth/8) * nHight + 8];
			int datapos=0;

            // Raster header 0x1D 0x76 0x30 0x00, then bytes per row and row count, each low byte
            // first. A matrix 384 wide and 100 tall gives 48, 0, 100, 0.
            data[datapos++] = 0x1D;
            data[datapos++] = 0x76;
            data[datapos++] = 0x30;
            data[datapos++] = 0x00;
            data[datapos++] = (byte)(nWidth/8%256);
            data[datapos++] = (byte)(nWidth/8/256);
            data[datapos++] = (byte)(nHight%256);
            data[datapos++] = (byte)(nHight/256);

			for(int i = 0;i < nHight;i++){
				int l;
				for(l=0; l< nWidth; l+= 8){
					data[datapos]=0;
					for(int m=0;m<8;m++){
						if(l < nWidth){
							int px=(bitMatrix.get(l+m,i)==true) ? 1 : 0;
							// Same MSB-first packing as CreateOneDCode, eight pixels per byte.
							data[datapos]+=data[datapos]+px; /*4*/     	
						}
					}
					++datapos;
				}
			}
		    // The whole image goes out in one write.
		    PrtInstance.print(mContext, list.get(iPrt-1), data);
		}
	}
	
	private static final byte[] ba_BarCodeWidth ={0x1D,0x77};
	/**
	 * Accepts 2–6; any other value returns 2.
	 */
	public int SetBarCodeWidth_LF(byte cByte)
	{
		byte [] bytes={0};
		if(cByte>=2 && cByte<=6){
			bytes[0] = cByte;
			return SendCmd(bytes, 1013);
		}else{
			return 2;
		}
	}
	private void SetBarCodeWidth(byte [] cByte)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_BarCodeWidth[0];
		bytes[1]= ba_BarCodeWidth[1];
		bytes[2] = cByte[0];
		UsbPrint(bytes);
	}

	private static final byte[] ba_Hri ={0x1D,0x48};
	/**
	 * Only values above 3 are rejected; any other value is cut to its low byte.
	 */
	public int SetBarCodeHRI_LF(int iHri)
	{
		byte [] bytes={0};
		if(iHri > 3){
			return 2;
		}
		bytes[0] = (byte)(iHri&0xff);
		
		return SendCmd(bytes, 1014);
	}
	private void SetBarCodeHRI(byte [] iHri)
	{
		byte [] bytes=new byte[3];
		bytes[0]= ba_Hri[0];
		bytes[1]= ba_Hri[1];
		bytes[2] = iHri[0];
		UsbPrint(bytes);
	}

	/**
	 * Queues the bitmap with code 1015 and the paper width in arg1. The Bitmap object is held in
	 * the message until the worker prints it.
	 */
	public int Prt_BitMap_LF(Bitmap iMap, int iWidth){
		int iRet=0;
		int iPrt=SearchUsbPrinter();
		if(iPrt>0){
			Message m = Message.obtain();
			m.obj = iMap;
			m.arg1 = iWidth;
			m.what = 1015;
			
			boolean bRet=Mymessagequeue_Offer(m);
			if(bRet){
				iRet=0;
			}else{
				iRet=2;
			}
		}else{
			iRet=1;
			postmessage("printer no found");
		}
		return iRet;
	}
	/**
	 * Chooses by device: the first three ID pairs use 24-dot bands (PrtBitMap_Ex), the last two
	 * send one line per command (PrtBitMap_LF). Any other device prints nothing.
	 */
	private void PrtBitMap(Bitmap iMap, int iWidth)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			
			UsbDevice usbDevice = list.get(iPrt-1).getDriver().getDevice();
			if (usbDevice.getVendorId() == 0x8866
		             && usbDevice.getProductId() == 0x100) {
				PrtBitMap_Ex(iMap, iWidth);
		    } else if (usbDevice.getVendorId() == 0x6868
		             && usbDevice.getProductId() == 0x200) {
				PrtBitMap_Ex(iMap, iWidth);
			} else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x7540) {
				PrtBitMap_Ex(iMap, iWidth);
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x6741) {
		    	PrtBitMap_LF(iMap, iWidth);
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x5740) {
		    	PrtBitMap_LF(iMap, iWidth);
		    }
		}
	}
	/**
	 * Band form, using the image produced by draw2PxPoint_new.
	 */
	private void PrtBitMap_Ex(Bitmap iMap, int iWidth)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			USBPrint PrtInstance=new USBPrint();
			// Zero line spacing first, so each band's CR LF advances only by the band itself; the
			// two-byte reset follows the image.
			PrtInstance.print(mContext, list.get(iPrt-1), new byte[]{0x1B, 0x33, 0x00});
			
			// Scaled first so the width fits the limits in compressBitmap_new before conversion.
			Bitmap bitmap=compressBitmap_new(iMap, iWidth);
			byte [] bytes=draw2PxPoint_new(bitmap);
			PrtInstance.print(mContext, list.get(iPrt-1), bytes);
			PrtInstance.print(mContext, list.get(iPrt-1), new byte[]{0x1B, 0x32});

		}
	}
	/**
	 * Line form, with no spacing commands around it.
	 */
	private void PrtBitMap_LF(Bitmap iMap, int iWidth)
	{
		int iPrt=PrintReady();
		if(iPrt>0){
			USBPrint PrtInstance=new USBPrint();
			
			Bitmap bitmap=compressBitmap_new(iMap, iWidth);
			// Each pixel row becomes its own single-line command.
			byte [] bytes=draw2PxPoint_new_LF(bitmap);
			PrtInstance.print(mContext, list.get(iPrt-1), bytes);

		}
	}
	/**
	 * Fixed-size variant with 15 bands of 24 rows and 360 columns, which is a 360×360 image as
	 * compressBitmap produces. The header width bytes 0x68, 0x01 encode 0x168 = 360.
	 */
	private byte[] draw2PxPoint(Bitmap bmp)
	{
		//用来存储转换后的 位图数据为 byte类型的，
		byte data[] = new byte [(360*3+6)*15];
		int datapos=0;
		for(int j = 0; j< 15; j++)
		{
			data[datapos++] = 0x1B;   /*0*/  
			data[datapos++] = 0x2A;   /*1*/  
			data[datapos++] = 33;     /*2*/   /* m = 33时，选择24点密度打印*/  
			data[datapos++] = 0x68;          /*3*/  
			data[datapos++] = 0x01;          /*4*/  

			int i, k;

			for (i=0; i<360; ++i)
			{  

				for (k=0; k<3; ++k)
				{ 
					int a=0;
					for(int m=0;m<8;m++)
					{
						byte b=px2Byte(i, j*24+k*8+m, bmp);
						// Vertical bytes run MSB first: row j·24+k·8 goes into the top bit.
						a+=a+b;
					}
					data[datapos++]=(byte)a;
  
				}
			}

			data[datapos++] = 0x0A;   /*0*/  
		}
		return  data;
	}
	/**
	 * Converts the image to 24-dot bands. Each band is a header with mode 33 and the column count,
	 * 3 bytes of vertical pixels per column, then CR LF. Width is capped at 576 columns, so wider
	 * images are cut off on the right.
	 */
	private byte[] draw2PxPoint_new(Bitmap bitmap)
	{
		int nWidth = (bitmap.getWidth() > 576)?576:bitmap.getWidth();
		// For example, a height of 100 gives (100+23)/24 = 5 bands.
		int nHight = (bitmap.getHeight()+23)/24;//24点阵一行

		// Each band takes 5 header bytes, 3·nWidth data bytes and CR LF; a 360×100 image gives
		// 1087·5 = 5435 bytes.
		byte data[] = new byte [(nWidth*3+7)*nHight];
		int datapos=0;
		for(int j = 0; j< nHight; j++)
		{
			data[datapos++] = 0x1B;   /*0*/  
			data[datapos++] = 0x2A;   /*1*/  
			data[datapos++] = 33;     /*2*/   /* m = 33时，选择24点密度打印*/  
			data[datapos++] = (byte)(nWidth%256);          /*3*/  
			data[datapos++] = (byte)(nWidth/256);          /*4*/  

			int i, k;

			for (i=0; i<nWidth; ++i)
			{  

				for (k=0; k<3; ++k)
				{ 
					int a=0;
					for(int m=0;m<8;m++)
					{
						// Rows at or below the bitmap's last row are not read.
						if( j*24+k*8+m < bitmap.getHeight()){  //防止数组越界
							byte b=px2Byte(i, j*24+k*8+m, bitmap);
							a+=a+b;
						} else {
							a+=a;
						}
					}
					data[datapos]=0;
					data[datapos++]=(byte)a;
				}
			}

			data[datapos++] = 0x0D;   /*0*/  
			data[datapos++] = 0x0A;   /*0*/  
		}
		return  data;
	}
	/**
	 * One single-line command per pixel row: 0x1B 0x2A, the bytes per row, 0, then the pixels
	 * packed 8 per byte MSB first.
	 */
	private byte[] draw2PxPoint_new_LF(Bitmap bitmap)
	{
		int nWidth = (bitmap.getWidth() > 360)?360:bitmap.getWidth();
		int nHight = bitmap.getHeight();
		// For example, 360 columns give 45 bytes, so each row takes 49 bytes.
		int widthBytes = (nWidth+7)/8;
		byte data[] = new byte [(widthBytes+4)*nHight];
		
		int datapos=0;
		for(int j = 0; j< nHight; j++)
		{
			data[datapos++] = 0x1B;   /*0*/  
			data[datapos++] = 0x2A;   /*1*/  
			data[datapos++] = (byte)(widthBytes&0xff);          /*2*/  
			data[datapos++] = 0x00;          /*3*/  

			for (int i=0; i<nWidth; i+=8)
			{  
				int a=0;
				for(int m=0;m<8;m++)
				{
					if( i+m < nWidth){  //防止数组越界
						byte b=px2Byte(i+m, j, bitmap);
						a+=a+b;
					} else {
						a+=a;
					}
				}
				data[datapos]=0;
				data[datapos++]=(byte)a;
			}
		}
		return  data;
	}
	private byte[] draw2PxPoint_new_1d_76(Bitmap bitmap)
	{
		int nWidth = (bitmap.getWidth() > 360)?360:bitmap.getWidth();
		int nHight = (bitmap.getHeight()+23)/24;//24点阵一行
		int widthBytes = nWidth/8;
		byte data[] = new byte [(widthBytes*nHight+8)];
		
		data[0] = 0x1D;
		data[1] = 0x76;
		data[2] = 0x30;
		data[3] = 0x00;
		data[4] = (byte)(nWidth%256);
		data[5] = (byte)(nWidth/256);
		data[6] = (byte)(nHight%256);
		data[7] = (byte)(nHight/256);

		int datapos=8;
			

		for (int i=0; i<nHight; ++i)
		{  

			for (int k=0; k<nWidth; k+=8)
			{ 
				data[datapos]=0;
				for(int m=0;m<8;m++)
				{	
					if( k < nWidth){
						byte b=px2Byte(k+m, i, bitmap);
						data[datapos]+=data[datapos]+b;
					}
				}
				datapos+=1;
			}
		}

		return  data;
	}
	private byte[] draw2PxPoint_new_test(Bitmap bitmap)
	{
		int nWidth = 160;
		int nHight = (bitmap.getHeight()+23)/24;

		byte data[] = new byte [(nWidth*20+8)];
		
		int datapos=0;
			

		data[datapos++] = 0x1D;
		data[datapos++] = 0x76;
		data[datapos++] = 0x30;
		data[datapos++] = 0x00;
		data[datapos++] = (byte)((nWidth/8)%256);
		data[datapos++] = (byte)((nWidth/8)/256);
		data[datapos++] = (byte)(160%256);
		data[datapos++] = (byte)(160/256);

		for (int i=0; i<nWidth; ++i)
		{  

			for (int k=0; k<20; ++k)
			{ 
				data[datapos]=0;
				data[datapos]=(byte)0xffff;
				datapos+=1;
			}
		}

		return  data;
	}
	/**
	 * Produces 4 bands of 24 rows by 96 columns, matching compressPic's 96×96 output; the header
	 * carries the column count 0x60 = 96.
	 */
	private byte[] pic2PxPoint(Bitmap bitmap)
	{
		byte data[] = new byte[1230];
        int datapos=0;
		for(int j = 0; j<4; j++)
		{
			data[datapos++] = 0x1B;
			data[datapos++] = 0x2A;
			data[datapos++] = 0x21;
			data[datapos++] = 0x60;
			data[datapos++] = 0x00;
			for(int i=0;i<96;i++)
			{
				for(int k=0;k<3;k++)
				{
					// bit m takes the pixel 7-m rows below the byte's top
					byte[] bits = new byte[8];
					for(int m=0;m<8;m++)
					{
						bits[m] = px2Byte(i, j*24+k*8+7-m, bitmap);
					}
					// bits[m] holds the pixel at offset 7-m, and changePointPx1 puts bits[m] in
					// bit m, so the top pixel ends up in bit 7.
					data[datapos++] = (byte)changePointPx1(bits);
				}
			}
			data[datapos++]=0x0A;  
		}
		return data;
	}
	/**
	 * Returns 1 for a dark pixel (dot printed) and 0 for a light one, using weighted luminance
	 * with a threshold of 128. Pure red gives 76, so 1; white gives 255, so 0. Alpha is not read,
	 * so a fully transparent pixel with zero colour bits counts as dark.
	 */
	private byte px2Byte(int x, int y, Bitmap bitmap)
	{
		int pixel = bitmap.getPixel(x, y);
		int red = (pixel & 0x00ff0000) >> 16; // 取高两位
		int green = (pixel & 0x0000ff00) >> 8; // 取中两位
		int blue = pixel & 0x000000ff; // 取低两位
		int gray =  RGB2Gray(red, green, blue);
				
		return (gray < 128) ? (byte)1:(byte)0;
	}

	/**
	 * Stretches the whole source into a 96×96 bitmap with a white background; the aspect ratio is
	 * not kept.
	 */
	private Bitmap compressPic(Bitmap bitmap) {
		// 获取这个图片的宽和高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		Bitmap compressed = Bitmap.createBitmap(48*2, 48*2, Bitmap.Config.ARGB_8888);   
		Canvas canvas = new Canvas(compressed);
		// 使用白色来清除该Bitmap上的所有内容
		canvas.drawColor(Color.WHITE);
		// 在Bitmap上绘制被缩放的源Bitmap
		canvas.drawBitmap(bitmap, new Rect(0, 0, width, height) ,
				new Rect(0, 0, 48*2, 48*2), null);
		
		
		return compressed;
	} 
	/**
	 * Scales to exactly 360×360 whatever the aspect ratio.
	 */
	private Bitmap compressBitmap(Bitmap bitmap) {
		// 获取这个图片的宽和高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// 定义预转换成的图片的宽度和高度
		int newWidth = 360;
		int newHeight = 360;
		Matrix matrix = new Matrix();  
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		
		return Bitmap.createBitmap(bitmap, 0, 0, width,
				height, matrix, true);
	}
	/**
	 * Scales both axes by one factor, so the aspect ratio is kept. With paperW 80, widths of 576
	 * or more shrink to 552 and narrower ones stay as they are. Otherwise, widths below 384 stay
	 * as they are and wider ones shrink to 360. An 800 px image becomes 552 or 360; a 500 px image
	 * stays 500 with paperW 80 and becomes 360 otherwise.
	 */
	private Bitmap compressBitmap_new(Bitmap bitmap,int paperW) {
		// 获取这个图片的宽和高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		float scale_w = 360 /(float)width;
		
		if(paperW == 80){
			if(width >= 576){
				scale_w = 552 /(float)width;
			}else{
				scale_w =1;
			}
		}else{
			if(width < 384){
				scale_w =1;
			}
		}
		
		Matrix matrix = new Matrix();  
		matrix.postScale(scale_w, scale_w);
		return Bitmap.createBitmap(bitmap, 0, 0, width,
				height, matrix, true);
	}
	/**
	 * Sets bit i when bytes[i] is 1, so index 0 maps to the least significant bit.
	 */
	private int changePointPx1(byte[] bytes)
	{
		int z=0;
		for(int i = 0;i < bytes.length; i++)
		{
			if(bytes[i]==1){
				z|=(1<<(i));
			}
		}	
		return   z;
	}
	/**
	 * Weighted sum truncated to int, in the range 0–255 for 8-bit channels.
	 */
	private int RGB2Gray(int r, int g, int b) {
		return (int) (0.299 * r + 0.587 * g + 0.114 * b);  //灰度转化公式  
	}
	/**
	 * MSB-first counterpart of changePointPx1: bytes[0] ends up in the top bit, and each value
	 * must be 0 or 1.
	 */
	private byte changePointPx(byte[] bytes)
	{
		byte z=0;
		for(int i = 0; i<8; i++)
		{
			z+=z+bytes[i];
		}	
		return   z;
	}
	private byte[] getPicPx(Bitmap bmp)
	{
		int []pix=new int[bmp.getWidth()*bmp.getHeight()];
		bmp.getPixels(pix, 0, bmp.getWidth(), 0,0,bmp.getWidth(), bmp.getHeight());
		for(int i=0;i<pix.length;i++)
		{
			final int clr = pix[i];
			final int red   = (clr & 0x00ff0000)>>16;	//取高两位
			final int green = (clr & 0x0000ff00)>>8;	//取中两位
			final int blue  =  clr & 0x000000ff;		//取低两位
			
		System.out.println("r="+red+","+"g="+green+",b="+blue);
		}
		return null;
	}

	/**
	 * Logs only when bDeBug is true.
	 */
	private void Lf_Logi(String func, String logstring) {
		if (bDeBug) {
			Log.i(func, logstring);
		}
	}
	/**
	 * Returns false both when the queue holds items and when the lock could not be taken within
	 * OVER_TIME_S, so false does not prove that work is pending.
	 */
	public boolean PrintMessageQueueIsEmpty_LF(){
		boolean ret = false;
		
		try {
			if (myLock.tryLock(OVER_TIME_S, TimeUnit.SECONDS)) {
				Lf_Logi("PrintMessageQueueIsEmpty_LF", "Lock");
				try {
					ret = mymessagequeue.isEmpty();
				} finally {
					Lf_Logi("PrintMessageQueueIsEmpty_LF", "UnLock");
					myLock.unlock();
				}
			} else {
				Log.e("PrintMessageQueueIsEmpty_LF", "GetLock Time Out");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Drops every queued request without running it; a message the worker has already taken still
	 * runs. Returns false on a lock timeout or interrupt.
	 */
	public boolean PrintMessageQueueClear_LF(){
		boolean ret = false;
		
		try {
			if (myLock.tryLock(OVER_TIME_S, TimeUnit.SECONDS)) {
				Lf_Logi("PrintMessageQueueClear_LF", "Lock");
				try {
					mymessagequeue.clear();
					ret = true;
				} finally {
					Lf_Logi("PrintMessageQueueClear_LF", "UnLock");
					myLock.unlock();
				}
			} else {
				Log.e("PrintMessageQueueClear_LF", "GetLock Time Out");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Reads the status synchronously through the asynchronous queue. It waits up to 30 checks
	 * (about 1.5 s plus lock time) for the queue to drain, clears gi_State, queues code 1018 and
	 * polls gi_State every 50 ms up to 30 times. Returns the packed status, -1 when the queue
	 * never drained or no answer came, or -2 when queuing failed or the worker reported failure.
	 */
	public int GetPrterState_LF(){
		int iRetCode=-1;
		int nWaitTime=0;
		int nWaitTime_2 = 0;
		//检查打印队列中的数据是否已经清空，否则等30次 大约1.5S--------------------如等后队列还没清空，返回-1 待后过程处理-----------------
		while(PrintMessageQueueIsEmpty_LF() == false){
			++nWaitTime_2;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
				iRetCode = -2;
				break;
			}
			if(nWaitTime_2 >= 30){
				break;
			}
		}
		if(PrintMessageQueueIsEmpty_LF() == true){
			// Reset before queuing, so the loop below waits only for the answer to this request.
			gi_State = -1;//将状态重置
			iRetCode=SendCmd(null, 1018);//发送获取命令
			if(iRetCode != 0){
				return -2;
			}
			// Polls every 50 ms; after 30 polls, about 1.5 s, it gives up with -1.
			while( gi_State == -1){//等待
				++nWaitTime;
				try {
					Thread.sleep(50);
					if(nWaitTime >= 30){
						iRetCode = -1;
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					iRetCode = -2;
					break;
				}
			}
			// Any value other than -1 was written by GetPrterState, including its failure value
			// -2.
			if(gi_State != -1)
			{
				iRetCode = gi_State;
			}
		}
		return iRetCode;
	}
	/**
	 * Runs on the worker. Sends the status query suited to the device, reads the reply into
	 * RetBytes and stores the result in gi_State for GetPrterState_LF. The result is the first
	 * four reply bytes packed low byte first, or -2 on any failure or when no printer is found.
	 */
	private void GetPrterState()
	{
		int iRet=1;
		int iPrt=PrintReady();
		byte [] RetBytes = new byte[10];
		if(iPrt>0){
			USBPrint PrtInstance=new USBPrint();
			
			UsbDevice usbDevice = list.get(iPrt-1).getDriver().getDevice();
			if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x7540) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if (usbDevice.getVendorId() == 0x8866
		             && usbDevice.getProductId() == 0x100) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if (usbDevice.getVendorId() == 0x6868
		             && usbDevice.getProductId() == 0x200) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if ((usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x6741)
		             || (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x5740)) {
				// these models only report the paper status byte, placed in the top byte
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetPaperState)==0){
					byte [] PaperBytes = new byte[10];
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), PaperBytes);
					if(iRet==1){
						RetBytes[3] = PaperBytes[0];
						iRet=4;
					}
				}
		    }
			
			if(iRet == 4){
				// Reply bytes 0x16, 0x12, 0x12, 0x12 give 0x12121216; a paper-only reply of 0x12
				// gives 0x12000000.
				gi_State=RetBytes[0] + (RetBytes[1]<<8)+ (RetBytes[2]<<16)+ (RetBytes[3]<<24);
			}else{
				gi_State=-2;
			}
		}else{
			gi_State=-2;
			postmessage("printer no found");
		}
	}
	/**
	 * Four 3-byte requests sent in one write. GetPrterState treats a print_Ret result of 4 after
	 * this write as success.
	 */
	private static final byte[] ba_GetState ={0x10,0x04,0x01,0x10,0x04,0x02,0x10,0x04,0x03,0x10,0x04,0x04};
	/**
	 * The last of those requests on its own. It is used for paper status on every device, and as
	 * the whole status query for the last two ID pairs.
	 */
	private static final byte[] ba_GetPaperState ={0x10,0x04,0x04};
	/**
	 * Same wait, queue and poll sequence as GetPrterState_LF, using code 1019, then reduces the
	 * status byte to a code. Returns 1 when bits 5 and 6 are both clear, 2 when bit 2 is clear and
	 * bit 3 set, -2 when the worker reported failure, and 0 otherwise. For example, 0x12 gives 1,
	 * 0x28 gives 2 and 0x6C gives 0.
	 */
	public int GetPrterPaperState_LF(){
		int iRetCode=-1;
		int nWaitTime=0;
		int nWaitTime_2 = 0;
		//检查打印队列中的数据是否已经清空，否则等30次 大约1.5S--------------------如等后队列还没清空，返回-1 待后过程处理-----------------
		while(PrintMessageQueueIsEmpty_LF() == false){
			++nWaitTime_2;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
				iRetCode = -2;
				break;
			}
			if(nWaitTime_2 >= 30){
				break;
			}
		}
		// Reached only when the queue is empty; otherwise iRetCode is returned, which is -1 unless
		// the wait was interrupted.
		if(PrintMessageQueueIsEmpty_LF() == true){
			gi_State = -1;//将状态重置
			iRetCode=SendCmd(null, 1019);//发送获取命令
			if(iRetCode != 0){
				return -2;
			}
			while( gi_State == -1){//等待
				++nWaitTime;
				try {
					Thread.sleep(50);
					if(nWaitTime >= 30){
						iRetCode = -1;
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					iRetCode = -2;
					break;
				}
			}
			if(gi_State != -1)
			{
				if(gi_State == -2)
				{
					return -2;
				}
				int iState = gi_State;
				if(((iState>>5) &1) == 0 && ((iState>>6) &1) == 0)
				{
					return 1;
				}
				iState = gi_State;
				if(((iState>>2) &1) == 0 && ((iState>>3) &1) == 1)
				{
					return 2;
				}
				iState = gi_State;
				if((((iState>>5) &1) == 1 && ((iState>>6) &1) == 1) || gi_State != -2)
				{
					return 0;
				}
				return -2;
			}
		}
		return iRetCode;
	}
	/**
	 * Runs on the worker. Sends the single paper query to whichever accepted device is attached,
	 * and stores the first reply byte in gi_State when print_Ret returns 1, or -2 otherwise.
	 */
	private void GetPrterPaperState()
	{
		int iRet=1;
		int iPrt=PrintReady();
		byte [] RetBytes = new byte[10];
		if(iPrt>0){
			USBPrint PrtInstance=new USBPrint();
			
			UsbDevice usbDevice = list.get(iPrt-1).getDriver().getDevice();
			if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x7540) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetPaperState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if (usbDevice.getVendorId() == 0x8866
		             && usbDevice.getProductId() == 0x100) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetPaperState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if (usbDevice.getVendorId() == 0x6868
		             && usbDevice.getProductId() == 0x200) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetPaperState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x6741) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetPaperState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    } else if (usbDevice.getVendorId() == 0x483
		             && usbDevice.getProductId() == 0x5740) {
				if(PrtInstance.print(mContext, list.get(iPrt-1), ba_GetPaperState)==0){
					iRet=PrtInstance.print_Ret(mContext, list.get(iPrt-1), RetBytes);
				}
		    }
			
			// Here a print_Ret result of 1 counts as success, unlike the 4 required for the full
			// status.
			if(iRet==1){
				// The byte is widened as a signed value, so replies from 0x80 up become negative
				// ints.
				gi_State=RetBytes[0];
			}else{
				gi_State=-2;
			}
		}else{
			gi_State=-2;
			postmessage("printer no found");
		}
	}
}
