/*
 * Beans from book-resource XML (see XmlParser for the XML-to-JSON rules). Element names are the
 * bean field names:
 *  - 零售前台销售参数: <PosSaleParams><roundType>四舍五入</roundType><roundTo>角</roundTo>…</PosSaleParams>
 *    gives a SaleParamsBean;
 *  - 零售支付方式参数: <PosScaleStyle><PosScaleStyleType><paymentTypeName>现金</paymentTypeName>
 *    <paymentTypeCode>1</paymentTypeCode>…</PosScaleStyleType>…</PosScaleStyle> gives the payment types;
 *  - the APK version file: <version><versionCode>2.6.3</versionCode><description>…</description>
 *    <level>1</level></version> gives a NewVersionBean.
 * A list is read from the repeated child of the root element; fields missing from the XML keep
 * their Java defaults, and a List field may be given by repeating its element.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.model.NewVersionBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.SaleParamsBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XmlUtil {

    /** The content of the root element as JSON, or null. */
    public static JSONObject rootContent(String xml) {
        JSONObject json = XmlParser.xml2JsonObject(xml);
        if (json == null) {
            return null;
        }
        Iterator<String> keys = json.keys();
        if (!keys.hasNext()) {
            return null;
        }
        return json.optJSONObject(keys.next());
    }

    /**
     * Shapes converted XML for Gson into the bean type: empty elements are left out (a number or
     * flag keeps its default instead of failing on ""), and a List field given a single element
     * gets it as a one-element array.
     */
    static JSONObject normalize(JSONObject obj, Class<?> type) {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = obj.opt(key);
            if (value instanceof String && ((String) value).isEmpty()) {
                continue;
            }
            Field field = field(type, key);
            try {
                if (field != null && List.class.isAssignableFrom(field.getType())) {
                    Class<?> element = listElement(field);
                    JSONArray arr = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
                    JSONArray out = new JSONArray();
                    for (int i = 0; i < arr.length(); i++) {
                        Object item = arr.opt(i);
                        out.put(item instanceof JSONObject && element != null ? normalize((JSONObject) item, element) : item);
                    }
                    copy.put(key, out);
                } else if (field != null && value instanceof JSONObject) {
                    copy.put(key, normalize((JSONObject) value, field.getType()));
                } else {
                    copy.put(key, value);
                }
            } catch (org.json.JSONException ignored) {
            }
        }
        return copy;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Class<?> listElement(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    /** The root element's content as one bean, or null. */
    public static <T> T objectOf(String xml, Class<T> type) {
        JSONObject content = rootContent(xml);
        if (content == null) {
            return null;
        }
        try {
            return GsonUtils.getInstance().fromJson(normalize(content, type).toString(), type);
        } catch (Exception e) {
            LogToFileUtils.getInstance().write(e);
            return null;
        }
    }

    /** The root element's repeated child as a list of beans (empty when there is none). */
    public static <T> List<T> listOf(String xml, Class<T> type) {
        List<T> list = new ArrayList<>();
        JSONObject content = rootContent(xml);
        if (content == null) {
            return list;
        }
        Iterator<String> keys = content.keys();
        while (keys.hasNext()) {
            Object value = content.opt(keys.next());
            JSONArray arr;
            if (value instanceof JSONArray) {
                arr = (JSONArray) value;
            } else if (value instanceof JSONObject) {
                arr = new JSONArray();
                arr.put(value);
            } else {
                continue;
            }
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                try {
                    list.add(GsonUtils.getInstance().fromJson(normalize(item, type).toString(), type));
                } catch (Exception e) {
                    LogToFileUtils.getInstance().write(e);
                }
            }
            break;
        }
        return list;
    }

    public static SaleParamsBean getPosSaleParams(String xml) {
        SaleParamsBean bean = objectOf(xml, SaleParamsBean.class);
        return bean == null ? new SaleParamsBean() : bean;
    }

    public static List<PosScaleStyleTypeBean> getPosScaleStyle(String xml) {
        return listOf(xml, PosScaleStyleTypeBean.class);
    }

    public static NewVersionBean getNewVersion(String xml) {
        return objectOf(xml, NewVersionBean.class);
    }
}
