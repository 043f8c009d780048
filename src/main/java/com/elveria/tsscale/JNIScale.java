/*
 * Drives a weighing unit over a serial port through one shared instance. Building that instance
 * opens the port and starts a read thread and a write thread, and their queues become readQueue
 * and writeQueue. Each command is built by TADMessage and offered to writeQueue. Most methods then
 * poll readQueue until a reply or TIMEOUT, and judge success by whether the reply's data is empty
 * or not. Live weight and status flags are read from static state on TADScale, and the decimal
 * count accepted here is written back there for later formatting. deleteScale stops both threads,
 * closes the port and drops the shared instance so that getScale can build a fresh one.
 */
package com.elveria.tsscale;

import com.elveria.tslog.TSLog;

import java.text.DecimalFormat;
import java.util.Queue;

import serial.Serial;
import serial.Timeout;

public class JNIScale extends Scale {

    /**
     * Platform selectors; setSelectedPlatform stores only SCALE_MAIN or SCALE_REMOTE, so
     * SCALE_DUAL never becomes the selection.
     */
    public final static int SCALE_MAIN     = 0;
    public final static int SCALE_REMOTE   = 1;
    public final static int SCALE_DUAL     = 2;

    private final static String SCALE_LIB_VER = "0.2.1";
    
    /**
     * Device path used when the shared instance is built. The getScale overloads that take a name
     * overwrite it on every call, but only the first construction actually opens it.
     */
    private static String port = "/dev/ttyS3";
    
    /**
     * The single shared instance. getScale creates it lazily, and deleteScale clears it so that a
     * later getScale reopens the port.
     */
    private static JNIScale mScale = null;

    private static int selectedPlatform = SCALE_MAIN;
    
    private static final long TIMEOUT     = 50000;
    private static final int RETRY_INTERVAL = 50;
    
    private Serial mSerial;
    /**
     * Queues owned by the read and write threads: readQueue hands back replies and writeQueue
     * accepts outgoing TADMessage commands.
     */
    private Queue<TADMessage> readQueue;
    private Queue<TADMessage> writeQueue;
    TADReadThread       readThread;
    TADWriteThread      writeThread;

    private int RCC_DATA_FLAG = 0;
    private int RIGHT_DATA_FLAG = 0;
    private int in_num = 0;
    private int ERR = 0;
    private boolean idle = true;
    private boolean ZeroFlag = false;
    private boolean StabFlag = false;
    private boolean TareFlag = false;
    private boolean open = true;
    private boolean timeout = false;
    private TADCallback callback = null;

    /**
     * Fixed layout of the parameter reply parsed in readParameters. Each index leaves one byte
     * after the previous field, giving MAX_1 at 3, MAX_2 at 14 (3+10+1), DECIMAL at 25, DIV_1 at
     * 27, DIV_2 at 29, ZERO_TRACKING at 31, INIT_ZERO at 33 and SEMI_AUTO_ZERO at 35, the last
     * byte of a 36-byte reply.
     */
    private final int PARAMS_LENGTH = 36;
    private final int PARAMS_WEIGHT_LENGTH = 10;

    private final int INDEX_MODE = 1;
    private final int INDEX_MAX_1 = 3;
    private final int INDEX_MAX_2 = INDEX_MAX_1 + PARAMS_WEIGHT_LENGTH + 1;
    private final int INDEX_DECIMAL = INDEX_MAX_2 + PARAMS_WEIGHT_LENGTH + 1;
    private final int INDEX_DIV_1 = INDEX_DECIMAL + 2;
    private final int INDEX_DIV_2 = INDEX_DIV_1 + 2;
    private final int INDEX_ZERO_TRACKING = INDEX_DIV_2 + 2;
    private final int INDEX_INIT_ZERO = INDEX_ZERO_TRACKING + 2;
    private final int INDEX_SEMI_AUTO_ZERO = INDEX_INIT_ZERO + 2;

    /**
     * With no rate given, the port is opened at 9600 baud.
     */
    private JNIScale() {
    	createScale(9600);
    }

    private JNIScale(int brate) {
    	createScale(brate);
    }
    
