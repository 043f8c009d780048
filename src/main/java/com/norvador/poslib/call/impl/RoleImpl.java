/*
 * Replaces the whole local set of system roles and their role privilege rows with a new list. Both
 * tables are emptied first, then each role and each privilege nested in it are written by a
 * Runnable passed to MatterUtils.doMatter, whose result is returned.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.RolePrivilegeNew;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.service.greendao.RolePrivilegeNewDao;
import com.norvador.poslib.service.greendao.SystemRoleDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class RoleImpl {

    private static RoleImpl instance;

    public static RoleImpl getInstance(){
        if(instance == null){
            synchronized (RoleImpl.class){
                if(instance == null){
                    instance = new RoleImpl();
                }
            }
        }
        return instance;
    }

    public boolean saveSystemRoleList(final List<SystemRole> dataList){
        final SystemRoleDao systemRoleDao = DaoManager.getInstance().getDaoSession().getSystemRoleDao();
        final RolePrivilegeNewDao rolePrivilegeNewDao = DaoManager.getInstance().getDaoSession().getRolePrivilegeNewDao();
        // Both tables are cleared right away, outside the runnable, so an empty list still leaves
        // them empty and returns true; dataList itself must not be null because its size is read.
        systemRoleDao.deleteAll();
        rolePrivilegeNewDao.deleteAll();
        if(dataList.size() == 0){
            return true;
        }else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    for (SystemRole systemRole : dataList) {
                        systemRoleDao.insertOrReplaceInTx(systemRole);
                        // Every role must carry a non-null privilege list, since it is iterated
                        // directly; privileges are written after their role.
                        for (RolePrivilegeNew rpn : systemRole.getRole_privilege_news()){
                            rolePrivilegeNewDao.insertOrReplaceInTx(rpn);
                        }
                    }
                }
            };
            return MatterUtils.doMatter(systemRoleDao,runnable);
        }
    }


}
