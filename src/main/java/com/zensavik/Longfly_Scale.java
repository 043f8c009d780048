/*
 * Drives a weighing module over a serial port. It opens the device and runs a background thread
 * that assembles 19-byte frames, checks their checksum and turns them into net weight, tare,
 * stability and state. It also exposes blocking command methods for zeroing, calibration and
 * parameter reads. Each command method writes an 8-byte frame, stores a pending-command code in
 * g_iCalibration_Order_Flg, then polls every 100 ms until the receiver thread matches a reply and
 * clears that code, or until about three seconds pass. Weight readers and tare methods share
 * fields with the receiver under a ReentrantLock taken with a two-second timeout, returning -10
 * when it cannot be had. Each weight update is announced to the caller's Handler with what=100 and
 * a running counter in arg1.
 */
package com.zensavik;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The class is also the Runnable for its own receive thread; run() is that thread's body and is
 * started once from start().
 */
public class Longfly_Scale extends Activity implements Runnable {
	
	final String TTY_DEV = "/dev/ttymxc3"; 	/* 串口号 */
	final int bps = 115200;                	/* 波特率 */
	private SerialPort mSerialPort = null;
	private OutputStream mOutputStream;
	private InputStream mInputStream;
	/**
	 * myThread doubles as the stop signal: run() keeps looping only while it is non-null, and
	 * stop() clears it.
	 */
	private Thread myThread=null;            /* 接收数据线程标识 */
	private Context mContext;
	/**
	 * Caller's handler for weight notifications; when it is null, notifications are simply not
	 * sent.
	 */
	private Handler mHandler;
	private boolean isComOpen;
	private boolean bDeBug=false;
	
	private int g_iNetweight;          		//净重,单位:克
	private int g_iTareweight;				//皮重,单位:克
	private int g_iWeight_Stable_Flg;		//1:重量稳定 0:重量不稳定 
	private int g_iStateFlg;				//超量程、正常、欠量程
	private volatile int g_iCalibration_Order_Flg;   //标定命令标志
	private volatile int g_iCalibration_Order_Result;//标定命令结果 (-1:失败, 0:成功, 1:当前2公斤,2:当前5公斤)
	/**
	 * Time in ms of the last update reported as stable; a different reading within STABLE_TIMES of
	 * it and within DD_WEIGHT of the current gross is ignored rather than marking the scale
	 * unstable.
	 */
	long  g_lTimeStable;	//计算重量稳定 
	/**
	 * Counter sent as arg1 with every weight notification; it is incremented per update and reset
	 * only by Init_Var.
	 */
	private int g_iIdCount; 

	/**
	 * Guards weight, tare, stability and command fields between the receive thread and public
	 * callers; every holder uses tryLock with lTimeOut rather than waiting indefinitely.
	 */
	ReentrantLock		myLock = null;
	final long 			lTimeOut = 2;//定义锁超时时间s
	
	final int DD_WEIGHT = 20;              	//进入不稳定状态判断值
	final boolean SPEED_FLG = false;      	//ture:高速模式  false:普通模式
	boolean g_bSpeedFlg_bak = true;        	//记录参数
	final int STABLE_NUM = 2;				//稳定次数
	final int STABLE_TIMES = 800;   		//不稳定定时ms
	
	final int STATE_OVER = -2;				//超量程
	final int STATE_LESS = -1;				//欠量程
	final int STATE_OK = 0;				    //正常
	final int STATE_NOZERO = -3;			//上电未清零
	final int STATE_NOANY = -4;			    //上电后没人清零
	final int STATE_NEEDZERO = -5;			//需要重新清零
	
	final int STABLE_ABLE = 1;				//稳定
	final int UN_STABLE_ABLE = 0;			//不稳定
	
	/**
	 * Counts frames, not time: in Parse_Resp_Packet a pending command fails after more than 50
	 * valid frames arrive without its reply.
	 */
	final int ORDER_DELAY_TIME = 50;   		//收不到清零、标定响应的超时帧数
	/**
	 * Seconds a command method polls; with 100 ms sleeps that is 30 iterations.
	 */
	final int ORDER_OVER_TIME_S = 3;
	/**
	 * Handler created on the constructing thread so thread_postmessage can raise toasts there; its
	 * messages use what=200 and carry the text in obj.
	 */
	private Handler  handler;
	
	/**
	 * Shared counter: while a command is pending it counts non-matching frames, otherwise it
	 * counts consecutive identical weight readings before stability is declared; command methods
	 * reset it to 0 before sending.
	 */
	long g_lTime = 0;
	
	/**
	 * Raw read buffer filled by run(); its 1024-byte length also decides when the initial drain
	 * stops.
	 */
	byte[]	g_buf_Tmp = new byte[1024];
	/**
	 * Frame under assembly; g_iBuf_Tmp_Idx is the next write position, and collection only begins
	 * on a 0xAA byte at index 0.
	 */
	byte[]	g_buf_Date = new byte[20];
	/**
	 * Copy of the last frame that produced a weight update, handed out by
	 * get_weights_longfly_debug.
	 */
	byte[]	g_buf_Date_Back = new byte[20];
	/**
	 * Twelve bytes taken from a version reply, frame positions 2 to 13.
	 */
	byte[]	g_buf_Ver = new byte[20];
	
	int		g_ibd_add_weight = 0;			//标定砝码重量(Kg1000)
	int		g_iuse_add_weight = 0; 			//添加砝码重量(Kg1000)   
	
	int		g_iBuf_Tmp_Idx = 0;

	/**
	 * Must run on a thread with a Looper because the inner Handler binds to it; it resets state,
	 * then opens the port and starts the receiver at once, so the object is live as soon as it is
	 * constructed.
	 */
	public Longfly_Scale(Context context, Handler handler){
		
		mContext = context;
		mHandler = handler;
		Lf_log.LogInit( false,false);//只需要在这里设置一次，其他地方调用不需要
		Init_Var();
		this.handler = new Handler(){
			public void handleMessage(Message msg) {
				String str_msg = (String) msg.obj;
				postmessage(str_msg);
			}
		};
		
		this.start();
	}
	
