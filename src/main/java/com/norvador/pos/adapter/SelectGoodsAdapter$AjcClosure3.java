/*
 * Lets CheckPrivilageAspect run the gift toggle by calling clickPresentBody with the
 * stored state.
 */
package com.norvador.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvador.poslib.entity.order.PosOrderDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectGoodsAdapter$AjcClosure3 extends AroundClosure
{
  public SelectGoodsAdapter$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // The state order must match the array built in clickPresent: the adapter, the line, the
    // holder, then the join point.
    Object[] state = this.state;
    SelectGoodsAdapter.clickPresentBody((SelectGoodsAdapter)state[0], (PosOrderDetail)state[1], (BaseViewHolder)state[2], (JoinPoint)state[3]);
    return null;
  }
}
