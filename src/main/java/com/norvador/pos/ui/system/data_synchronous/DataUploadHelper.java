/*
 * Uploads every shift table not yet uploaded, one at a time, by acting as the DataSynchronousView
 * for a DataSynchronousPre. Each shift is handed to the presenter, and the presenter's callbacks
 * on this object advance to the next index until the list runs out. initTableList must be called
 * to start a run, because it resets the shared shift list and indexTh. An optional UploadListener
 * hears when the run starts and ends, and network or data errors end the run at once.
 */
package com.norvador.pos.ui.system.data_synchronous;

import android.app.Dialog;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.DataSynchronousImpl;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.List;

public class DataUploadHelper implements DataSynchronousView{
    private DataSynchronousPre dataSynchronousPre;
    /**
     * Index of the shift currently being uploaded. dataSynchronous sets it before each upload so
     * that onShiftFailure can step past that shift.
     */
    private int indexTh = 0;
    private List<ShiftTable> shiftTables;
    private UploadListener uploadListener;

    public DataUploadHelper() {
        dataSynchronousPre = new DataSynchronousPre(this);
    }

    public void setNoCheck(boolean noCheck) {
        dataSynchronousPre.setNoCheck(noCheck);
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void initTableList(){
        indexTh = 0;
        shiftTables = RetailPosManager.getInstance().getNotUploadList(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num());
        if (uploadListener != null) uploadListener.uploadStart();
        dataSynchronous(indexTh);
    }

    private void dataSynchronous(int index) {
        // A null or empty list, or an index past the end, finishes the run.
        if (shiftTables == null || shiftTables.size() == 0 || index >= shiftTables.size()) {
            if (uploadListener != null) uploadListener.uploadEnd();
            return;
        }

        this.indexTh = index;
        ShiftTable upLoadShiftTable = shiftTables.get(index);
        // With three tables, index 2 gives 2 >= 2, so that shift is the last one.
        boolean isLast = (index >= (shiftTables.size() - 1));
        dataSynchronousPre.onShiftUpload(upLoadShiftTable, isLast, index);
        // Closed shifts also get their summary uploaded, built from the same table.
        if (upLoadShiftTable.getShift_table_closed()) {
            dataSynchronousPre.uploadListShiftTableSummary(dataSynchronousPre.getShiftTableListToString(upLoadShiftTable));
        }
    }

    /**
     * Counts the orders not yet uploaded across all not-uploaded shifts for the configured book
     * and branch, adding each shift's list size when it is non-empty. It uses a local list, so it
     * leaves the upload run's state untouched.
     */
    public int getUnUploadPosOrderNum() {
        int num = 0;
        List<ShiftTable> shiftTables = RetailPosManager.getInstance().getNotUploadList(LibConfig.SYSTEM_BOOK, LibConfig.BRANCH_NUM);
        for(ShiftTable shiftTable : shiftTables) {
            List<PosOrder> posOrderListByUnUpload = DataSynchronousImpl.getInstance().getPosOrderListByUnUpload(shiftTable.getSystemBookCode(), shiftTable.getBranchNum(), shiftTable.getShiftTableNum(),shiftTable.getShiftTableBizday(),false);
            if (posOrderListByUnUpload != null && posOrderListByUnUpload.size() > 0) {
                num = num + posOrderListByUnUpload.size();
            }
        }
        return num;
    }


    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onShiftFailure() {
        dataSynchronous(++indexTh);
    }

    @Override
    public void onCheckOK(boolean isLast, int bizDate) {
        if (!isLast) {
            dataSynchronous(++bizDate);
        } else {
            if (uploadListener != null) uploadListener.uploadEnd();
        }
    }

    @Override
    public void onCheckFail(boolean isLast, int bizDate) {
        if (!isLast) {
            dataSynchronous(++bizDate);
        } else {
            if (uploadListener != null) uploadListener.uploadEnd();
        }
    }

    @Override
    public void getNegativeInventoryOk(boolean isHave) {

    }

    @Override
    public void onFail() {

    }

    /**
     * Any network, unknown or data error ends the whole run rather than skipping to the next
     * shift.
     */
    @Override
    public void showNetworkException() {
        if (uploadListener != null) uploadListener.uploadEnd();
    }

    @Override
    public void showUnknownException() {
        if (uploadListener != null) uploadListener.uploadEnd();
    }

    @Override
    public void showDataException(String msg) {
        if (uploadListener != null) uploadListener.uploadEnd();
    }

    public interface UploadListener {
        void uploadStart();
        void uploadEnd();
    }
}