    /**
     * Returns the existing instance if there is one; otherwise it builds one on the current port
     * at 9600 baud.
     */
    public static JNIScale getScale() {
        if (mScale == null) {
            mScale = new JNIScale();
        }
        return mScale;
    }

    public static JNIScale getScale(String portName) {
    	port = portName;
        if (mScale == null) {
            mScale = new JNIScale();
        }
        return mScale;
    }
    
    /**
     * The rate only matters when no instance exists yet; an existing instance comes back
     * unchanged, still on its original port and speed.
     */
    public static JNIScale getScale(String portName, int brate) {
    	port = portName;
        if (mScale == null) {
            mScale = new JNIScale(brate);
        }
        return mScale;
    }
    
    /**
     * CRC-16 with polynomial 0x1021 over the first len bytes of buf.
     */
    private short calc_crc(byte[] buf, int len) {
        short check = 0;
        for(short j = 0; j < len; j = (short) (j+1)) {
            // Shifting the byte into the high half of a 16-bit word feeds its bits most
            // significant first; the cast keeps only the low 16 bits of the shifted int.
            short din = (short) (buf[j] << 8);
            for(short k = 0; k < 8; k = (short) (k+1)) {
                // The operands are promoted to int with sign extension, so the XOR is negative
                // exactly when the top bits of check and din differ. That is the case where the
                // polynomial is XORed in after the shift. Starts from 0 with no final XOR.
                short fp = (short) ((check ^ din) < 0 ? 0x1021 : 0);
                din = (short) (din << 1);
                check = (short) (check << 1);
                check = (short) (check ^ fp);
            }
        }
        return check;
    }
   
	/**
	 * Opens the port with a 30-second timeout, then starts the read thread before the write thread
	 * and takes each thread's queue. Any failure is only logged: if the port cannot be opened,
	 * mSerial stays null and every public command later returns its failure value.
	 */
	private void createScale(int brate) {
		try {
            mSerial = new Serial.Builder(port, brate).create();
            mSerial.setTimeout(Timeout.simpleTimeout(30000));
            TSLog.console(1, port + " has been opened.");
            readThread = new TADReadThread(mSerial);
            readThread.start();
            readQueue = readThread.getQueue();
            writeThread = new TADWriteThread(mSerial);
            writeThread.start();
            writeQueue = writeThread.getQueue();
            TSLog.console(3, "Scale Initialization Finished");

            // Queues a first read-weight request as soon as both threads are running.
            writeQueue.offer(TADMessage.readWeightCommand(TADMessage.READ_WEIGHT_CONTINUOUS));
		} catch (Exception e) {
			TSLog.console(2, e.getMessage());
		}
	}

    /**
     * Clears open and pauses 1 ms, then sets both threads' stop flags and interrupts them before
     * closing the port. mSerial and the shared instance are then dropped, so the next getScale
     * builds a new object.
     */
    public void deleteScale() {
        if (mSerial != null) {
            try {
            	open = false;
            	Thread.sleep(1);
                writeThread.stopRunning();
                readThread.stopRunning();
                writeThread.interrupt();
                readThread.interrupt();
                mSerial.close();
                TSLog.console(2, port + " 关闭成功！");
            } catch (Exception e) {
                TSLog.console(2, e.getMessage());
            }
            mSerial = null;
        }
        if (mScale == this) {
            try {
                mScale = null;
            } catch (Exception e) {
                TSLog.console(2, e.getMessage());
            }
        }
    }

    /**
     * Accepts mode 0 to 3 only, then queues a read-weight command with argument 0. It returns true
     * without waiting for a reply; false means a bad mode or no open scale.
     */
    public Boolean readWeightContinuous(int mode) {
        Boolean ret = false;
        if ((mode < 0) || (mode > 3)) {
            return ret;
        }
        if (mScale == null || mSerial == null) {
            return ret;
        }
        try {
            writeQueue.offer(TADMessage.readWeightCommand(TADMessage.READ_WEIGHT_CONTINUOUS));
        } catch (Exception e) {
        	TSLog.console(5, e.getMessage());
        }
        ret = true;
        return ret;
    }

