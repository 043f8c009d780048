/*
 * Works out how much stored-value balance the current branch may use and hands one
 * QueryBranceCardBalaceResult to the view. When the branch account flag is true, a single request
 * reads the branch money directly. Otherwise the locally held balance config decides the next
 * step: no request when both unsettlement amounts are zero, one request when only one is set, and
 * two chained requests when both are set. In the chained case the deposit result feeds
 * readUnsettlementcardtotal, which delivers the smaller figure. Requests run on the io scheduler
 * and call back on the Android main thread.
 */
package com.norvador.pos.card_strange;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CardBalaceConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QueryBranchCardBalancePre extends BasePresenter<QueryBranchCardBalanceView> {
    public QueryBranchCardBalancePre(QueryBranchCardBalanceView uiInterface) {
        super(uiInterface);
    }

    /**
     * Each path sets queryType: 1 for the branch-account query, 2 when the deposit figure is
     * delivered, and 3 when the card total figure is delivered.
     */
    public void queryBranchCardBalance() {
        QueryBranceCardBalaceResult cardBalaceResult = new QueryBranceCardBalaceResult();

        // The flag is a Boolean that can be null. Checking for null first avoids an unboxing
        // exception, and null counts as disabled.
        if (LibConfig.activeBranch.getBranch_account_valid() != null && LibConfig.activeBranch.getBranch_account_valid()) {
            //门店账户启用时，直接查询门店储值余额
            cardBalaceResult.setQueryType(1);
            getUiInterface().showLoadingDialog();
            NetManager.getInstance().create(QueryBranchCardBalaceApi.class).readCardbranchmoney(LibConfig.BRANCH_NUM)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                            // When the result is null, none of the setters run and only onComplete
                            // fires, so the view gets no result on this path.
                            if (objectBaseResponse.getResult() != null) {
                                cardBalaceResult.setResultType(1);
                                try {
                                    // Concatenating with an empty string turns whatever object
                                    // came back into text. Text that is not a number throws and is
                                    // reported as resultType 2.
                                    float branchCardBalace = Float.parseFloat("" + objectBaseResponse.getResult());
                                    cardBalaceResult.setBalance(branchCardBalace);
                                    getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                                } catch (Exception e) {
                                    cardBalaceResult.setErrorMsg("查询余额解析失败");
                                    cardBalaceResult.setResultType(2);
                                    getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                                }
                            }
                        }

                        // Here the server answered but reported failure (type 3). onError below
                        // covers transport and other errors (type 4), after the base observer's
                        // own handling.
                        @Override
                        protected void onDataFailure(BaseResponse<Object> data) {
                            cardBalaceResult.setErrorMsg("查询余额失败");
                            cardBalaceResult.setResultType(3);
                            getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            cardBalaceResult.setErrorMsg("查询余额失败");
                            cardBalaceResult.setResultType(4);
                            getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                        }

                        @Override
                        public void onComplete() {
                            // Only closes the dialog, because delivery already happened in
                            // onSuccess or a failure callback.
                            getUiInterface().showLoadingComplete();
                        }
                    });

        } else {
            // Config is looked up by branch number. Without the config or its params, the final
            // else delivers null.
            CardBalaceConfig currentBranchBalanceConfig = RetailPosManager.getInstance().getCardBalanceConfig(LibConfig.BRANCH_NUM);
            if (currentBranchBalanceConfig != null && currentBranchBalanceConfig.getCardBalanceParams() != null) {
                CardBalaceConfig.CardBalaceConfigDetail configDetail = currentBranchBalanceConfig.getCardBalanceParams();

                // Empty text counts as "0", so a missing amount is treated exactly like an
                // explicit zero.
                float unSettlementCardTotal = Float.parseFloat(TextUtils.isEmpty(configDetail.getUnSettlementCardTotal()) ? "0" : configDetail.getUnSettlementCardTotal());
                float unSettlementDeposit = Float.parseFloat(TextUtils.isEmpty(configDetail.getUnSettlementDeposit()) ? "0" : configDetail.getUnSettlementDeposit());

                // Neither limit is set, so no request is made. A success result with balance
                // Float.MAX_VALUE is delivered at once.
                if (unSettlementCardTotal == 0 && unSettlementDeposit == 0) {
                    getUiInterface().showLoadingComplete();
                    cardBalaceResult.setQueryType(2);
                    cardBalaceResult.setResultType(1);
                    cardBalaceResult.setBalance(Float.MAX_VALUE);
                    getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                } else {
                    // Only the card total is set. Passing null makes readUnsettlementcardtotal
                    // compare against Float.MAX_VALUE, so the card total figure always wins.
                    if (unSettlementDeposit == 0) {
                        getUiInterface().showLoadingDialog();
                        readUnsettlementcardtotal(null, unSettlementCardTotal);
                    } else {
                        cardBalaceResult.setQueryType(2);
                        getUiInterface().showLoadingDialog();
                        // The deposit limit is set, so the server is asked how much of it has been
                        // used.
                        NetManager.getInstance().create(QueryBranchCardBalaceApi.class).readUnsettlementdeposit(LibConfig.BRANCH_NUM)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                                    // These callbacks only fill the result. Delivery waits for
                                    // onComplete so the card total query can be chained first when
                                    // needed.
                                    @Override
                                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                                        if (objectBaseResponse.getResult() != null) {
                                            cardBalaceResult.setResultType(1);
                                            try {
                                                float usedDeposit = Float.parseFloat("" + objectBaseResponse.getResult());
                                                // Remaining deposit is the configured amount minus
                                                // the used amount: 500 configured and 120 used gives
                                                // 380. Nothing clamps it, so it goes negative when
                                                // used exceeds configured.
                                                float finalUnSettlementDeposit = unSettlementDeposit - usedDeposit;
                                                cardBalaceResult.setBalance(finalUnSettlementDeposit);
                                            } catch (Exception e) {
                                                cardBalaceResult.setErrorMsg("查询余额解析失败");
                                                cardBalaceResult.setResultType(2);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onDataFailure(BaseResponse<Object> data) {
                                        cardBalaceResult.setErrorMsg("查询余额失败");
                                        cardBalaceResult.setResultType(3);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        cardBalaceResult.setErrorMsg("查询余额失败");
                                        cardBalaceResult.setResultType(4);
                                        getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                                        getUiInterface().showLoadingComplete();
                                    }

                                    @Override
                                    public void onComplete() {
                                        // With no card total limit, or when the deposit query did
                                        // not succeed, the deposit result is final.
                                        // Otherwise it is handed on as the earlier result, and
                                        // readUnsettlementcardtotal then delivers and closes the
                                        // dialog.
                                        if (unSettlementCardTotal == 0 || cardBalaceResult.getResultType() != 1) {
                                            getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                                            getUiInterface().showLoadingComplete();
                                        } else {
                                            readUnsettlementcardtotal(cardBalaceResult, unSettlementCardTotal);
                                        }
                                    }
                                });
                    }
                }
            } else {
                getUiInterface().showLoadingComplete();
                getUiInterface().QueryBranchCardBalaceOk(null);
            }
        }
    }

    /**
     * Both callers show the loading dialog before calling, and this method closes it in
     * onComplete. cardBalaceResult is the earlier deposit result, or null when only the card total
     * limit exists.
     */
    public void readUnsettlementcardtotal(QueryBranceCardBalaceResult cardBalaceResult, float unSettlementCardTotal) {
        //查询组合储值不结算金额
        float finalUnSettlementDeposit = cardBalaceResult != null ? cardBalaceResult.getBalance() : Float.MAX_VALUE;
        // A separate object keeps the earlier result intact as a fallback.
        QueryBranceCardBalaceResult finalCardBalaceResult = new QueryBranceCardBalaceResult();
        finalCardBalaceResult.setQueryType(3);

        NetManager.getInstance().create(QueryBranchCardBalaceApi.class).readUnsettlementcardtotal(LibConfig.BRANCH_NUM)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        if (objectBaseResponse.getResult() != null) {
                            finalCardBalaceResult.setResultType(1);
                            try {
                                float unSettlementCardTotalSub = Float.parseFloat("" + objectBaseResponse.getResult());
                                // Remaining card total is configured minus used: 1000 configured
                                // and 700 used gives 300.
                                float unSettlementDeposit = unSettlementCardTotal - unSettlementCardTotalSub;
                                //储值不结算和组合储值不结算需要进行比较
                                if (finalUnSettlementDeposit < unSettlementDeposit) {
                                    finalCardBalaceResult.setQueryType(2);
                                    finalCardBalaceResult.setBalance(finalUnSettlementDeposit);
                                } else {
                                    finalCardBalaceResult.setBalance(unSettlementDeposit);
                                }
                            } catch (Exception e) {
                                finalCardBalaceResult.setErrorMsg("查询余额解析失败");
                                finalCardBalaceResult.setResultType(2);
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> data) {
                        finalCardBalaceResult.setErrorMsg("查询余额失败");
                        finalCardBalaceResult.setResultType(3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finalCardBalaceResult.setErrorMsg("查询余额失败");
                        finalCardBalaceResult.setResultType(4);
                        getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                        getUiInterface().showLoadingComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Any outcome other than success falls back to the earlier result,
                        // including a null server result that leaves resultType at 0. On the
                        // card-total-only path that fallback is null, so the view must accept
                        // null.
                        if (finalCardBalaceResult.getResultType() != 1) {
                            getUiInterface().QueryBranchCardBalaceOk(cardBalaceResult);
                        } else {
                            getUiInterface().QueryBranchCardBalaceOk(finalCardBalaceResult);
                        }
                        // Closes the dialog the caller opened, after the result is delivered.
                        getUiInterface().showLoadingComplete();
                    }
                });
    }
}
