/*
 * Runs the system-settings screen as a container that shows one sub-page at a time inside the
 * fragment_setting_second_interface view, using its child fragment manager. setSystemSelect maps a
 * position from 1 to 14 to a sub-page. It either reuses a cached instance or builds a new one, and
 * calls checkFragment to hide the page named by currentFragmentPos before showing the new page.
 * currentFragmentPos and checkType are shared state that checkFragment reads, so they must still
 * describe the old page when it runs. back, removeSelf and clearSomeFragment hide or detach cached
 * pages outside that selection flow.
 */
package com.norvador.pos.ui.system;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.ui.adjustprice.AdjustPriceFragment;
import com.norvador.pos.ui.system.abnormal.AbnormalFragment;
import com.norvador.pos.ui.system.cash_bank.CashBankFragment;
import com.norvador.pos.ui.system.check.CheckFragment;
import com.norvador.pos.ui.system.check.CheckFragmentUp;
import com.norvador.pos.ui.system.default_fragment.SystemDefaultFragment;
import com.norvador.pos.ui.system.inventory.inventory.InventoryFragment;
import com.norvador.pos.ui.system.leave_message.LeaveMessageFragment;
import com.norvador.pos.ui.system.maintenance.FragmentGoodsMaintenance;
import com.norvador.pos.ui.system.other_revenue.OtherRevenueFragment;
import com.norvador.pos.ui.system.paramsetting.ParamSettingFragment;
import com.norvador.pos.ui.system.print_setting.SystemSettingPrintFragment;
import com.norvador.pos.ui.system.receipt.ReceiptFragment;
import com.norvador.pos.ui.system.succession.SystemSuccessionFragment;
import com.norvador.pos.ui.terminal_goods_setting.TerminalGoodsSettingFragment;
import com.norvador.poslib.utils.EventStatisticalUtil;

public class SystemSettingFragment extends BaseFragment {


    /**
     * Position of the sub-page currently shown. It starts at 1, so the first initViews shows the
     * default page. checkFragment reads it before setSystemSelect overwrites it.
     */
    public int currentFragmentPos = 1;
    /**
     * Cached sub-page instances. A null field means that page was never created, and a non-null
     * one is normally already added to the child fragment manager.
     */
    public SystemDefaultFragment mSystemDefaultFragment;
    public SystemSuccessionFragment mSystemSuccessionFragment;
    public FragmentGoodsMaintenance mFragmentGoodsMaintenance;
    public CheckFragment mCheckFragment;
    public CheckFragmentUp mCheckFragmentUp;
    public AbnormalFragment mAbnormalFragment;
    public AdjustPriceFragment mAdjustPriceFragment;
    public SystemSettingPrintFragment mSystemPrintSetFragment;
    public CashBankFragment mCashBankFragment;
    public TerminalGoodsSettingFragment mTerminalGoodsSettingFragment;
    public InventoryFragment inventoryFragment;

    /**
     * Chooses which reconciliation page position 5 uses: 1 for mCheckFragment, 2 for
     * mCheckFragmentUp. With any other value, position 5 adds nothing and leaves
     * currentFragmentPos unchanged. checkFragment uses the value current at hide time to decide
     * which variant to hide.
     */
    public int checkType = 1;
    public LeaveMessageFragment mLeaveMessageFragment;
    public ReceiptFragment receiptFragment;
    public ParamSettingFragment paramSettingFragment;
    public OtherRevenueFragment mOtherRevenueFragment;

    @Override
    protected int getLayoutId() {
        // This layout must contain the fragment_setting_second_interface container that every
        // sub-page is added into.
        return R.layout.fragment_system_settting;
    }

    @Override
    protected void initViews(View rootView) {
        // Shows whatever page currentFragmentPos names, which is 1 unless a caller set it before
        // the view was built.
        setSystemSelect(currentFragmentPos);
    }

