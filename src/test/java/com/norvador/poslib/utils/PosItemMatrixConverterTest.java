/*
 * Turns a PosItemMatrix holding Chinese text into its database value and back through
 * PosItemMatrixConverter, checking that the first extension name and value survive unchanged.
 */
package com.norvador.poslib.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norvador.poslib.model.PosItemMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs under Robolectric with the plain Application instead of the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosItemMatrixConverterTest {

    @Test
    public void matrixSurvivesTheTextColumn() {
        PosItemMatrix matrix = new PosItemMatrix();
        matrix.setItem_extend_name1("颜色");
        matrix.setItem_extend1("红");
        PosItemMatrixConverter converter = new PosItemMatrixConverter();

        // Only the two fields set above are compared after the round trip.
        PosItemMatrix back = converter.convertToEntityProperty(converter.convertToDatabaseValue(matrix));

        assertEquals("颜色", back.getItem_extend_name1());
        assertEquals("红", back.getItem_extend1());
    }
}
