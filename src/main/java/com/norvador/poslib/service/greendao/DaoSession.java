/*
 * Holds one DAO for every table that DaoMaster registers. Each DAO gets its own copy of the
 * master's DaoConfig with the identity scope asked for, so entities loaded twice in one session are
 * the same object; clear() empties those caches.
 */
package com.norvador.poslib.service.greendao;

import com.norvador.poslib.entity.AccountBank;
import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.AttachedScreenTemplate;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchGroup;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.entity.BranchRegion;
import com.norvador.poslib.entity.BranchResource;
import com.norvador.poslib.entity.BranchsBean;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.ChangeGoodsMenu;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.CurrentUser;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.EmployeeEntity;
import com.norvador.poslib.entity.GoodsImageInfo;
import com.norvador.poslib.entity.GoodsInventory;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.ItemCategory;
import com.norvador.poslib.entity.ItemLabel;
import com.norvador.poslib.entity.ItemPackage;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.LocalData;
import com.norvador.poslib.entity.Login;
import com.norvador.poslib.entity.ManagementTemplate;
import com.norvador.poslib.entity.ManagementTemplateDetail;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.MarketActionDetail;
import com.norvador.poslib.entity.MeasureUnit;
import com.norvador.poslib.entity.MeasureUnitItem;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.PointOrder;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PointPolicy;
import com.norvador.poslib.entity.PointPolicyDetail;
import com.norvador.poslib.entity.PointRule;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyDiscountDetail;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyMoneyDetail;
import com.norvador.poslib.entity.PolicyPresent;
import com.norvador.poslib.entity.PolicyPresentBuyDetails;
import com.norvador.poslib.entity.PolicyPresentDetail;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PolicyPromotionDetail;
import com.norvador.poslib.entity.PolicyQuantity;
import com.norvador.poslib.entity.PolicyQuantityDetail;
import com.norvador.poslib.entity.PolicyQuantityLadder;
import com.norvador.poslib.entity.PosCarryLog;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemGradeTerminal;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.PosItemLabel;
import com.norvador.poslib.entity.PosItemTerminal;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.PosMachineDetail;
import com.norvador.poslib.entity.PosPersistenceParam;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.ReceiptDetails;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.RolePrivilegeNew;
import com.norvador.poslib.entity.SaleMode;
import com.norvador.poslib.entity.SaleModeBranch;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.entity.ShiftTablePayment;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.SupplyRelation;
import com.norvador.poslib.entity.SystemBook;
import com.norvador.poslib.entity.SystemImageQrcode;
import com.norvador.poslib.entity.SystemPrint;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.TableMd5;
import com.norvador.poslib.entity.TableMd5Entity;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.UserRole;
import com.norvador.poslib.entity.VipCRMLevel;
import com.norvador.poslib.entity.VipCRMLevelDetail;
import com.norvador.poslib.entity.VipConsume;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipCrmFee;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.entity.VipIcInit;
import com.norvador.poslib.entity.VipLevelPointRule;
import com.norvador.poslib.entity.VipSendCard;
import com.norvador.poslib.entity.VipStrangeSuccessSendMoney;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.order.PosOrderKitDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.model.YunServiceDays;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// THIS CODE IS GENERATED BY greenDAO, DO NOT EDIT.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountBankDaoConfig;
    private final DaoConfig adjustReasonDaoConfig;
    private final DaoConfig aggregationDaoConfig;
    private final DaoConfig amountPayDaoConfig;
    private final DaoConfig appUserDaoConfig;
    private final DaoConfig attachedScreenDaoConfig;
    private final DaoConfig attachedScreenTemplateDaoConfig;
    private final DaoConfig bookResourceDaoConfig;
    private final DaoConfig branchDaoConfig;
    private final DaoConfig branchGroupDaoConfig;
    private final DaoConfig branchMessageDaoConfig;
    private final DaoConfig branchRegionDaoConfig;
    private final DaoConfig branchResourceDaoConfig;
    private final DaoConfig branchsBeanDaoConfig;
    private final DaoConfig cardChangeDaoConfig;
    private final DaoConfig cardDepositDaoConfig;
    private final DaoConfig cardDepositFailedDaoConfig;
    private final DaoConfig cardTypeParamDaoConfig;
    private final DaoConfig changeGoodsMenuDaoConfig;
    private final DaoConfig clientPointDaoConfig;
    private final DaoConfig currentUserDaoConfig;
    private final DaoConfig customerRegisterDaoConfig;
    private final DaoConfig deskOperatingParametersDaoConfig;
    private final DaoConfig discountCodeDaoConfig;
    private final DaoConfig employeeDaoConfig;
    private final DaoConfig employeeEntityDaoConfig;
    private final DaoConfig goodsImageInfoDaoConfig;
    private final DaoConfig goodsInventoryDaoConfig;
    private final DaoConfig icCardMessageDaoConfig;
    private final DaoConfig itemBarDaoConfig;
    private final DaoConfig itemCategoryDaoConfig;
    private final DaoConfig itemLabelDaoConfig;
    private final DaoConfig itemPackageDaoConfig;
    private final DaoConfig keyGeneratorBizdayDaoConfig;
    private final DaoConfig localDataDaoConfig;
    private final DaoConfig loginDaoConfig;
    private final DaoConfig managementTemplateDaoConfig;
    private final DaoConfig managementTemplateDetailDaoConfig;
    private final DaoConfig marketActionDaoConfig;
    private final DaoConfig marketActionDetailDaoConfig;
    private final DaoConfig measureUnitDaoConfig;
    private final DaoConfig measureUnitItemDaoConfig;
    private final DaoConfig otherRevenueDaoConfig;
    private final DaoConfig payStyleToCashBankDaoConfig;
    private final DaoConfig pointOrderDaoConfig;
    private final DaoConfig pointOrderDetialDaoConfig;
    private final DaoConfig pointPolicyDaoConfig;
    private final DaoConfig pointPolicyDetailDaoConfig;
    private final DaoConfig pointRuleDaoConfig;
    private final DaoConfig policyDiscountDaoConfig;
    private final DaoConfig policyDiscountDetailDaoConfig;
    private final DaoConfig policyMoneyDaoConfig;
    private final DaoConfig policyMoneyDetailDaoConfig;
    private final DaoConfig policyPresentDaoConfig;
    private final DaoConfig policyPresentBuyDetailsDaoConfig;
    private final DaoConfig policyPresentDetailDaoConfig;
    private final DaoConfig policyPromotionDaoConfig;
    private final DaoConfig policyPromotionDetailDaoConfig;
    private final DaoConfig policyQuantityDaoConfig;
    private final DaoConfig policyQuantityDetailDaoConfig;
    private final DaoConfig policyQuantityLadderDaoConfig;
    private final DaoConfig posCarryLogDaoConfig;
    private final DaoConfig posItemDaoConfig;
    private final DaoConfig posItemGradeDaoConfig;
    private final DaoConfig posItemGradeTerminalDaoConfig;
    private final DaoConfig posItemKitDaoConfig;
    private final DaoConfig posItemLabelDaoConfig;
    private final DaoConfig posItemTerminalDaoConfig;
    private final DaoConfig posMachineDaoConfig;
    private final DaoConfig posMachineDetailDaoConfig;
    private final DaoConfig posPersistenceParamDaoConfig;
    private final DaoConfig printOrderUsingDaoConfig;
    private final DaoConfig privilegeResourceNewDaoConfig;
    private final DaoConfig reasonDaoConfig;
    private final DaoConfig receiptDetailsDaoConfig;
    private final DaoConfig relatCardDaoConfig;
    private final DaoConfig replaceCardDaoConfig;
    private final DaoConfig rolePrivilegeNewDaoConfig;
    private final DaoConfig saleModeDaoConfig;
    private final DaoConfig saleModeBranchDaoConfig;
    private final DaoConfig saleModeItemDaoConfig;
    private final DaoConfig shiftTablePaymentDaoConfig;
    private final DaoConfig storeHouseDaoConfig;
    private final DaoConfig supplyRelationDaoConfig;
    private final DaoConfig systemBookDaoConfig;
    private final DaoConfig systemImageQrcodeDaoConfig;
    private final DaoConfig systemPrintDaoConfig;
    private final DaoConfig systemRoleDaoConfig;
    private final DaoConfig tableMd5DaoConfig;
    private final DaoConfig tableMd5EntityDaoConfig;
    private final DaoConfig ticketSendDetailDaoConfig;
    private final DaoConfig userRoleDaoConfig;
    private final DaoConfig vipCRMLevelDaoConfig;
    private final DaoConfig vipCRMLevelDetailDaoConfig;
    private final DaoConfig vipConsumeDaoConfig;
    private final DaoConfig vipCrmAmaLevelDaoConfig;
    private final DaoConfig vipCrmFeeDaoConfig;
    private final DaoConfig vipCrmPointRateDaoConfig;
    private final DaoConfig vipIcInitDaoConfig;
    private final DaoConfig vipLevelPointRuleDaoConfig;
    private final DaoConfig vipSendCardDaoConfig;
    private final DaoConfig vipStrangeSuccessSendMoneyDaoConfig;
    private final DaoConfig paymentDaoConfig;
    private final DaoConfig posOrderDaoConfig;
    private final DaoConfig posOrderDetailDaoConfig;
    private final DaoConfig posOrderKitDetailDaoConfig;
    private final DaoConfig shiftTableDaoConfig;
    private final DaoConfig yunServiceDaysDaoConfig;

    private final AccountBankDao accountBankDao;
    private final AdjustReasonDao adjustReasonDao;
    private final AggregationDao aggregationDao;
    private final AmountPayDao amountPayDao;
    private final AppUserDao appUserDao;
    private final AttachedScreenDao attachedScreenDao;
    private final AttachedScreenTemplateDao attachedScreenTemplateDao;
    private final BookResourceDao bookResourceDao;
    private final BranchDao branchDao;
    private final BranchGroupDao branchGroupDao;
    private final BranchMessageDao branchMessageDao;
    private final BranchRegionDao branchRegionDao;
    private final BranchResourceDao branchResourceDao;
    private final BranchsBeanDao branchsBeanDao;
    private final CardChangeDao cardChangeDao;
    private final CardDepositDao cardDepositDao;
    private final CardDepositFailedDao cardDepositFailedDao;
    private final CardTypeParamDao cardTypeParamDao;
    private final ChangeGoodsMenuDao changeGoodsMenuDao;
    private final ClientPointDao clientPointDao;
    private final CurrentUserDao currentUserDao;
    private final CustomerRegisterDao customerRegisterDao;
    private final DeskOperatingParametersDao deskOperatingParametersDao;
    private final DiscountCodeDao discountCodeDao;
    private final EmployeeDao employeeDao;
    private final EmployeeEntityDao employeeEntityDao;
    private final GoodsImageInfoDao goodsImageInfoDao;
    private final GoodsInventoryDao goodsInventoryDao;
    private final IcCardMessageDao icCardMessageDao;
    private final ItemBarDao itemBarDao;
    private final ItemCategoryDao itemCategoryDao;
    private final ItemLabelDao itemLabelDao;
    private final ItemPackageDao itemPackageDao;
    private final KeyGeneratorBizdayDao keyGeneratorBizdayDao;
    private final LocalDataDao localDataDao;
    private final LoginDao loginDao;
    private final ManagementTemplateDao managementTemplateDao;
    private final ManagementTemplateDetailDao managementTemplateDetailDao;
    private final MarketActionDao marketActionDao;
    private final MarketActionDetailDao marketActionDetailDao;
    private final MeasureUnitDao measureUnitDao;
    private final MeasureUnitItemDao measureUnitItemDao;
    private final OtherRevenueDao otherRevenueDao;
    private final PayStyleToCashBankDao payStyleToCashBankDao;
    private final PointOrderDao pointOrderDao;
    private final PointOrderDetialDao pointOrderDetialDao;
    private final PointPolicyDao pointPolicyDao;
    private final PointPolicyDetailDao pointPolicyDetailDao;
    private final PointRuleDao pointRuleDao;
    private final PolicyDiscountDao policyDiscountDao;
    private final PolicyDiscountDetailDao policyDiscountDetailDao;
    private final PolicyMoneyDao policyMoneyDao;
    private final PolicyMoneyDetailDao policyMoneyDetailDao;
    private final PolicyPresentDao policyPresentDao;
    private final PolicyPresentBuyDetailsDao policyPresentBuyDetailsDao;
    private final PolicyPresentDetailDao policyPresentDetailDao;
    private final PolicyPromotionDao policyPromotionDao;
    private final PolicyPromotionDetailDao policyPromotionDetailDao;
    private final PolicyQuantityDao policyQuantityDao;
    private final PolicyQuantityDetailDao policyQuantityDetailDao;
    private final PolicyQuantityLadderDao policyQuantityLadderDao;
    private final PosCarryLogDao posCarryLogDao;
    private final PosItemDao posItemDao;
    private final PosItemGradeDao posItemGradeDao;
    private final PosItemGradeTerminalDao posItemGradeTerminalDao;
    private final PosItemKitDao posItemKitDao;
    private final PosItemLabelDao posItemLabelDao;
    private final PosItemTerminalDao posItemTerminalDao;
    private final PosMachineDao posMachineDao;
    private final PosMachineDetailDao posMachineDetailDao;
    private final PosPersistenceParamDao posPersistenceParamDao;
    private final PrintOrderUsingDao printOrderUsingDao;
    private final PrivilegeResourceNewDao privilegeResourceNewDao;
    private final ReasonDao reasonDao;
    private final ReceiptDetailsDao receiptDetailsDao;
    private final RelatCardDao relatCardDao;
    private final ReplaceCardDao replaceCardDao;
    private final RolePrivilegeNewDao rolePrivilegeNewDao;
    private final SaleModeDao saleModeDao;
    private final SaleModeBranchDao saleModeBranchDao;
    private final SaleModeItemDao saleModeItemDao;
    private final ShiftTablePaymentDao shiftTablePaymentDao;
    private final StoreHouseDao storeHouseDao;
    private final SupplyRelationDao supplyRelationDao;
    private final SystemBookDao systemBookDao;
    private final SystemImageQrcodeDao systemImageQrcodeDao;
    private final SystemPrintDao systemPrintDao;
    private final SystemRoleDao systemRoleDao;
    private final TableMd5Dao tableMd5Dao;
    private final TableMd5EntityDao tableMd5EntityDao;
    private final TicketSendDetailDao ticketSendDetailDao;
    private final UserRoleDao userRoleDao;
    private final VipCRMLevelDao vipCRMLevelDao;
    private final VipCRMLevelDetailDao vipCRMLevelDetailDao;
    private final VipConsumeDao vipConsumeDao;
    private final VipCrmAmaLevelDao vipCrmAmaLevelDao;
    private final VipCrmFeeDao vipCrmFeeDao;
    private final VipCrmPointRateDao vipCrmPointRateDao;
    private final VipIcInitDao vipIcInitDao;
    private final VipLevelPointRuleDao vipLevelPointRuleDao;
    private final VipSendCardDao vipSendCardDao;
    private final VipStrangeSuccessSendMoneyDao vipStrangeSuccessSendMoneyDao;
    private final PaymentDao paymentDao;
    private final PosOrderDao posOrderDao;
    private final PosOrderDetailDao posOrderDetailDao;
    private final PosOrderKitDetailDao posOrderKitDetailDao;
    private final ShiftTableDao shiftTableDao;
    private final YunServiceDaysDao yunServiceDaysDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        accountBankDaoConfig = daoConfigMap.get(AccountBankDao.class).clone();
        accountBankDaoConfig.initIdentityScope(type);

        adjustReasonDaoConfig = daoConfigMap.get(AdjustReasonDao.class).clone();
        adjustReasonDaoConfig.initIdentityScope(type);

        aggregationDaoConfig = daoConfigMap.get(AggregationDao.class).clone();
        aggregationDaoConfig.initIdentityScope(type);

        amountPayDaoConfig = daoConfigMap.get(AmountPayDao.class).clone();
        amountPayDaoConfig.initIdentityScope(type);

        appUserDaoConfig = daoConfigMap.get(AppUserDao.class).clone();
        appUserDaoConfig.initIdentityScope(type);

        attachedScreenDaoConfig = daoConfigMap.get(AttachedScreenDao.class).clone();
        attachedScreenDaoConfig.initIdentityScope(type);

        attachedScreenTemplateDaoConfig = daoConfigMap.get(AttachedScreenTemplateDao.class).clone();
        attachedScreenTemplateDaoConfig.initIdentityScope(type);

        bookResourceDaoConfig = daoConfigMap.get(BookResourceDao.class).clone();
        bookResourceDaoConfig.initIdentityScope(type);

        branchDaoConfig = daoConfigMap.get(BranchDao.class).clone();
        branchDaoConfig.initIdentityScope(type);

        branchGroupDaoConfig = daoConfigMap.get(BranchGroupDao.class).clone();
        branchGroupDaoConfig.initIdentityScope(type);

        branchMessageDaoConfig = daoConfigMap.get(BranchMessageDao.class).clone();
        branchMessageDaoConfig.initIdentityScope(type);

        branchRegionDaoConfig = daoConfigMap.get(BranchRegionDao.class).clone();
        branchRegionDaoConfig.initIdentityScope(type);

        branchResourceDaoConfig = daoConfigMap.get(BranchResourceDao.class).clone();
        branchResourceDaoConfig.initIdentityScope(type);

        branchsBeanDaoConfig = daoConfigMap.get(BranchsBeanDao.class).clone();
        branchsBeanDaoConfig.initIdentityScope(type);

        cardChangeDaoConfig = daoConfigMap.get(CardChangeDao.class).clone();
        cardChangeDaoConfig.initIdentityScope(type);

        cardDepositDaoConfig = daoConfigMap.get(CardDepositDao.class).clone();
        cardDepositDaoConfig.initIdentityScope(type);

        cardDepositFailedDaoConfig = daoConfigMap.get(CardDepositFailedDao.class).clone();
        cardDepositFailedDaoConfig.initIdentityScope(type);

        cardTypeParamDaoConfig = daoConfigMap.get(CardTypeParamDao.class).clone();
        cardTypeParamDaoConfig.initIdentityScope(type);

        changeGoodsMenuDaoConfig = daoConfigMap.get(ChangeGoodsMenuDao.class).clone();
        changeGoodsMenuDaoConfig.initIdentityScope(type);

        clientPointDaoConfig = daoConfigMap.get(ClientPointDao.class).clone();
        clientPointDaoConfig.initIdentityScope(type);

        currentUserDaoConfig = daoConfigMap.get(CurrentUserDao.class).clone();
        currentUserDaoConfig.initIdentityScope(type);

        customerRegisterDaoConfig = daoConfigMap.get(CustomerRegisterDao.class).clone();
        customerRegisterDaoConfig.initIdentityScope(type);

        deskOperatingParametersDaoConfig = daoConfigMap.get(DeskOperatingParametersDao.class).clone();
        deskOperatingParametersDaoConfig.initIdentityScope(type);

        discountCodeDaoConfig = daoConfigMap.get(DiscountCodeDao.class).clone();
        discountCodeDaoConfig.initIdentityScope(type);

        employeeDaoConfig = daoConfigMap.get(EmployeeDao.class).clone();
        employeeDaoConfig.initIdentityScope(type);

        employeeEntityDaoConfig = daoConfigMap.get(EmployeeEntityDao.class).clone();
        employeeEntityDaoConfig.initIdentityScope(type);

        goodsImageInfoDaoConfig = daoConfigMap.get(GoodsImageInfoDao.class).clone();
        goodsImageInfoDaoConfig.initIdentityScope(type);

        goodsInventoryDaoConfig = daoConfigMap.get(GoodsInventoryDao.class).clone();
        goodsInventoryDaoConfig.initIdentityScope(type);

        icCardMessageDaoConfig = daoConfigMap.get(IcCardMessageDao.class).clone();
        icCardMessageDaoConfig.initIdentityScope(type);

        itemBarDaoConfig = daoConfigMap.get(ItemBarDao.class).clone();
        itemBarDaoConfig.initIdentityScope(type);

        itemCategoryDaoConfig = daoConfigMap.get(ItemCategoryDao.class).clone();
        itemCategoryDaoConfig.initIdentityScope(type);

        itemLabelDaoConfig = daoConfigMap.get(ItemLabelDao.class).clone();
        itemLabelDaoConfig.initIdentityScope(type);

        itemPackageDaoConfig = daoConfigMap.get(ItemPackageDao.class).clone();
        itemPackageDaoConfig.initIdentityScope(type);

        keyGeneratorBizdayDaoConfig = daoConfigMap.get(KeyGeneratorBizdayDao.class).clone();
        keyGeneratorBizdayDaoConfig.initIdentityScope(type);

        localDataDaoConfig = daoConfigMap.get(LocalDataDao.class).clone();
        localDataDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        managementTemplateDaoConfig = daoConfigMap.get(ManagementTemplateDao.class).clone();
        managementTemplateDaoConfig.initIdentityScope(type);

        managementTemplateDetailDaoConfig = daoConfigMap.get(ManagementTemplateDetailDao.class).clone();
        managementTemplateDetailDaoConfig.initIdentityScope(type);

        marketActionDaoConfig = daoConfigMap.get(MarketActionDao.class).clone();
        marketActionDaoConfig.initIdentityScope(type);

        marketActionDetailDaoConfig = daoConfigMap.get(MarketActionDetailDao.class).clone();
        marketActionDetailDaoConfig.initIdentityScope(type);

        measureUnitDaoConfig = daoConfigMap.get(MeasureUnitDao.class).clone();
        measureUnitDaoConfig.initIdentityScope(type);

        measureUnitItemDaoConfig = daoConfigMap.get(MeasureUnitItemDao.class).clone();
        measureUnitItemDaoConfig.initIdentityScope(type);

        otherRevenueDaoConfig = daoConfigMap.get(OtherRevenueDao.class).clone();
        otherRevenueDaoConfig.initIdentityScope(type);

        payStyleToCashBankDaoConfig = daoConfigMap.get(PayStyleToCashBankDao.class).clone();
        payStyleToCashBankDaoConfig.initIdentityScope(type);

        pointOrderDaoConfig = daoConfigMap.get(PointOrderDao.class).clone();
        pointOrderDaoConfig.initIdentityScope(type);

        pointOrderDetialDaoConfig = daoConfigMap.get(PointOrderDetialDao.class).clone();
        pointOrderDetialDaoConfig.initIdentityScope(type);

        pointPolicyDaoConfig = daoConfigMap.get(PointPolicyDao.class).clone();
        pointPolicyDaoConfig.initIdentityScope(type);

        pointPolicyDetailDaoConfig = daoConfigMap.get(PointPolicyDetailDao.class).clone();
        pointPolicyDetailDaoConfig.initIdentityScope(type);

        pointRuleDaoConfig = daoConfigMap.get(PointRuleDao.class).clone();
        pointRuleDaoConfig.initIdentityScope(type);

        policyDiscountDaoConfig = daoConfigMap.get(PolicyDiscountDao.class).clone();
        policyDiscountDaoConfig.initIdentityScope(type);

        policyDiscountDetailDaoConfig = daoConfigMap.get(PolicyDiscountDetailDao.class).clone();
        policyDiscountDetailDaoConfig.initIdentityScope(type);

        policyMoneyDaoConfig = daoConfigMap.get(PolicyMoneyDao.class).clone();
        policyMoneyDaoConfig.initIdentityScope(type);

        policyMoneyDetailDaoConfig = daoConfigMap.get(PolicyMoneyDetailDao.class).clone();
        policyMoneyDetailDaoConfig.initIdentityScope(type);

        policyPresentDaoConfig = daoConfigMap.get(PolicyPresentDao.class).clone();
        policyPresentDaoConfig.initIdentityScope(type);

        policyPresentBuyDetailsDaoConfig = daoConfigMap.get(PolicyPresentBuyDetailsDao.class).clone();
        policyPresentBuyDetailsDaoConfig.initIdentityScope(type);

        policyPresentDetailDaoConfig = daoConfigMap.get(PolicyPresentDetailDao.class).clone();
        policyPresentDetailDaoConfig.initIdentityScope(type);

        policyPromotionDaoConfig = daoConfigMap.get(PolicyPromotionDao.class).clone();
        policyPromotionDaoConfig.initIdentityScope(type);

        policyPromotionDetailDaoConfig = daoConfigMap.get(PolicyPromotionDetailDao.class).clone();
        policyPromotionDetailDaoConfig.initIdentityScope(type);

        policyQuantityDaoConfig = daoConfigMap.get(PolicyQuantityDao.class).clone();
        policyQuantityDaoConfig.initIdentityScope(type);

        policyQuantityDetailDaoConfig = daoConfigMap.get(PolicyQuantityDetailDao.class).clone();
        policyQuantityDetailDaoConfig.initIdentityScope(type);

        policyQuantityLadderDaoConfig = daoConfigMap.get(PolicyQuantityLadderDao.class).clone();
        policyQuantityLadderDaoConfig.initIdentityScope(type);

        posCarryLogDaoConfig = daoConfigMap.get(PosCarryLogDao.class).clone();
        posCarryLogDaoConfig.initIdentityScope(type);

        posItemDaoConfig = daoConfigMap.get(PosItemDao.class).clone();
        posItemDaoConfig.initIdentityScope(type);

        posItemGradeDaoConfig = daoConfigMap.get(PosItemGradeDao.class).clone();
        posItemGradeDaoConfig.initIdentityScope(type);

        posItemGradeTerminalDaoConfig = daoConfigMap.get(PosItemGradeTerminalDao.class).clone();
        posItemGradeTerminalDaoConfig.initIdentityScope(type);

        posItemKitDaoConfig = daoConfigMap.get(PosItemKitDao.class).clone();
        posItemKitDaoConfig.initIdentityScope(type);

        posItemLabelDaoConfig = daoConfigMap.get(PosItemLabelDao.class).clone();
        posItemLabelDaoConfig.initIdentityScope(type);

        posItemTerminalDaoConfig = daoConfigMap.get(PosItemTerminalDao.class).clone();
        posItemTerminalDaoConfig.initIdentityScope(type);

        posMachineDaoConfig = daoConfigMap.get(PosMachineDao.class).clone();
        posMachineDaoConfig.initIdentityScope(type);

        posMachineDetailDaoConfig = daoConfigMap.get(PosMachineDetailDao.class).clone();
        posMachineDetailDaoConfig.initIdentityScope(type);

        posPersistenceParamDaoConfig = daoConfigMap.get(PosPersistenceParamDao.class).clone();
        posPersistenceParamDaoConfig.initIdentityScope(type);

        printOrderUsingDaoConfig = daoConfigMap.get(PrintOrderUsingDao.class).clone();
        printOrderUsingDaoConfig.initIdentityScope(type);

        privilegeResourceNewDaoConfig = daoConfigMap.get(PrivilegeResourceNewDao.class).clone();
        privilegeResourceNewDaoConfig.initIdentityScope(type);

        reasonDaoConfig = daoConfigMap.get(ReasonDao.class).clone();
        reasonDaoConfig.initIdentityScope(type);

        receiptDetailsDaoConfig = daoConfigMap.get(ReceiptDetailsDao.class).clone();
        receiptDetailsDaoConfig.initIdentityScope(type);

        relatCardDaoConfig = daoConfigMap.get(RelatCardDao.class).clone();
        relatCardDaoConfig.initIdentityScope(type);

        replaceCardDaoConfig = daoConfigMap.get(ReplaceCardDao.class).clone();
        replaceCardDaoConfig.initIdentityScope(type);

        rolePrivilegeNewDaoConfig = daoConfigMap.get(RolePrivilegeNewDao.class).clone();
        rolePrivilegeNewDaoConfig.initIdentityScope(type);

        saleModeDaoConfig = daoConfigMap.get(SaleModeDao.class).clone();
        saleModeDaoConfig.initIdentityScope(type);

        saleModeBranchDaoConfig = daoConfigMap.get(SaleModeBranchDao.class).clone();
        saleModeBranchDaoConfig.initIdentityScope(type);

        saleModeItemDaoConfig = daoConfigMap.get(SaleModeItemDao.class).clone();
        saleModeItemDaoConfig.initIdentityScope(type);

        shiftTablePaymentDaoConfig = daoConfigMap.get(ShiftTablePaymentDao.class).clone();
        shiftTablePaymentDaoConfig.initIdentityScope(type);

        storeHouseDaoConfig = daoConfigMap.get(StoreHouseDao.class).clone();
        storeHouseDaoConfig.initIdentityScope(type);

        supplyRelationDaoConfig = daoConfigMap.get(SupplyRelationDao.class).clone();
        supplyRelationDaoConfig.initIdentityScope(type);

        systemBookDaoConfig = daoConfigMap.get(SystemBookDao.class).clone();
        systemBookDaoConfig.initIdentityScope(type);

        systemImageQrcodeDaoConfig = daoConfigMap.get(SystemImageQrcodeDao.class).clone();
        systemImageQrcodeDaoConfig.initIdentityScope(type);

        systemPrintDaoConfig = daoConfigMap.get(SystemPrintDao.class).clone();
        systemPrintDaoConfig.initIdentityScope(type);

        systemRoleDaoConfig = daoConfigMap.get(SystemRoleDao.class).clone();
        systemRoleDaoConfig.initIdentityScope(type);

        tableMd5DaoConfig = daoConfigMap.get(TableMd5Dao.class).clone();
        tableMd5DaoConfig.initIdentityScope(type);

        tableMd5EntityDaoConfig = daoConfigMap.get(TableMd5EntityDao.class).clone();
        tableMd5EntityDaoConfig.initIdentityScope(type);

        ticketSendDetailDaoConfig = daoConfigMap.get(TicketSendDetailDao.class).clone();
        ticketSendDetailDaoConfig.initIdentityScope(type);

        userRoleDaoConfig = daoConfigMap.get(UserRoleDao.class).clone();
        userRoleDaoConfig.initIdentityScope(type);

        vipCRMLevelDaoConfig = daoConfigMap.get(VipCRMLevelDao.class).clone();
        vipCRMLevelDaoConfig.initIdentityScope(type);

        vipCRMLevelDetailDaoConfig = daoConfigMap.get(VipCRMLevelDetailDao.class).clone();
        vipCRMLevelDetailDaoConfig.initIdentityScope(type);

        vipConsumeDaoConfig = daoConfigMap.get(VipConsumeDao.class).clone();
        vipConsumeDaoConfig.initIdentityScope(type);

        vipCrmAmaLevelDaoConfig = daoConfigMap.get(VipCrmAmaLevelDao.class).clone();
        vipCrmAmaLevelDaoConfig.initIdentityScope(type);

        vipCrmFeeDaoConfig = daoConfigMap.get(VipCrmFeeDao.class).clone();
        vipCrmFeeDaoConfig.initIdentityScope(type);

        vipCrmPointRateDaoConfig = daoConfigMap.get(VipCrmPointRateDao.class).clone();
        vipCrmPointRateDaoConfig.initIdentityScope(type);

        vipIcInitDaoConfig = daoConfigMap.get(VipIcInitDao.class).clone();
        vipIcInitDaoConfig.initIdentityScope(type);

        vipLevelPointRuleDaoConfig = daoConfigMap.get(VipLevelPointRuleDao.class).clone();
        vipLevelPointRuleDaoConfig.initIdentityScope(type);

        vipSendCardDaoConfig = daoConfigMap.get(VipSendCardDao.class).clone();
        vipSendCardDaoConfig.initIdentityScope(type);

        vipStrangeSuccessSendMoneyDaoConfig = daoConfigMap.get(VipStrangeSuccessSendMoneyDao.class).clone();
        vipStrangeSuccessSendMoneyDaoConfig.initIdentityScope(type);

        paymentDaoConfig = daoConfigMap.get(PaymentDao.class).clone();
        paymentDaoConfig.initIdentityScope(type);

        posOrderDaoConfig = daoConfigMap.get(PosOrderDao.class).clone();
        posOrderDaoConfig.initIdentityScope(type);

        posOrderDetailDaoConfig = daoConfigMap.get(PosOrderDetailDao.class).clone();
        posOrderDetailDaoConfig.initIdentityScope(type);

        posOrderKitDetailDaoConfig = daoConfigMap.get(PosOrderKitDetailDao.class).clone();
        posOrderKitDetailDaoConfig.initIdentityScope(type);

        shiftTableDaoConfig = daoConfigMap.get(ShiftTableDao.class).clone();
        shiftTableDaoConfig.initIdentityScope(type);

        yunServiceDaysDaoConfig = daoConfigMap.get(YunServiceDaysDao.class).clone();
        yunServiceDaysDaoConfig.initIdentityScope(type);

        accountBankDao = new AccountBankDao(accountBankDaoConfig, this);
        adjustReasonDao = new AdjustReasonDao(adjustReasonDaoConfig, this);
        aggregationDao = new AggregationDao(aggregationDaoConfig, this);
        amountPayDao = new AmountPayDao(amountPayDaoConfig, this);
        appUserDao = new AppUserDao(appUserDaoConfig, this);
        attachedScreenDao = new AttachedScreenDao(attachedScreenDaoConfig, this);
        attachedScreenTemplateDao = new AttachedScreenTemplateDao(attachedScreenTemplateDaoConfig, this);
        bookResourceDao = new BookResourceDao(bookResourceDaoConfig, this);
        branchDao = new BranchDao(branchDaoConfig, this);
        branchGroupDao = new BranchGroupDao(branchGroupDaoConfig, this);
        branchMessageDao = new BranchMessageDao(branchMessageDaoConfig, this);
        branchRegionDao = new BranchRegionDao(branchRegionDaoConfig, this);
        branchResourceDao = new BranchResourceDao(branchResourceDaoConfig, this);
        branchsBeanDao = new BranchsBeanDao(branchsBeanDaoConfig, this);
        cardChangeDao = new CardChangeDao(cardChangeDaoConfig, this);
        cardDepositDao = new CardDepositDao(cardDepositDaoConfig, this);
        cardDepositFailedDao = new CardDepositFailedDao(cardDepositFailedDaoConfig, this);
        cardTypeParamDao = new CardTypeParamDao(cardTypeParamDaoConfig, this);
        changeGoodsMenuDao = new ChangeGoodsMenuDao(changeGoodsMenuDaoConfig, this);
        clientPointDao = new ClientPointDao(clientPointDaoConfig, this);
        currentUserDao = new CurrentUserDao(currentUserDaoConfig, this);
        customerRegisterDao = new CustomerRegisterDao(customerRegisterDaoConfig, this);
        deskOperatingParametersDao = new DeskOperatingParametersDao(deskOperatingParametersDaoConfig, this);
        discountCodeDao = new DiscountCodeDao(discountCodeDaoConfig, this);
        employeeDao = new EmployeeDao(employeeDaoConfig, this);
        employeeEntityDao = new EmployeeEntityDao(employeeEntityDaoConfig, this);
        goodsImageInfoDao = new GoodsImageInfoDao(goodsImageInfoDaoConfig, this);
        goodsInventoryDao = new GoodsInventoryDao(goodsInventoryDaoConfig, this);
        icCardMessageDao = new IcCardMessageDao(icCardMessageDaoConfig, this);
        itemBarDao = new ItemBarDao(itemBarDaoConfig, this);
        itemCategoryDao = new ItemCategoryDao(itemCategoryDaoConfig, this);
        itemLabelDao = new ItemLabelDao(itemLabelDaoConfig, this);
        itemPackageDao = new ItemPackageDao(itemPackageDaoConfig, this);
        keyGeneratorBizdayDao = new KeyGeneratorBizdayDao(keyGeneratorBizdayDaoConfig, this);
        localDataDao = new LocalDataDao(localDataDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);
        managementTemplateDao = new ManagementTemplateDao(managementTemplateDaoConfig, this);
        managementTemplateDetailDao = new ManagementTemplateDetailDao(managementTemplateDetailDaoConfig, this);
        marketActionDao = new MarketActionDao(marketActionDaoConfig, this);
        marketActionDetailDao = new MarketActionDetailDao(marketActionDetailDaoConfig, this);
        measureUnitDao = new MeasureUnitDao(measureUnitDaoConfig, this);
        measureUnitItemDao = new MeasureUnitItemDao(measureUnitItemDaoConfig, this);
        otherRevenueDao = new OtherRevenueDao(otherRevenueDaoConfig, this);
        payStyleToCashBankDao = new PayStyleToCashBankDao(payStyleToCashBankDaoConfig, this);
        pointOrderDao = new PointOrderDao(pointOrderDaoConfig, this);
        pointOrderDetialDao = new PointOrderDetialDao(pointOrderDetialDaoConfig, this);
        pointPolicyDao = new PointPolicyDao(pointPolicyDaoConfig, this);
        pointPolicyDetailDao = new PointPolicyDetailDao(pointPolicyDetailDaoConfig, this);
        pointRuleDao = new PointRuleDao(pointRuleDaoConfig, this);
        policyDiscountDao = new PolicyDiscountDao(policyDiscountDaoConfig, this);
        policyDiscountDetailDao = new PolicyDiscountDetailDao(policyDiscountDetailDaoConfig, this);
        policyMoneyDao = new PolicyMoneyDao(policyMoneyDaoConfig, this);
        policyMoneyDetailDao = new PolicyMoneyDetailDao(policyMoneyDetailDaoConfig, this);
        policyPresentDao = new PolicyPresentDao(policyPresentDaoConfig, this);
        policyPresentBuyDetailsDao = new PolicyPresentBuyDetailsDao(policyPresentBuyDetailsDaoConfig, this);
        policyPresentDetailDao = new PolicyPresentDetailDao(policyPresentDetailDaoConfig, this);
        policyPromotionDao = new PolicyPromotionDao(policyPromotionDaoConfig, this);
        policyPromotionDetailDao = new PolicyPromotionDetailDao(policyPromotionDetailDaoConfig, this);
        policyQuantityDao = new PolicyQuantityDao(policyQuantityDaoConfig, this);
        policyQuantityDetailDao = new PolicyQuantityDetailDao(policyQuantityDetailDaoConfig, this);
        policyQuantityLadderDao = new PolicyQuantityLadderDao(policyQuantityLadderDaoConfig, this);
        posCarryLogDao = new PosCarryLogDao(posCarryLogDaoConfig, this);
        posItemDao = new PosItemDao(posItemDaoConfig, this);
        posItemGradeDao = new PosItemGradeDao(posItemGradeDaoConfig, this);
        posItemGradeTerminalDao = new PosItemGradeTerminalDao(posItemGradeTerminalDaoConfig, this);
        posItemKitDao = new PosItemKitDao(posItemKitDaoConfig, this);
        posItemLabelDao = new PosItemLabelDao(posItemLabelDaoConfig, this);
        posItemTerminalDao = new PosItemTerminalDao(posItemTerminalDaoConfig, this);
        posMachineDao = new PosMachineDao(posMachineDaoConfig, this);
        posMachineDetailDao = new PosMachineDetailDao(posMachineDetailDaoConfig, this);
        posPersistenceParamDao = new PosPersistenceParamDao(posPersistenceParamDaoConfig, this);
        printOrderUsingDao = new PrintOrderUsingDao(printOrderUsingDaoConfig, this);
        privilegeResourceNewDao = new PrivilegeResourceNewDao(privilegeResourceNewDaoConfig, this);
        reasonDao = new ReasonDao(reasonDaoConfig, this);
        receiptDetailsDao = new ReceiptDetailsDao(receiptDetailsDaoConfig, this);
        relatCardDao = new RelatCardDao(relatCardDaoConfig, this);
        replaceCardDao = new ReplaceCardDao(replaceCardDaoConfig, this);
        rolePrivilegeNewDao = new RolePrivilegeNewDao(rolePrivilegeNewDaoConfig, this);
        saleModeDao = new SaleModeDao(saleModeDaoConfig, this);
        saleModeBranchDao = new SaleModeBranchDao(saleModeBranchDaoConfig, this);
        saleModeItemDao = new SaleModeItemDao(saleModeItemDaoConfig, this);
        shiftTablePaymentDao = new ShiftTablePaymentDao(shiftTablePaymentDaoConfig, this);
        storeHouseDao = new StoreHouseDao(storeHouseDaoConfig, this);
        supplyRelationDao = new SupplyRelationDao(supplyRelationDaoConfig, this);
        systemBookDao = new SystemBookDao(systemBookDaoConfig, this);
        systemImageQrcodeDao = new SystemImageQrcodeDao(systemImageQrcodeDaoConfig, this);
        systemPrintDao = new SystemPrintDao(systemPrintDaoConfig, this);
        systemRoleDao = new SystemRoleDao(systemRoleDaoConfig, this);
        tableMd5Dao = new TableMd5Dao(tableMd5DaoConfig, this);
        tableMd5EntityDao = new TableMd5EntityDao(tableMd5EntityDaoConfig, this);
        ticketSendDetailDao = new TicketSendDetailDao(ticketSendDetailDaoConfig, this);
        userRoleDao = new UserRoleDao(userRoleDaoConfig, this);
        vipCRMLevelDao = new VipCRMLevelDao(vipCRMLevelDaoConfig, this);
        vipCRMLevelDetailDao = new VipCRMLevelDetailDao(vipCRMLevelDetailDaoConfig, this);
        vipConsumeDao = new VipConsumeDao(vipConsumeDaoConfig, this);
        vipCrmAmaLevelDao = new VipCrmAmaLevelDao(vipCrmAmaLevelDaoConfig, this);
        vipCrmFeeDao = new VipCrmFeeDao(vipCrmFeeDaoConfig, this);
        vipCrmPointRateDao = new VipCrmPointRateDao(vipCrmPointRateDaoConfig, this);
        vipIcInitDao = new VipIcInitDao(vipIcInitDaoConfig, this);
        vipLevelPointRuleDao = new VipLevelPointRuleDao(vipLevelPointRuleDaoConfig, this);
        vipSendCardDao = new VipSendCardDao(vipSendCardDaoConfig, this);
        vipStrangeSuccessSendMoneyDao = new VipStrangeSuccessSendMoneyDao(vipStrangeSuccessSendMoneyDaoConfig, this);
        paymentDao = new PaymentDao(paymentDaoConfig, this);
        posOrderDao = new PosOrderDao(posOrderDaoConfig, this);
        posOrderDetailDao = new PosOrderDetailDao(posOrderDetailDaoConfig, this);
        posOrderKitDetailDao = new PosOrderKitDetailDao(posOrderKitDetailDaoConfig, this);
        shiftTableDao = new ShiftTableDao(shiftTableDaoConfig, this);
        yunServiceDaysDao = new YunServiceDaysDao(yunServiceDaysDaoConfig, this);

        registerDao(AccountBank.class, accountBankDao);
        registerDao(AdjustReason.class, adjustReasonDao);
        registerDao(Aggregation.class, aggregationDao);
        registerDao(AmountPay.class, amountPayDao);
        registerDao(AppUser.class, appUserDao);
        registerDao(AttachedScreen.class, attachedScreenDao);
        registerDao(AttachedScreenTemplate.class, attachedScreenTemplateDao);
        registerDao(BookResource.class, bookResourceDao);
        registerDao(Branch.class, branchDao);
        registerDao(BranchGroup.class, branchGroupDao);
        registerDao(BranchMessage.class, branchMessageDao);
        registerDao(BranchRegion.class, branchRegionDao);
        registerDao(BranchResource.class, branchResourceDao);
        registerDao(BranchsBean.class, branchsBeanDao);
        registerDao(CardChange.class, cardChangeDao);
        registerDao(CardDeposit.class, cardDepositDao);
        registerDao(CardDepositFailed.class, cardDepositFailedDao);
        registerDao(CardTypeParam.class, cardTypeParamDao);
        registerDao(ChangeGoodsMenu.class, changeGoodsMenuDao);
        registerDao(ClientPoint.class, clientPointDao);
        registerDao(CurrentUser.class, currentUserDao);
        registerDao(CustomerRegister.class, customerRegisterDao);
        registerDao(DeskOperatingParameters.class, deskOperatingParametersDao);
        registerDao(DiscountCode.class, discountCodeDao);
        registerDao(Employee.class, employeeDao);
        registerDao(EmployeeEntity.class, employeeEntityDao);
        registerDao(GoodsImageInfo.class, goodsImageInfoDao);
        registerDao(GoodsInventory.class, goodsInventoryDao);
        registerDao(IcCardMessage.class, icCardMessageDao);
        registerDao(ItemBar.class, itemBarDao);
        registerDao(ItemCategory.class, itemCategoryDao);
        registerDao(ItemLabel.class, itemLabelDao);
        registerDao(ItemPackage.class, itemPackageDao);
        registerDao(KeyGeneratorBizday.class, keyGeneratorBizdayDao);
        registerDao(LocalData.class, localDataDao);
        registerDao(Login.class, loginDao);
        registerDao(ManagementTemplate.class, managementTemplateDao);
        registerDao(ManagementTemplateDetail.class, managementTemplateDetailDao);
        registerDao(MarketAction.class, marketActionDao);
        registerDao(MarketActionDetail.class, marketActionDetailDao);
        registerDao(MeasureUnit.class, measureUnitDao);
        registerDao(MeasureUnitItem.class, measureUnitItemDao);
        registerDao(OtherRevenue.class, otherRevenueDao);
        registerDao(PayStyleToCashBank.class, payStyleToCashBankDao);
        registerDao(PointOrder.class, pointOrderDao);
        registerDao(PointOrderDetial.class, pointOrderDetialDao);
        registerDao(PointPolicy.class, pointPolicyDao);
        registerDao(PointPolicyDetail.class, pointPolicyDetailDao);
        registerDao(PointRule.class, pointRuleDao);
        registerDao(PolicyDiscount.class, policyDiscountDao);
        registerDao(PolicyDiscountDetail.class, policyDiscountDetailDao);
        registerDao(PolicyMoney.class, policyMoneyDao);
        registerDao(PolicyMoneyDetail.class, policyMoneyDetailDao);
        registerDao(PolicyPresent.class, policyPresentDao);
        registerDao(PolicyPresentBuyDetails.class, policyPresentBuyDetailsDao);
        registerDao(PolicyPresentDetail.class, policyPresentDetailDao);
        registerDao(PolicyPromotion.class, policyPromotionDao);
        registerDao(PolicyPromotionDetail.class, policyPromotionDetailDao);
        registerDao(PolicyQuantity.class, policyQuantityDao);
        registerDao(PolicyQuantityDetail.class, policyQuantityDetailDao);
        registerDao(PolicyQuantityLadder.class, policyQuantityLadderDao);
        registerDao(PosCarryLog.class, posCarryLogDao);
        registerDao(PosItem.class, posItemDao);
        registerDao(PosItemGrade.class, posItemGradeDao);
        registerDao(PosItemGradeTerminal.class, posItemGradeTerminalDao);
        registerDao(PosItemKit.class, posItemKitDao);
        registerDao(PosItemLabel.class, posItemLabelDao);
        registerDao(PosItemTerminal.class, posItemTerminalDao);
        registerDao(PosMachine.class, posMachineDao);
        registerDao(PosMachineDetail.class, posMachineDetailDao);
        registerDao(PosPersistenceParam.class, posPersistenceParamDao);
        registerDao(PrintOrderUsing.class, printOrderUsingDao);
        registerDao(PrivilegeResourceNew.class, privilegeResourceNewDao);
        registerDao(Reason.class, reasonDao);
        registerDao(ReceiptDetails.class, receiptDetailsDao);
        registerDao(RelatCard.class, relatCardDao);
        registerDao(ReplaceCard.class, replaceCardDao);
        registerDao(RolePrivilegeNew.class, rolePrivilegeNewDao);
        registerDao(SaleMode.class, saleModeDao);
        registerDao(SaleModeBranch.class, saleModeBranchDao);
        registerDao(SaleModeItem.class, saleModeItemDao);
        registerDao(ShiftTablePayment.class, shiftTablePaymentDao);
        registerDao(StoreHouse.class, storeHouseDao);
        registerDao(SupplyRelation.class, supplyRelationDao);
        registerDao(SystemBook.class, systemBookDao);
        registerDao(SystemImageQrcode.class, systemImageQrcodeDao);
        registerDao(SystemPrint.class, systemPrintDao);
        registerDao(SystemRole.class, systemRoleDao);
        registerDao(TableMd5.class, tableMd5Dao);
        registerDao(TableMd5Entity.class, tableMd5EntityDao);
        registerDao(TicketSendDetail.class, ticketSendDetailDao);
        registerDao(UserRole.class, userRoleDao);
        registerDao(VipCRMLevel.class, vipCRMLevelDao);
        registerDao(VipCRMLevelDetail.class, vipCRMLevelDetailDao);
        registerDao(VipConsume.class, vipConsumeDao);
        registerDao(VipCrmAmaLevel.class, vipCrmAmaLevelDao);
        registerDao(VipCrmFee.class, vipCrmFeeDao);
        registerDao(VipCrmPointRate.class, vipCrmPointRateDao);
        registerDao(VipIcInit.class, vipIcInitDao);
        registerDao(VipLevelPointRule.class, vipLevelPointRuleDao);
        registerDao(VipSendCard.class, vipSendCardDao);
        registerDao(VipStrangeSuccessSendMoney.class, vipStrangeSuccessSendMoneyDao);
        registerDao(Payment.class, paymentDao);
        registerDao(PosOrder.class, posOrderDao);
        registerDao(PosOrderDetail.class, posOrderDetailDao);
        registerDao(PosOrderKitDetail.class, posOrderKitDetailDao);
        registerDao(ShiftTable.class, shiftTableDao);
        registerDao(YunServiceDays.class, yunServiceDaysDao);
    }
    
    public void clear() {
        accountBankDaoConfig.clearIdentityScope();
        adjustReasonDaoConfig.clearIdentityScope();
        aggregationDaoConfig.clearIdentityScope();
        amountPayDaoConfig.clearIdentityScope();
        appUserDaoConfig.clearIdentityScope();
        attachedScreenDaoConfig.clearIdentityScope();
        attachedScreenTemplateDaoConfig.clearIdentityScope();
        bookResourceDaoConfig.clearIdentityScope();
        branchDaoConfig.clearIdentityScope();
        branchGroupDaoConfig.clearIdentityScope();
        branchMessageDaoConfig.clearIdentityScope();
        branchRegionDaoConfig.clearIdentityScope();
        branchResourceDaoConfig.clearIdentityScope();
        branchsBeanDaoConfig.clearIdentityScope();
        cardChangeDaoConfig.clearIdentityScope();
        cardDepositDaoConfig.clearIdentityScope();
        cardDepositFailedDaoConfig.clearIdentityScope();
        cardTypeParamDaoConfig.clearIdentityScope();
        changeGoodsMenuDaoConfig.clearIdentityScope();
        clientPointDaoConfig.clearIdentityScope();
        currentUserDaoConfig.clearIdentityScope();
        customerRegisterDaoConfig.clearIdentityScope();
        deskOperatingParametersDaoConfig.clearIdentityScope();
        discountCodeDaoConfig.clearIdentityScope();
        employeeDaoConfig.clearIdentityScope();
        employeeEntityDaoConfig.clearIdentityScope();
        goodsImageInfoDaoConfig.clearIdentityScope();
        goodsInventoryDaoConfig.clearIdentityScope();
        icCardMessageDaoConfig.clearIdentityScope();
        itemBarDaoConfig.clearIdentityScope();
        itemCategoryDaoConfig.clearIdentityScope();
        itemLabelDaoConfig.clearIdentityScope();
        itemPackageDaoConfig.clearIdentityScope();
        keyGeneratorBizdayDaoConfig.clearIdentityScope();
        localDataDaoConfig.clearIdentityScope();
        loginDaoConfig.clearIdentityScope();
        managementTemplateDaoConfig.clearIdentityScope();
        managementTemplateDetailDaoConfig.clearIdentityScope();
        marketActionDaoConfig.clearIdentityScope();
        marketActionDetailDaoConfig.clearIdentityScope();
        measureUnitDaoConfig.clearIdentityScope();
        measureUnitItemDaoConfig.clearIdentityScope();
        otherRevenueDaoConfig.clearIdentityScope();
        payStyleToCashBankDaoConfig.clearIdentityScope();
        pointOrderDaoConfig.clearIdentityScope();
        pointOrderDetialDaoConfig.clearIdentityScope();
        pointPolicyDaoConfig.clearIdentityScope();
        pointPolicyDetailDaoConfig.clearIdentityScope();
        pointRuleDaoConfig.clearIdentityScope();
        policyDiscountDaoConfig.clearIdentityScope();
        policyDiscountDetailDaoConfig.clearIdentityScope();
        policyMoneyDaoConfig.clearIdentityScope();
        policyMoneyDetailDaoConfig.clearIdentityScope();
        policyPresentDaoConfig.clearIdentityScope();
        policyPresentBuyDetailsDaoConfig.clearIdentityScope();
        policyPresentDetailDaoConfig.clearIdentityScope();
        policyPromotionDaoConfig.clearIdentityScope();
        policyPromotionDetailDaoConfig.clearIdentityScope();
        policyQuantityDaoConfig.clearIdentityScope();
        policyQuantityDetailDaoConfig.clearIdentityScope();
        policyQuantityLadderDaoConfig.clearIdentityScope();
        posCarryLogDaoConfig.clearIdentityScope();
        posItemDaoConfig.clearIdentityScope();
        posItemGradeDaoConfig.clearIdentityScope();
        posItemGradeTerminalDaoConfig.clearIdentityScope();
        posItemKitDaoConfig.clearIdentityScope();
        posItemLabelDaoConfig.clearIdentityScope();
        posItemTerminalDaoConfig.clearIdentityScope();
        posMachineDaoConfig.clearIdentityScope();
        posMachineDetailDaoConfig.clearIdentityScope();
        posPersistenceParamDaoConfig.clearIdentityScope();
        printOrderUsingDaoConfig.clearIdentityScope();
        privilegeResourceNewDaoConfig.clearIdentityScope();
        reasonDaoConfig.clearIdentityScope();
        receiptDetailsDaoConfig.clearIdentityScope();
        relatCardDaoConfig.clearIdentityScope();
        replaceCardDaoConfig.clearIdentityScope();
        rolePrivilegeNewDaoConfig.clearIdentityScope();
        saleModeDaoConfig.clearIdentityScope();
        saleModeBranchDaoConfig.clearIdentityScope();
        saleModeItemDaoConfig.clearIdentityScope();
        shiftTablePaymentDaoConfig.clearIdentityScope();
        storeHouseDaoConfig.clearIdentityScope();
        supplyRelationDaoConfig.clearIdentityScope();
        systemBookDaoConfig.clearIdentityScope();
        systemImageQrcodeDaoConfig.clearIdentityScope();
        systemPrintDaoConfig.clearIdentityScope();
        systemRoleDaoConfig.clearIdentityScope();
        tableMd5DaoConfig.clearIdentityScope();
        tableMd5EntityDaoConfig.clearIdentityScope();
        ticketSendDetailDaoConfig.clearIdentityScope();
        userRoleDaoConfig.clearIdentityScope();
        vipCRMLevelDaoConfig.clearIdentityScope();
        vipCRMLevelDetailDaoConfig.clearIdentityScope();
        vipConsumeDaoConfig.clearIdentityScope();
        vipCrmAmaLevelDaoConfig.clearIdentityScope();
        vipCrmFeeDaoConfig.clearIdentityScope();
        vipCrmPointRateDaoConfig.clearIdentityScope();
        vipIcInitDaoConfig.clearIdentityScope();
        vipLevelPointRuleDaoConfig.clearIdentityScope();
        vipSendCardDaoConfig.clearIdentityScope();
        vipStrangeSuccessSendMoneyDaoConfig.clearIdentityScope();
        paymentDaoConfig.clearIdentityScope();
        posOrderDaoConfig.clearIdentityScope();
        posOrderDetailDaoConfig.clearIdentityScope();
        posOrderKitDetailDaoConfig.clearIdentityScope();
        shiftTableDaoConfig.clearIdentityScope();
        yunServiceDaysDaoConfig.clearIdentityScope();
    }

    public AccountBankDao getAccountBankDao() {
        return accountBankDao;
    }

    public AdjustReasonDao getAdjustReasonDao() {
        return adjustReasonDao;
    }

    public AggregationDao getAggregationDao() {
        return aggregationDao;
    }

    public AmountPayDao getAmountPayDao() {
        return amountPayDao;
    }

    public AppUserDao getAppUserDao() {
        return appUserDao;
    }

    public AttachedScreenDao getAttachedScreenDao() {
        return attachedScreenDao;
    }

    public AttachedScreenTemplateDao getAttachedScreenTemplateDao() {
        return attachedScreenTemplateDao;
    }

    public BookResourceDao getBookResourceDao() {
        return bookResourceDao;
    }

    public BranchDao getBranchDao() {
        return branchDao;
    }

    public BranchGroupDao getBranchGroupDao() {
        return branchGroupDao;
    }

    public BranchMessageDao getBranchMessageDao() {
        return branchMessageDao;
    }

    public BranchRegionDao getBranchRegionDao() {
        return branchRegionDao;
    }

    public BranchResourceDao getBranchResourceDao() {
        return branchResourceDao;
    }

    public BranchsBeanDao getBranchsBeanDao() {
        return branchsBeanDao;
    }

    public CardChangeDao getCardChangeDao() {
        return cardChangeDao;
    }

    public CardDepositDao getCardDepositDao() {
        return cardDepositDao;
    }

    public CardDepositFailedDao getCardDepositFailedDao() {
        return cardDepositFailedDao;
    }

    public CardTypeParamDao getCardTypeParamDao() {
        return cardTypeParamDao;
    }

    public ChangeGoodsMenuDao getChangeGoodsMenuDao() {
        return changeGoodsMenuDao;
    }

    public ClientPointDao getClientPointDao() {
        return clientPointDao;
    }

    public CurrentUserDao getCurrentUserDao() {
        return currentUserDao;
    }

    public CustomerRegisterDao getCustomerRegisterDao() {
        return customerRegisterDao;
    }

    public DeskOperatingParametersDao getDeskOperatingParametersDao() {
        return deskOperatingParametersDao;
    }

    public DiscountCodeDao getDiscountCodeDao() {
        return discountCodeDao;
    }

    public EmployeeDao getEmployeeDao() {
        return employeeDao;
    }

    public EmployeeEntityDao getEmployeeEntityDao() {
        return employeeEntityDao;
    }

    public GoodsImageInfoDao getGoodsImageInfoDao() {
        return goodsImageInfoDao;
    }

    public GoodsInventoryDao getGoodsInventoryDao() {
        return goodsInventoryDao;
    }

    public IcCardMessageDao getIcCardMessageDao() {
        return icCardMessageDao;
    }

    public ItemBarDao getItemBarDao() {
        return itemBarDao;
    }

    public ItemCategoryDao getItemCategoryDao() {
        return itemCategoryDao;
    }

    public ItemLabelDao getItemLabelDao() {
        return itemLabelDao;
    }

    public ItemPackageDao getItemPackageDao() {
        return itemPackageDao;
    }

    public KeyGeneratorBizdayDao getKeyGeneratorBizdayDao() {
        return keyGeneratorBizdayDao;
    }

    public LocalDataDao getLocalDataDao() {
        return localDataDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    public ManagementTemplateDao getManagementTemplateDao() {
        return managementTemplateDao;
    }

    public ManagementTemplateDetailDao getManagementTemplateDetailDao() {
        return managementTemplateDetailDao;
    }

    public MarketActionDao getMarketActionDao() {
        return marketActionDao;
    }

    public MarketActionDetailDao getMarketActionDetailDao() {
        return marketActionDetailDao;
    }

    public MeasureUnitDao getMeasureUnitDao() {
        return measureUnitDao;
    }

    public MeasureUnitItemDao getMeasureUnitItemDao() {
        return measureUnitItemDao;
    }

    public OtherRevenueDao getOtherRevenueDao() {
        return otherRevenueDao;
    }

    public PayStyleToCashBankDao getPayStyleToCashBankDao() {
        return payStyleToCashBankDao;
    }

    public PointOrderDao getPointOrderDao() {
        return pointOrderDao;
    }

    public PointOrderDetialDao getPointOrderDetialDao() {
        return pointOrderDetialDao;
    }

    public PointPolicyDao getPointPolicyDao() {
        return pointPolicyDao;
    }

    public PointPolicyDetailDao getPointPolicyDetailDao() {
        return pointPolicyDetailDao;
    }

    public PointRuleDao getPointRuleDao() {
        return pointRuleDao;
    }

    public PolicyDiscountDao getPolicyDiscountDao() {
        return policyDiscountDao;
    }

    public PolicyDiscountDetailDao getPolicyDiscountDetailDao() {
        return policyDiscountDetailDao;
    }

    public PolicyMoneyDao getPolicyMoneyDao() {
        return policyMoneyDao;
    }

    public PolicyMoneyDetailDao getPolicyMoneyDetailDao() {
        return policyMoneyDetailDao;
    }

    public PolicyPresentDao getPolicyPresentDao() {
        return policyPresentDao;
    }

    public PolicyPresentBuyDetailsDao getPolicyPresentBuyDetailsDao() {
        return policyPresentBuyDetailsDao;
    }

    public PolicyPresentDetailDao getPolicyPresentDetailDao() {
        return policyPresentDetailDao;
    }

    public PolicyPromotionDao getPolicyPromotionDao() {
        return policyPromotionDao;
    }

    public PolicyPromotionDetailDao getPolicyPromotionDetailDao() {
        return policyPromotionDetailDao;
    }

    public PolicyQuantityDao getPolicyQuantityDao() {
        return policyQuantityDao;
    }

    public PolicyQuantityDetailDao getPolicyQuantityDetailDao() {
        return policyQuantityDetailDao;
    }

    public PolicyQuantityLadderDao getPolicyQuantityLadderDao() {
        return policyQuantityLadderDao;
    }

    public PosCarryLogDao getPosCarryLogDao() {
        return posCarryLogDao;
    }

    public PosItemDao getPosItemDao() {
        return posItemDao;
    }

    public PosItemGradeDao getPosItemGradeDao() {
        return posItemGradeDao;
    }

    public PosItemGradeTerminalDao getPosItemGradeTerminalDao() {
        return posItemGradeTerminalDao;
    }

    public PosItemKitDao getPosItemKitDao() {
        return posItemKitDao;
    }

    public PosItemLabelDao getPosItemLabelDao() {
        return posItemLabelDao;
    }

    public PosItemTerminalDao getPosItemTerminalDao() {
        return posItemTerminalDao;
    }

    public PosMachineDao getPosMachineDao() {
        return posMachineDao;
    }

    public PosMachineDetailDao getPosMachineDetailDao() {
        return posMachineDetailDao;
    }

    public PosPersistenceParamDao getPosPersistenceParamDao() {
        return posPersistenceParamDao;
    }

    public PrintOrderUsingDao getPrintOrderUsingDao() {
        return printOrderUsingDao;
    }

    public PrivilegeResourceNewDao getPrivilegeResourceNewDao() {
        return privilegeResourceNewDao;
    }

    public ReasonDao getReasonDao() {
        return reasonDao;
    }

    public ReceiptDetailsDao getReceiptDetailsDao() {
        return receiptDetailsDao;
    }

    public RelatCardDao getRelatCardDao() {
        return relatCardDao;
    }

    public ReplaceCardDao getReplaceCardDao() {
        return replaceCardDao;
    }

    public RolePrivilegeNewDao getRolePrivilegeNewDao() {
        return rolePrivilegeNewDao;
    }

    public SaleModeDao getSaleModeDao() {
        return saleModeDao;
    }

    public SaleModeBranchDao getSaleModeBranchDao() {
        return saleModeBranchDao;
    }

    public SaleModeItemDao getSaleModeItemDao() {
        return saleModeItemDao;
    }

    public ShiftTablePaymentDao getShiftTablePaymentDao() {
        return shiftTablePaymentDao;
    }

    public StoreHouseDao getStoreHouseDao() {
        return storeHouseDao;
    }

    public SupplyRelationDao getSupplyRelationDao() {
        return supplyRelationDao;
    }

    public SystemBookDao getSystemBookDao() {
        return systemBookDao;
    }

    public SystemImageQrcodeDao getSystemImageQrcodeDao() {
        return systemImageQrcodeDao;
    }

    public SystemPrintDao getSystemPrintDao() {
        return systemPrintDao;
    }

    public SystemRoleDao getSystemRoleDao() {
        return systemRoleDao;
    }

    public TableMd5Dao getTableMd5Dao() {
        return tableMd5Dao;
    }

    public TableMd5EntityDao getTableMd5EntityDao() {
        return tableMd5EntityDao;
    }

    public TicketSendDetailDao getTicketSendDetailDao() {
        return ticketSendDetailDao;
    }

    public UserRoleDao getUserRoleDao() {
        return userRoleDao;
    }

    public VipCRMLevelDao getVipCRMLevelDao() {
        return vipCRMLevelDao;
    }

    public VipCRMLevelDetailDao getVipCRMLevelDetailDao() {
        return vipCRMLevelDetailDao;
    }

    public VipConsumeDao getVipConsumeDao() {
        return vipConsumeDao;
    }

    public VipCrmAmaLevelDao getVipCrmAmaLevelDao() {
        return vipCrmAmaLevelDao;
    }

    public VipCrmFeeDao getVipCrmFeeDao() {
        return vipCrmFeeDao;
    }

    public VipCrmPointRateDao getVipCrmPointRateDao() {
        return vipCrmPointRateDao;
    }

    public VipIcInitDao getVipIcInitDao() {
        return vipIcInitDao;
    }

    public VipLevelPointRuleDao getVipLevelPointRuleDao() {
        return vipLevelPointRuleDao;
    }

    public VipSendCardDao getVipSendCardDao() {
        return vipSendCardDao;
    }

    public VipStrangeSuccessSendMoneyDao getVipStrangeSuccessSendMoneyDao() {
        return vipStrangeSuccessSendMoneyDao;
    }

    public PaymentDao getPaymentDao() {
        return paymentDao;
    }

    public PosOrderDao getPosOrderDao() {
        return posOrderDao;
    }

    public PosOrderDetailDao getPosOrderDetailDao() {
        return posOrderDetailDao;
    }

    public PosOrderKitDetailDao getPosOrderKitDetailDao() {
        return posOrderKitDetailDao;
    }

    public ShiftTableDao getShiftTableDao() {
        return shiftTableDao;
    }

    public YunServiceDaysDao getYunServiceDaysDao() {
        return yunServiceDaysDao;
    }

}
