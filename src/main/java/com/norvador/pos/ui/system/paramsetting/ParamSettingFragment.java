/*
 * Hosts the parameter setting pages: a vertical tab list beside a pager that shows one child
 * fragment per tab. initViews first builds the parallel tab and fragment lists, then wires the
 * adapters so that tapping a tab moves the highlight and jumps to the page at the same index.
 * lastPos keeps the highlighted tab and the current page in step.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.FragmentVPAdapter;
import com.norvador.pos.adapter.ParamSettingTabAdapter;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.dialog.systemConfig.SystemConfigLibDialog;
import com.norvador.pos.model.ParamSettingTabBean;
import com.norvador.pos.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数设置
 */
public class ParamSettingFragment extends BaseFragment2 {
    RecyclerView rv;
    CustomViewPager viewPager;

    /**
     * Index of the highlighted tab and the shown page; it starts at 0 to match the first tab,
     * which is created selected.
     */
    private int lastPos = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<ParamSettingTabBean> contentList = new ArrayList<>();
    private ParamSettingTabAdapter paramSettingTabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_param_setting;
    }

    @Override
    protected void initViews(View view) {
        initFragment();
        initRvAndVP();
    }

    /**
     * contentList and fragmentList must keep the same length and order, because tab i opens
     * fragment i; for example, "模式设置" at index 1 opens ModeFragment.
     */
    private void initFragment() {
        contentList.clear();
        fragmentList.clear();
        contentList.add(new ParamSettingTabBean("商品显示设置", true));
        contentList.add(new ParamSettingTabBean("模式设置", false));
        contentList.add(new ParamSettingTabBean("按钮自定义", false));
        contentList.add(new ParamSettingTabBean("语音通知", false));
        contentList.add(new ParamSettingTabBean("服务连接", false));
        contentList.add(new ParamSettingTabBean("硬件配置", false));
        contentList.add(new ParamSettingTabBean("结算设置", false));
        contentList.add(new ParamSettingTabBean("打印设置", false));

        contentList.add(new ParamSettingTabBean("AI识别", false));

        fragmentList.add(new ShopSettingFragment());
        fragmentList.add(new ModeFragment());
        fragmentList.add(new ButtonDefineFragment());
        fragmentList.add(new VoiceSettingFragment());
        fragmentList.add(new ServiceConnectFragment());
        fragmentList.add(new HardwareConfigurationFragment());
        fragmentList.add(new PaySortFragment());
        fragmentList.add(new PrintSettingFragment());

        fragmentList.add(new AIRecognitionFragment());
    }

    private void initRvAndVP() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A zero change duration makes notifyItemChanged swap the highlight at once, without the
        // default crossfade.
        rv.getItemAnimator().setChangeDuration(0);
        paramSettingTabAdapter = new ParamSettingTabAdapter(contentList);
        rv.setAdapter(paramSettingTabAdapter);

        viewPager.setCanScroll(false);
        // The child fragment manager nests the pages under this fragment.
        FragmentVPAdapter adapter = new FragmentVPAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        paramSettingTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected changes nothing.
                if (lastPos == position) {
                    return;
                }

                // The new tab is selected before lastPos is updated, because lastPos still names
                // the old tab that must be deselected.
                paramSettingTabAdapter.getData().get(position).setSelect(true);
                paramSettingTabAdapter.notifyItemChanged(position);
                paramSettingTabAdapter.getData().get(lastPos).setSelect(false);
                paramSettingTabAdapter.notifyItemChanged(lastPos);
                lastPos = position;
                // Passing false jumps to the page without a smooth-scroll animation.
                viewPager.setCurrentItem(lastPos, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the page fragments when this fragment's view is torn down.
        fragmentList.clear();
        fragmentList = new ArrayList<>();
    }

    public void onClick(View view) {
        // Only this ID does anything. Clicks on the root layout are also sent here and fall
        // through.
        if (view.getId() == R.id.tv_system_config_lib) {
            new SystemConfigLibDialog().show(getChildFragmentManager(), "SystemConfigLibDialog");
        }
    }
}
