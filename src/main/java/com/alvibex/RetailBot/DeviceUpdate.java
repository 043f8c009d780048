/*
 * Runs a background loop that keeps one update package, update.zip, and its version.txt record in
 * alvibex/sdk on external storage, and reports readiness through GetImgStat. At start a local
 * package is trusted only if version.txt parses with an md5. Every 900 passes of a roughly
 * one-second loop it asks native code for the latest version, md5 and URL and, when the downloader
 * is idle, starts a download if the local md5 differs. Each pass it polls DownloadImg's state,
 * checks a finished file by MD5 before writing version.txt, and restarts a failed download so it
 * resumes. Call start() to begin and Stop() to end the loop.
 */
package com.alvibex.RetailBot;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUpdate extends Thread {
	private String SavePath;
	private DownloadedImgInfo IMGInfo = new DownloadedImgInfo();
	private DownloadImg Downlodaer = new DownloadImg();
	private String url = "";
	/**
	 * Set to 1 when a download thread is started and to 2 after an md5 match or a parsed
	 * version.txt at startup; ClearLocalCache drops it to 0.
	 */
	private int ImgStat = 0;	//0:not exits; 1:downloading; 2:ok
	/**
	 * Volatile so that a Stop() call from another thread is seen by the loop.
	 */
	private volatile boolean running = true; 
	
	@Override   
	public void run() {
		File dir4DNA = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "alvibex/sdk");
		if(false == dir4DNA.exists()){
			dir4DNA.mkdirs();
		}
		
		// Starts 10 below the 900 threshold, so the first server query comes on the tenth pass
		// (890 to 900), about ten seconds after start. After that cnt restarts at 0 and a query
		// comes every 900 passes.
		int cnt = 890;
		int dwloadStat;
		SavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alvibex/sdk";
		
		// If version.txt does not parse, md5 stays empty and both files are deleted rather than
		// trusted.
		if(fileIsExists(SavePath+"/version.txt") && fileIsExists(SavePath+"/update.zip")) {
			Boolean debugEnable = true;
			String version = "";
			String md5 = "";
			JSONObject versionjson;
			String jsonString = readTxt(SavePath+"/version.txt");
			
			try {
				versionjson = new JSONObject(jsonString);

				version = versionjson.getString("version");
				md5 = versionjson.getString("md5");

			} catch (JSONException e) {
	       		SmartLogUtils.showError(e.toString(), debugEnable);
				e.printStackTrace();
			}
			
			SmartLogUtils.showDebug("local has version " + version + "md5 = " + md5, debugEnable);
			if(md5.isEmpty()) {
				ClearLocalCache();
			} else {
				// Until a server query succeeds, IMGInfo holds the local values, which
				// getImgVersion returns.
				ImgStat = 2;
				IMGInfo.setVersion(version);
				IMGInfo.setMd5(md5);
			}
		}else if(fileIsExists(SavePath+"/update.zip")) {
			//local sdk,bur no version.txt
			ClearLocalCache();
			Boolean debugEnable = true;
			SmartLogUtils.showDebug("local has sdk but not ok ", debugEnable);
		}
				
		while (running) {
			try {
				// An interrupt is only logged; the loop keeps going until running becomes false.
				this.sleep(1000);
			} catch (InterruptedException e) {
				SmartLogUtils.showError(e.toString(), true);
				e.printStackTrace();
			}
			// Read once per pass; every later branch in this pass, including the server poll, uses
			// this snapshot.
			dwloadStat = Downlodaer.GetDownloadStat();
			if(dwloadStat == 2) {	//finished download
				// Returns the downloader to idle (0) with its offset at 0, so a later poll can
				// start a fresh download.
				Downlodaer.ClearDownloadInfo();
				String donwloadmd5 = getMD5(SavePath+"/update.zip");
				// On a mismatch nothing is recorded; the next poll with an idle downloader finds
				// no matching version.txt and starts the download again.
				if(donwloadmd5.equals(IMGInfo.getMd5())) {
					ImgStat = 2;
					JSONObject json = new JSONObject();
					try {
						json.put("version", IMGInfo.getVersion());
						json.put("md5", IMGInfo.getMd5());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// version.txt is written last and only for a verified file, so finding it
					// alongside update.zip at the next start marks a complete package.
					writeTxt(SavePath+"/version.txt", json.toString());
				}	
			}else if(dwloadStat == 3) { //fail download
				// Restarts the same DownloadImg without clearing it, so its kept offset makes the
				// request resume from the bytes already written.
				new Thread(Downlodaer).start();
				ImgStat = 1;
				Boolean debugEnable = true;
				SmartLogUtils.showDebug("Downlodaer resume", debugEnable);
			}
			cnt++;
			if(cnt >= 900) {
				StringBuffer url_tmp = new StringBuffer();
				// A return of 0 is taken as success: url_tmp then supplies the URL, and IMGInfo's
				// md5 is the value the local file is compared with.
				if(0 == GetImgUrlinfoFromServerNative(IMGInfo, url_tmp)) {
					url = url_tmp.toString();
					// Only an idle downloader (0) is given new work. A pass that has just handled
					// a finished download also skips this, because its snapshot is still 2.
					if(dwloadStat == 0) {
						if(fileIsExists(SavePath+"/version.txt") && fileIsExists(SavePath+"/update.zip")) {
							Boolean debugEnable = true;
							String version = "";
							String md5 = "";
							JSONObject versionjson;
							String jsonString = readTxt(SavePath+"/version.txt");
							
							try {
								versionjson = new JSONObject(jsonString);

								version = versionjson.getString("version");
								md5 = versionjson.getString("md5");

							} catch (JSONException e) {
					       		SmartLogUtils.showError(e.toString(), debugEnable);
								e.printStackTrace();
							}
							
							SmartLogUtils.showDebug("local has version " + version + "GetLocalImgVersion() = " + IMGInfo.getVersion(), debugEnable);

							if(!md5.equals(IMGInfo.getMd5())) {
								// The old update.zip is deleted first because DownloadImg writes
								// from offset 0 without truncating, so a longer stale file would
								// keep its tail.
								ClearLocalCache();
								Downlodaer.SetDownloadInfo(url, SavePath, "update.zip");
								new Thread(Downlodaer).start();
								ImgStat = 1;										
							}else {
								ImgStat = 2;
							}						
						}else {
							Downlodaer.SetDownloadInfo(url, SavePath, "update.zip");
							new Thread(Downlodaer).start();
							ImgStat = 1;
						}						
					}
				}
				Boolean debugEnable = true;
				SmartLogUtils.showDebug("GetImgUrlinfoFromServer cnt = " + cnt, debugEnable);
				// cnt is reset even when the native call fails, so a failed query waits a full 900
				// passes.
				cnt = 0;
			}
		}
	}

	
	/**
	 * Resolved from the library loaded in this class's static block.
	 */
	private native int GetImgUrlinfoFromServerNative(DownloadedImgInfo IMGInfo, StringBuffer url);
	
	/**
	 * Only clears the flag. The loop ends after its current pass, and a download thread that has
	 * already started keeps running.
	 */
	public void Stop() {
		running = false;
	}
	
	/**
	 * Deletes both files together so no version.txt outlives its package; returns true whatever
	 * DelFile reports.
	 */
	public boolean ClearLocalCache(){
		DelFile(SavePath+"/update.zip");
		DelFile(SavePath+"/version.txt");
		ImgStat = 0;
		return true;
	}
	
	public int GetImgStat() {
		return ImgStat;
	}
	
	public String getImgVersion() {
		return IMGInfo.getVersion();
	}
	
	/**
	 * Returns true unless the path is missing or the check throws.
	 */
	private boolean fileIsExists(String strFile)
	{
		try
		{
			File f=new File(strFile);
			if(!f.exists())
			{
				return false;
			}

		}
		catch (Exception e)
		{
			return false;
		}

	return true;
   }
	
	/**
	 * Overwrites the file with msg encoded in the platform default charset; failures are logged,
	 * not thrown.
	 */
	private void writeTxt(String fileName, String msg) {
		File file = new File(fileName);
		Boolean debugEnable = true;
		try {
			if (file.exists()) { 
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(msg.getBytes());
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
       		SmartLogUtils.showError(e.toString(), debugEnable);
			e.printStackTrace();
		}
	}
	
	/**
	 * Line breaks are dropped, so a multi-line file comes back as one line. Returns null if the
	 * path is not a regular file or reading fails, and an empty string for an empty file.
	 */
	private String readTxt(String filepath) {
		String result = "";  
		File file = new File(filepath);
		Boolean debugEnable = true;
        if (file.isFile() && file.exists()) {
            try { 
                FileInputStream fin = new FileInputStream(file);  
                try {
                InputStreamReader isr = new InputStreamReader(fin); 
                BufferedReader br = new BufferedReader(isr); 
                StringBuffer sb = new StringBuffer();  
                String line; 
                while((line = br.readLine()) != null) {  
                	sb.append(line);
		         }  
                result = sb.toString();
                } finally {
                	fin.close();
                }
            } catch (Exception e) {  
           		SmartLogUtils.showError(e.toString(), debugEnable);
    			e.printStackTrace(); 
    			return null;
            }  
        }else {  
            return null;  
        }
        return result;
	}
	
	private boolean DelFile(String targetFileName){  
        File file = new File(targetFileName);  
        if(file.exists()){
        	return file.delete();
        }else{  
            return false;  
        }  
    }
	
    /** 
     * 计算文件的 MD5 值
     * 返回值为 String 字符
     */
    static public String getMD5(String file){
    	// Streams the file through MD5 in 8192-byte blocks and returns 32 lowercase hex digits, or
    	// an empty string if the file cannot be read.
    	BigInteger bi=null; 
    	try { 
    		byte[] buffer = new byte[8192]; 
    		int len = 0; 
    		MessageDigest md = MessageDigest.getInstance("MD5"); 
    		File f = new File(file); 
    		FileInputStream fis = new FileInputStream(f); 
    		try {
    		while ((len = fis.read(buffer)) != -1) { 
    		md.update(buffer, 0, len); 
    		} 
    		} finally {
    		fis.close(); 
    		}
    		byte[] b = md.digest(); 
    		bi=new BigInteger(1,b); 
    		} catch (NoSuchAlgorithmException e) { 
    		e.printStackTrace(); 
    		} catch (IOException e) { 
    		e.printStackTrace();
    		} 
    	// BigInteger(1, ...) reads the digest as positive, and %032x puts back leading zeros: a
    	// digest whose first byte is 0x0f would otherwise print only 31 digits.
    	return bi == null ? "" : String.format("%032x", bi); 

      }
    
    static {
    	// Runs when the class is first loaded, before any native method here can be called.
    	System.loadLibrary("RetailBot_Android");
    }
}
