/*
 * A single Retrofit endpoint that returns the unread message and broadcast summary for a user,
 * branch, command string and terminal id. All four values go in the query string, and the long and
 * int values are always sent.
 */
package com.norvador.pos.ui.home.message;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.MsgAndBroadcastModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UnReadMessageNumApi {

    @GET("norvador.amazon.pos.broadcast")
    Observable<BaseResponse<MsgAndBroadcastModel>> getUnReadMsgAndBroadcast(@Query("app_user_num") long app_user_num,
                                                                            @Query("branch_num") int branch_num,
                                                                            @Query("command") String command,
                                                                            @Query("pos_machine_terminal_id") String pos_machine_terminal_id);

}
