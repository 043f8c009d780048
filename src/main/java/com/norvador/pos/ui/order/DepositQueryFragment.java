/*
 * Lists the card deposits of the current book, branch and active shift in pages, filtered by a
 * search text, and posts the selected deposit on EventBus. A search goes through
 * resetDepositOrder, which counts the matches and builds the first window of page numbers. The
 * rows themselves are loaded by setCurrentDepositData, which runs from the page adapter's
 * selection callback. Page numbers appear in windows of MAX_PAGE_NUM, moved by the page-up and
 * page-next buttons. lastQuery is shared state, so each later page tap reruns the same filter.
 * DepositQueryFragment_ViewBinding assigns the view fields.
 */
package com.norvador.pos.ui.order;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.OrderPageAdapter;
import com.norvador.pos.adapter.VipStrangeExitAdapter;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.event.QueryDepositEvent;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.service.greendao.CardDepositDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepositQueryFragment extends BaseFragment2 implements VipStrangeExitAdapter.OnSelectBean {
    protected EditText etDepositSearch;
    protected RecyclerView rvDeposit;
    protected RecyclerView rvPage;
    protected LinearLayout llEmpty;
    private VipStrangeExitAdapter depositAdapter;
    protected OrderPageAdapter depositOrderPageAdapter;

    /**
     * Number of page numbers shown at once: the page strip is a window of up to four pages.
     */
    protected final int MAX_PAGE_NUM = 4;
    /**
     * Total deposits matching the current query, as counted by resetDepositOrder.
     */
    protected int allDepositOrderNum;
    /**
     * Total pages: the match count divided by Constant.rcyOrderRowNum, rounded up.
     */
    protected int allDepositPage;

    /**
     * Reversal records (those with a non-null Deposit_anti_fid) that match the query. They are
     * fetched without paging, so a reversal is found whatever page it sits on.
     */
    private final List<CardDeposit> refundDepositOrderList = new ArrayList<>();
    /**
     * Rows of the page on screen. The adapter is given this same list instance, so it is cleared
     * and refilled in place, never replaced.
     */
    private final List<CardDeposit> currentCardDepositList = new ArrayList<>();
    /**
     * Zero-based position of the chosen page inside the current window. -1 means no page chosen,
     * and then getDepositOffset returns 0.
     */
    protected int selectDepositPage = -1;
    /**
     * Zero-based index of the window of page numbers. For example, window 1 covers pages 5 to 8.
     */
    protected int indexDepositPage = -1;
    /**
     * One-based page numbers shown in the page strip, shared with the page adapter.
     */
    protected List<Integer> depositIntegerList = new ArrayList<>();
    /**
     * Text of the last search, reused when a page is tapped so every page uses the same filter. An
     * empty value means the whole shift.
     */
    private String lastQuery = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deposit_query;
    }

    @Override
    protected void initViews(View view) {
        if (UserDao.isScanServe()) {
            etDepositSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Send, Search or an Enter key press each trigger the search button, but only
                    // when the field holds text. The listener returns true in every case, so the
                    // editor action is always consumed.
                    if (actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_SEARCH ||
                            (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        if (!TextUtils.isEmpty(etDepositSearch.getText().toString())) {
                            getView().findViewById(R.id.iv_search).performClick();
                        }
                    }
                    return true;
                }
            });
        }
        initDepositOrderPage();
        // Posting defers adapter setup and the first load to a later turn of the UI message loop.
        // The null check covers the binding having been cleared in the meantime.
        rvDeposit.post(() -> {
            if (rvDeposit == null) return;
            rvDeposit.setLayoutManager(new LinearLayoutManager(getContext()));
            depositAdapter = new VipStrangeExitAdapter(getContext(), VipStrangeExitAdapter.DEPOSIT_FIND, this);
            depositAdapter.setData(currentCardDepositList);
            rvDeposit.setAdapter(depositAdapter);
            // Loads with the remembered query and no toast, so an empty result stays silent.
            resetDepositOrder(lastQuery, false);
        });
    }

    @Override
    public boolean scanEnable() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the search field is reset and the list is
        // recounted for the whole shift.
        if (!hidden) {
            resetEdittext();
            lastQuery = "";
            resetDepositOrder(lastQuery, false);
        }
    }

    private void resetEdittext() {
        // Clearing and refocusing run 300 ms later on the calling thread's looper. The search
        // handler has already copied the text into lastQuery, so clearing the field does not
        // change the query in use.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        etDepositSearch.setText("");
                        etDepositSearch.requestFocus();
                    }
                }, 300);
    }

    @Override
    public void selectIndex(CardDeposit cardDeposit) {
        // When the loaded page is empty, the posted event carries a null deposit.
        EventBus.getDefault().post(new QueryDepositEvent(cardDeposit));
    }

    /**
     * Counts the deposits matching query and rebuilds the page strip from window 0; it does not
     * load rows itself. The query kind is chosen in this order. An empty query selects every
     * deposit of the active shift. An 18-character value starting with LibConfig.SYSTEM_BOOK is
     * matched against Deposit_fid. A value PhoneUtil.isPhone accepts is matched against
     * Card_phone. Anything else is matched against Card_print_num. Every branch also restricts to
     * the book, the branch, and the shift number and business day of LibConfig.activeShiftTable.
     */
    public void resetDepositOrder(String query, boolean toastMsg) {
        CardDepositDao cardDepositDao = DaoManager.getInstance().getDaoSession().getCardDepositDao();
        if (TextUtils.isEmpty(query)) {
            // The count is taken by loading the whole matching list and reading its size.
            allDepositOrderNum = cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday())
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list().size();
        } else if (query.length() == 18 && query.startsWith(LibConfig.SYSTEM_BOOK)) {
            allDepositOrderNum = cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Deposit_fid.eq(query)
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list().size();
        } else if (PhoneUtil.isPhone(query)) {
            allDepositOrderNum = cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Card_phone.eq(query)
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list().size();
        } else {
            allDepositOrderNum = cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Card_print_num.eq(query)
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list().size();
        }
        // With no match, the counters, strip and rows are cleared and the empty view is shown. The
        // toast appears only when the caller asks for it, as an explicit search does.
        if (allDepositOrderNum == 0) {
            if (toastMsg) toastShort("无该订单，请核实后查询");
            allDepositPage = 0;
            selectDepositPage = -1;
            indexDepositPage = 0;
            setDepositIntegerList();
            currentCardDepositList.clear();
            if (depositAdapter != null) depositAdapter.setData(currentCardDepositList);
            selectIndex(null);
            llEmpty.setVisibility(View.VISIBLE);
            rvDeposit.setVisibility(View.GONE);
            return;
        }
        llEmpty.setVisibility(View.GONE);
        rvDeposit.setVisibility(View.VISIBLE);
        // This test reads the page total of the previous query, because the total is recomputed
        // only below.
        if (allDepositPage > 0) {
            selectDepositPage = 0;
        }
        indexDepositPage = 0;
        // Ceiling division: if rcyOrderRowNum were 8, then 16 matches give 2 pages and 17 matches
        // give 3.
        if (allDepositOrderNum % Constant.rcyOrderRowNum == 0) {
            allDepositPage = allDepositOrderNum / Constant.rcyOrderRowNum;
        } else {
            allDepositPage = allDepositOrderNum / Constant.rcyOrderRowNum + 1;
        }
        // Rows are loaded later, when the page adapter's selection callback set in
        // initDepositOrderPage runs.
        setDepositIntegerList();
    }

    /**
     * Loads the rows of the selected page for query, marks the ones that have been reversed,
     * selects the first row and hands the list to the adapter. It uses the same four query kinds,
     * in the same order, as resetDepositOrder. Each kind runs two queries: one for all matching
     * reversals and one for a single page of matching deposits. Both lists are cleared first, so a
     * repeated call does not duplicate rows.
     */
    protected void setCurrentDepositData(String query) {
        currentCardDepositList.clear();
        refundDepositOrderList.clear();
        CardDepositDao cardDepositDao = DaoManager.getInstance().getDaoSession().getCardDepositDao();
        if (TextUtils.isEmpty(query)) {
            refundDepositOrderList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Deposit_anti_fid.isNotNull()
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list());
            // Page rows come newest first, at most 8 of them, after skipping getDepositOffset()
            // rows.
            currentCardDepositList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday())
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .limit(8)
                    .offset(getDepositOffset())
                    .build().list());
        } else if (query.length() == 18 && query.startsWith(LibConfig.SYSTEM_BOOK)) {
            refundDepositOrderList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Deposit_anti_fid.eq(query),
                            CardDepositDao.Properties.Deposit_anti_fid.isNotNull()
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list());
            currentCardDepositList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Deposit_fid.eq(query)
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .limit(8)
                    .offset(getDepositOffset())
                    .build().list());
        } else if (PhoneUtil.isPhone(query)) {
            refundDepositOrderList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Card_phone.eq(query),
                            CardDepositDao.Properties.Deposit_anti_fid.isNotNull()
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list());
            currentCardDepositList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Card_phone.eq(query)
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .limit(8)
                    .offset(getDepositOffset())
                    .build().list());
        } else {
            refundDepositOrderList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Card_print_num.eq(query),
                            CardDepositDao.Properties.Deposit_anti_fid.isNotNull()
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .build().list());
            currentCardDepositList.addAll(cardDepositDao.queryBuilder()
                    .where(
                            CardDepositDao.Properties.System_book_code.eq(LibConfig.SYSTEM_BOOK),
                            CardDepositDao.Properties.Branch_num.eq(LibConfig.BRANCH_NUM),
                            CardDepositDao.Properties.Shift_table_num.eq(LibConfig.activeShiftTable.getShiftTableNum()),
                            CardDepositDao.Properties.Shift_table_bizday.eq(LibConfig.activeShiftTable.getShift_table_bizday()),
                            CardDepositDao.Properties.Card_print_num.eq(query)
                    )
                    .orderDesc(CardDepositDao.Properties.Deposit_date)
                    .limit(8)
                    .offset(getDepositOffset())
                    .build().list());
        }
        // A shown deposit is flagged as refunded when some reversal's Deposit_anti_fid equals its
        // Deposit_fid. For example, a row with fid F is flagged if the reversal list holds a
        // record whose anti fid is F. Rows with a null fid are never flagged.
        for (CardDeposit deposit : currentCardDepositList) {
            for (CardDeposit rd : refundDepositOrderList) {
                if (deposit.getDeposit_fid() != null && deposit.getDeposit_fid().equals(rd.getDeposit_anti_fid())) {
                    deposit.setRefund(true);
                    break;
                }
            }
        }
        // The first row is highlighted and posted, so every page change also changes the selected
        // deposit.
        if (currentCardDepositList.size() > 0) {
            depositAdapter.mSelectPosition = 0;
            selectIndex(currentCardDepositList.get(0));
        } else {
            selectIndex(null);
        }
        depositAdapter.setData(currentCardDepositList);
    }


    /**
     * Gives the number of rows to skip for the chosen page. The absolute page index is window ×
     * MAX_PAGE_NUM + position. For example, window 1 and position 2 give page index 6, so the
     * offset is 6 × Constant.rcyOrderRowNum. With no page chosen the offset is 0.
     */
    protected int getDepositOffset() {
        int offset = 0;
        if (selectDepositPage != -1) {
            int selectNumIndexDeposit = indexDepositPage * MAX_PAGE_NUM + selectDepositPage;
            offset = selectNumIndexDeposit * Constant.rcyOrderRowNum;
        }
        return offset;
    }

    private void initDepositOrderPage() {
        // The callback stores the tapped position within the window and reloads the rows using
        // lastQuery. It is the only place in this class that calls setCurrentDepositData.
        depositOrderPageAdapter = new OrderPageAdapter(getContext(), depositIntegerList, selectPosition -> {
            selectDepositPage = selectPosition;
            String query = TextUtils.isEmpty(lastQuery) ? "" : lastQuery;
            setCurrentDepositData(query);
        });
        rvPage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPage.setAdapter(depositOrderPageAdapter);
    }

    /**
     * Rebuilds the one-based page numbers of the current window, capped at allDepositPage. For
     * example, window 1 with 6 pages gives start 5 and end min(8, 6) = 6, so the strip shows [5,
     * 6]. Window 0 with 3 pages shows [1, 2, 3].
     */
    private void setDepositIntegerList() {
        depositIntegerList.clear();
        int startPage = indexDepositPage * MAX_PAGE_NUM + 1;
        int endPage = (indexDepositPage + 1) * MAX_PAGE_NUM > allDepositPage
                ? allDepositPage : (indexDepositPage + 1) * MAX_PAGE_NUM;
        for (int i = startPage; i <= endPage; i++) {
            depositIntegerList.add(i);
        }
        // Only a non-empty window resets the adapter's selection to its first entry and passes it
        // the first page number. An empty list just clears the strip.
        if (depositIntegerList.size() > 0) {
            depositOrderPageAdapter.onPageSelect(0);
            depositOrderPageAdapter.setCurrentPosition(startPage);
        }
        depositOrderPageAdapter.resetData(depositIntegerList);
    }

    /**
     * Handles clicks on the four buttons that DepositQueryFragment_ViewBinding wires to this
     * method.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search: //搜索
                // The text is saved before resetEdittext clears the field, so later page taps
                // reuse it.
                lastQuery = etDepositSearch.getText().toString();
                resetDepositOrder(lastQuery, true);
                resetEdittext();
                break;
            case R.id.iv_search_clear://清除搜索
                resetEdittext();
                break;
            case R.id.iv_page_up: {//向上翻页
                // Moving back is allowed only from window 1 upward. The strip is rebuilt, but no
                // rows are loaded here.
                if (indexDepositPage > 0) {
                    indexDepositPage = indexDepositPage - 1;
                    setDepositIntegerList();
                }
                break;
            }
            case R.id.iv_page_next: {//向下翻页
                // Moving forward needs a full window and at least one page beyond it. For example,
                // with 6 pages, window 0 passes because 6 > 4. In window 1 the strip holds only
                // [5, 6], so a further move is refused.
                if (depositIntegerList.size() == MAX_PAGE_NUM && allDepositPage > (indexDepositPage + 1) * MAX_PAGE_NUM) {
                    indexDepositPage = indexDepositPage + 1;
                    setDepositIntegerList();
                }
                break;
            }
        }
    }

    @Override
    public void onResult(String text) {
        super.onResult(text);
        // Empty scan results are dropped here and never reach doScanResult.
        if (TextUtils.isEmpty(text)) return;
        doScanResult(text);
    }

    /**
     * Puts a scanned value into the search field and runs the same search as the button. The click
     * happens even for an empty result, and then the search uses whatever text the field already
     * holds.
     */
    public void doScanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            etDepositSearch.setText(result);
        }
        getView().findViewById(R.id.iv_search).performClick();
    }

}
