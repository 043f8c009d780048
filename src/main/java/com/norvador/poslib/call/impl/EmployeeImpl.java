/*
 * Sales staff of the branch (EMPLOYEE), offered as salesman when selling cards and goods.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.service.greendao.EmployeeDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class EmployeeImpl {

    private static volatile EmployeeImpl instance;

    public static EmployeeImpl getInstance() {
        if (instance == null) {
            synchronized (EmployeeImpl.class) {
                if (instance == null) {
                    instance = new EmployeeImpl();
                }
            }
        }
        return instance;
    }

    private static EmployeeDao dao() {
        return DaoManager.getInstance().getDaoSession().getEmployeeDao();
    }

    /**
     * Replaces all staff inside MatterUtils.doMatter. Ids are cleared so each insert gets a new
     * key, and a null list leaves the table empty.
     */
    public boolean saveEmployeeList(final List<Employee> list) {
        final EmployeeDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    for (Employee e : list) {
                        e.setId(null);
                        dao.insert(e);
                    }
                }
            }
        });
    }

    public static List<Employee> getAllEmployee() {
        // Ordered by employee number.
        return dao().queryBuilder().orderAsc(EmployeeDao.Properties.Employee_num).list();
    }

    /**
     * Names come in the same order as getAllEmployee, and duplicates or nulls are kept, so a
     * position in this list matches the same position in that one.
     */
    public static List<String> getAllEmployeeName() {
        List<String> names = new ArrayList<>();
        for (Employee e : getAllEmployee()) {
            names.add(e.getEmployee_name());
        }
        return names;
    }
}
