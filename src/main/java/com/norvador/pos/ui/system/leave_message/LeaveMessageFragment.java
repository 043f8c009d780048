/*
 * Shows a message board screen: a list of messages for one category, the selected message's
 * sender, receivers, subject and HTML body, and buttons to delete, collect or refresh. Clicks and
 * selections call LeaveMessagePre, which fetches lists or posts updates and answers through the
 * LeaveMessageView callbacks. Those callbacks refill the adapter, redraw the detail pane and hide
 * the loading dialog. The fields currenType, currenType1 and isUpdateReadTime carry state from a
 * request to its callback, so each action sets them before calling the presenter. Opening a
 * message with no read time also marks it read on the server and in the local list.
 */
package com.norvador.pos.ui.system.leave_message;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.LeaveMessageAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.entity.LeaveMessage;
import com.norvador.poslib.entity.LeaveMessageDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.TimeUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

public class LeaveMessageFragment extends BaseFragment implements View.OnClickListener, LeaveMessageView, LeaveMessageAdapter.SelectLeaveMessagePosition {
    private TextView allMsgTv, systemMsgTv;

    private TextView allNumTv, systemNumTv;
    private RecyclerView recyclerView;
    private LeaveMessageAdapter leaveMessageAdapter;
    private TextView nameTv, contTv;
    /**
     * currenType is the category whose list is shown, and the one reloaded by refresh and after a
     * delete or collect. currenType1 records whether delete (TYPE_3) or collect (TYPE_4) was sent
     * last, and is used only to pick the toast text in onCollectOk and onCollectFail. They start
     * equal to TYPE_2 and TYPE_4.
     */
    private String currenType = "留言箱", currenType1 = "收藏夹";
    private LeaveMessagePre leaveMessagePre;
    private List<LeaveMessage> mLeaveMessageList;
    /**
     * Message shown in the detail pane and the target of delete and collect; it is set by
     * selection and reset to the first list item, or to null, on every list load.
     */
    private LeaveMessage mLeaveMessage;
    private TextView tvTitle, senderTv, receiverTv, deleteTv, collectTv;
    /**
     * True when the pending board update is an automatic read mark from onSelectLeaveMessage,
     * false when it is a user delete or collect. Since this is a single field, each update
     * response is handled according to whichever request set it last.
     */
    private boolean isUpdateReadTime;

    private Loading loading;
    private WebView webView;

