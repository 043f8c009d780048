/*
 * Stores the POS model bean as JSON in shared preferences, in file user_setting under key
 * modelBean, and reads it back into a ModelBean.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.poslib.utils.SharedPreferenceUtil;

public class SPUtils {

    //将机型缓存本地
    public static void saveModelBean(PosSettingBean.ModelBean modelBean){
        // A null bean is saved as a null value under the same key.
        if (modelBean!=null){
            SharedPreferenceUtil.saveValue("user_setting","modelBean",new Gson().toJson(modelBean));
        }else {
            SharedPreferenceUtil.saveValue("user_setting","modelBean",null);
        }
        // Reads the value straight back and logs its name, which shows what was stored.
        PosSettingBean.ModelBean savedBean = getModelBean();
        if (savedBean != null) {
            Log.e("ccc", String.valueOf(savedBean.getName()));
        }
    }

    public static PosSettingBean.ModelBean getModelBean(){
        String modelStr =  SharedPreferenceUtil.getStringValueByKey("user_setting","modelBean");
        // An empty or missing value gives null instead of parsing.
        if (TextUtils.isEmpty(modelStr)){
            return null;
        }
        return new Gson().fromJson(modelStr,PosSettingBean.ModelBean.class);
    }
}
