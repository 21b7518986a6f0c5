/*
 * Describes the LawSearHistory entity to ObjectBox: its name, numeric entity id, two properties,
 * id getter and cursor factory, all held in static fields and returned by the EntityInfo methods.
 * The entity id 2 and the property ids 1 and 2 used here are the same ones MyObjectBox puts in its
 * model for LawSearHistory, since both describe the same stored entity.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LawSearHistory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LawSearHistory_ implements EntityInfo<LawSearHistory> {
    public static final String __DB_NAME = "LawSearHistory";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "LawSearHistory";

    public static final Class<LawSearHistory> __ENTITY_CLASS = LawSearHistory.class;

    public static final CursorFactory<LawSearHistory> __CURSOR_FACTORY = new LawSearHistoryCursor.Factory();

    static final LawSearHistoryIdGetter __ID_GETTER = new LawSearHistoryIdGetter();

    public final static LawSearHistory_ __INSTANCE = new LawSearHistory_();

    /**
     * The second and third arguments, 0 and 1, match this property's position in __ALL_PROPERTIES
     * and its id 1 in the MyObjectBox model; content uses 1 and 2 in the same way.
     */
    public final static io.objectbox.Property<LawSearHistory> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static io.objectbox.Property<LawSearHistory> content = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "content");

    /**
     * The array order, id then content, follows the position number given as the second Property
     * argument.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<LawSearHistory>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
            id,
            content
    };

    public final static io.objectbox.Property<LawSearHistory> __ID_PROPERTY = id;

    @Override
    public Class<LawSearHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<LawSearHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<LawSearHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<LawSearHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<LawSearHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class LawSearHistoryIdGetter implements IdGetter<LawSearHistory> {
        @Override
        public long getId(LawSearHistory object) {
            Long id = object.getId();
            // An entity whose id is still null is reported as id 0.
            return id != null ? id : 0;
        }
    }
}
