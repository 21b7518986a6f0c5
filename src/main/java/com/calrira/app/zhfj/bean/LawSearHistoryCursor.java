/*
 * Writes LawSearHistory objects into the ObjectBox store: put reads the id and content from the
 * entity, hands them to one native collect call and writes the returned id back. The nested
 * Factory lets the store create this cursor.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor（ 法律法规搜索历史 内容）.
 */
public final class LawSearHistoryCursor extends Cursor<LawSearHistory> {
    private static final LawSearHistory_.LawSearHistoryIdGetter ID_GETTER = LawSearHistory_.__ID_GETTER;

    private static final int __ID_content = LawSearHistory_.content.id;

    public LawSearHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LawSearHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LawSearHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LawSearHistory entity) {
        Long pk = entity.getId();

        String content = entity.getContent();
        // A null content sends slot id 0 instead of the property id, so no content value is
        // written.
        int __id2 = content != null ? __ID_content : 0;

        long __id = collect313311(cursor, pk != null ? pk.longValue() : 0L, 3, __id2, content, 0, null, 0, null, 0, null, 0, 0L,
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0,
                0.0F, 0, 0.0);
        // Writing back the id means a new entity, sent with id 0, holds its assigned id once put
        // returns.
        entity.setId(__id);
        return __id;
    }

    static final class Factory implements CursorFactory<LawSearHistory> {
        @Override
        public Cursor<LawSearHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LawSearHistoryCursor(tx, cursor, boxStore);
        }
    }
}
