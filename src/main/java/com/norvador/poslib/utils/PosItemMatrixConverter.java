/*
 * Converts a PosItemMatrix entity property to and from a JSON string with Gson, so greenDAO can
 * store it in one text column and rebuild it when the row is loaded.
 */
package com.norvador.poslib.utils;

import com.google.gson.Gson;
import com.norvador.poslib.model.PosItemMatrix;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PosItemMatrixConverter implements PropertyConverter<PosItemMatrix, String> {

    private final Gson mGson = new Gson();

    @Override
    public PosItemMatrix convertToEntityProperty(String databaseValue) {
        return mGson.fromJson(databaseValue, PosItemMatrix.class);
    }

    @Override
    public String convertToDatabaseValue(PosItemMatrix entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
