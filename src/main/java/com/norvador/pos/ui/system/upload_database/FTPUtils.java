/*
 * Uploads files to an FTP server through Apache Commons Net, and also downloads them, from a
 * single shared instance. One flow calls the four-argument initFtpClient, which connects and logs
 * in on a new thread with up to three attempts and reports through FtpCallback; uploadFileToFtp
 * then sends a batch over that same connection. The other flow calls the seven-argument
 * initFtpClient, which connects on a thread, uploads one file, disconnects and posts message 1007;
 * the main-thread Handler answers the first 1007 by starting a second upload of today's log file.
 * Every method shares the ftpClient field, and each init call replaces it, along with the host and
 * credential fields that loginFtp reuses for downloads.
 */
package com.norvador.pos.ui.system.upload_database;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.greenrobot.eventbus.EventBus;

public class FTPUtils {
	private String hostname = "";
	private Integer port = 2121;
	private String username = "";
	private String password = "";
	private File originFile;
	private String ftpSavePath;
	private String ftpSaveFileName;

	/**
	 * Read only when an initFtpClient call runs, where it is multiplied into milliseconds (8
	 * becomes 8000 ms), so a change applies from the next init.
	 */
	public int timeOut = 8; // 设置timeOut，超时为秒

	/**
	 * When true, every connect path turns off remote verification and switches to passive mode
	 * before login.
	 */
	public boolean enterLocalPassiveMode = true; // 设置被动模式
	private FTPClient ftpClient = null;
	private static FTPUtils mFTPUtils;
	/**
	 * Is 1 while the next 1007 message should start the log-file upload, and 2 while that log
	 * upload is running; the Handler switches between the two values.
	 */
	private int is_log = 1;

	/**
	 * Counts consecutive failed attempts in connectFtpService; it is reset to 0 on success or once
	 * it reaches 3.
	 */
	private int number;


	/**
	 * Creates the instance on the first call, under the class lock, and returns that same object
	 * on every later call.
	 */
	public static FTPUtils getInstance() {
		if (mFTPUtils == null) {
			synchronized (FTPUtils.class) {
				if (mFTPUtils == null) {
					mFTPUtils = new FTPUtils();
				}
			}
		}
		return mFTPUtils;
	}

	/**
	 * Must be set before connectFtpService or uploadFileToFtp runs, because both call it directly.
	 */
	private FtpCallback ftpCallback;

	//连接与上传结果的回调
	public interface FtpCallback {
		void connectSuccess();

		void connectFail();

		void uploadSuccess();

		void uploadFail();
	}

	public void setFtpCallback(FtpCallback ftpCallback) {
		this.ftpCallback = ftpCallback;
	}

	// 初步连接
	public void initFtpClient(String hostname, int port, String username,
							  String password) {
		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.password = password;
		ftpClient = new FTPClient();
		//设置连接的超时的时间
		ftpClient.setDefaultTimeout(timeOut * 1000);
		ftpClient.setConnectTimeout(timeOut * 1000);
		ftpClient.setDataTimeout(timeOut * 1000);
		ftpClient.setControlEncoding("utf-8");
		new Thread(new Runnable() {
			@Override
			public void run() {
				connectFtpService();
			}
		}).start();
	}