    /**
     * The three flag getters read status kept statically on TADScale, not this object's ZeroFlag,
     * StabFlag or TareFlag fields.
     */
    public boolean getStabFlag() {
    	return TADScale.isStable;
    }

    public boolean getTareFlag() {
        return TADScale.isTared;
    }

    public boolean getZeroFlag() {
        return TADScale.isZero;
    }

    /**
     * Polls readQueue every RETRY_INTERVAL ms until a reply arrives. After TIMEOUT ms without one
     * it throws, so the calling command ends in its catch and returns its failure value.
     */
    private TADMessage awaitResponse() throws Exception {
        long deadline = System.currentTimeMillis() + TIMEOUT;
        TADMessage response;
        while ((response = readQueue.poll()) == null) {
            if (System.currentTimeMillis() > deadline) {
                throw new Exception("No reply within " + TIMEOUT + " ms");
            }
            Thread.sleep(RETRY_INTERVAL);
        }
        return response;
    }

    /**
     * Sends a version query and polls readQueue until any message arrives or TIMEOUT milliseconds
     * pass, then takes that message's data bytes as the version text. The result stays "unknown"
     * when the scale is closed, no reply arrives in time, or an exception occurs. Here and in
     * every other command method, replies are paired
     * with requests only by arrival order, so one exchange must finish before the next begins.
     */
    public String getScaleVersion() {

    	String mVersionNumber = "unknown";
        if(mScale == null || mSerial == null) {
        	return mVersionNumber;
        }
        try {
            idle = false;
            writeQueue.offer(TADMessage.checkVersionNumberCommand(TADMessage.CHECK_VERSION_NONE));
            TADMessage response = awaitResponse();
            mVersionNumber = new String(response.getParams());
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
        }
    	return mVersionNumber;
    }

