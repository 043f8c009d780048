/*
 * Book resources (BOOK_RESOURCE): named parameter sets of the account book, mostly XML (see
 * XmlParser/XmlUtil): "零售前台销售参数", "零售支付方式参数", "消费卡类型", "积分规则",
 * "消费券参数", "存款金额赠送", "费用项目", "会员卡参数", "客户参数", "连锁配送参数". Switches of the
 * book (CRM, user-centre authorisation, member quick payment, remote stock carry-over) are
 * elements of "零售前台销售参数" named enableCrm, enableUserCenter, enableMemberQuickPayment and
 * enableStockCarry ("true"/"1"/"-1" mean on).
 *
 * Card types ("消费卡类型"): <CardTypes><CardType><name>金卡</name><num>1</num><isEnabled>-1</isEnabled>
 * <initCard>false</initCard><branchXmlModels><AppliedBranchNum>1</AppliedBranchNum></branchXmlModels>…
 * </CardType>…</CardTypes>; a type is enabled when isEnabled is "-1".
 */
package com.norvador.poslib.call.impl;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.OtherPayment;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ChainDeliveryParam;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.service.greendao.BookResourceDao;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.XmlUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BookResourceImpl {

    public static final String SALE_PARAMS = "零售前台销售参数";

    private static volatile BookResourceImpl instance;

    public static BookResourceImpl getInstance() {
        if (instance == null) {
            synchronized (BookResourceImpl.class) {
                if (instance == null) {
                    instance = new BookResourceImpl();
                }
            }
        }
        return instance;
    }

    private BookResourceDao dao() {
        return DaoManager.getInstance().getDaoSession().getBookResourceDao();
    }

    public boolean saveBookResourceList(final List<BookResource> list) {
        final BookResourceDao dao = dao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                if (list != null) {
                    for (BookResource r : list) {
                        r.setId(null);
                        dao.insert(r);
                    }
                }
            }
        });
    }

    /** The named resource of the book, or null. */
    public BookResource getBookPosSale(String systemBookCode, String resourceName) {
        List<BookResource> list = dao().queryBuilder().where(BookResourceDao.Properties.BookResourceName.eq(resourceName)).list();
        for (BookResource r : list) {
            if (systemBookCode == null || r.getSystemBookCode() == null || systemBookCode.equals(r.getSystemBookCode())) {
                return r;
            }
        }
        return null;
    }

    private static String book() {
        if (LibConfig.activeLoginBean != null) {
            return LibConfig.activeLoginBean.getSystem_book_code();
        }
        return LibConfig.SYSTEM_BOOK;
    }

    /** A switch of the book kept as an element of the sale parameters. */
    public boolean getSwitch(String systemBookCode, String name) {
        BookResource r = getBookPosSale(systemBookCode, SALE_PARAMS);
        if (r == null) {
            return false;
        }
        JSONObject content = XmlUtil.rootContent(r.getBookResourceParam());
        if (content == null) {
            return false;
        }
        String value = content.optString(name, "");
        return "true".equalsIgnoreCase(value) || "1".equals(value) || "-1".equals(value) || "是".equals(value);
    }

    public boolean isOpenCrm() {
        return getSwitch(book(), "enableCrm");
    }

    public boolean getEnableStockCarry(String systemBookCode) {
        return getSwitch(systemBookCode, "enableStockCarry");
    }

    public ChainDeliveryParam getChainDeliveryParam(String systemBookCode) {
        BookResource r = getBookPosSale(systemBookCode, "连锁配送参数");
        return r == null ? null : XmlUtil.objectOf(r.getBookResourceParam(), ChainDeliveryParam.class);
    }

    public List<OtherPayment> getOtherPaymentList(String systemBookCode, String resourceName) {
        BookResource r = getBookPosSale(systemBookCode, resourceName);
        return r == null ? new ArrayList<OtherPayment>() : XmlUtil.listOf(r.getBookResourceParam(), OtherPayment.class);
    }

    private List<VipCardTypeBean> cardTypes(String systemBookCode, String resourceName) {
        BookResource r = getBookPosSale(systemBookCode, resourceName);
        return r == null ? new ArrayList<VipCardTypeBean>() : XmlUtil.listOf(r.getBookResourceParam(), VipCardTypeBean.class);
    }

    private static boolean enabled(VipCardTypeBean t) {
        return "-1".equals(t.getIsEnabled());
    }

    /** The card type with the given name or number, or null. */
    public VipCardTypeBean getVipCardTypeBean(String systemBookCode, String resourceName, String typeNameOrNum) {
        if (typeNameOrNum == null) {
            return null;
        }
        for (VipCardTypeBean t : cardTypes(systemBookCode, resourceName)) {
            if (typeNameOrNum.equals(t.getName()) || typeNameOrNum.equals(t.getNum())) {
                return t;
            }
        }
        return null;
    }

    /** Enabled card types usable at the branch. */
    public List<VipCardTypeBean> getVipCardTypeBeanList(String systemBookCode, String resourceName, int branchNum) {
        List<VipCardTypeBean> result = new ArrayList<>();
        for (VipCardTypeBean t : cardTypes(systemBookCode, resourceName)) {
            if (enabled(t) && t.isUserBranch(branchNum)) {
                result.add(t);
            }
        }
        return result;
    }

    /** Card types offered for issuing and changing cards here: enabled and usable at the branch (callers check initCard themselves). */
    public List<VipCardTypeBean> getSendCardVipCardTypeBeanList(String systemBookCode, String resourceName, int branchNum) {
        return getVipCardTypeBeanList(systemBookCode, resourceName, branchNum);
    }

    /** Whether an electronic card type (one that needs no initialised card) is enabled. */
    public boolean getVipCardTypeBeanIsEnable(String systemBookCode, String resourceName) {
        for (VipCardTypeBean t : cardTypes(systemBookCode, resourceName)) {
            if (enabled(t) && !t.isInitCard()) {
                return true;
            }
        }
        return false;
    }
}
