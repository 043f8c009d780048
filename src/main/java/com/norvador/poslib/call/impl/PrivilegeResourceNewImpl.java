/*
 * Permissions. Roles (SYSTEM_ROLE) grant actions (查询, 编辑, 删除, 审核, 作废, 反审核, 打印, 导出,
 * 改价) on named resources (PRIVILEGE_RESOURCE_NEW, e.g. "前台销售") through ROLE_PRIVILEGE_NEW
 * rows. A user's roles are the USER_ROLE rows of the user; a user with no USER_ROLE row (the user
 * list downloaded from the back office carries no role link) holds the roles downloaded for this
 * till.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.RolePrivilegeNew;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.UserRole;
import com.norvador.poslib.service.greendao.PrivilegeResourceNewDao;
import com.norvador.poslib.service.greendao.RolePrivilegeNewDao;
import com.norvador.poslib.service.greendao.UserRoleDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers permission questions for the till. getSystemRoleList loads every role and attaches its
 * privilege rows, filling in each row's resource. Callers pass that role list to getRole,
 * getPrivilage and getHavePermissions. These match a user to roles through USER_ROLE rows in
 * rolesOf, then check the resource name and the action flag of each privilege.
 * savePrivilegeResourceList replaces the resource rows wholesale. The checks never reload roles or
 * their privilege rows, so a check is only as fresh as the role list passed in.
 */
public class PrivilegeResourceNewImpl {

    private static volatile PrivilegeResourceNewImpl instance;

    public static PrivilegeResourceNewImpl getInstance() {
        if (instance == null) {
            synchronized (PrivilegeResourceNewImpl.class) {
                if (instance == null) {
                    instance = new PrivilegeResourceNewImpl();
                }
            }
        }
        return instance;
    }

