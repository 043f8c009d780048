/*
 * Drives an ESC/POS receipt printer through a Pos object from the lvrenyang IO library, attached
 * to either a serial channel or a USB channel. The constructor picks the channel. Type 1 opens the
 * serial port at once. Type 0 searches USB for one vendor/product ID pair and falls back to the
 * serial port when none matches. Other types log an error and attach nothing. A found USB device
 * is only remembered; usbConnect, called directly or through isPrintable, opens it. Printing
 * methods then either call Pos helpers or write raw command bytes to pos.GetIO(), and disconnect
 * closes whichever channels exist.
 */
package com.elveria.receiptprinter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.Toast;

import com.lvrenyang.io.COMPrinting;
import com.lvrenyang.io.Pos;
import com.lvrenyang.io.USBPrinting;
import com.lvrenyang.io.base.IOCallBack;
import com.elveria.tslog.TSLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Receives open, failure and close notifications from whichever channel the constructor creates.
 */
public class CaysnReceiptPrinter extends TScaleReceipt implements IOCallBack
{
	
	private Pos pos;
	private USBPrinting usbPrinting;
	private COMPrinting comPrinting;
	private UsbDevice device = null;
	private UsbManager usbManager;
	/**
	 * Cached open state; isPrintable refreshes it from the attached channel before relying on it.
	 */
	private boolean usbConnected;

 	/* ESC/POS Command TextStyles * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	  usage: printFormatText(..., TEXTSTYLE_*);
	  * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	///LIBRARY COMMANDS
	/**< NORMAL*/
	public static final int	TEXTSTYLE_NORMAL						= 0x00000000;
	
	/**< UPSIDE DOWN*/
	public static final int	TEXTSTYLE_UPSIDEDOWN				= 0x00000200;
	
	/**< HIGHLIGHT*/
	public static final int	TEXTSTYLE_HIGHLIGHT					= 0x00000400;
	
	/**< BOLD*/
	public static final int	TEXTSTYLE_BOLD							= 0x00000008;
	
	/**< UNDERLINE VARIANT 1*/
	public static final int	TEXTSTYLE_UNDERLINE1				= 0x00000080;
	
	/**< UNDERLINE VARIANT 2*/
	public static final int	TEXTSTYLE_UNDERLINE2				= 0x00000100;
	
	/**< ROTATE CHARACTER*/
	public static final int	TEXTSTYLE_CHARACTERROTATE90	= 0x00001000;
	
	
	/**
	 * Line speed used for every serial open, both when type 1 is requested and in the USB
	 * fallback.
	 */
	public static final int	PRINTER_BAUDRATE				= 115200;
	public static final String PRINTER_COM_PORT				= "/dev/ttyS1";
	
	
	public CaysnReceiptPrinter(Context context, int connectionType)
	{
		super(context,connectionType);
		TSLog.console(3, "Initiating Caysn Receipt Printer");
		this.pos = new Pos();
		
		// 1 = RS232
		if(connectionType == 1)
		{
			comPrinting = new COMPrinting();
			pos.Set(comPrinting);
			comPrinting.SetCallBack(this);
			
    		// The result is only logged and shown in a toast; construction continues even when the
    		// port did not open.
    		boolean portOpen = comPrinting.Open(PRINTER_COM_PORT, PRINTER_BAUDRATE, 0);
			TSLog.console(3, "Opening "+PRINTER_COM_PORT+" Result: "+(portOpen));
			
			// Toast.makeText needs a thread with a Looper, so this branch of the constructor must
			// run on such a thread.
			Toast.makeText(this.context, "Connected to COM Printer: "+(portOpen),Toast.LENGTH_LONG).show();
		}
		// 0 = USB
		else if (connectionType == 0)
		{
    		// The USB channel is created and attached before the search, so pos has an IO while
    		// the device is still unopened.
    		usbPrinting = new USBPrinting();
			pos.Set(usbPrinting);
			usbPrinting.SetCallBack(this);
			
			TSLog.console(2, "Context: "+context);
			usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			String strLog = deviceList.toString();
			TSLog.console(3, strLog);
			
			Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
			if(deviceList.size()>0)
			{
				while(deviceIterator.hasNext())
				{
					UsbDevice ppdev = deviceIterator.next();
					TSLog.console(2, String.format(" VID:%04X PID:%04X", ppdev.getVendorId(), ppdev.getProductId()));
					
					// Breaking at the first match means only one USB printer is used, even if
					// several are attached.
					if(	ppdev.getVendorId() == 19267 &&
						ppdev.getProductId() == 13624
					)
					{
						TSLog.console(3, "Caysn Label Printer USB Found.");
						device = ppdev;
						break;
					}
				}
				
				// On fallback pos switches to the serial channel while usbPrinting stays
				// allocated. device stays null, so later usbConnect calls return false and the
				// serial channel serves printing.
				if (device == null){
					TSLog.console(2, "No USB Device Found. Trying to Connect to RS232...");
					pos.Set(comPrinting = new COMPrinting());
					comPrinting.SetCallBack(this);
					boolean portOpen =  comPrinting.Open(PRINTER_COM_PORT, PRINTER_BAUDRATE, 0);
					TSLog.console(3, "Opening "+PRINTER_COM_PORT+" Result: "+(portOpen));
				}
			}
			else
			{
				// Same fallback when the system lists no USB devices at all.
				TSLog.console(2, "No USB Device Found. Trying to Connect to RS232...");
				pos.Set(comPrinting = new COMPrinting());
				comPrinting.SetCallBack(this);
				boolean portOpen =  comPrinting.Open(PRINTER_COM_PORT, PRINTER_BAUDRATE, 0);
				TSLog.console(3, "Opening "+PRINTER_COM_PORT+" Result: "+(portOpen));
			}
		}
		else
		{
			// pos then has no IO attached, so methods that call pos.GetIO() depend on what Pos
			// returns in that state.
			TSLog.console(5, "COMM TYPE ERROR!");
		}
	}
	
