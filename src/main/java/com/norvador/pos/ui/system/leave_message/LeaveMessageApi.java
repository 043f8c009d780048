/*
 * Declares the Retrofit endpoints for the message board: a GET for one category's messages for a
 * user, a GET for unread message details of a user and branch within a date range, and a POST that
 * applies an update sent as a prebuilt request body. Each call returns an RxJava Observable of
 * BaseResponse, and the request runs only once that Observable is subscribed to.
 */
package com.norvador.pos.ui.system.leave_message;

import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.model.MessageBoardDetailsBean;
import com.norvador.poslib.entity.LeaveMessage;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Instances come from NetManager.create. LeaveMessagePre calls getLeaveMessageList and
 * collectLeaveMessage and builds the JSON body that the second one sends.
 */
public interface LeaveMessageApi {
    //获取指定分类的留言列表
    @GET("norvador.amazon.pos.message.board.find")
    Observable<BaseResponse<List<LeaveMessage>>> getLeaveMessageList(@Query("message_category") String message_category,
                                                                     @Query("app_user_num") long app_user_num);


    //获取未读留言信息
    @GET("norvador.amazon.pos.message.find")
    Observable<BaseResponse<List<MessageBoardDetailsBean>>> getUnReadMessageList(@Query("app_user_num") long userNum,
                                                                                    @Query("branch_num") int branchNum,
                                                                                    @Query("date_from") String date_from,
                                                                                    @Query("date_to") String date_to
    );


    //更新留言信息（收藏、删除、已读）
    @POST("norvador.amazon.pos.message.board.update")
    Observable<BaseResponse<LeaveMessage>> collectLeaveMessage(@Body RequestBody updateBean);
}
