/*
 * Defines the database schema at version 224 and ties every entity DAO to greenDAO. The static
 * createAllTables and dropAllTables walk the same list of DAO classes, issuing one CREATE or DROP
 * per table, while the constructor registers the same classes so each gets a DaoConfig in the
 * inherited daoConfigMap. OpenHelper and DevOpenHelper hook into the Android open-helper
 * lifecycle: a new database file triggers onCreate, and a stored version below SCHEMA_VERSION
 * triggers onUpgrade. Callers open a Database through a helper, wrap it in a DaoMaster, then call
 * newSession to get a DaoSession that shares the master's configs; newDevSession chains those
 * three steps.
 */
package com.norvador.poslib.service.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 224): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this as the file's user version, and raising it makes the next open
     * of an existing file call onUpgrade with the old number; for example, a file at 223 opened
     * now gives onUpgrade(db, 223, 224). A DAO added to the lists below without a raise here
     * leaves existing files without its table, since onCreate runs only for a new file.
     */
    public static final int SCHEMA_VERSION = 224;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE statement for its entity; with ifNotExists true the
        // statement carries IF NOT EXISTS so tables already present are passed over, while false
        // makes an existing table raise an SQLite error that stops the remaining calls. This list
        // must stay in step with dropAllTables and the constructor's registrations, or a
        // registered DAO would point at a table never built.
        AccountBankDao.createTable(db, ifNotExists);
        AdjustReasonDao.createTable(db, ifNotExists);
        AggregationDao.createTable(db, ifNotExists);
        AmountPayDao.createTable(db, ifNotExists);
        AppUserDao.createTable(db, ifNotExists);
        AttachedScreenDao.createTable(db, ifNotExists);
        AttachedScreenTemplateDao.createTable(db, ifNotExists);
        BookResourceDao.createTable(db, ifNotExists);
        BranchDao.createTable(db, ifNotExists);
        BranchGroupDao.createTable(db, ifNotExists);
        BranchMessageDao.createTable(db, ifNotExists);
        BranchRegionDao.createTable(db, ifNotExists);
        BranchResourceDao.createTable(db, ifNotExists);
        BranchsBeanDao.createTable(db, ifNotExists);
        CardChangeDao.createTable(db, ifNotExists);
        CardDepositDao.createTable(db, ifNotExists);
        CardDepositFailedDao.createTable(db, ifNotExists);
        CardTypeParamDao.createTable(db, ifNotExists);
        ChangeGoodsMenuDao.createTable(db, ifNotExists);
        ClientPointDao.createTable(db, ifNotExists);
        CurrentUserDao.createTable(db, ifNotExists);
        CustomerRegisterDao.createTable(db, ifNotExists);
        DeskOperatingParametersDao.createTable(db, ifNotExists);
        DiscountCodeDao.createTable(db, ifNotExists);
        EmployeeDao.createTable(db, ifNotExists);
        EmployeeEntityDao.createTable(db, ifNotExists);
        GoodsImageInfoDao.createTable(db, ifNotExists);
        GoodsInventoryDao.createTable(db, ifNotExists);
        IcCardMessageDao.createTable(db, ifNotExists);
        ItemBarDao.createTable(db, ifNotExists);
        ItemCategoryDao.createTable(db, ifNotExists);
        ItemLabelDao.createTable(db, ifNotExists);
        ItemPackageDao.createTable(db, ifNotExists);
        KeyGeneratorBizdayDao.createTable(db, ifNotExists);
        LocalDataDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
        ManagementTemplateDao.createTable(db, ifNotExists);
        ManagementTemplateDetailDao.createTable(db, ifNotExists);
        MarketActionDao.createTable(db, ifNotExists);
        MarketActionDetailDao.createTable(db, ifNotExists);
        MeasureUnitDao.createTable(db, ifNotExists);
        MeasureUnitItemDao.createTable(db, ifNotExists);
        OtherRevenueDao.createTable(db, ifNotExists);
        PayStyleToCashBankDao.createTable(db, ifNotExists);
        PointOrderDao.createTable(db, ifNotExists);
        PointOrderDetialDao.createTable(db, ifNotExists);
        PointPolicyDao.createTable(db, ifNotExists);
        PointPolicyDetailDao.createTable(db, ifNotExists);
        PointRuleDao.createTable(db, ifNotExists);
        PolicyDiscountDao.createTable(db, ifNotExists);
        PolicyDiscountDetailDao.createTable(db, ifNotExists);
        PolicyMoneyDao.createTable(db, ifNotExists);
        PolicyMoneyDetailDao.createTable(db, ifNotExists);
        PolicyPresentDao.createTable(db, ifNotExists);
        PolicyPresentBuyDetailsDao.createTable(db, ifNotExists);
        PolicyPresentDetailDao.createTable(db, ifNotExists);
        PolicyPromotionDao.createTable(db, ifNotExists);
        PolicyPromotionDetailDao.createTable(db, ifNotExists);
        PolicyQuantityDao.createTable(db, ifNotExists);
        PolicyQuantityDetailDao.createTable(db, ifNotExists);
        PolicyQuantityLadderDao.createTable(db, ifNotExists);
        PosCarryLogDao.createTable(db, ifNotExists);
        PosItemDao.createTable(db, ifNotExists);
        PosItemGradeDao.createTable(db, ifNotExists);
        PosItemGradeTerminalDao.createTable(db, ifNotExists);
        PosItemKitDao.createTable(db, ifNotExists);
        PosItemLabelDao.createTable(db, ifNotExists);
        PosItemTerminalDao.createTable(db, ifNotExists);
        PosMachineDao.createTable(db, ifNotExists);
        PosMachineDetailDao.createTable(db, ifNotExists);
        PosPersistenceParamDao.createTable(db, ifNotExists);
        PrintOrderUsingDao.createTable(db, ifNotExists);
        PrivilegeResourceNewDao.createTable(db, ifNotExists);
        ReasonDao.createTable(db, ifNotExists);
        ReceiptDetailsDao.createTable(db, ifNotExists);
        RelatCardDao.createTable(db, ifNotExists);
        ReplaceCardDao.createTable(db, ifNotExists);
        RolePrivilegeNewDao.createTable(db, ifNotExists);
        SaleModeDao.createTable(db, ifNotExists);
        SaleModeBranchDao.createTable(db, ifNotExists);
        SaleModeItemDao.createTable(db, ifNotExists);
        ShiftTablePaymentDao.createTable(db, ifNotExists);
        StoreHouseDao.createTable(db, ifNotExists);
        SupplyRelationDao.createTable(db, ifNotExists);
        SystemBookDao.createTable(db, ifNotExists);
        SystemImageQrcodeDao.createTable(db, ifNotExists);
        SystemPrintDao.createTable(db, ifNotExists);
        SystemRoleDao.createTable(db, ifNotExists);
        TableMd5Dao.createTable(db, ifNotExists);
        TableMd5EntityDao.createTable(db, ifNotExists);
        TicketSendDetailDao.createTable(db, ifNotExists);
        UserRoleDao.createTable(db, ifNotExists);
        VipCRMLevelDao.createTable(db, ifNotExists);
        VipCRMLevelDetailDao.createTable(db, ifNotExists);
        VipConsumeDao.createTable(db, ifNotExists);
        VipCrmAmaLevelDao.createTable(db, ifNotExists);
        VipCrmFeeDao.createTable(db, ifNotExists);
        VipCrmPointRateDao.createTable(db, ifNotExists);
        VipIcInitDao.createTable(db, ifNotExists);
        VipLevelPointRuleDao.createTable(db, ifNotExists);
        VipSendCardDao.createTable(db, ifNotExists);
        VipStrangeSuccessSendMoneyDao.createTable(db, ifNotExists);
        // These six entries sit after the alphabetical run and hold the same place in
        // dropAllTables and the constructor; each call issues its own statement, so order only
        // decides which tables already exist when one call throws and the rest are skipped.
        PaymentDao.createTable(db, ifNotExists);
        PosOrderDao.createTable(db, ifNotExists);
        PosOrderDetailDao.createTable(db, ifNotExists);
        PosOrderKitDetailDao.createTable(db, ifNotExists);
        ShiftTableDao.createTable(db, ifNotExists);
        YunServiceDaysDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table; ifExists true adds IF EXISTS so a table absent
        // from an older file is skipped, whereas false raises an error at the first missing table
        // and leaves the later ones standing. Every row in the listed tables is lost, and any
        // table not named here survives untouched.
        AccountBankDao.dropTable(db, ifExists);
        AdjustReasonDao.dropTable(db, ifExists);
        AggregationDao.dropTable(db, ifExists);
        AmountPayDao.dropTable(db, ifExists);
        AppUserDao.dropTable(db, ifExists);
        AttachedScreenDao.dropTable(db, ifExists);
        AttachedScreenTemplateDao.dropTable(db, ifExists);
        BookResourceDao.dropTable(db, ifExists);
        BranchDao.dropTable(db, ifExists);
        BranchGroupDao.dropTable(db, ifExists);
        BranchMessageDao.dropTable(db, ifExists);
        BranchRegionDao.dropTable(db, ifExists);
        BranchResourceDao.dropTable(db, ifExists);
        BranchsBeanDao.dropTable(db, ifExists);
        CardChangeDao.dropTable(db, ifExists);
        CardDepositDao.dropTable(db, ifExists);
        CardDepositFailedDao.dropTable(db, ifExists);
        CardTypeParamDao.dropTable(db, ifExists);
        ChangeGoodsMenuDao.dropTable(db, ifExists);
        ClientPointDao.dropTable(db, ifExists);
        CurrentUserDao.dropTable(db, ifExists);
        CustomerRegisterDao.dropTable(db, ifExists);
        DeskOperatingParametersDao.dropTable(db, ifExists);
        DiscountCodeDao.dropTable(db, ifExists);
        EmployeeDao.dropTable(db, ifExists);
        EmployeeEntityDao.dropTable(db, ifExists);
        GoodsImageInfoDao.dropTable(db, ifExists);
        GoodsInventoryDao.dropTable(db, ifExists);
        IcCardMessageDao.dropTable(db, ifExists);
        ItemBarDao.dropTable(db, ifExists);
        ItemCategoryDao.dropTable(db, ifExists);
        ItemLabelDao.dropTable(db, ifExists);
        ItemPackageDao.dropTable(db, ifExists);
        KeyGeneratorBizdayDao.dropTable(db, ifExists);
        LocalDataDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
        ManagementTemplateDao.dropTable(db, ifExists);
        ManagementTemplateDetailDao.dropTable(db, ifExists);
        MarketActionDao.dropTable(db, ifExists);
        MarketActionDetailDao.dropTable(db, ifExists);
        MeasureUnitDao.dropTable(db, ifExists);
        MeasureUnitItemDao.dropTable(db, ifExists);
        OtherRevenueDao.dropTable(db, ifExists);
        PayStyleToCashBankDao.dropTable(db, ifExists);
        PointOrderDao.dropTable(db, ifExists);
        PointOrderDetialDao.dropTable(db, ifExists);
        PointPolicyDao.dropTable(db, ifExists);
        PointPolicyDetailDao.dropTable(db, ifExists);
        PointRuleDao.dropTable(db, ifExists);
        PolicyDiscountDao.dropTable(db, ifExists);
        PolicyDiscountDetailDao.dropTable(db, ifExists);
        PolicyMoneyDao.dropTable(db, ifExists);
        PolicyMoneyDetailDao.dropTable(db, ifExists);
        PolicyPresentDao.dropTable(db, ifExists);
        PolicyPresentBuyDetailsDao.dropTable(db, ifExists);
        PolicyPresentDetailDao.dropTable(db, ifExists);
        PolicyPromotionDao.dropTable(db, ifExists);
        PolicyPromotionDetailDao.dropTable(db, ifExists);
        PolicyQuantityDao.dropTable(db, ifExists);
        PolicyQuantityDetailDao.dropTable(db, ifExists);
        PolicyQuantityLadderDao.dropTable(db, ifExists);
        PosCarryLogDao.dropTable(db, ifExists);
        PosItemDao.dropTable(db, ifExists);
        PosItemGradeDao.dropTable(db, ifExists);
        PosItemGradeTerminalDao.dropTable(db, ifExists);
        PosItemKitDao.dropTable(db, ifExists);
        PosItemLabelDao.dropTable(db, ifExists);
        PosItemTerminalDao.dropTable(db, ifExists);
        PosMachineDao.dropTable(db, ifExists);
        PosMachineDetailDao.dropTable(db, ifExists);
        PosPersistenceParamDao.dropTable(db, ifExists);
        PrintOrderUsingDao.dropTable(db, ifExists);
        PrivilegeResourceNewDao.dropTable(db, ifExists);
        ReasonDao.dropTable(db, ifExists);
        ReceiptDetailsDao.dropTable(db, ifExists);
        RelatCardDao.dropTable(db, ifExists);
        ReplaceCardDao.dropTable(db, ifExists);
        RolePrivilegeNewDao.dropTable(db, ifExists);
        SaleModeDao.dropTable(db, ifExists);
        SaleModeBranchDao.dropTable(db, ifExists);
        SaleModeItemDao.dropTable(db, ifExists);
        ShiftTablePaymentDao.dropTable(db, ifExists);
        StoreHouseDao.dropTable(db, ifExists);
        SupplyRelationDao.dropTable(db, ifExists);
        SystemBookDao.dropTable(db, ifExists);
        SystemImageQrcodeDao.dropTable(db, ifExists);
        SystemPrintDao.dropTable(db, ifExists);
        SystemRoleDao.dropTable(db, ifExists);
        TableMd5Dao.dropTable(db, ifExists);
        TableMd5EntityDao.dropTable(db, ifExists);
        TicketSendDetailDao.dropTable(db, ifExists);
        UserRoleDao.dropTable(db, ifExists);
        VipCRMLevelDao.dropTable(db, ifExists);
        VipCRMLevelDetailDao.dropTable(db, ifExists);
        VipConsumeDao.dropTable(db, ifExists);
        VipCrmAmaLevelDao.dropTable(db, ifExists);
        VipCrmFeeDao.dropTable(db, ifExists);
        VipCrmPointRateDao.dropTable(db, ifExists);
        VipIcInitDao.dropTable(db, ifExists);
        VipLevelPointRuleDao.dropTable(db, ifExists);
        VipSendCardDao.dropTable(db, ifExists);
        VipStrangeSuccessSendMoneyDao.dropTable(db, ifExists);
        PaymentDao.dropTable(db, ifExists);
        PosOrderDao.dropTable(db, ifExists);
        PosOrderDetailDao.dropTable(db, ifExists);
        PosOrderKitDetailDao.dropTable(db, ifExists);
        ShiftTableDao.dropTable(db, ifExists);
        YunServiceDaysDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract base that fixes the version passed to the platform helper and supplies onCreate; it
     * adds no onUpgrade of its own, so what happens to existing rows when SCHEMA_VERSION rises
     * depends on the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Handing SCHEMA_VERSION to the superclass is what links the on-disk version check to
            // the constant above; name is the database file name.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as the two-argument form but forwards a CursorFactory, which the platform uses
            // to build query cursors; null keeps the default cursor type.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the file has no schema yet, so false is used: no table can exist, and
            // a clash surfaces as an error instead of being silently skipped.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Passes straight through to OpenHelper, so the version check and onCreate are the
         * inherited ones; only the upgrade path differs.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Called when the stored version is below SCHEMA_VERSION, e.g. oldVersion 223 and
            // newVersion 224; the log line records both numbers before any data is removed.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true lets tables introduced after oldVersion, which the old file never had, be
            // passed over instead of failing the drop.
            dropAllTables(db, true);
            // onCreate recreates everything with ifNotExists false; that works only because the
            // drop just removed each table it will create, so a table listed in createAllTables
            // but missing from dropAllTables would make this call throw.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // super stores db and the schema version; each registerDaoClass that follows builds a
        // DaoConfig for that DAO class and puts it into daoConfigMap keyed by the class. A DAO
        // left out here has no entry in daoConfigMap for sessions to draw on, even if its table
        // exists.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountBankDao.class);
        registerDaoClass(AdjustReasonDao.class);
        registerDaoClass(AggregationDao.class);
        registerDaoClass(AmountPayDao.class);
        registerDaoClass(AppUserDao.class);
        registerDaoClass(AttachedScreenDao.class);
        registerDaoClass(AttachedScreenTemplateDao.class);
        registerDaoClass(BookResourceDao.class);
        registerDaoClass(BranchDao.class);
        registerDaoClass(BranchGroupDao.class);
        registerDaoClass(BranchMessageDao.class);
        registerDaoClass(BranchRegionDao.class);
        registerDaoClass(BranchResourceDao.class);
        registerDaoClass(BranchsBeanDao.class);
        registerDaoClass(CardChangeDao.class);
        registerDaoClass(CardDepositDao.class);
        registerDaoClass(CardDepositFailedDao.class);
        registerDaoClass(CardTypeParamDao.class);
        registerDaoClass(ChangeGoodsMenuDao.class);
        registerDaoClass(ClientPointDao.class);
        registerDaoClass(CurrentUserDao.class);
        registerDaoClass(CustomerRegisterDao.class);
        registerDaoClass(DeskOperatingParametersDao.class);
        registerDaoClass(DiscountCodeDao.class);
        registerDaoClass(EmployeeDao.class);
        registerDaoClass(EmployeeEntityDao.class);
        registerDaoClass(GoodsImageInfoDao.class);
        registerDaoClass(GoodsInventoryDao.class);
        registerDaoClass(IcCardMessageDao.class);
        registerDaoClass(ItemBarDao.class);
        registerDaoClass(ItemCategoryDao.class);
        registerDaoClass(ItemLabelDao.class);
        registerDaoClass(ItemPackageDao.class);
        registerDaoClass(KeyGeneratorBizdayDao.class);
        registerDaoClass(LocalDataDao.class);
        registerDaoClass(LoginDao.class);
        registerDaoClass(ManagementTemplateDao.class);
        registerDaoClass(ManagementTemplateDetailDao.class);
        registerDaoClass(MarketActionDao.class);
        registerDaoClass(MarketActionDetailDao.class);
        registerDaoClass(MeasureUnitDao.class);
        registerDaoClass(MeasureUnitItemDao.class);
        registerDaoClass(OtherRevenueDao.class);
        registerDaoClass(PayStyleToCashBankDao.class);
        registerDaoClass(PointOrderDao.class);
        registerDaoClass(PointOrderDetialDao.class);
        registerDaoClass(PointPolicyDao.class);
        registerDaoClass(PointPolicyDetailDao.class);
        registerDaoClass(PointRuleDao.class);
        registerDaoClass(PolicyDiscountDao.class);
        registerDaoClass(PolicyDiscountDetailDao.class);
        registerDaoClass(PolicyMoneyDao.class);
        registerDaoClass(PolicyMoneyDetailDao.class);
        registerDaoClass(PolicyPresentDao.class);
        registerDaoClass(PolicyPresentBuyDetailsDao.class);
        registerDaoClass(PolicyPresentDetailDao.class);
        registerDaoClass(PolicyPromotionDao.class);
        registerDaoClass(PolicyPromotionDetailDao.class);
        registerDaoClass(PolicyQuantityDao.class);
        registerDaoClass(PolicyQuantityDetailDao.class);
        registerDaoClass(PolicyQuantityLadderDao.class);
        registerDaoClass(PosCarryLogDao.class);
        registerDaoClass(PosItemDao.class);
        registerDaoClass(PosItemGradeDao.class);
        registerDaoClass(PosItemGradeTerminalDao.class);
        registerDaoClass(PosItemKitDao.class);
        registerDaoClass(PosItemLabelDao.class);
        registerDaoClass(PosItemTerminalDao.class);
        registerDaoClass(PosMachineDao.class);
        registerDaoClass(PosMachineDetailDao.class);
        registerDaoClass(PosPersistenceParamDao.class);
        registerDaoClass(PrintOrderUsingDao.class);
        registerDaoClass(PrivilegeResourceNewDao.class);
        registerDaoClass(ReasonDao.class);
        registerDaoClass(ReceiptDetailsDao.class);
        registerDaoClass(RelatCardDao.class);
        registerDaoClass(ReplaceCardDao.class);
        registerDaoClass(RolePrivilegeNewDao.class);
        registerDaoClass(SaleModeDao.class);
        registerDaoClass(SaleModeBranchDao.class);
        registerDaoClass(SaleModeItemDao.class);
        registerDaoClass(ShiftTablePaymentDao.class);
        registerDaoClass(StoreHouseDao.class);
        registerDaoClass(SupplyRelationDao.class);
        registerDaoClass(SystemBookDao.class);
        registerDaoClass(SystemImageQrcodeDao.class);
        registerDaoClass(SystemPrintDao.class);
        registerDaoClass(SystemRoleDao.class);
        registerDaoClass(TableMd5Dao.class);
        registerDaoClass(TableMd5EntityDao.class);
        registerDaoClass(TicketSendDetailDao.class);
        registerDaoClass(UserRoleDao.class);
        registerDaoClass(VipCRMLevelDao.class);
        registerDaoClass(VipCRMLevelDetailDao.class);
        registerDaoClass(VipConsumeDao.class);
        registerDaoClass(VipCrmAmaLevelDao.class);
        registerDaoClass(VipCrmFeeDao.class);
        registerDaoClass(VipCrmPointRateDao.class);
        registerDaoClass(VipIcInitDao.class);
        registerDaoClass(VipLevelPointRuleDao.class);
        registerDaoClass(VipSendCardDao.class);
        registerDaoClass(VipStrangeSuccessSendMoneyDao.class);
        // Registration order matches createAllTables, though each entry is keyed by class, so
        // order has no bearing on lookups.
        registerDaoClass(PaymentDao.class);
        registerDaoClass(PosOrderDao.class);
        registerDaoClass(PosOrderDetailDao.class);
        registerDaoClass(PosOrderKitDetailDao.class);
        registerDaoClass(ShiftTableDao.class);
        registerDaoClass(YunServiceDaysDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default Session scope keeps loaded entities in a per-session cache, so loading the
        // same key twice in one DaoSession returns the same object and edits made through one
        // reference show through the other; every session shares this master's db and
        // daoConfigMap.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope; IdentityScopeType.None skips the cache so each load
        // builds a fresh object, which avoids holding cached entities after another session writes
        // the same rows.
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Builds a new DevOpenHelper on every call and opens it writable; this is the point where
        // onCreate or onUpgrade runs, so with a raised SCHEMA_VERSION an existing file loses all
        // listed tables' rows here. Nothing in this method keeps or closes the helper.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // Registers every DAO against the opened database; each call yields a separate master
        // instead of reusing an earlier one.
        DaoMaster daoMaster = new DaoMaster(db);
        // Returns a session with the default Session scope, bound to the writable database opened
        // above.
        return daoMaster.newSession();
    }

}
