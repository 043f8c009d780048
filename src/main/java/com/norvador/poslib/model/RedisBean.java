/*
 * Data holder for RedisBean; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

public class RedisBean implements Serializable {
    private String redis_key;
    private String redis_value;
    private long redis_time;

    public RedisBean() {
    }

    public String getRedis_key() {
        return redis_key;
    }

    public void setRedis_key(String redis_key) {
        this.redis_key = redis_key;
    }

    public String getRedis_value() {
        return redis_value;
    }

    public void setRedis_value(String redis_value) {
        this.redis_value = redis_value;
    }

    public long getRedis_time() {
        return redis_time;
    }

    public void setRedis_time(long redis_time) {
        this.redis_time = redis_time;
    }
}
