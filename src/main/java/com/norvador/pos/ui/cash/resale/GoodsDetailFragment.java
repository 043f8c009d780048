/*
 * Runs a paged goods picker inside a parent fragment: a top row of category beans, a second row of
 * sub-categories, a grid of goods split into big pages, and an optional strip of AI-recommended
 * goods. initData wires the adapters. Once the goods grid has been laid out, it reads the grid
 * size and builds the category list from global data, sale-mode data, item labels and the terminal
 * selection, and initGoodsViewNext pushes that list into the adapters. Category clicks call
 * showGoodsView, which filters goods by cash mode and terminal selection into posItemList,
 * rebuilds the page beans and shows the first page. Goods clicks go through onPosItemClick, which
 * opens a grade list, toggles a terminal selection, or hands the item to the parent through
 * finalSelect. The two terminal selection lists drive both the display filters and
 * saveTerminalData, which persists them.
 */
package com.norvador.pos.ui.cash.resale;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.AiGoodsAdapter;
import com.norvador.pos.adapter.GoodsAdapter;
import com.norvador.pos.adapter.GoodsBigPageAdapter;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.model.PageBean;
import com.norvador.pos.ui.adjustprice.AdjustPriceFragment;
import com.norvador.pos.ui.adjustprice.BottomCategoryAdapter;
import com.norvador.pos.ui.adjustprice.TopCategoryAdapter;
import com.norvador.pos.ui.barcode.BarcodeFragment;
import com.norvador.pos.ui.barcode.BaseBarcodeFragment;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.terminal_goods_setting.TerminalGoodsSettingFragment;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.call.impl.ItemLabelImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemGradeTerminalImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PosItemTerminalImpl;
import com.norvador.poslib.call.impl.PosMachineDetailImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.ItemLabel;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemGradeTerminal;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.PosItemTerminal;
import com.norvador.poslib.entity.PosMachineDetail;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.SaleModeBranch;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.GoodsGradeBean;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The view fields are never assigned in this class. initPageAdapter and initGoodsAdapter use
 * mRcvPageView and mRcvGoodsShow without a null check, so both must be set before initViews runs.
 * The other init methods return early when their view is null.
 */
public class GoodsDetailFragment extends BaseFragment2{

    RecyclerView mRcvTopCategory;
    RecyclerView mRcvGoodsShow;
    private TopCategoryAdapter topCategoryAdapter;
    private BottomCategoryAdapter bottomCategoryAdapter;
    RecyclerView mRcvPageView;
    ImageView mIvPageForword;
    ImageView mIvPageNext;
    private GoodsAdapter goodsAdapter;
    /**
     * Full filtered goods list of the current category or search. The grid only ever shows one
     * page slice of it, taken by getGoodsList. showGoodsView clears and refills it in place, and
     * getGoodsList returns subList views of it, not copies.
     */
    private  List<PosItem> posItemList=new ArrayList<>();
    /**
     * Top-level bean currently chosen. A search sets it to null, and then getBottomCategoryList
     * returns an empty list.
     */
    private GoodsGradeBean selectGoodsGradeBean;
    /**
     * Index of the visible slice of goodsGradeBeanList. Each slice holds TOP_CATEGORY_SIZE * 2
     * beans, which is two grid rows.
     */
    private int topCategoryPageIndex = 0;
    /**
     * Index of the visible slice of sub-categories, BOTTOM_CATEGORY_SIZE per slice. It goes back
     * to 0 whenever the top selection changes.
     */
    private int bottomCategoryPageIndex = 0;
    /**
     * Index of the visible window of page buttons, not of the selected goods page, which is
     * selectPageBean.
     */
    private int goodsPageIndex = 0;
    private GoodsBigPageAdapter goodsPageAdapter;
    /**
     * Selected goods page. getGoodsList dereferences it, so initPageData must set it to page 0
     * before getGoodsList is first called.
     */
    private PageBean selectPageBean;
    /**
     * One PageBean per goods page, rebuilt by initPageData. It always holds at least one entry,
     * even for an empty category.
     */
    private List<PageBean> pageBeanList = new ArrayList<>();
    RecyclerView mRcvBottomCategory;
    /**
     * Created by initGoodsShowView and refilled from scratch on every call. Label beans and the
     * terminal bean are inserted at index 0, so they come first.
     */
    private List<GoodsGradeBean> goodsGradeBeanList ;
    ImageView iv_one_category_page_up,iv_one_category_page_next,iv_two_category_page_up,iv_two_category_page_next;
    //所有选中的普通商品，在终端商品设置界面使用
    private List<PosItem> selectPosItemListByTerminal = new ArrayList<>();
    //所有选中的分类商品，在终端商品设置界面使用
    private List<PosItemGrade> selectPosItemGradeListByTerminal = new ArrayList<>();
    //已经选中商品的分类码，在终端商品界面选择
    private List<String> itemCategoryCodeListByPosItemGradeTerminal = new ArrayList<>();

