/*
 * A dialog that binds a stored-value card to a customer's phone number, or rebinds it when the
 * card already carries an identity. onStart rejects lost or locked cards and otherwise calls
 * initView, which creates both presenters and points the on-screen keyboard at the input fields.
 * The keyboard's OK key runs onOkClick, which validates the two phone entries. Depending on the
 * card config and the old phone, onOkClick either sends an SMS code through PresmsendPre and waits
 * for it in VipMessageCheckDialog, or calls requst directly. requst sends the bind request through
 * CrmBindCardPre, and CrmBindCardOK dismisses the dialog and hands the result to the subclass's
 * BindCardOKCallBack.
 */
package com.norvador.pos.dialog.vip;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.ui.vip.crm_bind_card.CrmBindCardPre;
import com.norvador.pos.ui.vip.crm_bind_card.CrmBindCardView;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * 储值卡绑定卡号
 */
public abstract class VipBindCardDialog extends BaseDialog implements AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, CrmBindCardView, PresmsendView {

    /**
     * Created in initView with this dialog as its view, so its lookup and bind results come back
     * through the OnFind, getCrm and CrmBindCard callbacks below; it is null until initView runs.
     */
    private CrmBindCardPre crmBindCardPre;
    private EditText mEtInputPhone, mEtInputPrintNum;
    private AutoKeyboardView mAutoKeyboardView;
    /**
     * The card being bound; getCrmByPrintNumOK can replace it, and requst refuses to submit while
     * it is null.
     */
    private VipUserInfo mVipUserInfo;
    /**
     * Set only in initView when the card already has a custom identity, and it decides which phone
     * receives the SMS code in onOkClick.
     */
    private String oldPhoneNum;
    private PresmsendPre mPresmsendPre;
    private String mPhone;
    /**
     * Reset to false on every onStart; it picks the branch taken in onOkClick and in requst.
     */
    private boolean isPhone;
    private TextView titleTextView;

    /**
     * Only stores the arguments; all view lookup waits until onStart so the layout from getViewId
     * is already inflated.
     */
    public VipBindCardDialog(BaseActivity context,String mPhone,VipUserInfo mVipUserInfo) {
        super(context);
        this.mPhone = mPhone;
        this.mVipUserInfo = mVipUserInfo;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_vip_crm_bind_card;
    }