	@Override
	public boolean reset(){
		return pos.POS_Reset();
	}
	
	@Override
	public boolean feed(){
		return pos.POS_FeedLine();
	}
	
	@Override
	public boolean selfCheck()
	{
		//Sends the self-test command (DC2 T)
		boolean result = false;
		
		byte[] selfTestCommand = {0x12,0x54};
		// Success means the channel reports every byte written; no reply from the printer is read.
		int r = pos.GetIO().Write(selfTestCommand, 0, selfTestCommand.length);
		if(r==selfTestCommand.length)
			result = true;
		
		return result;
	}
	
	@Override
	public boolean setAlignment(int alignment)
	{
		return pos.POS_S_Align(alignment);
	}
	
	@Override
	public boolean printText(String text)
	{
		// Passes the text through toUTF8, then encodes it with the platform default charset.
		text = toUTF8(text);
		byte[] encodedText = text.getBytes();
		int r = pos.GetIO().Write(encodedText, 0, encodedText.length);
		// Returns true only when the channel reports the full length written.
		if(r==encodedText.length)
			return true;
		else
			return false;
	}
	
	@Override
	public boolean printFormatText(String text, int font, int rotate, int xScale, int yScale, int textStyle)
	{
		return pos.POS_S_TextOut(text, font, rotate, xScale, yScale, textStyle);
	}
	
