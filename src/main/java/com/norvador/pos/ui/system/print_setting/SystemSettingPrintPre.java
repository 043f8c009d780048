/*
 * Fetches print templates and the online template list for the print-settings screen, and reports
 * every outcome through SystemSettingPrintView. getPrintTemplate posts the device name and module
 * to the template endpoint and reads the first download URL from the reply. It then hands that URL
 * to getPrintFile, which saves the file under /sdcard/ANDROID_REPORT and records its version and
 * path. Both of these use OkHttp callbacks, so the view is called on OkHttp's background thread,
 * not the main thread. getOnlinePrintList instead goes through Retrofit/RxJava and delivers a
 * branch-filtered list on the main thread.
 */
package com.norvador.pos.ui.system.print_setting;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.common.CommonApi;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PrintOnline;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemSettingPrintPre extends BasePresenter<SystemSettingPrintView> {
    public SystemSettingPrintPre(SystemSettingPrintView uiInterface) {
        super(uiInterface);
    }


    /**
     * versionCode is not sent to the server; it is passed through so the downloaded template's
     * local record can be stamped with it.
     */
    public void getPrintTemplate(String equipmentName, String equipmentModule, int versionCode) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject object = new JSONObject();

        try {
            // Only an upper-case ".TXT" suffix is stripped before lower-casing, so "A58.TXT" is
            // sent as "a58" and "Sale" as "sale".
            object.put("equipmentName", equipmentName.replace(".TXT", "").toLowerCase());
            object.put("equipmentModule", equipmentModule);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType type = MediaType.parse("application/json");
        String s = object.toString();
        LogToFileUtils.getInstance().write("小票模板请求 start:" + s);
        RequestBody requestBody = RequestBody.create(type, s);
        Request request1 = new Request.Builder().url(Constant.GET_EQUIPMENT).post(requestBody).build();
        mOkHttpClient.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                getUiInterface().onGetFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not checked, so an error reply is parsed like any other;
                    // a body that isn't JSON throws and ends in onGetFail.
                    String t = response.body().string();
                    LogToFileUtils.getInstance().write("小票模板的接口返回:" + t);
                    JSONObject jsonObject = new JSONObject(t);
                    // When "ossObjects" is missing or empty, the opt calls return null and the
                    // next dereference throws a NullPointerException, which the catch below
                    // reports through onGetFail.
                    JSONArray ossObjects = jsonObject.optJSONArray("ossObjects");
                    JSONObject ossObjects1 = ossObjects.optJSONObject(0);
                    String ossObjectUrl = ossObjects1.optString("ossObjectUrl");
                    // The saved file name is always lower case and ends in ".txt": "A58.TXT"
                    // becomes "a58.txt", and "A58" becomes "a58" plus ".txt".
                    if (equipmentName.contains(".txt") || equipmentName.contains(".TXT")) {
                        getPrintFile(ossObjectUrl, equipmentName.toLowerCase(), versionCode);
                    } else {
                        getPrintFile(ossObjectUrl, equipmentName.toLowerCase() + ".txt", versionCode);
                    }
                    LogToFileUtils.getInstance().write("小票模板的下载地址:" + ossObjectUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    getUiInterface().onGetFail(e.getMessage());
                }
            }
        });
    }

    /**
     * fullName is the file name inside /sdcard/ANDROID_REPORT, and it is also the key used to find
     * the matching PrintOrderUsing record.
     */
    private void getPrintFile(String path, String fullName, int version_code) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(path).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                getUiInterface().onGetFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        getUiInterface().onGetFail("HTTP " + response.code());
                        return;
                    }
                    byte[] buf = new byte[1024];
                    int len = 0;
                    // The directory is created on first use; mkdirs' result is ignored, so a
                    // failure shows up only when the FileOutputStream below throws.
                    File parent = new File("/sdcard/ANDROID_REPORT");
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    File file = new File(parent, fullName);
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);
                        // The body is copied 1 KB at a time until read returns -1, so large
                        // templates are never held in memory whole.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // The value passed to onGetOk is 1 when the file name contains "report"
                        // (upper or lower case) and 0 otherwise, so "android_report.txt" gives 1.
                        int report = (fullName.contains("REPORT") || fullName.contains("report")) ? 1 : 0;
                        // The record is looked up without the "android_" prefix, so
                        // "android_sale.txt" matches "sale.txt"; when no record exists, no version
                        // is stored, but the download still counts as success.
                        PrintOrderUsing bean = PrintOrderUsingImpl.getInstance().getPrintOrderUsBeanByPrintUsingName(fullName.replace("android_", ""));
                        if (bean != null) {
                            bean.setVersion_code(version_code);
                            PrintOrderUsingImpl.getInstance().insertPrintOrderUsing(bean);
                        }
                        // The view is notified before the style name and path are saved, so code
                        // run inside onGetOk still sees the previous values in UserDao.
                        getUiInterface().onGetOk(report);
                        UserDao.setStyleOrder(fullName);
                        UserDao.setStyleOrderPath("/sdcard/ANDROID_REPORT/" + fullName);
                    } catch (Exception e) {
                        getUiInterface().onGetFail(e.getMessage());
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getUiInterface().onGetFail(e.getMessage());
                }
            }
        });
    }

    /**
     * type is passed through unchanged to onlinePrintList, so the view can tell which list request
     * a reply belongs to.
     */
    public void getOnlinePrintList(final String type) {
        NetManager.getInstance().create(CommonApi.class)
                .getPrintOnlineList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<PrintOnline>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PrintOnline>> response) {
                        List<PrintOnline> list = new ArrayList<>();
                        // A null or empty result still reaches the view, as an empty list.
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            for (PrintOnline printOnline : response.getResult()) {
                                // Entries with a non-empty file_type are always skipped, so only
                                // entries without a file type are ever offered.
                                if (!TextUtils.isEmpty(printOnline.getFile_type())) continue;
                                // An entry with no branch list and no region list is offered to
                                // every branch.
                                if ((printOnline.getBranch_nums() == null || printOnline.getBranch_nums().size() == 0)
                                        && (printOnline.getBranch_region_nums() == null || printOnline.getBranch_region_nums().size() == 0)) {
                                    list.add(printOnline);
                                } else {
                                    boolean flag = false;
                                    if (printOnline.getBranch_nums() != null && printOnline.getBranch_nums().size() > 0) {
                                        if (printOnline.getBranch_nums() != null) {
                                            for (Integer integer : printOnline.getBranch_nums()) {
                                                // For example, with branch_nums [3, 5] and
                                                // BRANCH_NUM 5, the entry is added, and flag stops
                                                // the region check below from adding it a second
                                                // time.
                                                if (integer == LibConfig.BRANCH_NUM) {
                                                    list.add(printOnline);
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (printOnline.getBranch_region_nums() != null && printOnline.getBranch_region_nums().size() > 0 && flag == false) {
                                        for (Integer integer : printOnline.getBranch_region_nums()) {
                                            // The region match only runs when no branch number
                                            // matched; it compares against the active branch's
                                            // region number, so LibConfig.activeBranch must be set
                                            // before this list is filtered.
                                            if (LibConfig.activeBranch.getBranch_region_num() == integer) {
                                                list.add(printOnline);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        getUiInterface().onlinePrintList(type, list);
                    }
                });
    }
}