    /**
     * 设置系统设置二级界面
     *
     * @param pos 当前选择的位置
     */
    public void setSystemSelect(final int pos) {
        // 尚未附加时稍后重试
        if (!isAdded()) {
            // The child fragment manager is used only once the fragment is attached. Until then
            // this re-posts itself every 200 ms on the calling thread's looper, with no limit on
            // attempts, passing the same position each time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSystemSelect(pos);
                }
            }, 200);
            return;
        }
        // Every change for one selection goes into this single transaction, so the hide of the old
        // page and the show of the new page take effect together at the commit below.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Positions outside 1 to 14 match no case. The empty transaction is still pushed to the
        // back stack and committed, and currentFragmentPos stays as it was.
        switch (pos) {
            case 1://系统默认
                // Created on the first visit and reused afterwards, so the default page keeps its
                // state between visits.
                if (mSystemDefaultFragment == null) {
                    mSystemDefaultFragment = new SystemDefaultFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mSystemDefaultFragment);
                }
                // The inventory page (position 13) is hidden here explicitly. The checkFragment
                // call below hides nothing when currentFragmentPos already equals 1.
                if (inventoryFragment != null) {
                    transaction.hide(inventoryFragment);
                }
                // Must run before currentFragmentPos is updated, because it hides the page of the
                // old position. For example, going from 3 to 1 hides mFragmentGoodsMaintenance and
                // then shows mSystemDefaultFragment.
                checkFragment(pos, transaction);
                transaction.show(mSystemDefaultFragment);
                currentFragmentPos = pos;
                break;
            case 2://系统交接班
                if (mSystemSuccessionFragment == null) {
                    mSystemSuccessionFragment = new SystemSuccessionFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mSystemSuccessionFragment);
                }
                checkFragment(pos, transaction);
                transaction.show(mSystemSuccessionFragment);
                currentFragmentPos = pos;
                break;
            case 3://商品维护
                if (mFragmentGoodsMaintenance == null) {
                    mFragmentGoodsMaintenance = new FragmentGoodsMaintenance();
                    transaction.add(R.id.fragment_setting_second_interface, mFragmentGoodsMaintenance);
                }
                checkFragment(pos, transaction);
                transaction.show(mFragmentGoodsMaintenance);
                currentFragmentPos = pos;
                break;

            case 4://系统打印设置
                // Print settings are rebuilt on every visit: the old instance is removed and a new
                // one is added in the same transaction, so the page always starts fresh.
                if (mSystemPrintSetFragment != null) {
                    transaction.remove(mSystemPrintSetFragment);
                }
                mSystemPrintSetFragment = new SystemSettingPrintFragment();
                transaction.add(R.id.fragment_setting_second_interface, mSystemPrintSetFragment);
                checkFragment(pos, transaction);
                transaction.show(mSystemPrintSetFragment);
                currentFragmentPos = pos;
                break;
            case 5://对账
                // checkType picks the reconciliation variant. Each variant is cached separately,
                // so switching checkType later creates the other one on its next visit.
                if (checkType == 1) {
                    if (mCheckFragment == null) {
                        mCheckFragment = new CheckFragment();
                        transaction.add(R.id.fragment_setting_second_interface, mCheckFragment);
                    }
                    checkFragment(pos, transaction);
                    transaction.show(mCheckFragment);
                    currentFragmentPos = pos;
                } else if (checkType == 2) {
                    if (mCheckFragmentUp == null) {
                        mCheckFragmentUp = new CheckFragmentUp();
                        transaction.add(R.id.fragment_setting_second_interface, mCheckFragmentUp);
                    }
                    checkFragment(pos, transaction);
                    transaction.show(mCheckFragmentUp);
                    currentFragmentPos = pos;
                }
                break;
            case 6://异常
                // Logs a statistics event on every entry to this page, before the transaction is
                // built.
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ENTER_TO_SINGLE_ORDER_TIMES);//进入单据查询次数
                // Replaced on every visit after the first, so the abnormal-records page never
                // shows stale results from an earlier visit.
                if (mAbnormalFragment == null) {
                    mAbnormalFragment = new AbnormalFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mAbnormalFragment);
                } else {
                    transaction.remove(mAbnormalFragment);
                    mAbnormalFragment = new AbnormalFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mAbnormalFragment);
                }
                checkFragment(pos, transaction);
                transaction.show(mAbnormalFragment);
                currentFragmentPos = pos;
                break;
            case 7://其他收入
                if (mOtherRevenueFragment == null) {
                    mOtherRevenueFragment = new OtherRevenueFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mOtherRevenueFragment);
                }
                checkFragment(pos, transaction);
                transaction.show(mOtherRevenueFragment);
                currentFragmentPos = pos;
                break;
            case 8://系统留言
                if (mLeaveMessageFragment == null) {
                    mLeaveMessageFragment = new LeaveMessageFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mLeaveMessageFragment);
                }
                checkFragment(pos, transaction);
                transaction.show(mLeaveMessageFragment);
                currentFragmentPos = pos;
                break;
            case 9://改价
                // Handled like position 4: the price-adjustment page is removed and re-added each
                // time it is selected.
                if (mAdjustPriceFragment != null) {
                    transaction.remove(mAdjustPriceFragment);
                }
                mAdjustPriceFragment = new AdjustPriceFragment();
                transaction.add(R.id.fragment_setting_second_interface, mAdjustPriceFragment);
                checkFragment(pos, transaction);
                transaction.show(mAdjustPriceFragment);
                currentFragmentPos = pos;
                break;
            case 10://出纳
                // Like position 6, the cashier page is recreated on every visit rather than
                // reused.
                if (mCashBankFragment == null) {
                    mCashBankFragment = new CashBankFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mCashBankFragment);
                } else {
                    transaction.remove(mCashBankFragment);
                    mCashBankFragment = new CashBankFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mCashBankFragment);
                }
                checkFragment(pos, transaction);
                transaction.show(mCashBankFragment);
                currentFragmentPos = pos;

                break;
            case 11://终端商品设置

                // Counts each visit to terminal goods settings for statistics, then rebuilds the
                // page as positions 6 and 10 do.
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_TERMINAL_GOODS_SETTING_TIMES);//点击终端商品设置次数

                if (mTerminalGoodsSettingFragment == null) {
                    mTerminalGoodsSettingFragment = new TerminalGoodsSettingFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mTerminalGoodsSettingFragment);
                } else {
                    transaction.remove(mTerminalGoodsSettingFragment);
                    mTerminalGoodsSettingFragment = new TerminalGoodsSettingFragment();
                    transaction.add(R.id.fragment_setting_second_interface, mTerminalGoodsSettingFragment);
                }
                checkFragment(pos, transaction);
                transaction.show(mTerminalGoodsSettingFragment);
                currentFragmentPos = pos;
                break;

            case 12://参数设置
                // Parameter settings, inventory (13) and receipts (14) are also rebuilt on each
                // visit, with the previous instance removed in the same transaction.
                if (paramSettingFragment != null) {
                    transaction.remove(paramSettingFragment);
                }
                paramSettingFragment = new ParamSettingFragment();
                transaction.add(R.id.fragment_setting_second_interface, paramSettingFragment);
                checkFragment(pos, transaction);
                transaction.show(paramSettingFragment);
                currentFragmentPos = pos;
                break;
            case 13:
                if (inventoryFragment != null) {
                    transaction.remove(inventoryFragment);
                }
                inventoryFragment = new InventoryFragment();
                transaction.add(R.id.fragment_setting_second_interface, inventoryFragment);
                checkFragment(pos, transaction);
                transaction.show(inventoryFragment);
                currentFragmentPos = pos;
                break;
            case 14:
                if (receiptFragment != null) {
                    transaction.remove(receiptFragment);
                }
                receiptFragment = new ReceiptFragment();
                transaction.add(R.id.fragment_setting_second_interface, receiptFragment);
                checkFragment(pos, transaction);
                transaction.show(receiptFragment);
                currentFragmentPos = pos;
                break;
        }
        // Each switch is pushed, unnamed, onto the child back stack, so popping that stack undoes
        // the last switch, including its hides, adds and removals.
        transaction.addToBackStack(null);
        // Allows the switch even after the host's state has been saved, for example when the
        // delayed retry fires late. Such a change is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a hide for the page that currentFragmentPos names to the caller's transaction, without
     * committing it. It expects the cached field for that position to be set. Nothing is hidden
     * when pos equals the current position, so reselecting a page only shows it again.
     */
    private void checkFragment(int pos, FragmentTransaction transaction) {
        if (pos != currentFragmentPos) {
            switch (currentFragmentPos) {
                case 1:
                    transaction.hide(mSystemDefaultFragment);
                    break;
                case 2:
                    transaction.hide(mSystemSuccessionFragment);
                    break;
                case 3:
                    transaction.hide(mFragmentGoodsMaintenance);
                    break;
                case 4:
                    transaction.hide(mSystemPrintSetFragment);
                    break;
                case 5:
                    // Reads checkType as it is now, so it hides the variant of position 5 that the
                    // current value selects.
                    if (checkType == 1) {
                        transaction.hide(mCheckFragment);
                    } else if (checkType == 2) {
                        transaction.hide(mCheckFragmentUp);
                    }
                    break;
                case 6:
                    transaction.hide(mAbnormalFragment);
                    break;
                case 7:
                    transaction.hide(mOtherRevenueFragment);
                    break;
                case 8:
                    transaction.hide(mLeaveMessageFragment);
                    break;
                case 9:
                    transaction.hide(mAdjustPriceFragment);
                    break;
                case 10:
                    transaction.hide(mCashBankFragment);
                    break;

                case 11:
                    transaction.hide(mTerminalGoodsSettingFragment);
                    break;
                case 12:
                    transaction.hide(paramSettingFragment);
                    break;
                case 13:
                    transaction.hide(inventoryFragment);
                    break;
                case 14:
                    transaction.hide(receiptFragment);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * When this container becomes visible again after the default page exists, the default page
     * is reselected and the position set to 1, unless an inventory page has been created.
     * checkFragment hides the previously shown page during that reselect.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false && mSystemDefaultFragment != null) {
            if (inventoryFragment == null) {
                setSystemSelect(1);
                currentFragmentPos = 1;

            }
        }
    }

    /**
     * Hides one of the pages for positions 1, 2, 3, 4 or 6 in its own transaction. Any other
     * position commits an empty transaction. It neither changes currentFragmentPos nor adds to the
     * back stack. It uses commit(), which throws if called after the host state was saved.
     */
    public void back(int pos) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (pos == 3) {
            transaction.hide(mFragmentGoodsMaintenance);
        } else if (pos == 2) {
            transaction.hide(mSystemSuccessionFragment);
        } else if (pos == 1) {
            transaction.hide(mSystemDefaultFragment);
        } else if (pos == 4) {
            transaction.hide(mSystemPrintSetFragment);
        } else if (pos == 6) {
            transaction.hide(mAbnormalFragment);
        }
        transaction.commit();
    }

    /**
     * Removes the given fragment through its parent's child fragment manager. A null fragment, or
     * one with no parent fragment, is ignored. The cached field that refers to it is not cleared.
     */
    public void removeSelf(Fragment mFragment) {
        if (mFragment == null) return;
        Fragment mRoot = mFragment.getParentFragment();
        if (mRoot != null) {
            FragmentManager fm = mRoot.getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(mFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the terminal goods settings and price-adjustment pages. Their fields stay non-null,
     * so the next visit to position 9 or 11 first removes the stale instance and then adds a fresh
     * one.
     */
    public void clearSomeFragment() {
        if (mTerminalGoodsSettingFragment != null) {
            removeSelf(mTerminalGoodsSettingFragment);
        }
        if (mAdjustPriceFragment != null) {
            removeSelf(mAdjustPriceFragment);
        }
    }
}
