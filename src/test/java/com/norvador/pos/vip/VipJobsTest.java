/*
 * Runs the member jobs of the plain member tab, VipFragment, end to end against the in-process
 * backend. Each test first starts the backend, activates, downloads master data, registers the
 * machine and logs the manager in, in that order. Tests click views in the fragment or in the
 * dialogs it opens. They check results in the backend's store, on screen, in toasts or in the text
 * sent to the USB printer. Card-reader tests first register an IC-card branch and a USB reader,
 * then put cards on the Reader. Helpers share looper idling, the phone lookup, payment-type
 * picking and a wait that reports the toasts shown while it waited.
 */
package com.norvador.pos.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norvador.pos.testing.PosTestSupport.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.dialog.AddVipByFillDialog;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.dialog.vip.VIPCardCheckPasswordDialog;
import com.norvador.pos.dialog.vip.VipCardFillDialog;
import com.norvador.pos.dialog.vip.VipCardRegisterDialog;
import com.norvador.pos.dialog.vip.VipICCardInitDailog;
import com.norvador.pos.dialog.vip.VipOldToNewDialog;
import com.norvador.pos.dialog.vip.VipPointDialog;
import com.norvador.pos.dialog.vip.VipPointToStrangeDialog;
import com.norvador.pos.dialog.vip.VipStrangeCardDialog;
import com.norvador.pos.dialog.vip.VipTicket2StrangeDialog;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.orders.Till;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.ui.vip.VipFragment;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.VipIcInitImpl;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.PointRule;
import com.norvador.poslib.entity.VipIcInit;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jaltevex.wtandroidjar.UsbPrinter;
import com.hcReader.Reader;
import standin.backend.BackendServer;