	/**
	 * Resets all measurement and command state and creates a fresh lock; the lock must exist
	 * before the receive thread starts, which is why the constructor calls this ahead of start().
	 */
	void Init_Var()
	{
		isComOpen=false;
		g_bSpeedFlg_bak = true;   
		g_lTime = 0;
		g_lTimeStable=0;
		g_iNetweight = 0;     
		g_iTareweight= 0;              
		g_iWeight_Stable_Flg = 0;	
		g_iStateFlg= 0;				 	
		g_iCalibration_Order_Flg = 0;
		g_iCalibration_Order_Result = 0;
		g_iBuf_Tmp_Idx = 0;
		g_iIdCount=0;
		myLock = new ReentrantLock();
	}
	
	/**
	 * The message carries no weight data, only the counter, so the receiver fetches values through
	 * get_weights_longfly.
	 */
	void NotifyMainActivity(int iId){
		Message msg = Message.obtain();
		msg.arg1 = iId;
		msg.what = 100;
		if ( mHandler != null){
			mHandler.sendMessage(msg);
		}
	}
	
    /**
     *
     * @param pNetWeight 传入净重存储空间地址(单位:g)
     * @param pTareWeight 传入皮重存储空间地址(单位:g)
     * @param pStableFlg 传入稳定标志存储空间地址(1:稳定 0:不稳定)
     * @return 0:正常 -2:超量程 -1:欠量程 -10:获取锁超时 
     */
    public int get_weights_longfly(int[] pNetWeight ,int[] pTareWeight ,int[] pStableFlg)
	{
    	// Copies the three values under the lock so they come from one update; the return value is
    	// g_iStateFlg, e.g. -2 when the last reading exceeded 15200.
    	try {
			if (myLock.tryLock( lTimeOut , TimeUnit.SECONDS )){
	    		try{
	    			Lf_log.i("get_weights_longfly","Lock");
	    			pNetWeight[0] = g_iNetweight;
	    			pTareWeight[0] = g_iTareweight;
	    			pStableFlg[0] = g_iWeight_Stable_Flg;
	    		}finally{
	    			Lf_log.i("get_weights_longfly","UnLock");
	   				myLock.unlock();
	    		}
	    	}else{
	    		Lf_log.e("get_weights_longfly","GetLock Time Out");
	    		return -10;
	    	}
		} catch (InterruptedException e) {
    			e.printStackTrace();
    	}
		return g_iStateFlg;
	}
    
    public int get_weights_longfly_debug(int[] pNetWeight ,int[] pTareWeight ,int[] pStableFlg, byte[] buf)
	{
    	try {
			if (myLock.tryLock( lTimeOut , TimeUnit.SECONDS )){
	    		try{
	    			Lf_log.i("get_weights_longfly_debug","Lock");
	    			pNetWeight[0] = g_iNetweight;
	    			pTareWeight[0] = g_iTareweight;
	    			pStableFlg[0] = g_iWeight_Stable_Flg;

	    			int i;
	    			// Copies 19 bytes, so buf must hold at least 19 elements.
	    			for(i = 0; i < 19; i++)
	    				buf[i] = g_buf_Date_Back[i];
	    		}finally{
	    			Lf_log.i("get_weights_longfly_debug","UnLock");
	   				myLock.unlock();
	    		}
	    	}else{
	    		Lf_log.e("get_weights_longfly_debug","GetLock Time Out");
	    		return -10;
	    	}
		} catch (InterruptedException e) {
    			e.printStackTrace();
    	}
		return g_iStateFlg;
	}
   
