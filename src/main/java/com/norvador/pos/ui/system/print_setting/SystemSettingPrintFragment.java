/*
 * Lets the user choose and apply a receipt print template for each receipt category, either from
 * local template files or from an online list that SystemSettingPrintPre fetches. The left list is
 * built from the bundled android_report.json. The center list shows the chosen category's local
 * templates with a preview image. The online list is filled when the presenter calls back
 * onlinePrintList. The current choices live in selectSystemSettingLeft, selectsSystemSettingPrint
 * and selectPrintOnline, and the type field decides which of the last two saveModel reads.
 * Applying writes a PrintOrderUsing record through PrintOrderUsingImpl; for a local template it
 * also stores the parsed file in a matching Constant field.
 */
package com.norvador.pos.ui.system.print_setting;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SystemSettingPrintAdapter;
import com.norvador.pos.adapter.SystemSettingPrintCenterAdapter;
import com.norvador.pos.adapter.SystemSettingPrintOnlineAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.utils.GetJsonDataUtil;
import com.norvador.pos.utils.PicDownUtils;
import com.norvador.pos.utils.ReadTextUtil;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.entity.PrintOnline;
import com.norvador.poslib.entity.PrintOnlineBean;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.entity.ReadPrint;
import com.norvador.poslib.entity.SystemSettingLeft;
import com.norvador.poslib.entity.SystemSettingPrint;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.io.File;
import java.util.List;

