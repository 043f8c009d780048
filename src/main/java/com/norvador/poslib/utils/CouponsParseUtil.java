/*
 * Coupon types of the book from the "消费券参数" book resource:
 * <CouponsParams><CouponsType><couponsName>…</couponsName><couponsType>购物抵用券</couponsType>
 * <couponsValue>10</couponsValue><couponsLimitMoney>100</couponsLimitMoney>
 * <goodsCodeList>1001</goodsCodeList>…<mBranchList><AppliedBranchNum>0</AppliedBranchNum></mBranchList>
 * </CouponsType>…</CouponsParams> (element names are the CouponsXmlModel fields; see XmlUtil).
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.model.CouponsXmlModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CouponsParseUtil {

    /** Kinds of JSON value for isHaveJsonKey. */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_OBJECT = 3;
    public static final int TYPE_ARRAY = 4;

    public static List<CouponsXmlModel> getCouponsList(BookResource resource) {
        if (resource == null) {
            return new ArrayList<>();
        }
        return XmlUtil.listOf(resource.getBookResourceParam(), CouponsXmlModel.class);
    }

    /** Whether json has key holding a value of the kind (1 string, 2 number, 3 object, 4 array). */
    public static boolean isHaveJsonKey(String key, JSONObject json, int type) {
        if (json == null || !json.has(key)) {
            return false;
        }
        Object value = json.opt(key);
        switch (type) {
            case TYPE_STRING:
                return value instanceof String;
            case TYPE_NUMBER:
                return value instanceof Number;
            case TYPE_OBJECT:
                return value instanceof JSONObject;
            case TYPE_ARRAY:
                return value instanceof JSONArray;
            default:
                return value != null;
        }
    }
}
