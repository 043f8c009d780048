/*
 * Checks the list converters that store entity list properties as single column values: each list
 * is encoded with convertToDatabaseValue and decoded with convertToEntityProperty, and the decoded
 * values must match field by field. One test writes a DiscountCode with its details through Java
 * serialization. The last test inserts an AdjustReason into an in-memory database built from
 * DaoMaster and reads it back, so a converter column is proven through a real table and not only
 * in memory.
 */
package com.norvador.poslib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.norvador.poslib.entity.AdjustReason;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.DiscountCodeDetails;
import com.norvador.poslib.entity.SystemImage;
import com.norvador.poslib.model.Supplier;
import com.norvador.poslib.service.greendao.DaoMaster;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.utils.DiscountCodeDetailsConverter;
import com.norvador.poslib.utils.InterConverter;
import com.norvador.poslib.utils.LongConverter;
import com.norvador.poslib.utils.SupplierConverter;
import com.norvador.poslib.utils.SystemImageConverter;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric provides the Android SQLite classes these tests use, with the base Application class
 * as the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConvertersTest {

    @Test
    public void numberListsRoundTrip() {
        LongConverter longs = new LongConverter();
        // 20000000000 is above the int maximum of 2147483647, so the round trip fails if any step
        // narrows a value to int.
        assertEquals(Arrays.asList(1L, 20000000000L), longs.convertToEntityProperty(longs.convertToDatabaseValue(Arrays.asList(1L, 20000000000L))));
        InterConverter ints = new InterConverter();
        assertEquals(Arrays.asList(3, 99), ints.convertToEntityProperty(ints.convertToDatabaseValue(Arrays.asList(3, 99))));
        // A null column value must decode to null.
        assertNull(ints.convertToEntityProperty(null));
    }

    @Test
    public void beanListsRoundTrip() {
        Supplier supplier = new Supplier();
        supplier.setSupplier_num(8);
        // A non-ASCII name checks that the encoding keeps Chinese text intact.
        supplier.setSupplier_name("供应商");
        SupplierConverter suppliers = new SupplierConverter();
        List<Supplier> backSuppliers = suppliers.convertToEntityProperty(suppliers.convertToDatabaseValue(Collections.singletonList(supplier)));
        assertEquals(8, backSuppliers.get(0).getSupplier_num());
        assertEquals("供应商", backSuppliers.get(0).getSupplier_name());

        SystemImage image = new SystemImage();
        image.setSystem_image_id("img1");
        image.setSystem_image_url("http://127.0.0.1/a.png");
        image.setSystem_image_order(2);
        SystemImageConverter images = new SystemImageConverter();
        SystemImage backImage = images.convertToEntityProperty(images.convertToDatabaseValue(Collections.singletonList(image))).get(0);
        assertEquals("img1", backImage.getSystem_image_id());
        assertEquals("http://127.0.0.1/a.png", backImage.getSystem_image_url());
        assertEquals(2, backImage.getSystem_image_order());

        DiscountCodeDetails detail = new DiscountCodeDetails();
        detail.setDiscount_code_no("D1");
        detail.setItem_num(101);
        DiscountCodeDetailsConverter details = new DiscountCodeDetailsConverter();
        DiscountCodeDetails backDetail = details.convertToEntityProperty(details.convertToDatabaseValue(Collections.singletonList(detail))).get(0);
        assertEquals("D1", backDetail.getDiscount_code_no());
        assertEquals(101, backDetail.getItem_num());
    }

    @Test
    public void discountCodeWithDetailsSerializesLikeTheItemCarryingIt() throws Exception {
        DiscountCodeDetails detail = new DiscountCodeDetails();
        detail.setDiscount_code_no("D1");
        detail.setItem_num(101);
        DiscountCode code = new DiscountCode();
        code.setDiscount_code_details(Collections.singletonList(detail));
        // an order line's item, with its code, goes into a dialog's arguments as Serializable
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(code);
    }

    @Test
    public void converterColumnSurvivesTheTable() {
        // SQLiteDatabase.create(null) opens an empty in-memory database, and the false flag
        // creates tables without IF NOT EXISTS, which works on a fresh database.
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(db, false);
        DaoSession session = new DaoMaster(db).newSession();
        AdjustReason reason = new AdjustReason();
        reason.setAdjustment_order_cause("报损");
        reason.setSystem_role_nums(Arrays.asList(1L, 2L));
        long id = session.getAdjustReasonDao().insert(reason);

        // Clearing the session empties its identity scope, so load reads the row from the table
        // and runs the converter instead of returning the cached object.
        session.clear();
        AdjustReason back = session.getAdjustReasonDao().load(id);
        assertEquals("报损", back.getAdjustment_order_cause());
        assertEquals(Arrays.asList(1L, 2L), back.getSystem_role_nums());
        // The role id list was never set, so it must come back as null.
        assertNull(back.getRole_ids());
    }
}
