/*
 * Three GET endpoints, each taking the branch number. Each returns a BaseResponse whose untyped
 * result the presenter turns into text and parses as a float.
 */
package com.norvador.pos.card_strange;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QueryBranchCardBalaceApi {

    /**
     * Returns the amount already used against the unsettlement deposit.
     */
    @GET("norvador.amazon.pos.unsettlementdeposit.read")
    Observable<BaseResponse<Object>> readUnsettlementdeposit(@Query("branch_num") int branchNum);

    @GET("norvador.amazon.pos.cardbranchmoney.read")
    Observable<BaseResponse<Object>> readCardbranchmoney(@Query("branch_num") int branchNum);

    @GET("norvador.amazon.pos.unsettlementcardtotal.read")
    Observable<BaseResponse<Object>> readUnsettlementcardtotal(@Query("branch_num") int branchNum);

}
