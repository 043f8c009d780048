/*
 * Registers or updates this device as a POS machine. initData wires up the presenters, fills the
 * spinner with active storehouses, fills in a default machine name and terminal id, and requests
 * the system book proxy while a loading dialog shows. Commit checks the fields and the Android
 * license flag, then asks for a terminal-count check. Its success callback builds a
 * RegisterPosMachineRequest and uploads it, and a successful upload opens LoginSecondActivity and
 * closes this screen. The many empty callbacks exist only because the shared view interfaces
 * require them.
 */
package com.norvador.pos.ui.register_pos_machine;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.systemConfig.SystemConfig;
import com.norvador.pos.request.RegisterPosMachineRequest;
import com.norvador.pos.ui.login.NewLoginPre;
import com.norvador.pos.ui.login.NewLoginView;
import com.norvador.pos.ui.login.terminalNumCheck.TerminalNumCheckPre;
import com.norvador.pos.ui.login.terminalNumCheck.TerminalNumCheckView;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterPosMachineView, TerminalNumCheckView, NewLoginView {
    private TextView posName;
    private TextView localMac;
    private Button commit;
    private Button cancel;
    private Spinner mSpinner;
    /**
     * strSpinner and mStoreHouse are set together by the spinner's selection listener. While
     * strSpinner is empty, checked() blocks the commit.
     */
    private String strSpinner;//选择仓库
    private RegisterPosMachinePre mPresenter;
    private TerminalNumCheckPre terminalNumCheckPre;
    private StoreHouse mStoreHouse;

    private NewLoginPre loginPre;//获取system_book_proxy

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        mPresenter = new RegisterPosMachinePre(this);
        loginPre = new NewLoginPre(this);
        mSpinner = (Spinner) findViewById(R.id.activity_register_spinner);
        posName = (TextView) findViewById(R.id.tv_register_pos_name_et);   //POS机名称
        localMac = (TextView) findViewById(R.id.tv_register_terminal_id_des);  //机器码
        cancel = (Button) findViewById(R.id.activity_register_cancel_bt);   //取消按钮
        commit = (Button) findViewById(R.id.activity_register_commit_bt);  //注册按钮
        cancel.setOnClickListener(this);
        commit.setOnClickListener(this);
        terminalNumCheckPre = new TerminalNumCheckPre(this);
        mySpinner();
        setDefaultData();

        // The callback shows the loading dialog. getSystemBookProxyOK dismisses it.
        loginPre.getSystemBookProxy(LibConfig.SYSTEM_BOOK, new NewLoginPre.CustomCallback() {
            @Override
            public void callback() {
                showLoadingDialog();
            }
        });
    }


    /**
     * 填充默认的POS机名称和机器码
     */
    private void setDefaultData() {
        try {
            DaoSession daoSession = DaoManager.getInstance().getDaoSession();
            // The highest pos_machine_sequence gives the number suggested for the next machine.
            Cursor cursor = daoSession.getDatabase().rawQuery("select *  from POS_MACHINE  order by pos_machine_sequence desc limit 1", null);
            int lastKeyID = 0;
            // The loop runs at most once because of the break. On an empty table moveToFirst is
            // false, so lastKeyID stays 0 and the suggested suffix is "POS1".
            while (cursor.moveToFirst()) {
                lastKeyID = cursor.getInt(cursor.getColumnIndex("POS_MACHINE_SEQUENCE"));
                break;
            }
            String system_book_name = LibConfig.activeLoginBean == null ? "" : LibConfig.activeLoginBean.getSystem_book_name();
            // For example, with a highest sequence of 3 the default name is the system book name
            // followed by "POS4". With no login bean the prefix is left empty.
            posName.setText(system_book_name + "POS" + (lastKeyID + 1));
            String mac = PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0);
            localMac.setText(mac);
            // A machine that is already registered keeps its stored name and terminal id in place
            // of the generated defaults, where those are non-empty.
            if (LibConfig.activePosMachine != null) {
                if (!TextUtils.isEmpty(LibConfig.activePosMachine.getPos_machine_name()))
                    posName.setText(LibConfig.activePosMachine.getPos_machine_name());
                if (!TextUtils.isEmpty(LibConfig.activePosMachine.getPos_machine_terminal_id()))
                    localMac.setText(LibConfig.activePosMachine.getPos_machine_terminal_id());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_cancel_bt:
                finish();
                break;
            case R.id.activity_register_commit_bt:
                boolean isOk = this.checked();
                if (!isOk)
                    return;   //字段不能为空
                // When the service-days bean is loaded and its Android license flag is false, the
                // flow stops with a warning dialog. With no bean loaded, this check is skipped.
                if (YunServiceDaysImpl.getInstance().getBean() != null) {
                    Boolean aBoolean = YunServiceDaysImpl.getInstance().getBean().getLicenseAndroid();
                    if (!aBoolean) {
                        showWarnDialog("", "管理中心证书已限制使用该POS类型\n" +
                                "请联系400-0000-000处理！", true);
                        return ;
                    }
                }
                String str_mac = localMac.getText().toString().trim();
                LogToFileUtils.getInstance().write("RegisterActivity 104----> " + LibConfig.activeLoginBean.getBranch_num() + "  str_mac:= " + str_mac);
                // The result comes back through OnTerminalNumCheckSuccess or
                // OnTerminalNumCheckFailure, which continue or end the flow. The loading dialog
                // shown next stays until one of those paths dismisses it.
                this.terminalNumCheckPre.checkLicenseCount(LibConfig.activeLoginBean.getBranch_num(), str_mac, false);       //如果条件满足,发起注册
                showLoadingDialog();

                break;
            default:
                break;
        }
    }


    /**
     * 验证数据，不能为空
     */
    private boolean checked() {
        // All three values must be non-empty. A false result aborts the commit with no message.
        String posMac = localMac.getText().toString().trim();
        String uploadPosName = posName.getText().toString().trim();
        if (TextUtils.isEmpty(posMac))
            return false;

        if (TextUtils.isEmpty(uploadPosName))
            return false;

        if (TextUtils.isEmpty(this.strSpinner))
            return false;

        return true;
    }

    /**
     * 加载启用的仓库到下拉框
     */
    private void mySpinner() {

        List<StoreHouse> storeList = DaoManager.getInstance().getDaoSession().getStoreHouseDao().loadAll();
        // Inactive storehouses are removed from storeList in place, so storeList and storeStrings stay
        // aligned index for index. A spinner position therefore maps straight to
        // storeList.get(position).
        Iterator<StoreHouse> it = storeList.listIterator();
        final List<String> storeStrings = new ArrayList<>();
        while (it.hasNext()) {
            StoreHouse storeHouse = it.next();
            if (!storeHouse.getStorehouse_actived())
                it.remove();
            else
                storeStrings.add(storeHouse.getStorehouse_name());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.regist_detail_spinner_down, storeStrings);
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        //加载适配器
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("RegisterActivity", storeStrings.get(position));
                // With no active storehouse the spinner never selects anything, so strSpinner
                // stays null and every commit is rejected.
                strSpinner = storeStrings.get(position);
                mStoreHouse = storeList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A machine with no active record, or with storehouse 0, leaves the spinner free to
        // choose.
        if (LibConfig.activePosMachine == null || LibConfig.activePosMachine.getStorehouse_num() == 0)
            return;
        int selectPosition = -1;
        for (int index = 0; index < storeList.size(); index++) {
            StoreHouse store = storeList.get(index);
            // For example, if storeList holds storehouses 5 and 8 and the active machine uses 8,
            // selectPosition becomes 1. If no active storehouse matches, the spinner stays
            // enabled.
            if (store.getStorehouse_num().longValue() == LibConfig.activePosMachine.getStorehouse_num()) {
                selectPosition = index;
                break;
            }
        }
        if (selectPosition >= 0) {
            mSpinner.setSelection(selectPosition);
            // The spinner is locked so an already-registered machine keeps its storehouse.
            // setSelection also fires onItemSelected, which fills strSpinner and mStoreHouse.
            mSpinner.setEnabled(false);
        }
    }

    /**
     * The callbacks from here to licenseDeactived belong to the shared login and registration
     * interfaces and do nothing on this screen.
     */
    @Override
    public void refreshTokenOk(PosMachine posMachine) {

    }

    @Override
    public void fetchTokenOk(PosMachine posMachine) {

    }

    @Override
    public void getLicenseOK() {

    }

    @Override
    public void getLicenseFail() {

    }

    @Override
    public void getGroupIdOK() {

    }

    @Override
    public void loginOk(Login body) {

    }

    @Override
    public void getLowVersionOk() {

    }

    @Override
    public void getLowVersionFail() {

    }

    @Override
    public void getBranchLastDayOk(String branchDate) {

    }

    @Override
    public void getBranchLastDayFail() {

    }

    @Override
    public void getDataFailure() {

    }

    @Override
    public void onErrorToast(String s) {

    }

    @Override
    public void refreshTokenFail() {

    }

    @Override
    public void fetchTokenFail() {

    }

    @Override
    public void registerTokenOk(PosMachine posMachine) {

    }

    @Override
    public void licenseDeactived() {

    }

    @Override
    public void updatePosMachineOk() {
        dismissLoadingDialog();
        // finish() removes this screen after the jump, so going back from the login screen does
        // not return here.
        jumpToActivity(LoginSecondActivity.class);
        finish();

    }

    @Override
    public void updateMachineFail() {
        // Only the dialog is closed. The user can press commit again to retry.
        dismissLoadingDialog();
    }

    @Override
    public void OnTerminalNumCheckSuccess(boolean locked) {      //终端数校验通过后上传POS机信息

        String uploadPosName = posName.getText().toString().trim();
        String posMac = localMac.getText().toString().trim();
        RegisterPosMachineRequest posMachineRequestVo = new RegisterPosMachineRequest();
        // Without a login bean the branch number sent is 0.
        int branchNum = LibConfig.activeLoginBean == null ? 0 : LibConfig.activeLoginBean.getBranch_num();
        posMachineRequestVo.setBranch_num(branchNum);
        List<StoreHouse> list = RetailPosManager.getInstance().getAllStoreHouse();
        if (list != null) {
            // The chosen storehouse number is sent only if at least one storehouse belongs to the
            // login branch. Otherwise storehouse_num is left unset on the request.
            for (StoreHouse house : list) {
                if (LibConfig.activeLoginBean.getBranch_num() == house.getBranch_num())
                    posMachineRequestVo.setStorehouse_num(mStoreHouse.getStorehouse_num().intValue());
            }
        }
        posMachineRequestVo.setPos_machine_name(uploadPosName);
        posMachineRequestVo.setPos_machine_type(getResources().getString(R.string.activity_register_terminal_des));
        posMachineRequestVo.setPos_machine_terminal_id(posMac);
        // Today's date, as yyyyMMdd, is recorded as the terminal-check date, and the
        // check-terminal flag is cleared before the upload.
        UserDao.setCheckTerminalDate(TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd"));
        UserDao.setCheckTerminal(false);
        // The outcome arrives at updatePosMachineOk or updateMachineFail.
        mPresenter.updatePosMachineInfo(posMachineRequestVo);
    }

    @Override
    public void OnTerminalNumCheckFailure(boolean locked) {
        dismissLoadingDialog();
        toastShort(getResources().getString(R.string.activity_register_check_failure));
    }

    @Override
    public void fetchPosMachineConfigSuccess(SystemConfig body) {

    }

    @Override
    public void getSystemBookProxyOK() {
        // This closes the dialog opened by the callback passed in initData.
        dismissLoadingDialog();
    }

    @Override
    public void onGetServerCloudOK(String serverCloud) {

    }
}
