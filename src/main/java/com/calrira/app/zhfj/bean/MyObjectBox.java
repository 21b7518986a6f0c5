/*
 * Builds the ObjectBox store configuration: getModel describes both entities, LawSearHistory and
 * UserBean, with their property names, type codes and id and uid pairs, as a byte array. builder
 * wraps that model and registers the matching EntityInfo singletons. Callers receive a
 * BoxStoreBuilder to finish and build.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * @file MyObjectBox.java
 * @brief 初始化对象
 */
public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Both entities described in getModel are registered here, on the same builder that
        // carries the model.
        builder.entity(LawSearHistory_.__INSTANCE);
        builder.entity(UserBean_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id and uid are those given to LawSearHistory below, id 2, the highest
        // entity id in this model.
        modelBuilder.lastEntityId(2, 3889071042822775595L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LawSearHistory");
        entityBuilder.id(2, 3889071042822775595L).lastPropertyId(2, 8947048980111651089L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5080274143554408375L).flags(3);
        entityBuilder.property("content", 9).id(2, 8947048980111651089L);
        entityBuilder.entityDone();

        ModelBuilder.EntityBuilder userBeanEntity = modelBuilder.entity("UserBean");
        // lastPropertyId 12 with its uid repeats the id and uid given to password, the highest
        // UserBean property id; LawSearHistory does the same with content at 2.
        userBeanEntity.id(1, 4373614202329498130L).lastPropertyId(12, 7292211278556362894L);
        userBeanEntity.flags(1);
        userBeanEntity.property("id", 6).id(1, 777365318583242559L).flags(3);
        userBeanEntity.property("userId", 9).id(2, 795193253306840854L);
        userBeanEntity.property("userName", 9).id(3, 7441816807332168971L);
        userBeanEntity.property("headUrl", 9).id(4, 8429071531223656820L);
        userBeanEntity.property("name", 9).id(5, 6536775634300542850L);
        userBeanEntity.property("token", 9).id(6, 7308879639915583300L);
        userBeanEntity.property("email", 9).id(7, 894172349272313138L);
        userBeanEntity.property("depId", 9).id(8, 8657095178122188783L);
        userBeanEntity.property("portrait", 9).id(9, 5746962799413318576L);
        userBeanEntity.property("isShow", 9).id(10, 8143178758520858226L);
        userBeanEntity.property("reportRole", 9).id(11, 4961856471495441885L);
        userBeanEntity.property("password", 9).id(12, 7292211278556362894L);
        userBeanEntity.entityDone();

        return modelBuilder.build();
    }
}