    @Override
	public boolean setBarcode(String sBarcodeData, int iBarcodeType, int iBarcodeWidth, int iBarcodeHeight, int iTextLocation)
	{
		// Returns false before building anything when the channel is not open.
		if (!pos.GetIO().IsOpened()) {
			return false;
		}
		ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
		
		try {
			// Barcode Width GS w n
			mBuffer.write(0x1d);
			mBuffer.write(0x77);
			mBuffer.write(iBarcodeWidth & 0xFF);
			
			// Barcode Height GS h n
			mBuffer.write(0x1d);
			mBuffer.write(0x68);
			mBuffer.write(iBarcodeHeight & 0xFF);
			
			// HRI characters GS H n
			mBuffer.write(0x1d);
			mBuffer.write(0x48);
			// Only the low two bits are kept, so 0–3 pass through and, for example, 5 becomes 1.
			mBuffer.write(iTextLocation & 0x3);
			
			// Print barcode GS k
			mBuffer.write(0x1d);
			mBuffer.write(0x6b);
			// UPC A
			if (iBarcodeType == 0) {
				iBarcodeType = 0x41;
			}
			
			// UPC E
			if (iBarcodeType == 1) {
				iBarcodeType = 0x42;
			}
			
			// JAN13 (EAN13)
			if (iBarcodeType == 2) {
				iBarcodeType = 0x43;
			}
			
			// JAN8 (EAN8)
			if (iBarcodeType == 3) {
				iBarcodeType = 0x44;
			}
			
			// CODE39
			if (iBarcodeType == 4) {
				iBarcodeType = 0x45;
			}
			
			// ITF
			if (iBarcodeType == 5) {
				iBarcodeType = 0x46;
			}
			
			// CODABAR (NW-7)
			if (iBarcodeType == 6) {
				iBarcodeType = 0x47;
			}
			
			// CODE93
			if (iBarcodeType == 7) {
				iBarcodeType = 0x48;
			}
			
			// CODE128
			if (iBarcodeType == 8) {
				iBarcodeType = 0x49;
			}
			
			// Type 9
			if (iBarcodeType == 9) {
				iBarcodeType = 0x4a;
			}
			
			// Write Barcode type
			mBuffer.write(iBarcodeType & 0xFF);
			
			// Write Barcode Data Length
			byte[] bs = sBarcodeData.getBytes();
			// The length occupies one byte, so it equals the data length only up to 255 bytes; the
			// bytes come from the platform default charset.
			mBuffer.write(bs.length & 0xFF);
			
			// Write Barcode Data Content
			mBuffer.write(bs);
			
			mBuffer.close();
			byte[] mBarcodeByteArray = mBuffer.toByteArray();
			
			TSLog.console(3, toHexString(mBarcodeByteArray));
			// The write result is not checked, so true means the command was built and handed to
			// the channel, not that it printed.
			pos.GetIO().Write(mBarcodeByteArray,0,mBarcodeByteArray.length);
		}
		catch (IOException e)
		{
			TSLog.console(5, "Fail to create byte array.");
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean setQRcode(String sizeNum, int errLevel, int cellWidth, int mode)
	{
		return pos.POS_S_SetQRcode(sizeNum, errLevel, cellWidth, mode);
	}
	
	@Override
	public boolean printPicture(Bitmap bmp, int nWidth, int nMode, int nAlign)
	{
		return pos.POS_PrintPicture(bmp, nWidth, nMode, nAlign);
	}
	
	@Override
	public boolean paperExist()
	{
		
		byte[] status = new byte[1];
		int n = 2;          //n=1:Transmits printer status.
		//n=2:Transmits offline status.
		//n=3:Transmits error status.
		//n=4:Transmits paper detection sensor status.
		boolean result = pos.POS_RTQueryStatus(status, n, 3000, 1);
		// The 3000 and 1 arguments are passed to POS_RTQueryStatus unchanged. A failed query falls
		// through to false, the same answer as no paper.
		if(result){
			
			TSLog.console(2, toHexString(status));
			//Checks bit 5
			// bit 0=n/a
			// bit 1=n/a
			// bit 2=drawer sensor: H=high.L=low.
			// bit 3=paper end sensor: H=paper present.L=no paper.
			// bit 4=n/a
			// bit 5=H=no paper.L=paper present.
			// bit 6=n/a
			// bit 7=n/a
			if(((status[0] >> 5) & 0x01) != 0)
				return false;
			// For example, a status of 0x20 reports no paper, while 0x08 reports paper present.
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean isPrintable(){
		// If pos has no IO attached, the cached flag is used unchanged.
		if (pos != null && pos.GetIO() != null) {
			usbConnected = pos.GetIO().IsOpened();
			TSLog.console(3, "this.usbConnected is updated");
		}
		if (!usbConnected) {
			TSLog.console(5, "Printer not connected");
			// Returns usbConnect's result, which is false when no USB device was found, even if a
			// closed serial channel exists.
			return usbConnect();
		}
		return true;
	}
	
	@Override
	public boolean usbConnect(){
		if (device == null)
		{
			TSLog.console(5, "No Caysn Label Printer Found.");
			return false;
		}
		Intent intent = new Intent(context.getApplicationInfo().packageName);
		intent.setPackage(context.getPackageName());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
		
		// requestPermission answers asynchronously and the Open below runs anyway, so a first call
		// without permission may fail and need repeating once access is granted.
		if (usbManager.hasPermission(device) == false)
		{
			TSLog.console(3, "USB no permission");
			usbManager.requestPermission(device, pendingIntent);
		}
		
		TSLog.console(3, "USB Connecting...");
		usbConnected = false;
		// Any exception from Open is turned into a false result.
		try{
			usbConnected = usbPrinting.Open(usbManager, device, context);
		}catch(Exception e){
			usbConnected = false;
		}
		
		return usbConnected;
	}
	

	
	/**
	 * Encodes with the platform default charset and decodes as UTF-8, so when the default is UTF-8
	 * the text comes back unchanged. On an encoding exception, the empty output is returned.
	 */
	private String toUTF8(String text)
	{
		String output = "";
		
		try {
			byte[] bytes = text.getBytes();
			output = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			TSLog.console(5, e.getMessage());
		}
		
		return output;
	}
	
	@Override
	public void OnOpen()
	{
		TSLog.console(3, "Communication Connected");
	}
	
	@Override
	public void OnOpenFailed()
	{
		TSLog.console(3, "Communication Failed");
	}
	
	@Override
	public void OnClose()
	{
		TSLog.console(3, "Communication Closed");
	}

	@Override
	public void disconnect() 
	{
		// Both checks are needed because the USB fallback leaves both channels allocated.
		if (usbPrinting != null)
		{
			usbPrinting.Close();
		}
		if (comPrinting!=null)
		{
			comPrinting.Close();
		}
	}
    
    /**
     * Byte array string builder, CAPITALS!!!
     *
     * @param bytes   source
     *
     * @return converted array into human readable text.
     */
	  static String toHexString(byte[] bytes) {
		  char[] hexArray = "0123456789ABCDEF".toCharArray();
		  if (bytes.length==0) return "";
		  // Two hex digits per byte with a space between bytes, so three bytes give "1D 77 02";
		  // the empty check above avoids a size of -1.
		  char[] hexChars = new char[bytes.length * 3-1];
		  for ( int j = 0; j < bytes.length; j++ ) {
			  int v = bytes[j] & 0xFF;
			  hexChars[j*3] = hexArray[v >>> 4];
			  hexChars[j*3 + 1] = hexArray[v & 0x0F];
			  if(j!=bytes.length-1)
			  	hexChars[j*3 + 2] = ' ';
		  }
		  return new String(hexChars);
	  }
}