    /**
     * Here a reply carrying data means success, and its text is parsed as an int. An empty reply,
     * text that does not parse, or a closed scale leaves -1.
     */
    public int getInternalCount() {

    	int interCount = -1;
        if(mScale == null || mSerial == null) {
        	return interCount;
        }

        try {
            writeQueue.offer(TADMessage.getInternalCount());
            TADMessage response = awaitResponse();
			if (response.getDataLength() != 0) {
				TSLog.console(3, "Read Internal Count Successfully");
				String str = new String(response.getParams());
				interCount = Integer.valueOf(str);
				TSLog.console(3, "Internal Count: " + interCount);
			} else {
				TSLog.console(3, "Read Internal Count Failed");
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
		}
    	return interCount;
    }
    
    /**
     * Success is a reply with no data. The returned text is the requested value, formatted with
     * TADScale.decimalCount decimals and followed by the current weight's unit, not a value read
     * back. For example, 1.5 with decimalCount 3 uses pattern "0.000" and gives "1.500" plus the
     * unit. An empty string means the scale is closed, the command was refused, or an error
     * occurred.
     */
    public String pretare(double value){
    	if (mScale == null || mSerial == null) {
    		return "";
    	}
        try {
			writeQueue.offer(TADMessage.pretareCommand(value));
            TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Pretare Successfully");
				int decimals = TADScale.decimalCount;
				String sDecimals = "";
				for (int i = 0; i < decimals; i++) {
					sDecimals += "0";
				}
				DecimalFormat df = new DecimalFormat(decimals > 0 ? "0."+sDecimals : "0");
				return df.format(value) + TADScale.weight.getUnitString();
			} else {
				TSLog.console(3, "Pretare Failed");
				return "";
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return "";
		}
    }
    
    /**
     * Unlike zero and the set commands, a tare succeeds only when the reply carries data. Its last
     * two characters are taken as the unit and the rest as the value, which is reformatted to
     * TADScale.decimalCount decimals. For reply text "0.25kg" with decimalCount 3, "0.25" becomes
     * "0.250" and the result is "0.250kg". Text shorter than two characters or a non-numeric value
     * throws inside the try and yields "".
     */
    public String tareWithStringResult() {
    	String strResult = "";
    	if (mScale == null || mSerial == null) {
            return strResult;
        }
        try {
			writeQueue.offer(TADMessage.tareCommand(TADMessage.TARE_STABLE_ONLY));
            TADMessage response = awaitResponse();
			if (response.getDataLength() != 0) {
				TSLog.console(3, "Tare Successfully");
				String str = new String(response.getParams());
				String value = str.substring(0, str.length() - 2);
				TSLog.console(3, "Tared Value: " + value);
				String unit = str.substring(str.length() - 2, str.length());
				TSLog.console(3, "Tared Unit: " + unit);
				int decimals = TADScale.decimalCount;
				String sDecimals = "";
				for (int i = 0; i < decimals; i++) {
					sDecimals += "0";
				}
				DecimalFormat df = new DecimalFormat(decimals > 0 ? "0."+sDecimals : "0");
				String tvalue = df.format(Double.valueOf(value));
				TSLog.console(3, "Tared Value: " + tvalue + unit);

				strResult = tvalue + unit;
			} else {
				TSLog.console(3, "Tare Failed");
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
		}
		return strResult;
	}

    /**
     * True exactly when tareWithStringResult produced non-empty text.
     */
    public boolean tare() {
    	return !tareWithStringResult().equals("");
	}

    /**
     * Sends zeroCommand(0); an empty reply means success and any reply data means refusal.
     */
    public boolean zero() {
    	if (mScale == null || mSerial == null) {
    		return false;
    	}
    	try {
			writeQueue.offer(TADMessage.zeroCommand(TADMessage.ZERO_STABLE_ONLY));
            TADMessage response = awaitResponse();
	        if (response.getDataLength() == 0) {
	        	TSLog.console(3, "Zero Successfully");
	        	return true;
	        } else {
	        	TSLog.console(3, "Zero Failed");
	        	return false;
	        }
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Parses and formats the same way as tareWithStringResult but sends tareCommand(3). It returns
     * "" when the scale is closed, the reply is empty, or parsing fails.
     */
    public String getStringTare() {
    	String strResult = "";
    	if (mScale == null || mSerial == null) {
    		return strResult;
    	}
    	try {
            writeQueue.offer(TADMessage.tareCommand(TADMessage.TARE_READ));
            TADMessage response = awaitResponse();
			if (response.getDataLength() != 0) {
				TSLog.console(3, "Tare Successfully");
				String str = new String(response.getParams());
				String value = str.substring(0, str.length() - 2);
				TSLog.console(3, "Tared Value: " + value);
				String unit = str.substring(str.length() - 2, str.length());
				TSLog.console(3, "Tared Unit: " + unit);
				int decimals = TADScale.decimalCount;
				String sDecimals = "";
				for (int i = 0; i < decimals; i++) {
					sDecimals += "0";
				}
				DecimalFormat df = new DecimalFormat(decimals > 0 ? "0."+sDecimals : "0");
				String tvalue = df.format(Double.valueOf(value));
				TSLog.console(3, "Tared Value: " + tvalue + unit);
				
				strResult = tvalue + unit;
			} else {
				TSLog.console(3, "Tare Failed");
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
		}
    	return strResult;
    }

	private int getManualZeroRangePtr() {
		return 0;
    }

    /**
     * Sends tareCommand(1); success is a reply with no data.
     */
    public boolean clearTare() {
    	if (mScale == null || mSerial == null) {
    		return false;
    	}
    	try {
			writeQueue.offer(TADMessage.tareCommand(TADMessage.TARE_CLEAR));
            TADMessage response = awaitResponse();
	        if (response.getDataLength() == 0) {
	        	TSLog.console(3, "Tare Cleared Successfully");
	        	return true;
	        } else {
	        	TSLog.console(3, "Tare Cleared Failed");
	        	return false;
	        }
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

	/**
	 * Non-positive weights are rejected before anything is sent. As with the other set commands,
	 * an empty reply means success.
	 */
	public boolean setMaxRange(int weight) {
		if (weight <= 0) {
			return false;
		}
		if (mScale == null || mSerial == null) {
			return false;
		}
		try {
			writeQueue.offer(TADMessage.setMaximum(weight));
            TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Maximum Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Maximum Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
	}

    /**
     * Accepts 0 to 4 decimals. Only after the device accepts the value is TADScale.decimalCount
     * updated; pretare, tareWithStringResult and getStringTare build their format pattern from it.
     */
    public boolean setMainUnitDeci(int decimalCount) {
    	if(decimalCount < 0 || decimalCount > 4) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}
        try {
			writeQueue.offer(TADMessage.setDecimalCommand(decimalCount));
	    	TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Decimal Successfully");
				TADScale.decimalCount = decimalCount;
				return true;
			} else {
				TSLog.console(3, "Set Decimal Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Modes 0 to 2 are sent through setRangeCommand; anything else returns false with nothing
     * queued.
     */
    public boolean setScaleMode(int mode) {
    	if(mode < 0 || mode > 2) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}
    	try {
			writeQueue.offer(TADMessage.setRangeCommand(mode));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Mode Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Mode Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Indexes 0 to 4 are sent as division 1; setBigFdnPtr applies the same range to division 2.
     */
    public boolean setFdnPtr(int div1) {
    	if(div1 < 0 || div1 > 4) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}

        try {
			idle = false;
			writeQueue.offer(TADMessage.setDivision1(div1));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Division 1 Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Division 1 Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    public boolean setBigFdnPtr(int div2) {
    	if(div2 < 0 || div2 > 4) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}
    	try {
			writeQueue.offer(TADMessage.setDivision2(div2));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Division 2 Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Division 2 Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Values 0 to 3 are accepted; success is an empty reply.
     */
    public boolean setZeroTrackPtr(int zeroTracking) {
    	if(zeroTracking < 0 || zeroTracking > 3) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}
        try {
			writeQueue.offer(TADMessage.setZeroTracking(zeroTracking));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Zero Tracking Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Zero Tracking Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Ranges 1 to 5 are accepted, the same bounds setAutoZeroRangePtr uses; 0 is rejected.
     */
    public boolean setManualZeroRangePtr(int range) {
    	if(range < 1 || range > 5) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}
        try {
			idle = false;
			writeQueue.offer(TADMessage.setManualZeroRange(range));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Manual Zero Range Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Manual Zero Range Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    public boolean setAutoZeroRangePtr(int range) {
    	if(range < 1 || range > 5) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}

        try {
			writeQueue.offer(TADMessage.setAutoZeroRange(range));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Auto Zero Range Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Auto Zero Range Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Sends calibrateZero with no argument; an empty reply means success.
     */
    public boolean setZeroPoint() {

    	if(mScale == null || mSerial == null) {
            return false;
        }

        try {
			writeQueue.offer(TADMessage.calibrateZero());
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Calibrate Zero Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Calibrate Zero Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Rejects weights of zero or below before sending calibrateWeight; an empty reply means
     * success.
     */
    public boolean setCalibration(float weight) {
    	if(weight <= 0) {
    		return false;
    	}
        if(mScale == null || mSerial == null) {
            return false;
        }

        try {
			writeQueue.offer(TADMessage.calibrateWeight(weight));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Calibrate Zero Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Calibrate Zero Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

    /**
     * Rejects non-positive ranges, then sends setRange1 and treats an empty reply as success.
     */
    public boolean setFirstRange(int range) {
    	if(range <= 0) {
    		return false;
    	}
    	if(mScale == null || mSerial == null) {
    		return false;
    	}
        try {
			writeQueue.offer(TADMessage.setRange1(range));
	        TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Range 1 Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Range 1 Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }

	public float getFloatGross() {
        return Float.parseFloat(getStringGross().toUpperCase().replace("KG", "").replace(" ", ""));
    }

    /**
     * Removes "KG" in any letter case and all spaces before parsing, so "0.250kg" gives 0.25. The
     * empty text from a failed tare makes parseFloat throw NumberFormatException to the caller.
     */
    public float getFloatTare() {
        return Float.parseFloat(getStringTare().toUpperCase().replace("KG", "").replace(" ", ""));
    }

    public float getFloatNet() {
    	if (!TADScale.weight.isValidWeight()) 
    		throw(new NumberFormatException());
    	return (float) TADScale.weight.getWeightInUnit(TADScale.weight.getUnit());
    }

	/**
	 * Returns "---ERR---" when the scale is closed or no weight is held on TADScale yet; otherwise
	 * returns that weight's own text.
	 */
	public String getStringNet() {
		String ret = "---ERR---";
		if (mScale == null || mSerial == null || TADScale.weight == null) {
			return ret;
		}
		return TADScale.weight.getWeightString();  
	}    

	public String getStringUnit() {
		return TADScale.weight.getUnitString();
	}

    private String getStringGross() {
    	return "";
    }
    
    private int getFdnPtr() {
    	return 0;
    }

    private int getBigFdnPtr() {
    	return 0;
    }

    private int getZeroTrackPtr() {
    	return 0;
    }

    private int getAutoZeroRangePtr() {
    	return 0;
    }

    private int getUnit() {
    	return 0;
    }

	private boolean setUnit(int unitValue) {
		return false;
	}

	private boolean setStringUnit(String unit) {
        return false;
    }

    private int getMainUnit() {
    	return 0;
    }

    private boolean setMainUnit(int mainUnit) {
        return false;
    }

    private int getMainUnitDeci() {
    	return 0;
    }


    /**
     * Only 9.5 to 10.0 inclusive is accepted. For example, 9.8 is sent, while 9.4 returns false
     * with nothing queued.
     */
    public boolean setGravityAcceleration(double ga) {
    	if (ga < 9.5 || ga > 10.0) {
    		return false;
    	}
    	if (mScale == null || mSerial == null) {
    		return false;
    	}
    	try {
			writeQueue.offer(TADMessage.setGravityAcceleration(ga));
		    TADMessage response = awaitResponse();
			if (response.getDataLength() == 0) {
				TSLog.console(3, "Set Gravity Acceleration Successfully");
				return true;
			} else {
				TSLog.console(3, "Set Gravity Acceleration Failed");
				return false;
			}
		} catch (Exception e) {
			TSLog.console(5, e.getMessage());
			return false;
		}
    }


    private float getMainUnitMidFull() {
    	return 0;
    }

    private boolean setMainUnitMidFull(float midFull) {
    	return false;
    }

    private float getMainUnitFull() {
    	return 0;
    }

    private boolean setMainUnitFull(float full) {
        return false;
    }

    private boolean saveNormalCalibration(int calibType, int newValue, float weight) {
        return false;
    }

    private boolean saveLinearCalibration(int calibType, int[] newValue, float weight) {
        return false;
    }

    public static String getLibraryLibraryVersion() {
        return SCALE_LIB_VER;
    }

    /**
     * Any value other than SCALE_MAIN or SCALE_REMOTE, SCALE_DUAL included, leaves the previous
     * selection. The setting is static and nothing is sent to the device here.
     */
    public static void setSelectedPlatform(int selectRS485) {
        if (selectRS485 == SCALE_MAIN) {
            JNIScale.selectedPlatform = selectRS485;
        } else if (selectRS485 == SCALE_REMOTE) {
            JNIScale.selectedPlatform = selectRS485;
        } else {
            return;
        }
    }

    public static int getSelectedPlatform() {
        return JNIScale.selectedPlatform;
    }
    
    /**
     * Ids 0 to 2 are queued as a switch command without waiting for a reply. With no open scale
     * nothing is sent, yet true is still returned; false means an id out of range or a failed
     * offer.
     */
    public boolean receiveWeightDataFrom(int portID) {
    	if(portID < 0 || portID > 2) {
    		return false;
    	}
    	if(mScale != null && mSerial != null) {
    		try {
        		writeQueue.offer(TADMessage.scaleSwitchCommand(portID));
    	    } catch (Exception e) {
    	    	TSLog.console(5, e.getMessage());
    	    	return false;
    	    }
    	}
    	return true;
    }
    
    /**
     * Returns null when the scale is closed or the exchange throws. A reply whose data is not
     * exactly PARAMS_LENGTH bytes gives a ScaleSettings with nothing set.
     */
    public ScaleSettings readParameters() {
    	ScaleSettings params = new ScaleSettings();
        if(mScale == null || mSerial == null) {
            return null;
        }
        byte[] data = null;
        try {
			writeQueue.offer(TADMessage.readParamsCommand(TADMessage.READ_PARAMS));
			TADMessage response = awaitResponse();
			data = response.getParams();
		} catch (Exception e) {
	    	TSLog.console(5, e.getMessage());
			return null;
		}
        if (data != null && data.length == PARAMS_LENGTH) {
            TSLog.console(1, printHexString(data));
            // The mode is byte 1, the position INDEX_MODE names.
            byte mode = data[1];
            byte[] tmp = new byte[PARAMS_WEIGHT_LENGTH];
            System.arraycopy(data, INDEX_MAX_1, tmp, 0, PARAMS_WEIGHT_LENGTH);
            // Each maximum is ten bytes of text, trimmed, parsed as a double and turned back into
            // text, so "   30" becomes "30.0". Text that does not parse throws
            // NumberFormatException out of this method, because this part sits outside the try.
            String max1 = String.valueOf(new Double(new String(tmp).trim()));

            tmp = new byte[PARAMS_WEIGHT_LENGTH];
            System.arraycopy(data, INDEX_MAX_2, tmp, 0, PARAMS_WEIGHT_LENGTH);
            String max2 = String.valueOf(new Double(new String(tmp).trim()));

            // The remaining settings are single bytes passed to ScaleSettings as raw byte values,
            // with no conversion.
            byte decimal = data[INDEX_DECIMAL];
            byte div1 = data[INDEX_DIV_1];
            byte div2 = data[INDEX_DIV_2];
            byte zeroTracking = data[INDEX_ZERO_TRACKING];
            byte initZero = data[INDEX_INIT_ZERO];
            byte semiAutoZero = data[INDEX_SEMI_AUTO_ZERO];

            params.setMode(mode);
            params.setMax1(max1);
            params.setMax2(max2);
            params.setDiv1(div1);
            params.setDiv2(div2);
            params.setDecimal(decimal);
            params.setZeroTracking(zeroTracking);
            params.setInitZero(initZero);
            params.setSemiAutoZero(semiAutoZero);
        }
        return params;
    }

	/**
	 * Only the first listener is kept and handed to readThread; later calls return false and
	 * change nothing.
	 */
	public boolean setCallback(TADCallback callbackImplementation) {
		if (callback == null) {
			callback = callbackImplementation;
			readThread.setCallback(callbackImplementation);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Forwarded unchanged to readThread, which holds the quick-stable count.
	 */
	public void setQuickStableCount(int count) {
		readThread.setQuickStableCount(count);
	}

	/**
	 * Copies count bytes starting at begin; a range outside src throws from System.arraycopy.
	 */
	private byte[] subBytes(byte[] src, int begin, int count) {
	    byte[] bs = new byte[count];
	    System.arraycopy(src, begin, bs, 0, count);
	    return bs;
	}

	/**
	 * Returns null for null or empty input, or for a range that does not fit. For example, length
	 * 36, begin 30 and count 10 fails because only 6 bytes remain. Otherwise the bytes are decoded
	 * as ISO-8859-1, so each byte becomes exactly one char.
	 */
	private String bytesToAscii(byte[] maxRange, int begin, int count) {
	    String result = null;
	    if (maxRange == null || maxRange.length == 0
	            || begin < 0 || count <= 0 || begin >= maxRange.length
	            || (maxRange.length - begin) < count) {
	        return result;
	    }
	    byte[] data = new byte[count];
	    System.arraycopy(maxRange, begin, data, 0, count);
	    try {
	        result = new String(data, "ISO8859-1");
	    } catch (Exception e) {
	    	TSLog.console(2, e.getMessage());
	    }
	    return result;
	}

	/**
	 * Writes two lowercase hex digits and a space per byte. Masking with 0xFF turns byte -1 into
	 * "ff ", and the padding turns 5 into "05 ".
	 */
	private String printHexString(byte[] b) {
	    String result = "";
	    for (int i = 0; i < b.length; i++) {
	        String hex = Integer.toHexString(b[i] & 0xFF);
	        if (hex.length() == 1) {
	            hex = '0' + hex;
	        }
	        result += hex + " ";
	    }
	    return result;
	}
	
	/**
	 * If the collector finalizes this object, deleteScale runs, stopping both threads, closing the
	 * port and clearing the shared instance if it is still this object.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		deleteScale();
	}
}
