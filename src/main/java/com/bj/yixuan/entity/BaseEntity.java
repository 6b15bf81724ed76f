package com.bj.yixuan.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * What every request hands to its screen, and the row of the multi-item lists: type is the result
 * or row kind (100 success, -1 network error, -2 server refusal, 0 empty list), data its payload.
 */
public class BaseEntity<T> implements MultiItemEntity {
    public int type;
    private T data;

    public BaseEntity() {
    }

    public BaseEntity(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
