/*
 * Shows a full-screen progress dialog while goods barcode records are written to a tab-separated
 * text file and sent through SyncSDK as a PLU download to the device at the given IP address.
 * onStart sizes the window and, on its first run, registers a progress listener, initializes the SDK
 * and writes the file one second later. writePluFile then runs the transfer on a worker thread and starts a ten-second
 * countdown alongside it. Either one can dismiss the dialog, and the countdown reads
 * mCurrentProcess to tell whether any progress ever arrived.
 */
package com.norvador.pos.widget;

import ValneVex.ScaleSync.Action;
import ValneVex.ScaleSync.DataType;
import ValneVex.ScaleSync.SyncSDK;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.NumberUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DownPluDataDialog extends DialogFragment {
    private BaseActivity mContext;
    private TextView mPercentTv;
    private RoundCornerImageView mProgressIv;
    private ImageView mLoadingIv;
    private TextView mTvNote;
    private TextView mTvNoteDes;
    private ImageView mBotIv;//背景
    /**
     * A negative width means the window size has not yet been read from the display metrics;
     * onStart fills both values on its first run and reuses them afterwards.
     */
    private int mDialogWid = -1;
    private int mDialogHeight = -1;
    public static final String F_TAG = "f_tag_ChangeUserProgressDialog";
    int mPercent = 1;
    private View inflate;
    private String mIpAddress = "";
    /**
     * Static and public, so every instance shares its value; while it equals "upload", onStart
     * draws the first progress with updatePercent instead of updateSynchronousPercent.
     */
    public static String U_TAG = "upload";
    private SyncSDK mSyncSDK;
    private static final String TAG = "rustApp";
    /**
     * Index from the latest progress callback; it stays 0 until the SDK reports progress, and the
     * countdown treats 0 as a failed connection.
     */
    private volatile int mCurrentProcess = 0;
    private Disposable disposable;
    private boolean mWriteFailed;
    private static final String KEY_IP_ADDRESS = "ip_address";

    /**
     * The activity supplies Glide, the external files directory, toasts and UI-thread posting;
     * ipAddress is converted when the transfer starts.
     */
    public DownPluDataDialog(BaseActivity context, String ipAddress) {
        this.mContext = context;
        mIpAddress = ipAddress;
    }

    public DownPluDataDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == mContext) {
            mContext = (BaseActivity) getActivity();
        }
        if (null != savedInstanceState) {
            mIpAddress = savedInstanceState.getString(KEY_IP_ADDRESS, mIpAddress);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IP_ADDRESS, mIpAddress);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.dialog_round_corner_progress, container, false);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPercentTv = view.findViewById(R.id.percent_tv);
        mProgressIv = view.findViewById(R.id.p_cover_iv);
        mLoadingIv = view.findViewById(R.id.p_loading_iv);
        mTvNote = view.findViewById(R.id.note_tv);
        mTvNoteDes = view.findViewById(R.id.note_tv_des);
        mBotIv = view.findViewById(R.id.p_bot_iv);
        mProgressIv.setRadiusDp(5);
        Glide.with(mContext).load(R.mipmap.downloading).into(mLoadingIv);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.0f;
            dialogWindow.setAttributes(lp);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (mDialogWid < 0) {
                mDialogHeight = dm.heightPixels * 1;
                mDialogWid = dm.widthPixels * 1;
            }
            dialogWindow.setLayout(mDialogWid, mDialogHeight);
        }
        if (U_TAG.equals("upload")) {
            updatePercent(mPercent, " ");
        } else {
            updateSynchronousPercent(mPercent, "正在下载");
        }
        // The SDK setup and the transfer run only on the first start.
        if (null != mSyncSDK) {
            return;
        }
        // The listener stores the raw index, then posts the bar update through runOnUiThread
        // because views may only be changed on the UI thread.
        mSyncSDK = SyncSDK.getInstance(new SyncSDK.ExecTaskProgressListener() {
            @Override
            public void OnProgressChanged(int DevID, int Index, int Total, int nIndex) {
                Log.d(TAG, "OnProgressChanged:  " + DevID + " Index: " + Index + " Total: " + Total);
                mCurrentProcess = Index;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The long multiplication keeps Index * 100 from overflowing int, and a
                        // Total of 0 gives 0; for Index 37 and Total 200 this is 3700 / 200 = 18.
                        updatePercent(Total == 0 ? 0 : (int) (Index * 100L / Total), "");
                    }
                });
            }
        });
        SyncSDK.Initialize();
        // The barcode records are read on the calling thread here, and the file write is deferred
        // by one second through a Handler on the main looper.
        List<ItemBar> allItemBarGoods = ItemBarImpl.getInstance().getAllItemBarGoods();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                writePluFile(allItemBarGoods);
            }
        }, 1000);
    }

    public void updatePercent(int percent, String str) {
        Thread currentThread = Thread.currentThread();
        System.out.println("Tread name:" + currentThread.getName());
        EvtLog.d("Tread name:" + currentThread.getName());

        mPercent = percent;
        mPercentTv.setText(String.format(Locale.CHINA, "%2d%%", mPercent));
        float f = mPercent / 100f;
        int iconWidth = mBotIv.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressIv.getLayoutParams();
        // The bar width is the background width minus the unfilled share: with 400 px at 25
        // percent, 400 * 0.75 = 300, leaving 100 px. Before layout, getWidth returns 0, so the bar
        // then gets width 0.
        params.width = iconWidth - (int) (iconWidth * (1 - f));
        mProgressIv.setLayoutParams(params);
        mProgressIv.postInvalidate();
        mTvNoteDes.setText(str);
    }

    public void updateSynchronousPercent(int percent, String str) {
        mPercent = percent;
        mPercentTv.setText(String.format(Locale.CHINA, "%2d%%", mPercent));
        float f = mPercent / 100f;
        int iconWidth = mBotIv.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressIv.getLayoutParams();
        params.width = iconWidth - (int) (iconWidth * (1 - f));
        mProgressIv.setLayoutParams(params);
        mProgressIv.postInvalidate();
        mTvNoteDes.setText(str);
    }

    public void writePluFile(List<ItemBar> itemBars) {
        String sPath = mContext.getExternalFilesDir(null) + "/WritePLUFile.txt";
        mWriteFailed = false;
        File file = new File(sPath);
        // Each run starts from an empty file: the old export is deleted, and the header write
        // below also opens the file without append.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        writedataToFile(sPath, "LFCode\tItemCode\tDepartment\tName1\tLabel1\tBarcodeType1\tUnitPrice\tWeightUnit", false);

        for (ItemBar itemBar : itemBars) {
            // In each row, LFCode is the barcode parsed as an int, so "0012345" becomes 12345, and
            // ItemCode drops the first two characters, giving "12345". Then follow department 1,
            // the item name, label 1, barcode type 12, the formatted regular price and weight unit
            // 0. A barcode that is not numeric or is beyond int range is skipped, and one
            // shorter than two characters makes substring throw.
            try {
                writedataToFile(sPath, Integer.parseInt(itemBar.getItem_bar_code()) + "\t" + itemBar.getItem_bar_code().substring(2) + "\t1\t" + itemBar.getPosItem().getItem_name() + "\t1\t12\t" + NumberUtil.getNewFloatString(itemBar.getPosItem().getItem_regular_price()) + "\t0", true);
            } catch (NumberFormatException e) {
                EvtLog.d("skip barcode: " + itemBar.getItem_bar_code());
            }
        }
        if (mWriteFailed) {
            mContext.toastShort("写入文件失败！");
            dismiss();
            return;
        }
        // A result of 0 means the address could not be converted; the method shows a toast,
        // dismisses the dialog and returns with the file already written, without starting the
        // transfer or the countdown.
        int nHost = SyncSDK.MakeHostToDWord(mIpAddress);
        if (nHost == 0) {
            mContext.toastShort("输入IP地址有误，请重新输入！");
            dismiss();
            return;
        }
        countDownTime();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the PLU download of the written file on this worker thread; the listener
                // registered in onStart reports its progress.
                int nResult = SyncSDK.ExecTask(nHost, Action.DownLoad.getValue(), DataType.PLU.getValue(), sPath, 1);
                // A nonzero result disposes the countdown, so its toast and dismiss never run;
                // with 0 the countdown keeps running and reaches its completion later.
                if (nResult != 0) {
                    if (null != disposable) {
                        disposable.dispose();
                    }
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        }).start();
    }

    private void countDownTime() {
        // interval emits 0, 1, 2 and so on, once per second starting at once; take(11) completes
        // after the eleventh value, about ten seconds in, and map turns the values into the
        // remaining seconds, 10 down to 0.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(11)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 10 - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // 完成
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An index still at 0 means no progress callback arrived within
                                // the ten seconds, and this is reported as a connection error.
                                if (0 == mCurrentProcess) {
                                    mContext.toastShort("当前网络连接有误！");
                                } else {
                                    // Progress arrived, so the worker thread dismisses the dialog
                                    // when the transfer ends.
                                    return;
                                }
                                // If dismiss throws, for example when the fragment state no longer
                                // allows it, the exception is only printed.
                                try {
                                    dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * isNewLine is passed as FileWriter's append flag: false truncates the file and true adds to
     * its end. Each call opens the file, writes the text plus CRLF, flushes and closes it, and any
     * write error sets mWriteFailed.
     */
    private void writedataToFile(String path, String insert, boolean isNewLine) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(path, isNewLine));
            bw.write(insert);
            bw.write("\r\n");
            bw.flush();
        } catch (Exception e) {
            mWriteFailed = true;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Finalize runs only when onStart created the instance, which pairs it with the Initialize
        // call made there.
        if (null != mSyncSDK) {
            SyncSDK.Finalize();
        }
        super.onDestroy();
    }
}
