/*
 * BaseEntity subclass whose two constructors only forward to BaseEntity's constructors.
 */
package com.bj.yixuan.entity;

public class NewAddressEntity extends BaseEntity {
    public NewAddressEntity() {
    }

    public NewAddressEntity(int type, Object entity) {
        super(type, entity);
    }
}
