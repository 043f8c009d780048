/*
 * greenDAO property converter that stores a List<Supplier> column as a JSON string with Gson and
 * parses it back when read.
 */
package com.norvador.poslib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvador.poslib.model.Supplier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SupplierConverter implements PropertyConverter<List<Supplier>,String> {
    //注意SupplierConverter本身并没有创建数据库表，而是应用在其它表上的自定义类型里

    /**
    * 实例化gson常量，就不用每次调用convertToEntityProperty，convertToDatabaseValue方法都要重新构建gson
    * */
    private final Gson mGson = new Gson();

    @Override//从数据库中取出后转化为Object 可实例化
    public List<Supplier> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the generic element type, which a plain class literal loses to
        // erasure, so Gson builds Supplier elements.
        Type listType = new TypeToken<ArrayList<Supplier>>() {}.getType();
        // Gson returns null for a null database value.
        return mGson.fromJson(databaseValue, listType);
    }

    @Override//将Object存入数据库 存入数据库后数据类型为String类型
    public String convertToDatabaseValue(List<Supplier> entityProperty) {
        // A null list is written as the JSON text null.
        return mGson.toJson(entityProperty);
    }
}
