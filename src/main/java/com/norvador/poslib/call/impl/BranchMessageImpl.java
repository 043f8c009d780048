/*
 * Scrolling messages for the customer display (BRANCH_MESSAGE) and the branches each applies to
 * (BRANCHS_BEAN, linked by message_id).
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Branch;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.entity.BranchsBean;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.BranchMessageDao;
import com.norvador.poslib.service.greendao.BranchsBeanDao;

import java.util.List;

public class BranchMessageImpl {

    private static volatile BranchMessageImpl instance;

    public static BranchMessageImpl getInstance() {
        if (instance == null) {
            synchronized (BranchMessageImpl.class) {
                if (instance == null) {
                    instance = new BranchMessageImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Both DAO getters go through the current session on each call.
     */
    private BranchMessageDao messageDao() {
        return DaoManager.getInstance().getDaoSession().getBranchMessageDao();
    }

    private BranchsBeanDao branchDao() {
        return DaoManager.getInstance().getDaoSession().getBranchsBeanDao();
    }

    public void deleteAllBranchBean() {
        branchDao().deleteAll();
    }

    /**
     * Removing messages alone leaves link rows pointing at ids that no longer load;
     * getBranchMessage skips such links.
     */
    public void deleteAllBranchMessage() {
        messageDao().deleteAll();
    }

    /** Stores the message and links it to each of its branches. */
    public void insert(BranchMessage message, List<BranchsBean> branchs) {
        // With the id cleared, insert assigns a new key and returns it. Each call therefore stores
        // a new message, even for an object already saved, and the caller's objects are changed.
        message.setId(null);
        long id = messageDao().insert(message);
        if (branchs != null) {
            for (BranchsBean bean : branchs) {
                bean.setId(null);
                // Every link is tied to the id just returned; a null or empty list stores a
                // message with no links, which getBranchMessage can never reach.
                bean.setMessage_id(id);
                branchDao().insert(bean);
            }
        }
    }

    /** The latest message linked to the branch, or null. */
    public BranchMessage getBranchMessage(int branchNum) {
        // Highest message_id first, so the first link that still loads wins.
        List<BranchsBean> links = branchDao().queryBuilder()
                .where(BranchsBeanDao.Properties.Branch_num.eq(branchNum))
                .orderDesc(BranchsBeanDao.Properties.Message_id).list();
        // Links whose message has been deleted are skipped; for example, links to message 7
        // (deleted) and 5 return message 5.
        for (BranchsBean link : links) {
            BranchMessage message = messageDao().load(link.getMessage_id());
            if (message != null) {
                // Attaches every link of that message, not only the one for this branch.
                message.setBranchs(branchDao().queryBuilder()
                        .where(BranchsBeanDao.Properties.Message_id.eq(link.getMessage_id())).list());
                return message;
            }
        }
        return null;
    }

    /** Plain text about the branch (name, phone, address) shown when it has no message. */
    public String getBranchMessageString(int branchNum) {
        // Uses the configured LibConfig.SYSTEM_BOOK code; an unknown branch yields "".
        Branch branch = BranchImpl.getInstance().getBranchByNum(LibConfig.SYSTEM_BOOK, branchNum);
        if (branch == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each part is added only when non-empty, and the phone and address parts start with two
        // spaces. With name "A", phone "123" and no address the result is "A  电话:123"; with no
        // name the text begins with the spaces.
        if (!TextUtils.isEmpty(branch.getBranch_name())) {
            sb.append(branch.getBranch_name());
        }
        if (!TextUtils.isEmpty(branch.getBranch_phone())) {
            sb.append("  电话:").append(branch.getBranch_phone());
        }
        if (!TextUtils.isEmpty(branch.getBranch_addr())) {
            sb.append("  地址:").append(branch.getBranch_addr());
        }
        return sb.toString();
    }
}
