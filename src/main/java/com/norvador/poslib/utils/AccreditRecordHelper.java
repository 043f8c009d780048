/*
 * Remembers which user authorized an action, keyed by a caller-supplied content string, in one map
 * shared through a lazily created singleton. setAppUser records the user, getAuthorize reports
 * that user's name, and clear empties the map.
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 按调用内容缓存授权用户
 */
public class AccreditRecordHelper {
	private  Map<String,AppUser> map = new HashMap<>();

	private static AccreditRecordHelper accreditRecordHelper;

	public static AccreditRecordHelper getInstance(){
		if(accreditRecordHelper == null) {
			synchronized (AccreditRecordHelper.class) {
				if(accreditRecordHelper==null){
					accreditRecordHelper = new AccreditRecordHelper();
				}
			}
		}
		return accreditRecordHelper;
	}



	private AccreditRecordHelper() {
	}

	public void setAppUser(String callContent, AppUser appUser) {
		// A null user is ignored, so any earlier user stored under the same key stays.
		if(appUser ==null){
			return;
		}
		if(map ==null){
			map = new HashMap<>();
		}
		map.put(callContent, appUser);
	}

	public void  clear(){
		if(map !=null){
			map.clear();
		}
	}

	public String getAuthorize(String callContent){
		if(map!=null && map.get(callContent)!=null){
			// The stored name is returned only when an active user exists and has a different user
			// code; otherwise the result is the empty string.
			if(LibConfig.activeAppUser!=null && ! map.get(callContent).getApp_user_code().equals(LibConfig.activeAppUser.getApp_user_code())) {
				return map.get(callContent).getApp_user_name();
			}
		}
		return "";
	}


}
