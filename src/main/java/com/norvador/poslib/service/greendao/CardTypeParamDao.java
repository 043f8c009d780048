/*
 * Maps CardTypeParam objects to rows of the CARD_TYPE_PARAM SQLite table for greenDAO, with
 * AbstractDao calling these hooks during insert, update, load and query. Properties gives each
 * column a zero-based ordinal, and four places must agree on it: createTable lays out the columns
 * in that order, bindValues writes statement parameter ordinal+1, and both readEntity overloads
 * read cursor column offset+ordinal. readKey, getKey and hasKey expose the _id key, and
 * updateKeyAfterInsert copies the row id SQLite generates back into the entity. Adding, removing
 * or reordering a column therefore means editing Properties, the CREATE TABLE string, both
 * bindValues bodies, both readEntity bodies and the CardTypeParam constructor together.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.CardTypeParam;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * <b>描述</b>：会员卡类型信息Dao类
 * 			<p>注意：大量的对比关系要一一对应<p>
 */
public class CardTypeParamDao extends AbstractDao<CardTypeParam, Long> {

    /**
     * The same name is written out again inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "CARD_TYPE_PARAM";

    /**
     * Properties of entity CardTypeParam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, a primary-key flag and
         * the column name; only Id is the key and it maps to the "_id" column. Worked example for
         * index math: Type_name has ordinal 18, so bindValues binds it at parameter 19 and
         * readEntity reads it at cursor column offset+18. Primitive types (Float.TYPE,
         * Boolean.TYPE) pair with NOT NULL columns, while the boxed types from ordinal 26 on pair
         * with nullable ones.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        //生日折扣率
        public final static Property Birth_discount = new Property(1, Float.TYPE, "birth_discount", false, "BIRTH_DISCOUNT");
        //生日会员优惠方案
        public final static Property Birth_discount_level = new Property(2, Integer.TYPE, "birth_discount_level", false, "BIRTH_DISCOUNT_LEVEL");
        //会员卡类的最低金额
        public final static Property Card_min_balance = new Property(3, Float.TYPE, "card_min_balance", false, "CARD_MIN_BALANCE");
        //会员卡的支付折扣
        public final static Property Card_pay_discount = new Property(4, Float.TYPE, "card_pay_discount", false, "CARD_PAY_DISCOUNT");
        //卡级别的支付优惠
        public final static Property Card_pay_discount_level = new Property(5, Float.TYPE, "card_pay_discount_level", false, "CARD_PAY_DISCOUNT_LEVEL");
        //会员卡图标id
        public final static Property Card_user_type_image_id = new Property(6, String.class, "card_user_type_image_id", false, "CARD_USER_TYPE_IMAGE_ID");
        //会员卡图标url
        public final static Property Card_user_type_image_path = new Property(7, String.class, "card_user_type_image_path", false, "CARD_USER_TYPE_IMAGE_PATH");
        //初始押金
        public final static Property Deposit_basic = new Property(8, Float.TYPE, "deposit_basic", false, "DEPOSIT_BASIC");
        //禁止支付折扣（停用打折）
        public final static Property Disable_pay_discount = new Property(9, Boolean.TYPE, "disable_pay_discount", false, "DISABLE_PAY_DISCOUNT");
        //无优惠券时折扣
        public final static Property Discount_without_coupon = new Property(10, Boolean.TYPE, "discount_without_coupon", false, "DISCOUNT_WITHOUT_COUPON");
        //会员折扣
        public final static Property Settlement_discount = new Property(11, Float.TYPE, "settlement_discount", false, "SETTLEMENT_DISCOUNT");
        //卡类型编码
        public final static Property Type_code = new Property(12, String.class, "type_code", false, "TYPE_CODE");
        //消费增加积分率
        public final static Property Type_consume_rate = new Property(13, Float.TYPE, "type_consume_rate", false, "TYPE_CONSUME_RATE");
        //默认卡天数
        public final static Property Type_default_days = new Property(14, Float.TYPE, "type_default_days", false, "TYPE_DEFAULT_DAYS");
        //默认会员卡为永久卡
        public final static Property Type_default_permanent = new Property(15, Boolean.TYPE, "type_default_permanent", false, "TYPE_DEFAULT_PERMANENT");
        //押金积分率
        public final static Property Type_deposit_rate = new Property(16, Float.TYPE, "type_deposit_rate", false, "TYPE_DEPOSIT_RATE");
        //卡类型折扣率
        public final static Property Type_discount = new Property(17, Float.TYPE, "type_discount", false, "TYPE_DISCOUNT");
        //卡类型名称
        public final static Property Type_name = new Property(18, String.class, "type_name", false, "TYPE_NAME");
        //卡价格等级
        public final static Property Type_price_level = new Property(19, Integer.TYPE, "type_price_level", false, "TYPE_PRICE_LEVEL");
        //卡类型打印颜色
        public final static Property Type_printed_color = new Property(20, String.class, "type_printed_color", false, "TYPE_PRINTED_COLOR");
        //支持押金
        public final static Property Type_support_deposit = new Property(21, Boolean.TYPE, "type_support_deposit", false, "TYPE_SUPPORT_DEPOSIT");
        //支持补损
        public final static Property Type_support_online_loss = new Property(22, Boolean.TYPE, "type_support_online_loss", false, "TYPE_SUPPORT_ONLINE_LOSS");
        //支持积分
        public final static Property Type_support_point = new Property(23, Boolean.TYPE, "type_support_point", false, "TYPE_SUPPORT_POINT");
        //会员卡是否有效
        public final static Property Type_valid = new Property(24, Boolean.TYPE, "type_valid", false, "TYPE_VALID");
        //在会员店使用
        public final static Property Use_in_enroll_shop = new Property(25, Boolean.TYPE, "use_in_enroll_shop", false, "USE_IN_ENROLL_SHOP");
        //积分规则Id
        public final static Property Rule_id = new Property(26, Long.class, "rule_id", false, "RULE_ID");
        //押金积分价值
        public final static Property Point_deposit_money = new Property(27, Double.class, "point_deposit_money", false, "POINT_DEPOSIT_MONEY");
        //押金积分所需
        public final static Property Point_deposit_value = new Property(28, Integer.class, "point_deposit_value", false, "POINT_DEPOSIT_VALUE");
        //兑换积分对应价值
        public final static Property Point_money = new Property(29, Double.class, "point_money", false, "POINT_MONEY");
        //兑换积分所需点数
        public final static Property Point_value = new Property(30, Integer.class, "point_value", false, "POINT_VALUE");
        //是否打折无积分
        public final static Property Discount_item_no_point = new Property(31, Boolean.class, "discount_item_no_point", false, "DISCOUNT_ITEM_NO_POINT");
        //是否启用该卡类型可以使用积分
        public final static Property Card_consume_point = new Property(32, Boolean.class, "card_consume_point", false, "CARD_CONSUME_POINT");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the superclass.
     */
    public CardTypeParamDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the DaoSession it belongs to, passed to the superclass together with the
     * DaoConfig.
     */
    public CardTypeParamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * 创建表.It is used by GreenDAO to create database tables.
     *
     * @param db 数据库实例
     * @param ifNotExists 是否要检测已存在
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL well formed; when
        // ifNotExists is false the statement fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals because the cursor reads by
        // position. Booleans are stored as INTEGER 0/1, floats and doubles as REAL. Columns
        // backing primitive fields are NOT NULL, and the ones backing String or boxed fields
        // accept NULL. AUTOINCREMENT on _id lets an insert with no bound id get a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_TYPE_PARAM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIRTH_DISCOUNT\" REAL NOT NULL ," + // 1: birth_discount
                "\"BIRTH_DISCOUNT_LEVEL\" INTEGER NOT NULL ," + // 2: birth_discount_level
                "\"CARD_MIN_BALANCE\" REAL NOT NULL ," + // 3: card_min_balance
                "\"CARD_PAY_DISCOUNT\" REAL NOT NULL ," + // 4: card_pay_discount
                "\"CARD_PAY_DISCOUNT_LEVEL\" REAL NOT NULL ," + // 5: card_pay_discount_level
                "\"CARD_USER_TYPE_IMAGE_ID\" TEXT," + // 6: card_user_type_image_id
                "\"CARD_USER_TYPE_IMAGE_PATH\" TEXT," + // 7: card_user_type_image_path
                "\"DEPOSIT_BASIC\" REAL NOT NULL ," + // 8: deposit_basic
                "\"DISABLE_PAY_DISCOUNT\" INTEGER NOT NULL ," + // 9: disable_pay_discount
                "\"DISCOUNT_WITHOUT_COUPON\" INTEGER NOT NULL ," + // 10: discount_without_coupon
                "\"SETTLEMENT_DISCOUNT\" REAL NOT NULL ," + // 11: settlement_discount
                "\"TYPE_CODE\" TEXT," + // 12: type_code
                "\"TYPE_CONSUME_RATE\" REAL NOT NULL ," + // 13: type_consume_rate
                "\"TYPE_DEFAULT_DAYS\" REAL NOT NULL ," + // 14: type_default_days
                "\"TYPE_DEFAULT_PERMANENT\" INTEGER NOT NULL ," + // 15: type_default_permanent
                "\"TYPE_DEPOSIT_RATE\" REAL NOT NULL ," + // 16: type_deposit_rate
                "\"TYPE_DISCOUNT\" REAL NOT NULL ," + // 17: type_discount
                "\"TYPE_NAME\" TEXT," + // 18: type_name
                "\"TYPE_PRICE_LEVEL\" INTEGER NOT NULL ," + // 19: type_price_level
                "\"TYPE_PRINTED_COLOR\" TEXT," + // 20: type_printed_color
                "\"TYPE_SUPPORT_DEPOSIT\" INTEGER NOT NULL ," + // 21: type_support_deposit
                "\"TYPE_SUPPORT_ONLINE_LOSS\" INTEGER NOT NULL ," + // 22: type_support_online_loss
                "\"TYPE_SUPPORT_POINT\" INTEGER NOT NULL ," + // 23: type_support_point
                "\"TYPE_VALID\" INTEGER NOT NULL ," + // 24: type_valid
                "\"USE_IN_ENROLL_SHOP\" INTEGER NOT NULL ," + // 25: use_in_enroll_shop
                "\"RULE_ID\" INTEGER," + // 26: rule_id
                "\"POINT_DEPOSIT_MONEY\" REAL," + // 27: point_deposit_money
                "\"POINT_DEPOSIT_VALUE\" INTEGER," + // 28: point_deposit_value
                "\"POINT_MONEY\" REAL," + // 29: point_money
                "\"POINT_VALUE\" INTEGER," + // 30: point_value
                "\"DISCOUNT_ITEM_NO_POINT\" INTEGER," + // 31: discount_item_no_point
                "\"CARD_CONSUME_POINT\" INTEGER);"); // 32: card_consume_point
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing; with it, dropping an absent
        // table is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_TYPE_PARAM\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert/update statement from one entity, using parameter index = Property
     * ordinal + 1. This body must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CardTypeParam entity) {
        // The statement object can be reused across entities, and null fields are skipped rather
        // than bound, so clearing first is what makes a skipped parameter NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), which lets SQLite assign the next _id on
        // insert; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Float getters are widened to double for bindDouble and read back with getFloat, so
        // values round-trip at float precision.
        stmt.bindDouble(2, entity.getBirth_discount());
        stmt.bindLong(3, entity.getBirth_discount_level());
        stmt.bindDouble(4, entity.getCard_min_balance());
        stmt.bindDouble(5, entity.getCard_pay_discount());
        stmt.bindDouble(6, entity.getCard_pay_discount_level());
 
        String card_user_type_image_id = entity.getCard_user_type_image_id();
        if (card_user_type_image_id != null) {
            stmt.bindString(7, card_user_type_image_id);
        }
 
        String card_user_type_image_path = entity.getCard_user_type_image_path();
        if (card_user_type_image_path != null) {
            stmt.bindString(8, card_user_type_image_path);
        }
        stmt.bindDouble(9, entity.getDeposit_basic());
        // Booleans become 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(10, entity.getDisable_pay_discount() ? 1L: 0L);
        stmt.bindLong(11, entity.getDiscount_without_coupon() ? 1L: 0L);
        stmt.bindDouble(12, entity.getSettlement_discount());
 
        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(13, type_code);
        }
        stmt.bindDouble(14, entity.getType_consume_rate());
        stmt.bindDouble(15, entity.getType_default_days());
        stmt.bindLong(16, entity.getType_default_permanent() ? 1L: 0L);
        stmt.bindDouble(17, entity.getType_deposit_rate());
        stmt.bindDouble(18, entity.getType_discount());
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(19, type_name);
        }
        stmt.bindLong(20, entity.getType_price_level());
 
        String type_printed_color = entity.getType_printed_color();
        if (type_printed_color != null) {
            stmt.bindString(21, type_printed_color);
        }
        stmt.bindLong(22, entity.getType_support_deposit() ? 1L: 0L);
        stmt.bindLong(23, entity.getType_support_online_loss() ? 1L: 0L);
        stmt.bindLong(24, entity.getType_support_point() ? 1L: 0L);
        stmt.bindLong(25, entity.getType_valid() ? 1L: 0L);
        stmt.bindLong(26, entity.getUse_in_enroll_shop() ? 1L: 0L);
 
        // From here on the fields are boxed, so a null value stays unbound and the column stores
        // NULL.
        Long rule_id = entity.getRule_id();
        if (rule_id != null) {
            stmt.bindLong(27, rule_id);
        }
 
        Double point_deposit_money = entity.getPoint_deposit_money();
        if (point_deposit_money != null) {
            stmt.bindDouble(28, point_deposit_money);
        }
 
        Integer point_deposit_value = entity.getPoint_deposit_value();
        if (point_deposit_value != null) {
            stmt.bindLong(29, point_deposit_value);
        }
 
        Double point_money = entity.getPoint_money();
        if (point_money != null) {
            stmt.bindDouble(30, point_money);
        }
 
        Integer point_value = entity.getPoint_value();
        if (point_value != null) {
            stmt.bindLong(31, point_value);
        }
 
        // Nullable Boolean keeps three states in the table: NULL, 0 or 1, and readEntity restores
        // null for NULL.
        Boolean discount_item_no_point = entity.getDiscount_item_no_point();
        if (discount_item_no_point != null) {
            stmt.bindLong(32, discount_item_no_point ? 1L: 0L);
        }
 
        Boolean card_consume_point = entity.getCard_consume_point();
        if (card_consume_point != null) {
            stmt.bindLong(33, card_consume_point ? 1L: 0L);
        }

    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw android SQLiteStatement; any
     * column change must be made in both so both paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardTypeParam entity) {
        // Cleared for the same reason as the other overload: skipped null fields must end up NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getBirth_discount());
        stmt.bindLong(3, entity.getBirth_discount_level());
        stmt.bindDouble(4, entity.getCard_min_balance());
        stmt.bindDouble(5, entity.getCard_pay_discount());
        stmt.bindDouble(6, entity.getCard_pay_discount_level());
 
        String card_user_type_image_id = entity.getCard_user_type_image_id();
        if (card_user_type_image_id != null) {
            stmt.bindString(7, card_user_type_image_id);
        }
 
        String card_user_type_image_path = entity.getCard_user_type_image_path();
        if (card_user_type_image_path != null) {
            stmt.bindString(8, card_user_type_image_path);
        }
        stmt.bindDouble(9, entity.getDeposit_basic());
        stmt.bindLong(10, entity.getDisable_pay_discount() ? 1L: 0L);
        stmt.bindLong(11, entity.getDiscount_without_coupon() ? 1L: 0L);
        stmt.bindDouble(12, entity.getSettlement_discount());
 
        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(13, type_code);
        }
        stmt.bindDouble(14, entity.getType_consume_rate());
        stmt.bindDouble(15, entity.getType_default_days());
        stmt.bindLong(16, entity.getType_default_permanent() ? 1L: 0L);
        stmt.bindDouble(17, entity.getType_deposit_rate());
        stmt.bindDouble(18, entity.getType_discount());
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(19, type_name);
        }
        stmt.bindLong(20, entity.getType_price_level());
 
        String type_printed_color = entity.getType_printed_color();
        if (type_printed_color != null) {
            stmt.bindString(21, type_printed_color);
        }
        stmt.bindLong(22, entity.getType_support_deposit() ? 1L: 0L);
        stmt.bindLong(23, entity.getType_support_online_loss() ? 1L: 0L);
        stmt.bindLong(24, entity.getType_support_point() ? 1L: 0L);
        stmt.bindLong(25, entity.getType_valid() ? 1L: 0L);
        stmt.bindLong(26, entity.getUse_in_enroll_shop() ? 1L: 0L);
 
        Long rule_id = entity.getRule_id();
        if (rule_id != null) {
            stmt.bindLong(27, rule_id);
        }
 
        Double point_deposit_money = entity.getPoint_deposit_money();
        if (point_deposit_money != null) {
            stmt.bindDouble(28, point_deposit_money);
        }
 
        Integer point_deposit_value = entity.getPoint_deposit_value();
        if (point_deposit_value != null) {
            stmt.bindLong(29, point_deposit_value);
        }
 
        Double point_money = entity.getPoint_money();
        if (point_money != null) {
            stmt.bindDouble(30, point_money);
        }
 
        Integer point_value = entity.getPoint_value();
        if (point_value != null) {
            stmt.bindLong(31, point_value);
        }
 
        Boolean discount_item_no_point = entity.getDiscount_item_no_point();
        if (discount_item_no_point != null) {
            stmt.bindLong(32, discount_item_no_point ? 1L: 0L);
        }
 
        Boolean card_consume_point = entity.getCard_consume_point();
        if (card_consume_point != null) {
            stmt.bindLong(33, card_consume_point ? 1L: 0L);
        }
    }

    /**
     * Reads only the key column; offset is where this entity's columns begin in the cursor row, so
     * a row that starts with other columns still reads _id correctly. A NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    public CardTypeParam readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 through offset+32, passing them in the exact
        // order of the CardTypeParam constructor's parameters. Columns backing primitive fields
        // are read without a NULL check since the schema declares them NOT NULL; String and boxed
        // columns are checked with isNull first so a NULL becomes null rather than a default
        // number or false.
        CardTypeParam entity = new CardTypeParam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // birth_discount
            cursor.getInt(offset + 2), // birth_discount_level
            cursor.getFloat(offset + 3), // card_min_balance
            cursor.getFloat(offset + 4), // card_pay_discount
            cursor.getFloat(offset + 5), // card_pay_discount_level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // card_user_type_image_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // card_user_type_image_path
            cursor.getFloat(offset + 8), // deposit_basic
            cursor.getShort(offset + 9) != 0, // disable_pay_discount
            cursor.getShort(offset + 10) != 0, // discount_without_coupon
            cursor.getFloat(offset + 11), // settlement_discount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // type_code
            cursor.getFloat(offset + 13), // type_consume_rate
            cursor.getFloat(offset + 14), // type_default_days
            cursor.getShort(offset + 15) != 0, // type_default_permanent
            cursor.getFloat(offset + 16), // type_deposit_rate
            cursor.getFloat(offset + 17), // type_discount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // type_name
            cursor.getInt(offset + 19), // type_price_level
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // type_printed_color
            cursor.getShort(offset + 21) != 0, // type_support_deposit
            cursor.getShort(offset + 22) != 0, // type_support_online_loss
            cursor.getShort(offset + 23) != 0, // type_support_point
            cursor.getShort(offset + 24) != 0, // type_valid
            cursor.getShort(offset + 25) != 0, // use_in_enroll_shop
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // rule_id
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // point_deposit_money
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // point_deposit_value
            cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29), // point_money
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // point_value
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // discount_item_no_point
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0 // card_consume_point
        );
        // The returned object is a fresh instance; the in-place overload below is the one that
        // reuses an existing entity.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, with the same
     * offset+ordinal positions and null handling as the constructor-based overload; a field change
     * must be mirrored in both.
     */
    @Override
    public void readEntity(Cursor cursor, CardTypeParam entity, int offset) {
        // Reading id here as well means the entity ends up with exactly the key stored in the row,
        // even if it held a different one before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirth_discount(cursor.getFloat(offset + 1));
        entity.setBirth_discount_level(cursor.getInt(offset + 2));
        entity.setCard_min_balance(cursor.getFloat(offset + 3));
        entity.setCard_pay_discount(cursor.getFloat(offset + 4));
        entity.setCard_pay_discount_level(cursor.getFloat(offset + 5));
        entity.setCard_user_type_image_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCard_user_type_image_path(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeposit_basic(cursor.getFloat(offset + 8));
        // getShort(...) != 0 maps stored 0 to false and any other integer, not just 1, to true.
        entity.setDisable_pay_discount(cursor.getShort(offset + 9) != 0);
        entity.setDiscount_without_coupon(cursor.getShort(offset + 10) != 0);
        entity.setSettlement_discount(cursor.getFloat(offset + 11));
        entity.setType_code(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType_consume_rate(cursor.getFloat(offset + 13));
        entity.setType_default_days(cursor.getFloat(offset + 14));
        entity.setType_default_permanent(cursor.getShort(offset + 15) != 0);
        entity.setType_deposit_rate(cursor.getFloat(offset + 16));
        entity.setType_discount(cursor.getFloat(offset + 17));
        entity.setType_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setType_price_level(cursor.getInt(offset + 19));
        entity.setType_printed_color(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setType_support_deposit(cursor.getShort(offset + 21) != 0);
        entity.setType_support_online_loss(cursor.getShort(offset + 22) != 0);
        entity.setType_support_point(cursor.getShort(offset + 23) != 0);
        entity.setType_valid(cursor.getShort(offset + 24) != 0);
        entity.setUse_in_enroll_shop(cursor.getShort(offset + 25) != 0);
        entity.setRule_id(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setPoint_deposit_money(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setPoint_deposit_value(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setPoint_money(cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29));
        entity.setPoint_value(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        // The two nullable Boolean columns keep their NULL state: a NULL column sets the field to
        // null instead of false.
        entity.setDiscount_item_no_point(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setCard_consume_point(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
     }
    
    /**
     * Called after an insert with the row id SQLite returned; because _id is an INTEGER PRIMARY
     * KEY that row id is the _id value. Example: inserting an entity whose id is null into a table
     * whose last _id was 6 returns 7, which is stored into the entity and returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CardTypeParam entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(CardTypeParam entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when the entity already carries an id. Unlike getKey it dereferences entity
     * directly, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(CardTypeParam entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows greenDAO's update operations on this entity type, which go through
     * bindValues like inserts do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
