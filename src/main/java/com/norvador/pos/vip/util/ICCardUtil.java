/*
 * Lazily created singleton that sets up an IC card reader and polls it until a card is read.
 * initCard connects the reader only when the active IC card config enables branch IC. startRead
 * asks the reader for its first card once per 1.5-second cycle and keeps the result in the public
 * cardInfo field. The loop ends after the first read that returns non-null, and release disposes
 * the polling subscription at any time.
 */
package com.norvador.pos.vip.util;

import android.util.Log;

import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ICCardUtil {

    private static ICCardUtil mICCardUtil;
    /**
     * Last value read by the polling loop; written from the thread of Observable.interval, which
     * by default is RxJava's computation scheduler, not the main thread.
     */
    public CenterData cardInfo;

    private ICCardUtil() {
    }

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both passed the first check from each constructing one.
     */
    public static ICCardUtil getInstance() {
        if (mICCardUtil == null) {
            synchronized (ICCardUtil.class) {
                if (mICCardUtil == null) {
                    mICCardUtil = new ICCardUtil();
                }
            }
        }
        return mICCardUtil;
    }

    public void initCard() {
        boolean branch_iC = false;
        // A missing IC card config counts as disabled, so the reader is not initialised.
        if (LibConfig.activeIcCardMessage != null) {
            branch_iC = LibConfig.activeIcCardMessage.getBranch_iC();
        }
        if (branch_iC) {
            ReadMachineConnectUtil mReadMachineConnectUtil = ReadMachineConnectUtil.getInstance(BaseApplication.getInstance());
            mReadMachineConnectUtil.initCard();
        }
    }

    /**
     * Subscription of the polling loop; release disposes it.
     */
    public Disposable mDisposable;
    public void startRead() {
        // A loop still polling from an earlier call is stopped first, so only one loop runs.
        release();
        // take(1) turns each cycle into a single tick after 1.5 seconds, and repeatUntil
        // resubscribes after each completed cycle until cardInfo is non-null. Because the check
        // runs after the read, at least one read always happens. Example: if a card is first
        // returned on the third read, the loop stops after about 4.5 seconds.
        mDisposable = Observable.interval(1500, TimeUnit.MILLISECONDS)
                .take(1)
                .repeatUntil(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() throws Exception {
                        Log.e("cardInfo1", GsonUtils.getInstance().toJson(cardInfo));
                        return cardInfo != null;
                    }
                }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Each tick overwrites cardInfo, so a null read keeps the loop going.
                cardInfo = ReadMachineConnectUtil.getInstance(BaseApplication.getInstance()).readFirstCard();
                Log.e("cardInfo", GsonUtils.getInstance().toJson(cardInfo));
            }
        });
    }

    /**
     * Can be called before startRead, because a null subscription is skipped.
     */
    public void release() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
