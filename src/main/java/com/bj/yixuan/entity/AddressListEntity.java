/*
 * BaseEntity subclass whose two constructors only forward to BaseEntity's constructors.
 */
package com.bj.yixuan.entity;

public class AddressListEntity extends BaseEntity {
    public AddressListEntity() {
    }

    public AddressListEntity(int type, Object entity) {
        super(type, entity);
    }
}
