/*
 * Builds the settings screen where the cashier customises the middle toolbar buttons, the category
 * and goods-grid display, the second and third goods info lines, and the four preset discount and
 * deposit values. initViews fills every control from UserDao, and the dialogs, text watchers and
 * line toggles all call checkChange. checkChange compares the whole form with what UserDao holds
 * and turns the save button on or off. saveChange checks the discount and deposit fields, writes
 * every value back to UserDao, refreshes the static Constant grid values from that stored data and
 * posts an AdjustGoodsModel on EventBus so listeners can react.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.R;
import com.norvador.pos.adapter.DefineCashMidBtnAdapter;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.model.DefineCashMidBtnBean;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.model.GoodsMsgLineBean;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class ButtonDefineFragment extends BaseFragment2 {

    @Bind(R.id.rv_cash_mid_btn)RecyclerView rvCashMidBtn;
    @Bind(R.id.tv_save)TextView tvSave;

    /**
     * Holds the full fixed set of 13 toolbar buttons with their selection flags. The adapter is
     * built from this list, and saveChange serialises the adapter's data, so the flags set by
     * clicks are what gets stored.
     */
    private List<DefineCashMidBtnBean> cashMidBtnList;
    private DefineCashMidBtnAdapter defineCashMidBtnAdapter;
    private String savedMidBtnJson;

    /**
     * These labels are shown to the user and also used as keys. Saved button entries are matched
     * by comparing getDesc() with these strings, so changing a value makes earlier saved
     * selections stop matching.
     */
    public static final String ITEM_CODE = "商品代码";
    public static final String ITEM_BAR_CODE = "商品条码";
    public static final String PRESENT_GOODS = "赠送商品";
    public static final String PRESENT_GOODS_CANCEL = "取消赠送";
    public static final String POINT_EXCHANGE = "积分兑换";
    public static final String POINT_EXCHANGE_CANCEL = "取消兑换";
    public static final String SALER = "销售员";
    public static final String ORDER_MEMO = "整单备注";
    public static final String ORDER_DISCOUNT = "整单折扣";
    public static final String MEMBER_REGISTER = "会员注册";
    public static final String CHANGE_PRICE = "改单价";
    public static final String CHANGE_AMOUNT = "改数量";
    public static final String CHANGE_TOTAL = "改小计";
    public static final String CHANGE_DISCOUNT = "改折扣";
    public static final String REPRINT_LAST_ORDER = "重打上单";
    public static final String OPEN_DRAWN = "打开钱箱";
    public static final String OMS_ORDER = "在线订单";

    /**
     * These four price labels, together with ITEM_CODE and ITEM_BAR_CODE, make up lineContentList,
     * the choices offered for the second and third goods info lines.
     */
    public static final String REGULAR_PRICE = "标准售价";
    public static final String PRICE_2 = "售价2";
    public static final String PRICE_3 = "售价3";
    public static final String PRICE_4 = "售价4";

    @Bind(R.id.tv_category_show_type)TextView tvCategoryShowType; //一级分类显示类型
    @Bind(R.id.tv_first_category_font_size)TextView tvFirstCategoryFontSize; //一级分类字体大小
    @Bind(R.id.tv_first_category_font_bold)TextView tvFirstCategoryFontBold;  //一级分类字体加粗
    @Bind(R.id.tv_first_category_button_size)TextView tvFirstCategoryButtonSize;  //一级分类按钮大小
    @Bind(R.id.tv_second_category_font_size)TextView tvSecondCategoryFontSize; //二级分类字体大小
    @Bind(R.id.tv_second_category_font_bold)TextView tvSecondCategoryFontBold;  //二级分类字体加粗
    @Bind(R.id.tv_second_category_button_size)TextView tvSecondCategoryButtonSize;  //二级分类按钮大小

    @Bind(R.id.tv_line_row_goods_type)TextView tv_line_row_goods_type; //商品显示模式
    @Bind(R.id.tv_row_goods_num)TextView tv_row_goods_num; //商品行数
    @Bind(R.id.tv_line_goods_num)TextView tv_line_goods_num; //商品列数
    @Bind(R.id.tv_goods_name_size)TextView tv_goods_name_size; //商品名称大小
    @Bind(R.id.tv_goods_price_size)TextView tv_goods_price_size; //商品价格大小
    @Bind(R.id.tv_row_margin)TextView tv_row_margin; //商品行间距
    @Bind(R.id.tv_line_margin)TextView tv_line_margin; //商品列间距

    @Bind(R.id.et_deposit_amount_1)EditText et_deposit_amount_1;//储值金额1
    @Bind(R.id.et_deposit_amount_2)EditText et_deposit_amount_2;//储值金额2
    @Bind(R.id.et_deposit_amount_3)EditText et_deposit_amount_3;//储值金额3
    @Bind(R.id.et_deposit_amount_4)EditText et_deposit_amount_4;//储值金额4

    @Bind(R.id.et_manual_discount1)EditText et_manual_discount1;// 手动输入折扣1
    @Bind(R.id.et_manual_discount2)EditText et_manual_discount2;// 手动输入折扣2
    @Bind(R.id.et_manual_discount3)EditText et_manual_discount3;// 手动输入折扣3
    @Bind(R.id.et_manual_discount4)EditText et_manual_discount4;// 手动输入折扣4
    @Bind(R.id.ll_category_custom)LinearLayout llCategoryCustom;
    @Bind(R.id.ll_custom)LinearLayout ll_custom; //自定义商品显示设置
    @Bind(R.id.ll_first_category_font_size)LinearLayout llFirstCategoryFontSize; //一级分类字体大小
    @Bind(R.id.ll_second_category_font_size)LinearLayout llSecondCategoryFontSize; //二级分类字体大小
    @Bind(R.id.ll_category_show_type)LinearLayout llCategoryShowType; //分类显示类型

    @Bind(R.id.tv_line1_bold)TextView tvLine1Bold; //第一行字体加粗
    @Bind(R.id.tv_line2_bold)TextView tvLine2Bold; //第二行字体加粗
    @Bind(R.id.tv_line2_content)TextView tvLine2Content; //第二行显示内容
    @Bind(R.id.tv_line3_bold)TextView tvLine3Bold; //第三行字体加粗
    @Bind(R.id.tv_line3_content)TextView tvLine3Content; //第三行显示内容

    @Bind(R.id.iv_line2)ImageView ivLine2; //第二行是否显示
    @Bind(R.id.iv_line3)ImageView ivLine3; //第三行是否显示
    @Bind(R.id.ll_line3)LinearLayout llLine3; //第三行是否显示

    /**
     * Holds the goods info line count chosen through selectLine, either 2 or 3. It stays 0 until
     * initViews calls selectLine with the stored value, and checkChange and saveChange copy it
     * into the GoodsMsgLineBean they build.
     */
    private int line = 0;

    /**
     * These option lists are built in initViews and passed to showSelectPop. yesOrNoList's first
     * entry is the text that checkChange and saveChange read as bold being on.
     */
    private List<String> yesOrNoList;
    private List<String> categoryFontSizeList;
    private List<String> buttonSizeList;
    private List<String> lineContentList;

    /**
     * Index 1 ("自定义") is the value that shows the custom panels for both the goods grid and the
     * category display. Every check compares against goodType[1], so reordering this array changes
     * which choice opens those panels.
     */
    private String[] goodType = {"默认", "自定义"};
    /**
     * These fixed choices for showPop all parse as ints, which keeps the Integer.parseInt calls in
     * setGoodsTypes from failing on values that came from these dialogs.
     */
    private String[] rowGoodsNum = {"4", "5", "6", "7", "8"};
    private String[] lineGoodsNum = {"3", "4", "5", "6", "7"};
    private String[] goodsNameSize = {"20", "22", "24", "26", "28", "30", "32"};
    private String[] goodsPriceSize = {"16", "18", "20", "22", "24", "26", "28"};
    private String[] rowMargin = {"6", "8", "10", "12", "14", "16"};
    private String[] lineMargin = {"3", "4", "5", "6", "7", "8"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_button_define;
    }

    /**
     * Loads every stored setting into the form. The button list is set up first, then the option
     * lists, then the category and goods fields. selectLine runs last, so its checkChange call
     * sees a fully loaded form.
     */
    @Override
    protected void initViews(View view) {
        cashMidBtnList = new ArrayList<>();
        // An empty stored string means nothing has been saved yet. In that case the default layout
        // is used: the first eight buttons on and the last five off, eight selected in all.
        String list = UserDao.getDefineCashMidBtnList();
        if (TextUtils.isEmpty(list)) {
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_PRICE, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_TOTAL, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_AMOUNT, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_DISCOUNT, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(PRESENT_GOODS, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(REPRINT_LAST_ORDER, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(OPEN_DRAWN, true));
            cashMidBtnList.add(new DefineCashMidBtnBean(OMS_ORDER, true));

            cashMidBtnList.add(new DefineCashMidBtnBean(SALER, false));
            cashMidBtnList.add(new DefineCashMidBtnBean(ORDER_DISCOUNT, false));
            cashMidBtnList.add(new DefineCashMidBtnBean(ORDER_MEMO, false));
            cashMidBtnList.add(new DefineCashMidBtnBean(MEMBER_REGISTER, false));
            cashMidBtnList.add(new DefineCashMidBtnBean(POINT_EXCHANGE, false));
        } else {
            // Only the selection flags are taken from the saved JSON. The list is always rebuilt
            // in the fixed order below, so saved entries whose desc matches none of the 13 labels
            // are dropped, and the saved order is ignored.
            List<DefineCashMidBtnBean> defineCashMidBtnList = GsonUtils.getInstance().fromJson(list, new TypeToken<List<DefineCashMidBtnBean>>(){}.getType());
            List<String> defines = new ArrayList<>();
            for (DefineCashMidBtnBean defineCashMidBtnBean : defineCashMidBtnList) {
                if (defineCashMidBtnBean.isSelect()) {
                    defines.add(defineCashMidBtnBean.getDesc());
                }
            }
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_PRICE, defines.contains(CHANGE_PRICE)));
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_TOTAL, defines.contains(CHANGE_TOTAL)));
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_AMOUNT, defines.contains(CHANGE_AMOUNT)));
            cashMidBtnList.add(new DefineCashMidBtnBean(CHANGE_DISCOUNT, defines.contains(CHANGE_DISCOUNT)));
            cashMidBtnList.add(new DefineCashMidBtnBean(PRESENT_GOODS, defines.contains(PRESENT_GOODS)));
            cashMidBtnList.add(new DefineCashMidBtnBean(REPRINT_LAST_ORDER, defines.contains(REPRINT_LAST_ORDER)));
            cashMidBtnList.add(new DefineCashMidBtnBean(OPEN_DRAWN, defines.contains(OPEN_DRAWN)));
            cashMidBtnList.add(new DefineCashMidBtnBean(OMS_ORDER, defines.contains(OMS_ORDER)));

            cashMidBtnList.add(new DefineCashMidBtnBean(SALER, defines.contains(SALER)));
            cashMidBtnList.add(new DefineCashMidBtnBean(ORDER_DISCOUNT, defines.contains(ORDER_DISCOUNT)));
            cashMidBtnList.add(new DefineCashMidBtnBean(ORDER_MEMO, defines.contains(ORDER_MEMO)));
            cashMidBtnList.add(new DefineCashMidBtnBean(MEMBER_REGISTER, defines.contains(MEMBER_REGISTER)));
            cashMidBtnList.add(new DefineCashMidBtnBean(POINT_EXCHANGE, defines.contains(POINT_EXCHANGE)));
        }

        // The buttons are laid out four to a row, so the 13 entries fill three full rows and one
        // button on a fourth.
        rvCashMidBtn.setLayoutManager(new GridLayoutManager(getContext(), 4));
        defineCashMidBtnAdapter = new DefineCashMidBtnAdapter(cashMidBtnList);
        rvCashMidBtn.setAdapter(defineCashMidBtnAdapter);
        savedMidBtnJson = GsonUtils.getInstance().toJson(cashMidBtnList);
        defineCashMidBtnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking toggles the entry in place and refreshes just that cell, and each
                // toggle enables the save button here directly.
                DefineCashMidBtnBean defineCashMidBtnBean = defineCashMidBtnAdapter.getData().get(position);
                boolean flag = defineCashMidBtnBean.isSelect();
                if (flag) {
                    defineCashMidBtnBean.setSelect(false);
                    adapter.notifyItemChanged(position);
                    tvSave.setClickable(true);
                    tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
                } else {
                    // Before adding, the currently selected entries are counted. With 9 already
                    // on, the new one is allowed and makes 10. With 10 on, the click is refused
                    // with a toast and nothing changes, so at most 10 can be selected.
                    int count = 0;
                    for (DefineCashMidBtnBean defineCashMidBtnBean2 : defineCashMidBtnAdapter.getData()) {
                        if (defineCashMidBtnBean2.isSelect()) {
                            count++;
                        }
                    }
                    if (count < 10) {
                        defineCashMidBtnBean.setSelect(true);
                        adapter.notifyItemChanged(position);
                        tvSave.setClickable(true);
                        tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
                    } else {
                        toastShort("至多选择10个按钮！");
                    }
                }
            }
        });

        yesOrNoList = new ArrayList<>();
        yesOrNoList.add("是");
        yesOrNoList.add("否");
        categoryFontSizeList = new ArrayList<>();
        // The category font sizes run from "4" to "14", which is 11 choices, because the loop's
        // upper bound is exclusive.
        for (int i = 4; i < 15; i++) {
            categoryFontSizeList.add(String.valueOf(i));
        }
        buttonSizeList = new ArrayList<>();
        buttonSizeList.add("默认");
        buttonSizeList.add("大号");
        lineContentList = new ArrayList<>();
        lineContentList.add(REGULAR_PRICE);
        lineContentList.add(ITEM_CODE);
        lineContentList.add(ITEM_BAR_CODE);
        lineContentList.add(PRICE_2);
        lineContentList.add(PRICE_3);
        lineContentList.add(PRICE_4);

        tvCategoryShowType.setText(UserDao.getCategoryShowType());
        tvFirstCategoryFontSize.setText(UserDao.getFirstCategoryFontSize());
        tvFirstCategoryFontBold.setText(UserDao.getFirstCategoryFontBold());
        tvFirstCategoryButtonSize.setText(UserDao.getFirstCategoryButtonSize());
        tvSecondCategoryFontSize.setText(UserDao.getSecondCategoryFontSize());
        tvSecondCategoryFontBold.setText(UserDao.getSecondCategoryFontBold());
        tvSecondCategoryButtonSize.setText(UserDao.getSecondCategoryButtonSize());

        // The custom category panel is only shown when the stored show type is exactly
        // goodType[1]. Any other stored value, including an empty one, hides it.
        if (UserDao.getCategoryShowType().equals(goodType[1])) {
            llCategoryCustom.setVisibility(View.VISIBLE);
        } else {
            llCategoryCustom.setVisibility(View.GONE);
        }
        tv_line_row_goods_type.setText(UserDao.getGoodsType());
        // Each filter is installed before setText, so the stored value passes through the same
        // InputFilter as typed input. With an empty destination, a stored discount such as "8.5"
        // is accepted as a whole.
        et_manual_discount1.setFilters(new InputFilter[]{filter});
        et_manual_discount2.setFilters(new InputFilter[]{filter});
        et_manual_discount3.setFilters(new InputFilter[]{filter});
        et_manual_discount4.setFilters(new InputFilter[]{filter});
        et_manual_discount1.setText(UserDao.getManualDiscount1());
        et_manual_discount2.setText(UserDao.getManualDiscount2());
        et_manual_discount3.setText(UserDao.getManualDiscount3());
        et_manual_discount4.setText(UserDao.getManualDiscount4());
        // The watchers are attached only after each field has its stored text, so loading does not
        // run checkChange on a half-filled form.
        et_manual_discount1.addTextChangedListener(watcher);
        et_manual_discount2.addTextChangedListener(watcher);
        et_manual_discount3.addTextChangedListener(watcher);
        et_manual_discount4.addTextChangedListener(watcher);
        et_deposit_amount_1.setFilters(new InputFilter[]{filter2});
        et_deposit_amount_2.setFilters(new InputFilter[]{filter2});
        et_deposit_amount_3.setFilters(new InputFilter[]{filter2});
        et_deposit_amount_4.setFilters(new InputFilter[]{filter2});
        et_deposit_amount_1.setText(UserDao.getDepositAmount1());
        et_deposit_amount_2.setText(UserDao.getDepositAmount2());
        et_deposit_amount_3.setText(UserDao.getDepositAmount3());
        et_deposit_amount_4.setText(UserDao.getDepositAmount4());
        et_deposit_amount_1.addTextChangedListener(watcher);
        et_deposit_amount_2.addTextChangedListener(watcher);
        et_deposit_amount_3.addTextChangedListener(watcher);
        et_deposit_amount_4.addTextChangedListener(watcher);

        // The goods grid fields are filled only in retail mode or when no mode is set. In custom
        // type, an empty stored value shows the current Constant value instead. That shown value
        // then differs from the stored "", so the checkChange run by selectLine enables save.
        if (isUserGoodType()) {
            if (UserDao.getGoodsType().equals(goodType[1])) {
                ll_custom.setVisibility(View.VISIBLE);
                // tv_line_goods_num is paired with Constant.rowNum and tv_row_goods_num with
                // Constant.lineNum. setGoodsTypes uses the same crossed pairing when it writes
                // back, so the two must stay matched.
                tv_line_goods_num.setText(UserDao.getLineGoodsNum().equals("") ? String.valueOf(Constant.rowNum) : UserDao.getLineGoodsNum());
                tv_row_goods_num.setText(UserDao.getRowGoodsNum().equals("") ? String.valueOf(Constant.lineNum) : UserDao.getRowGoodsNum());
                tv_goods_name_size.setText(UserDao.getGoodsNameSize().equals("") ? String.valueOf(Constant.goodsTextSize) : UserDao.getGoodsNameSize());
                tv_goods_price_size.setText(UserDao.getGoodPriceSize().equals("") ? String.valueOf(Constant.priceTextSize) : UserDao.getGoodPriceSize());
                tv_row_margin.setText(UserDao.getRowMargin().equals("") ? String.valueOf(Constant.rowMargin) : UserDao.getRowMargin());
                tv_line_margin.setText(UserDao.getLineMargin().equals("") ? String.valueOf(Constant.lineMargin) : UserDao.getLineMargin());
            } else {
                tv_line_goods_num.setText(String.valueOf(Constant.rowNum));
                tv_row_goods_num.setText(String.valueOf(Constant.lineNum));
                tv_goods_name_size.setText(String.valueOf(Constant.goodsTextSize));
                tv_goods_price_size.setText(String.valueOf(Constant.priceTextSize));
                tv_row_margin.setText(String.valueOf(Constant.rowMargin));
                tv_line_margin.setText(String.valueOf(Constant.lineMargin));
            }
        }
        GoodsMsgLineBean goodsMsgLineBean = UserDao.getGoodsMsgLine();
        if (goodsMsgLineBean.isLine1Bold()) {
            tvLine1Bold.setText("是");
        } else {
            tvLine1Bold.setText("否");
        }
        if (goodsMsgLineBean.isLine2Bold()) {
            tvLine2Bold.setText("是");
        } else {
            tvLine2Bold.setText("否");
        }
        if (goodsMsgLineBean.isLine3Bold()) {
            tvLine3Bold.setText("是");
        } else {
            tvLine3Bold.setText("否");
        }
        tvLine2Content.setText(goodsMsgLineBean.getLine2Content());
        tvLine3Content.setText(goodsMsgLineBean.getLine3Content());
        // selectLine also calls checkChange, which sets the save button's initial state against
        // the stored values.
        selectLine(goodsMsgLineBean.getLine());
    }

    /**
     * One handler serves every clickable row. Category and goods-info rows use showSelectPop with
     * List options, while goods grid and show type rows use showPop with the String arrays. The
     * two line icons switch the line count, and tv_save persists.
     */
    @OnClick(value = {R.id.tv_save, R.id.ll_category_show_type, R.id.ll_first_category_font_size, R.id.ll_first_category_font_bold, R.id.ll_first_category_button_size,
    R.id.ll_second_category_font_size, R.id.ll_second_category_font_bold, R.id.ll_second_category_button_size,
    R.id.ll_line_row_goods_type, R.id.ll_row_goods_num, R.id.ll_line_goods_num, R.id.ll_goods_name_size, R.id.ll_goods_price_size, R.id.ll_row_margin, R.id.ll_line_margin,
            R.id.ll_line1_bold, R.id.ll_line2_bold, R.id.ll_line2_content, R.id.ll_line3_bold, R.id.ll_line3_content, R.id.iv_line2, R.id.iv_line3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_category_show_type:
                // View.findViewById returns the view itself when its own id matches, so the anchor
                // here is the clicked row.
                showPop(view.findViewById(R.id.ll_category_show_type), tvCategoryShowType, goodType);
                break;
            case R.id.ll_first_category_font_size:
                showSelectPop(tvFirstCategoryFontSize, categoryFontSizeList);
                break;
            case R.id.ll_first_category_font_bold:
                showSelectPop(tvFirstCategoryFontBold, yesOrNoList);
                break;
            case R.id.ll_first_category_button_size:
                showSelectPop(tvFirstCategoryButtonSize, buttonSizeList);
                break;
            case R.id.ll_second_category_font_size:
                showSelectPop(tvSecondCategoryFontSize, categoryFontSizeList);
                break;
            case R.id.ll_second_category_font_bold:
                showSelectPop(tvSecondCategoryFontBold, yesOrNoList);
                break;
            case R.id.ll_second_category_button_size:
                showSelectPop(tvSecondCategoryButtonSize, buttonSizeList);
                break;
            case R.id.ll_line_row_goods_type:
                // Only the goods show type choice is blocked outside retail mode. The row count,
                // size and margin rows below still open regardless of mode.
                if (isUserGoodType()) {
                    showPop(view.findViewById(R.id.ll_line_row_goods_type), tv_line_row_goods_type, goodType);

                } else {
                    CustomToast.toastShort("不是零售模式不支持此项设置");
                }
                break;
            case R.id.ll_row_goods_num:
                showPop(view.findViewById(R.id.ll_row_goods_num), tv_row_goods_num, rowGoodsNum);
                break;
            case R.id.ll_line_goods_num:
                showPop(view.findViewById(R.id.ll_line_goods_num), tv_line_goods_num, lineGoodsNum);
                break;
            case R.id.ll_goods_name_size:
                showPop(view.findViewById(R.id.ll_goods_name_size), tv_goods_name_size, goodsNameSize);
                break;
            case R.id.ll_goods_price_size:
                showPop(view.findViewById(R.id.ll_goods_price_size), tv_goods_price_size, goodsPriceSize);
                break;
            case R.id.ll_row_margin:
                showPop(view.findViewById(R.id.ll_row_margin), tv_row_margin, rowMargin);
                break;
            case R.id.ll_line_margin:
                showPop(view.findViewById(R.id.ll_line_margin), tv_line_margin, lineMargin);
                break;
            case R.id.ll_line1_bold:
                showSelectPop(tvLine1Bold, yesOrNoList);
                break;
            case R.id.ll_line2_bold:
                showSelectPop(tvLine2Bold, yesOrNoList);
                break;
            case R.id.ll_line2_content:
                showSelectPop(tvLine2Content, lineContentList);
                break;
            case R.id.ll_line3_bold:
                showSelectPop(tvLine3Bold, yesOrNoList);
                break;
            case R.id.ll_line3_content:
                showSelectPop(tvLine3Content, lineContentList);
                break;
            case R.id.tv_save:
                saveChange();
                break;
            case R.id.iv_line2:
                selectLine(2);
                break;
            case R.id.iv_line3:
                selectLine(3);
                break;
        }
    }

    /**
     * A value of 2 marks icon 2 and hides the third line's settings. A value of 3 marks icon 3 and
     * shows them. Any other value is stored in line but leaves the icons and visibility unchanged.
     * The form is re-checked in every case.
     */
    private void selectLine(int line) {
        this.line = line;
        if (line == 2) {
            ivLine2.setImageResource(R.drawable.discount_select);
            ivLine3.setImageResource(R.drawable.discount_unselect);
            llLine3.setVisibility(View.GONE);
        } else if (line == 3) {
            ivLine2.setImageResource(R.drawable.discount_unselect);
            ivLine3.setImageResource(R.drawable.discount_select);
            llLine3.setVisibility(View.VISIBLE);
        }
        checkChange();
    }

    /**
     * The popup is shown before its listener is set. Picking the value already displayed returns
     * early, so checkChange only runs when the text actually changes.
     */
    private void showSelectPop(final TextView tv, List<String> data) {
        final SelectPop selectPop = new SelectPop(getContext(), data);
        selectPop.showPopupWindow(tv, 0, 0);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String s) {
                if (s.equals(tv.getText().toString())) {
                    return;
                } else {
                    tv.setText(s);
                }
                checkChange();
            }
        });
    }

    /**
     * Unlike showSelectPop, this always writes the picked entry and re-checks, even when the same
     * value is chosen again. It also handles the side effects of the two show type fields.
     */
    public void showPop(View view, final TextView textView, final String[] strings) {
        List<String> stringList = Arrays.asList(strings);
        SelectPop selectPop = new SelectPop(getContext(), stringList);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String s) {
                // The array entry at position is written rather than s. This assumes SelectPop
                // reports positions that index the list built from strings.
                textView.setText(strings[position]);
                // Leaving the custom goods type resets the six grid fields to fixed values. In
                // retail mode, setGoodsTypes would later parse these as the live grid values after
                // saving.
                if (textView.getId() == R.id.tv_line_row_goods_type) {
                    if (textView.getText().toString().equals(goodType[1])) {
                        ll_custom.setVisibility(View.VISIBLE);
                    } else {
                        ll_custom.setVisibility(View.GONE);
                        tv_line_goods_num.setText("5");
                        tv_row_goods_num.setText("6");
                        tv_goods_name_size.setText("26");
                        tv_goods_price_size.setText("20");
                        tv_row_margin.setText("12");
                        tv_line_margin.setText("6");
                    }
                } else if (textView.getId() == R.id.tv_category_show_type) {
                    if (textView.getText().toString().equals(goodType[1])) {
                        llCategoryCustom.setVisibility(View.VISIBLE);
                    } else {
                        llCategoryCustom.setVisibility(View.GONE);
                    }
                }
                checkChange();
            }
        });
        selectPop.showPopupWindow(view, 0, 0);
    }

    /**
     * Treats an empty cashier mode the same as "零售模式". This gates the goods show type choice, the
     * grid fields in initViews and the parsing path in setGoodsTypes.
     */
    private boolean isUserGoodType(){
        return UserDao.getCashierMode().equals("零售模式") || UserDao.getCashierMode().equals("");
    }

    /**
     * flag is true only when every text field equals its stored UserDao value and the rebuilt line
     * bean matches the stored one. When anything differs, the save button becomes clickable with
     * the green background. When nothing differs, it becomes unclickable and grey.
     */
    public void checkChange() {
        boolean flag = tv_line_row_goods_type.getText().toString().equals(UserDao.getGoodsType())
                && tv_row_goods_num.getText().toString().equals(UserDao.getRowGoodsNum())
                && tv_line_goods_num.getText().toString().equals(UserDao.getLineGoodsNum())
                && tv_goods_name_size.getText().toString().equals(UserDao.getGoodsNameSize())
                && tv_goods_price_size.getText().toString().equals(UserDao.getGoodPriceSize())
                && tv_row_margin.getText().toString().equals(UserDao.getRowMargin())
                && tv_line_margin.getText().toString().equals(UserDao.getLineMargin())
                && et_manual_discount1.getText().toString().equals(UserDao.getManualDiscount1())
                && et_manual_discount2.getText().toString().equals(UserDao.getManualDiscount2())
                && et_manual_discount3.getText().toString().equals(UserDao.getManualDiscount3())
                && et_manual_discount4.getText().toString().equals(UserDao.getManualDiscount4())
                && et_deposit_amount_1.getText().toString().equals(UserDao.getDepositAmount1())
                && et_deposit_amount_2.getText().toString().equals(UserDao.getDepositAmount2())
                && et_deposit_amount_3.getText().toString().equals(UserDao.getDepositAmount3())
                && et_deposit_amount_4.getText().toString().equals(UserDao.getDepositAmount4())
                && tvCategoryShowType.getText().toString().equals(UserDao.getCategoryShowType())
                && tvFirstCategoryFontSize.getText().toString().equals(UserDao.getFirstCategoryFontSize())
                && tvFirstCategoryFontBold.getText().toString().equals(UserDao.getFirstCategoryFontBold())
                && tvFirstCategoryButtonSize.getText().toString().equals(UserDao.getFirstCategoryButtonSize())
                && tvSecondCategoryFontSize.getText().toString().equals(UserDao.getSecondCategoryFontSize())
                && tvSecondCategoryFontBold.getText().toString().equals(UserDao.getSecondCategoryFontBold())
                && tvSecondCategoryButtonSize.getText().toString().equals(UserDao.getSecondCategoryButtonSize());
        // Builds the bean the same way as saveChange. If one of them gains a field, the other must
        // gain it too, or the comparison will report changes that cannot be saved.
        GoodsMsgLineBean goodsMsgLineBean = new GoodsMsgLineBean();
        goodsMsgLineBean.setLine(line);
        goodsMsgLineBean.setLine1Bold("是".equals(tvLine1Bold.getText().toString()));
        goodsMsgLineBean.setLine2Bold("是".equals(tvLine2Bold.getText().toString()));
        goodsMsgLineBean.setLine3Bold("是".equals(tvLine3Bold.getText().toString()));
        goodsMsgLineBean.setLine2Content(tvLine2Content.getText().toString());
        goodsMsgLineBean.setLine3Content(tvLine3Content.getText().toString());
        // The beans are compared through their Gson JSON rather than equals. Both are the same
        // class, so the fields serialise in the same order and equal values give equal strings.
        flag = GsonUtils.getInstance().toJson(goodsMsgLineBean).equals(GsonUtils.getInstance().toJson(UserDao.getGoodsMsgLine())) && flag
                && GsonUtils.getInstance().toJson(defineCashMidBtnAdapter.getData()).equals(savedMidBtnJson);
        if (!flag) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
        }
    }

    /**
     * The checks run first and return true on failure, so one bad discount or deposit field stops
     * the save before anything is written.
     */
    private void saveChange() {
        if (checkDiscount()) {
            return;
        }
        if (checkDepositAmount()) {
            return;
        }
        // Every setter runs before setGoodsTypes, because that method reads the grid values back
        // from UserDao rather than from the fields.
        UserDao.setCategoryShowType(tvCategoryShowType.getText().toString());
        UserDao.setFirstCategoryFontSize(tvFirstCategoryFontSize.getText().toString());
        UserDao.setFirstCategoryFontBold(tvFirstCategoryFontBold.getText().toString());
        UserDao.setFirstCategoryButtonSize(tvFirstCategoryButtonSize.getText().toString());
        UserDao.setSecondCategoryFontSize(tvSecondCategoryFontSize.getText().toString());
        UserDao.setSecondCategoryFontBold(tvSecondCategoryFontBold.getText().toString());
        UserDao.setSecondCategoryButtonSize(tvSecondCategoryButtonSize.getText().toString());
        UserDao.setGoodsType(tv_line_row_goods_type.getText().toString());
        UserDao.setRowGoodsNum(tv_row_goods_num.getText().toString());
        UserDao.setLineGoodsNum(tv_line_goods_num.getText().toString());
        UserDao.setGoodsNameSize(tv_goods_name_size.getText().toString());
        UserDao.setGoodPriceSize(tv_goods_price_size.getText().toString());
        UserDao.setRowMargin(tv_row_margin.getText().toString());
        UserDao.setLineMargin(tv_line_margin.getText().toString());
        setGoodsTypes();
        UserDao.setManualDiscount1(et_manual_discount1.getText().toString());
        UserDao.setManualDiscount2(et_manual_discount2.getText().toString());
        UserDao.setManualDiscount3(et_manual_discount3.getText().toString());
        UserDao.setManualDiscount4(et_manual_discount4.getText().toString());
        UserDao.setDepositAmount1(et_deposit_amount_1.getText().toString());
        UserDao.setDepositAmount2(et_deposit_amount_2.getText().toString());
        UserDao.setDepositAmount3(et_deposit_amount_3.getText().toString());
        UserDao.setDepositAmount4(et_deposit_amount_4.getText().toString());

        // Built from the current fields exactly as in checkChange, so after saving, checkChange
        // finds the stored bean equal.
        GoodsMsgLineBean goodsMsgLineBean = new GoodsMsgLineBean();
        goodsMsgLineBean.setLine(line);
        goodsMsgLineBean.setLine1Bold("是".equals(tvLine1Bold.getText().toString()));
        goodsMsgLineBean.setLine2Bold("是".equals(tvLine2Bold.getText().toString()));
        goodsMsgLineBean.setLine3Bold("是".equals(tvLine3Bold.getText().toString()));
        goodsMsgLineBean.setLine2Content(tvLine2Content.getText().toString());
        goodsMsgLineBean.setLine3Content(tvLine3Content.getText().toString());
        UserDao.setGoodsMsgLine(goodsMsgLineBean);

        // The adapter's data is saved including unselected entries. initViews reads only the
        // selected ones back.
        savedMidBtnJson = GsonUtils.getInstance().toJson(defineCashMidBtnAdapter.getData());
        UserDao.saveDefineCashMidBtnList(savedMidBtnJson);
        AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
        // The update type value is passed through as is to whatever subscribes to AdjustGoodsModel
        // on the default EventBus.
        adjustGoodsModel.setUpdateType(6);
        EventBus.getDefault().post(adjustGoodsModel);
        CustomToast.toastShort("保存成功");
        // After a save, stored values match the form, so the button is put into the same state
        // checkChange would choose.
        tvSave.setClickable(false);
        tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
    }

    /**
     * Returns true, after a toast, when any deposit field is empty or falls outside 1 to 10000, so
     * true means do not save.
     */
    private boolean checkDepositAmount() {
        int num1 = -1;
        int num2 = -1;
        int num3 = -1;
        int num4 = -1;
        // All four values are parsed in a single try. If one fails, it and every later value stay
        // -1. For example, if field 2 is "abc", then num2, num3 and num4 are all -1, and the range
        // test below rejects the form.
        try {
            num1 = Integer.parseInt(et_deposit_amount_1.getText().toString());
            num2 = Integer.parseInt(et_deposit_amount_2.getText().toString());
            num3 = Integer.parseInt(et_deposit_amount_3.getText().toString());
            num4 = Integer.parseInt(et_deposit_amount_4.getText().toString());
        } catch (NumberFormatException e) {

        }
        // Emptiness is checked before range, so an empty field gets its own message rather than
        // the range one, even though the failed parse also left -1 behind.
        if (TextUtils.isEmpty(et_deposit_amount_1.getText().toString())
                || TextUtils.isEmpty(et_deposit_amount_2.getText().toString())
                || TextUtils.isEmpty(et_deposit_amount_3.getText().toString())
                || TextUtils.isEmpty(et_deposit_amount_4.getText().toString())) {
            CustomToast.toastShort("储值金额不能为空");
            return true;
        }
        // Both ends are inclusive: "1" and "10000" pass, while "0" and "10001" are refused.
        if (num1 < 1 || num2 < 1 || num3 < 1 || num4 < 1
                || num1 > 10000 || num2 > 10000 || num3 > 10000 || num4 > 10000) {
            CustomToast.toastShort("储值金额范围应该在1~10000");
            return true;
        }
        return false;
    }

    /**
     * Same pattern as checkDepositAmount, but the values are parsed as floats and the allowed
     * range is 1 to 10 inclusive.
     */
    private boolean checkDiscount() {
        float discount1 = -1;
        float discount2 = -1;
        float discount3 = -1;
        float discount4 = -1;
        // A field holding only "." is allowed by filter, but Float.parseFloat throws for it. That
        // value and every later one stay -1, and the range test refuses the save. A trailing dot
        // such as "5." parses to 5.0 and passes.
        try {
            discount1 = Float.parseFloat(et_manual_discount1.getText().toString());
            discount2 = Float.parseFloat(et_manual_discount2.getText().toString());
            discount3 = Float.parseFloat(et_manual_discount3.getText().toString());
            discount4 = Float.parseFloat(et_manual_discount4.getText().toString());
        } catch (NumberFormatException e) {

        }

        if (TextUtils.isEmpty(et_manual_discount1.getText().toString())
                || TextUtils.isEmpty(et_manual_discount2.getText().toString())
                || TextUtils.isEmpty(et_manual_discount3.getText().toString())
                || TextUtils.isEmpty(et_manual_discount4.getText().toString())) {
            CustomToast.toastShort("折扣不能为空");
            return true;
        }
        if (discount1 < 1f || discount2 < 1f || discount3 < 1f || discount4 < 1f
                || discount1 > 10f || discount2 > 10f || discount3 > 10f || discount4 > 10f) {
            CustomToast.toastShort("折扣范围应该在1~10");
            return true;
        }
        return false;
    }

    /**
     * Copies the stored grid settings into the static Constant fields. In retail mode or with no
     * mode set, they come from UserDao. Otherwise the fixed 5 by 6 layout is used.
     */
    private void setGoodsTypes() {
        if (isUserGoodType()) {
            // An empty stored value keeps the current Constant value. Any non-empty value must be
            // an integer string, or Integer.parseInt throws here.
            Constant.rowNum = UserDao.getLineGoodsNum().equals("") ? Constant.rowNum : Integer.parseInt(UserDao.getLineGoodsNum());
            Constant.lineNum = UserDao.getRowGoodsNum().equals("") ? Constant.lineNum : Integer.parseInt(UserDao.getRowGoodsNum());
            Constant.lineMargin = UserDao.getLineMargin().equals("") ? Constant.lineMargin : Integer.parseInt(UserDao.getLineMargin());
            Constant.rowMargin = UserDao.getRowMargin().equals("") ? Constant.rowMargin : Integer.parseInt(UserDao.getRowMargin());
            Constant.goodsTextSize = UserDao.getGoodsNameSize().equals("") ? Constant.goodsTextSize : Integer.parseInt(UserDao.getGoodsNameSize());
            Constant.priceTextSize = UserDao.getGoodPriceSize().equals("") ? Constant.priceTextSize : Integer.parseInt(UserDao.getGoodPriceSize());
            // totalNum is the grid cell count. For example, a line goods number of 4 and a row
            // goods number of 7 give 4 × 7 = 28.
            Constant.totalNum = Constant.rowNum * Constant.lineNum;
        } else {
            // Outside retail mode, the stored grid values are ignored. These fixed values give
            // rowNum × lineNum = 5 × 6 = 30, the same as the totalNum set here.
            Constant.rowNum = 5;
            Constant.lineNum = 6;
            Constant.lineMargin = 3;
            Constant.rowMargin = 6;
            Constant.goodsTextSize = 24;
            Constant.priceTextSize = 20;
            Constant.totalNum = 30;
        }
    }

    // 折扣输入限制：一位整数，最多一位小数
    private InputFilter filter = new InputFilter() {
        // Decides each edit from dest, the current text, and dend, the end of the replaced range.
        // Returning "" means the inserted text is replaced with nothing, so a deletion still goes
        // through. Returning null accepts the edit as it is.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // dotPos is the index of the first '.' in the current text, or -1 if there is none.
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.') {
                    dotPos = i;
                    break;
                }
            }
            // Once the text is "0.", nothing more may be added at the end.
            if (dest.toString().equals("0.") && dend == dest.length()) {
                return "";
            }
            // A "0" typed into an empty field is refused, so the integer digit cannot be zero. For
            // example, "0.5" cannot be typed this way.
            if (len == 0 && source.equals("0")) {
                return "";
            }
            // With no dot present, only "." may follow an existing digit. For example, "5"
            // followed by "3" is refused, "5" followed by "." gives "5.", and typing "10" this way
            // is not possible.
            if (dotPos == -1 && len >= 1 && !source.equals(".")) {
                return "";
            }
            // Edits that end before the dot are refused, so the integer digit in "5.3" cannot be
            // changed in place.
            if (dotPos >= 1 && dend < dotPos) {
                return "";
            }
            if (dotPos >= 0) {
                // A second '.' is always refused.
                if (source.equals(".")) {
                    return "";
                }
                // An edit ending at or before the dot, such as deleting the 5 in "5.3", is
                // accepted and leaves ".3".
                if (dend <= dotPos) {
                    return null;
                }
                // When a digit already follows the dot, further input is refused. "5." (len 2,
                // dotPos 1) accepts a decimal digit, but "5.3" (3 - 1 = 2) does not.
                if (len - dotPos > 1) {
                    return "";
                }
            }
            return null;
        }
    };

    // 储值金额输入限制：1~10000 的整数
    private InputFilter filter2 = new InputFilter() {
        // Rebuilds the text the edit would produce and accepts it only if it parses as an int from
        // 1 to 10000.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int len = dest.length();
            String d = dest.toString();
            String s;
            // The candidate places source at dend: before all of dest, after it, or spliced in at
            // dend. The range dstart to dend is not removed, so a deletion is checked against the
            // current text. For example, "100" followed by "0" gives "1000", which is accepted.
            if (dend == 0) {
                s = source.toString() + d;
            } else if (dend == len) {
                s = d + source.toString();
            } else {
                s = d.substring(0, dend) + source.toString() + d.substring(dend);
            }
            // Non-numeric or empty candidates, and values too large for an int, leave num at -1,
            // so the check below refuses them.
            int num = -1;
            try {
                num = Integer.parseInt(s);
            } catch (NumberFormatException e) {

            }
            // For example, "10000" followed by "0" gives 100000, which is over 10000 and refused.
            // A "0" typed into an empty field gives 0, which is also refused.
            if (num <= 0 || num > 10000) {
                return "";
            }
            return null;
        }
    };
    /**
     * One watcher is shared by all eight discount and deposit fields. Every text change re-runs
     * checkChange to update the save button.
     */
    private TextWatcher watcher = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkChange();
        }
    };
}