    public boolean savePrivilegeResourceList(final List<PrivilegeResourceNew> list) {
        final PrivilegeResourceNewDao dao = DaoManager.getInstance().getDaoSession().getPrivilegeResourceNewDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // Clearing first removes resources that are missing from the download; a null list
                // leaves the table empty.
                dao.deleteAll();
                if (list != null) {
                    // insertOrReplace means a repeated key within the list overwrites the earlier
                    // row instead of failing.
                    dao.insertOrReplaceInTx(list);
                }
            }
        });
    }

    public List<AppUser> getAppUserList() {
        return AppUserImpl.queryAll();
    }

    /** Roles with their privileges, each privilege with its resource. */
    public List<SystemRole> getSystemRoleList() {
        List<SystemRole> roles = DaoManager.getInstance().getDaoSession().getSystemRoleDao().loadAll();
        RolePrivilegeNewDao rpDao = DaoManager.getInstance().getDaoSession().getRolePrivilegeNewDao();
        PrivilegeResourceNewDao resDao = DaoManager.getInstance().getDaoSession().getPrivilegeResourceNewDao();
        for (SystemRole role : roles) {
            // One query per role fetches its privilege rows, so the cost grows with the number of
            // roles.
            List<RolePrivilegeNew> privileges = rpDao.queryBuilder()
                    .where(RolePrivilegeNewDao.Properties.System_role_num.eq(role.getSystem_role_num())).list();
            for (RolePrivilegeNew p : privileges) {
                // Only rows without an attached resource are filled from the key, so resourceName
                // can later read the name without loading it again.
                if (p.getPrivilege_resource_new() == null && p.getPrivilege_resource_key() != null) {
                    p.setPrivilege_resource_new(resDao.load(p.getPrivilege_resource_key()));
                }
            }
            // The found rows replace whatever list the role held, so each returned role carries
            // exactly the rows stored now.
            role.setRole_privilege_news(privileges);
        }
        return roles;
    }

    private List<SystemRole> rolesOf(AppUser user, List<SystemRole> roles) {
        List<SystemRole> result = new ArrayList<>();
        // A null user or role list gives no roles, which makes every permission check deny.
        if (user == null || roles == null) {
            return result;
        }
        // A user without a number matches no links and therefore no roles.
        List<UserRole> links = user.getApp_user_num() == null ? new ArrayList<UserRole>()
                : DaoManager.getInstance().getDaoSession().getUserRoleDao().queryBuilder()
                .where(UserRoleDao.Properties.App_user_num.eq(user.getApp_user_num())).list();
        // Keeps the order of the passed role list and adds each role once, even when several links
        // point to it, because of the break.
        for (SystemRole role : roles) {
            for (UserRole link : links) {
                if (role.getSystem_role_num() != null && role.getSystem_role_num().equals(link.getSystem_role_num())) {
                    result.add(role);
                    break;
                }
            }
        }
        return result;
    }

    /** The user's (first) role. */
    public SystemRole getRole(AppUser user, List<SystemRole> roles) {
        List<SystemRole> list = rolesOf(user, roles);
        // The first role follows the order of the passed role list, not the order of the USER_ROLE
        // rows.
        return list.isEmpty() ? null : list.get(0);
    }

    private static String resourceName(RolePrivilegeNew p) {
        if (p.getPrivilege_resource_new() != null) {
            return p.getPrivilege_resource_new().getPrivilege_resource_name();
        }
        // Falls back to loading the resource by key when none is attached, which costs one query
        // for each privilege checked.
        if (p.getPrivilege_resource_key() != null) {
            PrivilegeResourceNew r = DaoManager.getInstance().getDaoSession().getPrivilegeResourceNewDao().load(p.getPrivilege_resource_key());
            return r == null ? null : r.getPrivilege_resource_name();
        }
        return null;
    }

    private static boolean allows(RolePrivilegeNew p, String action) {
        // Three action names share the edit flag; any action name not listed here denies.
        switch (action) {
            case "查询":
                return p.getRole_query();
            case "编辑":
            case "新增":
            case "修改":
                return p.getRole_edit();
            case "删除":
                return p.getRole_delete();
            case "审核":
                return p.getRole_audit();
            case "作废":
                return p.getRole_invalid();
            case "反审核":
                return p.getRole_re_audit();
            case "打印":
                return p.getRole_print();
            case "导出":
                return p.getRole_export();
            case "改价":
                return p.getRole_change_price();
            default:
                return false;
        }
    }

    /** Whether the privileges grant the action on the named resource. */
    public boolean getPrivilage(String resourceName, String action, List<RolePrivilegeNew> privileges) {
        // Null inputs deny instead of throwing; the null action check matters because allows
        // switches on the string and would throw on null.
        if (privileges == null || resourceName == null || action == null) {
            return false;
        }
        for (RolePrivilegeNew p : privileges) {
            // A grant needs both the matching resource name and the set flag; a later row for the
            // same resource can still grant when an earlier one did not.
            if (resourceName.equals(resourceName(p)) && allows(p, action)) {
                return true;
            }
        }
        return false;
    }

    /** Whether any of the user's roles grants the action on the named resource. */
    public boolean getPrivilage(AppUser user, String resourceName, String action, List<SystemRole> roles) {
        // One granting role is enough; a user with no matched roles is denied.
        for (SystemRole role : rolesOf(user, roles)) {
            if (getPrivilage(resourceName, action, role.getRole_privilege_news())) {
                return true;
            }
        }
        return false;
    }

    /** The users among the given ones who may do the action on the resource (authorisers). */
    public List<AppUser> getHavePermissions(List<AppUser> users, String resourceName, String action, List<SystemRole> roles) {
        List<AppUser> result = new ArrayList<>();
        if (users == null) {
            return result;
        }
        // Each user is checked on their own, so every user costs a USER_ROLE query; a null user
        // list gives an empty result.
        for (AppUser user : users) {
            if (getPrivilage(user, resourceName, action, roles)) {
                result.add(user);
            }
        }
        return result;
    }
}
