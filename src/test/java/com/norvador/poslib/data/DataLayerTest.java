/*
 * Tests the greenDAO data layer against real SQLite under Robolectric. Most tests build a fresh
 * in-memory schema through newSession, so none of them sees another's rows; they check that every
 * registered DAO has a readable table, and that an order with its details and payments is stored
 * and read back through its relations. The DaoManager tests instead open the named database file
 * through the singleton, check that it hands out one shared session, and check that an older file
 * keeps its rows when opened at the current schema version; each ends with closeConnection.
 */
package com.norvador.poslib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.LocalData;
import com.norvador.poslib.entity.PosMachineDetail;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.service.greendao.DaoMaster;
import com.norvador.poslib.service.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    /**
     * Each call opens a separate empty in-memory database and creates every table in it, so tests
     * using it share no state.
     */
    private static DaoSession newSession() {
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(db, false);
        return new DaoMaster(db).newSession();
    }

    @Test
    public void createAllTablesBuildsEveryRegisteredTable() {
        DaoSession session = newSession();
        Set<String> tables = new HashSet<>();
        // sqlite_master lists the tables in the database; extra names there do no harm, since only
        // membership is checked.
        Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();

        // Pins the number of registered DAOs, so adding or removing an entity needs this count
        // changed too.
        assertEquals(108, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue("missing table " + dao.getTablename(), tables.contains(dao.getTablename()));
            // every table can be read back through its DAO
            assertEquals(0, dao.count());
        }
    }

    @Test
    public void orderWithDetailsAndPaymentsIsReadBack() {
        DaoSession session = newSession();
        PosOrder order = new PosOrder();
        order.setOrderNo("0001202401010001");
        order.setBranchNum(3);
        order.setShiftTableNum(7);
        order.setOrderTotalMoney(12.5f);
        order.setOrderPaymentMoney(12.5f);
        order.setOrderStateCode(5);
        order.setOrderStateName("已结算");
        order.setOrderMemberDiscount(1.5f);
        session.getPosOrderDao().insert(order);

        PosOrderDetail milk = new PosOrderDetail();
        milk.setOrderNo(order.getOrderNo());
        milk.setItemNum(101);
        milk.setOrderDetailItem("牛奶");
        milk.setOrderDetailAmount(2);
        milk.setOrderDetailPrice(3.5f);
        milk.setOrderDetailStateCode(1);
        PosOrderDetail bread = new PosOrderDetail();
        bread.setOrderNo(order.getOrderNo());
        bread.setItemNum(102);
        bread.setOrderDetailItem("面包");
        bread.setOrderDetailAmount(1);
        bread.setOrderDetailPrice(5.5f);
        bread.setOrderDetailStateCode(1);
        // insertInTx writes both detail rows in one transaction; they link to the order only
        // through the shared order number.
        session.getPosOrderDetailDao().insertInTx(milk, bread);

        Payment payment = new Payment();
        payment.setPaymentNo(order.getOrderNo() + "P1");
        payment.setOrderNo(order.getOrderNo());
        payment.setPaymentPayBy("现金");
        payment.setPaymentMoney(12.5f);
        payment.setPaymentFlag(true);
        session.getPaymentDao().insert(payment);

        // Clearing the session drops cached entities, so the load and the relation lookups below
        // come from the tables.
        session.clear();
        // The order is loaded by its order number, which the DAO takes as the key.
        PosOrder read = session.getPosOrderDao().load("0001202401010001");
        assertNotNull(read);
        assertEquals(3, read.getBranchNum());
        // Float fields are compared with a 0.001 tolerance rather than exact equality.
        assertEquals(12.5f, read.getOrderTotalMoney(), 0.001f);
        assertEquals("已结算", read.getOrderStateName());
        assertEquals(1.5f, read.getOrderMemberDiscount(), 0.001f);

        // The order of the returned details is not checked, so their names are collected into a
        // set.
        List<PosOrderDetail> details = read.getPosOrderDetails();
        assertEquals(2, details.size());
        Set<String> names = new HashSet<>();
        for (PosOrderDetail detail : details) {
            names.add(detail.getOrderDetailItem());
            // The state code comes back as an Integer; intValue makes the comparison numeric.
            assertEquals(1, detail.getOrderDetailStateCode().intValue());
        }
        assertTrue(names.contains("牛奶") && names.contains("面包"));

        List<Payment> payments = read.getPayments();
        assertEquals(1, payments.size());
        assertEquals("现金", payments.get(0).getPaymentPayBy());
        assertEquals(12.5f, payments.get(0).getPaymentMoney(), 0.001f);
        assertTrue(payments.get(0).getPaymentFlag());
    }

    @Test
    public void daoManagerOpensTheDatabaseOnce() {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        DaoSession session = DaoManager.getInstance().getDaoSession();
        assertNotNull(session);
        // Reference equality shows getDaoSession returns the same session on each call rather than
        // a new one.
        assertTrue(session == DaoManager.getInstance().getDaoSession());
        assertEquals(0, session.getPosItemDao().count());
        // Each DaoManager test ends by closing the connection it used.
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void daoManagerKeepsStoredRowsWhenUpgradingAnOlderFile() {
        // an older file: POS_MACHINE_DETAIL without ITEM_SEQUENCE and with one row, no LOCAL_DATA table
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DaoManager.DB_NAME), null);
        old.execSQL("CREATE TABLE \"POS_MACHINE_DETAIL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"ITEM_NUM\" INTEGER)");
        old.execSQL("INSERT INTO \"POS_MACHINE_DETAIL\" (\"_id\", \"ITEM_NUM\") VALUES (?, ?)", new Object[]{1L, 101L});
        // Setting the file one version below DaoMaster.SCHEMA_VERSION makes DaoManager meet it as
        // an older schema rather than a new file.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        // The file is closed before init so DaoManager opens it on its own.
        old.close();

        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        DaoSession session = DaoManager.getInstance().getDaoSession();
        PosMachineDetail kept = session.getPosMachineDetailDao().load(1L);
        assertNotNull(kept);
        assertEquals(101L, kept.getItem_num().longValue());
        // The row written before the upgrade must read ITEM_SEQUENCE as 0.
        assertEquals(0, kept.getItem_sequence());
        // A new row with a sequence of 5 and a LOCAL_DATA row show that the added column and the
        // missing table both exist and accept writes after the upgrade.
        session.getPosMachineDetailDao().insert(new PosMachineDetail(2L, 102L, 5));
        session.getLocalDataDao().insert(new LocalData("k", "v"));
        session.clear();
        assertEquals(5, session.getPosMachineDetailDao().load(2L).getItem_sequence());
        assertEquals("v", session.getLocalDataDao().load("k").getValue());
        DaoManager.getInstance().closeConnection();
    }
}
