/*
 * Back-office users downloaded at sync (APP_USER). The cashier password is checked offline
 * against app_user_password, the AesUtil cipher of the password under app_user_pw_key.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.UserRole;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.AppUserDao;
import com.norvador.poslib.service.greendao.UserRoleDao;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class AppUserImpl {

    private static volatile AppUserImpl instance;

    public static AppUserImpl getInstance() {
        if (instance == null) {
            synchronized (AppUserImpl.class) {
                if (instance == null) {
                    instance = new AppUserImpl();
                }
            }
        }
        return instance;
    }

    private static AppUserDao dao() {
        return DaoManager.getInstance().getDaoSession().getAppUserDao();
    }

    /**
     * Rebuilds APP_USER and USER_ROLE together: both are wiped, then each user is inserted along
     * with one USER_ROLE row (null id, user number, role number) per role number, e.g. a user with
     * three role numbers gives three rows. Role rows are written only when both the role list and
     * the user number are non-null.
     */
    public boolean saveAppUserList(final List<AppUser> list) {
        final AppUserDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                UserRoleDao roleDao = DaoManager.getInstance().getDaoSession().getUserRoleDao();
                roleDao.deleteAll();
                if (list != null) {
                    for (AppUser user : list) {
                        // Clearing the id modifies the caller's objects and makes each insert
                        // create a new row rather than reuse an incoming key.
                        user.setId(null);
                        dao.insert(user);
                        if (user.getSystem_role_nums() != null && user.getApp_user_num() != null) {
                            for (Long roleNum : user.getSystem_role_nums()) {
                                roleDao.insert(new UserRole(null, user.getApp_user_num(), roleNum));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sorted ascending by user number, which decides which duplicate queryFilterUser keeps.
     */
    public static List<AppUser> queryAll() {
        return dao().queryBuilder().orderAsc(AppUserDao.Properties.App_user_num).list();
    }

    /** Users who can work the till (cashiers), one per user number, for order filters. */
    public static List<AppUser> queryFilterUser() {
        List<AppUser> result = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (AppUser user : queryAll()) {
            // Only an explicit false excludes a user; a null cashier flag counts as a cashier.
            if (user.getApp_user_cashier() != null && !user.getApp_user_cashier()) {
                continue;
            }
            // The first row per number wins; users with a null number are never skipped as
            // duplicates, so all of them are returned.
            if (user.getApp_user_num() != null && seen.contains(user.getApp_user_num())) {
                continue;
            }
            seen.add(user.getApp_user_num());
            result.add(user);
        }
        return result;
    }

    public AppUser getAppUserByCode(String code) {
        List<AppUser> list = dao().queryBuilder().where(AppUserDao.Properties.App_user_code.eq(code)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Stores a new password for the user, encrypted with the user's key as the login check expects. */
    public boolean updatePassword(Integer appUserNum, String newPassword) {
        // Every row with this number is updated; no matching row returns false.
        List<AppUser> users = dao().queryBuilder().where(AppUserDao.Properties.App_user_num.eq(appUserNum)).list();
        if (users.isEmpty()) {
            return false;
        }
        for (AppUser user : users) {
            // Each row is encrypted with its own key; if any encryption gives null the method
            // returns false before updateInTx, so nothing is written.
            String cipher = AesUtil.encryptStr(newPassword, user.getApp_user_pw_key());
            if (cipher == null) {
                return false;
            }
            user.setApp_user_password(cipher);
        }
        dao().updateInTx(users);
        // The logged-in user held in LibConfig is a separate object, so its password is refreshed
        // too, with the first row's cipher, keeping later offline checks against it in step.
        if (LibConfig.activeAppUser != null && appUserNum != null && appUserNum.equals(LibConfig.activeAppUser.getApp_user_num())) {
            LibConfig.activeAppUser.setApp_user_password(users.get(0).getApp_user_password());
        }
        return true;
    }
}