    /**
     * 
     * @return 0:成功 -1:失败 -2:请先卸去皮重再清零
     */
    public int Order_Clear_Zero()
    {
    	// Zeroing is refused while a tare is set, so the caller must cancel the tare first.
    	if(g_iTareweight > 0)
    		return -2;
    	
    	byte[] TxBuf = new byte[8];
    	/* 发送清零命令 */
		TxBuf[0] = (byte)0xAA;
		TxBuf[1] = (byte)0x01;
		TxBuf[2] = (byte)0x04;
		TxBuf[7] = (byte)0xB0;
		g_lTime = 0;
		// The pending code is set before the frame is written so an early reply is already matched
		// by Parse_Resp_Packet; code 1 is accepted on reply byte 104, and reply byte 51 fails it
		// at once.
		g_iCalibration_Order_Flg = 1;
		print_String(TxBuf);
		
		int	ihTime = 0;
		// Waits for the receive thread to clear the code; after 30 sleeps of 100 ms (3000 ms) it
		// gives up and records -1 itself.
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}	
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			return -1;
		}
		else
		{
			return 0;
		}		 
    	 
    }
    
    /**
     * 
     * @return 0:成功 -1:失败 -10:获取锁超时
     */
    public int Order_Tare()
    {
    	try {
			if (myLock.tryLock( lTimeOut , TimeUnit.SECONDS)){
	    		try{
	    			Lf_log.i("Order_Tare","Lock");
		    		// Taring needs a stable, untared, positive net weight; e.g. net 250 becomes
		    		// tare 250 and net 0, so net plus tare, which the receiver compares new
		    		// readings against, stays the same.
		    		if(( g_iWeight_Stable_Flg == 1 ) && 
		    		   ( g_iTareweight == 0    ) &&
		    		   ( g_iNetweight > 0      ) )
		    		{
		    			g_iTareweight = g_iNetweight;
		    			g_iNetweight = 0;
		    			return 0;
		    		}else{
		    			return -1;
		    		}
		    	}finally{
		    		Lf_log.i("Order_Tare","UnLock");
		   			myLock.unlock();
		    	}
			}else{
				Lf_log.e("Order_Tare","GetLock Time Out");
				return -10;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return -1;
		
    }
   
    /**
     * 
     * @param iTare_weight
     * @return 0:成功 -1:皮重值填写有误(请填写大于0的整数) -10:获取锁超时
     */
    public int Order_DigitalTare(int iTare_weight)
    {
    	try {
    		if (myLock.tryLock( lTimeOut , TimeUnit.SECONDS )){
	    		try{
	    			Lf_log.i("Order_DigitalTare","Lock");
					// Replaces the tare and shifts net by the difference so gross stays constant:
					// with tare 0 and net 1000, a tare of 200 leaves net 800.
					if(iTare_weight > 0)
					{
						int iOldTareweight = g_iTareweight;
						g_iTareweight = iTare_weight;
						g_iNetweight += (iOldTareweight - g_iTareweight);
						return 0;
					}
					else
					{
						return -1;    
					}
	    		}finally{
	    			Lf_log.i("Order_DigitalTare","UnLock");
	   				myLock.unlock();
	    		}
	    	}else{
	    		Lf_log.e("Order_DigitalTare","GetLock Time Out");
	    		return -10;
	    	}
		} catch (InterruptedException e) {
    			e.printStackTrace();
    	}
    	return -1;
    }
    
    /**
     * 
     * @return 0:成功 -1:皮重=0，无需卸去皮重 -10:获取锁超时
     */
    public int Order_Cancel_Tare()
    {
    	try {
			if (myLock.tryLock( lTimeOut , TimeUnit.SECONDS)){
	    		try{
	    			Lf_log.i("Order_Cancel_Tare","Lock");
		    		// Folds the tare back into net, e.g. tare 200 and net 800 become net 1000 and
		    		// tare 0.
		    		if(g_iTareweight > 0)
		    		{
		    			g_iNetweight   += g_iTareweight;            
		    			g_iTareweight   = 0;
		    			return 0;
		    		}else{
		    			return -1;    
		    		}
				}finally{
					Lf_log.i("Order_Cancel_Tare","UnLock");
			  		myLock.unlock();
				}
			}else{
				Lf_log.e("Order_Cancel_Tare","GetLock Time Out");
				return -10;
			}
		} catch (InterruptedException e) {
    		e.printStackTrace();
		}
		return -1;
    }
    
    /**
     * 
     * @return 0:成功 -1:失败
     */
    public int Order_Calibration_Zero()
	{
		// Unloaded calibration, sent with pending code 2.
		return Order_Calibration( 0 );
	}
    
    /**
    *
    * @return 0:成功 -1:失败
    */
    public int Order_Calibration_15kg()
	{
    	return Order_Calibration( 15 );    
	}
    
    /**
     * 
     * @param iWeight 0:空载标定 2/5/10/15:对应公斤砝码标定
     * @return 0:成功 -1:失败
     */
    public int Order_Calibration(int iWeight)
	{
    	// Indexed by iId, which the branch below sets from iWeight.
    	String[] calibrationStr ={"Calibration 0kg",
    				"Calibration 2kg",
    				"Calibration 5kg",
    				"Calibration 10kg",
    				"Calibration 15kg"};
    	boolean bTimeOut = false;
    	int iId = 0; 
    	byte[] TxBuf = new byte[8];
    	 
    	/* 发送空载标定命令 */
    	TxBuf[0] = (byte)0xAA;
    	TxBuf[1] = (byte)0x01;
    	TxBuf[2] = (byte)0x02;
    	TxBuf[7] = (byte)0xAE;
    	 
    	/* 发送2公斤标定命令 */
    	byte[] TxBuf_2kg = new byte[8];
    	TxBuf_2kg[0] = (byte)0xAA;
    	TxBuf_2kg[1] = (byte)0x01;
    	TxBuf_2kg[2] = (byte)0x03;
    	TxBuf_2kg[3] = (byte)0x02;  //砝码重量LSB
    	TxBuf_2kg[4] = (byte)0x00; 	//砝码重量MSB
    	TxBuf_2kg[5] = (byte)0x05; 	//重量小数位数
    	TxBuf_2kg[7] = (byte)0xB6; 	//校验和
    	 
    	/* 发送5公斤标定命令 */
    	byte[] TxBuf_5kg = new byte[8];
    	TxBuf_5kg[0] = (byte)0xAA;
    	TxBuf_5kg[1] = (byte)0x01;
    	TxBuf_5kg[2] = (byte)0x03;
    	TxBuf_5kg[3] = (byte)0x05;   //砝码重量LSB
    	TxBuf_5kg[4] = (byte)0x00;	 //砝码重量MSB
    	TxBuf_5kg[5] = (byte)0x05;	 //重量小数位数
    	TxBuf_5kg[7] = (byte)0xB9;   //校验和
    	 
    	/* 发送10公斤标定命令 */
    	byte[] TxBuf_10kg = new byte[8];
    	TxBuf_10kg[0] = (byte)0xAA;
    	TxBuf_10kg[1] = (byte)0x01;
    	TxBuf_10kg[2] = (byte)0x03;
    	TxBuf_10kg[3] = (byte)0x0A;    //砝码重量LSB
    	TxBuf_10kg[4] = (byte)0x00;	 //砝码重量MSB
    	TxBuf_10kg[5] = (byte)0x05;	 //重量小数位数
    	TxBuf_10kg[7] = (byte)0xBE;    //校验和
    	 
    	/* 发送15公斤标定命令 */
    	byte[] TxBuf_15kg = new byte[8];
    	TxBuf_15kg[0] = (byte)0xAA;
    	TxBuf_15kg[1] = (byte)0x01;
    	TxBuf_15kg[2] = (byte)0x03;
    	TxBuf_15kg[3] = (byte)0x0F;    //砝码重量LSB
    	TxBuf_15kg[4] = (byte)0x00;    //砝码重量MSB
    	TxBuf_15kg[5] = (byte)0x05;    //重量小数位数
    	TxBuf_15kg[7] = (byte)0xC3;    //校验和
    	 
    	/*
    	iWeight 0:空载标定 2/5/10/15:对应公斤砝码标定
    	*/
    	g_lTime = 0;
    	// Zero uses code 2, accepted on reply byte 102; every weight uses code 3, accepted on
    	// reply byte -120 (136 unsigned). Only 0, 2, 5, 10 and 15 send a frame.
    	if(iWeight == 0)
    	{
		 	iId = 0;
		 	g_iCalibration_Order_Flg = 2;
		 	print_String(TxBuf);
    	}
		else if(iWeight == 2)
		{
			iId = 1;
			g_iCalibration_Order_Flg = 3;
			print_String(TxBuf_2kg);
		}
		else if(iWeight == 5)
		{
		 	iId = 2;
		 	g_iCalibration_Order_Flg = 3;
		 	print_String(TxBuf_5kg);	
		}
		else if(iWeight == 10)
		{
		 	iId = 3;
		 	g_iCalibration_Order_Flg = 3;
		 	print_String(TxBuf_10kg);
		}
		else if(iWeight == 15)
		{
		 	iId = 4;
		 	g_iCalibration_Order_Flg = 3;
		 	print_String(TxBuf_15kg);
		}
			
	    Lf_log.BD("Order_Calibration", calibrationStr[iId],'i');
			 
		int ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
				bTimeOut = true;
			}
		}	
			 				
		// bTimeOut separates the local three-second timeout from a failure set by the receive
		// thread, which includes the case of more than 50 unrelated frames.
		if(g_iCalibration_Order_Result < 0)
		{
    		if (!bTimeOut)
    			Lf_log.BD("Order_Calibration", (calibrationStr[iId] + " fail"),'e');
    		else
    			Lf_log.BD("Order_Calibration", (calibrationStr[iId] + " TimeOut"),'e');
    		return -1;
		}	
		else
		{
    		Lf_log.BD("Order_Calibration", (calibrationStr[iId] + " success"),'i');
    		return 0;
		}		 
	}
    
    /**
     * 
     * @param pReadBuf 读取版本的缓存,至少存放12个字节
     * @return 0:成功 -1:失败
     */
    public int Order_ReadVer(byte[] pReadBuf)
	{
		byte[] TxBuf = new byte[8];
		
		/* 发送读取版本信息 */
		TxBuf[0] = (byte)0xAA;
		TxBuf[1] = (byte)0x01;
		TxBuf[2] = (byte)0xF2;
		TxBuf[7] = (byte)0x9E;
		
		g_lTime = 0;
		// Code 7 is accepted on reply byte 0xF2, and the receiver then copies 12 bytes of that
		// reply into g_buf_Ver.
		g_iCalibration_Order_Flg = 7;				
		print_String(TxBuf);
		
		int	ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}	
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			return -1;
		}
		else
		{
			// pReadBuf needs at least 12 elements.
			for(int i = 0;i < 12;i++)
				pReadBuf[i] = g_buf_Ver[i];
			return 0;
		}			
	}
	
    /**
     * 
     * @return 1:超量程上电 2:欠量程上电 -1:失败
     */
    public int Order_ReadState()
	{

		byte[] TxBuf = new byte[8];
		
		/* 发送读取传感器状态命令 */
		TxBuf[0] = (byte)0xAA;
		TxBuf[1] = (byte)0x01;
		TxBuf[2] = (byte)0xA3;
		TxBuf[7] = (byte)0x4F;

		g_lTime = 0;
		// Code 6; the receiver sets the result to 1 for reply byte 154 and to 2 for 155, and that
		// value is returned as is.
		g_iCalibration_Order_Flg = 6;				
		print_String(TxBuf);
			
		int	ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}	
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			return -1;
		}
		else
		{
			return g_iCalibration_Order_Result;
		}			
}
    
    /**
     * 
     * @return 0:成功 -1:失败
     */
    public int Order_Close_state()
	{
		byte[] TxBuf = new byte[8];
		 
		/* 发送关闭缓存命令 */
		TxBuf[0] = (byte)0xAA;    
		TxBuf[1] = (byte)0x01;    
		TxBuf[2] = (byte)0xA0;    
		TxBuf[7] = (byte)0x4C;  
		 
		g_lTime = 0;
		// Codes 4 and 5 (the next method) are both accepted on reply byte 153.
		g_iCalibration_Order_Flg = 4;				
		print_String(TxBuf);	 			
		 				
		int	ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}	
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			return -1;
		}
		else
		{
			return 0;
		}
	}
    
    /**
     * 
     * @return 0:成功 -1:失败
     */
    public int Order_Open_state()
	{
		byte[] TxBuf = new byte[8];
		  
		/* 发送开启缓存命令 */
		TxBuf[0] = (byte)0xAA ;  
		TxBuf[1] = (byte)0x01 ;  
		TxBuf[2] = (byte)0xA1 ;  
		TxBuf[7] = (byte)0x4D ;  
		 	
		g_lTime = 0;
		g_iCalibration_Order_Flg = 5;				
		print_String(TxBuf);	 			
		 				
		int	ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}	
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			return -1;
		}
		else
		{
			return 0;
		}

	}
    
    /**
     * 
     * @param iWeight
     * @return 0:成功 -1:失败
     */
    public int Order_Set_Use_Add_Weight(int iWeight)
	{
		byte[] TxBuf = new byte[8];
		 	
		/* 发送设定重量命令 */
		TxBuf[0] = (byte)0xAA;		 
		TxBuf[1] = (byte)0x01;		 
		TxBuf[2] = (byte)0xF3; 		 
		TxBuf[7] = (byte)0x9F; 		 
		 	
		g_lTime = 0;
		// Code 8 is accepted on reply byte 0x00.
		g_iCalibration_Order_Flg = 8;
		
		// iWeight goes out little-endian in bytes 3 to 6, low byte first.
		TxBuf[3] = (byte)((iWeight >> 0) & 0xff);
		TxBuf[4] = (byte)((iWeight >> 8) & 0xff);
		TxBuf[5] = (byte)((iWeight >> 16) & 0xff);
		TxBuf[6] = (byte)((iWeight >> 24) & 0xff);
		// The checksum is the byte-wrapped sum of bytes 0 to 6 plus one, the same rule
		// Parse_Resp_Packet applies to received frames; e.g. iWeight 1000 gives bytes E8 03 00 00,
		// a sum of 649 that wraps to 0x89, so byte 7 becomes 0x8A.
		byte As = 0;
		for( int i = 0; i < 7; i++ )
		{
		    As+= TxBuf[i];
		}
		As++;
		TxBuf[7] = (byte)( As & 0xFF );            
				
		print_String(TxBuf);	 			
		Lf_log.BD("Order_Set_Use_Add_Weight", bytesToHexString(TxBuf,0),'i');				 				
		int	ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}	
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			Lf_log.BD("Order_Set_Use_Add_Weight", "fail",'i');	
			return -1;
		}
		else
		{
			Lf_log.BD("Order_Set_Use_Add_Weight", "success",'i');
			return 0;
		}

	}
    
    /**
     * 
     * @param iWeight 读取砝码重量的缓存,至少2个元素,[0]:标定砝码重量,[1]:添加砝码重量
     * @return 0:成功 -1:失败
     */
    public int Order_Read_Weight(int[] iWeight)
	{
    	// iWeight needs two elements; they are filled only on success, from values the receiver
    	// decodes.
    	int iRet; 	 
    	iRet = Order_Read_Para();
    	if(iRet == 0)
    	{
    		iWeight[0]=g_ibd_add_weight;
    		iWeight[1]=g_iuse_add_weight;
    	}
    	return iRet;
	}
    
    public int Order_Read_Para()
	{
		byte[] TxBuf = new byte[8];
		 
		/* 发送读取传感器参数命令 */
		TxBuf[0] = (byte)0xAA ;
		TxBuf[1] = (byte)0x01 ;
		TxBuf[2] = (byte)0xF6 ;
		TxBuf[7] = (byte)0xA2 ;
		 		
		g_lTime = 0;
		// Code 9 is accepted on reply byte 0xF6; the receiver then reads two little-endian ints
		// from reply bytes 6-9 and 10-13 into g_ibd_add_weight and g_iuse_add_weight.
		g_iCalibration_Order_Flg = 9;				
		print_String(TxBuf);	
        
		int	ihTime = 0;
		while( g_iCalibration_Order_Flg > 0 )
		{
			Thread_Sleep(100);
			ihTime++;
			if( ( 100 * ihTime ) >= ORDER_OVER_TIME_S * 1000 )
			{	   				
				g_iCalibration_Order_Flg = 0;
				g_iCalibration_Order_Result = -1;
			}
		}				
		 				
		if(g_iCalibration_Order_Result < 0)
		{
			return -1;
		}
		else
		{
			return 0;
		}

	}
	
	/*
	 * 处理接收重量事件
	 * iNetWeight:含皮重的重量值
	 * iStable_Flg:稳定标志
	 * iStateFlg:状态标志
	 * */

	private void Handle_Weight_Resp(int iNetWeight,int iStable_Flg,int iState_Flg)
	{
		// Called by the receive thread with the lock held; net is the given gross minus the
		// current tare, e.g. gross 1500 with tare 300 gives net 1200.
		int i;
		//record current scale status g_iStateFlg
		g_iStateFlg = iState_Flg;
        
        g_iWeight_Stable_Flg = iStable_Flg;
		g_iNetweight = iNetWeight-g_iTareweight;
		
		/*backup original packet data in g_buf_Date to g_buf_Date_Back*/
		for(i = 0; i < 19; i++)
			g_buf_Date_Back[i] = g_buf_Date[i];

		// The three power-up and zero states wipe net and tare and force instability, so callers
		// see zero until a later weight frame arrives.
		if(g_iStateFlg == STATE_NOZERO ||		/*开机未清零*/
		   g_iStateFlg == STATE_NOANY  ||		/*异常复位后无人去去零*/
		   g_iStateFlg == STATE_NEEDZERO)		/*需要重新清零*/	       
		{
			g_iNetweight   = 0;
			g_iTareweight  = 0;
			g_iWeight_Stable_Flg = UN_STABLE_ABLE;  /*强制为不稳定状态*/
		}
		
		// Stamping only stable updates lets Parse_Resp_Packet measure how long ago a stable value
		// was reported.
		if(g_iWeight_Stable_Flg == STABLE_ABLE){
			g_lTimeStable = System.currentTimeMillis();
		}

		//notify main Activity
		NotifyMainActivity(g_iIdCount++);	
	}
	
	/**
	 * 消息框
	 * @param msg
	 */
	private void postmessage(String msg) {
		if (mContext != null)
			Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 消息框
	 * @param msg
	 */
	private void thread_postmessage(String msg) {

		// Hands text to the constructor's Handler so a toast can be raised from a thread without
		// its own Looper.
		Message message = Message.obtain();
		message.obj = msg;
		message.what = 200;
		handler.sendMessage(message);

	}

	/**
	 * 打开串口并启动接收线程
	 *
	 * @return true表示串口已打开
	 */
	public boolean start() {
		// Resetting isComOpen first makes OpenCOMPort take its open branch.
		isComOpen=false;//默认关闭
		OpenCOMPort();//打开串口
		if (isComOpen) {
			// The thread is created only once; a second start() reopens the port but keeps the
			// existing thread.
			if (myThread == null) {//创建接收线程
				myThread = new Thread(this);//在run()
				myThread.start();
			}
		} else {
			postmessage("com open fail");
		}
		
		
		return isComOpen;
		
	}

	/**
	 * 停止接收线程并关闭串口
	 */
	public void stop() {
		// Clearing myThread ends run() at its next loop check; since isComOpen is true,
		// OpenCOMPort then takes its close branch.
		if(myThread!=null)
			myThread=null;
		if(isComOpen)
		{
			OpenCOMPort();//关闭串口
			isComOpen=false;
		}

	}

	public void run() {
		int len;
		/*先读空串口中已有的数据,直到一次读取不满缓存*/
		while (true&&myThread!=null) {
			if(!isComOpen)
			{
				Thread_Sleep(1000); 
				continue;
			}
				
			try {
				len = mInputStream.read(g_buf_Tmp);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			if (len < 1024)
				break;
		}
		
		// Main phase: every chunk is passed to Parse_Resp_Packet with its length; any exception
		// from the read ends the thread.
		while (true&&myThread!=null) {
			if(!isComOpen)
			{
				Thread_Sleep(1000); 
				continue;
			}
			try {
				len = mInputStream.read(g_buf_Tmp);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			if (len > 0) {
					Parse_Resp_Packet(len);
			}
		}

	}
	
	/**
	 * Interrupts are logged and swallowed, so a sleep may end early but the caller carries on.
	 */
	public void Thread_Sleep(int iTime)//iTime:毫秒
	{	
		try {
			Thread.sleep(iTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Toggles the port: opens it when isComOpen is false and closes it when true; open failures
	 * show a toast and leave isComOpen false, and close errors are ignored.
	 */
	private void OpenCOMPort() {
		if (!isComOpen) {
			boolean bOpenFlg = false;
			try {
				mSerialPort = new SerialPort(new File(TTY_DEV), bps, 0);
				mOutputStream = mSerialPort.getOutputStream();
				mInputStream = mSerialPort.getInputStream();
				bOpenFlg = true;
			} catch (SecurityException e) {
				e.printStackTrace();
				postmessage("Open COM fail!");
			} catch (IOException e) {
				e.printStackTrace();
				postmessage("Open COM fail!");
			}
			if (bOpenFlg)
				isComOpen = true;
		} else {
			try {
				mOutputStream.close();
				mInputStream.close();
				mSerialPort.close();
			} catch (IOException e) {
			}
			isComOpen = false;
		}
	}

	/**
	 * Sends nothing when the port is closed and ignores write errors; in either case the caller's
	 * poll loop then ends by timeout.
	 */
	private void print_String(byte[] bTmp) {
		try {
			if (!isComOpen)
				return;
			
			mOutputStream.write(bTmp);
		} catch (IOException e) {
		}
	}

	/* 解析接收数据: 以0xAA开头凑满19字节为一帧,校验通过后处理命令应答或重量数据
	 * 状态标志小于0表示重量异常
	 * 		-1 欠量程
	 * 		-2 超量程
	 * */
	private void Parse_Resp_Packet(int len) {
		// Bytes are scanned one at a time so a frame may span several reads; g_iBuf_Tmp_Idx and
		// g_buf_Date keep the partial frame between calls.
		for (int i = 0; i < len; i++) {
			if (0 == g_iBuf_Tmp_Idx) {
				if( 0xAA == ( g_buf_Tmp[i] & 0xff )) {
					g_buf_Date[g_iBuf_Tmp_Idx] = (byte)(g_buf_Tmp[i] & 0xff);
					g_iBuf_Tmp_Idx++;
				}
			} 
			else{
				g_buf_Date[g_iBuf_Tmp_Idx] = (byte)(g_buf_Tmp[i] & 0xff);
				g_iBuf_Tmp_Idx++;

				// A full frame's checksum is the byte-wrapped sum of bytes 0 to 17 plus one,
				// compared with byte 18; on a mismatch all 19 bytes are dropped and the next frame
				// must begin with a new 0xAA.
				if(g_iBuf_Tmp_Idx == 19){
					byte bCSD=0; 
					   
					/*计算校验和*/
					for(int j = 0; j < 18; j++)
					{
						bCSD += g_buf_Date[j];  
					}
					bCSD++;   
					  
					if(bCSD == g_buf_Date[18]){			/*判断是否等于最后一个字节*/						
						int    iRSscaleid = 0;
					        			/*处理命令应答*/
						try {
							if (myLock.tryLock( lTimeOut , TimeUnit.SECONDS)){
							try{
								Lf_log.i("Parse_Resp_Packet","Lock");
								// While a command is pending, every valid frame goes to the reply
								// logic and none is treated as a weight reading.
								if(g_iCalibration_Order_Flg > 0)		/*校准命令应答*/
								{
									Lf_log.BD("Parse_Resp_Packet","order:"+String.valueOf(g_iCalibration_Order_Flg)+" "+bytesToHexString(g_buf_Date,19),'i');
									// Each pending code is matched against its own reply byte in
									// position 1; on a match the result is set to 0, and the
									// branches below may then lower it, store values or clear the
									// tare.
									if(((g_iCalibration_Order_Flg == 1) && (g_buf_Date[1] == 104))  ||			 		//清零成功									     					   	
									   ((g_iCalibration_Order_Flg == 2) && (g_buf_Date[1] == 102))  ||			 		//空载标定成功
									   ((g_iCalibration_Order_Flg == 3) && (g_buf_Date[1] == -120)) ||			 		//砝码重量标定成功
									   ((g_iCalibration_Order_Flg == 4) && ((g_buf_Date[1] & 0xff) == 153))         ||	//关闭缓存
									   ((g_iCalibration_Order_Flg == 5) && ((g_buf_Date[1] & 0xff) == 153))         ||	//开启缓存
									   ((g_iCalibration_Order_Flg == 6) && (g_buf_Date[1] == (byte)0x9A || g_buf_Date[1] == (byte)0x9B)) || //读状态
									   ((g_iCalibration_Order_Flg == 7) && ((g_buf_Date[1] & 0xff) == 0xF2))        ||	//读版本
									   ((g_iCalibration_Order_Flg == 8) && ((g_buf_Date[1] & 0xff) == 0x00))        ||	//设定使用加砝码重量
									   ((g_iCalibration_Order_Flg == 9) && ((g_buf_Date[1] & 0xff) == 0xF6))         )	//读取标定的砝码重量和添加的砝码重量
									{
										g_iCalibration_Order_Result = 0;  
										if(g_iCalibration_Order_Flg == 1){
											if ((g_buf_Date[1] & 0xff) == 104) {
												g_iTareweight = 0;
											} else {
												g_iCalibration_Order_Result = -1;			//清零失败
											}
										}	
										if(g_iCalibration_Order_Flg == 2){
											if ((g_buf_Date[1] & 0xff) == 102) {
												g_iTareweight = 0;
											} else {
												g_iCalibration_Order_Result = -1;			//标定失败
											}
										}
										if(g_iCalibration_Order_Flg == 3){
											if ((g_buf_Date[1] & 0xff) == 136) {
												g_iTareweight = 0;
											} else {
												g_iCalibration_Order_Result = -1;			//标定失败
											}
										}
										if((g_iCalibration_Order_Flg == 4) && ((g_buf_Date[1] & 0xff) != 153))          //关闭缓存失败
									    {
									    	g_iCalibration_Order_Result = -1;
									    }  
									    if((g_iCalibration_Order_Flg == 5) && ((g_buf_Date[1] & 0xff) != 153))          //开启缓存失败
									    {
									    	g_iCalibration_Order_Result = -1;
									    }  
									    if(g_iCalibration_Order_Flg == 6){
									       if((g_buf_Date[1] & 0xff) == 154){
										       g_iCalibration_Order_Result = 1;
									       } else if((g_buf_Date[1] & 0xff) == 155){
									    	   g_iCalibration_Order_Result = 2;
									       } else {	//读重量状态失败
										       g_iCalibration_Order_Result = -1;
									       }
									    } 
									    if(g_iCalibration_Order_Flg == 7)          						//读传感器版本
									    {
									    	for(int m = 0;m < 12;m++)
									    		g_buf_Ver[m] = g_buf_Date[m+2];
									    }
									    if((g_iCalibration_Order_Flg == 8) && ((g_buf_Date[1] & 0xff) == 0x11))//添加砝码重量失败
									    {
									    	g_iCalibration_Order_Result = -1;
									    }
									    if(g_iCalibration_Order_Flg == 9)          						//读取砝码重量
									    {
									    	if((g_buf_Date[1] & 0xff) == 0xF6)
									    	{
									    		g_ibd_add_weight = (((g_buf_Date[9] & 0xff) << 24) | ((g_buf_Date[8] & 0xff) << 16) | ((g_buf_Date[7] & 0xff) << 8) | (g_buf_Date[6] & 0xff));
									    		g_iuse_add_weight = (((g_buf_Date[13] & 0xff) << 24) | ((g_buf_Date[12] & 0xff) << 16) | ((g_buf_Date[11] & 0xff) << 8) | (g_buf_Date[10] & 0xff));
									    	}
									    	else
									    	{
									    		g_iCalibration_Order_Result = -1;
									    	}
									    }
									    // Clearing the code is what releases the caller's poll
									    // loop.
									    g_iCalibration_Order_Flg = 0;
									    g_lTime = 0;
								}
								else
									{
										// Non-matching frames are counted in g_lTime; after more
										// than 50 of them, or on byte 51 during a clear-zero, the
										// command fails with -1.
										g_lTime++;
										if((g_lTime > ORDER_DELAY_TIME) || ((g_iCalibration_Order_Flg == 1) && (g_buf_Date[1] == 51)))		//ORDER_DELAY_TIME帧内无整机应答则判为失败 或者收到告警为失败
										{
											g_iCalibration_Order_Result = -1;
											g_iCalibration_Order_Flg = 0;
											g_lTime = 0;
										}
									}
								}
								else if(g_buf_Date[1] == 85) 
								{
									// Weight frame: zero point in bytes 2-5 and raw reading in
									// bytes 6-9, both little-endian, plus a 16-bit value in bytes
									// 10-11 held in iRSscaleid; e_scale_Algorithm combines them in
									// mode 2.
									iRSscaleid = (( g_buf_Date[11] 	& 0xff) << 8) + ( g_buf_Date[10] 	& 0xff);
									int iAD = ( g_buf_Date[9] 	& 0xff)<< 24  | (g_buf_Date[8] & 0xff)<< 16
										    | ( g_buf_Date[7] 	& 0xff)<< 8   | (g_buf_Date[6] & 0xff);
									int iZp = ( g_buf_Date[5] 	& 0xff)<< 24  | (g_buf_Date[4] & 0xff)<< 16
											| ( g_buf_Date[3] 	& 0xff)<< 8   | (g_buf_Date[2] & 0xff);
									
									long lTimeNow = System.currentTimeMillis();
									
									int iCurVal = e_scale_Algorithm(iAD,iZp, iRSscaleid,2) ;
									// Values above 15200 are reported as over range and unstable.
									if(iCurVal > 15200)
									{
										g_lTime = 0;  
										Handle_Weight_Resp(iCurVal,UN_STABLE_ABLE,STATE_OVER);	
									}
									else
									{    
									    // A reading equal to the current gross (net plus tare)
									    // counts toward stability; from unstable it takes
									    // STABLE_NUM matching frames, e.g. after an unstable 1015
									    // the next two 1015 readings raise g_lTime to 1 then 2 and
									    // declare stability.
									    if(iCurVal == (g_iNetweight + g_iTareweight))
									 	{
									 		if (g_iWeight_Stable_Flg == UN_STABLE_ABLE)
									 		{
									 			g_lTime++;
									 			if(g_lTime >= STABLE_NUM)
									 			{
									 				g_lTime = 0;
									 				Handle_Weight_Resp(iCurVal,STABLE_ABLE,STATE_OK);
									 			}
									 		}
									 		else
									 		{
									 			Handle_Weight_Resp(iCurVal,STABLE_ABLE,STATE_OK);
									 		}
									 	}
									 	else
									 	{
									 		boolean bF = false;
									 		// A stable value holds against small jitter: with
									 		// gross 1000 stable at time t, 1015 arriving 300 ms
									 		// later is ignored, while 1015 at t+900 ms or 1030 at
									 		// any time is reported unstable and restarts the
									 		// count.
									 		if((g_iWeight_Stable_Flg == STABLE_ABLE)  &&
									 		   (Math.abs(iCurVal - (g_iNetweight + g_iTareweight)) <= DD_WEIGHT) &&
									 		   ((lTimeNow - g_lTimeStable) <= STABLE_TIMES))
									 		{
									 			bF = true;
									 		}
									 		
									 		if(bF == false)
									 		{
									 			g_lTime = 0;
									 			Handle_Weight_Resp(iCurVal,UN_STABLE_ABLE,STATE_OK);
									 		}
									 	}
									}									
								} 
								else if((g_buf_Date[1] == 34) || (g_buf_Date[1] == 51))		/*状态指令应答(异常复位或未清零)*/
								{
						       	 	g_lTime = 0;
						         	if(g_buf_Date[1] == 34)
						         	{
						         		iRSscaleid = STATE_NOZERO;
						         		Handle_Weight_Resp(0,UN_STABLE_ABLE,iRSscaleid);
						         	}
						       	 	else if(g_buf_Date[1] == 51)
						       	 	{
						       	 		iRSscaleid = STATE_NOANY;
						       	 		Handle_Weight_Resp(0,UN_STABLE_ABLE,iRSscaleid);
						       	 	}
								}
								else if(g_buf_Date[1] == 0x77)//需要重新清零
						       	{
						       		g_lTime = 0;
						         	iRSscaleid = STATE_NEEDZERO;
						         	Handle_Weight_Resp(0,UN_STABLE_ABLE,iRSscaleid);
						       	}
						    		   	
							} finally {
								Lf_log.i("Parse_Resp_Packet","UnLock");
					   			myLock.unlock();
							}
							}else{
								Lf_log.e("Parse_Resp_Packet","GetLock Time Out");
								// If the lock cannot be had, the partial frame and the rest of
								// this chunk are dropped.
								g_iBuf_Tmp_Idx = 0;
								return;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} 
					}
					else
					{
						Lf_log.e("Parse_Resp_Packet","CRC Bug");
					}
					        	
					g_iBuf_Tmp_Idx = 0;
				}          		
        	}
		}
	}

		/*
		  *mode:0-分度值50
		  * 	 1-分度值20
		  * 	 2-6以上分度值50,否则分度值20
		 */
		private int e_scale_Algorithm(int iSignal,
				int iSignal0, int iScaleId,int mode)
		{
			int 	iScaleDigit;		/*分度值 即是 50 或 20 */
			double 	fFeedBack;			/*反馈重量 K value */
			int 	iFinalVal,		/*最终值 deliver value */
					iMod;		/*求余数*/
			double	fBound;		/*按分度值向下取整后的重量*/

			// fFeedBack is the raw reading scaled by iScaleId over the zero point; its sign is
			// removed here and restored at the end.
			fFeedBack = (double)((float)iSignal * iScaleId) / iSignal0;

		     /*处理负数*/
			int iSign = 1;
		    if( fFeedBack < 0 )
		    {
			   iSign = -1;
			   fFeedBack = Math.abs(fFeedBack);
		    }
		 
			// Mode 0 always uses 50 and mode 1 always 20; mode 2 picks 50 at 6 or more and 20
			// below, and any other mode falls to 50.
			if( ( 0 == mode ) ||
				( 1 != mode && ( 2 != mode || fFeedBack >= 6 ) ) ){	/*6kg以上重量 高分度*/
				iScaleDigit = 50;										  
			}
			else{
				iScaleDigit = 20;
			}

			/*计算分度值*/
			iFinalVal = (int)( fFeedBack * 10000 ); /*最终重量有4位小数*/
			iMod = iFinalVal % iScaleDigit;
			fBound = iFinalVal / iScaleDigit * iScaleDigit / 10;

			/*比较重量大小,满半分度值则进一个分度*/
			if(iMod < iScaleDigit / 2)	      iFinalVal = (int) fBound;
			else  iFinalVal = (int) (fBound + iScaleDigit / 10);

		    // The sign is put back only on a nonzero result, so small negatives come out as plain
		    // 0.
		    if( 0 != iFinalVal ) iFinalVal *=  iSign;
			return iFinalVal;
		
		}
		
		/**
		 * 将一个字节数组转换为16进制字符串
		 * @param src 需要转字符串的byte数组
		 * @param len 转换的字节数,0或超过数组长度时转换整个数组
		 * @return 返回的字符串
		 */
		private String bytesToHexString(byte[] src,int len){    
			// Returns null for a null or empty array; a len of 0 or past the end converts the
			// whole array, each byte as two lowercase hex digits, e.g. {0x0A, 0xFF} gives "0aff".
			StringBuilder stringBuilder = new StringBuilder("");    
			int i =0;
			if (src == null || src.length <= 0){    
			    return null;    
			}
			if(len == 0)
				len = src.length;
			else if( len > src.length)
				len = src.length;
			
		    for (i = 0; i < len; i++) {    
		        int v = src[i] & 0xFF;    
		        String hv = Integer.toHexString(v);    
		        if (hv.length() < 2) {    
		            stringBuilder.append(0);    
		        }    
		        stringBuilder.append(hv);    
		    }    
		    return stringBuilder.toString();    
		}
		
		/**
		 * Thin wrappers that forward to Lf_log's info and error calls.
		 */
		private void Lf_Logi(String key,String value){
			Lf_log.i(key, value);
		}
		private void Lf_Loge(String key,String value){
			Lf_log.e(key, value);
		}
	}
