/*
 * Callback for key lookups: gets key and value, empty when none.
 */
package com.norvador.pos.ui.common;

import com.norvador.pos.base.BaseUiInterface;

public interface RedisView extends BaseUiInterface {

    void getRedisResult(String redis_key, String response);
}
