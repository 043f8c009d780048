/*
 * Shows one member card's details and lets staff edit and save them, re-fetch the record, toggle
 * its change wallet, set a card password and start a card reissue. Data comes in through setData
 * (from the VipBaseFragment given in the constructor) or through the detail presenter's
 * getDetialSuccess callback, and both go through showVipDetailInfo to fill the views. The edit
 * link toggles mCanEdit between setCanEdit and setCanNotEdit, and leaving edit mode validates the
 * phone, may require an SMS code, then builds JSON in getModifyJson for ModifyPre. Presenter
 * results come back through the ModifyView, VipDetailView, PresmsendView and CoinWalletView
 * callbacks, and shared LibConfig state supplies privileges, card config and cached verification
 * codes.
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
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.dialog.AddVipByFillDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.dialog.vip.VIPCardSetPasswordDialog;
import com.norvador.pos.dialog.vip.VipMessageCheckDialog;
import com.norvador.pos.ui.vip.VipBaseFragment;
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
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the edit link, the password button and the wallet button,
 * and as the view for four presenters that report back through the callbacks at the end of the
 * class.
 */
public class VipDetailFragment extends BaseFragment implements View.OnClickListener, ModifyView, VipDetailView, PresmsendView, CoinWalletView {
    private Button mBtFillCard;
    private Button btn_close_coin_purse;
    private Button btn_edit_password;
    private TextView mTextViewSex;
    private TextView mTextViewEdit;
    private ImageView imageViewDate;
    private EditText mEditTextName;
    private Spinner mSpinnerIdType;
    private EditText mEditTextIdNum;
    private TextView mTextViewBirthday;
    private EditText mEditTextAddress;
    private View mViewCardTypeRight;
    private View mViewCardTypeBottom;
    private EditText mEditTextPhone;
    private TextView mTextViewCardNum;
    private Spinner mSpinnerCardType;
    private TextView mTextViewCardType;
    private TextView mTextViewCardState;
    private TextView mTextViewCardDate;
    private TextView mTextViewCardEffect;
    private TextView mTextViewCardMedium;
    private TextView mTextViewBranchNum;
    private TextView tv_password_set;

    private View line_01;
    private View line_02;
    private View line_03;
    private View line_04;
    private View line_05;
    private View line_06;
    private View line_07;

    private ModifyPre mModifyPre;
    private VipDetailPre vipDetailPre;
    private VipUserInfo vipInfo;
    private CheckBox radioButtonMan;
    private CheckBox radioButtonWoman;
    private LinearLayout layoutSex;
    /**
     * Sex choice sent on save: 0 for the first checkbox, 1 for the second. Only the checkboxes
     * change it, and it starts at 0, so an untouched form sends the value for index 0.
     */
    private int selectIndex = 0;
    /**
     * Position picked in the ID-type spinner, kept by SpinnerStrangeListener and turned back into
     * text by getModifyJson.
     */
    private int selectIdTypeIndex = 0;

    private ArrayAdapter<String> idTypeAdapter;
    private ArrayAdapter<String> typeAdapter;

    private List<VipCardTypeBean> allCardBeanList = new ArrayList<>();
    /**
     * Backs typeAdapter. It is cleared and refilled but never reassigned, so the adapter built
     * once keeps seeing the current list.
     */
    private ArrayList<String> allCardTypes = new ArrayList<>();
    /**
     * Set from the "修改卡类型" privilege each time a record is shown; if false, opening the card-type
     * spinner needs temporary authorization.
     */
    private boolean canChangeCardType = false;
    /**
     * Spinner position chosen for card type, sent on save only while it is also a valid index into
     * allCardBeanList.
     */
    private int cardTypeIndex = -1;
    /**
     * Re-fetch guard: 0 at start, 2 while a detail request started by setData is pending, and 1
     * after showVipDetailInfo has handled that result. setData fetches again only when the value
     * is 0 or 1.
     */
    private int reGetCard = 0;

    /**
     * True means the next edit-link click enters edit mode; false means the next click validates
     * and saves. It flips after each successful pass through onClick or authorization.
     */
    private boolean mCanEdit = true;
    private View mViewBg;

    private VipCardConfig mVipCardConfig;
    private PresmsendPre mPresmsendPre;
    /**
     * Code typed into the verification dialog, compared with mMessageCode.
     */
    private String mSMSCode;
    /**
     * Expected verification code, taken from the cached LibConfig.FoundVipUserInfoList entry for
     * this card number and also placed at the front of the SMS text.
     */
    private String mMessageCode;
    private CoinWalletPre mCoinWalletPre;

    /**
     * The parent fragment supplies the card record at startup and receives the updated record
     * after a save.
     */
    public VipDetailFragment(VipBaseFragment vipBaseFragment) {
        this.vipBaseFragment = vipBaseFragment;
    }

    /**
     * Null when the no-argument constructor is used; in that case initViews loads no record.
     */
    private VipBaseFragment vipBaseFragment;
    public VipDetailFragment() {
    }