/**
 * The member jobs from Home's member tab, signed in as the store manager: find a member, issue
 * a card, top up, lose and unlose, exchange points, points to stored value, an old card to a new
 * one, stored value to a coupon, a wrong card password, a failed online top-up finished from
 * 异常单据, two blank IC cards initialised in a row, and recycling while another card lies on the
 * reader.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /** Seed member 赵敏: card 30001, balance 500, 1200 points, password 123456. */
    private static final String PHONE = "13800000001";
    /**
     * The seed member's card user number, the key to her record in the store's members list.
     */
    private static final String CARD = "30001";

    private HomeActivity home;
    /**
     * Found in setUp among the home screen's fragments; tests click inside its view and read its
     * mCurrentVipInfo.
     */
    private VipFragment vip;

    @Before
    public void setUp() throws Exception {
        PosTestSupport.startBackend();
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        PosTestSupport.registerMachine();
        PosTestSupport.loginCashier(PosTestSupport.MANAGER, PosTestSupport.MANAGER_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_member).performClick();
        idle();
        // Keeps the VipFragment among the fragments; the null check after the loop fails setUp if
        // the member tab shows something else.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) {
                vip = (VipFragment) f;
            }
        }
        assertNotNull("the member tab shows VipFragment", vip);
    }

    @Test
    public void findAMemberByPhone() {
        findMember(PHONE);

        // The left panel shows name and phone, the details form shows the name, and the printed
        // card number is 8800010001.
        assertEquals("赵敏", text(R.id.fragment_vip_left_vip_name));
        assertEquals(PHONE, text(R.id.fragment_vip_left_vip_num));
        assertEquals("赵敏", ((EditText) vip.getView().findViewById(R.id.fragment_vip_detail_customer_name_edit)).getText().toString());
        assertEquals("8800010001", text(R.id.fragment_vip_detail_card_num_tv));
    }

    @Test
    public void renameAMemberKeepsTheSex() {
        findMember(PHONE);

        // The edit icon toggles: the first click opens the name for editing, the second saves it.
        click(R.id.fragment_vip_detail_edit_iv);
        ((EditText) vip.getView().findViewById(R.id.fragment_vip_detail_customer_name_edit)).setText("赵小敏");
        click(R.id.fragment_vip_detail_edit_iv);

        waitFor("the new name", () -> "赵小敏".equals(member(CARD).get("card_user_cust_name").getAsString()));
        // Saving the new name must leave the stored sex at 女.
        assertEquals("女", member(CARD).get("card_user_cust_sex").getAsString());
    }

    @Test
    public void issueACard() {
        // No member holds this phone, so the lookup leads to the issue-card form.
        String phone = "13900001234";
        click(R.id.fragment_vip_left_vip_send_radio);
        AddVipDialog lookup = shown(AddVipDialog.class);
        ((EditText) lookup.findViewById(R.id.dialog_add_vip_et)).setText(phone);
        lookup.onOkClick();

        // no member has the phone: the card form opens with it
        VipCardRegisterDialog form = shown(VipCardRegisterDialog.class);
        // The form opens with the looked-up phone already filled in.
        assertEquals(phone, ((EditText) form.findViewById(R.id.dialog_vip_send_card_phone_et)).getText().toString());
        ((EditText) form.findViewById(R.id.et_vip_name)).setText("周新");
        form.onOkClick();

        // Waits for the new card on the left panel, then checks in the store that it is
        // initialised and enabled and that it is the current card.
        waitFor("the new card on screen", () -> "周新".equals(text(R.id.fragment_vip_left_vip_name)));
        JsonObject card;
        synchronized (BackendServer.store()) {
            card = BackendServer.store().find("members", "card_phone", phone).deepCopy();
        }
        assertEquals("初始化|启用", card.get("card_state_name").getAsString());
        assertEquals(card.get("card_user_num").getAsString(), vip.mCurrentVipInfo.getCard_user_num());
        assertEquals(phone, text(R.id.fragment_vip_left_vip_num));
    }

    @Test
    public void reissueTakesTheNewCardOnEnterWithTheScanService() {
        findMember(PHONE);
        // With the scan service set to "是", Enter in the reissue field starts the lookup.
        UserDao.setScanServe("是");
        click(R.id.fragment_vip_detail_fill);
        // WornDialog has to be confirmed before the reissue lookup opens.
        shown(WornDialog.class).findViewById(R.id.bt_comfirm).performClick();
        AddVipByFillDialog fill = shown(AddVipByFillDialog.class);
        EditText number = fill.findViewById(R.id.dialog_add_vip_et);
        // Enter in the field, as the keyboard or a scanner sends it: first on no text, then on the
        // blank card's number, which is looked up
        number.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Enter on an empty field is refused with a toast.
        PosTestSupport.waitForToast("请输入");
        number.setText("8800030101");
        number.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The blank card's number is found, so the reissue form opens.
        shown(VipCardFillDialog.class);
    }

    @Test
    public void topUpAndSeeTheBalance() {
        // 100.00 paid in cash onto a card holding 500 makes 600.
        VipStrangeCardDialog deposit = topUp100("现金");
        deposit.onOkClick();
        waitFor("the deposit", () -> balance(CARD) == 600.0);

        click(R.id.fragment_vip_left_vip_wallet_radio);
        // The wallet tab shows the balance with two decimals.
        PosTestSupport.waitFor("the wallet", () -> "600.00".equals(text(R.id.fragment_vip_wallet_customer_name_edit)));
    }

    @Test
    public void topUpEarnsNoPointsWhenTheCardTypeHasNoDepositRate() {
        // 普通会员卡 earns points but none for deposits; the book's rule (1 point per 1.00) is for spending
        synchronized (BackendServer.store()) {
            // Card type 1 is set to support points, and both of its deposit rate fields are
            // removed.
            JsonObject type = BackendServer.store().find("cardTypeParams", "id", 1);
            type.addProperty("type_support_point", true);
            type.remove("point_deposit_money");
            type.remove("point_deposit_value");
        }
        // Downloaded again, so the till holds the changed card type.
        PosTestSupport.downloadMasterData();
        // A spending rule of one point per 1.00, added to the till's rules after the download.
        LibConfig.allPointRuleList.add(new PointRule(null, 1, "消费积分", "消费", 1f, 1));
        VipStrangeCardDialog deposit = topUp100("现金");
        deposit.onOkClick();
        waitFor("the deposit", () -> balance(CARD) == 600.0);
        // The 100.00 deposit must leave the points at 1200.
        assertEquals(1200, member(CARD).get("card_point").getAsInt());
    }

    @Test
    public void topUpUnderACampaignWithoutCoupons() {
        // a deposit campaign of the back office for 100 to 500 that gives 10.00 and no coupons
        synchronized (BackendServer.store()) {
            JsonObject campaign = new JsonObject();
            campaign.addProperty("customer_action_id", "71");
            campaign.addProperty("customer_action_name", "储值送10元");
            campaign.addProperty("money", 100);
            campaign.addProperty("right_money", 500);
            // The campaign's range of 100 to 500 covers the 100 deposited, so 10 is added: 500 +
            // 100 + 10 = 610.
            campaign.addProperty("enable_gift_money", true);
            campaign.addProperty("gift_money", 10);
            BackendServer.store().list("depositCampaigns").add(campaign);
        }
        VipStrangeCardDialog deposit = topUp100("现金");
        deposit.onOkClick();
        waitFor("the deposit", () -> balance(CARD) == 610.0);
    }

    @Test
    public void loseAndUnlose() {
        findMember(PHONE);

        click(R.id.fragment_vip_left_vip_card_loss_radio);
        // Confirms the question the loss key raises; the stored state gains 挂失, and the key's
        // label flips to 解挂.
        confirm();
        waitFor("the loss", () -> "初始化|启用|挂失".equals(member(CARD).get("card_state_name").getAsString()));
        PosTestSupport.waitFor("the loss on screen", () -> "解挂".equals(text(R.id.fragment_vip_left_vip_card_loss_radio)));
        // a lost card takes no deposit
        click(R.id.fragment_vip_left_vip_store_radio);
        // A lost card's deposit key is refused with a toast.
        PosTestSupport.waitForToast("挂失状态不能储值");

        // The same key now unloses, returning the state to 初始化|启用 and the label to 挂失.
        click(R.id.fragment_vip_left_vip_card_loss_radio);
        confirm();
        waitFor("the unloss", () -> "初始化|启用".equals(member(CARD).get("card_state_name").getAsString()));
        PosTestSupport.waitFor("the unloss on screen", () -> "挂失".equals(text(R.id.fragment_vip_left_vip_card_loss_radio)));
    }

    @Test
    public void exchangePointsForGoods() {
        findMember(PHONE);

        click(R.id.fragment_vip_left_vip_card_point_radio);
        VipPointDialog exchange = shown(VipPointDialog.class);
        RecyclerView goods = exchange.findViewById(R.id.dialog_point_order_right_recycle);
        // Laid out by hand, so its rows exist as views.
        layout(goods);
        assertEquals("红烧牛肉面", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        goods.getChildAt(0).performClick();
        // Picking the first goods uses 100 points, so after the commit the card holds 1200 - 100 =
        // 1100.
        waitFor("the goods picked", () -> "100".equals(((TextView) exchange.findViewById(R.id.dialog_point_order_center_used_num)).getText().toString()));
        exchange.findViewById(R.id.dialog_point_order_commit).performClick();

        PosTestSupport.waitForToast("兑换成功");
        assertEquals(1100, member(CARD).get("card_point").getAsInt());
    }

    @Test
    public void aWrongCardPasswordIsRefused() {
        findMember(PHONE);

        click(R.id.fragment_vip_left_vip_card_point_to_strange_radio);
        VIPCardCheckPasswordDialog password = shown(VIPCardCheckPasswordDialog.class);
        ((EditText) password.findViewById(R.id.vip_check_pswd_dialog_edit)).setText("000000");
        // The seed password is 123456, so 000000 is refused and the password dialog stays open.
        password.onOkClick();

        PosTestSupport.waitForToast("密码不对，请重新输入");
        assertTrue(password.isShowing());
    }

    @Test
    public void turnPointsIntoStoredValue() {
        findMember(PHONE);

        click(R.id.fragment_vip_left_vip_card_point_to_strange_radio);
        VIPCardCheckPasswordDialog password = shown(VIPCardCheckPasswordDialog.class);
        ((EditText) password.findViewById(R.id.vip_check_pswd_dialog_edit)).setText("123456");
        // The right password opens the conversion dialog.
        password.onOkClick();
        // 100 points make 1.00 (会员卡参数)
        VipPointToStrangeDialog convert = shown(VipPointToStrangeDialog.class);
        EditText points = convert.findViewById(R.id.dialog_point_to_strange_et);
        // once laid out, the unit spinner has picked 积分
        PosTestSupport.waitFor("the dialog laid out", points::isLaidOut);
        idle();
        // more than the card has: the field takes all the points, in the whole form OK parses
        points.setText("5000");
        // 5000 is more than the 1200 points the card holds, so the field holds 1200 instead.
        assertEquals("1200", points.getText().toString());
        points.setText("500");
        // 500 points at 100 points per 1.00 add 5.00: the points go from 1200 to 700 and the
        // balance from 500 to 505.
        convert.onOkClick();

        PosTestSupport.waitForToast("积分转换成功");
        assertEquals(700, member(CARD).get("card_point").getAsInt());
        assertEquals(505.0, balance(CARD), 0.001);
    }

    @Test
    public void moveAnOldCardToANewCard() {
        click(R.id.fragment_vip_left_vip_card_old_to_new_radio);
        VipOldToNewDialog move = shown(VipOldToNewDialog.class);
        // 周杰's card of the earlier system: 80.00 and 150 points
        ((EditText) move.findViewById(R.id.dialog_vip_old_2_new_num_tv)).setText("6600000001");
        // Looking up the earlier system's card fills in its phone, 13800000009.
        move.findViewById(R.id.old_2_new_num_tv).performClick();
        waitFor("the old card", () -> "13800000009".equals(((TextView) move.findViewById(R.id.dialog_vip_old_2_new_phone_et)).getText().toString()));
        // a blank card of this system
        ((EditText) move.findViewById(R.id.dialog_vip_old_2_new_num_tv_right)).setText("8800030101");
        // 8800030101 is a blank card of this system, whose user number is 30101.
        move.onOkClick();

        PosTestSupport.waitForToast("转卡成功");
        // The new card takes the old card's phone, its 150 points and its 80.00, and is enabled as
        // 普通会员卡.
        JsonObject card = member("30101");
        assertEquals("初始化|启用", card.get("card_state_name").getAsString());
        assertEquals("普通会员卡", card.get("card_user_type_name").getAsString());
        assertEquals("13800000009", card.get("card_phone").getAsString());
        assertEquals(150, card.get("card_point").getAsInt());
        assertEquals(80.0, card.get("card_balance").getAsDouble(), 0.001);
    }

    @Test
    public void exchangeStoredValueForACoupon() throws InterruptedException {
        // the back office's coupon type for card balance, taken by a data sync
        synchronized (BackendServer.store()) {
            // A coupon book parameter naming POS卡余额兑换券 as a 购物抵用券 valid for all goods; the
            // download and initHomeData that follow load it into the till.
            JsonObject coupons = new JsonObject();
            coupons.addProperty("id", 9);
            coupons.addProperty("systemBookCode", PosTestSupport.BOOK);
            coupons.addProperty("bookResourceName", "消费券参数");
            coupons.addProperty("bookResourceParam", "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<CouponsParams><CouponsType>"
                    + "<couponsName>POS卡余额兑换券</couponsName><couponsType>购物抵用券</couponsType><all>true</all></CouponsType></CouponsParams>");
            BackendServer.store().list("bookResources").add(coupons);
        }
        PosTestSupport.downloadMasterData();
        GlobalDataHelper.getInstance().initHomeData();
        // A device model with a receipt printer is saved, so the exchange prints its slip.
        PosSettingBean.ModelBean device = new PosSettingBean.ModelBean();
        device.setName("TOLEDO Fresh Base Plus");
        device.setModel_type("TOLEDO Fresh Base Plus");
        device.setSelect_print("YT-280C");
        device.setSelect_vid("1157");
        device.setSelect_pid("30017");
        SPUtils.saveModelBean(device);
        findMember(PHONE);
        // Clears the printer output, so that printed reads only this exchange's slip.
        UsbPrinter.SENT.clear();

        click(R.id.fragment_vip_left_vip_strange_to_ticket_radio);
        VipTicket2StrangeDialog exchange = shown(VipTicket2StrangeDialog.class);
        ((EditText) exchange.findViewById(R.id.dialog_vip_strange_2_ticket_et)).setText("50");
        // a first press the back office refuses (the card was locked meanwhile), then a second one
        lock(true);
        // The refused press shows the loading dialog; once it closes, the refusal has come back.
        exchange.onOkClick();
        Loading loading = shown(Loading.class);
        waitFor("the refusal", () -> !loading.isShowing());
        lock(false);
        Thread.sleep(1000); // StrangePre sends at most one deposit a second
        // The second press, made after unlocking and after the one-second gap.
        exchange.onOkClick();

        // Once the slip is printed, the balance is 500 - 50 = 450, and the slip shows 50.00 both
        // as the exchange amount and as the coupon's face value.
        waitFor("the slip", () -> printed("兑换券面值") != null);
        assertEquals(450.0, balance(CARD), 0.001);
        assertEquals("50.00", printed("兑换金额"));
        assertEquals("50.00", printed("兑换券面值"));
        // one coupon is issued: the refused press's is not uploaded with it
        synchronized (BackendServer.store()) {
            // Exactly one coupon record with source 储值兑券 means the refused press left none to
            // upload.
            assertEquals(1, BackendServer.store().findAll("ticketSendDetails", "ticket_send_detail_source", "储值兑券").size());
        }
    }

    @Test
    public void aFailedOnlineTopUpIsFinishedByCheck() throws Exception {
        VipStrangeCardDialog deposit = topUp100("在线支付");
        // the customer pays by WeChat, then the back office refuses the deposit (the card was locked meanwhile)
        lock(true);
        deposit.onOkClick();
        // Scanning a payment code completes the online payment before the deposit is sent and
        // refused.
        shown(ShowPayBarDialog.class).doScanResult("134567890123456789");
        PosTestSupport.waitForToast("储值失败");
        // The refused deposit is kept as one failed row, and the balance stays at 500.
        assertEquals(1, depositsFailed().size());
        assertEquals(500.0, balance(CARD), 0.001);
        lock(false);
        deposit.findViewById(R.id.dialog_vip_strange_title).performClick();
        // StrangePre sends at most one deposit a second
        Thread.sleep(1000);

        // Resends the failed deposits with the card unlocked: the balance becomes 600 and the
        // failed row goes.
        Till.checkFailedDeposits(home);

        waitFor("the deposit", () -> balance(CARD) == 600.0);
        waitFor("the row to go", () -> depositsFailed().isEmpty());
    }

    @Test
    public void initialiseTwoBlankIcCardsInARow() {
        // Registers an IC-card branch and a USB reader before any card is placed.
        icCardBranch();
        Reader.Card first = Reader.putCard(new byte[]{0x11, 0x22, 0x33, 0x04});

        click(R.id.fragment_vip_left_ic_card_init_radio);
        VipICCardInitDailog init = shown(VipICCardInitDailog.class);
        ((EditText) init.findViewById(R.id.dialog_ic_card_init_card_num_et)).setText("8800040001");
        // Starts initialising from printed number 8800040001 with the first card on the reader.
        init.findViewById(R.id.dialog_ic_card_init_summit_bt).performClick();
        TextView status = init.findViewById(R.id.dialog_ic_card_init_des_tv);
        // the written card reads back with its number, and the dialog asks for the next one
        waitFor("the first card", () -> status.getText().toString().equals("表面卡号为[ 8800040001 ]初始化完成，请放新卡"));
        // A second card placed on the reader is written with the next number, 8800040002, without
        // another click.
        Reader.Card second = Reader.putCard(new byte[]{0x55, 0x66, 0x77, 0x08});
        waitFor("the second card", () -> status.getText().toString().equals("表面卡号为[ 8800040002 ]初始化完成，请放新卡"));

        // Only local records marked init_success count, and there must be exactly two.
        List<VipIcInit> rows = new ArrayList<>();
        for (VipIcInit record : VipIcInitImpl.getInstance().getAll()) {
            if ("init_success".equals(record.getMome())) {
                rows.add(record);
            }
        }
        assertEquals(2, rows.size());
        Reader.Card[] cards = {first, second};
        for (int i = 0; i < 2; i++) {
            JsonObject card;
            synchronized (BackendServer.store()) {
                // Builds 8800040001 and 8800040002 for i = 0 and 1, the order in which the cards
                // were written.
                card = BackendServer.store().find("members", "card_print_num", "880004000" + (i + 1)).deepCopy();
            }
            // An initialised card is stored as 初始化, not yet enabled.
            assertEquals("初始化", card.get("card_state_name").getAsString());
            assertEquals(card.get("card_user_num").getAsString(), rows.get(i).getCardUserNum());
            // block 4 of the card starts with its card user number
            assertEquals(card.get("card_user_num").getAsInt(), ByteBuffer.wrap(cards[i].blocks[4]).getInt());
        }
    }

    @Test
    public void recyclingWithAnotherCardOnTheReaderLooksTheCardUpAgain() {
        IcCardMessage ic = icCardBranch();
        // 孙丽's IC card (30003, no balance), as the till initialised and issued it
        Reader.putCard(new byte[]{0x12, 0x34, 0x56, 0x01});
        // Writes the card the way the till does when it initialises and issues one: init, reset
        // the key, write the user and printed numbers with the branch's reader_b key, then send
        // the write.
        ReadMachineConnectUtil writer = ReadMachineConnectUtil.getInstance(home);
        assertTrue(writer.initCard());
        writer.resetCardKey();
        assertTrue(writer.writeCard("30003", "8800010003", ic.getReader_b(), "1"));
        assertTrue(writer.sendCardWrite("2099-12-31 23:59:59"));
        click(R.id.fragment_vip_left_vip_detail_radio);
        AddVipDialog lookup = shown(AddVipDialog.class);
        // Opening details reads the card on the reader, so the member is found without typing and
        // the lookup closes.
        waitFor("孙丽 from her card", () -> vip.mCurrentVipInfo != null && "30003".equals(vip.mCurrentVipInfo.getCard_user_num()) && !lookup.isShowing());
        // then another card lies on the reader
        Reader.putCard(new byte[]{0x55, 0x66, 0x77, 0x08});

        // The card on the reader now differs from the member shown, so the recycle key raises the
        // mismatch prompt instead of recycling.
        click(R.id.fragment_vip_left_vip_card_revoke_radio);
        AddVipNotFoundDialog prompt = shown(AddVipNotFoundDialog.class);
        assertEquals("此卡与录入的卡不一致，请核实", ((TextView) prompt.findViewById(R.id.dialog_add_vip_not_found_content)).getText().toString());
        // confirming looks the card up again for recycling, and nothing is recycled meanwhile
        confirm();
        // Confirming reopens the lookup, and the card stays 初始化|启用, so nothing was recycled.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AddVipDialog && d.isShowing()));
        assertEquals("初始化|启用", member("30003").get("card_state_name").getAsString());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** What the licence check stores for a branch with IC cards, and the card reader on USB. */
    private IcCardMessage icCardBranch() {
        IcCardMessage ic = new IcCardMessage();
        ic.setBranch_iC(true);
        ic.setReader_a("A1A2A3");
        ic.setReader_b("B1B2B3");
        ic.setReader_c("FF078069");
        ic.setIC_DATA_VERSION("CUSTOMER");
        // Stored in the local database and also set as the active message.
        assertTrue(IcCardMessageImpl.getInstance().insertBean(ic));
        LibConfig.activeIcCardMessage = ic;
        // A USB device with a device path is added to the UsbManager with permission granted, so a
        // USB reader is attached.
        UsbDevice usbReader = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(usbReader, "mName", "/dev/bus/usb/001/005");
        shadowOf((UsbManager) home.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbReader, true);
        return ic;
    }

    /** The value printed after the label (the last word of its line), or null before it is printed. */
    private static String printed(String label) {
        synchronized (UsbPrinter.SENT) {
            for (String s : UsbPrinter.SENT) {
                // A line matches if it starts with "text:" and the label, or with the label after
                // trimming. The value is the line's last whitespace-separated word, so "兑换金额
                // 50.00" gives "50.00". The first match across all sent jobs wins, which is why
                // the exchange test clears SENT first.
                for (String line : s.split("\n")) {
                    if (line.startsWith("text:" + label) || line.trim().startsWith(label)) {
                        String[] words = line.trim().split("\\s+");
                        return words[words.length - 1];
                    }
                }
            }
        }
        return null;
    }

    /** The lookup dialog of the details tab: types the phone and confirms, as the keyboard's OK does. */
    private void findMember(String phone) {
        click(R.id.fragment_vip_left_vip_detail_radio);
        AddVipDialog lookup = shown(AddVipDialog.class);
        ((EditText) lookup.findViewById(R.id.dialog_add_vip_et)).setText(phone);
        lookup.onOkClick();
        // Waits until the current member's phone is the one typed, then idles so the screen shows
        // that member.
        PosTestSupport.waitFor("the member", () -> vip.mCurrentVipInfo != null && phone.equals(vip.mCurrentVipInfo.getCard_phone()));
        idle();
    }

    /** Picks a payment type in a dialog's list of payment types (VipPayTypeAdapter rows). */
    static void payBy(Dialog dialog, String name) {
        RecyclerView types = dialog.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        layout(types);
        // Clicks the container of the row whose label equals the name; if no row matches, the test
        // fails with the number of rows seen.
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            TextView label = row.findViewById(R.id.vip_pay_type_textview);
            if (label != null && name.contentEquals(label.getText())) {
                row.findViewById(R.id.vip_pay_type_lay).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no payment type " + name + " among " + types.getChildCount() + " rows");
    }

    /** Lays out a list so that its rows exist as views. */
    private static void layout(RecyclerView list) {
        // Exactly 1200 wide and at most 1600 high; only the rows that fit in that height become
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1200, list.getMeasuredHeight());
    }

    /** Confirms the question the member tab shows. */
    private static void confirm() {
        shown(AddVipNotFoundDialog.class).findViewById(R.id.dialog_add_vip_not_found_commit).performClick();
        idle();
    }

    private void click(int id) {
        // Idles after each click, so the work it posts runs before the test goes on.
        vip.getView().findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) vip.getView().findViewById(id)).getText().toString();
    }


    /** The back office locks or unlocks 赵敏's card. */
    /** 储值 for the member found by phone: 100.00 paid by the pay type, 100.00 onto the card. */
    private VipStrangeCardDialog topUp100(String payType) {
        findMember(PHONE);
        // Opens 储值 for the found member and picks the payment type; 100 is then typed as both the
        // amount paid and the amount stored.
        click(R.id.fragment_vip_left_vip_store_radio);
        VipStrangeCardDialog deposit = shown(VipStrangeCardDialog.class);
        payBy(deposit, payType);
        ((EditText) deposit.findViewById(R.id.dialog_vip_strange_pay_et)).setText("100");
        ((EditText) deposit.findViewById(R.id.dialog_vip_strange_strange_num)).setText("100");
        idle();
        return deposit;
    }

    private static void lock(boolean locked) {
        synchronized (BackendServer.store()) {
            // The backend refuses deposits on a locked card, which the tests use to force a
            // failure and then clear.
            BackendServer.store().find("members", "card_user_num", CARD).addProperty("card_user_locked", locked);
        }
    }

    /** The failed deposits the till keeps for 系统 → 异常单据 → 储值异常. */
    private static List<CardDepositFailed> depositsFailed() {
        // Scoped to the till's book and the active shift's branch and shift numbers.
        return PayStyleImpl.getInstance().getCardDepositFailedList(LibConfig.SYSTEM_BOOK, LibConfig.activeShiftTable.getBranchNum(),
                LibConfig.activeShiftTable.getShiftTableNum());
    }

    private static JsonObject member(String card) {
        synchronized (BackendServer.store()) {
            // Returns a copy, so the caller can read the record after the lock is released while
            // the backend may change the original.
            return BackendServer.store().find("members", "card_user_num", card).deepCopy();
        }
    }

    private static double balance(String card) {
        return member(card).get("card_balance").getAsDouble();
    }

    /** PosTestSupport.waitFor, naming the app's messages shown meanwhile when it times out. */
    private static void waitFor(String what, BooleanSupplier done) {
        List<String> messages = new ArrayList<>();
        // Starts from the number of toasts already shown, so only new ones are recorded.
        int[] count = {ShadowToast.shownToastCount()};
        try {
            PosTestSupport.waitFor(what, () -> {
                // On each poll, a changed count adds the latest toast's text; when two toasts
                // appear between polls, only the later one is recorded.
                if (ShadowToast.shownToastCount() != count[0]) {
                    count[0] = ShadowToast.shownToastCount();
                    messages.add(ShadowToast.getTextOfLatestToast());
                }
                return done.getAsBoolean();
            });
        } catch (AssertionError e) {
            // Rethrows with the recorded messages appended, keeping the timeout as the cause.
            throw new AssertionError(e.getMessage() + "; messages: " + messages, e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
