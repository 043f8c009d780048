/*
 * Sends each message both to Android's Logcat under the EVOLOG tag and to the alvibex logger.
 * LogBaseInit points that logger at a dated file under alvibex on external storage and then starts
 * native logging. Every show method splits Logcat output into pieces of 1995 characters, and the
 * overloads taking a Boolean log only when it is true. The string constants are event identifiers
 * passed to Alarm.
 */
package com.alvibex.RetailBot;

import android.os.Environment;
import android.util.Log;

import com.alvibex.log4j.BasicConfigurator;
import com.alvibex.log4j.Logger;
import com.alvibex.log4j.PatternLayout;
import com.alvibex.log4j.RollingFileAppender;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmartLogUtils {
    private static final String DEBUG_TAG = "EVOLOG";
    /**
     * The prefix letter of each value matches its name's E_, I_ or W_ group, and numbering
     * restarts within each group.
     */
    public static final String E_USBNotFound = "E0001";
    public static final String E_OpenHIDFail = "E0002";
    public static final String E_OpenMTPFail = "E0003";
    public static final String E_GetSNFail = "E0004";
    public static final String E_GetFirmwareVersionFail = "E0005";
    public static final String E_GetModelFail = "E0006";
    public static final String E_GetOnlineFail = "E0007";
    public static final String E_GetPictureFail = "E0008";
    public static final String E_OpenCameraFail = "E0009";
    public static final String E_InitFail = "E0010";
    public static final String E_CreatDBFail = "E0011";
    public static final String E_ALGFail = "E0012";
    
    public static final String I_DeviceOnline = "I0001";
    public static final String I_UpdateProductList = "I0002";
    public static final String I_FoundNewFirmware = "I0003";
    public static final String I_DownloadedFirmware = "I0004";
    public static final String I_StartUpdateFirmware = "I0005";
    public static final String I_EndUpdateFirmware = "I0006";
    public static final String I_PostFirmwareOK = "I0007";    
    public static final String I_FoundNewModelOnline = "I0008";
    public static final String I_DownloadedModelOnline = "I0009";  
    public static final String I_StartUpdateModelOnline = "I0010";
    public static final String I_EndUpdateModelOnline = "I0011";
    public static final String I_PostModelOnline = "I0012"; 
    
    public static final String W_WeighUploadFail = "W0001";
    public static final String W_SelectUploadFail = "W0002";
    public static final String W_PictureUploadFail = "W0003";
    public static final String W_FoundNewFirmwareFail = "W0004";
    public static final String W_DownloadedFirmwareFail = "W0005";
    public static final String W_PostFirmwareFail = "W0006";
    public static final String W_UpdateFirmwareFail = "W0007";
    public static final String W_FoundNewModelOnlineFail = "W0008";
    public static final String W_DownloadedModelOnlineFail = "W0009";
    public static final String W_PostModelOnlineFail = "W0010";
    public static final String W_UpdateModelOnlineFail = "W0011";
    public static final String W_WeighBusy = "W0012";
    public static final String W_WeighTimeout = "W0013"; 
    public static final String W_PictureError = "W0014";   
 
	/**
	 * Called at the end of LogBaseInit; it needs the library loaded by the static block below.
	 */
	private static native void NativeInit();
	
    static {
    	System.loadLibrary("RetailBot_Android");
    }
	
	/**
	 * Static initializers run in source order, so the native library is loaded before this logger
	 * is created.
	 */
	private static Logger LOG =
			Logger.getLogger("alvibex");
		
    public static void LogBaseInit(){
        PatternLayout layout= new PatternLayout();
        // Each line gets a millisecond timestamp, the level padded to five characters, the last
        // part of the logger name, the source line and the message.
        layout.setConversionPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} %5p %c{1}:%L - %m%n");     
        RollingFileAppender fileappender = null;
        
		try {				
			// The file is named after the current day, so a run started on another day writes to a
			// new file. The true flag appends to an existing file.
			SimpleDateFormat DateFm = new SimpleDateFormat("yyyyMMdd");
			Date CDate = new Date(System.currentTimeMillis());
			String filename = DateFm.format(CDate)+".log";
			fileappender = new RollingFileAppender(layout, Environment.getExternalStorageDirectory().getAbsolutePath()+"/alvibex/"+filename, true); 	
		    fileappender.setMaxFileSize( "100MB" );
		    fileappender.setMaxBackupIndex( 0 );  		   
		} catch (IOException e) {
			// If the file cannot be opened, the appender stays null and the logger is not
			// configured, but NativeInit still runs.
			Log.e(DEBUG_TAG, "log file could not be opened", e);
		}
		if (fileappender != null) {
			BasicConfigurator.configure(fileappender);
		}
		NativeInit();
    }

    /** info */
    public static void showInfo(String log, Boolean bool) {
        // bool is a Boolean, so passing null throws NullPointerException when it is unboxed.
        if (bool) { 
        	// Long messages go out in pieces of 1995 characters: a 4000-character message logs as
        	// 1995, 1995 and 10.
        	while(log.length()> 1995)
            {
        		Log.i(DEBUG_TAG, log.substring(0,1995));
            	log = log.substring(1995);
            }            
            Log.i(DEBUG_TAG, log);
            // By this point log holds only the last piece, so the file logger receives just that
            // piece.
            LOG.info(log);
        }
    }
    
    /**
     * Same splitting as the flagged overload, but it always logs.
     */
    public static void showInfo(String log) {
    	while(log.length()> 1995)
        {
    		Log.i(DEBUG_TAG, log.substring(0,1995));
        	log = log.substring(1995);
        }
        Log.i(DEBUG_TAG, log);
        LOG.info(log);
    }

    /** debug */
    public static void showDebug(String log, Boolean bool) {
        if (bool) {
        	while(log.length()> 1995)
            {
        		Log.d(DEBUG_TAG, log.substring(0,1995));
            	log = log.substring(1995);
            }            
            Log.d(DEBUG_TAG, log);
            LOG.debug(log);
        }
    }
    
    public static void showDebug(String log) {
        while(log.length()> 1995)
        {
        	Log.d(DEBUG_TAG, log.substring(0,1995));
        	log = log.substring(1995);
        }        
        Log.d(DEBUG_TAG, log);
        LOG.debug(log);
    }

    /** error */
    public static void showError(String log, Boolean bool) {
        if (bool) {
        	while(log.length()> 1995)
            {
        		Log.e(DEBUG_TAG, log.substring(0,1995));
            	log = log.substring(1995);
            }            
            Log.e(DEBUG_TAG, log);
            LOG.error(log);
        }
    }
    
    public static void Alarm(String id, String Message) {
    }
    
    public static void showError(String log) {
        while(log.length()> 1995)
        {
        	Log.e(DEBUG_TAG, log.substring(0,1995));
        	log = log.substring(1995);
        }
        Log.e(DEBUG_TAG, log);
        LOG.error(log);
    }
}
