/*
 * Describes the UserBean entity to ObjectBox: static constants hold its name, numeric entity id,
 * cursor factory, id getter and one Property descriptor per stored field, and each EntityInfo
 * getter hands one of those constants back. Queries reference the Property fields, while the store
 * uses getAllProperties, getIdProperty and getIdGetter to map objects to rows. Static fields
 * initialize in textual order, so each descriptor must come after __INSTANCE and before the array
 * that collects them.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserBean_ implements EntityInfo<UserBean> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "UserBean";

    public static final String __DB_NAME = "UserBean";

    /**
     * Returned by getEntityId; the property ids below are numbered separately, starting at 1.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<UserBean> __ENTITY_CLASS = UserBean.class;

    public static final CursorFactory<UserBean> __CURSOR_FACTORY = new UserBeanCursor.Factory();

    static final UserBeanIdGetter __ID_GETTER = new UserBeanIdGetter();

    /**
     * Declared before the properties because each Property constructor receives it; declared after
     * them, it would still be null when they are built.
     */
    public final static UserBean_ __INSTANCE = new UserBean_();

    /**
     * Arguments are owning entity, ordinal 0, property id 1, Java type, name, the isId flag and
     * the DB name; only this descriptor sets the id flag.
     */
    public final static Property<UserBean> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Each following descriptor advances ordinal and id together, so ordinal n pairs with id n+1;
     * for example, userId has ordinal 1 and id 2.
     */
    public final static Property<UserBean> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<UserBean> userName = new Property<>(__INSTANCE, 2, 3, String.class, "userName");

    public final static Property<UserBean> headUrl = new Property<>(__INSTANCE, 3, 4, String.class, "headUrl");

    public final static Property<UserBean> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");

    public final static Property<UserBean> token = new Property<>(__INSTANCE, 5, 6, String.class, "token");

    public final static Property<UserBean> email = new Property<>(__INSTANCE, 6, 7, String.class, "email");

    public final static Property<UserBean> depId = new Property<>(__INSTANCE, 7, 8, String.class, "depId");

    public final static Property<UserBean> portrait = new Property<>(__INSTANCE, 8, 9, String.class, "portrait");

    public final static Property<UserBean> isShow = new Property<>(__INSTANCE, 9, 10, String.class, "isShow");

    public final static Property<UserBean> reportRole = new Property<>(__INSTANCE, 10, 11, String.class, "reportRole");

    public final static Property<UserBean> password = new Property<>(__INSTANCE, 11, 12, String.class, "password");

    /**
     * Listed in ordinal order, so each descriptor's array index equals its ordinal, from id at 0
     * to password at 11.
     */
    public final static Property<UserBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            userName,
            headUrl,
            name,
            token,
            email,
            depId,
            portrait,
            isShow,
            reportRole,
            password
    };

    public final static Property<UserBean> __ID_PROPERTY = id;

    @Override
    public Class<UserBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<UserBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class UserBeanIdGetter implements IdGetter<UserBean> {
        @Override
        public long getId(UserBean object) {
            Long id = object.getId();
            // A null id becomes 0, the value ObjectBox reads as not yet stored, so an unsaved
            // UserBean is inserted rather than updated.
            return id != null ? id : 0;
        }
    }

}
