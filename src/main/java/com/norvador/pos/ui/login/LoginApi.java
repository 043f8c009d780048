/*
 * Declares the Retrofit endpoints that pull store, staff, pricing-policy, membership, item and
 * configuration data, and that post login and status information. Each method maps to a relative
 * path. Retrofit builds the implementation and turns @Query arguments into URL parameters, @Path
 * arguments into path segments and @Body arguments into the request body. Every call returns an
 * RxJava Observable that sends nothing until subscribed, and most wrap their payload in
 * BaseResponse so callers unwrap one envelope type. No state is kept here.
 */
package com.norvador.pos.ui.login;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.MaxPosOder;
import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.AttachedScreenTemplate;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.entity.BranchRegion;
import com.norvador.poslib.entity.BranchResource;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.GoodsInventory;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.LowVersionBean;
import com.norvador.poslib.entity.ManagementTemplate;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.MeasureUnit;
import com.norvador.poslib.entity.PointOrder;
import com.norvador.poslib.entity.PointPolicy;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemLabel;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.PosPersistenceParam;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.SupplyRelation;
import com.norvador.poslib.entity.SystemBook;
import com.norvador.poslib.entity.SystemImageQrcode;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipCrmPoint;
import com.norvador.poslib.model.BookConfig;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * The RequestBody is sent as-is, bypassing any converter, so the caller must build its content
     * and media type. The parameter name pos_user_code does not limit what the body holds, and the
     * reply wraps a Login.
     */
    @POST("norvador.amazon.system.login")
    Observable<BaseResponse<Login>> login(@Body RequestBody pos_user_code);

    /**
     * The Java name limitBranch differs from the key actually sent. Passing true produces
     * isopen=true in the query string.
     */
    @GET("norvador.amazon.branch.find")
    Observable<BaseResponse<List<Branch>>> getBranchList(@Query("isopen") boolean limitBranch);

    /**
     * Returns the day as a plain String, with no date conversion here. Further down,
     * getAttachedScreen has three overloads on one path. Java picks among them by argument type,
     * so an int third argument and a String third argument both end up as stall_num in the query.
     * The two-argument form sends no stall_num at all.
     */
    @GET("norvador.amazon.pos.stockcarry.lastday.get")
    Observable<BaseResponse<String>> getBranchLastDay(@Query("branch_num") int branchNum);

    // 获取员工
    @GET("norvador.amazon.employee.find")
    Observable<BaseResponse<List<Employee>>> getEmployeeList(@Query("branch_num") int branchNum);

    // 获取门店下的所有仓库信息
    @GET("norvador.amazon.storehouse.find")
    Observable<BaseResponse<List<StoreHouse>>> getStoreHouseList(@Query("branch_num") int branchNum);

    // 查询当前门店下的机器
    @GET("norvador.amazon.posmachine.find")
    Observable<BaseResponse<List<PosMachine>>> getPosMachineList(@Query("branch_num") int branchNum);

    // 查询门店IC卡信息
    @GET("norvador.amazon.branch.ic")
    Observable<BaseResponse<IcCardMessage>> getICCardMessage(@Query("branch_num") int branchNum);

    // 查询门店留言
    @GET("norvador.amazon.pos.branch.message")
    Observable<BaseResponse<List<BranchMessage>>> getBranchMessage();

    // 查询门店资源
    @GET("norvador.amazon.branchresource.find")
    Observable<BaseResponse<List<BranchResource>>> getBranchResource(@Query("branch_num") int branchNum);

    // 查询商品类别
    @GET("norvador.amazon.item.category.find")
    @Headers({"CONNECT_TIMEOUT:" + 1000 * 60 * 5, "READ_TIMEOUT:" + 1000 * 60 * 5, "WRITE_TIMEOUT:" + 1000 * 60 * 5})
    Observable<BaseResponse<List<ItemCategory>>> getItemCategoryList();

    // 查询门店分组
    @GET("norvador.amazon.branchgroup.find")
    Observable<BaseResponse<List<BranchGroup>>> getBranchGroupList();

    // 查询加盟区域
    @GET("norvador.amazon.region.find")
    Observable<BaseResponse<List<BranchRegion>>> getBranchRegionList();

    // 查询商品库存
    @GET("norvador.amazon.inventory.salenostore.find")
    Observable<BaseResponse<List<GoodsInventory>>> getGoodsInventoryList(@Query("branch_num") int branchNum,
                                                                         @Query("storehouse_num") int storehouseNum,
                                                                         @Query("item_nums") String inventoryItemNOList,
                                                                         @Query("item_sale_no_store") boolean itemSalesNoStore,
                                                                         @Query("last_time") String lastEditTime);

    // 查询附属屏提示信息
    @GET("norvador.amazon.pos.branch.systemimage")
    Observable<BaseResponse<List<AttachedScreen>>> getAttachedScreen(@Query("region_num") String regionCode, @Query("branch_num") int branchNum);
    // 查询附属屏提示信息
    @GET("norvador.amazon.pos.branch.systemimage")
    Observable<BaseResponse<List<AttachedScreen>>> getAttachedScreen(@Query("region_num") String regionCode, @Query("branch_num") int branchNum
            ,@Query("stall_num")int stallNum);
    // 查询附属屏提示信息
    @GET("norvador.amazon.pos.branch.systemimage")
    Observable<BaseResponse<List<AttachedScreen>>> getAttachedScreen(@Query("region_num") String regionCode, @Query("branch_num") int branchNum,
                                                                     @Query("stall_num") String stall_nanme);

    // 查询供货关系
    @GET("norvador.amazon.store.itemlasttime.find")
    Observable<BaseResponse<List<SupplyRelation>>> getSupplyRelationList(@Query("branch_num") int branchNum,
                                                                         @Query("last_edit_time") String lastEditTime);

    // 查询账套资源
    @GET("norvador.amazon.bookresource.find")
    Observable<BaseResponse<List<BookResource>>> getBookResourceList();

    // 查询账套
    @GET("norvador.amazon.systembook.find")
    Observable<BaseResponse<SystemBook>> getSystemBook();

    // 查询会员等级
    @GET("norvador.amazon.crm.vip.level")
    Observable<BaseResponse<List<VipCrmAmaLevel>>> getVipCrmAmaLevelList();

    // 查询会员积分设置
    @GET("norvador.amazon.crm.config.get")
    Observable<BaseResponse<VipCrmPoint>> getVipCrmPointSetting();

    // 查询积分单据
    @GET("norvador.amazon.card.pointorder.find")
    Observable<BaseResponse<List<PointOrder>>> getPointOrder(@Query("branch_num") int branchNum);

    // 查询折扣策略
    @GET("norvador.amazon.policydiscount.find")
    Observable<BaseResponse<List<PolicyDiscount>>> getPolicyDiscountList(@Query("branch_num") int branchNum);

    /**
     * last_edit_time is a String, so its format is whatever the caller supplies, and null removes
     * it from the URL. with_detail is a primitive boolean and is therefore always present. The
     * policy lookups that follow each take only branch_num and return a list.
     */
    @GET("norvador.amazon.pos.discountcode.find")
    Observable<BaseResponse<List<DiscountCode>>> getDiscountCodeList(@Query("branch_num") int branch_num,
                                                                     @Query("last_edit_time") String lastEditTime,
                                                                     @Query("with_detail") boolean withDetail);

    // 查询积分策略
    @GET("norvador.amazon.pointpolicy.find")
    Observable<BaseResponse<List<PointPolicy>>> getPointPolicyList(@Query("branch_num") int branchNum);

    // 查询营销活动
    @GET("norvador.amazon.marketaction.find")
    Observable<BaseResponse<List<MarketAction>>> getMarketActionList(@Query("branch_num") int branchNum);

    // 金额策略
    @GET("norvador.amazon.promotionmoney.find")
    Observable<BaseResponse<List<PolicyMoney>>> getPolicyMoneyList(@Query("branch_num") int branchNum);

    // 数量策略获取接口
    @GET("norvador.amazon.promotionquentity.find")
    Observable<BaseResponse<List<PolicyQuantity>>> getPolicyQuantityList(@Query("branch_num") int branchNum);

    /**
     * 促销策略查询
     */
    @GET("norvador.amazon.policypromotion.listV2")
    Observable<BaseResponse<List<PolicyPromotion>>> getPolicyPromotionList(@Query("branch_num") int branchNum);

    // 赠送策略
    @GET("norvador.amazon.policypresent.find")
    Observable<BaseResponse<List<PolicyPresent>>> getPolicyPresentList(@Query("branch_num") int branchNum);

    /**
     * Takes no arguments, so nothing narrows the level list from this side. It returns VipCRMLevel
     * entries, unlike getVipCrmAmaLevelList above, which returns VipCrmAmaLevel from a different
     * path.
     */
    @GET("norvador.amazon.crm.customer.level")
    Observable<BaseResponse<List<VipCRMLevel>>> getCustomerLevelList();

    /**
     * Passes no branch or time filter. Further on, getMaxMajor sends six values, five of them
     * Strings, and any of those Strings that is null is simply missing from its query.
     */
    @GET("norvador.amazon.item.unit.group")
    Observable<BaseResponse<List<MeasureUnit>>> getMeasureUnit();

    /**
     * Returns one DeskOperatingParameters object rather than a list. getManagementTemplateList
     * below also returns a single object, and it takes management_template_num as a String, so a
     * null number is left out of that request.
     */
    @GET("norvador.amazon.pos.saleparam.read")
    Observable<BaseResponse<DeskOperatingParameters>> getDeskOperatingParameters();

    // 查询商品包装
    @GET("norvador.amazon.pos.itempackage.read")
    Observable<BaseResponse<List<ItemPackage>>> getItemPackageList();

    /**
     * 查询银行账户
     */
    @GET("norvador.amazon.accountbank.find")
    Observable<BaseResponse<List<AccountBank>>> getAccountBankList(@Query("branch_num") int branchNum);

    /**
     * 标签
     */
    @GET("norvador.amazon.basic.itemlabel.read")
    Observable<BaseResponse<List<PosItemLabel>>> getPosItemLabelList();

    /**
     * getAggregation
     */
    @GET("norvador.amazon.allpay.api.key")
    Observable<BaseResponse<Aggregation>> getPayKey();

    /**
     * 查询经营模板
     */
    @GET("norvador.amazon.item.managementtemplate.get")
    Observable<BaseResponse<ManagementTemplate>> getManagementTemplateList(@Query("branch_num") int branch_num,
                                                                           @Query("last_edit_time") String lastEditTime,
                                                                           @Query("management_template_num") String management_template_num);
    /**
     * The three headers travel with the request as ordinary name:value pairs. String concatenation
     * turns 1000 * 60 * 5 into 300000, so each header reads like CONNECT_TIMEOUT:300000, which is
     * five minutes if taken as milliseconds. The same set appears on the item category, role and
     * item downloads. branchNums is a single String, so several branch numbers must already be
     * joined into one value. Below, getBookConfig and getGroupId place systemBookCode into the
     * path, URL-encoded by Retrofit. getGroupId returns a raw Response<String>, so status and
     * headers reach the caller and a non-2xx status does not by itself error the stream.
     */
    @GET("norvador.amazon.appuser.find")
    @Headers({"CONNECT_TIMEOUT:" + 1000 * 60 * 5, "READ_TIMEOUT:" + 1000 * 60 * 5, "WRITE_TIMEOUT:" + 1000 * 60 * 5})
    Observable<BaseResponse<List<AppUser>>> getAppUserList(@Query("branch_num") int branchNum,
                                                           @Query("branch_nums") String branchNums);

    /**
     * getPersistenceParam
     */
    @POST("norvador.amazon.crm.getpospersistenceparam")
    Observable<BaseResponse<PosPersistenceParam>> getPosPersistenceParam();

    // 查询卡类型
    @GET("norvador.amazon.card.type.param")
    Observable<BaseResponse<List<CardTypeParam>>> getCardTypeParamList();

    /**
     * 查询账套配置
     */
    @GET("out/apiBookProxyOut/getBookConfig/{systemBookCode}")
    Observable<BaseResponse<BookConfig>> getBookConfig(@Path("systemBookCode") String systemBookCode);

    /**
     * 查询副屏模板
     */
    @GET("norvador.amazon.pos.assistscreen.find")
    Observable<BaseResponse<List<AttachedScreenTemplate>>> getAttachedScreenTemplate(@Query("system_book_code") String system_book_code,
                                                                                     @Query("branch_num") String branch_num);


    /**
     * 获取分组id
     */
    @GET("getKey/{systemBookCode}")
    Observable<Response<String>> getGroupId(@Path("systemBookCode") String systemBookCode);


    /**
     * 结束广播
     */
    @POST("norvador.amazon.pos.broadcast.finish")
    Observable<BaseResponse<Object>> finshBroadcast(@Body RequestBody info);

    /**
     * 查询最低版本
     */
    @GET("norvador.amazon.redis.getminversion")
    Observable<BaseResponse<LowVersionBean>> getLowVersion(@Query("type") int type);

    /** 上传收银员登录状态*/
    @POST("norvador.amazon.pos.login.branch")
    Observable<BaseResponse<Object>>uploadVersionMessage(@Body RequestBody requestBody);

    /** 查询订单号和单据号*/
    @GET("norvador.amazon.pos.order.max.order")
    Observable<BaseResponse<MaxPosOder>> getMaxMajor(@Query("branch_num") int branchNum,
                                                     @Query("pos_machine_terminal_id") String pos_machine_terminal_id,
                                                     @Query("pre") String pre,
                                                     @Query("shift_table_bizday") String shift_table_bizday,
                                                     @Query("ticket_print_pre") String ticket_print_pre,
                                                     @Query("branch_id") String branchId);


    /** 同步商品数据*/
    @GET("norvador.amazon.pos.item.find")
    @Headers({"CONNECT_TIMEOUT:" + 1000 * 60 * 5, "READ_TIMEOUT:" + 1000 * 60 * 5, "WRITE_TIMEOUT:" + 1000 * 60 * 5})
    Observable<BaseResponse<List<PosItem>>> getPosItemList(@Query("branch_num") int branch_num,
                                                           @Query("last_download_time") String last_download_time,
                                                           @Query("terminal_id") String terminal_id,
                                                           @Query("user_code") String user_code,
                                                           @Query("offest") int offest,
                                                           @Query("limit") int limit,
                                                           @Query("query_item_image") boolean query_item_image,
                                                           @Query("query_sale_supplier") boolean query_sale_supplier,
                                                           @Query("query_item_has_matrix") boolean query_item_has_matrix);

    /**
     * 权限列表
     */
    @GET("norvador.amazon.privilege.find")
    Observable<BaseResponse<List<PrivilegeResourceNew>>> getPrivilegeList();
    /**
     * Role data carries the same five-minute header set as the other large downloads.
     * getPosItemList above passes offest and limit as ints, so a caller can request the item table
     * in successive slices. Its three booleans are always sent as query_item_image,
     * query_sale_supplier and query_item_has_matrix. The two reason lookups near the end return
     * the same Reason type from different paths. getPosReason filters by the pos_reason String,
     * which is omitted when null.
     */
    @GET("norvador.amazon.role.find")
    @Headers({"CONNECT_TIMEOUT:"+1000*60*5, "READ_TIMEOUT:"+1000*60*5, "WRITE_TIMEOUT:"+1000*60*5 })
    Observable<BaseResponse<List<SystemRole>>> getRoleList();
    /** 系统图片二维码*/
    @GET("norvador.amazon.pos.branch.systemimage.qrcode")
    Observable<BaseResponse<List<SystemImageQrcode>>> getSystemImage(@Query("branch_num") int branchNum);
    /** 库存调整原因*/
    @GET("norvador.amazon.inventory.adjustmentreason.find")
    Observable<BaseResponse<List<AdjustReason>>> getAdjustmentReason();
    /** 退货原因*/
    @GET("norvador.amazon.chain.inner.reasons.find")
    Observable<BaseResponse<List<Reason>>> getPosReturnGoodsReason();
    /** 销售模式*/
    @GET("norvador.amazon.basic.salemode.read")
    Observable<BaseResponse<List<SaleMode>>>getSaleMode();
    /** 收银原因*/
    @GET("norvador.amazon.basic.posreason.find")
    Observable<BaseResponse<List<Reason>>>getPosReason(@Query("pos_reason")String posReason);
}
