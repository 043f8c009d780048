/*
 * Caches reason records locally, grouped by a reason type string, through the ReasonDao of the
 * shared DaoManager session. saveReasonList replaces every stored row of one type with a new list,
 * and getReasonList reads one type back, dropping the rows that are switched off. Both methods
 * fetch the DAO on each call, so the singleton keeps no data of its own.
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.service.greendao.ReasonDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReasonImpl {

    private static ReasonImpl reasonImpl;
    /**
     * Builds the single instance on first use, checking again inside the class lock so two racing
     * first callers do not both construct one.
     */
    public static ReasonImpl getInstance(){
        if(reasonImpl == null){
            synchronized (ReasonImpl.class){
                if(reasonImpl == null){
                    reasonImpl =  new ReasonImpl();
                }
            }
        }
        return reasonImpl;
    }

    public  void  saveReasonList(String type,List<Reason> reasonList){
        // A null list counts as empty, so the call still deletes the type's rows:
        // saveReasonList("X", null) leaves no "X" reasons stored.
        if(reasonList==null){
            reasonList = new ArrayList<>();
        }
        ReasonDao reasonDao = DaoManager.getInstance().getDaoSession().getReasonDao();
        List<Reason> Reasons = reasonDao.queryBuilder().where(ReasonDao.Properties.Reason_type.eq(type)).list();
        if(Reasons!=null && Reasons.size()>0){
            // Old rows of this type are removed before saving so that reasons missing from the new
            // list do not linger; rows of other types are untouched.
            reasonDao.deleteInTx(Reasons);
        }
        if(reasonList.size()>0) {
            reasonDao.saveInTx(reasonList);
        }
    }


    /**
     *
     * @return 原因列表
     */
    public  List<Reason> getReasonList(String reason_type){
        List<Reason> Reasons = DaoManager.getInstance().getDaoSession().getReasonDao().queryBuilder().where(ReasonDao.Properties.Reason_type.eq(reason_type)).list();
        if (Reasons==null){
            return new ArrayList<>();
        }
        // Removal goes through the iterator rather than the list so the loop does not fail on
        // concurrent modification.
        Iterator iterator = Reasons.iterator();
        while(iterator.hasNext()){
            Reason reason = (Reason) iterator.next();
            // Only an explicit false removes a row; a null enable flag is kept as enabled.
            if (reason.getEnable()!=null&&!reason.getEnable()){
                iterator.remove();
            }
        }

        return Reasons;
    }
}
