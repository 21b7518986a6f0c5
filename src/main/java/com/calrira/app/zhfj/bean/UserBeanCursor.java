/*
 * Writes UserBean objects into the ObjectBox store. put spreads the eleven string fields over
 * three native collect calls: four strings in each of the first two, then three strings plus the
 * id in the last. It then writes the returned id back into the entity. Property ids come from
 * UserBean_ and are read once into static fields, and the nested Factory lets the store create
 * this cursor.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor（ 当前用户）.
 */
public final class UserBeanCursor extends Cursor<UserBean> {
    private static final UserBean_.UserBeanIdGetter ID_GETTER = UserBean_.__ID_GETTER;

    private static final int __ID_userId = UserBean_.userId.id;
    private static final int __ID_userName = UserBean_.userName.id;
    private static final int __ID_headUrl = UserBean_.headUrl.id;
    private static final int __ID_name = UserBean_.name.id;
    private static final int __ID_token = UserBean_.token.id;
    private static final int __ID_email = UserBean_.email.id;
    private static final int __ID_depId = UserBean_.depId.id;
    private static final int __ID_portrait = UserBean_.portrait.id;
    private static final int __ID_isShow = UserBean_.isShow.id;
    private static final int __ID_reportRole = UserBean_.reportRole.id;
    private static final int __ID_password = UserBean_.password.id;

    public UserBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserBean entity) {
        String userId = entity.getUserId();
        // Each null string is sent with slot id 0 instead of its property id, so that value is
        // left out of the write.
        int __id = userId != null ? __ID_userId : 0;
        String userName = entity.getUserName();
        int __id2 = userName != null ? __ID_userName : 0;
        String headUrl = entity.getHeadUrl();
        int __id3 = headUrl != null ? __ID_headUrl : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;

        // The first batch passes key 0 and flag 1, the second flag 0, and the last flag 2 with the
        // real key; keep this order, because only the last call returns the id.
        collect400000(cursor, 0, 1, __id, userId, __id2, userName, __id3, headUrl, __id4, name);

        String token = entity.getToken();
        int __id5 = token != null ? __ID_token : 0;
        String email = entity.getEmail();
        int __id6 = email != null ? __ID_email : 0;
        String depId = entity.getDepId();
        int __id7 = depId != null ? __ID_depId : 0;
        String portrait = entity.getPortrait();
        int __id8 = portrait != null ? __ID_portrait : 0;

        collect400000(cursor, 0, 0, __id5, token, __id6, email, __id7, depId, __id8, portrait);

        Long pk = entity.getId();
        String isShow = entity.getIsShow();
        int __id9 = isShow != null ? __ID_isShow : 0;
        String reportRole = entity.getReportRole();
        int __id10 = reportRole != null ? __ID_reportRole : 0;
        String password = entity.getPassword();
        int __id11 = password != null ? __ID_password : 0;

        // A null id is sent as 0; writing the returned newId back means a new entity carries its
        // assigned id once put returns.
        long newId = collect313311(cursor, pk != null ? pk.longValue() : 0L, 2, __id9, isShow, __id10, reportRole, __id11, password, 0, null, 0, 0L,
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0,
                0.0F, 0, 0.0);
        entity.setId(newId);
        return newId;
    }

    /**
     * Builds a UserBeanCursor from the transaction, native cursor handle and store that ObjectBox
     * passes in.
     */
    static final class Factory implements CursorFactory<UserBean> {
        @Override
        public Cursor<UserBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserBeanCursor(tx, cursor, boxStore);
        }
    }
}
