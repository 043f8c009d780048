/*
 * Downloads one URL into a file using HTTP Range requests and keeps the count of bytes written, so
 * a restarted run resumes where the last one stopped. DeviceUpdate sets the target with
 * SetDownloadInfo, runs this object on a new thread and polls GetDownloadStat. The state is 1
 * while running, then 2 on completion or 3 on any failure; ClearDownloadInfo returns it to 0 and
 * zeroes the offset.
 */
package com.alvibex.RetailBot;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadImg extends Thread {
	private String _url;
	private String _path;
	private String _filename; 
	/**
	 * Offset for the next Range header and seek; kept across failed runs and reset only by
	 * ClearDownloadInfo.
	 */
	private int DownloadedSize = 0;
	private int TotalSize=0;
	private boolean isFinished=false;
	/**
	 * Volatile because DeviceUpdate's thread reads it while the download thread writes it.
	 */
	private volatile int DownloadStat = 0;	//0: idle,1: downloading, 2: fin 3: fail
	
	public void ClearDownloadInfo() {
		DownloadedSize = 0;
		TotalSize=0;
		_url = "";
		_path = "";
		_filename = ""; 
		isFinished=false;
		DownloadStat = 0;	
	}
	
	public int GetDownloadStat() {
		return DownloadStat;
	}
	
	public void SetDownloadInfo(String url, String path, String filename) {
		_url = url;
		_path = path;
		_filename = filename; 
	}
	
	/**
	 * Sends a separate GET only to learn the length. TotalSize is set only on a 200 reply and
	 * appears only in log lines; getContentLength gives -1 when the server sends no length.
	 */
	private void GetFileToltalSize() {
		HttpURLConnection connection = null;
		try {
			URL today = new URL(_url);//url,GETfilelength
			connection = (HttpURLConnection) today.openConnection();
			connection.setConnectTimeout(3000);
			connection.setRequestMethod("GET");	
			
			int responseCode = connection.getResponseCode();
			if (responseCode == 200) {
				Boolean debugEnable = true;
				SmartLogUtils.showDebug("response code " + responseCode, debugEnable);
				TotalSize = connection.getContentLength(); //get file total length				
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
 	
	@Override
	public void run() {
		DownloadStat = 1;
		GetFileToltalSize();
		
		HttpURLConnection connection = null;
		RandomAccessFile file = null; 
		InputStream input = null;
		
		try {
			URL today = new URL(_url);
			connection = (HttpURLConnection) today.openConnection();
			connection.setConnectTimeout(3000);
			connection.setRequestMethod("GET");
			Boolean debugEnable = true;
			SmartLogUtils.showDebug("start download len = "+TotalSize, debugEnable);
			// resume from the bytes already written
			connection.setRequestProperty("Range", "bytes=" + DownloadedSize + "-");
			// getResponseCode sends the request, so the Range header must be set before this line;
			// the later call reuses the same reply.
			SmartLogUtils.showDebug("lenth = " + TotalSize + "name = " + _filename + " code = " + connection.getResponseCode(), debugEnable);
			File existingFile = new File(_path, _filename);
			// With "rwd" each write goes through to storage, and an existing file is kept rather
			// than truncated. So a run that failed after 8192 bytes is retried with bytes=8192-
			// and writes from offset 8192.
			file = new RandomAccessFile(existingFile, "rwd");
			
			file.seek(DownloadedSize);
			SmartLogUtils.showDebug("file open ok ", debugEnable);

			// Only a 206 Partial Content reply is read. Any other code, including a plain 200,
			// leaves isFinished false and the run ends as failed (3).
			if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
				input = connection.getInputStream();
				SmartLogUtils.showDebug("HttpURLConnection ok ", debugEnable);
  
				// Copies the body in 4096-byte blocks, advancing the offset after each write.
				byte[] buffer = new byte[1024 << 2];
				int length = -1;  
				while ((length = input.read(buffer)) != -1) { 
					file.write(buffer, 0, length); 
					DownloadedSize += length;  
				}
				SmartLogUtils.showDebug("download isFinished", debugEnable); 
				isFinished = true;
			 }

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			
			// The state is set in finally, so every exit, including an exception, ends at 2 or 3,
			// which DeviceUpdate's loop acts on.
			if(isFinished) {
				DownloadStat = 2;
				SmartLogUtils.Alarm(SmartLogUtils.I_DownloadedFirmware, "DownloadedFirmware ok");
			}else {
				DownloadStat = 3;
				SmartLogUtils.Alarm(SmartLogUtils.W_DownloadedFirmwareFail, "DownloadedFirmwareFail");
			}
			
			Boolean debugEnable = true;
			SmartLogUtils.showDebug("disconnect", debugEnable); 
			try {
				if (file != null) {
					file.close();
				}
				if (input != null) {
					input.close(); 
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
}