public class SystemSettingPrintFragment extends BaseFragment implements SystemSettingPrintView, SystemSettingPrintAdapter.OnSelect, SystemSettingPrintCenterAdapter.OnCenterSelect, View.OnClickListener {
    /**
     * Presenter created in initViews; it reports back through onGetOk, onGetFail and
     * onlinePrintList.
     */
    private SystemSettingPrintPre settingPrintPre;
    private RecyclerView rvRoot, rvBody, rvOnline;
    private SystemSettingPrintCenterAdapter bodyAdapter;
    private SystemSettingPrintAdapter rootAdapter;
    private SystemSettingPrintOnlineAdapter onlineAdapter;
    private Button mCommitBt;
    private ImageView mImageView;
    private TextView tv_local, tv_online;
    /**
     * Read by the commit button and saveModel to pick local or online validation and data; only
     * the two tab clicks change it.
     */
    private int type = 0;//0 本地  1 在线
    /**
     * Stays null until initViews finds a non-empty category list; the online click handler,
     * onlinePrintList and saveModel all read its name or model type.
     */
    private SystemSettingLeft selectSystemSettingLeft = null;
    /**
     * Local template currently previewed; downIndex sends its version code, and the apply dialog
     * checks its file name.
     */
    private SystemSettingPrint selectsSystemSettingPrint = null;
    /**
     * Replaced by the first entry, or null, each time onlinePrintList delivers a list, and changed
     * by clicks in the online list.
     */
    private PrintOnline selectPrintOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_layout;
    }

    @Override
    protected void initViews(View view) {

        // Passing this as the view makes the presenter's results come back to this fragment.
        settingPrintPre = new SystemSettingPrintPre(this);

        tv_local = view.findViewById(R.id.tv_local);
        tv_online = view.findViewById(R.id.tv_online);
        rvRoot = (RecyclerView) view.findViewById(R.id.fragment_print_left_rc);
        rvBody = (RecyclerView) view.findViewById(R.id.fragment_print_center_rc);
        mCommitBt = (Button) view.findViewById(R.id.fragment_print_mode_use_bt);
        mImageView = (ImageView) view.findViewById(R.id.fragment_print_center_iv);
        rvOnline = view.findViewById(R.id.rv_online);

        rvRoot.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBody.setLayoutManager(new LinearLayoutManager(getContext()));

        rvOnline.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapters start empty; the left and center adapters get this as their listener, so
        // their clicks arrive through the two selectIndex overloads and downIndex.
        rootAdapter = new SystemSettingPrintAdapter(null, getContext(), this);
        bodyAdapter = new SystemSettingPrintCenterAdapter(getContext(), this);
        onlineAdapter = new SystemSettingPrintOnlineAdapter(null);

        rvRoot.setAdapter(rootAdapter);
        rvBody.setAdapter(bodyAdapter);
        rvOnline.setAdapter(onlineAdapter);

        mCommitBt.setOnClickListener(this);
        tv_local.setOnClickListener(this);
        tv_online.setOnClickListener(this);
        onlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the report that is already selected (same report_id) does nothing.
                if (selectPrintOnline != null) {
                    if (selectPrintOnline.getReport_id().equals(onlineAdapter.getData().get(position).getReport_id())) {
                        return;
                    }
                }
                // Only one online item stays selected: all are cleared before the clicked one is
                // marked.
                for (PrintOnline printOnline : onlineAdapter.getData()) {
                    printOnline.setSelect(false);
                }
                PrintOnline printOnline = onlineAdapter.getData().get(position);
                // The clicked item's id is overwritten with the category's model type, for example
                // "order".
                printOnline.setId(selectSystemSettingLeft.getModel_type());
                printOnline.setSelect(true);
                onlineAdapter.notifyDataSetChanged();
                selectPrintOnline = printOnline;
            }
        });
        // Any parse or read failure is only logged to file, which leaves both lists empty and no
        // category selected.
        try {
            //Read config json
            List<SystemSettingLeft> list = new Gson().fromJson(
                    GetJsonDataUtil.getJson(getContext(), "android_report.json")
                    , new TypeToken<List<SystemSettingLeft>>() {
                    }.getType());
            //Copy the card stored-value entry as the anti stored-value entry
            SystemSettingLeft systemSettingLeft = null;
            // Every entry named 卡储值 is copied, but systemSettingLeft is overwritten on each match,
            // so only the last copy is added.
            for (SystemSettingLeft systemSettingLeft1 : list) {
                if ("卡储值".equals(systemSettingLeft1.getName())) {
                    Gson gson = new Gson();
                    // The JSON round trip builds a separate object tree, so renaming the copy and
                    // changing its model type leave the source entry and its template list
                    // unchanged.
                    systemSettingLeft = gson.fromJson(gson.toJson(systemSettingLeft1), SystemSettingLeft.class);
                    systemSettingLeft.setName("卡反储值");
                    systemSettingLeft.setModel_type("anti_strange");
                }
            }
            if (systemSettingLeft != null) {
                // The copy is appended, so it always appears last in the left list.
                list.add(systemSettingLeft);
            }

            //Display data
            rootAdapter.setData(list);
            // The first category is preselected. Its templates are shown together with the file
            // name currently recorded for its model type, and the first template's preview is
            // loaded.
            if (list.size() > 0) {
                SystemSettingLeft systemSettingLeft1 = list.get(0);
                selectSystemSettingLeft = list.get(0);
                String printOrderUsedID = PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName(systemSettingLeft1.getModel_type());
                bodyAdapter.setData(systemSettingLeft1.getList(), printOrderUsedID);
                if (systemSettingLeft1.getList() != null && systemSettingLeft1.getList().size() > 0) {
                    selectsSystemSettingPrint = systemSettingLeft1.getList().get(0);
                    loadImage(selectsSystemSettingPrint.getImage());
                }
            }
        } catch (Exception e) {
            LogToFileUtils.getInstance().write("SystemSettingPrintFragment:" + e.toString());
        }
    }

    /**
     * Glide.with(this) ties the request to the fragment's lifecycle; the url comes from the
     * template's image field.
     */
    private void loadImage(String url) {
        Glide.with(this)
                .load(url)
                .into(mImageView);
    }

    @Override
    public void onGetOk(int settingType) {
        showLoadingComplete();
        // Only settingType 0 opens the apply dialog, posted to the UI thread because this callback
        // may arrive from elsewhere.
        if (settingType == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downLoadAndDialog();
                }
            });
        }
        // Runs for every settingType, so after each success the report folder is rescanned and,
        // through myHandler, both lists are redrawn.
        scanFile("/sdcard/ANDROID_REPORT");
    }

    public void scanFile(final String filePath) {
        try {
            // Any exception from starting the scan is printed and otherwise ignored, and then no
            // refresh happens.
            MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // The message code is never checked by myHandler; the 800 ms delay only
                    // postpones the refresh.
                    Message message = new Message();
                    message.what = 123412;
                    myHandler.sendMessageDelayed(message, 800);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A Handler created without a Looper binds to the thread that builds the fragment, so the
     * adapter refresh runs on that thread.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bodyAdapter.notifyDataSetChanged();
            rootAdapter.notifyDataSetChanged();
            return;
        }
    };


    /**
     * Asks whether to apply the selected template; confirming applies it only if its local file
     * exists, because localFileExist otherwise shows a download prompt.
     */
    private void downLoadAndDialog() {
        try {
            AddVipNotFoundDialog addVipNotFoundDialog = new AddVipNotFoundDialog(getContext(), R.drawable.icon_worn
                    , "是否应用该模板？", getString(R.string.sure_),
                    getString(R.string.cancel));
            addVipNotFoundDialog.show();
            addVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                @Override
                public void onNext() {
                    addVipNotFoundDialog.dismiss();
                    // selectsSystemSettingPrint is read when the user confirms, not when the
                    // dialog opens, so a template picked in between is the one checked.
                    if (localFileExist(selectsSystemSettingPrint.getFile_name())) {
                        saveModel();
                    }
                }

                @Override
                public void onCancel() {
                    addVipNotFoundDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            LogToFileUtils.getInstance().write("SystemSettingPrintFragment:" + ex.toString());
        }
    }

    @Override
    public void onGetFail(String msg) {
        // Shows the presenter's message and closes the loading dialog opened by downIndex.
        toastShort(msg);
        showLoadingComplete();
    }

    @Override
    public void selectIndex(SystemSettingLeft left) {
        // Switching category reloads the center list with that category's recorded in-use file
        // name.
        selectSystemSettingLeft = left;
        List<SystemSettingPrint> printList = left.getList();
        String printOrderUsedID = PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName(left.getModel_type());
        bodyAdapter.setData(printList, printOrderUsedID);
        // The adapter's current mSelectPosition is kept across categories: at position 2, a new
        // list of 3 or more entries selects its third template, while a shorter or null list
        // leaves the previous template and preview in place.
        if (left.getList() != null && left.getList().size() > bodyAdapter.mSelectPosition) {
            selectsSystemSettingPrint = left.getList().get(bodyAdapter.mSelectPosition);
            loadImage(selectsSystemSettingPrint.getImage());
        }
        // In online mode the model type is mapped to the online report name to fetch. Unmapped
        // types clear the online list and selectPrintOnline.
        if (type == 1) {
            switch (left.getModel_type()) {//online
                case "order":
                    //online order
                    settingPrintPre.getOnlinePrintList("WEBPOS单据报表New");
                    break;
                case "oms":
                    settingPrintPre.getOnlinePrintList("WEBOMS订单New");
                    break;
                case "strange":
                    settingPrintPre.getOnlinePrintList("WEB电子钱包存款报表New");
                    break;
                case "anti_strange":
                    settingPrintPre.getOnlinePrintList("WEB卡反储值报表New");
                    break;
                default:
                    onlineAdapter.setNewData(null);
                    selectPrintOnline = null;
                    break;
            }
        }
    }

    @Override
    public void selectIndex(SystemSettingPrint print) {
        // Records the local template chosen in the center list and shows its preview.
        selectsSystemSettingPrint = print;
        loadImage(selectsSystemSettingPrint.getImage());
    }

    @Override
    public void downIndex(String systemSettingLeftTyp) {
        showLoadingDialog();
        // The category type is upper-cased into the template code, so "order" becomes
        // "ANDROID_ORDER". The version code comes from the currently previewed template, not from
        // the argument. The loading dialog is closed in onGetOk or onGetFail.
        settingPrintPre.getPrintTemplate("ANDROID_" + systemSettingLeftTyp.toUpperCase(), "单据小票", selectsSystemSettingPrint.getVersion_code());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_print_mode_use_bt:
                // A category is required in both modes; the later checks depend on type.
                if (selectSystemSettingLeft == null) {
                    toastLong("请先选择小票类型");
                    return;
                }
                if (type == 0) {
                    if (selectsSystemSettingPrint == null) {
                        toastLong("请先选择小票模板");
                        return;
                    }
                    // localFileExist shows its own toast when the file is missing, so this branch
                    // returns silently.
                    if (!localFileExist(selectsSystemSettingPrint.getFile_name())) {
                        return;
                    }
                } else {
                    if (selectPrintOnline == null) {
                        toastLong("请先选择在线小票模板");
                        return;
                    }
                }
                // Reached only after the mode's checks pass, so saveModel can use the selected
                // template or online report without further checks.
                saveModel();
                break;

            case R.id.tv_local:
                // The local tab swaps the highlight and shows the center list and preview while
                // hiding the online list.
                tv_local.setBackgroundResource(R.drawable.rectangle_solid_green_6px);
                tv_online.setBackgroundResource(R.drawable.rectangle_solid_white_stroke_b6bec3_raduis_6);
                tv_local.setTextColor(getResources().getColor(R.color.white));
                tv_online.setTextColor(getResources().getColor(R.color.black));
                rvBody.setVisibility(View.VISIBLE);
                rvOnline.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                type = 0;
                break;
            case R.id.tv_online:
                tv_local.setBackgroundResource(R.drawable.rectangle_solid_white_stroke_b6bec3_raduis_6);
                tv_online.setBackgroundResource(R.drawable.rectangle_solid_green_6px);
                tv_local.setTextColor(getResources().getColor(R.color.black));
                tv_online.setTextColor(getResources().getColor(R.color.white));
                rvBody.setVisibility(View.GONE);
                rvOnline.setVisibility(View.VISIBLE);
                // As in selectIndex, a category without an online report clears the online list
                // and the online selection.
                if (selectSystemSettingLeft != null) {
                    switch (selectSystemSettingLeft.getModel_type()) {//online
                        case "order":
                            settingPrintPre.getOnlinePrintList("WEBPOS单据报表New");
                            break;
                        case "oms":
                            settingPrintPre.getOnlinePrintList("WEBOMS订单New");
                            break;
                        case "strange":
                            settingPrintPre.getOnlinePrintList("WEB电子钱包存款报表New");
                            break;
                        case "anti_strange":
                            settingPrintPre.getOnlinePrintList("WEB卡反储值报表New");
                            break;
                        default:
                            onlineAdapter.setNewData(null);
                            selectPrintOnline = null;
                            break;
                    }
                }
                mImageView.setVisibility(View.GONE);
                // Set after the fetch is requested; the list itself arrives later in
                // onlinePrintList.
                type = 1;
                break;
        }

    }


    @Override
    public void onlinePrintList(String jsonBean, List<PrintOnline> printOnlineList) {
        // The first report is preselected. Any report whose id matches the online name recorded
        // for this model type (lookup flag 1) is flagged as applied.
        if (printOnlineList != null && printOnlineList.size() > 0) {
            printOnlineList.get(0).setSelect(true);
            String onlineId = PrintOrderUsingImpl.getInstance().getPrintOrderUsingFileName(selectSystemSettingLeft.getModel_type(), 1);
            for (PrintOnline printOnline : printOnlineList) {
                if (printOnline.getReport_id().equals(onlineId)) {
                    printOnline.setApply(true);
                }
            }
            selectPrintOnline = printOnlineList.get(0);
        } else {
            // A null or empty list clears the selection, so the commit button then asks for an
            // online template.
            selectPrintOnline = null;
        }
        // The list is shown even when it is null or empty, which clears the online view.
        onlineAdapter.setNewData(printOnlineList);
    }

    private boolean localFileExist(String fileName) {
        // Local templates are expected under a fixed prefix: a file name "order.txt" resolves to
        // /sdcard/ANDROID_REPORT/android_order.txt.
        String path = "/sdcard/ANDROID_REPORT/android_" + fileName;
        File file = new File(path);
        if (!file.exists()) {
            toastLong("请先下载该模板，然后应用");
            return false;
        }
        return true;
    }

    private void saveModel() {
        // One record per category, keyed by the model type as id, with the category name and the
        // current time as the last operation time.
        PrintOrderUsing printOrderUsing = new PrintOrderUsing();
        printOrderUsing.setMembership(selectSystemSettingLeft.getName());
        printOrderUsing.setId(selectSystemSettingLeft.getModel_type());
        printOrderUsing.setEnd_operator_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
        if (type == 0) {
            // Local mode stores the template file name and version with type 0; online mode stores
            // the report id and its JSON with type 1.
            printOrderUsing.setPrint_using_name(selectsSystemSettingPrint.getFile_name());
            printOrderUsing.setVersion_code(selectsSystemSettingPrint.getVersion_code());
            printOrderUsing.setType(0);
        } else {

            if (selectPrintOnline != null) {
                printOrderUsing.setPrint_using_name(selectPrintOnline.getReport_id());
                printOrderUsing.setReport_json(selectPrintOnline.getReport_json());
                printOrderUsing.setType(1);
                // The report JSON is parsed to find image fields: each part's baseInfo shopLogo
                // and otherMsg branchQRcode values are downloaded into the report folder.
                if (!TextUtils.isEmpty(selectPrintOnline.getReport_json())) {
                    PrintOnlineBean printOnlineBean = GsonUtils.getInstance().fromJson(selectPrintOnline.getReport_json(), PrintOnlineBean.class);
                    List<PrintOnlineBean.Part> partList = printOnlineBean.getPrint_list();
                    if (partList != null && partList.size() > 0) {
                        for (PrintOnlineBean.Part part : partList) {
                            if (part.getBaseInfo() != null) {
                                for (PrintOnlineBean.PrintModel printModel : part.getBaseInfo()) {
                                    if ("shopLogo".equals(printModel.getName())) {
                                        // Files are named from id, section and field, for example
                                        // "order_baseInfo_shopLogo". The break keeps only the
                                        // first match per section in each part.
                                        PicDownUtils.downPic(printModel.getPrint_value(), printOrderUsing.getId() + "_baseInfo_" + printModel.getName(), "/sdcard/ANDROID_REPORT");
                                        break;
                                    }
                                }
                            }
                            if (part.getOtherMsg() != null) {
                                for (PrintOnlineBean.PrintModel printModel : part.getOtherMsg()) {
                                    if ("branchQRcode".equals(printModel.getName())) {
                                        PicDownUtils.downPic(printModel.getPrint_value(), printOrderUsing.getId() + "_otherMsg_" + printModel.getName(), "/sdcard/ANDROID_REPORT");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // Logged before the insert, so attempts that fail to save are logged as well; online
        // records log no version.
        LogToFileUtils.getInstance().write("应用小票模板:" + printOrderUsing.getPrint_using_name() + " version:" + printOrderUsing.getVersion_code());
        if (PrintOrderUsingImpl.getInstance().insertPrintOrderUsing(printOrderUsing)) {
            CustomToast.toastShort("保存成功");
            // For a local template, the file is parsed once and stored in the one Constant field
            // chosen by the first substring that matches in this order. A name containing both
            // "order" and "oms" therefore goes to readPrintList, and a name matching none of them
            // is parsed but not stored.
            if (type == 0) {
                String path = "/sdcard/ANDROID_REPORT/android_" + selectsSystemSettingPrint.getFile_name();
                List<ReadPrint> readPrintList = ReadTextUtil.getInstance().getReadPrintListContent(path);
                if (selectsSystemSettingPrint.getFile_name().contains("order")) {
                    Constant.readPrintList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("send")) {
                    Constant.readPrintSendCardList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("strange")) {
                    Constant.readPrintStrangeList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("replace")) {
                    Constant.readPrintReplaceList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("renew")) {
                    Constant.readPrintReNewList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("p_2_g")) {
                    Constant.readPrintP2GList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("succession")) {
                    Constant.readPrintSuccessionList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("oms")) {
                    Constant.readPrintOMSList = readPrintList;
                } else if (selectsSystemSettingPrint.getFile_name().contains("o_2_n")){
                    Constant.readPrintO2NList =readPrintList;
                }
            } else {
                // In online mode, only the report whose id equals the saved name is flagged as
                // applied, and every other report is cleared.
                for (PrintOnline printOnline : onlineAdapter.getData()) {
                    if (printOnline.getReport_id().equals(printOrderUsing.getPrint_using_name())) {
                        printOnline.setApply(true);
                    } else {
                        printOnline.setApply(false);
                    }
                }
                onlineAdapter.notifyDataSetChanged();
            }
            // Tells the center adapter which name is now in use; in online mode this is the report
            // id rather than a file name.
            bodyAdapter.setmUseingModel(printOrderUsing.getPrint_using_name());
        } else {
            // On a failed insert nothing else changes: the Constant lists and the applied flags
            // keep their previous values.
            CustomToast.toastShort("保存失败");
        }
    }
}
