/*
 * Drives a scale over a serial port through a ComIO opened by either constructor, which sets the
 * baud rate before any command goes out. Each command method sends one ASCII text line ending in
 * CRLF. read_standard reads one frame through ReadData and sorts it by its first byte into a
 * weight record, a raw reply or an error. SCL_close ends reading on the same ComIO.
 */
package cn.jaltevex.wtandroidjar;

import android.util.Log;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SCL {
	private ComIO comio;

	// 构造函数
	public SCL(String portPath) {
		comio = new ComIO(portPath);
		comio.setSerialBaudrate(9600);
	}

	public SCL(String devname, ComIO.Baudrate bd) {
		comio = new ComIO(devname); // 初始化串口
		comio.setSerialBaudrate(bd); // 波特率设置
	}

	/**
	 * Encodes the command as ASCII and writes it. An IOException is printed and reported as false,
	 * though every caller in this class ignores the result.
	 */
	private boolean OutPutSerialPort(String command) {
		try {
			comio.write(command.getBytes("ASCII"));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void PAUSE() {
		OutPutSerialPort("PAUSE\r\n");
	}

	public void RESUME() {
		OutPutSerialPort("RESUME\r\n");
	}

	public String ASCII2HexString(byte[] str, int len) {
		char[] result = new char[len];
		for (int i = 0; i < str.length; i++)
			result[i] = (char) str[i];
		return new String(result);

	}

	// 读取秤数据
	public byte[] ReadData() {
		// Reads one byte per call, passing 100 as the timeout. The frame ends after a line feed,
		// which is kept in the buffer, or after 22 bytes. A read returning 0 replaces anything
		// already collected with an 'E' frame of zeros.
		int p = 0;
		byte[] readStr = new byte[22];
		byte[] rTmp = new byte[2];
		while (true) {
			if (comio.read(rTmp, 0, 1, 100) == 0) {
				// 读取超时：返回以 'E' 开头的错误帧
				readStr[0] = 0X45;
				for (int i = 1; i < 22; i++) {
					readStr[i] = 0;
				}
				return readStr;
			}
			readStr[p++] = rTmp[0];
			if (p >= 22)
				break;
			if (rTmp[0] == 0xa)
				break;
		}

		return readStr;
	}

	// 读取标准协议电子秤的重量
	public int read_standard(byte[] value) {
		byte[] bytes;
		bytes = ReadData();
		Log.i("13", ASCII2HexString(bytes, 22));
		// In a 'W' frame, byte 4 is the status, bytes 5-10 the weight, and bytes 12-17 a second
		// six-byte field. value gets the status, the weight, a 'P' separator and that field, so it
		// needs at least 14 bytes.
		if (bytes[0] == 'W') {
			byte status;
			byte[] weight = new byte[7];
			byte[] ya_wight = new byte[7];

			status = bytes[4];
			System.arraycopy(bytes, 5, weight, 0, 6);
			System.arraycopy(bytes, 5 + 7, ya_wight, 0, 6);
			value[0] = status;
			for (int i = 0; i < 6; i++)
				value[i + 1] = weight[i];
			value[7] = 'P';

			for (int i = 0; i < 6; i++)
				value[i + 8] = ya_wight[i];
			return 0;
		}
		// 'R' and 'E' frames copy their first 12 bytes as they are. Any other first byte also
		// returns 2 but leaves value untouched.
		if (bytes[0] == 'R') {
			System.arraycopy(bytes, 0, value, 0, 12);
			return 1;
		}
		if (bytes[0] == 'E') {
			System.arraycopy(bytes, 0, value, 0, 12);
			return 2;
		} else
			return 2;
	}

	// 电子称置零
	public void send_zero() {
		OutPutSerialPort("ZERO\r\n");
	}

	// 电子称零点校准
	public void calibration_zero() {
		OutPutSerialPort("CALZ\r\n");
	}

	public void calibration_range(double zero) {
		// Locale.US keeps the decimal separator a dot whatever the device locale, so 1.5 is sent
		// as "CALL 1.500".
		DecimalFormat df = new DecimalFormat("######0.000", new DecimalFormatSymbols(Locale.US));
		OutPutSerialPort("CALL " + df.format(zero) + "\r\n");
	}

	// 设置重力加速度
	public void calibration_gravity(double gravity) {
		OutPutSerialPort("GSET " + gravity + "\r\n");
	}

	// 去皮
	public void send_tare() {
		OutPutSerialPort("TARE\r\n");
	}

	// 预置皮重
	public void send_ytare(double ytare) {
		DecimalFormat df = new DecimalFormat("######0.000", new DecimalFormatSymbols(Locale.US));
		OutPutSerialPort("YTARE " + df.format(ytare) + "\r\n");
	}

	// 小数点位置功能设置
	public void send_other(int decimal, int device, int direction, int number) {
		// The four numbers are joined with no separators, so 2, 1, 0, 3 gives "PSET2103".
		OutPutSerialPort("PSET" + decimal + device + direction + number
				+ "\r\n");
	}

	// 电子称参数设置
	public void send_parameter(int d, int enter_min, int enter_max, int clear,
			int resolution, int mode) {
		OutPutSerialPort("SETALL " + d + " " + enter_min + " " + enter_max
				+ " " + clear + " " + resolution + " " + mode + " " + "\r\n");
	}

	// 电子称传感器设置
	public void calibration() {
		OutPutSerialPort("KSGET\r\n");
	}

	/**
	 * 获取电子称版本信息
	 */
	public void get_version() {
		OutPutSerialPort("version\r\n");
	}

	// 关闭打开的串口
	public void SCL_close() {
		comio.readFinish();
	}
}