    /**
     * Binds the views, creates the presenters, then runs the init helpers before loading data. The
     * helpers must run first because showVipDetailInfo selects items in spinners whose adapters
     * initSpinnerIdType and the card-type code set up.
     */
    @Override
    protected void initViews(final View view) {
        line_01 = view.findViewById(R.id.fragment_vip_detail_line_01);
        line_02 = view.findViewById(R.id.fragment_vip_detail_line_02);
        line_03 = view.findViewById(R.id.fragment_vip_detail_line_03);
        line_04 = view.findViewById(R.id.fragment_vip_detail_line_04);
        line_05 = view.findViewById(R.id.fragment_vip_detail_line_05);
        line_06 = view.findViewById(R.id.fragment_vip_detail_line_06);
        line_07 = view.findViewById(R.id.fragment_vip_detail_line_07);

        mBtFillCard = (Button) view.findViewById(R.id.fragment_vip_detail_fill);
        btn_close_coin_purse = (Button) view.findViewById(R.id.btn_close_coin_purse);
        btn_edit_password = (Button) view.findViewById(R.id.btn_edit_password);
        // Reissue shows a warning dialog first, and opens the fill dialog only after confirmation.
        // The button is shown only for electronic cards in state "初始化|启用".
        mBtFillCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

        mTextViewSex = (TextView) view.findViewById(R.id.fragment_vip_detail_sex_tv);
        radioButtonMan = (CheckBox) view.findViewById(R.id.fragment_vip_detail_radiobutton_1);
        radioButtonWoman = (CheckBox) view.findViewById(R.id.fragment_vip_detail_radiobutton_2);
        layoutSex = (LinearLayout) view.findViewById(R.id.fragment_vip_detail_radiobutton_lay);
        imageViewDate = (ImageView) view.findViewById(R.id.fragment_vip_detail_birthday_iv);
        mEditTextName = (EditText) view.findViewById(R.id.fragment_vip_detail_customer_name_edit);
        mSpinnerIdType = (Spinner) view.findViewById(R.id.fragment_vip_detail_id_type_sp);
        mEditTextIdNum = (EditText) view.findViewById(R.id.fragment_vip_detail_id_num_edit);
        mTextViewBirthday = (TextView) view.findViewById(R.id.fragment_vip_detail_birthday_edit);
        mEditTextAddress = (EditText) view.findViewById(R.id.fragment_vip_detail_address_edit);
        mEditTextPhone = (EditText) view.findViewById(R.id.fragment_vip_detail_phone_edit);
        mTextViewCardNum = (TextView) view.findViewById(R.id.fragment_vip_detail_card_num_tv);
        mTextViewCardType = (TextView) view.findViewById(R.id.fragment_vip_detail_card_type_tv);
        mSpinnerCardType = (Spinner) view.findViewById(R.id.fragment_vip_detail_card_type_sp);
        mViewCardTypeRight = view.findViewById(R.id.fragment_vip_detail_card_type_right);
        mViewCardTypeBottom = view.findViewById(R.id.fragment_vip_detail_card_type_bottom);
        mTextViewCardState = (TextView) view.findViewById(R.id.fragment_vip_detail_card_state_tv);
        mTextViewCardDate = (TextView) view.findViewById(R.id.fragment_vip_detail_date_tv);
        mTextViewCardEffect = (TextView) view.findViewById(R.id.fragment_vip_detail_effect_tv);
        mTextViewCardMedium = (TextView) view.findViewById(R.id.fragment_vip_detail_medium_tv);
        mTextViewBranchNum = (TextView) view.findViewById(R.id.fragment_vip_detail_branch_num_ds_tv);
        tv_password_set = (TextView) view.findViewById(R.id.tv_password_set);
        mViewBg = view.findViewById(R.id.fragment_vip_detail_id_type_view_bg);
        mTextViewEdit = (TextView) view.findViewById(R.id.fragment_vip_detail_edit_iv);
        mTextViewEdit.setOnClickListener(this);
        // 下划线
        mTextViewEdit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mModifyPre = new ModifyPre(this);
        vipDetailPre = new VipDetailPre(this);
        mPresmsendPre = new PresmsendPre(this);
        mCoinWalletPre = new CoinWalletPre(this);
        // The ID-type spinner stays locked until setCanEdit unlocks it.
        mSpinnerIdType.setEnabled(false);
        mSpinnerIdType.setClickable(false);

        // Card config is read once per view creation. onClick later reads its SMS-check flag when
        // the phone number is changed.
        mVipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeBranch.getSystem_book_code());

        initBirthday();
        initCheckSex();
        initCardType();
        initSpinnerIdType();


