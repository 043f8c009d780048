/*
 * Click listener for a goods row's delete frame that sends the click through CheckPrivilageAspect
 * before the row's order detail is removed. onClick packs itself, the view and a join point into
 * an AjcClosure1 and passes that closure to checkPrivilage. The removal body is in
 * onClick_aroundBody0 and is reached only through the closure's run.
 */
package com.norvador.pos.adapter;

import android.view.View;

import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.poslib.entity.order.PosOrderDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleSelectGoodsAdapter$SelectGoodsHolder$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SingleSelectGoodsAdapter.SelectGoodsHolder holder;
    final PosOrderDetail posOrderDetail;

    static {
        // The static part must exist before any click, because onClick builds each join point from
        // it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleSelectGoodsAdapter.java", SingleSelectGoodsAdapter$SelectGoodsHolder$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvador.pos.adapter.SingleSelectGoodsAdapter$SelectGoodsHolder$1", "android.view.View", "view", "", "void"), 185);
    }

    SingleSelectGoodsAdapter$SelectGoodsHolder$1(SingleSelectGoodsAdapter.SelectGoodsHolder holder, PosOrderDetail posOrderDetail) {
        this.holder = holder;
        this.posOrderDetail = posOrderDetail;
    }

    @Override
    @CheckPrivilage(name = "删除", toastText = "删除商品")
    public void onClick(View view) {
        // ajc weaves CheckPrivilageAspect around this method; the body runs only if it proceeds.
        onClick_aroundBody0(this, view, null);
    }

    // Rethrows any throwable unchecked, so the advice's checked exceptions pass through onClick
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(SingleSelectGoodsAdapter$SelectGoodsHolder$1 listener, View view, JoinPoint joinPoint) {
        // Removes, by equals, the detail captured at bind time, then refreshes the whole list
        // because every later row's number drops by one.
        listener.holder.adapter().mCurrentDataList.remove(listener.posOrderDetail);
        listener.holder.adapter().notifyDataSetChanged();
    }
}
