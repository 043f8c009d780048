/*
 * Full-screen dialog that cannot be cancelled, where a deposit's gifts are picked. The user
 * chooses up to info's optional quantity among present money, points, growth value and coupons,
 * and, when coupons are chosen, up to the ticket optional quantity of single coupons from a list.
 * Label taps and checkbox changes keep haveChecked in step with the checked categories and enable
 * or grey out boxes at the limit. List taps keep ticketHaveCheck and campaignObjects in step with
 * the checked coupons. Confirm may first ask through a CommonDialog, then apply builds the request
 * JSON through VipUtil and hands it to GiftMoneyView.pay; cancel calls cancelDepositGift instead.
 */
package com.norvador.pos.dialog.vip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.adapter.TicketDetailAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.LogToFileUtils;

public class VipStrangeCardWithGiftDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    protected BaseActivity mContext;
    private ConstraintLayout clPresentMoney, clPoint, clGrowthValue, clTicket;
    private AppCompatCheckBox cbPresentMoney, cbPoint, cbGrowthValue, cbTicket;
    private TextView tvPresentMoney, tvPoint, tvGrowthValue, tvTicket, tvGiftTitle, tvConfirm, tvCancel, tvTicketCheckedNum;
    private RecyclerView rvTicketDetails;
    private TicketDetailAdapter adapter;
    /**
     * Coupon objects are read by position: entry i is taken for ticket detail i, so this array
     * must hold at least as many entries as info.getTicketDetails().
     */
    private JsonArray couponJsonArray;

    /**
     * The chosen coupon objects, sent as they are by apply. They are rebuilt from scratch on each
     * list tap and emptied when the coupon category is unchecked.
     */
    private JsonArray campaignObjects = new JsonArray();
    /**
     * Number of checked categories, moved by exactly one per onCheckedChanged call and compared
     * with info.getOptionalQuantity() to decide whether more may be picked.
     */
    private int haveChecked = 0;
    /**
     * Number of checked coupon entries, compared with info.getTicketOptionalQuantity() to lock or
     * unlock list entries.
     */
    private int ticketHaveCheck = 0;
    private String orderId;
    /**
     * Passed unchanged into the request JSON; nothing in this dialog changes it.
     */
    private float money = 0;
    private VipUserInfo mVipInfo;
    private VipStrageCardCampaign cardCampaign;
    private VipStrangeCardWithGiftInfo info;
    private GiftMoneyView giftMoneyView;

    /**
     * Only stores the arguments; views are built in onCreate. initView tolerates a null info, but
     * the click and check handlers read it without checks, so a working dialog needs one.
     */
    public VipStrangeCardWithGiftDialog(BaseActivity context, VipStrangeCardWithGiftInfo info, VipStrageCardCampaign cardCampaign, String orderId, VipUserInfo info1, JsonArray couponJsonArray, float money, GiftMoneyView giftMoneyView) {
        super(context, R.style.DialogStyle);
        this.info = info;
        this.orderId = orderId;
        this.cardCampaign = cardCampaign;
        this.mVipInfo = info1;
        this.couponJsonArray = couponJsonArray;
        this.money = money;
        this.giftMoneyView = giftMoneyView;
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.dialog_vip_strange_with_gift, null);
        // The window is set to fill the screen in both directions before the content is attached.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(layoutParams);
        // The back key and outside taps are ignored, so the dialog ends only through confirm or
        // cancel, and each of those notifies giftMoneyView.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);

        LogToFileUtils.getInstance().write("显示会员储值有礼弹窗");


        // Must follow setContentView, because initView looks the views up on the dialog itself.
        initView();
    }

    @Override
    public void setContentView(View view) {
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        super.setContentView(view);
    }

    private void initView() {
        tvTicketCheckedNum = findViewById(R.id.tv_ticket_checked_num);
        tvConfirm = findViewById(R.id.tv_gift_confirm);
        tvCancel = findViewById(R.id.tv_gift_cancel);
        tvGiftTitle = findViewById(R.id.tv_gift_title2);
        tvPresentMoney = findViewById(R.id.tv_present_money);
        tvGrowthValue = findViewById(R.id.tv_growth_value);
        tvPoint = findViewById(R.id.tv_point);
        tvTicket = findViewById(R.id.tv_ticket);
        cbPresentMoney = findViewById(R.id.cb_present_money);
        cbPoint = findViewById(R.id.cb_point);
        cbGrowthValue = findViewById(R.id.cb_growth_value);
        cbTicket = findViewById(R.id.cb_ticket);
        clPresentMoney = findViewById(R.id.cl_present_money);
        clPoint = findViewById(R.id.cl_point);
        clGrowthValue = findViewById(R.id.cl_growth_value);
        clTicket = findViewById(R.id.cl_ticket);
        tvPoint.setOnClickListener(this);
        tvPresentMoney.setOnClickListener(this);
        tvGrowthValue.setOnClickListener(this);
        tvTicket.setOnClickListener(this);
        cbPresentMoney.setOnCheckedChangeListener(this);
        cbPoint.setOnCheckedChangeListener(this);
        cbGrowthValue.setOnCheckedChangeListener(this);
        cbTicket.setOnCheckedChangeListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // In all-free mode every category is pre-checked and locked. The check listeners are
        // already attached, so each setChecked(true) runs onCheckedChanged, which raises
        // haveChecked from 0 to 4 and changes enabled states; the count is then overwritten with
        // the optional quantity. The adapter does not exist yet, so the coupon branch of
        // onCheckedChanged is skipped and no coupon is pre-selected.
        if (info != null&&info.isAllFree()){
            cbGrowthValue.setEnabled(false);
            cbGrowthValue.setChecked(true);
            cbGrowthValue.setClickable(false);
            cbPoint.setEnabled(false);
            cbPoint.setChecked(true);
            cbPoint.setClickable(false);
            cbPresentMoney.setEnabled(false);
            cbPresentMoney.setChecked(true);
            cbPresentMoney.setClickable(false);
            cbTicket.setEnabled(false);
            cbTicket.setChecked(true);
            cbTicket.setClickable(false);
            tvGrowthValue.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            tvPoint.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            tvPresentMoney.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            tvTicket.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            haveChecked = info.getOptionalQuantity();
            // All coupon entries are made tappable, so the user still picks single coupons from
            // the list.
            for (VipStrangeCardWithGiftInfo.TicketDetail ticketDetail : info.getTicketDetails()) {
                ticketDetail.setEnabled(true);
            }
        }
        if (info != null) {
            tvGiftTitle.setText(String.format("任选%d项", info.getOptionalQuantity()));
            tvPresentMoney.setText("赠金 ¥" + info.getPresentMoney());
            tvPoint.setText("积分 " + info.getPoint());
            tvGrowthValue.setText("成长值 " + info.getGrowthValue());
            tvTicket.setText(String.format("消费券 任选%d种", info.getTicketOptionalQuantity()));

            // Categories with nothing to give are hidden; for example, a point value of 0 removes
            // the point row.
            if (info.getPresentMoney() <= 0) {
                clPresentMoney.setVisibility(View.GONE);
            }
            if (info.getPoint() <= 0) {
                clPoint.setVisibility(View.GONE);
            }
            if (info.getGrowthValue() <= 0) {
                clGrowthValue.setVisibility(View.GONE);
            }
            if (info.getTicketOptionalQuantity() <= 0) {
                clTicket.setVisibility(View.GONE);
            }
        }

        rvTicketDetails = findViewById(R.id.rv_ticket_details);
        // The list is built only when there are entries and at least one may be chosen. Otherwise
        // adapter stays null, and onCheckedChanged checks for that before touching entries.
        if (info != null && info.getTicketDetails() != null && info.getTicketDetails().size() > 0&&info.getTicketOptionalQuantity()>0) {
            adapter = new TicketDetailAdapter(R.layout.item_ticket_detail, info.getTicketDetails());
            rvTicketDetails.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rvTicketDetails.setLayoutManager(manager);
            rvTicketDetails.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Taps on disabled entries are ignored, which is how the coupon limit and the
                // auto-selected case are enforced.
                if (!info.getTicketDetails().get(position).isEnabled()) {
                    return;
                }
                if (info.getTicketDetails().get(position).isChecked()) {
                    info.getTicketDetails().get(position).setChecked(false);
                    ticketHaveCheck -= 1;
                } else {
                    info.getTicketDetails().get(position).setChecked(true);
                    ticketHaveCheck += 1;

                }
                tvTicketCheckedNum.setText("已选择" + ticketHaveCheck + "种");
                // The array is rebuilt from every checked position rather than patched, so its
                // order follows the list and not the order of the taps.
                campaignObjects = new JsonArray();
                for (int i1 = 0; i1 < info.getTicketDetails().size(); i1++) {
                    if (info.getTicketDetails().get(i1).isChecked()) {
                        JsonObject jsonObject = couponJsonArray.get(i1).getAsJsonObject();
                        campaignObjects.add(jsonObject);
                    }
                }
                // At the limit every unchecked entry is disabled; below it all entries are enabled
                // again. For example, with a limit of 2 and 4 entries, checking entries 0 and 2
                // disables 1 and 3, and unchecking 2 makes all four tappable again.
                if (ticketHaveCheck >= info.getTicketOptionalQuantity()) {
                    for (VipStrangeCardWithGiftInfo.TicketDetail ticketDetail : info.getTicketDetails()) {
                        if (!ticketDetail.isChecked()) {
                            ticketDetail.setEnabled(false);
                        }
                    }
                } else {
                    for (VipStrangeCardWithGiftInfo.TicketDetail ticketDetail : info.getTicketDetails()) {
                        ticketDetail.setEnabled(true);
                    }
                }
                adapter1.notifyDataSetChanged();
            });
        }


    }


    @Override
    public void onClick(View v) {
        if (info.isAllFree() && v != tvConfirm && v != tvCancel) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_gift_confirm:
                // Outside all-free mode, confirm asks first when no category is checked, or when
                // coupons are the only checked category but no coupon was picked. In all-free mode
                // it asks when only one item may be chosen and no coupon was picked. Answering yes
                // calls apply, and answering no leaves this dialog open. Any other state applies
                // at once.
                if (!info.isAllFree()){
                    if (haveChecked != 0) {
                        if (haveChecked == 1 && cbTicket.isChecked()) {
                            if (ticketHaveCheck == 0) {
                                new CommonDialog.Builder(getContext())
                                        .setTitle("温馨提示")
                                        .setContent("还有赠送内容可选，是否完成储值吗？")
                                        .setLeftText("否")
                                        .setRightText("是")
                                        .setImgRes(R.drawable.icon_question)
                                        .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                            @Override
                                            public void rightClick() {
                                                apply();
                                            }

                                            @Override
                                            public void leftClick() {
                                            }
                                        })
                                        .create()
                                        .show();
                                // Returning here keeps control from falling through to apply
                                // below, so apply runs only from the prompt's yes answer.
                                return;
                            }
                        }
                    } else {
                        new CommonDialog.Builder(getContext())
                                .setTitle("温馨提示")
                                .setContent("还有赠送内容可选，是否完成储值吗？")
                                .setLeftText("否")
                                .setRightText("是")
                                .setImgRes(R.drawable.icon_question)
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        apply();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                })
                                .create()
                                .show();
                        return;
                    }
                }else {
                    if (info.getOptionalQuantity()==1&&ticketHaveCheck==0){
                        new CommonDialog.Builder(getContext())
                                .setTitle("温馨提示")
                                .setContent("还有赠送内容可选，是否完成储值吗？")
                                .setLeftText("否")
                                .setRightText("是")
                                .setImgRes(R.drawable.icon_question)
                                .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void rightClick() {
                                        apply();
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                })
                                .create()
                                .show();
                        return;
                    }
                }

                // Reached only when no prompt was needed.
                apply();

                break;
            case R.id.tv_gift_cancel:

                LogToFileUtils.getInstance().write("储值有礼点击取消");

                // The host is told first, then the dialog closes; no request JSON is built on this
                // path.
                giftMoneyView.cancelDepositGift();
                dismiss();


                break;
            case R.id.tv_present_money:
                // A label tap toggles its box only while under the category limit; at the limit it
                // can only uncheck. For example, with a limit of 2 and two boxes checked, tapping
                // an unchecked label does nothing. The three labels below follow the same rule.
                if (haveChecked < info.getOptionalQuantity()) {
                    cbPresentMoney.setChecked(!cbPresentMoney.isChecked());
                } else {
                    if (cbPresentMoney.isChecked()) {
                        cbPresentMoney.setChecked(false);
                    }
                }
                break;
            case R.id.tv_point:
                if (haveChecked < info.getOptionalQuantity()) {
                    cbPoint.setChecked(!cbPoint.isChecked());
                } else {
                    if (cbPoint.isChecked()) {
                        cbPoint.setChecked(false);
                    }
                }
                break;
            case R.id.tv_growth_value:
                if (haveChecked < info.getOptionalQuantity()) {
                    cbGrowthValue.setChecked(!cbGrowthValue.isChecked());
                } else {
                    if (cbGrowthValue.isChecked()) {
                        cbGrowthValue.setChecked(false);
                    }
                }
                break;
            case R.id.tv_ticket:
                if (haveChecked < info.getOptionalQuantity()) {
                    cbTicket.setChecked(!cbTicket.isChecked());
                } else {
                    if (cbTicket.isChecked()) {
                        cbTicket.setChecked(false);
                    }
                }
                break;
        }
    }

    private void apply() {
        // Growth value and points come from cardCampaign when their boxes are checked, and 0
        // otherwise. Coupons come from campaignObjects, and money, orderId and the login branch
        // number are passed through. Integer.parseInt throws NumberFormatException if the card
        // user number is not an integer.
        String choosedCouponApplyData = VipUtil.getInstance().createApplyOptionalDepositJson(Integer.parseInt(mVipInfo.getCard_user_num()), campaignObjects
                , cardCampaign.getCustomer_action_id(), mVipInfo.getCustomer_id(), cbGrowthValue.isChecked() ? cardCampaign.getGift_growth_value() : 0, money,
                null, cbPoint.isChecked() ? cardCampaign.getGift_point() : 0, orderId, String.valueOf(LibConfig.activeLoginBean.getBranch_num()));

        LogToFileUtils.getInstance().write("储值有礼点击确认: 赠金" + (cbPresentMoney.isChecked() ? info.getPresentMoney() : 0.0F) + "   选择的内容:" + choosedCouponApplyData);

        // Present money is not part of the JSON; it goes to pay as a separate amount, 0 when its
        // box is unchecked.
        giftMoneyView.pay(choosedCouponApplyData, cbPresentMoney.isChecked() ? info.getPresentMoney() : 0.0F);
        // The dialog is dismissed after pay returns, so the host runs while the dialog is still
        // showing.
        dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each state change moves the category count by one. CompoundButton calls this listener
        // only when the checked state actually changes, so setting the same value again does not
        // skew the count.
        if (isChecked) {
            haveChecked += 1;
        } else {
            haveChecked -= 1;
        }
        if (buttonView.getId()==R.id.cb_ticket){
            if (adapter!=null){
                // Unchecking the coupon category drops every picked coupon, resets the shown count
                // and locks the whole list.
                if (!isChecked){
                    ticketHaveCheck=0;
                    tvTicketCheckedNum.setText("已选择" + ticketHaveCheck + "种");
                    campaignObjects = new JsonArray();
                    for (VipStrangeCardWithGiftInfo.TicketDetail ticketDetail : info.getTicketDetails()) {
                        ticketDetail.setEnabled(false);
                        ticketDetail.setChecked(false);
                    }
                }else {
                    // When the limit covers every entry, all entries are auto-selected and locked,
                    // and their coupon objects are appended. For example, a limit of 3 with 2
                    // entries gives ticketHaveCheck 2 and both objects. Otherwise the entries are
                    // unlocked for manual choice.
                    if (info.getTicketOptionalQuantity()>=info.getTicketDetails().size()){
                        for (VipStrangeCardWithGiftInfo.TicketDetail ticketDetail : info.getTicketDetails()) {
                            ticketDetail.setEnabled(false);
                            ticketDetail.setChecked(true);
                            ticketHaveCheck+=1;
                        }
                        tvTicketCheckedNum.setText("已选择" + ticketHaveCheck + "种");
                        for (int i = 0; i < info.getTicketDetails().size(); i++) {
                            JsonObject jsonObject = couponJsonArray.get(i).getAsJsonObject();
                            campaignObjects.add(jsonObject);
                        }
                    }else {
                        for (VipStrangeCardWithGiftInfo.TicketDetail ticketDetail : info.getTicketDetails()) {
                            ticketDetail.setEnabled(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        // True while fewer categories are checked than allowed; then all boxes are enabled. Once
        // the limit is reached, unchecked boxes are disabled and greyed, so only unchecking
        // remains possible.
        boolean canNotCheck = haveChecked < info.getOptionalQuantity();
        if (canNotCheck) {
            cbPresentMoney.setEnabled(true);
            tvPresentMoney.setTextColor(mContext.getResources().getColor(R.color.black));
            cbPoint.setEnabled(true);
            tvPoint.setTextColor(mContext.getResources().getColor(R.color.black));
            cbGrowthValue.setEnabled(true);
            tvGrowthValue.setTextColor(mContext.getResources().getColor(R.color.black));
            cbTicket.setEnabled(true);
            tvTicket.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            if (!cbPresentMoney.isChecked()) {
                cbPresentMoney.setEnabled(false);
                tvPresentMoney.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            }

            if (!cbPoint.isChecked()) {
                cbPoint.setEnabled(false);
                tvPoint.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            }

            if (!cbGrowthValue.isChecked()) {
                cbGrowthValue.setEnabled(false);
                tvGrowthValue.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            }

            if (!cbTicket.isChecked()) {
                cbTicket.setEnabled(false);
                tvTicket.setTextColor(mContext.getResources().getColor(R.color.color_96989e));
            }
        }
    }


    /**
     * Callbacks to the host: pay receives the request JSON and the present money amount, and
     * cancelDepositGift is called when the user cancels.
     */
    public interface GiftMoneyView{
        void pay(String campaignObjects, float givpaystorevalue);
        void cancelDepositGift();
    }

}