        // Loads the parent's current card, if any, once views and presenters exist.
        if (vipBaseFragment != null) {
            if (vipBaseFragment.getStrCard() != null) {
                setData(vipBaseFragment.getStrCard());
            }
        } else if (vipBaseFragment != null) {
            if (vipBaseFragment.getStrCard() != null) {
                setData(vipBaseFragment.getStrCard());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogToFileUtils.getInstance().write("VipDetailFragment onStart");
    }

    /**
     * Tapping the card-type label does anything only in edit mode, which it detects by the edit
     * link reading "确定" as set by setCanEdit. It opens the spinner at once if it is already
     * enabled or the user holds the privilege. Otherwise it asks for a temporary authorization, if
     * that setting is on, before enabling the spinner.
     */
    private void initCardType() {
        mTextViewCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 状态肯定是显示编辑的时候才能去编辑。
                if ("确定".equals(mTextViewEdit.getText().toString())) {

                    // Once enabled by an earlier grant, the spinner stays enabled until
                    // setCanNotEdit or the next showVipDetailInfo disables it, so later taps skip
                    // re-authorization.
                    if (mSpinnerCardType.isEnabled()) {
                        mSpinnerCardType.performClick();
                    } else {
                        if (canChangeCardType) {
                            mSpinnerCardType.setEnabled(true);
                            mSpinnerCardType.performClick();
                        } else {
                            //当前用户没权限则要验证权限
                            if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                                // Any user picked in the authorization dialog unlocks the spinner;
                                // the chosen user is not checked here.
                                new AccreditDialog.Builder()
                                        .setContext(getContext())
                                        .setmAppUserList(LibConfig.appUsers)
                                        .setOperationType("查询")
                                        .setPermissions("修改卡类型")
                                        .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                            @Override
                                            public void onCommit(AppUser user, String num, String userName) {
                                                mSpinnerCardType.setEnabled(true);
                                                mSpinnerCardType.performClick();
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        })
                                        .build().show();
                            } else {
                                // With temporary authorization off, the user is only told they
                                // lack the permission, and the spinner stays locked.
                                LogToFileUtils.getInstance().write("前台参数-前台销售启用特殊权限临时授权 未开启");
                                CustomToast.toastShort("当前用户没有修改储值卡类型的权限");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the entry dialog for the reissued card, bound to the parent fragment. It cannot be
     * dismissed by tapping outside, and its result callbacks do nothing here.
     */
    private void showAddVipByFillDialog(VipUserInfo vipUserInfo) {
        AddVipByFillDialog addVipByFillDialog = new AddVipByFillDialog(vipBaseFragment, "1", "录入会员") {
            @Override
            public void onCancelT() {

            }

            @Override
            public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {

            }

            @Override
            public void onFind(int id, VipUserInfo vipUserInfo) {
            }
        };
        addVipByFillDialog.setCancelable(false);
        addVipByFillDialog.show();
    }

    /**
     * Makes the two checkboxes act as one radio group and mirrors the choice into the read-only
     * sex label.
     */
    private void initCheckSex() {
        radioButtonMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked event acts. Unchecking the other box fires its listener with
                // false, which is ignored, so the two listeners do not call each other back and
                // forth.
                if (b) {
                    radioButtonMan.setChecked(true);
                    radioButtonWoman.setChecked(false);
                    selectIndex = 0;
                    mTextViewSex.setText("男");
                }
            }
        });
        radioButtonWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    radioButtonWoman.setChecked(true);
                    radioButtonMan.setChecked(false);
                    selectIndex = 1;
                    mTextViewSex.setText("女");
                }
            }
        });
    }


    //初始化证件类型下拉框
    private void initSpinnerIdType() {
        // The item order matters: position 0 is the ID-card text and 1 the other type, which is
        // how showVipDetailInfo maps text to a position and getModifyJson maps it back.
        List<String> IdTypeStringList = new ArrayList<String>();
        IdTypeStringList.add("身份证");
        IdTypeStringList.add("其他证件");
        idTypeAdapter = new ArrayAdapter<String>(getContext(), R.layout.vip_detail_id_type_spinner_down, IdTypeStringList);
        mSpinnerIdType.setAdapter(idTypeAdapter);
        idTypeAdapter.setDropDownViewResource(R.layout.vip_detail_id_type_spinner_down);
        // The listener records every selection, including ones made in code by showVipDetailInfo,
        // so a loaded record sets selectIdTypeIndex without user input.
        mSpinnerIdType.setOnItemSelectedListener(new SpinnerStrangeListener());

    }


    /**
     * Called after the wallet presenter succeeds. It flips the enable flag stored for the shown
     * card and copies the same flag onto the globally active member, if any, so both stay in step,
     * then relabels the button.
     */
    @Override//切换零钱包开关状态
    public void changeEnableOk() {
        // The new state is read back from CardChangeImpl and negated, not taken from the button. A
        // success therefore always toggles the stored state once.
        boolean enable = !CardChangeImpl.getInstance().changeEnableByVipInfo(vipInfo);
        CardChangeImpl.getInstance().setChangeEnableByVipInfo(vipInfo, enable);
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            CardChangeImpl.getInstance().setChangeEnableByVipInfo(GlobalDataHelper.getInstance().getVipUserInfo(), enable);
        }

        if (enable) {
            btn_close_coin_purse.setText("关闭零钱包");
        } else {
            btn_close_coin_purse.setText("开启零钱包");
        }
    }

    /**
     * Failure leaves the stored state and the button label unchanged.
     */
    @Override
    public void changeEnableFail(String mes) {
        CustomToast.toastShort(mes);
    }

    /**
     * Shows the given card at once. When deposit-on-delivery config is on and the card lacks a
     * user date, it also asks the detail presenter for the full record, whose reply arrives in
     * getDetialSuccess. A null argument clears the form but keeps the previous vipInfo.
     */
    public void setData(VipUserInfo vipInfo) {
        if (vipInfo != null) {
            this.vipInfo = vipInfo;
            showVipDetailInfo(vipInfo);
            if (vipDetailPre == null) {
                return;
            }
            // Condition for the extra fetch: config present, its deliver-time flag equal to "-1",
            // and an empty card user date.
            if (LibConfig.vipCardConfig != null &&
                    LibConfig.vipCardConfig.getDeliverTimeNeedDeposit().equals("-1") &&
                    TextUtils.isEmpty(vipInfo.getCard_user_date())) {

                // A value of 2 means a fetch is already pending, so a second setData before the
                // reply does not start another. For example, 0 → 2 here, the reply sets 2 → 1, and
                // a later setData may fetch again.
                if (reGetCard == 0 || reGetCard == 1) {
                    EvtLog.d("setData:=" + reGetCard);

                    // Set before the call so an early reply or a repeat call sees the pending
                    // state. Any exception from the request is swallowed, which leaves the value
                    // at 2.
                    reGetCard = 2;
                    try {
                        vipDetailPre.getDetailMessageContainOverLine(vipInfo.getCard_user_num(), true);
                    } catch (Exception e1) {
                    }
                    return;
                }
            }
        } else {
            // Blanks every field; a locked card takes the same path through showVipDetailInfo.
            showVipDetailInfo(null);
        }
    }


    //展示详细信息
    private void showVipDetailInfo(VipUserInfo vipInfo) {
        // Only an unlocked, non-null card fills the form. A locked card falls to the else branch
        // and is shown as empty, with the action buttons hidden.
        if (vipInfo != null && !vipInfo.isCard_user_locked()) {
            // Re-read per record so the card-type tap in initCardType reflects the current user's
            // role.
            canChangeCardType = PrivilegeResourceNewImpl.getInstance().getPrivilage(
                    LibConfig.activeAppUser,
                    "修改卡类型",
                    "查询",
                    LibConfig.systemRoleList);

            mEditTextName.setText(TextUtils.isEmpty(vipInfo.getCard_user_cust_name()) ? "" : vipInfo.getCard_user_cust_name());
            mTextViewBirthday.setText(TextUtils.isEmpty(vipInfo.getCard_user_birth_date()) ? "" : vipInfo.getCard_user_birth_date());
            if (!TextUtils.isEmpty(vipInfo.getCard_user_id_card_type())) {
                // Any type text other than the ID-card text maps to position 1; an empty type
                // leaves the previous selection.
                mSpinnerIdType.setSelection(vipInfo.getCard_user_id_card_type().equals("身份证") ? 0 : 1);
            }
            mEditTextIdNum.setText(TextUtils.isEmpty(vipInfo.getCard_user_id_card_num()) ? "" : vipInfo.getCard_user_id_card_num());
            mEditTextAddress.setText(TextUtils.isEmpty(vipInfo.getCard_user_address()) ? "" : vipInfo.getCard_user_address());

            // With no stored phone, the customer name is used as the phone when PhoneUtil accepts
            // it as a number. Otherwise the phone field keeps whatever it showed before.
            if (TextUtils.isEmpty(vipInfo.getCard_phone())) {
                if (!TextUtils.isEmpty(vipInfo.getCard_user_cust_name()) && PhoneUtil.isPhone(vipInfo.getCard_user_cust_name())) {
                    mEditTextPhone.setText(vipInfo.getCard_user_cust_name());
                }
            } else {
                mEditTextPhone.setText(vipInfo.getCard_phone() + "");
            }
            mTextViewCardNum.setText(TextUtils.isEmpty(vipInfo.getCard_print_num()) ? "" : vipInfo.getCard_print_num());
            // Reissue needs both an electronic card and the exact state text "初始化|启用"; the wallet
            // and password buttons need only that state.
            if ("电子卡".equals(vipInfo.getCard_user_type()) && "初始化|启用".equals(vipInfo.getCard_state_name())) {
                mBtFillCard.setVisibility(View.VISIBLE);
            } else {
                mBtFillCard.setVisibility(View.GONE);
            }
            if ("初始化|启用".equals(vipInfo.getCard_state_name())) {
                btn_close_coin_purse.setVisibility(View.VISIBLE);
                btn_edit_password.setVisibility(View.VISIBLE);
            } else {
                btn_close_coin_purse.setVisibility(View.GONE);
                btn_edit_password.setVisibility(View.GONE);
            }
            mTextViewCardType.setText(TextUtils.isEmpty(vipInfo.getCard_user_type_name()) ? "" : vipInfo.getCard_user_type_name());
            //筛选配置的卡类型名并放入数组中
            allCardBeanList = BookResourceImpl.getInstance()
                    .getSendCardVipCardTypeBeanList(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", LibConfig.activeLoginBean.getBranch_num());
            // The bean list is rebuilt from book resources for the active book and branch, and the
            // name list is refilled in the same order. Index i in allCardTypes therefore matches
            // index i in allCardBeanList.
            allCardTypes.clear();
            // This local only picks the spinner's starting item; the field of the same name is set
            // by the selection listener below.
            int cardTypeIndex = -1;
            // When several beans share the card's type name, the last match wins.
            for (int i = 0; i < allCardBeanList.size(); i++) {
                allCardTypes.add(allCardBeanList.get(i).getName());
                //寻找原卡类型
                if (TextUtils.equals(vipInfo.getCard_user_type_name(), allCardBeanList.get(i).getName())) {
                    cardTypeIndex = i;
                }
            }
            // The adapter is built once and reused, since allCardTypes is the same list object
            // each time.
            if (typeAdapter == null) {
                typeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_down_item_vip_detail_card_type, allCardTypes);
                mSpinnerCardType.setAdapter(typeAdapter);
            }
            typeAdapter.notifyDataSetChanged();
            //找到原卡类型就选中，找不到就把原卡类型加进去然后选中
            if (cardTypeIndex < 0) {
                LogToFileUtils.getInstance().write("原有卡类型已失效");
                // If the card's type is no longer configured, its name is appended as an extra
                // last item. For example, with 3 beans it lands at position 3, which getModifyJson
                // skips because 3 is not below allCardBeanList.size(), so no type change is sent.
                allCardTypes.add(mTextViewCardType.getText().toString());
                typeAdapter.notifyDataSetChanged();
                mSpinnerCardType.setSelection(allCardTypes.size() - 1);
            } else {
                mSpinnerCardType.setSelection(cardTypeIndex);
            }
            // Every reload locks the spinner again, so a grant from an earlier record does not
            // carry over.
            mSpinnerCardType.setEnabled(false);
            // Registered after setSelection. Each pick updates the label and the field
            // cardTypeIndex used on save.
            mSpinnerCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //记录选中的卡类型，修改时提交
                    mTextViewCardType.setText(allCardTypes.get(position));
                    VipDetailFragment.this.cardTypeIndex = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Deadlines longer than 10 characters are cut to the date part, e.g. "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy-MM-dd".
            if (!TextUtils.isEmpty(vipInfo.getCard_user_deadline())) {
                if (vipInfo.getCard_user_deadline().length() > 10) {
                    mTextViewCardEffect.setText(vipInfo.getCard_user_deadline().substring(0, 10));
                } else {
                    mTextViewCardEffect.setText(vipInfo.getCard_user_deadline());
                }
            } else {
                // With no deadline, a fixed far-future date is shown only when the active card
                // type's permanent-validity flag equals "-1"; otherwise the field is blank.
                if (LibConfig.activeVipCardTypeBean != null && LibConfig.activeVipCardTypeBean.getAlwaysPeriodOfValidity().equals("-1")) {//是否永久有效期
                    mTextViewCardEffect.setText("2100-01-01");
                } else {
                    mTextViewCardEffect.setText("");
                }
            }

            mTextViewCardMedium.setText(TextUtils.isEmpty(vipInfo.getCard_user_type()) ? "" : vipInfo.getCard_user_type());
            mTextViewCardState.setText(vipInfo.getCard_state_name() == null ? "" : vipInfo.getCard_state_name());

            mTextViewSex.setText(vipInfo.getCard_user_cust_sex() == null ? "" : vipInfo.getCard_user_cust_sex());
            // The matching box sets selectIndex through its listener, so a save keeps the stored sex.
            if ("男".equals(vipInfo.getCard_user_cust_sex())) {
                radioButtonMan.setChecked(true);
            } else if ("女".equals(vipInfo.getCard_user_cust_sex())) {
                radioButtonWoman.setChecked(true);
            }
            // The enroll shop number is resolved to a branch name and shown as "name(number店)". It
            // is blank when the branch is not found.
            Branch branch = RetailPosManager.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, vipInfo.getCard_user_enroll_shop());
            mTextViewBranchNum.setText(branch == null ? "" : (branch.getBranch_name() + "(" + vipInfo.getCard_user_enroll_shop() + "店)"));

            // Reads the field, not the parameter. Both callers assign the field first, so they
            // refer to the same record.
            if (this.vipInfo != null && !TextUtils.isEmpty(this.vipInfo.getCard_user_password())) {
                tv_password_set.setText("是");
            } else {
                tv_password_set.setText("否");
            }
            String cardUserDate = vipInfo.getCard_user_date();
            if (!TextUtils.isEmpty(cardUserDate)) {
                if (cardUserDate.length() > 10) {
                    mTextViewCardDate.setText(cardUserDate.substring(0, 10));
                } else {
                    mTextViewCardDate.setText(cardUserDate);
                }

                // A card date whose year part is "1899" is shown as today's date instead.
                if (cardUserDate.substring(0, 4).equals("1899")) {
                    mTextViewCardDate.setText(TimeUtil.getNowDateString("yyyy-MM-dd"));
                }

            } else {
                mTextViewCardDate.setText("");
            }

            // Marks the pending fetch started by setData as handled, so the next setData may fetch
            // again.
            if (reGetCard == 2) {
                reGetCard = 1;
            }
            // The label names the action the button will take: close when the wallet is on, open
            // when it is off. The click handler derives the requested state from that label.
            if (CardChangeImpl.getInstance().changeEnableByVipInfo(vipInfo)) {
                btn_close_coin_purse.setText("关闭零钱包");
            } else {
                btn_close_coin_purse.setText("开启零钱包");
            }

        } else {
            // Clears every field and hides the action buttons. allCardTypes is emptied so the
            // spinner shows no stale types.
            mBtFillCard.setVisibility(View.GONE);
            btn_close_coin_purse.setVisibility(View.GONE);
            btn_edit_password.setVisibility(View.GONE);
            mEditTextName.setText("");
            mTextViewBirthday.setText("");
            mSpinnerIdType.setSelection(0);
            mEditTextIdNum.setText("");
            mEditTextAddress.setText("");
            mEditTextPhone.setText("");
            mTextViewCardNum.setText("");
            mTextViewCardType.setText("");
            allCardTypes.clear();
            // If no adapter exists yet, one is created here over the same list, with a different
            // item layout.
            if (typeAdapter == null) {
                typeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_down_send_card_vip_dailog, allCardTypes);
                mSpinnerCardType.setAdapter(typeAdapter);
            } else {
                typeAdapter.notifyDataSetChanged();
            }
            mTextViewCardEffect.setText("");
            mTextViewCardMedium.setText("");
            mTextViewBranchNum.setText("");
            tv_password_set.setText("");
            mTextViewCardState.setText("");
            mTextViewSex.setText("");
            mTextViewCardDate.setText("");
        }
    }

    /**
     * Stores the ID-type spinner position for getModifyJson.
     */
    class SpinnerStrangeListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectIdTypeIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> view) {
        }
    }

    //初始化生日
    private void initBirthday() {
        // Today's date is taken once, when initViews runs. It sets the picker's start date, and
        // its year becomes the latest year offered, with 1920 the earliest.
        String string_yyyy_mm_dd = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd");
        String string_yyyy = string_yyyy_mm_dd.substring(0, 4);
        EvtLog.e("initBirthday:=" + "string_yyyy_mm_dd:=" + string_yyyy_mm_dd + "string_yyyy:=" + string_yyyy);
        imageViewDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked date text goes straight into the birthday label, which getModifyJson
                // later extends with a midnight time.
                MyDatePickerPopWin myDatePickerPopWin = new MyDatePickerPopWin
                        .Builder(getContext(),
                        new MyDatePickerPopWin.OnDatePickedListener() {
                            @Override
                            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                                mTextViewBirthday.setText(dateDesc);
                            }
                        }).
                                textConfirm("确定")
                        .textCancel("取消")
                        .btnTextSize(16)
                        .viewTextSize(20)
                        .colorCancel(Color.parseColor("#999999"))
                        .colorConfirm(Color.parseColor("#009900"))
                        .minYear(1920)
                        .maxYear(Integer.parseInt(string_yyyy))
                        .dateChose(string_yyyy_mm_dd)
                        .build();
                // 更改弹窗大小
                myDatePickerPopWin.setWidth(700);
                myDatePickerPopWin.setHeight(300);
                // The popup is anchored to the card-date view, not to the birthday view.
                myDatePickerPopWin.showPopWin(mTextViewCardDate);
            }
        });


    }

    /**
     * Enters edit mode: underlines and sex checkboxes appear, text fields and the ID-type spinner
     * unlock, and the edit link reads "确定", which initCardType checks to allow card-type changes.
     */
    private void setCanEdit() {

        line_01.setVisibility(View.VISIBLE);
        line_02.setVisibility(View.VISIBLE);
        line_03.setVisibility(View.VISIBLE);
        line_04.setVisibility(View.VISIBLE);
        line_05.setVisibility(View.VISIBLE);
        line_06.setVisibility(View.VISIBLE);
        line_07.setVisibility(View.VISIBLE);


        layoutSex.setVisibility(View.VISIBLE);
        mTextViewSex.setVisibility(View.GONE);
        mSpinnerIdType.setClickable(true);
        mSpinnerIdType.setEnabled(true);
        mEditTextIdNum.setEnabled(true);
        mEditTextIdNum.setFocusable(true);
        mEditTextIdNum.setFocusableInTouchMode(true);
        mEditTextPhone.setEnabled(true);
        mEditTextPhone.setFocusable(true);
        mEditTextPhone.setFocusableInTouchMode(true);
        mEditTextAddress.setEnabled(true);
        mEditTextAddress.setFocusable(true);
        mEditTextAddress.setFocusableInTouchMode(true);
        mEditTextName.setEnabled(true);
        mEditTextName.setFocusable(true);
        mEditTextName.setFocusableInTouchMode(true);
        mTextViewEdit.setText("确定");
        imageViewDate.setVisibility(View.VISIBLE);
        mViewBg.setVisibility(View.GONE);
        mSpinnerCardType.setVisibility(View.VISIBLE);
        // The card-type edit indicator is shown only when a change is possible, either by
        // privilege or by temporary authorization.
        if (canChangeCardType || LibConfig.saleParamsBean.isEnableUserAuthorization()) {
            mViewCardTypeBottom.setVisibility(View.VISIBLE);
            mViewCardTypeRight.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves edit mode and mirrors setCanEdit, also disabling the card-type spinner so a later
     * edit must unlock it again.
     */
    private void setCanNotEdit() {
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
        mEditTextAddress.setEnabled(false);
        mEditTextAddress.setFocusable(false);
        mEditTextAddress.setFocusableInTouchMode(false);
        mEditTextName.setEnabled(false);
        mEditTextName.setFocusable(false);
        mEditTextName.setFocusableInTouchMode(false);
        mTextViewEdit.setText("编辑");
        imageViewDate.setVisibility(View.GONE);
        mViewBg.setVisibility(View.VISIBLE);
        mSpinnerCardType.setVisibility(View.GONE);
        mSpinnerCardType.setEnabled(false);
        mViewCardTypeBottom.setVisibility(View.GONE);
        mViewCardTypeRight.setVisibility(View.VISIBLE);
    }

    /**
     * Routes the three buttons. The edit link needs a loaded card and the "POS修改卡信息" privilege,
     * which can be granted on the spot through authoriztion.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.fragment_vip_detail_edit_iv) {
            if (vipInfo == null) {
                return;
            }
            // Checked on every click, so losing the privilege between entering and leaving edit
            // mode sends the save through authorization.
            boolean privilage = PrivilegeResourceNewImpl.getInstance().getPrivilage(
                    LibConfig.activeAppUser,
                    "POS修改卡信息",
                    "查询",
                    LibConfig.systemRoleList);
            if (!privilage) {
                if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    //当前人员没有权限时，系统启用了临时授权则请求授权
                    authoriztion();
                } else {
                    toastShort("您没权限修改卡信息");
                }
            } else {
                // With mCanEdit true this click opens the form; otherwise it validates and saves.
                if (mCanEdit) {
                    setCanEdit();
                } else {

                    // An empty phone skips validation here. A phone that fails validation returns
                    // before mCanEdit flips, so the form stays in edit mode.
                    if (!TextUtils.isEmpty(mEditTextPhone.getText().toString())) {
                        String phone = mEditTextPhone.getText().toString();
                        // A phone containing "*" is a masked display of the stored number, so
                        // validation checks vipInfo's own phone instead.
                        if(phone.contains("*")){
                            phone = vipInfo.getCard_phone();
                        }
                        boolean phoneFlag = PhoneUtil.isPhone(phone);
                        if (!phoneFlag) {
                            toastShort("请输入正确手机号");
                            return;
                        }
                    }
                    // The form leaves edit mode before the SMS step, so cancelling the code dialog
                    // still leaves it locked with the edited values showing.
                    setCanNotEdit();

                    // SMS verification applies only when the card already has a phone, the field
                    // differs from it, and the config flag equals "-1"; all other saves go
                    // straight to doModify.
                    if (!TextUtils.isEmpty(vipInfo.getCard_phone()) && !mEditTextPhone.getText().toString().equals(vipInfo.getCard_phone())) {
                        if (mVipCardConfig.getChangePhoneNeedSmsCheck().equals("-1")) {
                            // Scans every cached map for this card number; the last non-empty code
                            // found becomes the expected code.
                            mMessageCode = null;
                            for (int i1 = 0; i1 < LibConfig.FoundVipUserInfoList.size(); i1++) {
                                String messageCode = LibConfig.FoundVipUserInfoList.get(i1).get(vipInfo.getCard_user_num());
                                if (!TextUtils.isEmpty(messageCode)) {
                                    mMessageCode = messageCode;
                                }
                            }
                            // Template mode 1: the code is prefixed to the message, with template
                            // id "3" and parameter "1". The SMS goes to the card's stored phone,
                            // not the new one typed in.
                            String json = getSendSMSJson(1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
                            mPresmsendPre.sendSMSQuest(json);
                            UnLossSendMessageDialog();
                        } else {
                            doModify();
                        }

                    } else {
                        doModify();
                    }
                }
                // Reached only on the privileged path; the authorization path flips mCanEdit in
                // its own callback.
                mCanEdit = !mCanEdit;
            }
        } else if (i == R.id.btn_edit_password) {// 设置密码
            setPassword();
        } else if (i == R.id.btn_close_coin_purse) {// 开启或关闭零钱包
            // Requests enabling when the button reads "开启零钱包" and disabling otherwise. The actual
            // toggle is applied in changeEnableOk.
            boolean canChange = btn_close_coin_purse.getText().toString().trim().equals("开启零钱包");
            mCoinWalletPre.changeEnable(vipInfo, canChange);
        }
    }


    // 设置密码
    public void setPassword() {
        // Each check stops at the first failure with a toast, in this order: printed card number,
        // loss-report state, expiry via VipUtil, lock, enroll shop, and the active card type being
        // enabled ("-1").
        if (TextUtils.isEmpty(vipInfo.getCard_print_num())) {
            toastShort("当前会员没有卡可设置密码");
            return;
        }
        if ("初始化|启用|挂失".equals(vipInfo.getCard_state_name())) {
            toastShort("挂失状态不能设置密码");
            return;
        }
        if (!VipUtil.getInstance().getIsOverDate(vipInfo.getCard_user_deadline(), vipInfo.getCard_type())) {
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
        } else {
            if (!"-1".equals(LibConfig.activeVipCardTypeBean.getIsEnabled())) {
                toastShort("卡类型未启用");
                return;
            }
        }

        VIPCardSetPasswordDialog vipCardSetPasswordDialog = new VIPCardSetPasswordDialog(getActivity(), vipInfo,
                new VIPCardSetPasswordDialog.OnClick() {
                    @Override // 设置密码
                    public void onSetOk(String userPassword) {
                        // Only the in-memory record and the label are updated here; whatever the
                        // dialog does is left to it.
                        vipInfo.setCard_user_password(userPassword);
                        tv_password_set.setText("是");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        vipCardSetPasswordDialog.show();
    }

    /**
     * Builds the SMS request body. With modelId 1 the content is mMessageCode followed by the
     * message and the template fields are filled; for any other modelId they are blank and the
     * message is sent as is.
     */
    private String getSendSMSJson(int modelId, String taskType, String keyWord, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("branch_num", LibConfig.activeBranch.getBranch_num());//：门店编号，
            object.put("sms_send_number", vipInfo.getCard_phone());//：手机号码，多个号码使用逗号分割，
            object.put("sms_send_customer", TextUtils.isEmpty(vipInfo.getCard_user_cust_name()) ? vipInfo.getCard_phone() : vipInfo.getCard_user_cust_name());//：收信人,
            object.put("sms_send_type", "1");//：短信类型，
            // If no cached code was found, mMessageCode is null, which JSON string
            // concatenation renders as "null".
            object.put("sms_send_context", modelId == 1 ? mMessageCode + message : message);//：短信内容,
            object.put("sms_send_group", "会员卡");//：来源组别，
            object.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            object.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());//：发件人，
            object.put("mould_id", modelId == 1 ? taskType : "");//：模板编号，
            object.put("sms_send_mould_params", modelId == 1 ? keyWord : "");//：模板参数，
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Collects the typed code and saves only on an exact match with mMessageCode. On a mismatch
     * the dialog stays open for another try.
     */
    private void UnLossSendMessageDialog() {
        VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(getContext(), "验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCommit(String mes) {
                mSMSCode = mes;
                // An exact string comparison: surrounding spaces or a null expected code never
                // match.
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

    //没含有POS修改卡信息的权限时，需要授权某人权限
    private void authoriztion() {
        //此处是需要现场授权的
        new AccreditDialog.Builder()
                .setContext((BaseActivity) getContext())
                .setmAppUserList(LibConfig.appUsers)
                .setOperationType("查询")
                .setPermissions("POS修改卡信息")
                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    // After authorization the same toggle runs as in onClick. When leaving edit
                    // mode it applies the same SMS step as the privileged path; the phone is
                    // checked in doModify.
                    @Override
                    public void onCommit(AppUser user, String permissions, String operationType) {
                        if (mCanEdit) {
                            setCanEdit();
                        } else {
                            setCanNotEdit();
                            if (!TextUtils.isEmpty(vipInfo.getCard_phone()) && !mEditTextPhone.getText().toString().equals(vipInfo.getCard_phone())
                                    && mVipCardConfig.getChangePhoneNeedSmsCheck().equals("-1")) {
                                mMessageCode = null;
                                for (int i1 = 0; i1 < LibConfig.FoundVipUserInfoList.size(); i1++) {
                                    String messageCode = LibConfig.FoundVipUserInfoList.get(i1).get(vipInfo.getCard_user_num());
                                    if (!TextUtils.isEmpty(messageCode)) {
                                        mMessageCode = messageCode;
                                    }
                                }
                                mPresmsendPre.sendSMSQuest(getSendSMSJson(1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。"));
                                UnLossSendMessageDialog();
                            } else {
                                doModify();
                            }
                        }
                        mCanEdit = !mCanEdit;
                    }

                    @Override
                    public void cancel() {

                    }
                }).
                build()
                .show();

    }

    /**
     * Final gate before the presenter call. It needs the parent's current card to exist and
     * rejects a lost-reported or locked card, or a non-empty phone that PhoneUtil rejects. The
     * result arrives in onModifySuccess or onModifyFailure.
     */
    private void doModify() {
        if (vipBaseFragment != null) {
            if (vipBaseFragment.getStrCard() == null) {
                return;
            }
        } else if (vipInfo == null) {
            return;
        }

        // Only the exact loss-report state text is rejected; other states pass.
        if ("初始化|启用|挂失".equals(vipInfo.getCard_state_name())) {
            toastShort("挂失状态不能修改卡信息");
            return;
        }
        if (vipInfo.isCard_user_locked()) {
            toastShort("锁卡状态不能改卡信息");
            return;
        }
        if (!TextUtils.isEmpty(mEditTextPhone.getText().toString()) && !PhoneUtil.isPhone(mEditTextPhone.getText().toString())) {
            toastShort("请输入正确手机号");
            return;
        }
        // The presenter receives a JSON snapshot of the form fields taken at this moment.
        mModifyPre.modifyCardMessage(getModifyJson());
    }

    /**
     * Serializes the form. The server always receives name, ID type and number, phone, address and
     * sex; card type and birthday are added only when available.
     */
    private String getModifyJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("card_user_num", vipInfo.getCard_user_num());
            object.put("branch_num", LibConfig.activeBranch.getBranch_num());
            object.put("card_modify_operator", LibConfig.activeAppUser.getApp_user_name());
            // The card type is sent only for a picked index that maps to a real bean, so the extra
            // appended item is never sent.
            if (cardTypeIndex >= 0) {
                if (allCardBeanList != null &&
                        allCardBeanList.size() > 0 &&
                        cardTypeIndex < allCardBeanList.size()) {
                    // A bean whose num is not an integer is skipped silently and no card type is
                    // sent.
                    try {
                        object.put("card_user_card_type", Integer.valueOf(allCardBeanList.get(cardTypeIndex).getNum()));
                    } catch (NumberFormatException e) {
                    }
                }
            }

            if (!TextUtils.isEmpty(mEditTextName.getText().toString().trim())) {
                object.put("card_user_cust_name", mEditTextName.getText().toString().trim());
            } else {
                // Blank fields are sent as a single space, not omitted.
                object.put("card_user_cust_name", " ");
            }

            // Position 0 maps to the ID-card text; any other position maps to the other type.
            object.put("card_user_id_card_type", selectIdTypeIndex == 0 ? "身份证" : "其他证件");

            if (!TextUtils.isEmpty(mEditTextIdNum.getText().toString().trim())) {
                object.put("card_user_id_card_num", mEditTextIdNum.getText().toString().trim());
            } else {
                object.put("card_user_id_card_num", " ");
            }

            if (!TextUtils.isEmpty(mEditTextPhone.getText().toString().trim())) {
                object.put("card_user_phone", mEditTextPhone.getText().toString().trim());
            } else {
                object.put("card_user_phone", " ");
            }

            if (!TextUtils.isEmpty(mEditTextAddress.getText().toString().trim())) {
                object.put("card_user_address", mEditTextAddress.getText().toString().trim());
            } else {
                object.put("card_user_address", " ");
            }
            // The date gets a midnight time, e.g. "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00"; an
            // empty birthday is left out.
            if (!TextUtils.isEmpty(mTextViewBirthday.getText().toString().trim())) {
                object.put("card_user_birth", mTextViewBirthday.getText().toString().trim() + " 00:00:00");
            }
            // selectIndex 0 sends the first sex value and any other value the second.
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

    /**
     * On success, cached reissue entries keyed by this card number are dropped, and the returned
     * record is passed to the parent fragment so other screens see the change.
     */
    @Override
    public void onModifySuccess(VipUserInfo vipUserInfo) {
        // 修改成功后移除该卡的补卡记录
        for (int i = LibConfig.FoundVipUserInfoReplaceCardList.size() - 1; i >= 0; i--) {
            // Each list entry is a map keyed by card number; a non-empty value marks an entry for
            // this card.
            String s = LibConfig.FoundVipUserInfoReplaceCardList.get(i).get(vipInfo.getCard_user_num());
            if (!TextUtils.isEmpty(s)) {
                LibConfig.FoundVipUserInfoReplaceCardList.remove(i);
            }
        }

        // A null record from the server skips the parent update but still reports success.
        if (vipUserInfo != null) {
            if (vipBaseFragment != null) {
                vipBaseFragment.setVipUserInfo(vipUserInfo);
            } else {
                vipInfo = vipUserInfo;
            }
        }
        toastShort("修改成功");
    }

    /**
     * The form has already left edit mode, so the user must enter it again to retry.
     */
    @Override
    public void onModifyFailure() {
        toastShort("修改失败");
    }

    /**
     * SMS send results are not handled; the code dialog checks only against the cached
     * mMessageCode.
     */
    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }  @Override
    public void crmBindCardOK(VipUserInfo vipUserInfo) {

    } @Override
    public void crmBindCardFail(String meg) {

    }

    /**
     * Reply to the fetch started in setData. It replaces the shown record and redraws, which also
     * moves reGetCard from 2 to 1. Exceptions during the redraw are swallowed.
     */
    @Override
    public void getDetialSuccess(VipUserInfo vipUserInfo) {

        try {
            vipInfo = vipUserInfo;
            showVipDetailInfo(vipUserInfo);
        } catch (Exception e) {
        }
    }

    @Override
    public void getDetialFailure() {

    }

    /**
     * Layout inflated by BaseFragment before initViews runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_detail;
    }
}