    /**
     * Shown only when the conditions in initAiGoodsAdapter hold. If aiGoodsAdapter was never
     * created, setAiPosItems does nothing.
     */
    RecyclerView mAiGoodsShow;
    private AiGoodsAdapter aiGoodsAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;

    }

    @Override
    public boolean scanEnable() {
        return false;
    }

    @Override
    public void initViews(View view) {
        // All setup is in initData, which is public, so it can be called again later to rebuild
        // every adapter.
        initData();
    }

    public void initData() {
        // Returns once the fragment is detached, because the layout managers below need
        // getContext.
        if (isDetached()) {
            return ;
        }
        // The adapters must exist before the posted runnable runs, because initGoodsViewNext and
        // showGoodsView call setNewData on the category, page and goods adapters.
        initTopCategoryAdapter();//初始化一级分类列表
        initBottomCategoryAdapter();//初始化二级分类列表
        initPageAdapter();//初始化大分页
        initGoodsAdapter();//初始化商品
        initAiGoodsAdapter();//AI 推荐
        if (mRcvGoodsShow != null) {
            // Posting waits until after layout, so getWidth and getHeight return the measured grid
            // size instead of 0. The sizes are kept in static Constant fields.
            mRcvGoodsShow.post(new Runnable() {
                @Override
                public void run() {
                    if (mRcvGoodsShow != null) {
                        Constant.RvGoodsWidth = mRcvGoodsShow.getWidth();
                        Constant.RcvGoodsHeight = mRcvGoodsShow.getHeight();
                    }
                    // Runs even if the inner null check failed. It loads all category data and
                    // selects the first category, so the first goods appear once the grid is
                    // measured.
                    initGoodsShowView();
                }
            });
        }
    }

     /**
     * 初始化分类列表
     */
    private void initTopCategoryAdapter() {
        if (mRcvTopCategory == null) {
            return;
        }
        // Larger buttons are used only when both the category show type and the first-level button
        // size differ from "默认". That gives a scaled height of 160 and 4 columns; otherwise the
        // height is 120 with 6 columns.
        int height = !UserDao.getCategoryShowType().equals("默认") && !UserDao.getFirstCategoryButtonSize().equals("默认") ? 160 : 120;
        mRcvTopCategory.getLayoutParams().height = SizeUtils.getWidthByScale(height);
        int size = !UserDao.getCategoryShowType().equals("默认") && !UserDao.getFirstCategoryButtonSize().equals("默认") ? 4 : 6;
        // Kept in a static field because getTopCategoryList and onClick page by TOP_CATEGORY_SIZE
        // * 2. With 6 columns, one page holds 12 beans.
        Constant.TOP_CATEGORY_SIZE = size;
        mRcvTopCategory.setLayoutManager(new GridLayoutManager(getContext(), Constant.TOP_CATEGORY_SIZE));
        topCategoryAdapter = new TopCategoryAdapter();
        mRcvTopCategory.setAdapter(topCategoryAdapter);
        topCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click position beyond the current data, for example a click that
                // arrives after setNewData has shrunk the list.
                if (position >= adapter.getData().size()) {
                    return;
                }
                GoodsGradeBean bean = topCategoryAdapter.getData().get(position);
                // Choosing a top category clears the sub-category highlight and resets its page.
                // The second row is then refilled from the new bean.
                setSelectGoodsGradeBean(bean);
                showGoodsView(selectGoodsGradeBean.getItemCategory());
                //清空底部选中的分类
                setSelectBottomItemCategory(null);
                bottomCategoryPageIndex = 0;
                bottomCategoryAdapter.setNewData(getBottomCategoryList());
                // If the top category itself yields no goods after filtering, the first visible
                // sub-category is selected and shown instead. This keeps the grid from staying
                // empty when the goods sit in sub-categories.
                if (posItemList.size() == 0) {
                    if (bottomCategoryAdapter.getData().size() > 0) {
                        ItemCategory category = bottomCategoryAdapter.getData().get(0);
                        setSelectBottomItemCategory(category);
                        showGoodsView(category);
                    }
                }
            }
        });
    }

    /**
     * 初始化二级分类列表
     */
    private void initBottomCategoryAdapter() {
        if (mRcvBottomCategory == null) {
            return;
        }
        // Same rule as the top row, but tied to the second-level button size. Both settings
        // differing from "默认" gives 4 columns and a scaled height of 80; otherwise 6 columns and
        // 60.
        int size = (!UserDao.getCategoryShowType().equals("默认") && !UserDao.getSecondCategoryButtonSize().equals("默认")) ? 4 : 6;
        Constant.BOTTOM_CATEGORY_SIZE = size;
        int height = (!UserDao.getCategoryShowType().equals("默认") && !UserDao.getSecondCategoryButtonSize().equals("默认")) ? 80 : 60;
        mRcvBottomCategory.getLayoutParams().height = SizeUtils.getHeightByScale(height);
        mRcvBottomCategory.setLayoutManager(new GridLayoutManager(getContext(), Constant.BOTTOM_CATEGORY_SIZE));
        bottomCategoryAdapter = new BottomCategoryAdapter();
        mRcvBottomCategory.setAdapter(bottomCategoryAdapter);
        bottomCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= adapter.getData().size()) {
                    return;
                }
                ItemCategory category = bottomCategoryAdapter.getData().get(position);
                setSelectBottomItemCategory(category);
                // A real sub-category is not flagged as a label, so showGoodsView applies the
                // terminal filter to its goods.
                showGoodsView(category);
            }
        });
    }

    /**
     * 初始化大分页
     */
    private void initPageAdapter() {
        // Change animation is turned off, so flipping the select flags and calling
        // notifyDataSetChanged redraws the page buttons at once, without a change animation.
        mRcvPageView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvPageView.getItemAnimator().setChangeDuration(0);
        goodsPageAdapter = new GoodsBigPageAdapter();
        mRcvPageView.setAdapter(goodsPageAdapter);
        goodsPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= adapter.getData().size()) {
                    return;
                }
                // Keeps exactly one page button marked: the old bean is cleared before the new one
                // is set.
                if (selectPageBean != null) {
                    selectPageBean.setSelect(false);
                }
                PageBean bean = goodsPageAdapter.getData().get(position);
                bean.setSelect(true);
                goodsPageAdapter.notifyDataSetChanged();
                selectPageBean = bean;
                // getGoodsList reads selectPageBean, so the field is updated first. The grid then
                // shows that page's slice of posItemList.
                goodsAdapter.setNewData(getGoodsList());
            }
        });
    }

    private void initGoodsAdapter() {
        goodsAdapter = new GoodsAdapter();
        // The column count is Constant.lineNum, the same value used in the rowNum * lineNum page
        // size, so one page is rowNum full rows.
        mRcvGoodsShow.setLayoutManager(new GridLayoutManager(getContext(), Constant.lineNum));
        mRcvGoodsShow.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, int position) {
                // false marks the click as coming from the main grid rather than the AI strip.
                onPosItemClick(adapter, position, false);
            }
        });
    }

    /**
     * Shows the strip only when an AI source is on and the cash mode is cash, third-party sale or
     * return. The AI source counts as on when WM AI is enabled and not past its date, or when Ali
     * AI is enabled. The parent must also be a BaseCashFragment. The adapter is created only in
     * that case; otherwise the strip is hidden.
     */
    public void initAiGoodsAdapter() {
        //判断点单台AI推荐的Fragment是否显示
        if (((UserDao.isWMAiEnable() && !Constant.AI_WM_IS_OVER_DATE) || UserDao.isAliAIEnable()) && (CashModeUtils.isCashMode() || CashModeUtils.isThirdSaleMode() || CashModeUtils.isReturnMode()) && getParentFragment() instanceof BaseCashFragment) {
            if (mAiGoodsShow != null) {
                mAiGoodsShow.setVisibility(View.VISIBLE);
                mAiGoodsShow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                aiGoodsAdapter = new AiGoodsAdapter();
                aiGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // true is passed on to setFeedBack in finalSelect, telling the parent the
                        // item came from the recommendations.
                        onPosItemClick(adapter, position, true);
                    }
                });
                mAiGoodsShow.setAdapter(aiGoodsAdapter);
            }
        } else {
            if (mAiGoodsShow != null) {
                mAiGoodsShow.setVisibility(View.GONE);
            }
        }
    }

    private void onPosItemClick(BaseQuickAdapter adapter, int position, boolean selectedByAiWM) {

        if (position >= adapter.getData().size()) {
            return;
        }
        // Works on a copy, so changes to posItem do not reach the adapter's data. The
        // terminal-setting branch further down instead toggles the original object held in the
        // list.
        PosItem posItem = OrderOperationImpl.getInstance().copyPosItem((PosItem) adapter.getData().get(position));
        // In inventory-check mode the item must be in the current check's inventory. A type 4 item
        // is still accepted if every item in its kit list is in the inventory. For a kit of A and
        // B where B is missing, the flag turns false and the toast rejects it.
        if (CashModeUtils.isInventoryCheckMode() && InventoryCheckHelp.getInstance().getInventoryByNum(posItem.getItem_num()) == null) {
            if (posItem.getItem_type() == 4) {
                boolean allPackageItemInInventory = true;
                for (PosItemKit kit : posItem.getPosItemKitList()) {
                    if (InventoryCheckHelp.getInstance().getInventoryByNum(kit.getKit_item_num()) == null) {
                        allPackageItemInInventory = false;
                    }
                }
                if (allPackageItemInInventory) {
                    finalSelect(posItem, posItem.getPosItemGrade(), selectedByAiWM);
                    return;
                }
            }
            LogToFileUtils.getInstance().write("不在盘点范围内的商品提示");
            toastShort("商品[" + posItem.getItem_name() + "]不在本次盘点范围");
            return;
        }
        // A type 10 item with grades opens its grade list in the grid instead of being chosen, and
        // the parent still gets setFeedBack for it.
        if (posItem.getItem_type() == 10 && posItem.getPosItemGradeList().size() > 0) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof BaseCashFragment) {
                ((BaseCashFragment) fragment).setFeedBack(posItem, selectedByAiWM);
            }
            showGoodsGradeView(posItem);
        } else if (posItem.getItem_type() == 10 && posItem.getItem_num() == 0) {
            goodsAdapter.setNewData(getGoodsList());
        } else if (isTerminalGoodsSettingFragment()) {
            PosItem item = (PosItem) adapter.getData().get(position);
            item.setPos_item_selected(!item.getPos_item_selected());
            goodsAdapter.notifyItemChanged(position);
            // On deselect, a plain item is removed by item number, and a grade item by item number
            // plus grade number. Each removal inside the for-each is followed at once by break, so
            // iteration never continues after the list changes.
            if (!item.getPos_item_selected()) {
                //取消选中的时候
                if (item.getPosItemGrade() == null) {
                    //非等级商品
                    for (PosItem selectPosItem : selectPosItemListByTerminal) {
                        if (selectPosItem.getItem_num().equals(item.getItem_num())) {
                            selectPosItemListByTerminal.remove(selectPosItem);
                            break;
                        }
                    }
                } else {
                    for (PosItemGrade posItemGrade : selectPosItemGradeListByTerminal) {
                        if (posItemGrade.getItem_num().equals(item.getPosItemGrade().getItem_num()) && posItemGrade.getItem_grade_num() == item.getPosItemGrade().getItem_grade_num()) {
                            selectPosItemGradeListByTerminal.remove(posItemGrade);
                            break;
                        }
                    }
                }
            } else {
                // Selecting a grade also adds its parent item, at most once thanks to the
                // item-number check. This lets saveSelectedPosItemList keep type 10 parents that
                // have chosen grades.
                if (item.getPosItemGrade() != null) {
                    boolean isContain = false;
                    for (PosItem selectPosItem : selectPosItemListByTerminal) {
                        if (selectPosItem.getItem_num().equals(item.getItem_num())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        selectPosItemListByTerminal.add(item);
                    }
                    selectPosItemGradeListByTerminal.add(item.getPosItemGrade());
                } else {
                    selectPosItemListByTerminal.add(item);
                }
            }
        }
        else {
            // Every other item goes to the parent, carrying its grade when it came from a grade
            // list.
            finalSelect(posItem, posItem.getPosItemGrade(), selectedByAiWM);

        }
    }


    /**
     * Keeps the field and the adapter highlight in step; null clears both.
     */
    private void setSelectGoodsGradeBean(GoodsGradeBean bean) {
        selectGoodsGradeBean = bean;
        topCategoryAdapter.setSelectGoodsGradeBean(bean);
    }

    private void setSelectBottomItemCategory(ItemCategory itemCategory) {
        bottomCategoryAdapter.setSelectItemCategory(itemCategory);
    }

    /**
     * Labels and the terminal bean are flagged as labels, so their goods skip the terminal filter;
     * real categories apply it.
     */
    private void showGoodsView(ItemCategory itemCategory) {
        //二级分类直接显示所有商品
        showGoodsView(itemCategory.getPosItemList(), !itemCategory.isLabel());
    }

    /**
     * Search results are shown without the terminal filter. Both category highlights are cleared
     * because neither matches the results.
     */
    public void showSearchGoodsView(List<PosItem> items) {
        setSelectGoodsGradeBean(null);//清空当前选中的一级分类ItemCategory
        setSelectBottomItemCategory(null);
        showGoodsView(items, false);
    }

    /**
     * 显示点单界面的商品
     * 盘点模式下联营商品不显示
     */
    private void showGoodsView(List<PosItem> items, boolean isExcludeLabel) {
        // Refills posItemList in place. The input is copied first, so removing entries from
        // tempItemList never changes the category's own list.
        posItemList.clear();

        List<PosItem> tempItemList = new ArrayList<>(items);

        // Outside the setting screen and third-party sale mode, a non-label category keeps only
        // goods whose item number matches a selected terminal item or a selected grade. Example:
        // if the selection holds items 7 and 9, a category with 5, 7 and 8 shows only 7.
        if (!isTerminalGoodsSettingFragment() && !CashModeUtils.isThirdSaleMode() && isExcludeLabel && (selectPosItemListByTerminal.size() > 0 || selectPosItemGradeListByTerminal.size() > 0)) {
            for (Iterator<PosItem> it = tempItemList.iterator(); it.hasNext(); ) {
                PosItem tempItem = it.next();
                boolean selected = false;
                if (selectPosItemListByTerminal.size() > 0) {
                    for (PosItem item : selectPosItemListByTerminal) {
                        if (tempItem.getItem_num().equals(item.getItem_num())) {
                            selected = true;
                            break;
                        }
                    }
                }
                if (!selected) {
                    if (selectPosItemGradeListByTerminal.size() > 0) {
                        for (PosItemGrade item : selectPosItemGradeListByTerminal) {
                            if (tempItem.getItem_num().equals(item.getItem_num())) {
                                selected = true;
                                break;
                            }
                        }
                    }
                }
                if (!selected) {
                    it.remove();
                }
            }
            // If nothing is left and the show-category setting is not "是", the whole category is
            // restored, so a category outside the terminal selection still lists all its goods.
            if (!"是".equals(UserDao.getTerminalGoodsShowCategory()) && tempItemList.size()==0){
                tempItemList.addAll(new ArrayList<>(items));
            }
        }

        // Inventory modes keep type 1 items, plus types 4 and 6 in inventory-check mode, but never
        // items whose method is "联营". Package-print mode drops types 4, 5, 8, 9, 10 and 11 as well
        // as scale items. Other modes drop types 9 and 11, and scale items too unless the parent
        // is AdjustPriceFragment.
        for (PosItem item : tempItemList) {
            if (CashModeUtils.isInventoryMode()) {
                if ((item.getItem_type() == 1 || ((CashModeUtils.isInventoryCheckMode() && (item.getItem_type() == 4 ||item.getItem_type()==6 ))))
                        && (item.getItem_method() == null || !"联营".equals(item.getItem_method()))) {
                    posItemList.add(item);
                }
            } else if (CashModeUtils.isPrintPackageMode()) {
                //打包条码暂不支持组套、组合、时价、称重,分类商品
                if (item.getItem_type() != 4 && item.getItem_type() != 5
                        && item.getItem_type() != 8 && item.getItem_type() != 9
                        && item.getItem_type() != 10 && item.getItem_type() != 11
                        && !RetailPosManager.checkPosItemScaleFlag(item)) {
                    posItemList.add(item);
                }
            } else {
                // 调价界面可以选择称重商品
                if (!(item.getItem_type() == 9 || item.getItem_type() == 11) && (isAdjustPriceFragment() || !RetailPosManager.checkPosItemScaleFlag(item))) {
                    posItemList.add(item);
                }
            }
        }
        //分类商品按等级展开显示
        if (UserDao.isClassifyGoodsDisplayDetails()) {
            // Grade expansion runs before deleteZeroDisplay, so each grade copy is priced on its
            // own after the split.
            insertGrade();
        }
        if (UserDao.isNOZeroDisplay()){
            deleteZeroDisplay();
        }
        // On the setting screen, flags are reset from the saved terminal tables, not from the
        // in-memory lists, and only when the matching list is non-empty. For grade copies, the
        // grade check runs second and overrides the item-number result.
        if (isTerminalGoodsSettingFragment()) {
            //在显示商品前，标记已选择的商品
            if (selectPosItemListByTerminal.size() > 0) {
                for (PosItem item : posItemList) {
                    if (PosItemTerminalImpl.getInstance().getPosItemTerminalByItemNum(item.getItem_num()) != null) {
                        item.setPos_item_selected(true);
                    } else {
                        item.setPos_item_selected(false);
                    }
                }
            }
            if (selectPosItemGradeListByTerminal.size() > 0) {
                for (PosItem item : posItemList) {
                    if (item.getPosItemGrade() != null) {
                        if (PosItemGradeTerminalImpl.getInstance().getPosItemTerminalByItemGradeNum(item.getPosItemGrade().getItem_grade_num()) != null) {
                            item.setPos_item_selected(true);
                        } else {
                            item.setPos_item_selected(false);
                        }
                    }
                }
            }
        }
        // Page data is rebuilt before the grid is filled, because getGoodsList reads the
        // selectPageBean that initPageData sets. The button window goes back to the first one.
        initPageData();
        goodsPageIndex = 0;
        goodsPageAdapter.setNewData(getPageBeanList());
        List<PosItem> posItems = getGoodsList();
        goodsAdapter.setNewData(posItems);
        // An empty first page shows the empty layout in the grid.
        if (posItems.size() == 0) {
            if (mRcvGoodsShow != null) {
                goodsAdapter.setEmptyView(R.layout.empty, mRcvGoodsShow);
            }
        }
    }
    /**
     * 展示分类商品
     * @param posItem*/
    private void showGoodsGradeView(PosItem posItem) {
        // Builds one copied item per grade, each with its grade list emptied and its single grade
        // set. finalSelect and the zero-price check then treat each copy as one grade.
        if(posItem.getPosItemGradeList()!=null &&posItem.getPosItemGradeList().size()!=0) {
            List<PosItem> posItems = new ArrayList<>();
            for ( PosItemGrade g : posItem.getPosItemGradeList()){
                //盘点，调价可以选择停售 否则停售商品不显示
                if (!CashModeUtils.isInventoryMode() && !isAdjustPriceFragment()){
                    if (g.isItem_grade_sale_cease_flag()){
                        continue;
                    }
                }
                PosItem p=OrderOperationImpl.getInstance().copyPosItem(posItem);
                p.getPosItemGradeList().clear();
                p.setPosItemGrade(g);
                // The tick comes from the saved grade terminal table, which is what the setting
                // screen displays.
                if (PosItemGradeTerminalImpl.getInstance().getPosItemTerminalByItemGradeNum(g.getItem_grade_num())!=null){
                    p.setPos_item_selected(true);
                }else {
                    p.setPos_item_selected(false);
                }
                posItems.add(p);
            }
            // Outside the setting screen, grades are narrowed to the terminal selection by item
            // number and grade number. The narrowed list replaces the full one only if it is
            // non-empty and smaller. With 3 grades and 1 selected, 1 is shown; with none or all
            // selected, all 3 are shown.
            if (!isTerminalGoodsSettingFragment() && !CashModeUtils.isThirdSaleMode() && selectPosItemGradeListByTerminal.size() > 0) {
                List<PosItem> tempItemList = new ArrayList<>(posItems);

                for (Iterator<PosItem> it = tempItemList.iterator(); it.hasNext(); ) {
                    PosItem tempItem = it.next();
                    boolean gradeSelected = false;
                    for (PosItemGrade grade : selectPosItemGradeListByTerminal) {
                        if (tempItem.getPosItemGrade().getItem_num().equals(grade.getItem_num()) && tempItem.getPosItemGrade().getItem_grade_num()==grade.getItem_grade_num()) {
                            gradeSelected = true;
                            break;
                        }
                    }
                    if (!gradeSelected) {
                        it.remove();
                    }
                }
                //过滤后有结果时只显示终端选中的等级
                if(tempItemList.size()!=0 && tempItemList.size()!=posItems.size()) {
                    posItems.clear();
                    posItems.addAll(tempItemList);
                }

            }
            // Appends the back placeholder: type 10, item number 0 and an empty grade list, which
            // onPosItemClick recognises.
            if (posItems.size() > 0) {
                PosItem temp = new PosItem();
                temp.setItem_type(10);
                temp.setItem_num(0L);
                temp.setPos_item_grade_list(new ArrayList<PosItemGrade>());
                posItems.add(temp);
            }
            if (UserDao.isNOZeroDisplay()) {

                for (Iterator<PosItem> it = posItems.iterator(); it.hasNext(); ) {
                    PosItem p = it.next();
                    if (p.getPosItemGrade() != null && RetailPosManager.getInstance().getItemRegularPrice(p, p.getPosItemGrade()) == 0) {
                        it.remove();
                    }
                }
            }
            // The grade list is set on the grid directly, bypassing posItemList and the page
            // beans, so the page buttons still describe the category.
            goodsAdapter.setNewData(posItems);
            if (posItems.size()==0){
                goodsAdapter.setEmptyView(R.layout.empty, mRcvGoodsShow);
            }
        }else {
            // An item without grades shows a toast instead of an empty grid.
            toastShort(getString(R.string.current_goods_no_have_grade));
        }
    }

    /**
     * Returns the selected page's slice of posItemList as a subList view. With rowNum 4 and
     * lineNum 5 a page holds 20. For 45 goods on page index 2, 60 is not below 45, so the slice is
     * 40 to 45.
     */
    private List<PosItem> getGoodsList() {
        if (posItemList == null) {
            return new ArrayList<>();
        }
        if (Constant.rowNum * Constant.lineNum * (selectPageBean.getIndex() + 1) < posItemList.size()) {
            return posItemList.subList(Constant.rowNum * Constant.lineNum * selectPageBean.getIndex(), Constant.rowNum * Constant.lineNum * (selectPageBean.getIndex() + 1));
        } else {
            return posItemList.subList(Constant.rowNum * Constant.lineNum * selectPageBean.getIndex(), posItemList.size());
        }
    }

    /**
     * The page count is the ceiling of size divided by rowNum * lineNum, and at least 1, so an
     * empty list still has one selectable page. At 20 per page: 40 goods give 2 pages, 41 give 3,
     * and 0 give 1. Page 0 always starts selected.
     */
    private void initPageData() {
        if (posItemList == null) {
            posItemList = new ArrayList<>();
        }
        pageBeanList.clear();

        int count = 0;
        if (posItemList.size() % (Constant.rowNum * Constant.lineNum) == 0) {
            count = posItemList.size() / (Constant.rowNum * Constant.lineNum);
        } else {
            count = posItemList.size() / (Constant.rowNum * Constant.lineNum) + 1;
        }
        if (count == 0) {
            count = 1;
        }
        for (int i = 0; i < count; i++) {
            pageBeanList.add(new PageBean(i));
        }
        if (pageBeanList.size() > 0) {
            pageBeanList.get(0).setSelect(true);
            selectPageBean = pageBeanList.get(0);
        }
    }

    /**
     * Returns the current window of page buttons, Constant.pageNum per window. With pageNum 5, 12
     * pages and window 2, 15 is not below 12, so buttons 10 to 12 are returned.
     */
    private List<PageBean> getPageBeanList() {
        if (Constant.pageNum * (goodsPageIndex + 1) < pageBeanList.size()) {
            return pageBeanList.subList(Constant.pageNum * goodsPageIndex, Constant.pageNum * (goodsPageIndex + 1));
        } else {
            return pageBeanList.subList(Constant.pageNum * goodsPageIndex, pageBeanList.size());
        }
    }

    /**
     * Reuses the existing list object when there is one, then fills it through getCashData.
     */
    private void initGoodsShowView() {
        if (goodsGradeBeanList == null) {
            goodsGradeBeanList = new ArrayList<>();
        } else {
            goodsGradeBeanList.clear();
        }
        getCashData();
    }

    /**
     * Third-party sale mode uses only the sale-mode beans. Other modes take the global beans, load
     * the terminal selection and, when the setting is "是", drop beans holding no terminal goods.
     * Labels are added only under a BaseCashFragment parent.
     */
    private void getCashData() {
        if (CashModeUtils.isThirdSaleMode()) {
            goodsGradeBeanList.addAll(getThirdSaleItemList());
        } else {
            goodsGradeBeanList.addAll(GlobalDataHelper.getInstance().getGoodsGradeBeanList());
            //获取终端设置的商品
            getTerminalData();
            // terminalGoodsShowCategory reads the lists that getTerminalData has just filled, so
            // these two calls must keep this order.
            if (!isTerminalGoodsSettingFragment() && !CashModeUtils.isThirdSaleMode() && "是".equals(UserDao.getTerminalGoodsShowCategory())) {
                terminalGoodsShowCategory();
            }
        }
        if (getParentFragment() instanceof BaseCashFragment) {
            addLabel();
        }
        if (UserDao.isShowTerminalCategory() && !CashModeUtils.isThirdSaleMode() && !isTerminalGoodsSettingFragment()) {
            // The "--" code and the label flag make showGoodsView skip the terminal filter for
            // this bean. Its goods are the terminal item selection. It is inserted at index 0
            // after the labels, so it becomes the first top category.
            GoodsGradeBean goodsGradeBean = new GoodsGradeBean();
            goodsGradeBean.setCategory_code("--");
            goodsGradeBean.setCategory_name("终端商品");
            ItemCategory itemCategory = new ItemCategory();
            itemCategory.setCategory_name("终端商品");
            itemCategory.setLabel(true);
            goodsGradeBean.setItemCategory(itemCategory);
            goodsGradeBean.getItemCategory().setPosItemList(selectPosItemListByTerminal);
            goodsGradeBeanList.add(0, goodsGradeBean);
        }
        // Selects the first bean and fills both category rows and the grid.
        initGoodsViewNext();
    }
    //AI推荐
    public void setAiPosItems(List<PosItem> posItems){
        if (aiGoodsAdapter != null) {
            //第三方销售模式下只保留销售模式中的非分类商品
            if (CashModeUtils.isThirdSaleMode()) {
                for (Iterator<PosItem> it = posItems.iterator(); it.hasNext(); ) {
                    PosItem item = it.next();
                    if (item.getItem_type() == 10) {
                        it.remove();
                        continue;
                    }
                    boolean exists = false;
                    for (SaleModeItem item1 : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                        if (item1.getItem_num() == item.getItem_num()) {
                            exists = true;
                            // A branch entry with the same item number overwrites the sale-mode
                            // item's price, rate and unit before they are copied. Example: sale
                            // price 10 with a branch price 8 gives the item 8.
                            if (item1.getSale_mode_branchs() != null && item1.getSale_mode_branchs().size() > 0) {
                                for (SaleModeBranch branch : item1.getSale_mode_branchs()) {
                                    if (item1.getItem_num() == branch.getItem_num()) {
                                        item1.setSale_mode_item_price(branch.getSale_mode_branch_price());
                                        item1.setSale_mode_item_rate(branch.getSale_mode_branch_rate());
                                        item1.setSale_mode_item_unit(branch.getSale_mode_branch_unit());
                                        break;
                                    }
                                }
                            }
                            item.setSale_mode_item_name(item1.getSale_mode_item_name());
                            item.setSale_mode_item_price(item1.getSale_mode_item_price());
                            item.setSale_mode_item_rate(item1.getSale_mode_item_rate());
                            item.setSale_mode_item_unit(item1.getSale_mode_item_unit());
                            // A non-zero regular price below the sale-mode price is raised to it,
                            // and a zero regular price stays zero. Regular 5 with sale 8 becomes
                            // 8; regular 12 stays 12. The same rule applies to the branch regular
                            // price.
                            if (item.getItem_regular_price() != 0) {
                                if (item.getItem_regular_price() < item1.getSale_mode_item_price()) {
                                    item.setItem_regular_price(item1.getSale_mode_item_price());
                                }
                            }
                            if (item.getBranch_regular_price() != 0) {
                                if (item.getBranch_regular_price() < item1.getSale_mode_item_price()) {
                                    item.setBranch_regular_price(item1.getSale_mode_item_price());
                                }
                            }
                            item.setItem_discounted(false);
                            break;
                        }
                    }
                    if (!exists) {
                        it.remove();
                    }
                }
            }
            if (posItems.size() == 0) {
                toastShort("暂无可销售的商品，请检查商品");
            }
            // subList(0, 4) is a view of the passed list holding its first four entries.
            if (posItems.size() > 4) {
                aiGoodsAdapter.setNewData(posItems.subList(0, 4));
            } else {
                aiGoodsAdapter.setNewData(posItems);
            }
        }
    }
    /**
     * 保留终端分类商品，有选中分类的情况下，保留选中的
     * */
    private void terminalGoodsShowCategory(){
        // Keeps a top bean only if the bean or one of its sub-categories holds a terminal item or
        // a terminal grade's category. With no terminal selection at all, every bean is kept.
        itemCategoryCodeListByPosItemGradeTerminal.clear();
        if (selectPosItemListByTerminal.size() == 0 && selectPosItemGradeListByTerminal.size() == 0) {
            return;
        }
        if (selectPosItemGradeListByTerminal.size() > 0) {
            for (PosItemGrade grade : selectPosItemGradeListByTerminal) {
                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(grade.getItem_num());
                // Records the second-level code of each selected grade's item.
                // getBottomCategoryList later matches sub-categories against these codes too.
                itemCategoryCodeListByPosItemGradeTerminal.add(ItemCategoryImpl.findSecondCode(posItem.getItem_category_code()));
            }
        }
        for (Iterator<GoodsGradeBean> iterator = goodsGradeBeanList.iterator(); iterator.hasNext(); ) {
            GoodsGradeBean bean = iterator.next();
            boolean selected = false;
            // With machine-detail data, a bean matches by a selected item's top category code or
            // own category code. With local data, the terminal table is queried by the bean's
            // code. Sub-categories are tried the same way when the bean itself does not match.
            if (selectPosItemListByTerminal.size() > 0) {
                //如果有选择终端商品
                if (!isUseLocalTerminalGoods()) {
                    for (PosItem item : selectPosItemListByTerminal) {
                        if (ItemCategoryImpl.findTopItemCategory(item.getItem_category_code()).getCategory_code().equals(bean.getCategory_code())
                                || item.getItem_category_code().equals(bean.getCategory_code())) {
                            selected = true;
                            break;
                        }
                    }
                } else {
                    List<PosItemTerminal> posItemTerminalList = PosItemTerminalImpl.getInstance().getPosItemTerminalByCategoryCode(bean.getCategory_code());
                    if (posItemTerminalList != null && posItemTerminalList.size() > 0) {
                        selected = true;
                    }
                }
                if (!selected) {
                    if (bean.getItemCategories() != null && bean.getItemCategories().size() > 0) {
                        for (ItemCategory itemCategory : bean.getItemCategories()) {
                            if (!isUseLocalTerminalGoods()) {
                                for (PosItem item : selectPosItemListByTerminal) {
                                    if (item.getItem_category_code().equals(itemCategory.getCategory_code())) {
                                        selected = true;
                                        break;
                                    }
                                }
                                if (selected) {
                                    break;
                                }
                            }
                            if (isUseLocalTerminalGoods()) {
                                List<PosItemTerminal> posItemTerminalList = PosItemTerminalImpl.getInstance().getPosItemTerminalByCategoryCode(itemCategory.getCategory_code());
                                if (posItemTerminalList != null && posItemTerminalList.size() > 0) {
                                    selected = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // A bean that is still unmatched is kept if its code, or any of its sub-category
            // codes, is among the grade category codes.
            if (!selected && itemCategoryCodeListByPosItemGradeTerminal.size() > 0) {
                //如果有选择终端分类商品
                if (itemCategoryCodeListByPosItemGradeTerminal.indexOf(bean.getCategory_code()) >= 0) {
                    selected = true;
                }
                if (!selected) {
                    if (bean.getItemCategories() != null && bean.getItemCategories().size() > 0) {
                        for (ItemCategory itemCategory : bean.getItemCategories()) {
                            if (itemCategoryCodeListByPosItemGradeTerminal.indexOf(itemCategory.getCategory_code()) >= 0) {
                                selected = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (!selected) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns false as soon as one machine detail's item number resolves to a known item.
     * Otherwise it returns true, including when there are no machine details, and the locally
     * saved terminal tables are used.
     */
    private boolean isUseLocalTerminalGoods() {
        List<PosMachineDetail> posMachineDetailList = PosMachineDetailImpl.getInstance().getAllPosMachineDetail();
        for (PosMachineDetail detail : posMachineDetailList) {
            PosItem posItem = PosItemImpl.getInstance().getPosItemIncludingDeleted(detail.getItem_num().toString());
            if (posItem != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both lists are cleared first, so repeated loads never duplicate entries. They are then
     * filled either from machine details in one call or from the two local tables.
     */
    private void getTerminalData() {
        selectPosItemListByTerminal.clear();
        selectPosItemGradeListByTerminal.clear();
        if (!isUseLocalTerminalGoods()) {
            PosMachineDetailImpl.getInstance().loadPosItemAndPosItemGrade(selectPosItemListByTerminal, selectPosItemGradeListByTerminal);
        } else {
            selectPosItemListByTerminal.addAll(PosItemTerminalImpl.getInstance().getTerminalPosItemList());
            selectPosItemGradeListByTerminal.addAll(PosItemGradeTerminalImpl.getInstance().getTerminalPosItemGradeList());
        }
    }

    /**
     * Each distinct label becomes a pseudo top category coded "-" plus its number and flagged as a
     * label, so showGoodsView skips the terminal filter for it. Labels with no goods left are
     * skipped. Each one is inserted at index 0, so later labels end up before earlier ones.
     */
    private void addLabel() {
        List<ItemLabel> itemLabelList = ItemLabelImpl.getInstance().queryDistinctItemLabelList();
        for (ItemLabel label : itemLabelList) {
            GoodsGradeBean bean = new GoodsGradeBean();
            bean.setCategory_name(label.getItem_label_name());
            bean.setCategory_code("-" + label.getItem_label_num());
            List<PosItem> itemList = null;
            // Inventory modes query the label's goods through the inventory lookup.
            if (CashModeUtils.isInventoryMode()) {
                itemList = PosItemImpl.getInstance().getInventoryPosItemByItemLabelNum(label.getItem_label_num());
            } else {
                itemList = PosItemImpl.getInstance().getPosItemByItemLabelNum(label.getItem_label_num());
            }
            //第三方销售模式下只保留销售模式中的非分类商品
            if (CashModeUtils.isThirdSaleMode()) {
                // Applies the same sale-mode filtering and price rules as setAiPosItems, removing
                // entries from itemList in place.
                for (Iterator<PosItem> it = itemList.iterator(); it.hasNext(); ) {
                    PosItem item = it.next();
                    if (item.getItem_type() == 10) {
                        it.remove();
                        continue;
                    }
                    boolean exists = false;
                    for (SaleModeItem item1 : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                        if (item1.getItem_num() == item.getItem_num()) {
                            exists = true;
                            if (item1.getSale_mode_branchs() != null && item1.getSale_mode_branchs().size() > 0) {
                                for (SaleModeBranch branch : item1.getSale_mode_branchs()) {
                                    if (item1.getItem_num() == branch.getItem_num()) {
                                        item1.setSale_mode_item_price(branch.getSale_mode_branch_price());
                                        item1.setSale_mode_item_rate(branch.getSale_mode_branch_rate());
                                        item1.setSale_mode_item_unit(branch.getSale_mode_branch_unit());
                                        break;
                                    }
                                }
                            }
                            item.setSale_mode_item_name(item1.getSale_mode_item_name());
                            item.setSale_mode_item_price(item1.getSale_mode_item_price());
                            item.setSale_mode_item_rate(item1.getSale_mode_item_rate());
                            item.setSale_mode_item_unit(item1.getSale_mode_item_unit());
                            if (item.getItem_regular_price() != 0) {
                                if (item.getItem_regular_price() < item1.getSale_mode_item_price()) {
                                    item.setItem_regular_price(item1.getSale_mode_item_price());
                                }
                            }
                            if (item.getBranch_regular_price() != 0) {
                                if (item.getBranch_regular_price() < item1.getSale_mode_item_price()) {
                                    item.setBranch_regular_price(item1.getSale_mode_item_price());
                                }
                            }
                            item.setItem_discounted(false);
                            break;
                        }
                    }
                    if (!exists) {
                        it.remove();
                    }
                }
            }
            if (itemList != null && itemList.size() > 0) {
                ItemCategory category = new ItemCategory();
                category.setCategory_name(bean.getCategory_name());
                category.setCategory_code(bean.getCategory_code());
                category.setLabel(true);
                bean.setItemCategory(category);
                bean.getItemCategory().setPosItemList(itemList);
                goodsGradeBeanList.add(0, bean);
            }

        }
    }

    /**
     * 显示一级和二级的分类界面
     */
    private void initGoodsViewNext() {
        topCategoryPageIndex = 0;
        bottomCategoryPageIndex = 0;
        List<GoodsGradeBean> dataList = getTopCategoryList();
        if (dataList.size() > 0) {
            selectGoodsGradeBean = dataList.get(0);
            topCategoryAdapter.setSelectGoodsGradeBean(selectGoodsGradeBean);
        }
        topCategoryAdapter.setNewData(dataList);
        if (selectGoodsGradeBean != null) {
            showGoodsView(selectGoodsGradeBean.getItemCategory());
        }
        if (topCategoryAdapter.getData().size() > 0) {
            // The second row is filled only if the first top bean has sub-categories.
            if (topCategoryAdapter.getData().get(0).getItemCategories().size() > 0) {
                bottomCategoryAdapter.setNewData(getBottomCategoryList());
            } else {
                bottomCategoryAdapter.setNewData(null);
            }
        } else {
            // With no top beans at all, the second row and the grid are emptied and the grid shows
            // the empty layout.
            bottomCategoryAdapter.setNewData(null);
            bottomCategoryAdapter.setNewData(null);
            goodsAdapter.setNewData(null);
            goodsAdapter.setEmptyView(R.layout.empty, mRcvGoodsShow);
        }
        if (posItemList.size() == 0) {
            if (bottomCategoryAdapter.getData().size() > 0) {
                ItemCategory category = bottomCategoryAdapter.getData().get(0);
                setSelectBottomItemCategory(category);
                showGoodsView(category);
            }
        }
    }

    /**
     * Two grid rows per page: with TOP_CATEGORY_SIZE 6 a page holds 12 beans. For 25 beans on page
     * 2, 36 is not below 25, so the slice is 24 to 25. The result is a subList view of
     * goodsGradeBeanList.
     */
    private List<GoodsGradeBean> getTopCategoryList() {
        if (Constant.TOP_CATEGORY_SIZE * 2 * (topCategoryPageIndex + 1) < goodsGradeBeanList.size()) {
            return goodsGradeBeanList.subList(Constant.TOP_CATEGORY_SIZE * 2 * topCategoryPageIndex, Constant.TOP_CATEGORY_SIZE * 2 * (topCategoryPageIndex + 1));
        } else {
            return goodsGradeBeanList.subList(Constant.TOP_CATEGORY_SIZE * 2 * topCategoryPageIndex, goodsGradeBeanList.size());
        }
    }

    /**
     * Copies the selected bean's sub-categories, so pruning never touches the bean. When the
     * setting is "是" and a terminal selection exists, only sub-categories containing a terminal
     * item's category or a grade's category code are kept. The current page is returned as a new
     * list.
     */
    private List<ItemCategory> getBottomCategoryList() {
        List<ItemCategory> categories = new ArrayList<>();
        if (this.selectGoodsGradeBean != null) {
            categories.addAll(this.selectGoodsGradeBean.getItemCategories());
        }
        if (categories.size() == 0) {
            return categories;
        }
        if (!isTerminalGoodsSettingFragment() && !CashModeUtils.isThirdSaleMode() && "是".equals(UserDao.getTerminalGoodsShowCategory())) {
            // With no terminal selection, the sub-categories stay unfiltered.
            if (selectPosItemListByTerminal.size() == 0 && selectPosItemGradeListByTerminal.size() == 0) {
            } else {
                for (Iterator<ItemCategory> iterator = categories.iterator(); iterator.hasNext(); ) {
                    ItemCategory category = iterator.next();
                    boolean selected = false;
                    if (selectPosItemListByTerminal.size() != 0) {
                        for (PosItem item : selectPosItemListByTerminal) {
                            if (ItemCategoryImpl.itemCategoryContainPosItem(category.getCategory_code(), item.getItem_category_code())) {
                                selected = true;
                                break;
                            }
                        }
                    }
                    if (!selected) {
                        if (itemCategoryCodeListByPosItemGradeTerminal.size() > 0) {
                            for (String itemCategoryCode : itemCategoryCodeListByPosItemGradeTerminal) {
                                if (ItemCategoryImpl.itemCategoryContainPosItem(category.getCategory_code(), itemCategoryCode)) {
                                    selected = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!selected) {
                        iterator.remove();
                    }
                }
            }
        }
        // Returns before paging when pruning leaves nothing.
        if (categories.size() == 0) {
            return categories;
        }
        List<ItemCategory> dataList = new ArrayList<>();
        // With BOTTOM_CATEGORY_SIZE 6, 14 categories and page 2, 18 is not below 14, so entries 12
        // and 13 are returned.
        if (Constant.BOTTOM_CATEGORY_SIZE * (bottomCategoryPageIndex + 1) < categories.size()) {
            dataList.addAll(categories.subList(Constant.BOTTOM_CATEGORY_SIZE * bottomCategoryPageIndex, Constant.BOTTOM_CATEGORY_SIZE * (bottomCategoryPageIndex + 1)));
        } else {
            dataList.addAll(categories.subList(Constant.BOTTOM_CATEGORY_SIZE * bottomCategoryPageIndex, categories.size()));
        }
        return dataList;
    }

    /**
     * 第三方销售模式只显示销售模式中的商品
     */
    public List<GoodsGradeBean> getThirdSaleItemList() {
        List<GoodsGradeBean> dataList = new ArrayList<GoodsGradeBean>();
        SaleMode saleModeItem = SaleModeImpl.getInstance().getSaleMode();
        List<GoodsGradeBean> goodsGradeBeanList = GlobalDataHelper.getInstance().getGoodsGradeBeanList();
        if (saleModeItem == null || saleModeItem.getSale_mode_items() == null || saleModeItem.getSale_mode_items().size() <= 0) {
            return dataList;
        }
        for (SaleModeItem item : saleModeItem.getSale_mode_items()) {
            // A branch entry with the same item number overrides the sale-mode item's price, rate
            // and unit before the item is looked up.
            if (item.getSale_mode_branchs() != null && item.getSale_mode_branchs().size() > 0) {
                for (SaleModeBranch branch : item.getSale_mode_branchs()) {
                    if (item.getItem_num() == branch.getItem_num()) {
                        item.setSale_mode_item_price(branch.getSale_mode_branch_price());
                        item.setSale_mode_item_rate(branch.getSale_mode_branch_rate());
                        item.setSale_mode_item_unit(branch.getSale_mode_branch_unit());
                        break;
                    }
                }
            }
            GoodsGradeBean saleItem = null;
            for (GoodsGradeBean bean : goodsGradeBeanList) {
                // A hit in the bean's own list puts the item in the copy's own list. The breaks
                // stop the search, so each sale-mode item lands in one bean only.
                for (PosItem posItem : bean.getItemCategory().getPosItemList()) {
                    if (posItem.getItem_num().longValue() == item.getItem_num() && posItem.getItem_type() != 10) {
                        saleItem = OrderOperationImpl.getInstance().copyGoodsGradeBean(bean);
                        for (ItemCategory category : saleItem.getItemCategories()) {
                            category.getPosItemList().clear();
                        }
                        List<PosItem> temp = saleItem.getItemCategory().getPosItemList();
                        temp.clear();
                        posItem = SaleModeImpl.getInstance().getSaleModePosItem(posItem, item);
                        temp.add(posItem);
                        break;
                    }
                }
                if (saleItem != null) {
                    break;
                }
                // Otherwise the sub-categories are searched, and the item goes into the copy's
                // sub-category whose code matches.
                if (bean.getItemCategories() != null && bean.getItemCategories().size() > 0) {
                    for (ItemCategory category : bean.getItemCategories()) {
                        for (PosItem posItem : category.getPosItemList()) {
                            if (posItem.getItem_num().longValue() == item.getItem_num() && posItem.getItem_type() != 10) {
                                saleItem = OrderOperationImpl.getInstance().copyGoodsGradeBean(bean);
                                saleItem.getItemCategory().getPosItemList().clear();
                                ItemCategory selected = null;
                                for (ItemCategory category1 : saleItem.getItemCategories()) {
                                    category1.getPosItemList().clear();
                                    if (category1.getCategory_code() == category.getCategory_code()) {
                                        selected = category1;
                                    }
                                }
                                posItem = SaleModeImpl.getInstance().getSaleModePosItem(posItem, item);
                                selected.getPosItemList().add(posItem);
                                break;
                            }
                        }
                        if (saleItem != null) {
                            break;
                        }
                    }
                }
                if (saleItem != null) {
                    break;
                }
            }
            // If a bean with the same code is already collected, the item is appended to that
            // bean's own list, or to the matching sub-category when it was found there. Otherwise
            // the copy is added as a new bean.
            if (saleItem != null) {
                boolean exists = false;
                for (GoodsGradeBean goodsGradeBean : dataList) {
                    if (goodsGradeBean.getCategory_code().equals(saleItem.getCategory_code())) {
                        exists = true;
                        if (saleItem.getItemCategory().getPosItemList() != null && saleItem.getItemCategory().getPosItemList().size() > 0) {
                            goodsGradeBean.getItemCategory().getPosItemList().addAll(saleItem.getItemCategory().getPosItemList());
                        } else {
                            if (saleItem.getItemCategories() != null) {
                                for (ItemCategory category : goodsGradeBean.getItemCategories()) {
                                    for (ItemCategory category1 : saleItem.getItemCategories()) {
                                        if (category.getCategory_code() == category1.getCategory_code() && category1.getPosItemList() != null) {
                                            category.getPosItemList().addAll(category1.getPosItemList());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                if (!exists) {
                    dataList.add(saleItem);
                }
            }
        }
        // Drops every sub-category left without goods, including all sub-categories of a copy
        // whose item went into its own list.
        for (GoodsGradeBean bean : dataList) {
            for (Iterator<ItemCategory> it = bean.getItemCategories().iterator(); it.hasNext(); ) {
                ItemCategory category = it.next();
                if (category.getPosItemList() == null || category.getPosItemList().size() == 0) {
                    it.remove();
                }
            }
        }
        return dataList;
    }

    /**
     * Replaces each type 10 item with grades by one copy per grade at the same position; ceased
     * grades are skipped. In cash, barcode and adjust-price screens with a grade selection, only
     * selected grades are inserted. If no grade qualified, every grade is inserted, ceased ones
     * included, so the item never vanishes. Each copy is inserted at the same index, so grades A,
     * B, C appear as C, B, A.
     */
    private void insertGrade() {
        //将分类商品按等级拆分成多个商品显示
        if (posItemList == null || posItemList.size() == 0) {
            return;
        }
        // Iterates over a copy because posItemList changes during the loop.
        List<PosItem> items = new ArrayList<>(posItemList);
        for (PosItem item : items) {
            if (item.getItem_type() == 10 && item.getPosItemGradeList() != null && item.getPosItemGradeList().size() > 0) {
                // The position is looked up by item number on the live list, because earlier
                // expansions have already shifted positions.
                int index = findIndex(posItemList, item);
                posItemList.remove(index);
                boolean insert = false;
                for (PosItemGrade posItemGrade : item.getPosItemGradeList()) {
                    //停售 或 不在终端商品中 的品级不显示
                    if (posItemGrade.isItem_grade_sale_cease_flag()) {
                        continue;
                    }
                    if (isCashFragment() || isAdjustPriceFragment()) {
                        if (selectPosItemGradeListByTerminal.size() > 0) {
                            boolean gradeSelected = false;
                            for (PosItemGrade grade : selectPosItemGradeListByTerminal) {
                                if (posItemGrade.getItem_grade_num() == grade.getItem_grade_num()) {
                                    gradeSelected = true;
                                    break;
                                }
                            }
                            if (!gradeSelected) {
                                continue;
                            } else {
                                PosItem temp = OrderOperationImpl.getInstance().copyPosItem(item);
                                temp.getPosItemGradeList().clear();
                                temp.setPosItemGrade(posItemGrade);
                                posItemList.add(index, temp);
                                insert = true;
                            }
                        } else {
                            PosItem temp = OrderOperationImpl.getInstance().copyPosItem(item);
                            temp.getPosItemGradeList().clear();
                            temp.setPosItemGrade(posItemGrade);
                            posItemList.add(index, temp);
                            insert = true;
                        }
                    } else {
                        PosItem temp = OrderOperationImpl.getInstance().copyPosItem(item);
                        temp.getPosItemGradeList().clear();
                        temp.setPosItemGrade(posItemGrade);
                        posItemList.add(index, temp);
                        insert = true;
                    }
                }
                if (!insert) {
                    for (PosItemGrade posItemGrade : item.getPosItemGradeList()) {
                        PosItem temp = OrderOperationImpl.getInstance().copyPosItem(item);
                        temp.getPosItemGradeList().clear();
                        temp.setPosItemGrade(posItemGrade);
                        posItemList.add(index, temp);
                    }
                }
            }
        }
    }

    /**
     * 按item_num获取商品在列表中的索引
     *
     * @param items
     * @param item
     * @return 找到返回索引，没找到返回-1
     */
    public static int findIndex(List<PosItem> items, PosItem item) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItem_num().equals(item.getItem_num())) {
                index = i;
                break;
            }
        }
        return index;
    }
    //零售价为0的商品不显示
    private void deleteZeroDisplay(){
        if (posItemList == null || posItemList.size() == 0) {
            return;
        }
        for (Iterator<PosItem> it = posItemList.iterator(); it.hasNext(); ) {
            PosItem item =it.next();
            if (item.getItem_type() == 10) {
                List<PosItemGrade> grades=item.getPosItemGradeList();
                if (grades!=null && grades.size()>0){
                    boolean flag=true;
                    for (PosItemGrade p : grades ){
                        float gradePrice = RetailPosManager.getInstance().getItemRegularPrice(item, p);
                        if (gradePrice > 0) {
                            flag = false;
                        }
                    }
                    if (flag){
                        it.remove();
                    }
                }else if (item.getPosItemGrade()!=null && item.getItem_num()!=0){
                    float gradePrice = RetailPosManager.getInstance().getItemRegularPrice(item, item.getPosItemGrade());
                    if(gradePrice==0){
                        it.remove();
                    }
                }
            }else {
                float price = RetailPosManager.getInstance().getItemRegularPrice(item, null);
                if (price == 0) {
                    it.remove();
                }
            }

        }
    }

    /**
     * Each arrow only changes a page index and refreshes the affected adapter, leaving the current
     * selections as they are.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_one_category_page_next:
                //一级分类列表向后翻页
                if (Constant.TOP_CATEGORY_SIZE * 2 * (topCategoryPageIndex + 1) < goodsGradeBeanList.size()) {
                    topCategoryPageIndex++;
                    topCategoryAdapter.setNewData(getTopCategoryList());
                } else {
                    toastShort("当前已经是最后一页");
                }
                break;
            case R.id.iv_one_category_page_up:
                //一级分类列表向前翻页
                if (topCategoryPageIndex == 0) {
                    toastShort("当前已是第一页");
                } else if (topCategoryPageIndex > 0) {
                    topCategoryPageIndex--;
                    topCategoryAdapter.setNewData(getTopCategoryList());
                }
                break;
            case R.id.iv_page_forword:
                if (goodsPageIndex != 0) {
                    goodsPageIndex--;
                    goodsPageAdapter.setNewData(getPageBeanList());
                }
                break;
            case R.id.iv_page_next:
                // Advances a window while (goodsPageIndex + 1) * 5 is below the page count, so 11
                // pages allow windows 0, 1 and 2.
                if ((goodsPageIndex + 1) * 5 < pageBeanList.size()) {
                    goodsPageIndex++;
                    goodsPageAdapter.setNewData(getPageBeanList());
                }
                break;
            case R.id.iv_two_category_page_next:
                //二级分类往后一页
                if (selectGoodsGradeBean == null ||
                        selectGoodsGradeBean.getItemCategories() == null ||
                        Constant.BOTTOM_CATEGORY_SIZE * (bottomCategoryPageIndex + 1) >= selectGoodsGradeBean.getItemCategories().size() ||
                        bottomCategoryAdapter.getData().size() < Constant.BOTTOM_CATEGORY_SIZE) {
                    CustomToast.toastShort("当前已是最后一页");
                } else {
                    bottomCategoryPageIndex++;
                    List<ItemCategory> nextCategoryList = getBottomCategoryList();
                    if (nextCategoryList.size() == 0) {
                        bottomCategoryPageIndex--;
                        CustomToast.toastShort("当前已是最后一页");
                    } else {
                        bottomCategoryAdapter.setNewData(nextCategoryList);
                    }
                }
                break;
            case R.id.iv_two_category_page_up:
                //二级分类往前一页
                if (bottomCategoryPageIndex == 0) {
                    CustomToast.toastShort("当前已是第一页");
                } else if (bottomCategoryPageIndex > 0) {
                    bottomCategoryPageIndex--;
                    bottomCategoryAdapter.setNewData(getBottomCategoryList());
                }
                break;
        }
    }
    /**
     * Routes the chosen item to the parent. AdjustPriceFragment and BaseBarcodeFragment receive it
     * directly. BaseCashFragment gets feedback first outside inventory modes, and outside
     * inventory modes the item is refused with a toast once the order already holds 200 lines. Any
     * other parent ignores the item.
     */
    private void finalSelect(PosItem posItem, PosItemGrade posItemGrade, boolean selectedByAiWM) {
        if (getParentFragment() != null && getParentFragment() instanceof AdjustPriceFragment) {
            ((AdjustPriceFragment) getParentFragment()).onCheckGoods(posItem, posItemGrade);
        } else if (getParentFragment() != null && getParentFragment() instanceof BaseCashFragment) {
            if (!CashModeUtils.isInventoryMode()) {
                ((BaseCashFragment) getParentFragment()).setFeedBack(posItem, selectedByAiWM);
            }
            if (CashModeUtils.isInventoryMode()) {
                ((BaseCashFragment) getParentFragment()).onCheckGoods(posItem, posItemGrade);
            } else {
                if (((BaseCashFragment) getParentFragment()).selectGoodsAdapter.getData().size() >= 200) {
                    toastShort("商品点单数量不能超过200，建议分开支付");
                } else {
                    ((BaseCashFragment) getParentFragment()).onCheckGoods(posItem, posItemGrade);
                }
            }

        } else if (getParentFragment() != null && getParentFragment() instanceof BaseBarcodeFragment) {
            ((BaseBarcodeFragment) getParentFragment()).onCheckGoods(posItem, posItemGrade);
        }
    }


    /**
     * Saves items first, then grades. && short-circuits, so grades are not saved when the item
     * save returns false.
     */
    public boolean saveTerminalData() {
        return saveSelectedPosItemList() && saveSelectedPosItemGradeList();
    }

    /**
     * Type 10 items without any selected grade are removed from the selection before saving, so
     * only parents of chosen grades are stored.
     */
    private boolean saveSelectedPosItemList() {
        List<PosItemTerminal> datas = new ArrayList<>();
        for (Iterator<PosItem> iterator = selectPosItemListByTerminal.iterator(); iterator.hasNext(); ) {
            PosItem posItem = iterator.next();
            if (posItem.getItem_type() == 10) {
                boolean containSelectedGrade = false;
                for (PosItemGrade posItemGrade : selectPosItemGradeListByTerminal) {
                    if (posItem.getItem_num().equals(posItemGrade.getItem_num())) {
                        containSelectedGrade = true;
                        break;
                    }
                }
                if (!containSelectedGrade) {
                    iterator.remove();
                }
            }
        }
        // Each remaining item becomes a terminal row carrying the second-level code from
        // findSecondCode. The method returns what savePosItemTerminal reports.
        for (PosItem posItem : selectPosItemListByTerminal) {
            PosItemTerminal terminal = new PosItemTerminal();
            terminal.setItem_num(posItem.getItem_num());
            terminal.setItem_category_code(ItemCategoryImpl.findSecondCode(posItem.getItem_category_code()));
            terminal.setPosItem(posItem);
            datas.add(terminal);
        }
        return PosItemTerminalImpl.getInstance().savePosItemTerminal(datas);
    }

    /**
     * One row per selected grade, keyed by item number and grade number.
     */
    private boolean saveSelectedPosItemGradeList() {
        List<PosItemGradeTerminal> datas = new ArrayList<>();
        for (PosItemGrade posItemGrade : selectPosItemGradeListByTerminal) {
            PosItemGradeTerminal terminal = new PosItemGradeTerminal();
            terminal.setItem_num(posItemGrade.getItem_num());
            terminal.setPosItemGrade(posItemGrade);
            terminal.setItem_grade_num(posItemGrade.getItem_grade_num());
            datas.add(terminal);
        }
        return PosItemGradeTerminalImpl.getInstance().savePosItemGradeTerminal(datas);
    }

    /**
     * True for a CashFragment or BarcodeFragment parent, except in third-party sale mode.
     * insertGrade uses it to decide whether the grade selection narrows the expansion.
     */
    private boolean isCashFragment() {
        return (getParentFragment() instanceof CashFragment || getParentFragment() instanceof BarcodeFragment) && !CashModeUtils.isThirdSaleMode();
    }

    /**
     * Under this parent the terminal filters are off, and goods clicks toggle the selection
     * instead of choosing an item.
     */
    private boolean isTerminalGoodsSettingFragment() {
        return getParentFragment() instanceof TerminalGoodsSettingFragment;
    }

    /**
     * Under this parent, scale goods and ceased grades stay visible.
     */
    public boolean isAdjustPriceFragment() {
        return getParentFragment() instanceof AdjustPriceFragment;
    }
}