	//连接，失败时最多重试3次
	public void connectFtpService() {
		try {
			ftpClient.connect(hostname, port);// 连接FTP服务器
			if (enterLocalPassiveMode) {
				// Stops the client from checking that the data connection's host matches the
				// control connection's host; it is set before login so passive transfers use it.
				ftpClient.setRemoteVerificationEnabled(false); // 在登陆前执行。需要在连接到服务器后登陆前执行
				ftpClient.enterLocalPassiveMode(); // 被动模式
			}
			ftpClient.login(username, password);// 登陆FTP服务器
			// The reply code here belongs to the login command, so only a 2xx login reply counts
			// as connected.
			if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
				LogToFileUtils.getInstance().write("FTP服务器连接失败");
				number++;
				if (number >= 3) {
					ftpCallback.connectFail();
					number = 0;
				}else {
					try {
						ftpClient.disconnect();
					} catch (IOException e) {
						e.printStackTrace();
					}
					connectFtpService();
				}
			} else {
				number = 0;
				ftpCallback.connectSuccess();
			}
		} catch (IOException e) {
			number++;
			if (number >= 3) {
				ftpCallback.connectFail();
				number = 0;
			}else {
				connectFtpService();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Needs a live connection from connectFtpService. The three lists are read in parallel by
	 * index, and the loop runs ftpSaveFileName.size() times, so the other two lists must have at
	 * least that many entries.
	 */
	public void uploadFileToFtp(List<String> ftpSavePath, List<String> ftpSaveFileName, List<File> originFile){
		int num = 0;
		for (int i = 0; i < ftpSaveFileName.size(); i++) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(originFile.get(i));
				String ftpPath = ftpSavePath.get(i);
				// The leading slash is stripped because the path is rebuilt relative to the root
				// entered just below.
				if (ftpPath.startsWith("/")) {
					ftpPath = ftpPath.substring(1);
				}
				LogToFileUtils.getInstance().write("上传文件的路径:" + ftpPath + " 上传文件名:" + ftpSaveFileName.get(i));
				ftpClient.setFileType(FTP.BINARY_FILE_TYPE);  //二进制传输
				// Each file starts again from the root, because createDirectory leaves the working
				// directory at the previous file's target.
				ftpClient.changeWorkingDirectory("/");//定位到原始目录
				// 创建文件的路径
				createDirectory(ftpPath);
				// The name is encoded as GBK bytes and those bytes are read back as ISO-8859-1,
				// one char per byte; createDirectory converts folder names the same way.
				boolean result = ftpClient.storeFile(new String(ftpSaveFileName.get(i).getBytes("GBK"), "iso-8859-1"), in);
				LogToFileUtils.getInstance().write(ftpSaveFileName.get(i) + "上传文件结束,结果:" + (result ? "成功" : "失败 "));
				if (result) {
					num++;
				}
				in.close();
			} catch (Exception e) {
				LogToFileUtils.getInstance().write(e.toString());
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						LogToFileUtils.getInstance().write(e.getMessage());
					}
				}
				// 压缩文件无论上传结果如何都删除
				if(originFile.size()>0 && originFile.get(i) != null && originFile.get(i).exists()
						&& originFile.get(i).getName().contains(".gz")){
					originFile.get(i).delete();
				}
			}
		}
		// With three files and two stored, num is 2, which is less than 3, so uploadFail fires; an
		// empty list gives 0 against 0 and counts as success.
		if (num < ftpSaveFileName.size()) {
			ftpCallback.uploadFail();
		} else {
			ftpCallback.uploadSuccess();
		}
	}

	//推出登陆
	public void loginOut() {
		try {
			ftpClient.logout();
			// 断开FTP服务器连接
			if (ftpClient.isConnected()) {
				ftpClient.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * FTPClient的初步属性
	 */
	public void initFtpClient(String hostname, int port, String username,
							  String password, String ftpSavePath, String ftpSaveFileName, File originFile) {
		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.password = password;
		this.ftpSavePath = ftpSavePath;
		this.ftpSaveFileName = ftpSaveFileName;
		this.originFile = originFile;
		ftpClient = new FTPClient();
		//设置连接的超时的时间
		ftpClient.setDefaultTimeout(timeOut * 1000);
		ftpClient.setConnectTimeout(timeOut * 1000);
		ftpClient.setDataTimeout(timeOut * 1000);
		ftpClient.setControlEncoding("utf-8");
		new Thread() {
			@Override
			public void run() {
				super.run();
				connectFtp();
			}
		}.start();
	}

	/**
	 * 连接FTP服务器，成功后上传已设置的文件
	 *
	 * @return 连接成功返回true，否则返回false
	 */
	private boolean connectFtp() {
		Log.e("FTP","连接...FTP服务器...");
		boolean result = false;
		try {
			ftpClient.connect(hostname, port);// 连接FTP服务器
			if (enterLocalPassiveMode) {
				ftpClient.setRemoteVerificationEnabled(false); // 在登陆前执行。需要在连接到服务器后登陆前执行
				ftpClient.enterLocalPassiveMode(); // 被动模式
			}
			ftpClient.login(username, password);// 登陆FTP服务器
			// 返回码为2xx表示登陆成功
			if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
				Log.e("FTP","连接...FTP服务器...失败: ");
				ftpClient.disconnect();
			} else {
				result = true;
				uploadFile(ftpSavePath, ftpSaveFileName, originFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Connects again using the stored host and credentials, so an initFtpClient call must come
	 * first; the result is login's boolean rather than the reply code.
	 */
	private boolean loginFtp() throws IOException {
		ftpClient.connect(hostname, port);// 连接FTP服务器
		if (enterLocalPassiveMode) {
			ftpClient.setRemoteVerificationEnabled(false);
			ftpClient.enterLocalPassiveMode(); // 被动模式
		}
		return ftpClient.login(username, password);
	}

	/**
	 * 上传文件
	 *
	 * @param ftpSavePath     FTP上的目标文件路径
	 * @param ftpSaveFileName 上传到FTP目标文件名
	 * @param originFile      源文件
	 * @return
	 */
	public boolean uploadFile(String ftpSavePath, String ftpSaveFileName,
							  File originFile) {
		boolean result[] = {false};

		try {
			InputStream inputStream = new FileInputStream(originFile);
			result[0] = uploadFile(ftpSavePath, ftpSaveFileName, inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e("FTP",e.getMessage() + "  " + e);
		}
		return result[0];
	}

	/**
	 * 上传文件
	 *
	 * @param ftpSavePath
	 * @param ftpSaveFileName
	 * @param originFileName
	 * @return
	 */
	public boolean uploadFile(String ftpSavePath, String ftpSaveFileName,
							  String originFileName) {
		boolean flag = false;
		try {
			InputStream inputStream = new FileInputStream(new File(
					originFileName));
			flag = uploadFile(ftpSavePath, ftpSaveFileName, inputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e("FTP",e.getMessage() + "  " + e);
		}
		return flag;
	}

	/**
	 * 上传文件
	 *
	 * @param ftpSavePath  FTP服务下文件路径
	 * @param ftpFileName  FTP服务下文件名称
	 * @param inputStream  输入流
	 * @return
	 */
	public boolean uploadFile(String ftpSavePath, String ftpFileName,
							  InputStream inputStream) {
		boolean result = false;
		try {
			if (ftpSavePath.startsWith("/")) {
				ftpSavePath = ftpSavePath.substring(1);
			}
			LogToFileUtils.getInstance().write("上传文件的路径 :" + ftpSavePath + " 上传文件名 :" + ftpFileName);
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE); //二进制传输
			// Returning here still runs the finally block, but it skips the 1007 message posted at
			// the end of the method.
			if (!createDirectory(ftpSavePath)) {// 不存在则创建目录
				return false;
			}
			// 上传文件
			result = ftpClient.storeFile(
					new String(ftpFileName.getBytes("GBK"), "iso-8859-1"), inputStream);
			inputStream.close();
			ftpClient.logout();
		} catch (Exception e) {
			LogToFileUtils.getInstance().write(e.getMessage());
		} finally {
			// 断开FTP服务器连接
			if (ftpClient.isConnected()) {
				try {
					ftpClient.disconnect();
				} catch (IOException e) {
					Log.e(e.getMessage(), "" + e);
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(e.getMessage(), "" + e);
				}
			}
			Log.e("FTP","上传文件结束...结果 :" + (result ? "成功" : "失败 "));
		}

		// Reached on success and on caught exceptions alike; the Handler reads this text, and
		// EventBus subscribers receive the string "1007".
		Message message = new Message();
		message.what = 1007;
		message.obj = "上传文件结束...结果 :" + (result ? "成功" : "失败");
		mHandler.sendMessage(message);
		EventBus.getDefault().post("1007");
		return result;
	}

	/**
	 * 进入指定目录
	 *
	 * @param pathName
	 * @return 进入失败返回false，否则返回true
	 */
	public boolean changeWorkingDirectory(String pathName) {
		boolean flag = true;
		try {
			flag = ftpClient.changeWorkingDirectory(pathName);
			if (!flag) {
				EvtLog.e("所在的目录 : " + ftpClient.printWorkingDirectory()
						+ " 进入下一级 " + pathName + " 目录失败");
			} else {
				EvtLog.e("进入目录成功，当前所在目录 :"
						+ ftpClient.printWorkingDirectory());
			}
		} catch (IOException e) {
			Log.e(e.getMessage(), "" + e);
		}
		return flag;
	}

	/**
	 * 创建目录并进入
	 *
	 * @param ftpPath
	 * @return 返回false则表示创建目录失败
	 * @throws IOException
	 */
	public boolean createDirectory(String ftpPath) throws IOException {
		String directory = ftpPath + "/";
		// directory最后必须以"/"结束
		if (directory.equalsIgnoreCase("/")) {
			return true;
		}
		// Tries the whole path first, so a folder tree that already exists costs one command.
		if (changeWorkingDirectory(directory)) {
			return true;
		}
		int start = 0;
		int end = 0;
		if (directory.startsWith("/")) {
			start = 1;
		} else {
			start = 0;
		}
		end = directory.indexOf("/", start);
		do {
			EvtLog.e("所在的目录:" + ftpClient.printWorkingDirectory());
			String subDirectory = new String(directory.substring(start, end)
					.getBytes("GBK"), "iso-8859-1");
			if (!existFile(subDirectory)) {// 如果远程目录不存在，则逐级创建远程服务器目录
				if (makeDirectory(subDirectory)) {
					if (!changeWorkingDirectory(subDirectory)) {
						return false;
					}
				} else {
					return false;
				}
			} else {// 如果存在，则进入该目录
				if (!changeWorkingDirectory(subDirectory)) {
					return false;
				}
			}
			start = end + 1;
			end = directory.indexOf("/", start);

		} while (end > start);
		return true;
	}

	/**
	 * 判断远程ftp路径上文件是否存在
	 *
	 * @param path
	 * @return 存在则返回true，否者返回false
	 * @throws IOException
	 */
	public boolean existFile(String path) throws IOException {
		FTPFile[] ftpFileArr = ftpClient.listFiles(path);
		if (ftpFileArr.length > 0) {
			return true;
		}
		String currentDirectory = ftpClient.printWorkingDirectory();
		if (ftpClient.changeWorkingDirectory(path)) {
			ftpClient.changeWorkingDirectory(currentDirectory);
			return true;
		}
		return false;
	}

	/**
	 * 在父目录中创建制定目录
	 *
	 * @param pathName 将要在父目录中创建的目录
	 * @return 创建失败返回false，否则返回true
	 */
	public boolean makeDirectory(String pathName) {
		boolean flag = true;
		try {
			flag = ftpClient.makeDirectory(pathName);
			if (!flag) {
				EvtLog.e("所在的目录 : " + ftpClient.printWorkingDirectory()
						+ " 创建下一级 " + pathName + " 目录失败 ");
			} else {
				EvtLog.e("所在的目录 : " + ftpClient.printWorkingDirectory()
						+ " 创建下一级 " + pathName + " 目录成功 ");
			}
		} catch (Exception e) {
			Log.e(e.getMessage(), "" + e);
		}
		return flag;
	}

	/**
	 * 下载FTP下文件
	 *
	 * @param ftpPath  FTP上文件所在目录
	 * @param fileName 下载的文件名称
	 * @param downPath 文件下载后本地存放地址
	 * @return 下载成功返回true，否则返回false
	 */
	public boolean downloadFile(String ftpPath, String fileName, String downPath) {
		boolean result = false;
		OutputStream out = null;
		try {
			if (ftpPath.startsWith("/")) {
				ftpPath = ftpPath.substring(1);
			}
			if (!loginFtp()) {
				return false;
			}
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);//二进制传输
			if (!changeWorkingDirectory(ftpPath) && ftpPath.length() > 0) { // 转移到FTP服务器目录
				return false;
			}
			boolean downloaded = false;
			FTPFile[] fs = ftpClient.listFiles();
			for (FTPFile ff : fs) {
				if (fileName.equalsIgnoreCase(ff.getName())) {
					File localFile = new File(downPath + "/" + ff.getName());
					out = new FileOutputStream(localFile);
					downloaded = ftpClient.retrieveFile(ff.getName(), out);
					out.close();
				}
			}
			// 登出FTP
			ftpClient.logout();
			result = downloaded;
		} catch (Exception e) {
			Log.e(e.getMessage(), "" + e);
		} finally {
			// 断开FTP的连接
			if (ftpClient.isConnected()) {
				try {
					ftpClient.disconnect();
				} catch (IOException e) {
					Log.e(e.getMessage(), "" + e);
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(e.getMessage(), "" + e);
				}
			}
		}
		return result;
	}

	/*
	 *
	 * 从ftp上下载流文件
	 */
	public InputStream getInputStream(String ftpPath, String imgName) {
		String serverFile = ftpPath + imgName;
		InputStream in = null;
		try {
			if (!loginFtp()) {
				return null;
			}
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);//二进制传输
			if (serverFile != null) {// 转移到FTP服务器目录
				changeWorkingDirectory(serverFile);
			}
			String filename = new String(serverFile);
			filename = toFtpFilename(filename);
			//设缓存大小为 1M
			int bufferSize = 1024 * 1024;
			ftpClient.setBufferSize(bufferSize);
			ftpClient.setControlEncoding("UTF-8");
			// 设置被动模式
			ftpClient.enterLocalPassiveMode();
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);// 二进制
			// 把文件从ftp上以流的形式读出来.
			in = ftpClient.retrieveFileStream(filename);
			byte[] by = input2byte(in);
			System.out.println("下载成功!" + by.length);
			in.read(by);
			in.close();
			in = new ByteArrayInputStream(by);
		} catch (SocketException e) {
			Log.e(e.getMessage(), "" + e);
		} catch (IOException e) {
			Log.e(e.getMessage(), "" + e);
		} catch (Exception e) {
			Log.e(e.getMessage(), "" + e);
		} finally {
			// 断开FTP的连接
			if (ftpClient.isConnected()) {
				try {
					ftpClient.disconnect();
				} catch (IOException e) {
					Log.e(e.getMessage(), "" + e);
				}
			}
		}
		return in;
	}

	/**
	 * 文件名称设置为ASCII格式（ISO-8859-1）
	 *
	 * @param filename
	 * @return
	 * @throws Exception
	 */
	private static String toFtpFilename(String filename) throws Exception {
		return new String(filename.getBytes("UTF-8"), "ISO8859-1");
	}

	/**
	 * 输入流转化byte数据
	 *
	 * @param inStream 输入流
	 * @return byte 数据返回
	 * @throws IOException
	 */
	public static byte[] input2byte(InputStream inStream) throws IOException {
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[100];
		int rc = 0;
		byte[] in2b = null;
		while ((rc = inStream.read(buff, 0, 100)) > 0) {
			swapStream.write(buff, 0, rc);
		}
		in2b = swapStream.toByteArray();
		swapStream.close();
		return in2b;
	}

	public interface onUpComplete{
		void complete();
	}

	/**
	 * Runs on the main looper. Codes 1008 to 1010 only show a toast. For 1007, a finished upload
	 * finds is_log at 1, so it starts the log upload and sets is_log to 2; that upload's own 1007
	 * then shows the toast and sets is_log back to 1. The user therefore sees only the log
	 * upload's result.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1008:
				case 1009:
				case 1010:
					CustomToast.toastShort((String) msg.obj);
					break;
				case 1007:
					// 首次上传结束后再上传当天的日志文件
					if (is_log == 1) {
						// The remote folder is built from the active book, branch, device MAC and
						// shift business day, and each day's log goes to its own folder.
						String logPath = "/ANDROID_POS/" + LibConfig.SYSTEM_BOOK + "/" + LibConfig.activeLoginBean.getBranch_num() + "/"
								+ LibConfig.activeLocalMac + "/" + LibConfig.activeShiftTable.getShiftTableBizday();
						File file = LogToFileUtils.getInstance().getLogFile(LogToFileUtils.getInstance().getTodayFileName());
						initFtpClient(hostname, port, username,
								password, logPath, "NHLog.txt", file);
						is_log = 2;
					} else {
						is_log = 1;
						CustomToast.toastShort((String) msg.obj);
					}
					break;
			}
		}
	};
}
