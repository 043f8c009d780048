/*
 * Checks the @CheckPrivilage advice without weaving. setUp builds a fresh database with one
 * privilege resource, two roles, one granting and one denying role privilege, and user-role links
 * for users 1 and 2. It then loads the role list into LibConfig and registers a started activity
 * with AppManager. wovenRefund builds a join point from a static part made once with Factory and
 * wraps the register and order number in a RefundClosure. It passes the linked ProceedingJoinPoint
 * to the aspect singleton, which either proceeds into refund or shows the toast. tearDown clears
 * the active user, removes the activity and closes the database.
 */
package com.norvador.pos.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.utils.AppManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.PrivilegeResourceNew;
import com.norvador.poslib.entity.RolePrivilegeNew;
import com.norvador.poslib.entity.SystemRole;
import com.norvador.poslib.entity.UserRole;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.SaleParamsBean;
import com.norvador.poslib.service.greendao.DaoSession;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * CheckPrivilageAspect runs a @CheckPrivilage method for a cashier whose role grants the named
 * privilege and stops it (with the app's toast) for one whose role does not. The join point is
 * built the way ajc's woven code builds it (Factory + AroundClosure), and the advice is called on
 * the aspect instance that ajc gave the aspect class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckPrivilageAspectTest {

    /**
     * The resource key is shared by the resource row and both role-privilege rows, and the role
     * numbers by the roles, role privileges and user roles. Each only needs to match its partners.
     */
    private static final long RESOURCE_KEY = 501L;
    private static final long MANAGER_ROLE = 11L;
    private static final long CASHIER_ROLE = 12L;

    /** The guarded operation: refunds are allowed only with the 退货 privilege. */
    public static class Register {
        /**
         * Holds every refund that actually ran, so a stopped call leaves it empty.
         */
        final List<String> refunded = new ArrayList<>();

        @CheckPrivilage(name = "退货", toastText = "退货")
        public void refund(String orderNo) {
            refunded.add(orderNo);
        }
    }

    /** The proceed closure of refund(String), as ajc generates it. */
    static class RefundClosure extends AroundClosure {
        /**
         * state holds the register, the order number and the join point, in the order wovenRefund
         * builds them.
         */
        RefundClosure(Object[] state) {
            super(state);
        }

        /**
         * Ignores args and calls refund on the captured register with the captured order number.
         * This is how proceed reaches the real method.
         */
        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            ((Register) state[0]).refund((String) state[1]);
            return null;
        }
    }

    /**
     * Built once for the class, since a static part describes the method rather than one call of
     * it.
     */
    private static final JoinPoint.StaticPart REFUND_STATIC_PART;

    static {
        Factory factory = new Factory("CheckPrivilageAspectTest.java", Register.class);
        // Describes the execution of refund(String) on Register, returning void, with its
        // parameter named orderNo.
        REFUND_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refund", Register.class.getName(), "java.lang.String", "orderNo", "", "void"), 1);
    }

    private AppUser manager;
    private AppUser cashier;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is set before init, which receives the application. Closing first drops any
        // connection left by an earlier test.
        RetailPosManager.sContext = app;
        DaoManager.getInstance().closeConnection();
        DaoManager.getInstance().init(app);
        DaoSession session = DaoManager.getInstance().getDaoSession();

        PrivilegeResourceNew resource = new PrivilegeResourceNew();
        resource.setPrivilege_resource_key(RESOURCE_KEY);
        resource.setPrivilege_resource_name("退货");
        session.getPrivilegeResourceNewDao().insertOrReplace(resource);

        session.getSystemRoleDao().insertOrReplace(new SystemRole(MANAGER_ROLE, "店长", "前台"));
        session.getSystemRoleDao().insertOrReplace(new SystemRole(CASHIER_ROLE, "收银员", "前台"));

        RolePrivilegeNew managerMayRefund = new RolePrivilegeNew();
        managerMayRefund.setSystem_role_num(MANAGER_ROLE);
        managerMayRefund.setPrivilege_resource_key(RESOURCE_KEY);
        // The two role-privilege rows differ only in role_query, so that flag alone separates the
        // manager from the cashier.
        managerMayRefund.setRole_query(true);
        session.getRolePrivilegeNewDao().insert(managerMayRefund);
        RolePrivilegeNew cashierMayNot = new RolePrivilegeNew();
        cashierMayNot.setSystem_role_num(CASHIER_ROLE);
        cashierMayNot.setPrivilege_resource_key(RESOURCE_KEY);
        cashierMayNot.setRole_query(false);
        session.getRolePrivilegeNewDao().insert(cashierMayNot);

        // User 1 gets the manager role and user 2 the cashier role. The AppUser numbers set below
        // must match these.
        session.getUserRoleDao().insert(new UserRole(null, 1, MANAGER_ROLE));
        session.getUserRoleDao().insert(new UserRole(null, 2, CASHIER_ROLE));

        manager = new AppUser();
        manager.setApp_user_num(1);
        manager.setApp_user_name("店长甲");
        cashier = new AppUser();
        cashier.setApp_user_num(2);
        cashier.setApp_user_name("收银员乙");

        // Read after the inserts so the list holds both roles. getPrivilage receives this list as
        // an argument.
        LibConfig.systemRoleList = PrivilegeResourceNewImpl.getInstance().getSystemRoleList();
        LibConfig.saleParamsBean = new SaleParamsBean();
        LibConfig.saleParamsBean.setEnableUserAuthorization(false);

        // Registered here and removed in tearDown, so activities from different tests do not pile
        // up in AppManager.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.getInstance().addActivity(activity);
    }

    @After
    public void tearDown() {
        AppManager.getInstance().removeActivity(activity);
        // The active user is static, so it is cleared to keep one test's user out of the next.
        LibConfig.activeAppUser = null;
        DaoManager.getInstance().closeConnection();
    }

    /** What ajc's woven refund(String) does: hand the join point and closure to the aspect. */
    private static void wovenRefund(Register register, String orderNo) throws Throwable {
        // this and target are both the register, and the one argument is the order number.
        JoinPoint point = Factory.makeJP(REFUND_STATIC_PART, register, register, orderNo);
        Object[] state = {register, orderNo, point};
        // Links the closure to a ProceedingJoinPoint whose proceed runs RefundClosure.run.
        ProceedingJoinPoint pjp = new RefundClosure(state).linkClosureAndJoinPoint(69648);
        // aspectOf returns the aspect's singleton instance, and the advice is called on it just as
        // woven code would do.
        CheckPrivilageAspect.aspectOf().checkPrivilage(pjp);
    }

    @Test
    public void userWithThePrivilegeGetsThrough() throws Throwable {
        LibConfig.activeAppUser = manager;
        Register register = new Register();

        wovenRefund(register, "0001202401010001");

        assertEquals(1, register.refunded.size());
        assertEquals("0001202401010001", register.refunded.get(0));
    }

    @Test
    public void userWithoutThePrivilegeIsStopped() throws Throwable {
        LibConfig.activeAppUser = cashier;
        Register register = new Register();

        wovenRefund(register, "0001202401010002");
        // Idles the main looper so anything the advice posted there, such as the toast, has run
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(register.refunded.isEmpty());
        assertEquals("您没[退货]权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privilegeIsLookedUpPerUser() {
        // Same resource name and action for both users; only the role behind each user differs.
        assertTrue(PrivilegeResourceNewImpl.getInstance().getPrivilage(manager, "退货", "查询", LibConfig.systemRoleList));
        assertTrue(!PrivilegeResourceNewImpl.getInstance().getPrivilage(cashier, "退货", "查询", LibConfig.systemRoleList));
    }
}
