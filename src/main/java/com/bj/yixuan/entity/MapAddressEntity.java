/*
 * BaseEntity subclass that forwards both constructors to BaseEntity and adds one type code,
 * TYPE_SEARCH_VIEW, equal to 1.
 */
package com.bj.yixuan.entity;

public class MapAddressEntity extends BaseEntity {
    public MapAddressEntity() {
    }

    public MapAddressEntity(int type, Object entity) {
        super(type, entity);

    }

    public static final int TYPE_SEARCH_VIEW = 1;
}
