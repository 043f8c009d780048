/*
 * Loads and caches the data the retail front desk needs after login: sale and payment parameters,
 * users and the current role, member card settings, point, coupon and promotion rules, branch and
 * category data. Most results are written into static fields of LibConfig, while desk operating
 * parameters, the price-grade list and point-exchange goods are kept on the single shared
 * instance. initHomeData must run after LibConfig.activeLoginBean and activeAppUser are set,
 * because nearly every lookup uses the login's book code. The getters reload a value lazily while
 * it is still null, and updateGoodsGradeBeanList swaps edited items into the cached price-grade
 * lists in place.
 */
package com.norvador.poslib.helper;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.BranchGroupImpl;
import com.norvador.poslib.call.impl.BranchImpl;
import com.norvador.poslib.call.impl.DeskOperatingParametersImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.ItemCategoryImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.PointOrderImpl;
import com.norvador.poslib.call.impl.PolicyDiscountImpl;
import com.norvador.poslib.call.impl.PolicyMoneyImpl;
import com.norvador.poslib.call.impl.PolicyPresentImpl;
import com.norvador.poslib.call.impl.PolicyPromotionImpl;
import com.norvador.poslib.call.impl.PolicyQuantityImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.SystemBookImpl;
import com.norvador.poslib.call.impl.VipSendCardImpl;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.GoodsGradeBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.SaleParamsBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CouponsParseUtil;
import com.norvador.poslib.utils.PointRuleParseUtil;
import com.norvador.poslib.utils.XmlUtil;

import java.util.ArrayList;
import java.util.List;

public class GlobalDataHelper {

    /**
     * Created on the first getInstance call; every instance field below belongs to this one shared
     * object.
     */
    private static GlobalDataHelper instance;

    private DeskOperatingParameters deskOperatingParameters;
    private List<GoodsGradeBean> goodsGradeBeanList;

    /**
     * Boxed so that null can mean "not asked yet"; isCRM() fills it once and nothing shown resets
     * it.
     */
    private Boolean isCRM;

    private List<PointOrderDetial> pointExchangeGoodsList;


    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static GlobalDataHelper getInstance() {
        if (null == instance) {
            synchronized (GlobalDataHelper.class) {
                if (null == instance) {
                    instance = new GlobalDataHelper();
                }
            }
        }
        return instance;
    }

    //初始化首页所需的一些全局数据
    public void initHomeData() {

        //前台销售参数
        initSaleBean();

        //零售前台支付方式参数
        initAllPosScaleTypeList();

        //加载 品牌号
        LibConfig.BOOK_SCOPE_ID = SystemBookImpl.getBean(LibConfig.activeLoginBean.getSystem_book_code()).getBook_scope_id();

        //用户列表
        LibConfig.appUsers = PrivilegeResourceNewImpl.getInstance().getAppUserList();

        // Loaded before getRole because getRole picks the current role from this list together
        // with activeAppUser.
        LibConfig.systemRoleList = PrivilegeResourceNewImpl.getInstance().getSystemRoleList();
        //当前角色信息

        LibConfig.systemRole = PrivilegeResourceNewImpl.getInstance().getRole(LibConfig.activeAppUser, LibConfig.systemRoleList);

        //会员卡参数
        LibConfig.vipCardConfig = VipSendCardImpl.getInstance().getVipCardConfig(LibConfig.activeLoginBean.getSystem_book_code());

        LibConfig.allPointPolicyList = RetailPosManager.getInstance().getAllPointPolicy(LibConfig.activeLoginBean.getSystem_book_code());
        //获取所有的积分规则参数
        BookResource pointRuleBookResource = BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeLoginBean.getSystem_book_code(), "积分规则");
        // When no point-rule resource exists, allPointRuleList keeps whatever value it already
        // held.
        if (pointRuleBookResource != null) {
            LibConfig.allPointRuleList = PointRuleParseUtil.getPointRuleList(pointRuleBookResource);
        }

        //获取IC卡配置参数
        LibConfig.activeIcCardMessage = IcCardMessageImpl.getInstance().getBean();