    /**
     * These strings are sent as the message_category query value, shown as the title, and compared
     * with equals against the type that the presenter echoes back.
     */
    private static final String TYPE_1 = "系统留言";
    private static final String TYPE_2 = "留言箱";
    private static final String TYPE_3 = "已删除的留言";
    private static final String TYPE_4 = "收藏夹";
    /**
     * Stays true until the first successful system-message result arrives; that startup result
     * only fills its count, so the inbox list requested alongside it is the one that stays on
     * screen.
     */
    private boolean isFirst = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    protected void initViews(View view) {
        webView = view.findViewById(R.id.fragment_left_message_web_view);
        //去除缓存问题
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();


        // JavaScript is off, and the page is scaled to fit the view with pinch zoom but no
        // on-screen zoom buttons.
        WebSettings webSettings = webView.getSettings();
        //不启用javascript
        webSettings.setJavaScriptEnabled(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 显示放大缩小 controler
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);// 不支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式


        tvTitle = view.findViewById(R.id.tv_title);


        recyclerView = view.findViewById(R.id.fragment_left_message_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        allMsgTv = view.findViewById(R.id.fragment_left_message_title_all_des);
        allNumTv = view.findViewById(R.id.fragment_left_message_title_all_num);
        allNumTv.setOnClickListener(this);
        allMsgTv.setOnClickListener(this);

        systemMsgTv = view.findViewById(R.id.fragment_left_message_title_system_des);
        systemNumTv = view.findViewById(R.id.fragment_left_message_title_system_num);
        systemMsgTv.setOnClickListener(this);
        systemNumTv.setOnClickListener(this);


        view.findViewById(R.id.fragment_left_message_title_delete_des).setOnClickListener(this);
        view.findViewById(R.id.fragment_left_message_title_flesh_iv).setOnClickListener(this);
        collectTv = view.findViewById(R.id.fragment_left_message_collect);
        collectTv.setOnClickListener(this);
        view.findViewById(R.id.fragment_left_message_title_collection).setOnClickListener(this);
        deleteTv = (TextView) view.findViewById(R.id.fragment_left_message_title_delete_msg);
        deleteTv.setOnClickListener(this);


        senderTv = view.findViewById(R.id.fragment_left_message_sender);
        receiverTv = view.findViewById(R.id.fragment_left_message_receiver);
        nameTv = (TextView) view.findViewById(R.id.fragment_left_message_detail_name);
        contTv = (TextView) view.findViewById(R.id.fragment_left_message_detail_image);

        loading = new Loading(getContext());

        leaveMessagePre = new LeaveMessagePre(this);
        // Two requests start together: the system list, used only for its count (see isFirst), and
        // the inbox, which fills the list because currenType starts as the inbox. Results are
        // delivered later on the main thread, so the adapter created below exists before any
        // callback uses it.
        leaveMessagePre.getOtherRevenueList(TYPE_1, LibConfig.activeAppUser.getApp_user_num());
        leaveMessagePre.getOtherRevenueList(TYPE_2, LibConfig.activeAppUser.getApp_user_num());
        loading.show();

        leaveMessageAdapter = new LeaveMessageAdapter(getContext(), this);
        recyclerView.setAdapter(leaveMessageAdapter);

    }

    @Override
    public void onClick(View v) {
        // Each of the four tab clicks sets currenType and the title before requesting, so the
        // response and later refreshes use that category; the refresh icon reloads currenType
        // unchanged.
        switch (v.getId()) {
            case R.id.fragment_left_message_title_system_num:
            case R.id.fragment_left_message_title_system_des: {
                currenType = TYPE_1;
                tvTitle.setText(TYPE_1);
                leaveMessagePre.getOtherRevenueList(currenType, LibConfig.activeAppUser.getApp_user_num());
                loading.show();
            }
            break;
            case R.id.fragment_left_message_title_all_num:
            case R.id.fragment_left_message_title_all_des: {
                currenType = TYPE_2;
                tvTitle.setText(TYPE_2);
                leaveMessagePre.getOtherRevenueList(currenType, LibConfig.activeAppUser.getApp_user_num());
                loading.show();
            }
            break;
            case R.id.fragment_left_message_title_delete_des: {
                currenType = TYPE_3;
                tvTitle.setText(TYPE_3);
                leaveMessagePre.getOtherRevenueList(currenType, LibConfig.activeAppUser.getApp_user_num());
                loading.show();
            }
            break;
            case R.id.fragment_left_message_title_collection: {
                currenType = TYPE_4;
                tvTitle.setText(TYPE_4);
                leaveMessagePre.getOtherRevenueList(currenType, LibConfig.activeAppUser.getApp_user_num());
                loading.show();

            }
            break;
            case R.id.fragment_left_message_title_flesh_iv: {
                leaveMessagePre.getOtherRevenueList(currenType, LibConfig.activeAppUser.getApp_user_num());
                loading.show();
            }
            break;
            case R.id.fragment_left_message_title_delete_msg: {
                if (mLeaveMessage == null) {
                    toastShort("请选择要删除的留言");
                    return;
                }
                // Delete sends TYPE_3 as the new category for the first receiver detail only.
                // currenType1 and isUpdateReadTime are set first because onCollectOk reads them to
                // choose the toast and to reload the list. A message without details is rejected
                // here instead of failing on get(0).
                currenType1 = TYPE_3;
                isUpdateReadTime = false;

                if (mLeaveMessage.getMessage_board_details() != null && mLeaveMessage.getMessage_board_details().size() > 0) {
                    leaveMessagePre.collectOtherRevenue(mLeaveMessage.getMessage_board_details().get(0).getMessage_board_detail_num(), mLeaveMessage.getMessage_board_id(), TYPE_3, isUpdateReadTime);
                    loading.show();
                } else {
                    toastShort("要删除的留言信息不完整，无法删除");
                }

            }
            break;

            case R.id.fragment_left_message_collect: {

                if (mLeaveMessage == null) {
                    toastShort("请选择要收藏的留言");
                    return;
                }
                // Collect takes the same path, with TYPE_4 as the target category.
                currenType1 = TYPE_4;
                isUpdateReadTime = false;

                if (mLeaveMessage.getMessage_board_details() != null && mLeaveMessage.getMessage_board_details().size() > 0) {
                    leaveMessagePre.collectOtherRevenue(mLeaveMessage.getMessage_board_details().get(0).getMessage_board_detail_num(), mLeaveMessage.getMessage_board_id(), TYPE_4, isUpdateReadTime);
                    loading.show();
                } else {
                    toastShort("要收藏的留言信息不完整，无法收藏");
                }
            }
            break;
        }
    }

    private void initData(LeaveMessage mLeaveMessage) {
        if (mLeaveMessage != null) {
            // Delete is hidden while deleted messages are shown, and collect while favorites are
            // shown, since either would send the category already on screen.
            if (currenType.equals(TYPE_3)) {
                deleteTv.setVisibility(View.GONE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
            }
            if (currenType.equals(TYPE_4)) {
                collectTv.setVisibility(View.GONE);
            } else {
                collectTv.setVisibility(View.VISIBLE);
            }
            senderTv.setText(mLeaveMessage.getMessage_board_sender() + "  " + mLeaveMessage.getMessage_board_create_time());

            StringBuffer stringBuffer = new StringBuffer();
            // Receivers are joined as branch<receiver>, separated by commas with no trailing
            // comma; details (A, x) and (B, y) give A<x>,B<y>. A null details list leaves only the
            // prefix.
            for (int i = 0; mLeaveMessage.getMessage_board_details() != null && i < mLeaveMessage.getMessage_board_details().size(); i++) {
                LeaveMessageDetail leaveMessageDetail = mLeaveMessage.getMessage_board_details().get(i);
                stringBuffer.append(leaveMessageDetail.getMessage_receiver_branch());
                stringBuffer.append("<");
                stringBuffer.append(leaveMessageDetail.getMessage_receiver());
                stringBuffer.append(">");
                if (i != mLeaveMessage.getMessage_board_details().size() - 1) {
                    stringBuffer.append(",");
                }
            }
            receiverTv.setText("发送给 " + stringBuffer.toString());
            nameTv.setText(mLeaveMessage.getMessage_board_subject());
            // The HTML body goes both to contTv, as styled text, and to the web view, which
            // renders it in full.
            contTv.setText(Html.fromHtml(mLeaveMessage.getMessage_board_content()));
            webView.setVisibility(View.VISIBLE);
            initWebview(mLeaveMessage.getMessage_board_content());
        } else {
            // With no message the pane is blanked and the web view hidden; the delete and collect
            // buttons keep their last visibility.
            senderTv.setText("");
            receiverTv.setText("");
            nameTv.setText("");
            contTv.setText("");
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * 说明：加载网页内容
     */
    private void initWebview(String param) {
        // Null content becomes an empty string so the view is cleared; with no base URL, relative
        // links in the content have nothing to resolve against.
        webView.loadDataWithBaseURL(null, param == null ? "" : param, "text/html", "utf-8", null);
    }

    /**
     * 写入文件并在WebView中加载
     */
    public void writeTxtToFile(String strcontent, String filePath, String
            fileName) {
        // makeFilePath creates the directory and an empty file; the file is then deleted and
        // recreated, so every call starts empty and the seek to its length lands at 0. filePath
        // must end with a separator, because it is joined to fileName by plain concatenation.
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (file.exists()) {
                file.delete();
            }
            Log.d("TestFile", "Create the file:" + strFilePath);
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Mode rwd writes file content through to storage on each write; getBytes uses the
            // platform default charset.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
        // The URL is loaded even when writing failed, since the exception is only logged.
        webView.loadUrl("file://" + filePath + fileName);

    }

    /**
     * 生成文件
     */
    public File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            // The File is returned even if createNewFile threw, so a non-null result does not
            // prove that the file exists.
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 生成文件夹
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path segment, so the parent directories must already
                // exist; failures are logged and ignored.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }


    @Override
    public void onGetAllMessageOk(String type, List<LeaveMessage> leaveMessageList) {
        // Only inbox and system-message results update a count badge; deleted and favorites
        // results only fill the list.
        if (type.equals(TYPE_2)) {
            allNumTv.setText("(" + leaveMessageList.size() + ")");
        } else if (type.equals(TYPE_1)) {
            systemNumTv.setText("(" + leaveMessageList.size() + ")");
        }
        if (isFirst && type.equals(TYPE_1)) {
            isFirst = false;
            // At startup this dismisses the loading dialog even if the inbox result is still
            // pending.
            dismissLoading();
            return;
        }

        // Every accepted result replaces the list and selects its first entry, so any earlier
        // selection is dropped.
        mLeaveMessageList = leaveMessageList;
        leaveMessageAdapter.setData(leaveMessageList);

        if (leaveMessageList.size() > 0) {
            initData(leaveMessageList.get(0));
            mLeaveMessage = leaveMessageList.get(0);
        } else {
            mLeaveMessage = null;
            initData(null);
        }
        dismissLoading();
    }

    @Override
    public void onGetAllMessageFail() {
        dismissLoading();
    }


    @Override
    public void onCollectOk(LeaveMessage leaveMessage) {
        // After a user delete or collect, the current list is reloaded, and that reload's callback
        // hides the loading dialog. After a read mark, the list was already updated locally, so
        // only the dialog is hidden and the home screen is asked to refresh its unread count.
        if (!isUpdateReadTime) {
            if (currenType1.equals(TYPE_4)) {
                toastShort("收藏成功");
            } else if (currenType1.equals(TYPE_3)) {
                toastShort("删除成功");
            }
            leaveMessagePre.getOtherRevenueList(currenType, LibConfig.activeAppUser.getApp_user_num());
        } else {
            dismissLoading();
            Activity mActivity = getActivity();
            if (mActivity instanceof HomeActivity) {
                ((HomeActivity) mActivity).updateMessageCount();
            }
        }
    }

    private void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * loading is set to null, so callbacks arriving after destruction pass through dismissLoading
     * without touching the dialog.
     */
    @Override
    public void onDestroy() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCollectFail() {
        dismissLoading();
        // A failed read mark gives no toast; only user actions report failure.
        if (!isUpdateReadTime) {
            if (currenType1.equals(TYPE_4)) {
                toastShort("收藏失败");
            } else if (currenType1.equals(TYPE_3)) {
                toastShort("删除失败");
            }
        }
    }


    @Override
    public void onSelectLeaveMessage(int position, LeaveMessage leaveMessage) {
        mLeaveMessage = leaveMessage;
        initData(leaveMessage);

        //更新此留言状态为已读
        try {
            // A message counts as unread when its first detail's read time is empty, or when
            // dateToStamp gives a time before 1999-01-01 00:00:00. && binds tighter than ||, so
            // when details is null or empty, the second test calls get(0) and throws, and the
            // catch skips the read mark.
            if ((leaveMessage.getMessage_board_details() != null && leaveMessage.getMessage_board_details().size() > 0 &&
                    TextUtils.isEmpty(leaveMessage.getMessage_board_details().get(0).getMessage_read_time())) ||
                    TimeUtil.getInstance().dateToStamp(leaveMessage.getMessage_board_details().get(0).getMessage_read_time()) < TimeUtil.getInstance().dateToStamp("1999-01-01 00:00:00")) {
                isUpdateReadTime = true;
                // The read mark keeps the detail's own category and only adds a read time.
                leaveMessagePre.collectOtherRevenue(leaveMessage.getMessage_board_details().get(0).getMessage_board_detail_num(),
                        leaveMessage.getMessage_board_id(),
                        leaveMessage.getMessage_board_details().get(0).getMessage_category(), isUpdateReadTime);


                // The local copy gets the current time as its read time, so the adapter shows it
                // as read without a reload. Removing and re-adding at position puts the same
                // object back, which requires position to index mLeaveMessageList, the list given
                // to the adapter.
                mLeaveMessageList.remove(position);
                leaveMessage.getMessage_board_details().get(0).setMessage_read_time(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"));
                mLeaveMessageList.add(position, leaveMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This runs even when the read mark was skipped, redrawing the list from the current data.
        leaveMessageAdapter.setData(mLeaveMessageList);
        dismissLoading();
    }
}
