/*
 * Empty generic holder bounded by BaseResponse, with no members.
 */
package com.norvador.pos.base;

public class BaseConsume<E extends BaseResponse> {
}
