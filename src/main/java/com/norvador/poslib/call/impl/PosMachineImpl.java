/*
 * POS machines of the branch (POS_MACHINE), downloaded at sync; this device's row is the one
 * whose terminal id is one of its MAC addresses, and it carries the API token.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.PosMachineDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.PixelUtil;

import java.util.List;

public class PosMachineImpl {

    private static volatile PosMachineImpl instance;

    public static PosMachineImpl getInstance() {
        if (instance == null) {
            synchronized (PosMachineImpl.class) {
                if (instance == null) {
                    instance = new PosMachineImpl();
                }
            }
        }
        return instance;
    }

    private PosMachineDao dao() {
        return DaoManager.getInstance().getDaoSession().getPosMachineDao();
    }

    public boolean savePosMachine(final PosMachine posMachine) {
        if (posMachine == null) {
            return false;
        }
        final PosMachineDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.insertOrReplace(posMachine);
            }
        });
    }

    public boolean savePosMachineList(final List<PosMachine> list) {
        final PosMachineDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                // The local machine keeps its token, which the list from the server does not carry.
                PosMachine local = getPosMachine();
                dao.deleteAll();
                if (list != null) {
                    for (PosMachine m : list) {
                        if (local != null && local.getPos_machine_num() != null && local.getPos_machine_num().equals(m.getPos_machine_num())
                                && TextUtils.isEmpty(m.getPos_machine_token())) {
                            m.setPos_machine_token(local.getPos_machine_token());
                            m.setPos_machine_token_create_time(local.getPos_machine_token_create_time());
                            m.setToken_request_id(local.getToken_request_id());
                        }
                        dao.insertOrReplace(m);
                    }
                }
            }
        });
    }

    /** The machine of the branch registered under the given terminal id (the book is the login's). */
    public PosMachine getPosMachine(String systemBookCode, int branchNum, String terminalId) {
        if (TextUtils.isEmpty(terminalId)) {
            return null;
        }
        List<PosMachine> list = dao().queryBuilder()
                .where(PosMachineDao.Properties.Branch_num.eq(branchNum),
                        PosMachineDao.Properties.Pos_machine_terminal_id.eq(terminalId)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** This device's machine: looked up by its MAC addresses (wired first), else the one in use. */
    public PosMachine getPosMachine() {
        String[] ids = {PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0), LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0};
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            List<PosMachine> list = dao().queryBuilder().where(PosMachineDao.Properties.Pos_machine_terminal_id.eq(id)).list();
            for (PosMachine m : list) {
                if (LibConfig.activeLoginBean == null || m.getBranch_num() == LibConfig.activeLoginBean.getBranch_num()) {
                    return m;
                }
            }
        }
        if (LibConfig.activePosMachine != null && LibConfig.activePosMachine.getPos_machine_num() != null) {
            return dao().load(LibConfig.activePosMachine.getPos_machine_num());
        }
        return null;
    }

    /** Forgets this device's registration (the back office deleted the terminal). */
    public void deleteLocalPosMachine() {
        PosMachine machine = getPosMachine();
        if (machine != null) {
            dao().delete(machine);
        }
        LibConfig.activePosMachine = null;
    }

    public List<PosMachine> getAllPosMachine() {
        return dao().loadAll();
    }
}
