/*
 * Maps DeskOperatingParameters objects to rows of the DESK_OPERATING_PARAMETERS SQLite table
 * through greenDAO, keyed by a String id. createTable and dropTable manage the schema. The two
 * bindValues methods write an entity's 26 fields into the parameter slots of a prepared statement.
 * The readKey and readEntity methods rebuild or refresh an entity from a cursor row. All of these
 * share one column order: a property's ordinal is its column position and cursor offset, and its
 * statement slot is that ordinal plus one. Adding, removing or reordering a column therefore means
 * changing Properties, the CREATE TABLE text, both bindValues methods and both readEntity methods
 * together.
 */
package com.norvador.poslib.service.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvador.poslib.entity.DeskOperatingParameters;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Generic arguments tell AbstractDao that the entity is DeskOperatingParameters and that its
 * primary key is a String rather than a SQLite rowid, so lookups, deletes and the identity scope
 * use getKey's id.
 */
public class DeskOperatingParametersDao extends AbstractDao<DeskOperatingParameters, String> {

    /**
     * Has to match the quoted table name used in createTable and dropTable, which spell it out
     * again instead of using this constant.
     */
    public static final String TABLENAME = "DESK_OPERATING_PARAMETERS";

    /**
     * Properties of entity DeskOperatingParameters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, entity field name, primary-key flag and
         * column name. Id is the only one marked as primary key, and these objects are what
         * QueryBuilder conditions and orderings refer to.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Can_sale_zero_price_item = new Property(1, boolean.class, "can_sale_zero_price_item", false, "CAN_SALE_ZERO_PRICE_ITEM");
        public final static Property Can_change_amount_for_weight_item = new Property(2, boolean.class, "can_change_amount_for_weight_item", false, "CAN_CHANGE_AMOUNT_FOR_WEIGHT_ITEM");
        public final static Property Integer_only_for_normal_item = new Property(3, boolean.class, "integer_only_for_normal_item", false, "INTEGER_ONLY_FOR_NORMAL_ITEM");
        public final static Property Enable_cash_round = new Property(4, boolean.class, "enable_cash_round", false, "ENABLE_CASH_ROUND");
        public final static Property Enable_weigh_item_round = new Property(5, boolean.class, "enable_weigh_item_round", false, "ENABLE_WEIGH_ITEM_ROUND");
        public final static Property Enable_card_pay_discount = new Property(6, boolean.class, "enable_card_pay_discount", false, "ENABLE_CARD_PAY_DISCOUNT");
        public final static Property Disable_cancel_deposit_with_coupon = new Property(7, boolean.class, "disable_cancel_deposit_with_coupon", false, "DISABLE_CANCEL_DEPOSIT_WITH_COUPON");
        public final static Property Hide_center_four_phone_num = new Property(8, boolean.class, "hide_center_four_phone_num", false, "HIDE_CENTER_FOUR_PHONE_NUM");
        public final static Property Hide_center_three_card_num = new Property(9, boolean.class, "hide_center_three_card_num", false, "HIDE_CENTER_THREE_CARD_NUM");
        public final static Property Hide_fame = new Property(10, boolean.class, "hide_fame", false, "HIDE_FAME");
        /**
         * Declared with String.class, so unlike the boolean and int properties around it this
         * column may hold NULL, and that null survives a round trip.
         */
        public final static Property Prefix_of_weight_item = new Property(11, String.class, "prefix_of_weight_item", false, "PREFIX_OF_WEIGHT_ITEM");
        public final static Property Precision_of_weight = new Property(12, int.class, "precision_of_weight", false, "PRECISION_OF_WEIGHT");
        public final static Property Precision_of_money = new Property(13, int.class, "precision_of_money", false, "PRECISION_OF_MONEY");
        public final static Property Length_of_weight = new Property(14, int.class, "length_of_weight", false, "LENGTH_OF_WEIGHT");
        public final static Property Choose_bar_type = new Property(15, int.class, "choose_bar_type", false, "CHOOSE_BAR_TYPE");
        public final static Property Round_type = new Property(16, String.class, "round_type", false, "ROUND_TYPE");
        public final static Property Round_to = new Property(17, String.class, "round_to", false, "ROUND_TO");
        /**
         * The only boxed numeric property, so NULL stays distinct from 0; the int properties
         * beside it use primitive int and are created NOT NULL.
         */
        public final static Property Policy_promotion_effective_order = new Property(18, Integer.class, "policy_promotion_effective_order", false, "POLICY_PROMOTION_EFFECTIVE_ORDER");
        public final static Property Valid_ticket = new Property(19, boolean.class, "valid_ticket", false, "VALID_TICKET");
        public final static Property Print_invoice_qrcode = new Property(20, boolean.class, "print_invoice_qrcode", false, "PRINT_INVOICE_QRCODE");
        public final static Property Enable_share_card_discount_and_alicoupon = new Property(21, boolean.class, "enable_share_card_discount_and_alicoupon", false, "ENABLE_SHARE_CARD_DISCOUNT_AND_ALICOUPON");
        public final static Property Enable_share_coupon_and_alicoupon = new Property(22, boolean.class, "enable_share_coupon_and_alicoupon", false, "ENABLE_SHARE_COUPON_AND_ALICOUPON");
        public final static Property Enable_share_pos_discount_and_alicoupon = new Property(23, boolean.class, "enable_share_pos_discount_and_alicoupon", false, "ENABLE_SHARE_POS_DISCOUNT_AND_ALICOUPON");
        public final static Property Enable_share_deposit_and_alicoupon = new Property(24, boolean.class, "enable_share_deposit_and_alicoupon", false, "ENABLE_SHARE_DEPOSIT_AND_ALICOUPON");
        public final static Property Other_coupon_rule = new Property(25, int.class, "other_coupon_rule", false, "OTHER_COUPON_RULE");
    }


    /**
     * Builds a DAO without a session, so it has only the DaoConfig's table metadata and
     * statements.
     */
    public DeskOperatingParametersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to AbstractDao.
     */
    public DeskOperatingParametersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so calling it
        // on an already-created database does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER NOT NULL holding 0 or 1. Only ID, PREFIX_OF_WEIGHT_ITEM,
        // ROUND_TYPE, ROUND_TO and POLICY_PROMOTION_EFFECTIVE_ORDER are declared without a NOT
        // NULL clause on a nullable type. These are exactly the columns whose null checks appear
        // in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_OPERATING_PARAMETERS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CAN_SALE_ZERO_PRICE_ITEM\" INTEGER NOT NULL ," + // 1: can_sale_zero_price_item
                "\"CAN_CHANGE_AMOUNT_FOR_WEIGHT_ITEM\" INTEGER NOT NULL ," + // 2: can_change_amount_for_weight_item
                "\"INTEGER_ONLY_FOR_NORMAL_ITEM\" INTEGER NOT NULL ," + // 3: integer_only_for_normal_item
                "\"ENABLE_CASH_ROUND\" INTEGER NOT NULL ," + // 4: enable_cash_round
                "\"ENABLE_WEIGH_ITEM_ROUND\" INTEGER NOT NULL ," + // 5: enable_weigh_item_round
                "\"ENABLE_CARD_PAY_DISCOUNT\" INTEGER NOT NULL ," + // 6: enable_card_pay_discount
                "\"DISABLE_CANCEL_DEPOSIT_WITH_COUPON\" INTEGER NOT NULL ," + // 7: disable_cancel_deposit_with_coupon
                "\"HIDE_CENTER_FOUR_PHONE_NUM\" INTEGER NOT NULL ," + // 8: hide_center_four_phone_num
                "\"HIDE_CENTER_THREE_CARD_NUM\" INTEGER NOT NULL ," + // 9: hide_center_three_card_num
                "\"HIDE_FAME\" INTEGER NOT NULL ," + // 10: hide_fame
                "\"PREFIX_OF_WEIGHT_ITEM\" TEXT," + // 11: prefix_of_weight_item
                "\"PRECISION_OF_WEIGHT\" INTEGER NOT NULL ," + // 12: precision_of_weight
                "\"PRECISION_OF_MONEY\" INTEGER NOT NULL ," + // 13: precision_of_money
                "\"LENGTH_OF_WEIGHT\" INTEGER NOT NULL ," + // 14: length_of_weight
                "\"CHOOSE_BAR_TYPE\" INTEGER NOT NULL ," + // 15: choose_bar_type
                "\"ROUND_TYPE\" TEXT," + // 16: round_type
                "\"ROUND_TO\" TEXT," + // 17: round_to
                "\"POLICY_PROMOTION_EFFECTIVE_ORDER\" INTEGER," + // 18: policy_promotion_effective_order
                "\"VALID_TICKET\" INTEGER NOT NULL ," + // 19: valid_ticket
                "\"PRINT_INVOICE_QRCODE\" INTEGER NOT NULL ," + // 20: print_invoice_qrcode
                "\"ENABLE_SHARE_CARD_DISCOUNT_AND_ALICOUPON\" INTEGER NOT NULL ," + // 21: enable_share_card_discount_and_alicoupon
                "\"ENABLE_SHARE_COUPON_AND_ALICOUPON\" INTEGER NOT NULL ," + // 22: enable_share_coupon_and_alicoupon
                "\"ENABLE_SHARE_POS_DISCOUNT_AND_ALICOUPON\" INTEGER NOT NULL ," + // 23: enable_share_pos_discount_and_alicoupon
                "\"ENABLE_SHARE_DEPOSIT_AND_ALICOUPON\" INTEGER NOT NULL ," + // 24: enable_share_deposit_and_alicoupon
                "\"OTHER_COUPON_RULE\" INTEGER NOT NULL );"); // 25: other_coupon_rule
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail, and with
        // true it is a no-op. All stored parameters are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_OPERATING_PARAMETERS\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement whose placeholders follow the CREATE TABLE column order,
     * so slot n holds the property with ordinal n-1. Example: Enable_cash_round has ordinal 4 and
     * goes to slot 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskOperatingParameters entity) {
        // Statements are reused between rows, and nullable fields are bound only when non-null.
        // Without clearing, a null field would silently keep the value bound for the previous
        // entity instead of being written as NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so NULL is written for the key. hasKey reports false
        // for such an entity.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Maps true to 1 and false to 0, which is the encoding readEntity decodes by comparing
        // with zero.
        stmt.bindLong(2, entity.getCan_sale_zero_price_item() ? 1L: 0L);
        stmt.bindLong(3, entity.getCan_change_amount_for_weight_item() ? 1L: 0L);
        stmt.bindLong(4, entity.getInteger_only_for_normal_item() ? 1L: 0L);
        stmt.bindLong(5, entity.getEnable_cash_round() ? 1L: 0L);
        stmt.bindLong(6, entity.getEnable_weigh_item_round() ? 1L: 0L);
        stmt.bindLong(7, entity.getEnable_card_pay_discount() ? 1L: 0L);
        stmt.bindLong(8, entity.getDisable_cancel_deposit_with_coupon() ? 1L: 0L);
        stmt.bindLong(9, entity.getHide_center_four_phone_num() ? 1L: 0L);
        stmt.bindLong(10, entity.getHide_center_three_card_num() ? 1L: 0L);
        stmt.bindLong(11, entity.getHide_fame() ? 1L: 0L);

        // A null prefix is written as NULL, not as an empty string, so readEntity gives back null.
        String prefix_of_weight_item = entity.getPrefix_of_weight_item();
        if (prefix_of_weight_item != null) {
            stmt.bindString(12, prefix_of_weight_item);
        }
        // Primitive ints are bound unconditionally because their columns are NOT NULL and the
        // getters cannot return null.
        stmt.bindLong(13, entity.getPrecision_of_weight());
        stmt.bindLong(14, entity.getPrecision_of_money());
        stmt.bindLong(15, entity.getLength_of_weight());
        stmt.bindLong(16, entity.getChoose_bar_type());

        String round_type = entity.getRound_type();
        if (round_type != null) {
            stmt.bindString(17, round_type);
        }

        String round_to = entity.getRound_to();
        if (round_to != null) {
            stmt.bindString(18, round_to);
        }

        // The Integer is unboxed into bindLong only after the null check. Calling bindLong on a
        // null value would throw, so null stays an unbound slot and is stored as NULL.
        java.lang.Integer policy_promotion_effective_order = entity.getPolicy_promotion_effective_order();
        if (policy_promotion_effective_order != null) {
            stmt.bindLong(19, policy_promotion_effective_order);
        }
        stmt.bindLong(20, entity.getValid_ticket() ? 1L: 0L);
        stmt.bindLong(21, entity.getPrint_invoice_qrcode() ? 1L: 0L);
        stmt.bindLong(22, entity.getEnable_share_card_discount_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(23, entity.getEnable_share_coupon_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(24, entity.getEnable_share_pos_discount_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(25, entity.getEnable_share_deposit_and_alicoupon() ? 1L: 0L);
        // Slot 26 is the last of the 26 placeholders, matching ordinal 25. Any new column must get
        // slot 27 here and in the SQLiteStatement variant.
        stmt.bindLong(26, entity.getOther_coupon_rule());
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement.
     * AbstractDao may use either, so the two bodies must stay identical slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskOperatingParameters entity) {
        // Same reason as in the other overload: stale bindings from a reused statement would
        // otherwise leak into the nullable slots.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCan_sale_zero_price_item() ? 1L: 0L);
        stmt.bindLong(3, entity.getCan_change_amount_for_weight_item() ? 1L: 0L);
        stmt.bindLong(4, entity.getInteger_only_for_normal_item() ? 1L: 0L);
        stmt.bindLong(5, entity.getEnable_cash_round() ? 1L: 0L);
        stmt.bindLong(6, entity.getEnable_weigh_item_round() ? 1L: 0L);
        stmt.bindLong(7, entity.getEnable_card_pay_discount() ? 1L: 0L);
        stmt.bindLong(8, entity.getDisable_cancel_deposit_with_coupon() ? 1L: 0L);
        stmt.bindLong(9, entity.getHide_center_four_phone_num() ? 1L: 0L);
        stmt.bindLong(10, entity.getHide_center_three_card_num() ? 1L: 0L);
        stmt.bindLong(11, entity.getHide_fame() ? 1L: 0L);

        String prefix_of_weight_item = entity.getPrefix_of_weight_item();
        if (prefix_of_weight_item != null) {
            stmt.bindString(12, prefix_of_weight_item);
        }
        stmt.bindLong(13, entity.getPrecision_of_weight());
        stmt.bindLong(14, entity.getPrecision_of_money());
        stmt.bindLong(15, entity.getLength_of_weight());
        stmt.bindLong(16, entity.getChoose_bar_type());

        String round_type = entity.getRound_type();
        if (round_type != null) {
            stmt.bindString(17, round_type);
        }

        String round_to = entity.getRound_to();
        if (round_to != null) {
            stmt.bindString(18, round_to);
        }

        java.lang.Integer policy_promotion_effective_order = entity.getPolicy_promotion_effective_order();
        if (policy_promotion_effective_order != null) {
            stmt.bindLong(19, policy_promotion_effective_order);
        }
        stmt.bindLong(20, entity.getValid_ticket() ? 1L: 0L);
        stmt.bindLong(21, entity.getPrint_invoice_qrcode() ? 1L: 0L);
        stmt.bindLong(22, entity.getEnable_share_card_discount_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(23, entity.getEnable_share_coupon_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(24, entity.getEnable_share_pos_discount_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(25, entity.getEnable_share_deposit_and_alicoupon() ? 1L: 0L);
        stmt.bindLong(26, entity.getOther_coupon_rule());
    }

    /**
     * offset is the index of this entity's first column in the cursor. It is 0 for a plain query
     * on this table and larger when these columns follow others in the result.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key is returned as null rather than read with getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeskOperatingParameters readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity by passing all 26 columns positionally, in ordinal order. Booleans
        // decode as non-zero means true, and nullable columns are checked with isNull first.
        // Example: with offset 0, a row whose POLICY_PROMOTION_EFFECTIVE_ORDER is NULL yields a
        // null argument rather than the 0 that getInt would give.
        DeskOperatingParameters entity = new DeskOperatingParameters( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // can_sale_zero_price_item
            cursor.getShort(offset + 2) != 0, // can_change_amount_for_weight_item
            cursor.getShort(offset + 3) != 0, // integer_only_for_normal_item
            cursor.getShort(offset + 4) != 0, // enable_cash_round
            cursor.getShort(offset + 5) != 0, // enable_weigh_item_round
            cursor.getShort(offset + 6) != 0, // enable_card_pay_discount
            cursor.getShort(offset + 7) != 0, // disable_cancel_deposit_with_coupon
            cursor.getShort(offset + 8) != 0, // hide_center_four_phone_num
            cursor.getShort(offset + 9) != 0, // hide_center_three_card_num
            cursor.getShort(offset + 10) != 0, // hide_fame
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // prefix_of_weight_item
            cursor.getInt(offset + 12), // precision_of_weight
            cursor.getInt(offset + 13), // precision_of_money
            cursor.getInt(offset + 14), // length_of_weight
            cursor.getInt(offset + 15), // choose_bar_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // round_type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // round_to
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // policy_promotion_effective_order
            cursor.getShort(offset + 19) != 0, // valid_ticket
            cursor.getShort(offset + 20) != 0, // print_invoice_qrcode
            cursor.getShort(offset + 21) != 0, // enable_share_card_discount_and_alicoupon
            cursor.getShort(offset + 22) != 0, // enable_share_coupon_and_alicoupon
            cursor.getShort(offset + 23) != 0, // enable_share_pos_discount_and_alicoupon
            cursor.getShort(offset + 24) != 0, // enable_share_deposit_and_alicoupon
            cursor.getInt(offset + 25) // other_coupon_rule
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeskOperatingParameters entity, int offset) {
        // Overwrites every field of an existing entity in place from the row, using the same
        // column positions and decoding as the constructor-based readEntity, so the two methods
        // must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Any non-zero stored value reads back as true, not just the 1 that bindValues writes.
        entity.setCan_sale_zero_price_item(cursor.getShort(offset + 1) != 0);
        entity.setCan_change_amount_for_weight_item(cursor.getShort(offset + 2) != 0);
        entity.setInteger_only_for_normal_item(cursor.getShort(offset + 3) != 0);
        entity.setEnable_cash_round(cursor.getShort(offset + 4) != 0);
        entity.setEnable_weigh_item_round(cursor.getShort(offset + 5) != 0);
        entity.setEnable_card_pay_discount(cursor.getShort(offset + 6) != 0);
        entity.setDisable_cancel_deposit_with_coupon(cursor.getShort(offset + 7) != 0);
        entity.setHide_center_four_phone_num(cursor.getShort(offset + 8) != 0);
        entity.setHide_center_three_card_num(cursor.getShort(offset + 9) != 0);
        entity.setHide_fame(cursor.getShort(offset + 10) != 0);
        entity.setPrefix_of_weight_item(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrecision_of_weight(cursor.getInt(offset + 12));
        entity.setPrecision_of_money(cursor.getInt(offset + 13));
        entity.setLength_of_weight(cursor.getInt(offset + 14));
        entity.setChoose_bar_type(cursor.getInt(offset + 15));
        entity.setRound_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRound_to(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Checks isNull before getInt so that a NULL column stays null in the entity instead of
        // turning into 0.
        entity.setPolicy_promotion_effective_order(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setValid_ticket(cursor.getShort(offset + 19) != 0);
        entity.setPrint_invoice_qrcode(cursor.getShort(offset + 20) != 0);
        entity.setEnable_share_card_discount_and_alicoupon(cursor.getShort(offset + 21) != 0);
        entity.setEnable_share_coupon_and_alicoupon(cursor.getShort(offset + 22) != 0);
        entity.setEnable_share_pos_discount_and_alicoupon(cursor.getShort(offset + 23) != 0);
        entity.setEnable_share_deposit_and_alicoupon(cursor.getShort(offset + 24) != 0);
        // Reads the last column at offset 25, pairing with slot 26 in bindValues.
        entity.setOther_coupon_rule(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeskOperatingParameters entity, long rowId) {
        // The key is the entity's own String id, not the SQLite rowid, so rowId is ignored and the
        // id bound at slot 1 is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeskOperatingParameters entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeskOperatingParameters entity) {
        // True only when an id has been set. Unlike getKey, this calls the entity without a null
        // check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity may be updated after they are inserted.
        return true;
    }
    
}
