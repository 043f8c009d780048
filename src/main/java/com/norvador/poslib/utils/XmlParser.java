/*
 * Turns the XML the back office keeps in book resources (payment types, card types, coupon and
 * point rules …) into JSON text, the way the callers then read it with org.json or Gson:
 *  - the result is an object holding the root element under its name;
 *  - an element with child elements becomes an object, one key per child name; a name that occurs
 *    more than once becomes an array in document order;
 *  - attributes become keys of the element's object;
 *  - an element with only text becomes that text as a string ("" when empty).
 * Returns "" when the text is empty or not well-formed.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XmlParser {

    public static String xml2json(String xml) {
        JSONObject json = xml2JsonObject(xml);
        return json == null ? "" : json.toString();
    }

    public static JSONObject xml2JsonObject(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event != XmlPullParser.START_TAG) {
                return null;
            }
            JSONObject root = new JSONObject();
            root.put(parser.getName(), readElement(parser));
            return root;
        } catch (Exception e) {
            LogToFileUtils.getInstance().write("xml2json failed: " + e.getMessage());
            return null;
        }
    }

    /** Reads the element the parser is on (START_TAG) up to its END_TAG. */
    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                hasChildren = true;
                String name = parser.getName();
                Object child = readElement(parser);
                put(obj, name, child);
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            event = parser.next();
        }
        if (!hasChildren && obj.length() == 0) {
            return text.toString().trim();
        }
        if (!hasChildren && text.toString().trim().length() > 0) {
            obj.put("content", text.toString().trim());
        }
        return obj;
    }

    private static void put(JSONObject obj, String name, Object value) throws JSONException {
        if (!obj.has(name)) {
            obj.put(name, value);
            return;
        }
        Object old = obj.get(name);
        if (old instanceof JSONArray) {
            ((JSONArray) old).put(value);
        } else {
            JSONArray arr = new JSONArray();
            arr.put(old);
            arr.put(value);
            obj.put(name, arr);
        }
    }
}
