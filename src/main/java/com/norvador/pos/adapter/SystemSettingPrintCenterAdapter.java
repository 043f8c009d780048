/*
 * Lists print templates and marks each one by comparing its file on local storage and its version
 * with the template in use. One row is highlighted via mSelectPosition, and clicking a row
 * highlights it and reports it through OnCenterSelect.selectIndex. On the highlighted row the
 * status icon also triggers downIndex with the template's file name. setData loads templates
 * together with the in-use file name; setmUseingModel changes only that name and redraws.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.call.impl.PrintOrderUsingImpl;
import com.norvador.poslib.entity.SystemSettingPrint;
import com.norvador.poslib.utils.LogToFileUtils;

import java.io.File;
import java.util.List;

public class SystemSettingPrintCenterAdapter extends RecyclerView.Adapter<SystemSettingPrintCenterAdapter.SystemSettingPrintCenterHolder> {
    private Context mContext;
    private OnCenterSelect mOnSelectBean;
    /**
     * Public highlighted index, starting at the first row.
     */
    public int mSelectPosition = 0;
    private List<SystemSettingPrint> settingPrints;
    /**
     * File name of the template currently in use. A row counts as "in use" when its getFile_name
     * equals this.
     */
    private String mUseingModel;

    public SystemSettingPrintCenterAdapter(Context context, OnCenterSelect onSelect) {
        this.mOnSelectBean = onSelect;
        this.mContext = context;
    }

    /**
     * Replaces the list and in-use name and moves the highlight back to row 0 without calling the
     * listener.
     */
    public void setData(List<SystemSettingPrint> settingPrints, String useModle) {
        this.mUseingModel = useModle;
        this.settingPrints = settingPrints;
        this.mSelectPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so the status icons follow the new in-use template.
     */
    public void setmUseingModel(String modle) {
        this.mUseingModel = modle;
        notifyDataSetChanged();
    }


    @Override
    public SystemSettingPrintCenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.system_setting_print_second_item, parent, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new SystemSettingPrintCenterHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemSettingPrintCenterHolder holder, int position) {
        holder.disPlay(settingPrints.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (settingPrints == null) return 0;
        return settingPrints.size();
    }


    class SystemSettingPrintCenterHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView desTv;
        private ImageView desIv;
        private LinearLayout linearLayout;

        public SystemSettingPrintCenterHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.system_setting_print_second_item_name);
            desTv = (TextView) view.findViewById(R.id.system_setting_print_second_item_tv_des);
            desIv = (ImageView) view.findViewById(R.id.system_setting_print_second_item_iv_des);
            linearLayout = (LinearLayout) view.findViewById(R.id.system_setting_print_second_item_lay);
        }

        public void disPlay(final SystemSettingPrint readPrint, final int pos) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlights the row, redraws, then reports the template.
                    mSelectPosition = pos;
                    notifyDataSetChanged();
                    mOnSelectBean.selectIndex(readPrint);
                }
            });

            // The download/update click is wired onto the icon only while this row is highlighted,
            // forwarding the row's file name.
            if (mSelectPosition == pos) {
                desIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnSelectBean.downIndex(readPrint.getFile_name());
                    }
                });
                linearLayout.setBackgroundColor(Color.WHITE);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_4c9673));
            } else {
                desIv.setOnClickListener(null);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_ececec));
            }

            boolean isExist = false;
            boolean isCider = false;

            // The local copy is looked up under a fixed folder with an "android_" prefix. For
            // example, file name "a.xml" maps to "/sdcard/ANDROID_REPORT/android_a.xml".
            String filePath = "/sdcard/ANDROID_REPORT/android_" + readPrint.getFile_name();
            // Any exception here, such as a null file name, is logged. Both flags then stay false,
            // so the row is shown as not downloaded.
            try {
                isCider = readPrint.getFile_name().equals(mUseingModel);

                // 判断文件是否存在
                File f = new File(filePath);
                isExist = f.exists();


            } catch (Exception e) {
                LogToFileUtils.getInstance().write("SystemSettingPrintCenterAdapter:" + e.toString());
            }
            // Version code recorded locally for this template, compared below with the version the
            // row carries.
            int versionCode = PrintOrderUsingImpl.getInstance().getPrintOrderUsingVersionCode(readPrint.getFile_name());
            //文件存在，且已经使用
            if (isExist && isCider) {
                //后台的版本code比本地使用的大，则提示更新
                if (readPrint.getVersion_code() > versionCode) {
                    desIv.setVisibility(View.VISIBLE);
                    desTv.setVisibility(View.VISIBLE);
                    desTv.setText("更新");
                    desIv.setImageResource(R.mipmap.print_model_down);
                } else {
                    desIv.setImageResource(R.mipmap.print_model_select);
                    desIv.setVisibility(View.VISIBLE);
                    desTv.setVisibility(View.GONE);
                }
                //文件存在，且没有使用
            } else if (isExist && !isCider) {
                desIv.setVisibility(View.GONE);
                desTv.setVisibility(View.VISIBLE);
                desTv.setText("已下载");

                //文件不存在
            } else if (!isExist) {
                desIv.setVisibility(View.VISIBLE);
                desTv.setVisibility(View.GONE);
                desIv.setImageResource(R.mipmap.print_model_down);
            }
            nameTv.setText(readPrint.getName());
        }
    }


    /**
     * selectIndex receives the clicked template; downIndex receives the file name of the
     * highlighted template whose icon was tapped.
     */
    public interface OnCenterSelect {
        void selectIndex(SystemSettingPrint systemSettingLeft);

        void downIndex(String modeName);
    }
}
