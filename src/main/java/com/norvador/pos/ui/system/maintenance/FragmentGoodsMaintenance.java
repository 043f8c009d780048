/*
 * Provides the settings screen where goods and first-level item categories are edited. A search
 * fills the left goods list, and picking a row copies that item into the form (name, barcode,
 * price, category spinner, unit spinner, weighing radio). Save and delete turn the form into JSON
 * and pass it to GoodsMaintenancePre, whose result arrives through the GoodsMaintenanceView
 * callbacks; these close the progress dialog and post an AdjustGoodsModel on EventBus. A popup
 * edits the category list in memory until its button sends the whole list. The spinner listeners
 * keep strUnit, strCategory and item_category_code current, and saveProduct reads those fields.
 */
package com.norvador.pos.ui.system.maintenance;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.CategoryAdapter;
import com.norvador.pos.adapter.GoodsMaintenanceAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.widget.ClassificationView;
import com.norvador.pos.widget.MoneyTextWatch;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.call.impl.MeasureUnitImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.MeasureUnitItem;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, the goods list's selection listener and the category popup's row
 * listener, so the callbacks of all three meet in this one class.
 */
public class FragmentGoodsMaintenance extends BaseFragment implements View.OnClickListener, GoodsMaintenanceView, GoodsMaintenanceAdapter.OnSelectOrderListener, CategoryAdapter.updateCategory {
    private static String Tlog = "FragmentGoodsMaintenance";
    private static final String TAG = "FragmentGoodsMaintenance:=";
    private Spinner spFruit;
    private Spinner spWeight;
    private EditText tvName, tvCode, tvSearch, tvPrice;
    private Spinner tvSpecifications;
    private RecyclerView leftRecyclerView;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Holds the latest search result shown in the left list; each search replaces the reference
     * rather than filling the old list.
     */
    private List<PosItem> posItems = new ArrayList<>();
    /**
     * Holds the first-level categories loaded once in initViews; the popup adapter receives this
     * same list object, so popup edits and additions land here directly.
     */
    private List<ItemCategory> itemCategories = new ArrayList<>();
    /**
     * One event object reused for every post; its update type is 1 after a category save and 2
     * after a goods save or delete.
     */
    private AdjustGoodsModel updateGoodsBean = new AdjustGoodsModel();
    private GoodsMaintenancePre mPresenter;
    private GoodsMaintenanceAdapter adapter;
    private ProgressDialog progressDialog;
    private ArrayAdapter<String> adapterSpFruit, adapterSpUnit;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView categoryRecyclerView;
    private boolean show = false;
    /**
     * Holds category names backing adapterSpFruit, kept index-aligned with itemCategories so a
     * spinner position also selects the matching category code.
     */
    private List<String> list = new ArrayList<>();
    private List<String> UnitList;
    private PosItem currentPosItem;
    /**
     * Mirror the current spinner selections; saveProduct sends these values, not the spinner state
     * itself.
     */
    private String strUnit = "", strCategory = "", item_category_code = "";
    private RadioButton weightRtFalse, weightRtTrue;
    private boolean booWeight = false;
    /**
     * Remember the popup row last selected, so its typed name can be copied back before another
     * row or the save is handled; -1 means no row yet.
     */
    private int lastPosition = -1;
    private ItemCategory lastItemCategory = null;
    private TextView clificallTv;
    private PopupWindow mOperationPW;
    private ClassificationView mClassificationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_maintenance;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.fragment_maintenance_bottom_save_bt).setOnClickListener(this);
        view.findViewById(R.id.fragment_maintenance_bottom_add_bt).setOnClickListener(this);
        view.findViewById(R.id.fragment_goods_maintenance_right_add_image).setOnClickListener(this);
        view.findViewById(R.id.fragment_maintenance_bottom_back_bt).setOnClickListener(this);
        view.findViewById(R.id.fragment_maintenance_bottom_delete_bt).setOnClickListener(this);
        view.findViewById(R.id.classification_button).setOnClickListener(this);
        spFruit = (Spinner) view.findViewById(R.id.fragment_maintenance_goods_fruit_sp);
        weightRtFalse = (RadioButton) view.findViewById(R.id.fragment_maintenance_goods_weight_false);
        weightRtTrue = (RadioButton) view.findViewById(R.id.fragment_maintenance_goods_weight_true);
        tvName = (EditText) view.findViewById(R.id.fragment_maintenance_name_et);
        tvSearch = (EditText) view.findViewById(R.id.fragment_goods_maintenance_search_et);
        tvCode = (EditText) view.findViewById(R.id.fragment_maintenance_code_et);
        tvPrice = (EditText) view.findViewById(R.id.fragment_maintenance_price_et);
        tvPrice.addTextChangedListener(new MoneyTextWatch(tvPrice));
        tvSpecifications = (Spinner) view.findViewById(R.id.fragment_maintenance_specifications_et);
        leftRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_goods_maintenance_left_recycle);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsMaintenanceAdapter(getContext(), posItems, this);
        leftRecyclerView.setAdapter(adapter);
        clificallTv = (TextView) view.findViewById(R.id.fragment_goods_maintenance_type_right);
        clificallTv.setOnClickListener(this);
        itemCategories = ItemCategoryImpl.getInstance().getAllFirstItemGategory();
        mPresenter = new GoodsMaintenancePre(this);
        initSpFruit();
        initSpDan();
        initSearch();
        initOncheckChange();
    }

    private void initOncheckChange() {
        // Only the "true" button has a listener, so booWeight follows its checked state; switching
        // to the other button clears it through this same callback.
        weightRtTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                booWeight = b;
                EvtLog.d("booWeight:=" + booWeight);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refleshUnit();
        }
    }

    private void initSearch() {
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on the keyboard send action or a hardware Enter key; returning true
                // consumes the event, and false lets other keys through.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String trim = tvSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        toastShort("请输入速记码或条码");
                        return true;
                    }
                    // Any ASCII letter routes the query to the pinyin shorthand lookup, otherwise
                    // it is treated as a barcode; for example "ab12" searches pinyin "AB12", while
                    // "6901" searches barcodes.
                    String regex = "[a-zA-Z]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(trim);
                    if (matcher.find()) {
                        posItems = PosItemImpl.getInstance().getPosItemByPinyin(trim.toUpperCase());
                    } else {
                        posItems = PosItemImpl.getInstance().getPosItemByItemBarCode(trim.toUpperCase(), false);
                    }
                    // When nothing matches, the adapter is not updated, so the previous results
                    // stay on screen.
                    if (posItems == null || posItems.size() == 0) {
                        toastShort("无该商品，请审核后查询");
                        return true;
                    }
                    EvtLog.d(TAG + posItems.size());
                    adapter.setData(posItems);
                    adapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
    }

    private void addProduct() {
        // Resets the form for a new entry: category returns to the first spinner row and weighing
        // defaults to yes. currentPosItem is left as is, and saving identifies the item by name
        // anyway.
        tvName.setText("");
        tvCode.setText("");
        tvPrice.setText("");
        spFruit.setSelection(0, true);
        weightRtTrue.setChecked(true);
        weightRtFalse.setChecked(false);
    }

    @Override
    public void onSelectOrder(PosItem posItem) {
        // Stored so the delete button knows which item to remove.
        currentPosItem = posItem;
        tvName.setText(posItem.getItem_name());
        // The barcode comes from the item's bar record looked up by item number; without one the
        // field is cleared rather than left showing the last item's code.
        ItemBar itemBarByNum = PosItemImpl.getInstance().getItemBarByNum(posItem.getItem_num() + "");
        if (itemBarByNum != null) {
            tvCode.setText(itemBarByNum.getItem_bar_code());
        } else {
            tvCode.setText("");
        }
        // The branch price is shown only when the active branch uses matrix pricing and that price
        // is non-zero; a branch price of 0 falls back to the regular price.
        if (LibConfig.activeBranch != null && LibConfig.activeBranch.getBranch_matrix_price_actived() && posItem.getBranch_regular_price() != 0) {
            tvPrice.setText(posItem.getBranch_regular_price() + "");
        } else {
            tvPrice.setText(posItem.getItem_regular_price() + "");
        }
        // A negative index means the value was not found, and the spinner keeps its previous
        // selection; otherwise setSelection fires the spinner listener, which updates strCategory
        // or strUnit.
        int index = ItemCategoryImpl.getInstance().getIndexOfItemCateGory(posItem.getItem_category());
        if (index >= 0) {
            spFruit.setSelection(index, true);
        }
        index = ItemCategoryImpl.getInstance().getIndexOfItemSpecification(posItem.getItem_unit());
        if (index >= 0) {
            tvSpecifications.setSelection(index, true);
        }
        // Both buttons are set explicitly so the radio pair never shows a state that differs from
        // the item's weighing flag.
        booWeight = posItem.getItem_weight_flag();
        if (booWeight) {
            weightRtTrue.setChecked(true);
            weightRtFalse.setChecked(false);
        } else {
            weightRtTrue.setChecked(false);
            weightRtFalse.setChecked(true);
        }
    }

    private String saveProduct() {
        String name = tvName.getText().toString().trim();
        String code = tvCode.getText().toString().trim();
        String price = tvPrice.getText().toString().trim();
        // An empty price is sent as "0.00" instead of an empty string.
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        JSONObject jsonObject = new JSONObject();
        // Only forces true; a false value depends on the check listener having already cleared
        // booWeight.
        if (weightRtTrue.isChecked()) {
            booWeight = true;
        }
        try {
            // The item number is found by matching the typed name, so renaming an item in the form
            // makes it look like a new one; with no match an empty item_num is sent, and the same
            // presenter call covers both add and update.
            PosItem posItemByName = PosItemImpl.getInstance().getPosItemByName(name);
            jsonObject.put("item_num", posItemByName != null ? (posItemByName.getItem_num() + "") : ("" + ""));
            jsonObject.put("branch_num", LibConfig.activeLoginBean.getBranch_num());
            jsonObject.put("item_barcode", code);
            jsonObject.put("item_name", name);
            jsonObject.put("item_regular_price", price);
            jsonObject.put("item_unit", strUnit);
            jsonObject.put("item_category", strCategory);
            jsonObject.put("app_user_name", LibConfig.activeAppUser.getApp_user_name());
            jsonObject.put("item_weight_flag", booWeight);
            jsonObject.put("item_category_code", item_category_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Assumes the parent fragment is a SystemSettingFragment; select 1 switches the parent
            // away from this screen, and the back key does the same.
            case R.id.fragment_maintenance_bottom_back_bt:
                ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
                break;
            case R.id.fragment_maintenance_bottom_save_bt:
                if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                    toastShort("商品名称不能为空");
                    return;
                }
                // Queries the store afresh instead of using itemCategories, so unsaved categories
                // added in the popup do not count here.
                if (ItemCategoryImpl.getInstance().getAllFirstItemGategory().size() <= 0) {
                    toastShort("请添加分类");
                    return;
                }
                showProgressDialog("", "正在保存...");
                mPresenter.setAddAndUpdateGoodsMaintenance(saveProduct(), LibConfig.activeLoginBean.getBranch_num());
                break;
            case R.id.fragment_maintenance_bottom_delete_bt:
                if (currentPosItem == null) {
                    // Deleting with no row picked targets the first search result; with no results
                    // the click does nothing.
                    if (posItems.size() > 0) { //如果没有点击过条目删除时默认第一条为当前值
                        currentPosItem = posItems.get(0);
                    } else {
                        return;
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("item_num", currentPosItem.getItem_num());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showProgressDialog("", "正在删除...");
                mPresenter.setDeleteGoodsMaintenance(jsonObject.toString(), currentPosItem.getItem_num());
                break;
            case R.id.fragment_maintenance_bottom_add_bt:
                addProduct();
                break;
            // This button sits in the category popup; every name must be non-empty before the
            // whole list is sent, and a single blank name blocks the save.
            case R.id.classification_button:
                if (itemCategories.size() <= 0) {
                    toastShort("请添加分类");
                    return;
                }
                for (ItemCategory itemCategory : itemCategories) {
                    if (TextUtils.isEmpty(itemCategory.getCategory_name())) {
                        toastShort("商品类别名称不能为空");
                        return;
                    }
                }
                mPresenter.setGoodsMaintenanceList(getItemCategoryList(), itemCategories);
                showProgressDialog("", "正在保存...");
                break;
            case R.id.fragment_goods_maintenance_type_right:
                initProwView(clificallTv);
                break;
            // Adds a row, then copies any pending text from the last selected row back into its
            // category so the edit is kept.
            case R.id.classification_image_view:
                addData();
                reInititemCategorieList();
                break;
        }
    }

    public void initProwView(View view) {

        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.classification_view, null);
        RelayoutViewTool.relayoutViewWithScale(contentView, BaseApplication.mScreenWidthScale);
        contentView.findViewById(R.id.classification_image_view).setOnClickListener(this);
        contentView.findViewById(R.id.classification_button).setOnClickListener(this);
        categoryRecyclerView = (RecyclerView) contentView.findViewById(R.id.classification_list_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        mCategoryAdapter = new CategoryAdapter(getContext(), itemCategories, this);
        categoryRecyclerView.setAdapter(mCategoryAdapter);

        // Width is twice the anchor view's width; the height wraps the content.
        mOperationPW = new PopupWindow(contentView, view.getWidth() * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOperationPW.setOutsideTouchable(true);
        mOperationPW.setFocusable(true);
        final int location[] = new int[2];
        view.getLocationOnScreen(location);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup close it.
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // The popup is placed at fixed screen offsets of 680 and 145 sp converted to pixels, not
        // relative to the anchor.
        mOperationPW.showAtLocation(view, 0, PixelUtil.sp2px(getContext(), 680), PixelUtil.sp2px(getContext(), 145));
    }

    public void addData() {
        // At most 20 first-level categories are allowed; the 21st add is refused with a toast.
        if (itemCategories.size() >= 20) {
            toastShort("您的分类数已达上限，请勿添加");
            return;
        }
        // The new category exists only in memory until the popup's save button sends the list.
        String itemCategoryName = ItemCategoryImpl.getInstance().getItemCategoryName(itemCategories);
        ItemCategory itemCategory = new ItemCategory();
        itemCategory.setCategory_name(itemCategoryName);
        itemCategory.setCategory_code(ItemCategoryImpl.getInstance().getFirstMaxCode() + "");
        itemCategories.add(itemCategory);
        // Scrolls to the appended row so the new entry is visible for editing.
        categoryRecyclerView.smoothScrollToPosition(itemCategories.size() - 1);
        mCategoryAdapter.notifyDataSetChanged();
    }

    private String getItemCategoryList() {
        // Returns an empty string if JSON building fails; otherwise returns branch_num as a string
        // plus item_category_list, an array of code, name and parent code per category.
        String result = "";
        int i = 0;
        String category_code = "";
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (ItemCategory itemCategory : itemCategories) {
                // Builds a fallback code from the row index: for the fourth row (i = 3) with a
                // random draw of 47, 47 / 10 = 4 and the code becomes "304". It is used only when
                // the stored code is null.
                if (itemCategory.getCategory_code() == null || TextUtils.isEmpty(itemCategory.getCategory_code())) {
                    category_code = i * 100 + new Random().nextInt(100) / 10 + "";
                }
                JSONObject itemObject = new JSONObject();
                // Incremented after the fallback is computed, so the first row uses 0 hundreds.
                i++;
                itemObject.put("category_code", itemCategory.getCategory_code() != null ? itemCategory.getCategory_code() : category_code);
                itemObject.put("category_name", itemCategory.getCategory_name());
                itemObject.put("parent_category_code", itemCategory.getParent_category_code());
                jsonArray.put(itemObject);
            }
            jsonObject.put("branch_num", String.valueOf(LibConfig.activeLoginBean.getBranch_num()));
            jsonObject.put("item_category_list", jsonArray);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void reflesh() {
        // Clearing and refilling the same list keeps it as the adapter's backing list, so
        // notifyDataSetChanged shows renamed or added categories.
        if (list != null && list.size() > 0) {
            list.clear();
        }
        for (ItemCategory itemCategory : itemCategories) {
            list.add(itemCategory.getCategory_name());
        }
        spFruit.setAdapter(adapterSpFruit);
        adapterSpFruit.notifyDataSetChanged();
    }

    private void refleshUnit() {
        if (adapterSpUnit == null) {
            initSpDan();
            return;
        }
        // Guards the case where refleshUnit runs before initSpDan created the list.
        if (UnitList == null) {
            UnitList = new ArrayList<>();
        }
        if (UnitList != null && UnitList.size() > 0) {
            UnitList.clear();
        }
        // Loads units of the named default group only; units in other groups never appear in the
        // spinner.
        List<MeasureUnitItem> unitItemList = MeasureUnitImpl.getInstance().getMeasureUnitList("系统默认组");
        if (unitItemList != null) {
            for (MeasureUnitItem measureUnitItem : unitItemList) {
                UnitList.add(measureUnitItem.getItem_unit_name());
            }
        }
        tvSpecifications.setAdapter(adapterSpUnit);
        adapterSpUnit.notifyDataSetChanged();
    }


    private void initSpFruit() {
        for (ItemCategory itemCategory : itemCategories) {
            // Copies only the names; positions match itemCategories, which the category listener
            // depends on.
            list.add(itemCategory.getCategory_name());
        }
        adapterSpFruit = new ArrayAdapter<>(getActivity(), R.layout.spinner_down, list);
        spFruit.setGravity(Gravity.CENTER_HORIZONTAL);
        adapterSpFruit.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        spFruit.setAdapter(adapterSpFruit);
        spFruit.setOnItemSelectedListener(new SpinnerCategoryListener());
    }

    private void initSpDan() {
        UnitList = new ArrayList<>();
        List<MeasureUnitItem> unitItemList = MeasureUnitImpl.getInstance().getMeasureUnitList("系统默认组");
        // With no unit list returned, the spinner gets no adapter and no listener, and strUnit
        // stays empty.
        if (unitItemList == null) {
            return;
        }
        for (MeasureUnitItem measureUnitItem : unitItemList) {

            UnitList.add(measureUnitItem.getItem_unit_name());
        }

        adapterSpUnit = new ArrayAdapter<>(getActivity(), R.layout.spinner_down, UnitList);
        adapterSpUnit.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        tvSpecifications.setAdapter(adapterSpUnit);
        tvSpecifications.setOnItemSelectedListener(new SpinnerSelectedListener());
    }

    /**
     * Records the chosen unit name for saveProduct; the size check ignores a position past the end
     * of a list that was just rebuilt.
     */
    class SpinnerSelectedListener implements Spinner.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (UnitList != null && UnitList.size() > i) {
                strUnit = UnitList.get(i);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Takes the name from list and the code from itemCategories at the same position, so the two
     * lists must stay index-aligned.
     */
    class SpinnerCategoryListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (list != null && list.size() > i) {
                strCategory = list.get(i);
                if (itemCategories != null && itemCategories.size() > 0) {
                    item_category_code = itemCategories.get(i).getCategory_code();
                }
                EvtLog.d(TAG + "你选择的是：" + list.get(i));
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    @Override
    public void onSelectOrder(int position, ItemCategory itemCategory) {
        reInititemCategorieList();
        lastPosition = position;
        lastItemCategory = itemCategory;
    }

    private void reInititemCategorieList() {

        if (lastPosition == -1) {
            return;
        }
        View childAt = linearLayoutManager.findViewByPosition(lastPosition);
        // A row scrolled out of view has no view, so its edit is not captured here.
        if (childAt == null) {
            return;
        }
        EditText etName = (EditText) childAt.findViewById(R.id.classification_list_item_tv);
        final String trim = etName.getText().toString().trim();
        lastItemCategory.setCategory_name(trim);
        EvtLog.d(Tlog + "=:" + trim);
        // Removing and re-inserting at the same position swaps in the renamed category without
        // changing the order.
        itemCategories.remove(lastPosition);
        itemCategories.add(lastPosition, lastItemCategory);
    }


    @Override
    public void onGoodsMaintenanceListOk() {
        toastShort("保存成功");
        reInititemCategorieList();
        reflesh();
        hideProgressDialog();
        updateGoodsBean.setUpdateType(1);
        EventBus.getDefault().post(updateGoodsBean);
    }

    @Override
    public void onGoodsMaintenanceListFailure() {
        toastShort("保存失败,请重新保存");
        hideProgressDialog();
    }

    @Override
    public void onDeleteOk() {
        // Always repeats the current search text as a pinyin lookup, even if the original search
        // was by barcode, then clears the form.
        currentPosItem = null;
        posItems = PosItemImpl.getInstance().getPosItemByPinyin(tvSearch.getText().toString().trim().toUpperCase());
        adapter.setData(posItems);
        adapter.notifyDataSetChanged();
        toastShort("删除成功");
        hideProgressDialog();
        updateGoodsBean.setUpdateType(2);
        EventBus.getDefault().post(updateGoodsBean);
        addProduct();
    }

    @Override
    public void onDeleteFailure() {
        toastShort("删除失败");
        hideProgressDialog();
    }

    @Override
    public void onSaveOk() {
        toastShort("保存成功");
        hideProgressDialog();
        updateGoodsBean.setUpdateType(2);
        EventBus.getDefault().post(updateGoodsBean);
        addProduct();
    }

    @Override
    public void onSaveFailure() {
        toastShort("保存失败");
        hideProgressDialog();
    }

    @Override
    public void showDataException(String error) {
        super.showDataException(error);
        toastShort("保存失败");
        hideProgressDialog();
    }

    @Override
    public void showNetworkException() {
        super.showNetworkException();
        hideProgressDialog();
    }

    public void showProgressDialog(String title, String content) {
        // A single dialog is created lazily as cancelable and indeterminate, then reused with a
        // new title and message for later operations.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), title, content, true, true);
        } else {
            progressDialog.setTitle(title);
            progressDialog.setMessage(content);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Safe to call when no dialog exists or it is already closed, which the failure callbacks
        // rely on.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onMyBackPressed() {
        ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
        // Returning true consumes the back press after switching the parent's selection.
        return true;
    }
}
