/*
 * Renames the keys of a parsed fastjson tree from underscore form to camel case, in place. The
 * string overload parses the text, passes the result to the object overload and returns the same
 * mutated tree. Arrays are walked element by element, and every value under an object is visited
 * after its key is handled.
 */
package com.norvador.pos.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Set;

public class JsonUtils {
    public static final void convert(Object obj) {
        if (obj instanceof JSONArray) {
            for (Object child : (JSONArray) obj) {
                convert(child);
            }
            return;
        } else if (obj instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) obj;
            Set<String> keys = jsonObj.keySet();
            // Keys are copied to an array first because the loop removes and adds keys on the same
            // object while it iterates.
            String[] keyArray = keys.toArray(new String[keys.size()]);
            for (String key : keyArray) {
                Object value = jsonObj.get(key);
                // String.split drops trailing empty pieces, so "a_" gives one piece and stays
                // unchanged, while "_id" gives ["", "id"] and becomes "Id".
                String[] splits = key.split("_");
                if (splits.length > 1) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < splits.length; i++) {
                        String split = splits[i];
                        if ("".equals(split)) {
                            continue;
                        }

                        if (i == 0) {

                            builder.append(split);
                        } else {
                            char first = split.charAt(0);
                            if (first >= 'a' && first <= 'z') {
                                // Subtracting 32 turns an ASCII lowercase letter into its
                                // uppercase form, so "user_name" becomes "userName".
                                builder.append((char) (first - 32));
                                if (split.length() > 1) {
                                    builder.append(split.substring(1));
                                }
                            } else {
                                builder.append(split);
                            }
                        }
                    }
                    jsonObj.remove(key);
                    // If the new name already exists, put replaces that key's value.
                    jsonObj.put(builder.toString(), value);
                }
                convert(value);
            }
        }
    }

    public static final Object convert(String json) {
        Object obj = JSON.parse(json);
        convert(obj);
        return obj;
    }
}
