/*
 * Looks up orders and member cards over the network and reports each outcome to an OrderFindView.
 * Every public method gets an API interface from NetManager, runs the request on the RxJava io
 * scheduler and delivers callbacks on the Android main thread. There, a BaseObserver subclass maps
 * the response onto exactly one view callback. Order lookups end in a success callback carrying
 * the data, or in onGetOrderFail. The member lookup instead turns the card into an integer status
 * for getVipOk. Besides the view held by BasePresenter, the only shared state touched is
 * LibConfig, which findVipByPrintNum both reads and writes.
 */
package com.norvador.pos.ui.order;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.vip_detial.VipDetailApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.entity.order.OrderTemporary;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderFindPre extends BasePresenter<OrderFindView> {


    /**
     * Protected, so only classes in this package or subclasses can create the presenter; the view
     * given here is what every callback reads back through getUiInterface().
     */
    protected OrderFindPre(OrderFindView uiInterface) {
        super(uiInterface);
    }

    /**
     * 根据订单号获取订单信息
     * @param order_no
     */
    public void getPosOrderByOrderNo(String order_no) {
        // doOnSubscribe shows the loading dialog as soon as subscribe() runs, before any result
        // arrives; none of the callbacks of this observer close it.
        NetManager.getInstance().create(OrderFindApi.class)
                .getPosOrder(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<OrderTemporary>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderTemporary> orderTemporaryBaseResponse) {
                        // A successful response with a null result counts as not found, so the
                        // view receives exactly one of the two callbacks.
                        if (orderTemporaryBaseResponse.getResult() != null) {
                            getUiInterface().onGetPosOrderOKByOrderNo(orderTemporaryBaseResponse.getResult());
                        } else {
                            getUiInterface().onGetOrderFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<OrderTemporary> orderTemporaryBaseResponse) {
                        // The base handling runs first and then the not-found callback, so a
                        // server-side failure and an empty result look the same to the view.
                        super.onDataFailure(orderTemporaryBaseResponse);
                        getUiInterface().onGetOrderFail();
                    }
                });

    }

    /**
     * 根据订单号(外部订单号)获取订单信息
     * @param outTradeNo
     */
    public void getPosOrderByExternalNo(String outTradeNo) {
        // Same pattern as the order-number lookup, but the result is a list of PosOrder rather
        // than a single OrderTemporary, delivered to a different callback.
        NetManager.getInstance().create(OrderFindApi.class)
                .getPosOrderByExternalNo(outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<PosOrder>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PosOrder>> lsBaseResponse) {
                        // 结果不为空 且 有订单时
                        if (lsBaseResponse.getResult() != null && lsBaseResponse.getResult().size() > 0) {
                            // An empty list is treated like a null one, so
                            // onGetPosOrderOkByExternalNo always receives at least one order.
                            getUiInterface().onGetPosOrderOkByExternalNo(lsBaseResponse.getResult());
                        } else {
                            getUiInterface().onGetOrderFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PosOrder>> lsBaseResponse) {
                        super.onDataFailure(lsBaseResponse);
                        getUiInterface().onGetOrderFail();
                    }
                });
    }

    /**
     * 根据电话或者姓名查询订单列表
     * @param type 类型 1按单号， 2按手机号
     * @param search_order_key 查询关键字（类型为1用）
     * @param order_vip_phone 查询手机号 （ 类型为2用）
     * @param order_source_type 订单平台类型 0堂食 1外卖宝 2美团 3饿了么 4微网城 5微信 6淘宝 默认0
     * @param page_index 页数（ 默认 1）
     */
    public void getPosOrderByPhone(int type//类型 1按单号， 2按手机号
            , String search_order_key// 查询关键字（类型为1用）
            , String order_vip_phone// 查询手机号 （ 类型为2用）
            , String order_source_type// 订单平台类型 0堂食 1外卖宝 2美团 3饿了么 4微网城 5微信 6淘宝 默认0
            , int page_index// 页数（ 默认 1）
    ) {
        // No loading dialog is shown for this lookup, and all five arguments are forwarded
        // unchanged, so callers must supply the page to fetch and the filter fields matching type.
        NetManager.getInstance().create(OrderFindApi.class)
                .getPosOrderByPhone(type, search_order_key, order_vip_phone, order_source_type, page_index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<OrderTemporary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<OrderTemporary>> listBaseResponse) {
                        // Only a null result is reported as not found; an empty list still goes to
                        // onGetOrderOkByPhone, so the view must handle a page with no orders.
                        if (listBaseResponse.getResult() != null) {
                            getUiInterface().onGetOrderOkByPhone(listBaseResponse.getResult());
                        } else {
                            getUiInterface().onGetOrderFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<OrderTemporary>> listBaseResponse) {
                        // Only the base handling runs here; onGetOrderFail is not called, so the
                        // view gets no order-specific callback when the data fails.
                        super.onDataFailure(listBaseResponse);
                    }
                });
    }

    /**
     * 查询对冲  根据订单号获取订单
     * @param key_word
     */
    public void getAgainstPosOrder(String key_word) {
        // Uses the same getPosOrder endpoint as getPosOrderByOrderNo but reports through
        // onGetAgainstPosOrderOK, so the view can tell the two flows apart. This observer closes
        // the loading dialog itself on every outcome.
        NetManager.getInstance().create(OrderFindApi.class)
                .getPosOrder(key_word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<OrderTemporary>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderTemporary> orderTemporaryBaseResponse) {
                        // Closed before branching, so the dialog goes away whether or not an order
                        // was found.
                        getUiInterface().dismissLoadingDialog();
                        if (orderTemporaryBaseResponse.getResult() != null) {
                            getUiInterface().onGetAgainstPosOrderOK(orderTemporaryBaseResponse.getResult());
                        } else {
                            getUiInterface().onGetOrderFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<OrderTemporary> orderTemporaryBaseResponse) {
                        getUiInterface().dismissLoadingDialog();
                        super.onDataFailure(orderTemporaryBaseResponse);
                        getUiInterface().onGetOrderFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the base error handling runs, so a network
                        // error does not leave it open.
                        getUiInterface().dismissLoadingDialog();
                        super.onError(e);
                    }

                    // Overridden with an empty body and no super call, so whatever BaseObserver
                    // does on completion never runs for this request. The dialog is closed in the
                    // three handlers above instead.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 当班离线退订 包括堂食和外卖订单 选订单 若需要已启用会员 此处需再选下会员堂食，外卖无需再选会员
     * @param orderNo 订单号
     */
    public void getOnlineOrderByQuit(String orderNo) {
        // Another getPosOrder lookup, this one with no loading dialog. A found order goes to
        // onGetOnlineOrderOKByQuit, and a null result or data failure goes to onGetOrderFail.
        NetManager.getInstance().create(OrderFindApi.class)
                .getPosOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderTemporary>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderTemporary> orderTemporaryBaseResponse) {
                        if (orderTemporaryBaseResponse.getResult() != null) {
                            getUiInterface().onGetOnlineOrderOKByQuit(orderTemporaryBaseResponse.getResult());
                        } else {
                            getUiInterface().onGetOrderFail();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<OrderTemporary> orderTemporaryBaseResponse) {
                        super.onDataFailure(orderTemporaryBaseResponse);
                        getUiInterface().onGetOrderFail();
                    }
                });
    }

    /**
     * Fetches a member by card_user_num and passes a status code to getVipOk, or a message to
     * OnFindFailure when the request fails. isCrm picks the CRM endpoint, whose VipUserInfoCrm is
     * converted to VipUserInfo first, or the plain detail endpoint. Both paths apply the same
     * ordered checks, and the first match wins. The codes are: 2 for state name 初始化, 9 for card
     * user type IC卡, 5, 6 for locked, 7, 8, and otherwise 1.
     */
    public void findVipByPrintNum(String card_user_num, boolean isCrm) {
        // The same card number is written at the start and in every callback, so one lookup can be
        // followed through the log file.
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 start" + " card_user_num:" + card_user_num);
        if (isCrm) {//crm会员
            NetManager.getInstance().create(VipDetailApi.class).getCrmVipDetail(card_user_num, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfoCrm> crmBaseResponse) {
                            LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 crm onSuccess" + " card_user_num:" + card_user_num);
                            // Any code other than "0" is handled like a null result, as status 4
                            // with no member. getCode() is dereferenced, so it must be non-null
                            // here.
                            if (crmBaseResponse.getCode().equals("0")) {//查询成功
                                if (crmBaseResponse.getResult() == null) {//搜索无会员信息
                                    getUiInterface().getVipOk(4, null);
                                } else {
                                    VipUserInfoCrm vipUserInfoCrm = crmBaseResponse.getResult();
                                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                    // The shared LibConfig.activeVipCardTypeBean is overwritten on
                                    // every successful lookup, even when the card is then
                                    // rejected. It is looked up under the active shift's system
                                    // book code, so LibConfig.activeShiftTable must be set before
                                    // this runs. The CRM path keys it by getCard_type, the plain
                                    // path by getCard_user_type_name.
                                    if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                        //当前选择的卡，获取卡对象
                                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", vipUserInfo.getCard_type());
                                        // Order matters. For example, a locked IC card whose state
                                        // is not 初始化 reports 9, not 6, because the IC card check
                                        // comes before the locked check.
                                        if ("初始化".equals(vipUserInfo.getCard_state_name()))//未启用
                                            getUiInterface().getVipOk(2, vipUserInfo);
                                        else if (vipUserInfo.getCard_user_type().equals("IC卡")) {//IC卡
                                            getUiInterface().getVipOk(9, vipUserInfo);
                                        } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {//挂失
                                            // This is a plain equals, so it matches only when the
                                            // state name is exactly the whole text 初始化|启用|挂失.
                                            getUiInterface().getVipOk(5, vipUserInfo);
                                        } else if (vipUserInfo.isCard_user_locked()) {//冻结
                                            getUiInterface().getVipOk(6, vipUserInfo);
                                        } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {//到期
                                            // Checked only when a card type bean was found. The
                                            // status is 7 when getIsOverDate returns false, and a
                                            // missing card type bean skips this check, letting the
                                            // card reach the group check.
                                            getUiInterface().getVipOk(7, vipUserInfo);
                                        } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {//不是同一品牌及名典 不能消费
                                            // isInSameGroup compares the card's enrolling shop
                                            // with LibConfig.branchGroupList; a false result gives
                                            // 8, and only a card passing every check gets 1.
                                            getUiInterface().getVipOk(8, vipUserInfo);
                                        } else {
                                            getUiInterface().getVipOk(1, vipUserInfo);
                                        }
                                    } else {
                                        // Reached when conversion yields null or a member with an
                                        // empty card print number. The plain path has no such
                                        // check and never reports 12.
                                        getUiInterface().getVipOk(12, null);
                                    }
                                }
                            } else {//查询会员失败
                                getUiInterface().getVipOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfoCrm> crmBaseResponse) {
                            super.onDataFailure(crmBaseResponse);
                            LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 onDataFailure" + " card_user_num:" + card_user_num);
                            // The server message is passed on unchanged, and no getVipOk status is
                            // sent for this failure.
                            getUiInterface().OnFindFailure(crmBaseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 onError" + " card_user_num:" + card_user_num + " " + e.getMessage());
                            // Network or parsing errors pass e.getMessage(), which can be null for
                            // exceptions built without a message.
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    });
        } else { //非crm会员
            // Plain path: the returned VipUserInfo is checked directly in the same order as above,
            // without conversion and without the status-12 check.
            NetManager.getInstance().create(VipDetailApi.class).getVipDetail(card_user_num, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<VipUserInfo> onResponse) {
                            LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 not crm onsuccess" + " card_user_num:" + card_user_num);
                            if (onResponse.getCode().equals("0")) {//查询成功
                                if (onResponse.getResult() == null) {//搜索无会员信息
                                    getUiInterface().getVipOk(4, null);
                                } else {
                                    //当前选择的卡，获取卡对象
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", onResponse.getResult().getCard_user_type_name());
                                    // onResponse.getResult() is read again for every check rather
                                    // than kept in a local, so each check sees the same object
                                    // returned by the server.
                                    if ("初始化".equals(onResponse.getResult().getCard_state_name()))//未启用
                                        getUiInterface().getVipOk(2, onResponse.getResult());
                                    else if (onResponse.getResult().getCard_user_type().equals("IC卡")) {//IC卡
                                        getUiInterface().getVipOk(9, onResponse.getResult());
                                    } else if ("初始化|启用|挂失".equals(onResponse.getResult().getCard_state_name())) {//挂失
                                        getUiInterface().getVipOk(5, onResponse.getResult());
                                    } else if (onResponse.getResult().isCard_user_locked()) {//冻结
                                        getUiInterface().getVipOk(6, onResponse.getResult());
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(onResponse.getResult().getCard_user_deadline(), onResponse.getResult().getCard_type())) {//到期
                                        getUiInterface().getVipOk(7, onResponse.getResult());
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(onResponse.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {//不是同一品牌及名典 不能消费
                                        getUiInterface().getVipOk(8, onResponse.getResult());
                                    } else {
                                        getUiInterface().getVipOk(1, onResponse.getResult());
                                    }

                                }
                            } else {//查询会员失败
                                getUiInterface().getVipOk(4, null);
                            }
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<VipUserInfo> onResponse) {
                            super.onDataFailure(onResponse);
                            LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 not crm onDataFailure" + " card_user_num:" + card_user_num);
                            getUiInterface().OnFindFailure(onResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 not crm onError" + " card_user_num:" + card_user_num + " " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    });
        }
    }

}