        // 获取消费券参数
        BookResource couponBookSource = BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeLoginBean.getSystem_book_code(), "消费券参数");
        if (couponBookSource != null) {
            LibConfig.sCouponsXmlModels = CouponsParseUtil.getCouponsList(couponBookSource);
        }
        // Covers both a missing coupon resource and a parser result of null, so the coupon list is
        // never left null after this method.
        if (LibConfig.sCouponsXmlModels == null) {
            LibConfig.sCouponsXmlModels = new ArrayList<>();
        }

        LibConfig.allMarketAction = MarketActionImpl.getAllMarketAction();

        LibConfig.allPolicyPromotionList = PolicyPromotionImpl.getNewestPolicyPromotion();
        // Reset before the scan so a true value from an earlier load cannot remain; it becomes
        // true if at least one promotion is limited to WeCom customers, and the loop stops at the
        // first one found.
        LibConfig.policyPromotionWecomCustomerOnly = false;
        for (PolicyPromotion policyPromotion : LibConfig.allPolicyPromotionList) {
            if (policyPromotion.getPolicy_promotion_wecom_customer_only()) {
                LibConfig.policyPromotionWecomCustomerOnly = true;
                break;
            }
        }
        LibConfig.allPolicyDiscountList = PolicyDiscountImpl.getAllPolicyDiscountList();

        LibConfig.allPolicyQuantityList = PolicyQuantityImpl.getNewestPolicyQuantity();

        LibConfig.allPolicyMoneyList = PolicyMoneyImpl.getNewestPolicyMoney();

        LibConfig.allPolicyPresentList = PolicyPresentImpl.getNewestPolciyPresent();

        LibConfig.allPointPolicyList = RetailPosManager.getInstance().getAllPointPolicy(LibConfig.activeLoginBean.getSystem_book_code());


        // Filled directly here, so getPointExchangeGoodsList returns this list without loading it
        // again.
        pointExchangeGoodsList = PointOrderImpl.getInstance().getPointDetails();

        //初始化用户所在分店
        LibConfig.activeBranch = BranchImpl.getInstance().getBranchByNum(LibConfig.activeLoginBean.getSystem_book_code(), LibConfig.activeLoginBean.getBranch_num());
        BranchGroupImpl.initMyBranchGroup(LibConfig.activeLoginBean.getBranch_num());

        //初始化商品分类
        ItemCategoryImpl.getInstance().setHierarchyCategory();

        // getInstance returns this same object, so the price-grade list is rebuilt on this helper
        // after the categories are set up.
        getInstance().initGoodsGradeBeanList();
    }

    /**
     * After this runs saleParamsBean is never null: it is parsed from the resource XML, or a
     * default SaleParamsBean is used when the resource is missing. The desk operating parameters
     * are reloaded on every call.
     */
    public void initSaleBean() {
        BookResource bookResource = BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeLoginBean.getSystem_book_code(), "零售前台销售参数");
        if (bookResource != null) {
            LibConfig.saleParamsBean = XmlUtil.getPosSaleParams(bookResource.getBookResourceParam());
        } else {
            LibConfig.saleParamsBean = new SaleParamsBean();
        }

        //初始化零售前台开台参数
        deskOperatingParameters = DeskOperatingParametersImpl.getInstance().getDeskOperatingParameters();
    }

    /**
     * When the payment resource is missing, allPosScaleTypeList is left unchanged, so it may still
     * be null.
     */
    public void initAllPosScaleTypeList() {
        BookResource bookPosSale = BookResourceImpl.getInstance().getBookPosSale(LibConfig.activeLoginBean.getSystem_book_code(), "零售支付方式参数");
        if (bookPosSale != null) {
            LibConfig.allPosScaleTypeList = XmlUtil.getPosScaleStyle(bookPosSale.getBookResourceParam());
        }
    }

    /**
     * Resets every payment entry to its default state (in use, available, not current, not global
     * VIP, empty alias) on each call, changing the shared list in place, so flags a caller set on
     * these beans earlier are wiped.
     */
    public List<PosScaleStyleTypeBean> getAllPosScaleTypeList() {
        if (null == LibConfig.allPosScaleTypeList) {
            initAllPosScaleTypeList();
            if (null == LibConfig.allPosScaleTypeList) {
                return new ArrayList<>();
            }
        }

        for (PosScaleStyleTypeBean posScaleStyleTypeBean : LibConfig.allPosScaleTypeList) {
            posScaleStyleTypeBean.setUse(true);
            posScaleStyleTypeBean.setAvailable(true);
            posScaleStyleTypeBean.setCurrent(false);
            posScaleStyleTypeBean.setGlobalVip(false);
            posScaleStyleTypeBean.setPaymentTypeNameAlias("");
        }
        return LibConfig.allPosScaleTypeList;
    }

    //获取当前会员信息
    public VipUserInfo getVipUserInfo() {
        // The active member takes priority over the discount member; null is returned only when
        // neither is set.
        if (null != LibConfig.activeVipMember) {
            return LibConfig.activeVipMember;
        } else if (null != LibConfig.discountVipMember) {
            return LibConfig.discountVipMember;
        }
        return null;
    }

    /**
     * Clears both members, so getVipUserInfo returns null until one of them is set again.
     */
    public void clearVipUserInfo() {
        LibConfig.activeVipMember = null;
        LibConfig.discountVipMember = null;
    }

    //初始化价格等级变化列表
    public void initGoodsGradeBeanList() {
        goodsGradeBeanList = PosItemImpl.getInstance().getGoodsGradeBeanList();

    }

    public List<GoodsGradeBean> getGoodsGradeBeanList() {
        if (null == goodsGradeBeanList) {
            initGoodsGradeBeanList();
        }
        return goodsGradeBeanList;
    }

    //由于支持商品价格等级的操作，操作后需要适当更新价格等级列表的数据
    public void updateGoodsGradeBeanList(List<PosItem> posItemList) {
        // This local list shadows the field; going through the getter loads the list first if it
        // is still null.
        List<GoodsGradeBean> goodsGradeBeanList = GlobalDataHelper.getInstance().getGoodsGradeBeanList();

        for (PosItem posItem : posItemList) {
            posItem.setItem_price_adj(1);

            for (GoodsGradeBean goodsGradeBean : goodsGradeBeanList) {
                if (goodsGradeBean.getCategory_code().equals(posItem.getItem_category_code())) {

                    //找出商品在列表中的位置
                    int newPosition = -1;
                    List<PosItem> posItems = goodsGradeBean.getItemCategory().getPosItemList();
                    for (int ii = 0; ii < posItems.size(); ii++) {
                        if (posItem.getItem_num().equals(posItems.get(ii).getItem_num())) {
                            newPosition = ii;
                            break;
                        }
                    }
                    if (newPosition >= 0) {
                        posItems.set(newPosition, posItem);
                    }

                    // Ends the search over grade beans for this item after a direct category
                    // match, even when no entry with its item_num was found.
                    break;
                } else {
                    if (goodsGradeBean.getItemCategories() != null && goodsGradeBean.getItemCategories().size() > 0) {
                        for (ItemCategory itemCategory : goodsGradeBean.getItemCategories()) {

                            if (ItemCategoryImpl.itemCategoryContainPosItem(itemCategory.getCategory_code(), posItem.getItem_category_code())) {
                                //找出商品在列表中的位置
                                int newPosition = -1;
                                List<PosItem> posItems = itemCategory.getPosItemList();
                                for (int ii = 0; ii < posItems.size(); ii++) {
                                    if (posItem.getItem_num().equals(posItems.get(ii).getItem_num())) {
                                        newPosition = ii;
                                        break;
                                    }
                                }
                                if (newPosition >= 0) {
                                    posItems.set(newPosition, posItem);
                                }
                                // Leaves only the subcategory loop, so later grade beans are still
                                // checked and the item can be replaced in several beans' lists.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when initHomeData has not filled the config yet; this fallback looks it up with
     * LibConfig.SYSTEM_BOOK rather than the login's book code.
     */
    public VipCardConfig getVipCardConfig() {
        if (null == LibConfig.vipCardConfig) {
            LibConfig.vipCardConfig = RetailPosManager.getInstance().getVipConfig(LibConfig.SYSTEM_BOOK);
        }
        return LibConfig.vipCardConfig;

    }

    /**
     * The CRM setting is read only on the first call, and that cached answer is returned
     * afterwards.
     */
    public boolean isCRM() {
        if (null == isCRM) {
            isCRM = RetailPosManager.isOpenCrm();
        }
        return isCRM;
    }

    public List<PointOrderDetial> getPointExchangeGoodsList() {
        if (null == pointExchangeGoodsList) {
            pointExchangeGoodsList = PointOrderImpl.getInstance().getPointDetails();
        }
        return pointExchangeGoodsList;
    }

    /**
     * Lazily loads the desk parameters when neither initSaleBean nor an earlier call has set them.
     */
    public DeskOperatingParameters getDeskOperatingParameters() {
        if(deskOperatingParameters == null){
            deskOperatingParameters =DeskOperatingParametersImpl.getInstance().getDeskOperatingParameters();
        }
        return deskOperatingParameters;
    }
}