    @Override
    protected void onStart() {
        // Each rejection below posts its toast and dismiss 100 ms later on the current thread's
        // looper, so they run after onStart has returned, and the early return keeps initView from
        // binding any widgets.
        super.onStart();
        //判断是否挂失卡不允许绑定
        if (mVipUserInfo!=null&&"初始化|启用|挂失".equals(mVipUserInfo.getCard_state_name())){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContext.toastLong("挂失卡不允许绑定");
                    VipBindCardDialog.this.dismiss();
                }
            },100);

         return;
        }
        //判断是卡锁定不允许卡串户
        if (mVipUserInfo!=null&&mVipUserInfo.isCard_user_locked()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContext.toastLong("卡锁定不允许绑定");
                    VipBindCardDialog.this.dismiss();
                }
            },100);

            return;
        }

        isPhone = false;
        //权限校验当前未启用
        boolean checkPermission = false;
        if(checkPermission){
            int permission = RetailPosManager.getInstance().checkUserPermission("发卡", "查询");
            if(permission == 3){
                mContext.toastLong("您没权限注册会员");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VipBindCardDialog.this.dismiss();
                    }
                },100);
                return;
            }
            if(permission == 2){
                //需授权后才能继续
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new AccreditDialog.Builder().setContext(mContext)
                                .setmAppUserList(LibConfig.appUsers).setOperationType("查询")
                                .setPermissions("发卡")
                                .setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                    @Override
                                    public void onCommit(AppUser user, String permissions, String operationType) {
                                        initView();
                                    }

                                    @Override
                                    public void cancel() {
                                        VipBindCardDialog.this.dismiss();
                                    }
                                }).build().show();
                    }
                },100);
            }else{
                initView();
            }
        }else{
           // With the permission check off, every card that passes the two state checks goes
           // straight to view setup.
           initView();
        }
    }

    private void initView(){
        // Dims the activity behind the dialog to 40% black.
        getWindow().setDimAmount(0.4f);
        crmBindCardPre = new CrmBindCardPre(this);
        mEtInputPhone = (EditText) findViewById(R.id.dialog_bind_card_phone_tv);
        mEtInputPrintNum = (EditText) findViewById(R.id.dialog_vip_bind_card_print_num);
        mAutoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        titleTextView =  findViewById(R.id.dialog_add_vip_title);
        mPresmsendPre = new PresmsendPre(this);
        // A card that already has a custom identity gets the rebind title and keeps its current
        // phone in oldPhoneNum; otherwise it gets the bind title and oldPhoneNum stays null.
        if(VipUserInfoCheckUtil.isCustomIdentify(mVipUserInfo)){
            titleTextView.setText("储值卡换绑");
            if(mVipUserInfo!=null){
                oldPhoneNum = mVipUserInfo.getCard_phone();
            }
        }else{
            titleTextView.setText("储值卡绑定");
        }
        // Both fields share one focus listener, and the phone field is bound first so the keyboard
        // types into it before the user touches anything.
        mEtInputPhone.setOnFocusChangeListener(focusChangeListener);
        mEtInputPrintNum.setOnFocusChangeListener(focusChangeListener);
        bindEditText(mEtInputPhone);
    }


    /**
     * Runs on both focus gain and loss and retargets the shared keyboard to whichever of the two
     * fields fired.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(v.equals(mEtInputPhone)){
                bindEditText(mEtInputPhone);
            } else if(v.equals(mEtInputPrintNum)){
                bindEditText(mEtInputPrintNum);
            }

        }
    };

    /**
     * 绑定Edittext
     */
    private void bindEditText(EditText editText){
        // Registers this dialog as the keyboard's OK, cancel and start-input listener each time a
        // field is attached, so the callbacks hold whichever field is active.
        mAutoKeyboardView.attachTo(editText);
        mAutoKeyboardView.setOnOkClick(this);
        mAutoKeyboardView.setOnCancelClick(this);
        mAutoKeyboardView.setOnStartInputClick(this);
        mAutoKeyboardView.attachTo(editText);

    }

    /**
     * 确认绑定
     */
    @Override
    public void onOkClick() {
        // The second field is a confirmation entry: for example "13800000000" against
        // "13800000001" fails the equality check below, while an empty phone or one that PhoneUtil
        // rejects stops earlier.
        String cardNum = mEtInputPrintNum.getText().toString();
        String phone = mEtInputPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            mContext.toastShort("请输入手机号");
            return;
        }
        if(!PhoneUtil.isPhone(phone)){
            mContext.toastShort("请输入正确手机号");
            return;
        }
        if(!phone.equals(cardNum)){
            mContext.toastShort("两次输入的手机号不一致，请重新输入！");
            return;
        }

        if(isPhone){

            if(TextUtils.isEmpty(cardNum)){
                if(LibConfig.activeIcCardMessage!=null&&LibConfig.activeIcCardMessage.getBranch_iC()){
                    if(ReadMachineConnectUtil.getInstance(mContext).initCard()){
                        CenterData centerData=ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                        if (centerData==null){
                            mContext.toastShort("请正确放置卡");
                            return;
                        }else if (centerData!=null&&centerData.getCard_status()!=null&&(centerData.getCard_status().equals("8")||centerData.getCard_status().equals("2")||centerData.getCard_status().equals("1"))){
                            String clientId=String.valueOf(centerData.getClient_id());
                            crmBindCardPre.getDetailMessage( clientId,RetailPosManager.isOpenCrm());
                        }else if (!TextUtils.isEmpty(centerData.getCard_status())){
                            String  status = "";
                            if (centerData.getCard_status().equals("0"))status="白卡";
                            if (centerData.getCard_status().equals("4"))status="回收";
                                mContext.toastShort("该卡是【"+status+"】状态");
                            return;
                        } else {
                            mContext.toastShort("查询卡内数据失败，请正确放置卡片，更换正确卡片或移走卡片采用其他方式录入会员");
                        }
                    }
                }else {
                    mContext.toastShort("请输入储值卡表面卡号");
                }
                return;
            }
        }else{
            //判断手机号是否正确
            if(!PhoneUtil.isPhone(phone)){
                mContext.toastShort("请输入正确手机号");
                return;
            }
            //判断手机号是否为空
            if(TextUtils.isEmpty(phone)){
                mContext.toastShort("请输入手机号");
                return;
            }


        }
        //手机短信验证

            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            // SMS routing: with the config missing or SMS check disabled, requst runs at once.
            // With a valid oldPhoneNum, a confirmation dialog sends the code to the old phone.
            // With a non-empty but invalid oldPhoneNum, the bind is submitted without a code. With
            // no oldPhoneNum, the code goes to the phone just entered.
            if(vipCardConfig!=null&&vipCardConfig.isEnableCardSmsCheck()){
                if(!TextUtils.isEmpty(oldPhoneNum)&& PhoneUtil.isPhone(oldPhoneNum)){
                    WornDialog wornDialog = new WornDialog(mContext, "储值卡换绑", "会员卡换绑将发送验证码到顾客原登记手机，是否继续？", false);
                    wornDialog.show();
                    wornDialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                        @Override
                        public void clickConfirm() {
                            setcheckCode(oldPhoneNum,oldPhoneNum);
                        }
                    });
                }else if(!TextUtils.isEmpty(oldPhoneNum)&&!PhoneUtil.isPhone(oldPhoneNum)){
                    //原手机号无效，直接提交
                    requst();
                }else{
                    setcheckCode(phone,phone);
                }
            }else{
                requst();
            }
    }


    /*******************************************根据打印卡号和手机号码查询crm会员卡信息*********************************************************************************************/

    @Override
    public void OnFindCrmOk(int type, VipUserInfo vipUserInfo) {
        // Only result types 1, 5 and 9 with a record are accepted. A record with a printed number
        // but no phone counts as a stored-value card: its number is written into the second field
        // and onOkClick runs again with all of its validation.
        if((type==1||type==5||type==9)&&vipUserInfo!=null){
            if(!TextUtils.isEmpty(vipUserInfo.getCard_print_num())&&TextUtils.isEmpty(vipUserInfo.getPhone())){  //储值卡
                mEtInputPrintNum.setText(vipUserInfo.getCard_print_num());
                onOkClick();
            }else{
                mContext.toastShort("该卡不可用！");
            }
        }else{
            mContext.toastShort("该卡不可用！");
        }

    }

    /*******************************************根据打印卡号和手机号码查询店内会员卡信息*********************************************************************************************/
    @Override
    public void OnFindOk(int type, VipUserInfo vipUserInfo) {
        // Same acceptance rule as OnFindCrmOk, applied to the in-store lookup result.
        if((type==1||type==5||type==9)&&vipUserInfo!=null){
            if(!TextUtils.isEmpty(vipUserInfo.getCard_print_num())&&TextUtils.isEmpty(vipUserInfo.getPhone())) { //储值卡
                mEtInputPrintNum.setText(vipUserInfo.getCard_print_num());
                onOkClick();
            }else{
                mContext.toastShort("该卡不可用！");
            }
        }else{
            mContext.toastShort("该卡不可用！");
        }
    }

    @Override
    public void OnFindFailure(String reason) {

    }


    /**********************发送短信********************************************************************/

    private String mMessageCode="";
    /**
     * 设置验证码
     */
    private void setcheckCode(String sendNumber,String customer_phone){
        // The code is created once per dialog and reused on later sends; nextInt(9000) yields 0 to
        // 8999, so adding 1000 gives 1000 to 9999, for example 0 becomes "1000" and 8999 becomes
        // "9999".
        if(TextUtils.isEmpty(mMessageCode)){
            //四位验证码 1000-9999
            int c = new SecureRandom().nextInt(9000) + 1000;
            mMessageCode = c+"";
        }
        // Type 1 makes getSendSMSJson fill the template fields with "3" and "1", and the text is
        // prefixed with mMessageCode.
        String smsJson = getSendSMSJson( sendNumber, customer_phone,1,"3","1","为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
        mPresmsendPre.sendSMSQuest(smsJson);
       // The entry dialog opens right after the request is queued; onSendSuccess and onSendFailure
       // do nothing, so a failed send still shows the dialog.
       checkCode();
    }

    /**
     * 输入验证码
     */
    private void checkCode(){
      VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(mContext,"验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                vipMessageCheckDialog.dismiss();
            }

            @Override
            public void onCommit(String code) {
                // The typed code must match exactly; a wrong code only shows a toast and leaves
                // the entry dialog open for another try, and a match submits before closing.
                if(code.equals(mMessageCode)){
                       requst();
                       vipMessageCheckDialog.dismiss();
                }else{
                    mContext.toastShort("验证码不正确，请重新输入");
                }

            }
        });
    }

    /********************************************获取发送短信的json*******************************************************************************************/
    private String getSendSMSJson(String sendNumber, String customer_phone, int type, String stencil_num, String crm, String sms_send_context) {
        // An empty customer_phone falls back to sendNumber, and the template id and params are
        // empty strings unless type is 1. The send date uses the current time in yyyy-MM-dd
        // HH:mm:ss. A JSONException is printed and the JSON built so far is still returned.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("branch_num", LibConfig.activeBranch.getBranch_num());
            jsonObject.put("sms_send_number", sendNumber);
            jsonObject.put("sms_send_customer", TextUtils.isEmpty(customer_phone) ? sendNumber : customer_phone);
            jsonObject.put("sms_send_context",mMessageCode+sms_send_context);
            jsonObject.put("sms_send_group", "会员卡");
            jsonObject.put("sms_send_type", "1");
            jsonObject.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());

            jsonObject.put("mould_id", type != 1 ? "" : stencil_num);  //模板id
            jsonObject.put("sms_send_mould_params", type != 1 ? "" : crm);//模板参数


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*****************************************提交绑卡请求*****************************************************************************************/
    private void requst() {
        // Both branches put the same four keys; the branch number here comes from the active shift
        // table, while the SMS JSON takes it from the active branch. The outcome arrives in
        // CrmBindCardOK or CrmBindCardFail.
        if(mVipUserInfo == null){
            mContext.toastShort("该卡不可用！");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            String phone = mEtInputPhone.getText().toString();
            if(isPhone){
                json.put("card_user_num", mVipUserInfo.getCard_user_num());
                json.put("phone", phone);
                json.put("branch_num", LibConfig.activeShiftTable.getBranch_num());
                json.put("operator", LibConfig.activeAppUser.getApp_user_name());

            }else{
                json.put("phone",phone);
                json.put("card_user_num",mVipUserInfo.getCard_user_num());
                json.put("branch_num",LibConfig.activeShiftTable.getBranch_num());
                json.put("operator",LibConfig.activeAppUser.getApp_user_name());
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
        crmBindCardPre.bindCardQuestCRM(json.toString());

    }

    @Override
    public void onCancelClick() {
        // The keyboard's cancel key closes the dialog without binding.
        dismiss();
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public void getCrmByPrintNumOK(VipUserInfo vipUserInfo) {
        // Only a card without a custom identity can be taken over here; it becomes mVipUserInfo
        // and a code is sent to the entered phone, while other states are reported by name and an
        // identified card is refused as bound to another member.
        if(!VipUserInfoCheckUtil.isCustomIdentify(vipUserInfo)){
            if("初始化|启用".equals(vipUserInfo.getCard_state_name())){
                mVipUserInfo = vipUserInfo;
                String phone = mEtInputPhone.getText().toString();
                setcheckCode(phone,phone);
            }else{
                mContext.toastShort(vipUserInfo.getCard_state_name()+"状态不能绑卡");
            }

        }else{
            mContext.toastShort("该卡已绑定其他会员");
        }

    }

    @Override
    public void getCrmByPrintNumFail(String reason) {
        mContext.toastShort(reason);
    }


    /*******************************************根据手机号查询会员卡信息*********************************************************************************************/

    @Override
    public void getCrmByPhoneOK(VipUserInfo vipUserInfo) {

       // A member counts as found only when it has a non-empty customer id; then the code goes to
       // the entered phone.
       if(vipUserInfo!=null&&!TextUtils.isEmpty(vipUserInfo.getCustomer_id())){
           String phone = mEtInputPhone.getText().toString();
          setcheckCode(phone,phone);
       }else{
           mContext.toastShort("该手机号对应的会员不存在");
       }
    }

    @Override
    public void getCrmByPhoneFail(String err) {
        // A failed phone lookup still sends the code to the entered phone, so the flow goes on as
        // it does for a found member.
        String phone = mEtInputPhone.getText().toString();
        setcheckCode(phone,phone);

    }

    /*******************************************CRM绑定卡信息*********************************************************************************************/

    @Override
    public void CrmBindCardOK(VipUserInfo vipUserInfo) {
        mContext.toastShort("绑卡成功");

        // This local shadows the field: the globally held member is flagged with
        // setInfoChange(true) only when both customer ids are non-empty and equal.
        VipUserInfo mVipUserInfo = GlobalDataHelper.getInstance().getVipUserInfo();
        if (mVipUserInfo != null && !TextUtils.isEmpty(mVipUserInfo.getCustomer_id()) && !TextUtils.isEmpty(this.mVipUserInfo.getCustomer_id()) && mVipUserInfo.getCustomer_id().equals(this.mVipUserInfo.getCustomer_id())) {
            mVipUserInfo.setInfoChange(true);
        }
        // The dialog is dismissed before the subclass callback runs.
        VipBindCardDialog.this.dismiss();
        BindCardOKCallBack(vipUserInfo);
    }

    @Override
    public void CrmBindCardFail(String result) {
        // On failure the dialog stays open, so the user can press OK again.
        mContext.toastShort("绑卡失败，请重试");
    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    /**
     * 绑定卡后回调
     */
    public abstract void BindCardOKCallBack(VipUserInfo vipUserInfo);


    @Override
    public void onCompleteF() {

    }
}
