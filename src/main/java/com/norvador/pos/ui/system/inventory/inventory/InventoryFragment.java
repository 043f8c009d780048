/*
 * Shows a list of stocktake orders and the line items of the selected order, and lets the user
 * create, lock, audit, print, filter and sort them. Requests go out through mInventoryFragmentPre,
 * which is built with this fragment as its view. Results come back into the getInventoryListOk,
 * getInventoryOk, saveInventoryOk, auditInventoryOk and lockInventoryOk overrides. The shared
 * state is mInventoryList together with the order adapter's selected position: each callback that
 * receives a fresh order writes it back into mInventoryList at that position and then recomputes
 * the summary row with setInventoryText. isInventoryClick carries intent across the asynchronous
 * lock round trip, so the detail load that follows a lock opens the counting screen or dialog,
 * while a plain row click only shows the details.
 */
package com.norvador.pos.ui.system.inventory.inventory;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.note.CheckAddVipNotFound;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.system.inventory.adapter.BaseAdapter;
import com.norvador.pos.ui.system.inventory.adapter.InventoryGoodsAdapter;
import com.norvador.pos.ui.system.inventory.adapter.InventoryOrderAdapter;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryAddDialog;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialog;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class InventoryFragment extends BaseFragment2 implements InventoryFragmentView{

    /**
     * Created lazily in initData on the first onResume; the OnClick branches and callbacks that
     * use it depend on that having happened.
     */
    private InventoryFragmentPre mInventoryFragmentPre;
    /**
     * Indexed everywhere by the order adapter's selected position, and reassigned rather than
     * mutated by getInventoryListOk and setMyInventoryList, which is why each of those calls
     * setData on the adapter afterwards.
     */
    private List<Inventory> mInventoryList = new ArrayList<>();                     //盘点单集合
    private List<InventoryPosItem> mInventoryPosItemList = new ArrayList<>();       //盘点单明细集合
    private InventoryOrderAdapter mInventoryOrderAdapter;
    private InventoryGoodsAdapter mInventoryGoodsAdapter;
    /**
     * Set to true only in lockInventoryOk and read in getInventoryOk. A plain row click or a save
     * clears it, so the detail load that follows does not open the counting UI.
     */
    private boolean isInventoryClick;

    /**
     * 盘点数量
     */
    TextView tv_basic_num;
    /**
     * 库存数量
     */
    TextView tv_inventory_amount;
    TextView tv_inventory_amount_total;
    /**
     * 库存金额
     */
    TextView tv_inventory_money;
    TextView tv_inventory_money_total;
    /**
     * 盈亏数量
     */
    TextView tv_profit_and_loss_quantity;
    /**
     * 盈亏金额
     */
    TextView tv_profit_loss_money_total;
    /**
     * 现售额
     */
    TextView tv_original_sale_money_total;
    /**
     * 盈亏后销售金额
     */
    TextView tv_sale_money_total;
    /**
     * 销售额增减
     */
    TextView tv_profit_loss_sale_money_total;

    RecyclerView rv_inventory;
    RecyclerView rv_inventory_goods;
    Button btn_find_inventory;

    /**
     * Column header id from the previous sort click; sort compares against it to decide whether to
     * flip direction, and OnClick updates it only after sort has run.
     */
    private int lastClickId = 0;
    //1：正序；-1：逆序
    private int sortType = 1;


    @Override
    protected int getLayoutId(){
        return R.layout.fragment_inventory;
    }

    @Override
    protected void initViews(View view) {

        // Initial visibility of the stock quantity and stock money columns depends only on the
        // privilege; getInventoryOk and auditInventoryOk later also require state code 1.
        if(PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "盘点单查看库存", "查询", LibConfig.systemRoleList)) {
            tv_inventory_amount.setVisibility(View.VISIBLE);
            tv_inventory_money.setVisibility(View.VISIBLE);
            tv_inventory_amount_total.setVisibility(View.VISIBLE);
            tv_inventory_money_total.setVisibility(View.VISIBLE);
        } else {
            tv_inventory_amount.setVisibility(View.GONE);
            tv_inventory_money.setVisibility(View.GONE);
            tv_inventory_amount_total.setVisibility(View.GONE);
            tv_inventory_money_total.setVisibility(View.GONE);
        }

        rv_inventory.setLayoutManager(new LinearLayoutManager(getContext()));
        mInventoryOrderAdapter = new InventoryOrderAdapter(getContext(), mInventoryList);
        rv_inventory.setAdapter(mInventoryOrderAdapter);
        // A row click clears isInventoryClick first, so loading that row's details only displays
        // them and never starts counting.
        mInventoryOrderAdapter.setOnClickItem(new BaseAdapter.OnClickItem<Inventory>() {
            @Override
            public void onClickItem(int position, Inventory inventory) {
                isInventoryClick = false;
                getInventory(inventory);
            }
        });
        // The row's inventory action goes through a lock request first; counting starts only from
        // lockInventoryOk.
        mInventoryOrderAdapter.setInventoryClick(new InventoryOrderAdapter.InventoryClick() {
            @Override
            public void inventoryClick(Inventory inventory) {
                lockInventory(inventory);
            }
        });


        rv_inventory_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        mInventoryGoodsAdapter = new InventoryGoodsAdapter(getContext(), mInventoryPosItemList);
        rv_inventory_goods.setAdapter(mInventoryGoodsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole order list on every resume, so the list is current when the user comes
        // back from the counting screen.
        initData();
    }

    private void initData(){
        if(mInventoryFragmentPre == null){
            mInventoryFragmentPre = new InventoryFragmentPre(this);
        }
        showLoadingDialog();
        mInventoryFragmentPre.getInventoryList();
    }

    public  void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_add_inventory://新建盘点单
                InventoryAddDialog inventoryAddDialog = new InventoryAddDialog(getContext());
                inventoryAddDialog.show();
                inventoryAddDialog.setInventoryAddListener(new InventoryAddDialog.InventoryAddListener() {
                    @Override
                    public void saveInventory(Inventory inventory) {
                        showLoadingDialog();
                        mInventoryFragmentPre.saveInventory(inventory);
                    }
                });
                break;
            case R.id.btn_verify_inventory: //审核盘点单
                // Acts on the row at the adapter's selected position. Only state code 1 may be
                // audited, and the confirmation text carries the order's fid.
                if(mInventoryList.isEmpty()){
                    break;
                }
                Inventory verifyInventory = mInventoryList.get(mInventoryOrderAdapter.getSelectPos());
                if(verifyInventory.getCheck_order_state_code() == 1) {
                    String checkAddVipNotFoundName = String.format("审核盘点单[%s]将会对单据的所有商品进行差异处理，是否继续?", verifyInventory.getCheck_order_fid());
                    showAuditDialog(checkAddVipNotFoundName, verifyInventory);
                }else{
                    CustomToast.toastShort("已审核的盘点单，不允许操作");
                }
                break;
            case R.id.btn_find_inventory:   //查询盘点单

                String btn_find_inventory_txt = btn_find_inventory.getText().toString();
                // The button's label doubles as the filter state. Filtering to "my orders" is done
                // locally, but showing all orders again needs a refetch, because the filter
                // discarded the other entries from mInventoryList.
                if(btn_find_inventory_txt.equals("仅查看我的盘点单")){
                    btn_find_inventory.setText("查看所有盘点单");
                    //过滤出我的盘点单
                    setMyInventoryList();
                    mInventoryOrderAdapter.setSelectPos(0);
                    mInventoryOrderAdapter.setData(mInventoryList);
                    if(mInventoryList.size() > 0){
                        isInventoryClick = false;
                        getInventory(mInventoryList.get(0));
                    }
                }else if(btn_find_inventory_txt.equals("查看所有盘点单")){
                    btn_find_inventory.setText("仅查看我的盘点单");
                    showLoadingDialog();
                    mInventoryFragmentPre.getInventoryList();
                }
                break;
            case R.id.btn_print: //打印盘点单
                Inventory inventory = mInventoryOrderAdapter.getSelectInventory();
                PrintUtil.printInventory(inventory);
                break;
            case R.id.tv_goods_name:    //排序：商品名称
            case R.id.tv_goods_code:    //排序：商品编号
            case R.id.tv_specification: //排序：商品规格
            case R.id.tv_basic_unit:    //排序：单位
            case R.id.tv_basic_amount:  //排序：盘点数量
            case R.id.tv_profit_loss_amount: //排序：盈亏数量
                // sort runs before lastClickId is updated, so it still sees the previously clicked
                // column.
                sort(view.getId());
                lastClickId = view.getId();
                break;
        }
    }


    /**
     * 点击不同的列从大到小、从小到大排序
     * @param id    点击的id
     */
    public void sort(final int id)
    {
        // Clicking the name header once gives sortType 1 (ascending), a second click gives -1
        // (descending), and a third gives 1 again; clicking a different column always restarts at
        // ascending.
        if (lastClickId == id) {
            sortType *= -1;
        }
        else {
            sortType = 1;
        }

        // Sorts the goods adapter's own list in place, then notifies the adapter. Text columns use
        // String.compareTo, so the order is lexicographic by character code. For numeric columns,
        // equal values return 0 in either direction.
        Collections.sort(mInventoryGoodsAdapter.getDataList(), new Comparator<InventoryPosItem>() {
            @Override
            public int compare(InventoryPosItem lhs, InventoryPosItem rhs) {
                switch(id){
                    case R.id.tv_goods_code:
                        return lhs.getItem_code().compareTo(rhs.getItem_code()) * sortType;
                    case R.id.tv_goods_name:
                        return  lhs.getItem_name().compareTo(rhs.getItem_name()) * sortType;
                    case R.id.tv_specification:
                        return  lhs.getItem_spec().compareTo(rhs.getItem_spec()) * sortType;
                    case R.id.tv_basic_unit:
                        return  lhs.getItem_unit().compareTo(rhs.getItem_unit()) * sortType;
                    case R.id.tv_basic_amount:
                        if (lhs.getItem_qty() > rhs.getItem_qty()) {
                            return 1 * sortType;
                        } else if (lhs.getItem_qty() == rhs.getItem_qty()) {
                            return 0;
                        } else {
                            return -1 * sortType;
                        }
                    case R.id.tv_profit_loss_amount:
                        if (lhs.getProfitAndLossQuantity() > rhs.getProfitAndLossQuantity()) {
                            return 1 * sortType;
                        } else if (lhs.getProfitAndLossQuantity() == rhs.getProfitAndLossQuantity()) {
                            return 0;
                        } else {
                            return -1 * sortType;
                        }
                }
                // An id not listed above compares everything as equal, and since Collections.sort
                // is stable the current order is kept.
                return 0;
            }
        });
        mInventoryGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * 过滤出我的盘点单
     */
    private void setMyInventoryList(){
        // Keeps only orders whose creator string exactly equals the active user's app_user_name,
        // collected into a new list.
        List<Inventory> inventoryList = new ArrayList<>();
        for(Inventory inventory : mInventoryList){
            if(inventory.getCheck_order_creator().equals(LibConfig.activeAppUser.getApp_user_name())){
                inventoryList.add(inventory);
            }
        }
        mInventoryList.clear();
        mInventoryList = inventoryList;
    }

    @Override
    public void getInventoryListOk(List<Inventory> inventoryList) {
        // The selection is reset to the first row before the data is swapped, because later
        // callbacks index mInventoryList by that position. A non-empty list goes on to load the
        // first order's details; an empty list makes no further request, so the loading dialog is
        // dismissed here.
        mInventoryList.clear();
        mInventoryOrderAdapter.setSelectPos(0);
        mInventoryList = inventoryList;
        mInventoryOrderAdapter.setData(mInventoryList);
        if(mInventoryList.size() > 0){
            getInventory(mInventoryList.get(0)); //查询出明细信息
        }else{
            showLoadingComplete();
        }
    }

    @Override
    public void getInventoryOk(Inventory inventory) {
        //获取盘点单成功
        mInventoryGoodsAdapter.setCheck_order_state_code(inventory.getCheck_order_state_code());
        // The goods adapter receives the state code and the snapshot flag together with the
        // details, so its rows reflect the order's status.
        mInventoryGoodsAdapter.setData(inventory.getCheck_order_details(), inventory.isCheck_order_snapshot());

        //设置仓库
        inventory.setStorehouse_name(mInventoryList.get(mInventoryOrderAdapter.getSelectPos()).getStorehouse_name());
        // The fetched order replaces the entry at the selected position, carrying over the
        // storehouse name copied from the old entry just above.
        mInventoryList.set(mInventoryOrderAdapter.getSelectPos(),inventory);
        mInventoryOrderAdapter.setData(mInventoryList);

        // The stock columns need both the privilege and state code 1; any other state hides them
        // even for privileged users.
        if(PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "盘点单查看库存", "查询", LibConfig.systemRoleList)
                && inventory.getCheck_order_state_code() == 1) {
            tv_inventory_amount.setVisibility(View.VISIBLE);
            tv_inventory_money.setVisibility(View.VISIBLE);
            tv_inventory_amount_total.setVisibility(View.VISIBLE);
            tv_inventory_money_total.setVisibility(View.VISIBLE);
        } else {
            tv_inventory_amount.setVisibility(View.GONE);
            tv_inventory_money.setVisibility(View.GONE);
            tv_inventory_amount_total.setVisibility(View.GONE);
            tv_inventory_money_total.setVisibility(View.GONE);
        }

        // After a lock, the "点选式" check model hands the details to InventoryCheckHelp and switches
        // HomeActivity into counting mode. Any other model opens InventoryDialog instead, but only
        // when the order has at least one detail line.
        if(isInventoryClick && UserDao.getInventoryCheckModel().equals("点选式")){
            InventoryCheckHelp.getInstance().setInventoryCheckList(inventory.getCheck_order_details());
            switchToInventoryCheck(inventory);
            isInventoryClick = false;
        }else if(isInventoryClick){         //盘点操作
            if(inventory.getCheck_order_details() == null || inventory.getCheck_order_details().size() <= 0){
                CustomToast.toastShort("盘点单明细为空");
            }else{
                final InventoryDialog inventoryDialog = new InventoryDialog(getContext(), inventory);
                inventoryDialog.show();
                inventoryDialog.setInventoryListener(new InventoryDialog.InventoryListener() {
                    @Override
                    public void auditInventory(Inventory inventory) {
                    String checkAddVipNotFoundName = String.format("审核盘点单[%s]将会对单据的所有商品进行差异处理，是否继续?", inventory.getCheck_order_fid());
                    showAuditDialog(checkAddVipNotFoundName, inventory);
                    }

                    @Override
                    public void releaseInventory(Inventory inventory) {
                    // On release, the dialog's order refreshes the goods adapter, the list entry
                    // and the totals the same way getInventoryOk does.
                    mInventoryGoodsAdapter.setCheck_order_state_code(inventory.getCheck_order_state_code());
                    mInventoryGoodsAdapter.setData(inventory.getCheck_order_details(), inventory.isCheck_order_snapshot());
                    //设置仓库
                    inventory.setStorehouse_name(mInventoryList.get(mInventoryOrderAdapter.getSelectPos()).getStorehouse_name());
                    mInventoryList.set(mInventoryOrderAdapter.getSelectPos(), inventory);
                    mInventoryOrderAdapter.setData(mInventoryList);
                    setInventoryText();
                    }
                });
            }
        }
        // The totals are recomputed for the selected order on every path through this method,
        // including the branches that open the dialog or switch screens.
        setInventoryText();
    }

    @Override
    public void saveInventoryOk(Inventory inventory) {
        isInventoryClick = false;
        // Clearing the flag before reloading keeps the reload's first-row detail fetch from
        // opening the counting UI; the reload also resets the selection to row 0.
        mInventoryFragmentPre.getInventoryList();   //保存之后，重新查询信息
    }

    @Override
    public void auditInventoryOk(Inventory inventory) {

        // Same visibility rule as in getInventoryOk, applied to the audited order's new state
        // code.
        if(PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "盘点单查看库存", "查询", LibConfig.systemRoleList)
                && inventory.getCheck_order_state_code() == 1) {
            tv_inventory_amount.setVisibility(View.VISIBLE);
            tv_inventory_money.setVisibility(View.VISIBLE);
            tv_inventory_amount_total.setVisibility(View.VISIBLE);
            tv_inventory_money_total.setVisibility(View.VISIBLE);
        } else {
            tv_inventory_amount.setVisibility(View.GONE);
            tv_inventory_money.setVisibility(View.GONE);
            tv_inventory_amount_total.setVisibility(View.GONE);
            tv_inventory_money_total.setVisibility(View.GONE);
        }

        //设置仓库
        inventory.setStorehouse_name(mInventoryList.get(mInventoryOrderAdapter.getSelectPos()).getStorehouse_name());
        mInventoryList.set(mInventoryOrderAdapter.getSelectPos(),inventory);
        mInventoryOrderAdapter.setData(mInventoryList);

        mInventoryGoodsAdapter.setCheck_order_state_code(inventory.getCheck_order_state_code());
        mInventoryGoodsAdapter.setData(inventory.getCheck_order_details(), inventory.isCheck_order_snapshot());
        setInventoryText();
    }

    @Override
    public void lockInventoryOk(Inventory inventory) {
        // The flag must be set before getInventory, because when the order already holds details
        // getInventory calls getInventoryOk synchronously without any request.
        isInventoryClick = true;
        getInventory(inventory);
    }

    private void lockInventory(Inventory inventory){
        showLoadingDialog();
        mInventoryFragmentPre.lockInventory(inventory);
    }

    private void getInventory(Inventory inventory){
        // Details already present on the cached order are reused. A null or empty detail list
        // triggers a fetch by the order's fid.
        if(inventory.getCheck_order_details() == null || inventory.getCheck_order_details().size() <= 0){
            showLoadingDialog();
            mInventoryFragmentPre.getInventory(inventory.getCheck_order_fid());
        }else{
            getInventoryOk(inventory);
        }
    }

    //确认对话框由 CheckAddVipNotFound 切面弹出，确认后才执行审核
    @CheckAddVipNotFound(cancel = "否")
    private void showAuditDialog(String checkAddVipNotFoundName, Inventory inventory){
        showLoadingDialog();
        mInventoryFragmentPre.auditInventory(inventory);
    }

    private void setInventoryText(){

        // Totals always describe the order at the adapter's selected position, not necessarily the
        // one a callback just received, so callers update mInventoryList first.
        Inventory inventory = mInventoryList.get(mInventoryOrderAdapter.getSelectPos());

        double ui_basic_num     = 0;    //盘点数量
        double inventory_amount = 0;    //库存数量
        double inventory_money  = 0;    //库存金额
        double profitAndLossMoney = 0;  //盈亏金额
        double msSalesAmount    = 0;    //盈亏后销售额
        double msSalesMoney     = 0;    //现售额
        double profitAndLossQuantity = 0;// 盈亏数量
        for(InventoryPosItem inventoryPosItem : inventory.getCheck_order_details()){
            ui_basic_num += inventoryPosItem.getItem_qty();
            profitAndLossQuantity += inventoryPosItem.getProfitAndLossQuantity();       //盈亏数量
            // Profit or loss money is the quantity difference times unit cost, summed over lines;
            // for example, a difference of 2 at cost 3.5 adds 7.0.
            profitAndLossMoney = NumberUtil.add(profitAndLossMoney, NumberUtil.mul(inventoryPosItem.getProfitAndLossQuantity(), inventoryPosItem.getItem_cost()));
            // Sales after counting use counted quantity × price, while current sales on the next
            // line use stock amount × price, each passed through a float and
            // NumberUtil.getNewFloat. For example, with price 5, counted 3 and stock 4, the values
            // are 15 and 20, and the change shown is -5.00.
            msSalesAmount = NumberUtil.add(msSalesAmount, NumberUtil.getNewFloat((float) NumberUtil.mul(inventoryPosItem.getItem_price(), inventoryPosItem.getItem_qty())));
            msSalesMoney = NumberUtil.add(msSalesMoney, NumberUtil.getNewFloat((float) NumberUtil.mul(inventoryPosItem.getItem_price(), inventoryPosItem.getItem_stock_amount())));
            // Snapshot orders total the stock amount and snapshot money frozen on each line; other
            // orders use the live inventory amount and money fields.
            if(inventory.isCheck_order_snapshot() == true){
                inventory_amount = NumberUtil.add(inventory_amount, inventoryPosItem.getItem_stock_amount());
                inventory_money = NumberUtil.add(inventory_money, inventoryPosItem.getSnapshotInventoryMoney());
            }else{
                inventory_amount = NumberUtil.add(inventory_amount, inventoryPosItem.getInventory_amount());
                inventory_money = NumberUtil.add(inventory_money, inventoryPosItem.getInventory_money());
            }
        }

        // Quantities are shown with three decimals and money with two.
        tv_basic_num.setText(String.format("%1.3f", ui_basic_num));             //盘点数量
        tv_inventory_amount_total.setText(String.format("%1.3f", inventory_amount));    //库存数量
        tv_inventory_money_total.setText(String.format("%1.2f", inventory_money));    //库存金额

        // For state code 1, every profit, loss and sales figure is masked with *** although it has
        // been computed; the quantity and stock totals above are still shown.
        if(inventory.getCheck_order_state_code() == 1) {
            tv_profit_and_loss_quantity.setText("***");
            tv_profit_loss_money_total.setText("***");
            tv_original_sale_money_total.setText("***");
            tv_sale_money_total.setText("***");
            tv_profit_loss_sale_money_total.setText("***");
        } else {
            tv_profit_and_loss_quantity.setText(NumberUtil.getDotThreeString(profitAndLossQuantity));    //盈亏数量
            tv_profit_loss_money_total.setText(NumberUtil.getDotTwoString(profitAndLossMoney));          //盈亏金额
            tv_original_sale_money_total.setText(NumberUtil.getDotTwoString(msSalesMoney));              //现售额
            tv_sale_money_total.setText(NumberUtil.getDotTwoString(msSalesAmount));                      //盈亏后销售额
            // Sales change = sales after counting − current sales, as worked in the example above.
            tv_profit_loss_sale_money_total.setText(NumberUtil.getDotTwoString(NumberUtil.sub(msSalesAmount, msSalesMoney)));     // 盈亏销售额
        }
    }

    public void switchToInventoryCheck(Inventory inventory){
        // requireNonNull throws if the fragment is no longer attached to an activity; otherwise
        // the host must be a HomeActivity for the cast to succeed.
        LogToFileUtils.getInstance().write("跳转收银界面, 切换库存盘点模式");
        ((HomeActivity) Objects.requireNonNull(getActivity())).switchToInventoryCheck(inventory);
    }

    //重新获取当前选中的盘点单
    public void refreshInventoryList(){
        // Unlike initData, this refetches only the selected order by its fid and leaves the list
        // and selection as they are.
        int pos = mInventoryOrderAdapter.getSelectPos();
        showLoadingDialog();
        mInventoryFragmentPre.getInventory(mInventoryOrderAdapter.getDataList().get(pos).getCheck_order_fid());
    }
}
