/*
 * Declares the Retrofit endpoint for the terminal license-count check. It is a GET that sends the
 * book code as a header and the branch number and client id as query parameters.
 */
package com.norvador.pos.ui.login.terminalNumCheck;

import com.norvador.pos.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TerminalNumCheckApi {

    @GET("norvador.amazon.pos.branch.checkLicenseCount")
    Observable<BaseResponse<String>> checkLicenseCount(@Header("Book-Code")String book_code,
                                                       @Query("branch_num") int branch_num,
                                                       @Query("client_id") String client_id);


}
