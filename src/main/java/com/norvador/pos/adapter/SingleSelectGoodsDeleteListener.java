/*
 * Click listener for a goods row's delete frame that sends the click through CheckPrivilageAspect
 * before the row's order detail is removed: ajc weaves the aspect around onClick. The removal body
 * is in onClickBody.
 */
package com.norvador.pos.adapter;

import android.view.View;

import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.poslib.entity.order.PosOrderDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleSelectGoodsDeleteListener implements View.OnClickListener {
    final SingleSelectGoodsAdapter.SelectGoodsHolder holder;
    final PosOrderDetail posOrderDetail;

    SingleSelectGoodsDeleteListener(SingleSelectGoodsAdapter.SelectGoodsHolder holder, PosOrderDetail posOrderDetail) {
        this.holder = holder;
        this.posOrderDetail = posOrderDetail;
    }

    @Override
    @CheckPrivilage(name = "删除", toastText = "删除商品")
    public void onClick(View view) {
        // ajc weaves CheckPrivilageAspect around this method; the body runs only if it proceeds.
        onClickBody(this, view, null);
    }

    // Rethrows any throwable unchecked, so the advice's checked exceptions pass through onClick
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClickBody(SingleSelectGoodsDeleteListener listener, View view, JoinPoint joinPoint) {
        // Removes, by equals, the detail captured at bind time, then refreshes the whole list
        // because every later row's number drops by one.
        listener.holder.adapter().mCurrentDataList.remove(listener.posOrderDetail);
        listener.holder.adapter().notifyDataSetChanged();
    }
}
