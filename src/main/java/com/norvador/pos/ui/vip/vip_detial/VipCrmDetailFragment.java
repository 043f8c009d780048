/*
 * Shows one CRM member's card and profile in a fragment and lets staff edit it. setData, or
 * initViews when the parent fragment already holds a member, stores vipInfo and calls
 * showVipDetailInfo. That method fills every view and builds the card-type spinner. The edit link
 * switches between view mode and edit mode, and the label text it shows ("编辑" or "确定") is the only
 * record of which mode is active. Saving builds a JSON body for ModifyPre; if the phone number
 * changed and the config asks for it, an SMS code check runs first. Presenter callbacks then
 * redraw the views or hand the new member object to vipBaseFragment.
 */
package com.norvador.pos.ui.vip.vip_detial;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.AddVipByFillDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.dialog.vip.VIPCardSetPasswordDialog;
import com.norvador.pos.dialog.vip.VipMessageCheckDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.crm.CrmView;
import com.norvador.pos.ui.vip.modify.ModifyPre;
import com.norvador.pos.ui.vip.modify.ModifyView;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.vip.pre.card_change.CoinWalletPre;
import com.norvador.pos.vip.pre.card_change.CoinWalletView;
import com.norvador.pos.widget.MyDatePickerPopWin;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCrmDetailFragment extends BaseFragment implements View.OnClickListener, ModifyView, VipDetailView, PresmsendView, CrmView, CoinWalletView {
    /**
     * Join point describing setEditView, built once in the static initializer and reused on every
     * call so the privilege aspect can see the method's signature and its CheckPrivilage
     * annotation.
     */
    private static JoinPoint.StaticPart setEditViewStaticPart;
    private View line_01;
    private View line_02;
    private View line_03;
    private View line_04;
    private View line_05;
    private View line_06;
    private View line_07;
    private Button btn_close_coin_purse;
    private Button btn_edit_password;
    private CheckBox radioButtonMan;
    private CheckBox radioButtonWoman;
    private LinearLayout layoutSex;
    private ImageView imageViewDate;
    private EditText mEditTextName;
    private TextView mTextViewCardNum;
    private TextView mTextViewCard;
    private TextView mTextViewCardDate;
    private EditText mEditTextCreateDate;
    private TextView mTextViewBirthday;
    private TextView mTextViewCardEffect;
    private EditText mEditTextIdNum;
    private TextView mTextViewCardMedium;
    private TextView mTextViewCrmEffect;
    private EditText mEditTextPhone;
    private EditText mEditTextLevelName;
    private TextView mTextViewCardType;
    private TextView mTextViewCardState;

    private TextView mTextViewSex;
    private TextView mTextViewEdit;
    private View mViewBg;
    private Spinner mSpinnerCardType;
    private View mViewCardTypeRight;
    private View mViewCardTypeBottom;
    private Button mBtFillCard;
    private Spinner mSpinnerIdType;
    private Spinner spinnerSex;
    private ModifyPre mModifyPre;
    private String phone;
    private VipDetailPre vipDetailPre;
    private PresmsendPre mPresmsendPre;
    private CoinWalletPre mCoinWalletPre;
    private String mMessageCode;
    private String mSMSCode;
    private VipCardConfig mVipCardConfig;
    private TextView tvPasswordSet;
    /**
     * Sex chosen with the check boxes: 0 sends "男" and any other value sends "女". Only the
     * check-box listeners change it.
     */
    private int selectIndex = 0;
    /**
     * Position in the ID-type spinner: 0 is "身份证" and 1 is "其他证件". getModifyJson reads it.
     */
    private int selectIdTypeIndex = 0;
    private VipUserInfo vipInfo;
    private VipBaseFragment vipBaseFragment;
    private ArrayAdapter idTypeAdapter;//证件类型下拉菜单数据

    private List<VipCardTypeBean> allCardBeanList = new ArrayList<>();//获取所有卡类型集合
    private ArrayList<String> allCardTypes = new ArrayList<>();//获取所有卡类型的名字集合
    private ArrayAdapter typeAdapter;
    /**
     * True when the logged-in user has the "修改卡类型" privilege. showVipDetailInfo sets it each time
     * a member is drawn.
     */
    private boolean canChangeCardType = false;
    /**
     * Spinner position chosen for the card type. It stays -1 until the spinner reports a
     * selection, and while it is -1 getModifyJson sends no card type.
     */
    private int cardTypeIndex = -1;
    /**
     * Walkthrough of the states: setData moves 0 or 1 to 2 before it queries the member again, and
     * showVipDetailInfo moves 2 back to 1 once a redraw finishes. The next setData can therefore
     * query again, while a call made during the query cannot start a second one.
     */
    private int reGetCard = 0;//0，第一次进入；1,刷新； 2，轮询；

    static {
        initJoinPoints();
    }

    /**
     * 初始化 setEditView 权限切面所需的连接点
     */
    private static void initJoinPoints() {
        // Builds the static part of the join point that setEditView passes to
        // CheckPrivilageAspect.
        Factory factory = new Factory("VipCrmDetailFragment.java", VipCrmDetailFragment.class);
        setEditViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setEditView", "com.norvador.pos.ui.vip.vip_detial.VipCrmDetailFragment", "",
                        "", "", "void"), 677);
    }

    public VipCrmDetailFragment() {
    }

    /**
     * Most of the fragment depends on this parent. initViews reads its current card, and doModify
     * and the success callbacks call into it.
     */
    public VipCrmDetailFragment(VipBaseFragment vipBaseFragment) {

        this.vipBaseFragment = vipBaseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_crm_detail;
    }


    @Override
    protected void initViews(View rootView) {
        line_01 = rootView.findViewById(R.id.fragment_vip_detail_line_01);
        line_02 = rootView.findViewById(R.id.fragment_vip_detail_line_02);
        line_03 = rootView.findViewById(R.id.fragment_vip_detail_line_03);
        line_04 = rootView.findViewById(R.id.fragment_vip_detail_line_04);
        line_05 = rootView.findViewById(R.id.fragment_vip_detail_line_05);
        line_06 = rootView.findViewById(R.id.fragment_vip_detail_line_06);
        line_07 = rootView.findViewById(R.id.fragment_vip_detail_line_07);
        // The lookups below must all finish before the listeners and presenters are set up,
        // because every later step writes to these fields.
        mBtFillCard = (Button) rootView.findViewById(R.id.fragment_vip_detail_crm_fill);
        btn_close_coin_purse = (Button) rootView.findViewById(R.id.btn_close_coin_purse);
        btn_edit_password = (Button) rootView.findViewById(R.id.btn_edit_password);
        radioButtonMan = (CheckBox) rootView.findViewById(R.id.fragment_vip_detail_radiobutton_1);
        radioButtonWoman = (CheckBox) rootView.findViewById(R.id.fragment_vip_detail_radiobutton_2);
        layoutSex = (LinearLayout) rootView.findViewById(R.id.fragment_vip_detail_radiobutton_lay);
        mTextViewSex = (TextView) rootView.findViewById(R.id.fragment_vip_detail_sex_tv);
        imageViewDate = (ImageView) rootView.findViewById(R.id.fragment_vip_detail_birthday_iv);
        mEditTextName = (EditText) rootView.findViewById(R.id.fragment_vip_detail_customer_name_edit);
        mSpinnerIdType = (Spinner) rootView.findViewById(R.id.fragment_vip_detail_id_type_sp);
        mEditTextIdNum = (EditText) rootView.findViewById(R.id.fragment_vip_detail_id_num_edit);
        mTextViewBirthday = (TextView) rootView.findViewById(R.id.fragment_vip_detail_birthday_edit);
        mEditTextCreateDate = (EditText) rootView.findViewById(R.id.fragment_vip_detail_crm_create_date);
        mEditTextPhone = (EditText) rootView.findViewById(R.id.fragment_vip_detail_phone_edit);
        mEditTextLevelName = (EditText) rootView.findViewById(R.id.fragment_vip_detail_crm_level_name);
        mTextViewCardNum = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_num_tv);
        mTextViewCardType = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_type_tv);
        mSpinnerCardType = (Spinner) rootView.findViewById(R.id.fragment_vip_detail_card_type_sp);
        mViewCardTypeRight = rootView.findViewById(R.id.fragment_vip_detail_card_type_right);
        mViewCardTypeBottom = rootView.findViewById(R.id.fragment_vip_detail_card_type_bottom);
        mTextViewCardState = (TextView) rootView.findViewById(R.id.fragment_vip_detail_card_state_tv);
        mTextViewCardDate = (TextView) rootView.findViewById(R.id.fragment_vip_detail_date_tv);
        mTextViewCard = (TextView) rootView.findViewById(R.id.fragment_vip_detail_effect);
        mTextViewCardEffect = (TextView) rootView.findViewById(R.id.fragment_vip_detail_effect_tv);
        mTextViewCrmEffect = (TextView) rootView.findViewById(R.id.fragment_vip_detail_crm_effect_tv);
        mTextViewCardMedium = (TextView) rootView.findViewById(R.id.fragment_vip_detail_medium_tv);
        tvPasswordSet = (TextView) rootView.findViewById(R.id.tv_password_set);

        mViewBg = rootView.findViewById(R.id.fragment_vip_detail_id_type_view_bg);
        mBtFillCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Warns that the old card stops working after a reissue, and opens the reissue
                // dialog only after the user confirms.
                WornDialog wornDialog = new WornDialog(getContext(), "", "补发后原卡将无法使用", false);
                wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                    @Override
                    public void clickConfirm() {
                        showAddVipByFillDialog(vipInfo);
                    }
                });
                wornDialog.show();
            }
        });
        btn_close_coin_purse.setOnClickListener(this);
        btn_edit_password.setOnClickListener(this);
        mTextViewEdit = (TextView) rootView.findViewById(R.id.fragment_vip_detail_edit_iv);
        mTextViewEdit.setOnClickListener(this);
        // Sets the underline flag on the link's Paint, so the link is drawn underlined.
        mTextViewEdit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线

        // Presenters are created before setData runs at the end of this method. Because setData
        // returns early while vipDetailPre is null, it does not query before this point.
        mModifyPre = new ModifyPre(this);
        vipDetailPre = new VipDetailPre(this);
        mPresmsendPre = new PresmsendPre(this);
        mCoinWalletPre = new CoinWalletPre(this);
        // The ID-type spinner starts locked; only setEditViewBody unlocks it.
        mSpinnerIdType.setEnabled(false);
        mSpinnerIdType.setClickable(false);
        // Card config for the active branch's book. saveEdit reads it again before it decides
        // whether an SMS check is needed.
        mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());
        initBirthday();

        initCheckSex();
        initCardType();
        initSpinnerIdType();
        // The member is drawn here only if the parent already holds a card; otherwise the views
        // stay empty until setData is called.
        if (vipBaseFragment != null) {
            if (vipBaseFragment.getStrCard() != null) {
                setData(vipBaseFragment.getStrCard());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogToFileUtils.getInstance().write("VipCrmDetailFragment onStart");
    }

    /**
     * Makes the card-type label a gate to the spinner. The label responds only in edit mode, when
     * the edit link reads "确定".
     */
    private void initCardType() {
        mTextViewCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("确定".equals(mTextViewEdit.getText().toString())) {
                    // Already unlocked in this edit session, so the list opens straight away
                    // without another privilege check.
                    if (mSpinnerCardType.isEnabled()) {
                        mSpinnerCardType.performClick();
                        return;
                    }
                    // Users with the privilege unlock the spinner directly. setCanNotEdit locks it
                    // again, so each edit session checks again.
                    if (canChangeCardType) {
                        mSpinnerCardType.setEnabled(true);
                        mSpinnerCardType.performClick();
                        return;
                    }

                    // Without the privilege, another user can authorize the change through
                    // AccreditDialog, but only if temporary authorization is turned on in the sale
                    // parameters.
                    if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                        AccreditDialog.Builder build = new AccreditDialog.Builder()
                                .setContext(getContext())
                                .setmAppUserList(LibConfig.appUsers)
                                .setOperationType("查询")
                                .setPermissions("修改卡类型").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser appUser, String operationType, String permissions) {
                                        mSpinnerCardType.setEnabled(true);
                                        mSpinnerCardType.performClick();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                        AccreditDialog dialog = build.build();
                        dialog.show();

                    } else {
                        LogToFileUtils.getInstance().write("前台参数-前台销售启用特殊权限临时授权 未开启");
                        CustomToast.toastShort("当前用户没有修改储值卡类型的权限");
                    }
                }
            }
        });
    }

    private void showAddVipByFillDialog(VipUserInfo info) {
        // Opens the reissue dialog with the parent fragment and literal arguments; the info
        // parameter is not passed on, and every callback of the dialog is left empty.
        AddVipByFillDialog addVipByFillDialog = new AddVipByFillDialog(vipBaseFragment, "1", "录入会员") {
            @Override
            public void onFind(int type, VipUserInfo vipUserInfo) {

            }

            @Override
            public void OnVipAnalyse(VipAnalyseInfo data) {

            }

            @Override
            public void onCancelT() {

            }
        };
        // Not cancelable, so the dialog can only be closed through its own buttons.
        addVipByFillDialog.setCancelable(false);
        addVipByFillDialog.show();
    }

    /**
     * 设置性别
     */
    private void initCheckSex() {
        // Makes the two check boxes act as a radio pair: checking one unchecks the other and
        // updates selectIndex and the sex label. An unchecked event is ignored, so selectIndex
        // keeps its last value.
        radioButtonMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonMan.setChecked(true);
                    radioButtonWoman.setChecked(false);
                    selectIndex = 0;
                    mTextViewSex.setText("男");
                }
            }
        });

        radioButtonWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonWoman.setChecked(true);
                    radioButtonMan.setChecked(false);
                    selectIndex = 1;
                    mTextViewSex.setText("女");
                }
            }
        });
    }


    private void initSpinnerIdType() {
        // The order of the items must stay as it is: showVipDetailInfo selects 0 for "身份证" and 1
        // for anything else, and getModifyJson maps index 0 back to "身份证".
        List<String> data = new ArrayList<String>();
        data.add("身份证");
        data.add("其他证件");
        idTypeAdapter = new ArrayAdapter<String>(getContext(), R.layout.vip_detail_id_type_spinner_down, data);
        mSpinnerIdType.setAdapter(idTypeAdapter);
        idTypeAdapter.setDropDownViewResource(R.layout.vip_detail_id_type_spinner_down);
        mSpinnerIdType.setOnItemSelectedListener(new SpinnerStrangeListener());
    }

    /**
     * 证件类型的下拉列表监听器
     */
    class SpinnerStrangeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Records every selection, including ones set from code, so getModifyJson sends the ID
            // type that is currently shown.
            selectIdTypeIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * 变更零钱包状态
     */
    @Override
    public void changeEnableOk() {
        // Flips the stored coin-purse flag for this member rather than using the status the
        // request sent. If a global current member is set, its copy of the flag is written as
        // well, so both copies agree.
        boolean enable = !CardChangeImpl.getInstance().changeEnableByVipInfo(vipInfo);
        CardChangeImpl.getInstance().setChangeEnableByVipInfo(vipInfo, enable);
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            CardChangeImpl.getInstance().setChangeEnableByVipInfo(GlobalDataHelper.getInstance().getVipUserInfo(), enable);
        }
        // The label names the next action: an enabled purse shows "关闭零钱包", and onClick reads this
        // label to choose which request to send.
        if (enable) {
            btn_close_coin_purse.setText("关闭零钱包");
        } else {
            btn_close_coin_purse.setText("开启零钱包");
        }
    }

    @Override
    public void changeEnableFail(String msg) {
        CustomToast.toastShort(msg);
    }

    /**
     * 初始化CRM编辑界面
     */
    public void setData(VipUserInfo vipInfo) {
        // Exceptions thrown while the views are filled are caught and ignored here, so a partly
        // filled screen is possible.
        try {
            if (vipInfo != null) {
                this.vipInfo = vipInfo;
                // Draws the member straight away, before a possible fresh lookup below.
                showVipDetailInfo(vipInfo);//显示此会员的详细信息

                //在这里查卡 既为第一次进入页面，也为切换卡时需要去请求的
                if (vipDetailPre == null) {
                    return;
                }
                if (LibConfig.vipCardConfig != null) {
                    // Compares the deposit flag with "-1". A null getter result throws, and the
                    // catch below swallows it, so the extra lookup is skipped.
                    if (LibConfig.vipCardConfig.getDeliverTimeNeedDeposit().equals("-1")) {
                        //如果需要交定金才发卡，且没有发卡日期，说明没有发卡
                        if (TextUtils.isEmpty(vipInfo.getCard_user_date()) && (reGetCard == 0 || reGetCard == 1)) {
                            // Walkthrough: no send date and reGetCard 0 moves to 2, so a second
                            // setData call before the reply does not query again. getDetialSuccess
                            // redraws, and showVipDetailInfo then resets reGetCard to 1.
                            reGetCard = 2;
                            // The lookup uses the printed card number, but only when a card user
                            // number exists; otherwise the member is drawn again and no request is
                            // made.
                            if (!TextUtils.isEmpty(vipInfo.getCard_user_num())) {
                                vipDetailPre.getCrmVipDetailMessage(vipInfo.getCard_print_num());//如果没有发卡，已绑卡，在查询检索查一次
                            } else {
                                showVipDetailInfo(vipInfo);
                            }
                            return;
                        }
                    }
                }
            } else {
                // A null member clears every field through showVipDetailInfo's else branch.
                showVipDetailInfo(vipInfo);
            }
        } catch (Exception e) {

        }

    }


    /**
     * 显示会员详情
     *
     * @param vipInfo
     */
    private void showVipDetailInfo(VipUserInfo vipInfo) {
        // A locked card takes the else branch, just like a null member, so the fields are cleared
        // and most buttons are hidden.
        if (vipInfo != null && !vipInfo.isCard_user_locked()) {//未锁卡时显示会员信息，否则清空
            canChangeCardType = PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser,
                    "修改卡类型",
                    "查询",
                    LibConfig.systemRoleList);

            if (!TextUtils.isEmpty(vipInfo.getCard_print_num())) {
                mTextViewCardNum.setText(vipInfo.getCard_print_num());
            }

            VipCardTypeBean vipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(
                    LibConfig.activeShiftTable.getSystemBookCode(),
                    "消费卡类型",
                    vipInfo.getCard_user_type_name()
            );
            // A card type whose validity flag is "-1" hides both the validity date and its label;
            // an unknown card type keeps them visible.
            if (vipCardTypeBean != null && "-1".equals(vipCardTypeBean.getAlwaysPeriodOfValidity())) {
                mTextViewCardEffect.setVisibility(View.INVISIBLE);
                mTextViewCard.setVisibility(View.INVISIBLE);
            } else {
                mTextViewCardEffect.setVisibility(View.VISIBLE);
                mTextViewCard.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(vipInfo.getCard_user_deadline())) {
                String date = vipInfo.getCard_user_deadline();
                // Keeps only the first ten characters, the yyyy-MM-dd part of a longer timestamp.
                // Shorter values are shown as they are.
                if (date.length() > 10) {
                    String showDate = date.substring(0, 10);
                    mTextViewCardEffect.setText(showDate);
                } else {
                    mTextViewCardEffect.setText(date);
                }

            }
            initLevelName();
            mEditTextName.setText(vipInfo.getName() == null ? "" : vipInfo.getName());//会员名称
            if (TextUtils.isEmpty(vipInfo.getBirth())) {
                mTextViewBirthday.setText("");
            } else {
                mTextViewBirthday.setText(vipInfo.getBirth().substring(0, 10));//出生日期 birth
            }
            if (!TextUtils.isEmpty(vipInfo.getCard_user_id_card_type())) {
                // Any ID type other than "身份证" selects position 1, which is "其他证件".
                mSpinnerIdType.setSelection(vipInfo.getCard_user_id_card_type().equals("身份证") ? 0 : 1);
            }

            if (!TextUtils.isEmpty(vipInfo.getCertificate_id())) {
                mEditTextIdNum.setText(vipInfo.getCertificate_id());//证件编号
            } else {
                mEditTextIdNum.setText("");
            }
            if (vipInfo != null) {
                // Requires at least ten characters before it cuts the create time to its date
                // part; shorter values leave the field empty.
                if (!TextUtils.isEmpty(vipInfo.getCreate_time()) && vipInfo.getCreate_time().length() >= 10) {
                    String createTime = vipInfo.getCreate_time().substring(0, 10);
                    mEditTextCreateDate.setText(createTime);//创建日期 create_time
                } else {
                    mEditTextCreateDate.setText("");
                }
            }
            if (TextUtils.isEmpty(vipInfo.getPhone())) {
                mEditTextPhone.setText("");
            } else {
                mEditTextPhone.setText(vipInfo.getPhone());//手机号
            }

            if (!TextUtils.isEmpty(vipInfo.getCard_user_type_code())) {//查询卡类型
                // The label takes the name that RetailPosManager holds for the member's type code,
                // and the spinner list below is matched against that name.
                String typeName = RetailPosManager.getCardType(vipInfo.getCard_user_type_code()).getType_name();// 卡类型名称
                mTextViewCardType.setText(typeName == null ? "" : typeName);
                //能拿到数据列表了

                allCardBeanList = BookResourceImpl.getInstance().getSendCardVipCardTypeBeanList(
                        LibConfig.activeShiftTable.getSystemBookCode(),
                        "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
                // Walkthrough: the shared list is emptied and filled again so the adapter, which
                // wraps allCardTypes, sees the new names. For names ["A","B"] and a current type
                // "B", position becomes 1.
                allCardTypes.clear();
                int position = -1;
                for (int i = 0; i < allCardBeanList.size(); i++) {
                    allCardTypes.add(allCardBeanList.get(i).getName());
                    if (typeName != null && typeName.equals(allCardBeanList.get(i).getName())) {
                        position = i;
                    }
                }
                // The adapter is created once and put back on the spinner if another adapter
                // replaced it. Later calls notify it, because it reads allCardTypes by reference.
                if (typeAdapter == null) {
                    typeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_down_item_vip_detail_card_type, allCardTypes);
                }
                if (mSpinnerCardType.getAdapter() != typeAdapter) {
                    mSpinnerCardType.setAdapter(typeAdapter);
                }

                typeAdapter.notifyDataSetChanged();
                // If the member's type is no longer among the types on offer, its name is appended
                // so the spinner can still show it. For ["A","B"] and current type "C", the list
                // becomes ["A","B","C"] and position 2 is selected; that index equals
                // allCardBeanList's size, so getModifyJson sends no card type for it.
                if (position < 0) {
                    LogToFileUtils.getInstance().write("原有卡类型已失效");
                    allCardTypes.add(mTextViewCardType.getText().toString());
                    typeAdapter.notifyDataSetChanged();
                    mSpinnerCardType.setSelection(allCardTypes.size() - 1);
                } else {
                    mSpinnerCardType.setSelection(position);
                }

                // The spinner is locked after every redraw; only initCardType unlocks it during
                // edit mode.
                mSpinnerCardType.setEnabled(false);
                mSpinnerCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // Shows the chosen name on the label and records its index for
                        // getModifyJson.
                        mTextViewCardType.setText(allCardTypes.get(position));
                        cardTypeIndex = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            // A member without a printed card number gets an empty adapter. This replaces the
            // shared typeAdapter on the spinner, but the typeAdapter field still points to the old
            // one.
            if (TextUtils.isEmpty(vipInfo.getCard_print_num())) {
                mSpinnerCardType.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_down_item_vip_detail_card_type, new String[]{}));//卡类型
            }

            if (!TextUtils.isEmpty(vipInfo.getLevel_deadline()) && vipInfo.getLevel_deadline().length() >= 10) {
                String crmEffFix = vipInfo.getLevel_deadline().substring(0, 10);
                mTextViewCrmEffect.setText(crmEffFix);
            } else {
                mTextViewCrmEffect.setText("");
            }
            //会员等级的第一级需要显示2100-01-01
            int rank = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelRankById(this.vipInfo.getLevel());
            // Level rank 0 overrides the level validity shown above with a fixed far-future date.
            if (rank == 0) {
                mTextViewCrmEffect.setText("2100-01-01");
            }
            mTextViewCardMedium.setText(vipInfo.getCard_user_type() == null ? "" : vipInfo.getCard_user_type());//卡介质类型

            // The reissue button appears only for an electronic card whose state is exactly
            // "初始化|启用".
            if ("电子卡".equals(vipInfo.getCard_user_type()) && "初始化|启用".equals(vipInfo.getCard_state_name())) {
                mBtFillCard.setVisibility(View.VISIBLE);
            } else {
                mBtFillCard.setVisibility(View.INVISIBLE);

            }
            // When the card-change migration flag is "-1", the coin-purse button is shown whatever
            // the card state is; otherwise it needs the "初始化|启用" state.
            if (LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())) {
                btn_close_coin_purse.setVisibility(View.VISIBLE);
            } else {
                if ("初始化|启用".equals(vipInfo.getCard_state_name())) {
                    btn_close_coin_purse.setVisibility(View.VISIBLE);
                } else {
                    btn_close_coin_purse.setVisibility(View.INVISIBLE);
                }
            }
            if ("初始化|启用".equals(vipInfo.getCard_state_name())) {
                btn_edit_password.setVisibility(View.VISIBLE);
            } else {
                btn_edit_password.setVisibility(View.INVISIBLE);
            }

            mTextViewCardState.setText(vipInfo.getCard_state_name() == null ? "" : vipInfo.getCard_state_name());//卡状态
            String sex = vipInfo.getSex();
            if (!TextUtils.isEmpty(sex)) {
                // Maps the stored "MALE" and "FEMALE" to display text; any other value shows
                // empty. Checking the matching box sets selectIndex through its listener.
                if ("MALE".equals(sex)) {
                    sex = "男";
                    radioButtonMan.setChecked(true);
                } else if ("FEMALE".equals(sex)) {
                    sex = "女";
                    radioButtonWoman.setChecked(true);
                } else {
                    sex = "";
                }
            } else {
                sex = "";
            }
            mTextViewSex.setText(sex);//性别
            if (this.vipInfo != null && !TextUtils.isEmpty(this.vipInfo.getCard_user_password())) {
                tvPasswordSet.setText("是");
            } else {
                tvPasswordSet.setText("否");
            }

            String cardSendDate = vipInfo.getCard_user_date();
            if (!TextUtils.isEmpty(cardSendDate)) {
                if (cardSendDate.length() > 10) {
                    mTextViewCardDate.setText(cardSendDate.substring(0, 10));//发卡时间
                } else {
                    mTextViewCardDate.setText(cardSendDate);//发卡时间
                }
                // If the year part of the send date matches this literal, today's date is shown
                // instead. The substring needs at least four characters in the value.
                if (cardSendDate.substring(0, 4).equals("1899")) {
                    mTextViewCardDate.setText(TimeUtil.getNowDateString("yyyy-MM-dd"));
                }
            } else {
                mTextViewCardDate.setText("");
            }
            //更新完成以后重置状态
            if (reGetCard == 2) {
                // The redraw is finished, so reGetCard returns to 1 and the next setData can query
                // again when it needs to.
                reGetCard = 1;
            }
            // The coin-purse label follows the stored flag, using the same rule as changeEnableOk.
            boolean enable = CardChangeImpl.getInstance().changeEnableByVipInfo(vipInfo);
            if (enable) {
                btn_close_coin_purse.setText("关闭零钱包");
            } else {
                btn_close_coin_purse.setText("开启零钱包");
            }

        } else {
            mBtFillCard.setVisibility(View.INVISIBLE);
            // For a locked card the coin-purse button still shows when the migration flag is "-1";
            // for a null member it is always hidden.
            if (LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())) {
                if (vipInfo != null) {
                    btn_close_coin_purse.setVisibility(View.VISIBLE);
                } else {
                    btn_close_coin_purse.setVisibility(View.INVISIBLE);
                }
            } else {
                btn_close_coin_purse.setVisibility(View.INVISIBLE);
            }

            btn_edit_password.setVisibility(View.INVISIBLE);
            mEditTextName.setText("");//会员名称
            mTextViewBirthday.setText("");//出生日期 birth
            mSpinnerIdType.setSelection(0);
            mEditTextIdNum.setText("");//证件编号
            mEditTextCreateDate.setText("");//创建日期 create_time
            mEditTextPhone.setText("");//手机号
            mEditTextLevelName.setText("");//会员等级
            mTextViewCardNum.setText("");//卡号
            mTextViewCrmEffect.setText("");//会员等级有效期
            mTextViewCardType.setText("");//卡类型
            // The shared name list is emptied so the spinner shows nothing; the adapter is
            // notified if one already exists.
            allCardTypes.clear();
            if (typeAdapter == null) {
                typeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_down_send_card_vip_dailog, allCardTypes);
                mSpinnerCardType.setAdapter(typeAdapter);
            } else {
                typeAdapter.notifyDataSetChanged();
            }


            mTextViewCardEffect.setText("");//卡有效期
            mTextViewCardMedium.setText("");//卡介质类型
            tvPasswordSet.setText("");
            mTextViewCardState.setText("");//卡状态
            mTextViewSex.setText("");//性别
            mTextViewCardDate.setText("");//发卡时间
        }

    }

    /**
     * 设置会员等级名字
     */
    private void initLevelName() {
        if (vipInfo != null) {

            // A missing level name shows as an empty string.
            String levelName = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipInfo.getLevel());
            if (TextUtils.isEmpty(levelName)) {
                levelName = "";
            }
            mEditTextLevelName.setText(levelName);
        } else {
            mEditTextLevelName.setText("");
        }

    }

    /**
     * 打开日历选择对话框
     */
    private void initBirthday() {
        imageViewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the "修改会员生日" privilege on each click. Without it, the AccreditDialog path
                // below follows the same rules as the card-type change.
                if (PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser,
                        "修改会员生日",
                        "查询",
                        LibConfig.systemRoleList)) {
                    showBirthDaySelect();
                } else {
                    if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                        LogToFileUtils.getInstance().write("前台参数-前台销售启用特殊权限临时授权 未开启");
                        CustomToast.toastShort("当前用户没有修改储值卡生日的权限");
                        return;
                    }
                    AccreditDialog.Builder build = new AccreditDialog.Builder()
                            .setContext(getContext())
                            .setmAppUserList(LibConfig.appUsers)
                            .setOperationType("查询")
                            .setPermissions("修改会员生日").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                @Override
                                public void onCommit(AppUser appUser, String operationType, String permissions) {
                                    showBirthDaySelect();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    AccreditDialog dialog = build.build();
                    dialog.show();
                }


            }
        });
    }

    private void showBirthDaySelect() {
        // The current year sets the highest year the picker offers. The range is 1920 to this
        // year, and the picker starts on today.
        String curDateStr = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd");
        String nowYear = curDateStr.substring(0, 4);
        MyDatePickerPopWin popWin = new MyDatePickerPopWin.Builder(getContext(), new MyDatePickerPopWin.OnDatePickedListener() {

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // The picked text goes straight into the birthday view. getModifyJson later
                // appends a midnight time to it.
                mTextViewBirthday.setText(dateDesc);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(20) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900")) //color of confirm button
                .minYear(1920) //min year in loop
                .maxYear(Integer.parseInt(nowYear)) //max year in loop
                .dateChose(curDateStr) // date chose when init popwindow
                .build();
        popWin.setWidth(700);
        popWin.setHeight(300);
        // Anchored to the card-date view, with a fixed size of 700 by 300.
        popWin.showPopWin(mTextViewCardDate);
    }

    /**
     * 点击修改，先经 CheckPrivilageAspect 校验权限，再执行 setEditViewBody
     */
    @CheckPrivilage(name = "POS修改卡信息", toastText = "修改卡信息")
    private void setEditView() {
        // ajc weaves CheckPrivilageAspect around this method; if the check fails, the view stays
        // in read-only mode.
        setEditViewBody(this, null);
    }

    /**
     * 设置编辑区域可见
     */
    static final void setEditViewBody(VipCrmDetailFragment fragment, JoinPoint joinPoint) {
        // Static, and given the fragment explicitly, because the closure calls it without an
        // instance. It is the reverse of setCanNotEdit, and both must keep the same set of views
        // in step.
        fragment.line_01.setVisibility(View.VISIBLE);
        fragment.line_02.setVisibility(View.VISIBLE);
        fragment.line_03.setVisibility(View.VISIBLE);
        fragment.line_04.setVisibility(View.VISIBLE);
        fragment.line_05.setVisibility(View.VISIBLE);
        fragment.line_06.setVisibility(View.VISIBLE);
        fragment.line_07.setVisibility(View.VISIBLE);
        fragment.layoutSex.setVisibility(View.VISIBLE);
        fragment.mTextViewSex.setVisibility(View.GONE);
        fragment.mSpinnerIdType.setClickable(true);
        fragment.mSpinnerIdType.setEnabled(true);
        fragment.mEditTextIdNum.setEnabled(true);
        fragment.mEditTextIdNum.setFocusable(true);
        fragment.mEditTextIdNum.setFocusableInTouchMode(true);
        fragment.mEditTextPhone.setEnabled(true);
        fragment.mEditTextPhone.setFocusable(true);
        fragment.mEditTextPhone.setFocusableInTouchMode(true);
        fragment.mEditTextName.setEnabled(true);
        fragment.mEditTextName.setFocusable(true);
        fragment.mEditTextName.setFocusableInTouchMode(true);
        // From here on the label reads "确定", which tells onClick and initCardType that edit mode
        // is active.
        fragment.mTextViewEdit.setText("确定");
        fragment.imageViewDate.setVisibility(View.VISIBLE);
        fragment.mViewBg.setVisibility(View.GONE);
        fragment.mSpinnerCardType.setVisibility(View.VISIBLE);
        // The card-type arrow switches to its editable form only when a direct privilege or
        // temporary authorization could unlock the spinner.
        if (fragment.canChangeCardType || LibConfig.saleParamsBean.isEnableUserAuthorization()) {
            fragment.mViewCardTypeBottom.setVisibility(View.VISIBLE);
            fragment.mViewCardTypeRight.setVisibility(View.GONE);
        }
    }


    /**
     * 设置编辑区域不可见
     */
    private void setCanNotEdit() {
        // Undoes setEditViewBody view by view, so that read-only mode is restored.
        line_01.setVisibility(View.GONE);
        line_02.setVisibility(View.GONE);
        line_03.setVisibility(View.GONE);
        line_04.setVisibility(View.GONE);
        line_05.setVisibility(View.GONE);
        line_06.setVisibility(View.GONE);
        line_07.setVisibility(View.GONE);
        layoutSex.setVisibility(View.GONE);
        mTextViewSex.setVisibility(View.VISIBLE);
        mSpinnerIdType.setClickable(false);
        mSpinnerIdType.setEnabled(false);
        mEditTextIdNum.setEnabled(false);
        mEditTextIdNum.setFocusable(false);
        mEditTextIdNum.setFocusableInTouchMode(false);
        mEditTextPhone.setEnabled(false);
        mEditTextPhone.setFocusable(false);
        mEditTextPhone.setFocusableInTouchMode(false);
        mEditTextName.setEnabled(false);
        mEditTextName.setFocusable(false);
        mEditTextName.setFocusableInTouchMode(false);
        mTextViewEdit.setText("编辑");
        imageViewDate.setVisibility(View.GONE);
        mViewBg.setVisibility(View.VISIBLE);

        mSpinnerCardType.setVisibility(View.GONE);

        // Locks the card-type spinner again, so the next edit session must pass the privilege
        // check once more.
        mSpinnerCardType.setEnabled(false);
        mViewCardTypeBottom.setVisibility(View.GONE);
        mViewCardTypeRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_coin_purse://开启或者关闭零钱包
                // The button label decides the request: the label "开启零钱包" sends status true, and
                // any other label sends false.
                String action = btn_close_coin_purse.getText().toString().trim();
                boolean status = action.equals("开启零钱包");
                mCoinWalletPre.changeEnable(vipInfo, status);
                break;
            case R.id.btn_edit_password://设置密码
                setPassword();
                break;
            case R.id.fragment_vip_detail_edit_iv:// 编辑/确定
                // Without a member there is nothing to edit or save.
                if (vipInfo == null) {
                    return;
                }
                // The label text is the mode flag: "编辑" asks to enter edit mode, and "确定" saves
                // the edits.
                if ("编辑".equals(mTextViewEdit.getText().toString())) {
                    setEditView();
                } else {
                    saveEdit();
                }
            default:
                break;
        }

    }

    /**
     * 设置密码
     */
    public void setPassword() {
        // Checks run in this order, and the first one that fails shows a toast and stops: no card,
        // reported lost, expired, locked, not this store's card, card type missing, card type not
        // enabled.
        if (TextUtils.isEmpty(vipInfo.getCard_print_num())) {
            toastShort("当前会员没有卡可设置密码");
            return;
        }
        if ("初始化|启用|挂失".equals(vipInfo.getCard_state_name())) {
            toastShort("挂失状态不能设置密码");
            return;
        }
        //失效卡不能设置密码
        boolean cardEffect = VipUtil.getInstance().getIsOverDate(vipInfo.getCard_user_deadline(), vipInfo.getCard_type());
        // getIsOverDate returns true for a card that is still valid, so false here means the card
        // has expired.
        if (!cardEffect) {
            toastShort("该卡已过期不能设置密码");
            return;
        }
        if (vipInfo.isCard_user_locked()) {
            toastShort("锁卡状态不能设置密码");
            return;
        }
        if (!VipUserInfoCheckUtil.isEnrollShopDo(vipInfo)) {
            toastShort("非本门店卡无法操作");
            return;
        }
        if (LibConfig.activeVipCardTypeBean == null) {
            toastShort("找不到相应卡类型，请同步数据");
            return;
        }
        // The active card type counts as enabled only when its flag is "-1".
        if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {//是否启动
            toastShort("卡类型未启用");
            return;
        }
        VIPCardSetPasswordDialog dialog = new VIPCardSetPasswordDialog(getActivity(), vipInfo, new VIPCardSetPasswordDialog.OnClick() {
            @Override
            public void onSetOk(String password) {
                // After success, only the local member object and the label are updated, and no
                // reload takes place.
                vipInfo.setCard_user_password(password);
                tvPasswordSet.setText("是");
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void saveEdit() {
        // A field that contains "*" is a masked number, so the stored card phone is checked in its
        // place.
        if (!TextUtils.isEmpty(mEditTextPhone.getText().toString())) {
            String phone = mEditTextPhone.getText().toString().trim();
            if (phone.contains("*")) {
                phone = vipInfo.getCard_phone();
            }
            if (!PhoneUtil.isPhone(phone)) {
                toastShort("请输入正确手机号");
                return;
            }
        }

        // A member who has a card phone cannot save an empty phone field.
        if (vipInfo.getCard_phone() != null && TextUtils.isEmpty(mEditTextPhone.getText().toString())) {
            toastShort("手机号不能为空");
            return;
        }
        // The screen switches to read-only before the checks below, so a later failure leaves the
        // edits shown but locked.
        setCanNotEdit();//点击确定设置不可编辑

        // The SMS check runs only when the field differs from the stored card phone and the branch
        // config flag is "-1"; otherwise the record is saved at once.
        if (!TextUtils.isEmpty(vipInfo.getCard_phone()) && !mEditTextPhone.getText().toString().equals(vipInfo.getCard_phone())) {
            mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());
            if (mVipCardConfig.getChangePhoneNeedSmsCheck().equals("-1")) {//修改手机号需要验证
                // Makes sure the shared list holds a code for this card number before the code is
                // looked up.
                initMSM(vipInfo);
                //取出此会员的验证码
                for (int i = 0; i < LibConfig.FoundVipUserInfoModifyList.size(); i++) {
                    // Keeps the last non-empty match, so the code added most recently for this
                    // card number is used.
                    String code = LibConfig.FoundVipUserInfoModifyList.get(i).get(vipInfo.getCard_user_num());
                    if (!TextUtils.isEmpty(code)) {
                        mMessageCode = code;
                    }
                }

                //校验新手机号
                String phoneStr = mEditTextPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneStr)) {
                    if (!PhoneUtil.isPhone(phoneStr)) {
                        toastShort("请输入正确手机号");
                        return;
                    }else {
                        // Stores the new number in the phone field, which getSendSMSJson uses as
                        // the recipient.
                        phone = phoneStr;
                    }
                }
                String messageContext = "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。";
                // Type 1 puts the code in front of the message text and sends the template id and
                // parameter given here.
                String sendSMSJson = getSendSMSJson(1, "3", "1", messageContext);
                mPresmsendPre.sendSMSQuest(sendSMSJson);//获取验证码

                // Shows the code-entry dialog; the record is saved only after the code matches.
                UnLossSendMessageDialog();
            } else {
                doModify();
            }
        } else {
            doModify();
        }
    }

    /**
     * 生成短信验证码
     *
     * @param vipInfo
     */
    protected void initMSM(VipUserInfo vipInfo) {
        // Codes live in the shared LibConfig list, one single-entry map per card number, so they
        // last beyond this fragment.
        if (vipInfo != null) {

            /*初始化*/
            if (LibConfig.FoundVipUserInfoModifyList == null || LibConfig.FoundVipUserInfoModifyList.size() == 0) {
                LibConfig.FoundVipUserInfoModifyList = new ArrayList<>();
                // nextInt(9000) returns 0 to 8999; adding 1000 gives a four-digit code from 1000
                // to 9999.
                final String code = "" + (new SecureRandom().nextInt(9000) + 1000);
                Map<String, String> messageMap = new HashMap<>();
                messageMap.put(vipInfo.getCard_user_num(), code);
                LibConfig.FoundVipUserInfoModifyList.add(messageMap);

            } else {
                boolean isUsed = true;
                // A fresh code is added when any map in the list has no entry for this card
                // number. Because each map holds one card, a list that contains another card's map
                // always leads to a new entry.
                for (int i = 0; i < LibConfig.FoundVipUserInfoModifyList.size(); i++) {
                    if (TextUtils.isEmpty(LibConfig.FoundVipUserInfoModifyList.get(i).get(vipInfo.getCard_user_num()))) {
                        //如果集合中找不到此会员的验证码那么设置状态为未使用过
                        isUsed = false;
                    }
                }
                if (!isUsed) {
                    final String code = "" + (new SecureRandom().nextInt(9000) + 1000);
                    Map<String, String> messageMap = new HashMap<>();
                    messageMap.put(vipInfo.getCard_user_num(), code);
                    LibConfig.FoundVipUserInfoModifyList.add(messageMap);
                }
            }
        }
    }

    /**
     * 拿到短信Json
     *
     * @param isSendtype 判断模板短信种短信
     * @param modelId    短信模板Id
     * @param parames    参数串
     * @param context
     * @return
     */
    private String getSendSMSJson(int isSendtype, String modelId, String parames, String context) {
        // Builds the SMS request body. The recipient comes from the phone field, and the customer
        // name falls back to the card phone when no name is set.
        JSONObject object = new JSONObject();
        try {
            object.put("branch_num", LibConfig.activeBranch.getBranch_num());
            object.put("sms_send_number", phone);
            object.put("sms_send_customer", TextUtils.isEmpty(vipInfo.getCard_user_cust_name()) ? vipInfo.getCard_phone() : vipInfo.getCard_user_cust_name());
            object.put("sms_send_type", "1");
            // For type 1 the message text is the verification code followed by the text passed in;
            // other types send the text alone and empty template fields.
            object.put("sms_send_context", isSendtype == 1 ? mMessageCode + context : context);
            object.put("sms_send_group", "会员卡");
            object.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(),
                    "yyyy-MM-dd HH:mm:ss"));
            object.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            object.put("mould_id", isSendtype == 1 ? modelId : "");
            object.put("sms_send_mould_params", isSendtype == 1 ? parames : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void UnLossSendMessageDialog() {
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(getContext(), "验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCommit(String code) {
                mSMSCode = code;
                // A wrong code keeps the dialog open so the user can try again; a match saves the
                // record and closes the dialog.
                if (!mSMSCode.equals(mMessageCode)) {
                    CustomToast.toastShort("验证码不对，请重新输入");
                } else {
                    doModify();
                    vipMessageCheckDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 准备调取修改会员接口
     */
    private void doModify() {
        // Stops without a message when the parent holds no card. The card checks below repeat
        // setPassword's rules for lost and locked cards.
        if (vipBaseFragment.getStrCard() == null) {
            return;
        }
        //挂失的卡不能操作进入
        if ("初始化|启用|挂失".equals(vipInfo.getCard_state_name())) {
            toastShort("挂失状态不能修改卡信息");
            return;
        }
        if (vipInfo.isCard_user_locked()) {
            toastShort("锁卡状态不能改卡信息");
            return;
        }
        if (!TextUtils.isEmpty(mEditTextPhone.getText().toString())) {
            String phone = mEditTextPhone.getText().toString();
            if (!PhoneUtil.isPhone(phone)) {
                toastShort("请输入正确手机号");
                return;
            }

        }
        if (vipInfo != null) {
            if (vipInfo.getPhone() != null && TextUtils.isEmpty(mEditTextPhone.getText().toString())) {
                toastShort("手机号不能为空");
                return;
            }
        }
        // The trimmed field is stored in the phone field before the request is built.
        phone = mEditTextPhone.getText().toString().trim();
        EvtLog.e("手机号：" + phone);

        // The result comes back through onModifySuccess or onModifyFailure.
        mModifyPre.modifyCrmUpdate(getModifyJson());
    }

    /**
     * 获取Json参数
     *
     * @return
     */
    private String getModifyJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("card_user_num", vipInfo.getCard_user_num());
            object.put("branch_num", LibConfig.activeBranch.getBranch_num());
            object.put("card_modify_operator", LibConfig.activeAppUser.getApp_user_name());
            //传卡类型编号
            if (cardTypeIndex >= 0) {
                // Walkthrough: a card type is sent only for an index inside allCardBeanList. A
                // stale type appended in showVipDetailInfo sits at index size(), so it is skipped.
                if (allCardBeanList != null && allCardBeanList.size() > 0) {
                    if (cardTypeIndex < allCardBeanList.size()) {
                        try {
                            // A card-type number that does not parse as an integer is left out and
                            // the save continues.
                            object.put("card_user_card_type", Integer.valueOf(allCardBeanList.get(cardTypeIndex).getNum()));
                        } catch (NumberFormatException e) {

                        }

                    }
                }

            }
            //会员姓名
            if (!TextUtils.isEmpty(mEditTextName.getText().toString().trim())) {
                object.put("card_user_cust_name", mEditTextName.getText().toString().trim());
            } else {
                // An empty name is sent as a single space instead of being left out; the ID number
                // below is handled the same way.
                object.put("card_user_cust_name", " ");
            }
            //证件类型
            object.put("card_user_id_card_type", selectIdTypeIndex == 0 ? "身份证" : "其他证件");
            //客户编号
            object.put("customer_id", vipInfo.getCustomer_id());
            //证件编号
            if (!TextUtils.isEmpty(mEditTextIdNum.getText().toString().trim())) {
                object.put("card_user_id_card_num", mEditTextIdNum.getText().toString().trim());
            } else {
                object.put("card_user_id_card_num", " ");
            }
            //手机号
            if (!TextUtils.isEmpty(mEditTextPhone.getText().toString().trim())) {
                // The phone and the birthday are sent only when their fields are not empty.
                object.put("phone", mEditTextPhone.getText().toString().trim());
            }
            //生日
            if (!TextUtils.isEmpty(mTextViewBirthday.getText().toString().trim())) {
                // The picked date is turned into a full timestamp by appending a midnight time.
                object.put("card_user_birth", mTextViewBirthday.getText().toString().trim() + " 00:00:00");
            }
            //性别
            if (selectIndex == 0) {
                object.put("card_user_cust_sex", "男");
            } else {
                object.put("card_user_cust_sex", "女");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EvtLog.d("getModifyJson:=" + object.toString());
        return object.toString();
    }


    private String requst(VipUserInfo vipInfo, String phone) {
        // Builds a phone-change body with card number, phone, operator and the shift table's
        // branch, instead of activeBranch.
        JSONObject object = new JSONObject();
        try {
            object.put("card_user_num", vipInfo.getCard_user_num());
            object.put("phone", phone);
            object.put("branch_num", LibConfig.activeShiftTable.getBranch_num());
            object.put("operator", LibConfig.activeAppUser.getApp_user_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void onModifySuccess(VipUserInfo vipUserInfo) {
        //当成功修改卡信息以后，需要移除替换经办人的状态
        if (LibConfig.FoundVipUserInfoReplaceCardList != null) {
            // Walkthrough: removes from the shared replace-card list each entry that holds a value
            // for this card number.
            for (int i = LibConfig.FoundVipUserInfoReplaceCardList.size() - 1; i >= 0; i--) {
                //需要移除保存替换经办人的状态
                if (!TextUtils.isEmpty(LibConfig.FoundVipUserInfoReplaceCardList.get(i).get(vipInfo.getCard_user_num()))) {
                    LibConfig.FoundVipUserInfoReplaceCardList.remove(i);
                }
            }
        }
        toastShort("修改成功");
        // A non-null result goes to the parent fragment, which receives the updated member.
        if (vipUserInfo != null) {
            vipBaseFragment.setVipUserInfo(vipUserInfo);

        }
    }

    @Override
    public void onModifyFailure() {
        // Draws the stored member again, which discards the values typed into the fields.
        if (vipInfo != null) {
            showVipDetailInfo(vipInfo);
        }
        toastShort("修改失败");

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    @Override
    public void getDetialSuccess(VipUserInfo members) {
        String json = GsonUtils.getInstance().toJson(members);
        LogToFileUtils.getInstance().write(json);
        try {
            // The fetched record replaces vipInfo, and the redraw also resets reGetCard from 2 to
            // 1.
            this.vipInfo = members;
            showVipDetailInfo(vipInfo);
        } catch (Exception e) {

        }
    }

    @Override
    public void getDetialFailure() {

    }

    @Override
    public void getVipCRMLevelOk() {

    }

    @Override
    public void getVipCRMLevelFail() {

    }

    @Override
    public void sendCardOKCRMOK(VipUserInfo vipUserInfo, String wristBandCode) {

    }

    @Override
    public void sendCardOKCRMFail() {

    }

    @Override
    public void crmBindCardOK(VipUserInfo vipUserInfo) {
        // Handled the same way as a successful modify: the new member goes to the parent and a
        // success toast is shown.
        if (vipUserInfo != null) {
            vipBaseFragment.setVipUserInfo(vipUserInfo);
        }

        toastShort("修改成功");
    }

    @Override
    public void crmBindCardFail(String msg) {
        toastShort("修改失败");
    }

    /**
     * 不声明地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave a method that does not declare it; the
        // method never returns normally.
        throw (T) thrown;
    }


}
