/*
 * Lets CheckPrivilageAspect run the delete body by calling goodsDeleteBody with the stored
 * state.
 */
package com.norvador.pos.adapter;

import com.norvador.poslib.entity.order.PosOrderDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectGoodsAdapter$AjcClosure1 extends AroundClosure
{
  public SelectGoodsAdapter$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    // The state order must match the array built in goodsDelete: the adapter, then the line, then
    // the join point.
    Object[] state = this.state;
    SelectGoodsAdapter.goodsDeleteBody((SelectGoodsAdapter)state[0], (PosOrderDetail)state[1], (JoinPoint)state[2]);
    return null;
  }
}
