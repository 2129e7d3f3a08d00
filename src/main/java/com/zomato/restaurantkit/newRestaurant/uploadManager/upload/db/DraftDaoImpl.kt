/*
 * Reads and writes review drafts in the draft_table_v3 SQLite table through Room, implementing
 * DraftDao. Each row is bound to or read from an explicit list of seventeen columns. The photo
 * list and tag maps are turned into JSON text by the Gson instance of DraftDBTypeConverters on
 * write, and parsed back by its jsonTo functions on read. The blocking methods assert they are not
 * inside a suspending transaction before touching the database, while deleteAllByUser suspends and
 * runs through CoroutinesRoom.execute. Statements come from shared holders or a pool and are
 * released in finally blocks, so each acquire has one matching release.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import java.util.concurrent.Callable

class DraftDaoImpl(private val database: RoomDatabase) : DraftDao {
    /**
     * One converter instance serves both directions: its gson writes the JSON bound at
     * placeholders 11, 12, 13 and 16, and its jsonTo functions must accept that same format when
     * rows are read back.
     */
    private val typeConverters = DraftDBTypeConverters()

    /**
     * Reusable insert whose OR REPLACE clause makes a second insert with the same ID, AUTHOR_ID
     * and REVIEW_TYPES overwrite the stored draft instead of failing on the primary key.
     */
    private val insertAdapter = object : EntityInsertionAdapter<DraftEntity>(database) {
        public override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `draft_table_v3` (`ID`,`REV_ID`,`TIMESTAMP`,`NAME`,`REVIEW_UUID`,`TEXT`,`RATING`,`LOCALITY`,`COLOR`,`RESTAURANT_CITY_ID`,`SELECTED_PHOTO`,`REVIEW_USER_TAGS`,`WITH_USER_TAGS`,`RES_THUMB_URL`,`AUTHOR_ID`,`REVIEW_TAGS`,`REVIEW_TYPES`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        // Placeholder indexes 1 to 17 follow the column order written in createQuery, so adding,
        // removing or reordering a column means changing both together. Nullable strings get an
        // explicit SQL NULL, and Int fields are widened to Long for bindLong.
        public override fun bind(statement: SupportSQLiteStatement, entity: DraftEntity) {
            val typedValue1 = entity
            statement.bindLong(1, typedValue1.id)
            statement.bindLong(2, typedValue1.revId.toLong())
            statement.bindLong(3, typedValue1.timestamp)
            if (typedValue1.name == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, typedValue1.name)
            }
            if (typedValue1.reviewUUID == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, typedValue1.reviewUUID)
            }
            if (typedValue1.text == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, typedValue1.text)
            }
            // The Float rating is widened to Double for binding; findByKey and getAllByUser read
            // it back with getFloat, so a value such as 4.5 comes back unchanged.
            statement.bindDouble(7, typedValue1.rating.toDouble())
            if (typedValue1.locality == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, typedValue1.locality)
            }
            if (typedValue1.color == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, typedValue1.color)
            }
            statement.bindLong(10, typedValue1.restaurantCityId.toLong())
            // Gson turns a null list or map into the text null, so these four columns receive a
            // string rather than SQL NULL whenever the field is null.
            val _tmp = typeConverters.gson.toJson(typedValue1.selectedPhoto)
            statement.bindString(11, _tmp)
            val _tmp_1 = typeConverters.gson.toJson(typedValue1.reviewUserTags)
            statement.bindString(12, _tmp_1)
            val _tmp_2 = typeConverters.gson.toJson(typedValue1.withUserTags)
            statement.bindString(13, _tmp_2)
            if (typedValue1.resThumbUrl == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, typedValue1.resThumbUrl)
            }
            statement.bindLong(15, typedValue1.authorId.toLong())
            val _tmp_3 = typeConverters.gson.toJson(typedValue1.reviewTags)
            statement.bindString(16, _tmp_3)
            // reviewTypes is non-null and part of the primary key, so it is bound without a null
            // check.
            statement.bindString(17, typedValue1.reviewTypes)
        }
    }


    /**
     * Returns the row id reported by executeInsert. The statement is released in the inner finally
     * even if binding throws, and if anything fails before setTransactionSuccessful,
     * endTransaction rolls the insert back.
     */
    override fun insert(draft: DraftEntity): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _statement = insertAdapter.acquire()
            val _result = try {
                insertAdapter.bind(_statement, draft)
                _statement.executeInsert()
            } finally {
                insertAdapter.release(_statement)
            }
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Shared statements compile their DELETE once and hand out the same statement on each acquire;
     * every acquire below is paired with a release in a finally block so a later caller can reuse
     * it.
     */
    private val deleteStatement = DraftDeleteByKeyStatement(database)
    private val deleteByAuthorStatement = DraftDeleteByAuthorStatement(database)


    /**
     * Returns the number of rows removed, so 0 means no draft matched the three-part key and 1
     * means one was deleted. Arguments are bound before the transaction starts, and the statement
     * is released only after endTransaction has run.
     */
    override  fun deleteByKey(id: Int, authorId: Int, reviewTypes: String?): Int {
        database.assertNotSuspendingTransaction()
        val _stmtRelease = deleteStatement.acquire()
        var _argIndex = 1
        // Index 1 takes ID, 2 takes AUTHOR_ID and 3 takes REVIEW_TYPES, matching the placeholder
        // order in DraftDeleteByKeyStatement.
        _stmtRelease.bindLong(_argIndex, id.toLong())
        _argIndex = 2
        _stmtRelease.bindLong(_argIndex, authorId.toLong())
        _argIndex = 3
        if (reviewTypes == null) {
            _stmtRelease.bindNull(_argIndex)
        } else {
            _stmtRelease.bindString(_argIndex, reviewTypes)
        }
        try {
            // beginTransaction sits inside the try whose finally releases the statement, so a
            // failure to start the transaction still returns the statement to its holder.
            database.beginTransaction()
            try {
                val _result = _stmtRelease.executeUpdateDelete()
                database.setTransactionSuccessful()
                return _result
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(_stmtRelease)
        }
    }

    /**
     * Looks up one draft by the same three columns that form the primary key, so at most one row
     * can match; returns null when none does.
     */
    override  fun findByKey(id: Int, authorId: Int, reviewTypes: String?): DraftEntity? {
        val _sql = "SELECT * FROM draft_table_v3 WHERE ID = ? AND AUTHOR_ID = ? AND REVIEW_TYPES = ? LIMIT 1"
        // Takes a pooled query sized for three arguments; the finally block at the end hands it
        // back with release.
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, authorId.toLong())
        _argIndex = 3
        if (reviewTypes == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, reviewTypes)
        }
        database.assertNotSuspendingTransaction()
        // Runs the query without a cancellation signal; this method owns the cursor and closes it
        // in the finally block.
        val _cursor = query(database, _statement, false, null)
        try {
            // Column positions are looked up by name once, before any row is read, so the order of
            // columns produced by SELECT * does not matter; a missing column makes
            // getColumnIndexOrThrow throw.
            val _cursorIndexOfDraftId = getColumnIndexOrThrow(_cursor, "ID")
            val _cursorIndexOfRevId = getColumnIndexOrThrow(_cursor, "REV_ID")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "TIMESTAMP")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "NAME")
            val _cursorIndexOfReviewUuid = getColumnIndexOrThrow(_cursor, "REVIEW_UUID")
            val _cursorIndexOfText = getColumnIndexOrThrow(_cursor, "TEXT")
            val _cursorIndexOfRating = getColumnIndexOrThrow(_cursor, "RATING")
            val _cursorIndexOfLocality = getColumnIndexOrThrow(_cursor, "LOCALITY")
            val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "COLOR")
            val _cursorIndexOfRestaurantCityId = getColumnIndexOrThrow(_cursor, "RESTAURANT_CITY_ID")
            val _cursorIndexOfSelectedPhoto = getColumnIndexOrThrow(_cursor, "SELECTED_PHOTO")
            val _cursorIndexOfReviewUserTags = getColumnIndexOrThrow(_cursor, "REVIEW_USER_TAGS")
            val _cursorIndexOfWithUserTags = getColumnIndexOrThrow(_cursor, "WITH_USER_TAGS")
            val _cursorIndexOfResThumbUrl = getColumnIndexOrThrow(_cursor, "RES_THUMB_URL")
            val _cursorIndexOfAuthorId = getColumnIndexOrThrow(_cursor, "AUTHOR_ID")
            val _cursorIndexOfReviewTags = getColumnIndexOrThrow(_cursor, "REVIEW_TAGS")
            val _cursorIndexOfReviewTypes = getColumnIndexOrThrow(_cursor, "REVIEW_TYPES")
            val _result: DraftEntity?
            if (_cursor.moveToFirst()) {
                val _tmpDraftId: Long
                _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId)
                val _tmpRevId: Int
                _tmpRevId = _cursor.getInt(_cursorIndexOfRevId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpReviewUuid: String?
                if (_cursor.isNull(_cursorIndexOfReviewUuid)) {
                    _tmpReviewUuid = null
                } else {
                    _tmpReviewUuid = _cursor.getString(_cursorIndexOfReviewUuid)
                }
                val _tmpText: String?
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText)
                }
                val _tmpRating: Float
                _tmpRating = _cursor.getFloat(_cursorIndexOfRating)
                val _tmpLocality: String?
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality)
                }
                val _tmpColor: String?
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor = null
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor)
                }
                val _tmpRestaurantCityId: Int
                _tmpRestaurantCityId = _cursor.getInt(_cursorIndexOfRestaurantCityId)
                val _tmpSelectedPhoto: String?
                if (_cursor.isNull(_cursorIndexOfSelectedPhoto)) {
                    _tmpSelectedPhoto = null
                } else {
                    _tmpSelectedPhoto = _cursor.getString(_cursorIndexOfSelectedPhoto)
                }
                // The stored JSON text, or null when the column is NULL, is handed to the
                // converter to rebuild the photo list; the tag maps below follow the same pattern.
                val _tmp_selectedPhoto: ArrayList<SelectedPhoto>? = typeConverters.jsonToSelectedPhotos(_tmpSelectedPhoto)

                val _tmpReviewUserTags: String?
                if (_cursor.isNull(_cursorIndexOfReviewUserTags)) {
                    _tmpReviewUserTags = null
                } else {
                    _tmpReviewUserTags = _cursor.getString(_cursorIndexOfReviewUserTags)
                }
                val _tmp_reviewUserTags: Map<Int, String>? = typeConverters.jsonToTagReviewMap(_tmpReviewUserTags)

                val _tmpWithUserTags: String?
                if (_cursor.isNull(_cursorIndexOfWithUserTags)) {
                    _tmpWithUserTags = null
                } else {
                    _tmpWithUserTags = _cursor.getString(_cursorIndexOfWithUserTags)
                }
                val _tmp_withUserTags: Map<Int, String>? = typeConverters.jsonToTagReviewMap(_tmpWithUserTags)

                val _tmpResThumbUrl: String?
                if (_cursor.isNull(_cursorIndexOfResThumbUrl)) {
                    _tmpResThumbUrl = null
                } else {
                    _tmpResThumbUrl = _cursor.getString(_cursorIndexOfResThumbUrl)
                }
                val _tmpAuthorId: Int
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId)
                val _tmpReviewTags: String?
                if (_cursor.isNull(_cursorIndexOfReviewTags)) {
                    _tmpReviewTags = null
                } else {
                    _tmpReviewTags = _cursor.getString(_cursorIndexOfReviewTags)
                }
                val _tmp_reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>? = typeConverters.jsonToReviewTags(_tmpReviewTags)

                // REVIEW_TYPES is read without an isNull check, matching the non-null reviewTypes
                // field it fills.
                val _tmpReviewTypes: String
                _tmpReviewTypes = _cursor.getString(_cursorIndexOfReviewTypes)
                // Arguments follow the DraftEntity constructor order, so reordering that class's
                // parameters must be mirrored here and in getAllByUser.
                _result = DraftEntity(_tmpDraftId, _tmpRevId, _tmpTimestamp, _tmpName, _tmpReviewUuid, _tmpText, _tmpRating, _tmpLocality, _tmpColor, _tmpRestaurantCityId, _tmp_selectedPhoto, _tmp_reviewUserTags, _tmp_withUserTags, _tmpResThumbUrl, _tmpAuthorId, _tmp_reviewTags, _tmpReviewTypes)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing the cursor and releasing the pooled query both run even when reading a
            // column throws.
            _cursor.close()
            _statement.release()
        }
    }

    // Counts the drafts of the given author.
    override  fun countByUser(id: Int): Int {
        val _sql = "SELECT COUNT(*) FROM draft_table_v3 WHERE AUTHOR_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // COUNT(*) yields one row even when the author has no drafts, so that row itself
            // carries 0; an author with three drafts gives 3. The else branch only covers a cursor
            // with no row at all.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }



    override fun getAllByUser(id: Int): ArrayList<DraftEntity> {
        // Returns the author's drafts newest first by TIMESTAMP; drafts with equal timestamps come
        // back in no set order.
        val _sql = "Select * from draft_table_v3 WHERE AUTHOR_ID = ? ORDER BY TIMESTAMP DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfDraftId = getColumnIndexOrThrow(_cursor, "ID")
            val _cursorIndexOfRevId = getColumnIndexOrThrow(_cursor, "REV_ID")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "TIMESTAMP")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "NAME")
            val _cursorIndexOfReviewUuid = getColumnIndexOrThrow(_cursor, "REVIEW_UUID")
            val _cursorIndexOfText = getColumnIndexOrThrow(_cursor, "TEXT")
            val _cursorIndexOfRating = getColumnIndexOrThrow(_cursor, "RATING")
            val _cursorIndexOfLocality = getColumnIndexOrThrow(_cursor, "LOCALITY")
            val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "COLOR")
            val _cursorIndexOfRestaurantCityId = getColumnIndexOrThrow(_cursor, "RESTAURANT_CITY_ID")
            val _cursorIndexOfSelectedPhoto = getColumnIndexOrThrow(_cursor, "SELECTED_PHOTO")
            val _cursorIndexOfReviewUserTags = getColumnIndexOrThrow(_cursor, "REVIEW_USER_TAGS")
            val _cursorIndexOfWithUserTags = getColumnIndexOrThrow(_cursor, "WITH_USER_TAGS")
            val _cursorIndexOfResThumbUrl = getColumnIndexOrThrow(_cursor, "RES_THUMB_URL")
            val _cursorIndexOfAuthorId = getColumnIndexOrThrow(_cursor, "AUTHOR_ID")
            val _cursorIndexOfReviewTags = getColumnIndexOrThrow(_cursor, "REVIEW_TAGS")
            val _cursorIndexOfReviewTypes = getColumnIndexOrThrow(_cursor, "REVIEW_TYPES")
            // The list is sized to the row count up front; with no matching rows the method
            // returns an empty list, never null.
            val _result = ArrayList<DraftEntity>(_cursor.count)
            // moveToNext starts from before the first row, so each matching row is visited once
            // and turned into a DraftEntity with the same column handling as findByKey.
            while (_cursor.moveToNext()) {
                val _item: DraftEntity
                val _tmpDraftId: Long
                _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId)
                val _tmpRevId: Int
                _tmpRevId = _cursor.getInt(_cursorIndexOfRevId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpReviewUuid: String?
                if (_cursor.isNull(_cursorIndexOfReviewUuid)) {
                    _tmpReviewUuid = null
                } else {
                    _tmpReviewUuid = _cursor.getString(_cursorIndexOfReviewUuid)
                }
                val _tmpText: String?
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText)
                }
                val _tmpRating: Float
                _tmpRating = _cursor.getFloat(_cursorIndexOfRating)
                val _tmpLocality: String?
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality)
                }
                val _tmpColor: String?
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor = null
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor)
                }
                val _tmpRestaurantCityId: Int
                _tmpRestaurantCityId = _cursor.getInt(_cursorIndexOfRestaurantCityId)
                val _tmpSelectedPhoto: String?
                if (_cursor.isNull(_cursorIndexOfSelectedPhoto)) {
                    _tmpSelectedPhoto = null
                } else {
                    _tmpSelectedPhoto = _cursor.getString(_cursorIndexOfSelectedPhoto)
                }
                val _tmp_selectedPhoto: ArrayList<SelectedPhoto>? = typeConverters.jsonToSelectedPhotos(_tmpSelectedPhoto)

                val _tmpReviewUserTags: String?
                if (_cursor.isNull(_cursorIndexOfReviewUserTags)) {
                    _tmpReviewUserTags = null
                } else {
                    _tmpReviewUserTags = _cursor.getString(_cursorIndexOfReviewUserTags)
                }
                val _tmp_reviewUserTags: Map<Int, String>? = typeConverters.jsonToTagReviewMap(_tmpReviewUserTags)

                val _tmpWithUserTags: String?
                if (_cursor.isNull(_cursorIndexOfWithUserTags)) {
                    _tmpWithUserTags = null
                } else {
                    _tmpWithUserTags = _cursor.getString(_cursorIndexOfWithUserTags)
                }
                val _tmp_withUserTags: Map<Int, String>? = typeConverters.jsonToTagReviewMap(_tmpWithUserTags)
                val _tmpResThumbUrl: String?
                if (_cursor.isNull(_cursorIndexOfResThumbUrl)) {
                    _tmpResThumbUrl = null
                } else {
                    _tmpResThumbUrl = _cursor.getString(_cursorIndexOfResThumbUrl)
                }
                val _tmpAuthorId: Int
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId)
                val _tmpReviewTags: String?
                if (_cursor.isNull(_cursorIndexOfReviewTags)) {
                    _tmpReviewTags = null
                } else {
                    _tmpReviewTags = _cursor.getString(_cursorIndexOfReviewTags)
                }
                val _tmp_reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>? = typeConverters.jsonToReviewTags(_tmpReviewTags)
                val _tmpReviewTypes: String
                _tmpReviewTypes = _cursor.getString(_cursorIndexOfReviewTypes)
                _item = DraftEntity(_tmpDraftId, _tmpRevId, _tmpTimestamp, _tmpName, _tmpReviewUuid, _tmpText, _tmpRating, _tmpLocality, _tmpColor, _tmpRestaurantCityId, _tmp_selectedPhoto, _tmp_reviewUserTags, _tmp_withUserTags, _tmpResThumbUrl, _tmpAuthorId, _tmp_reviewTags, _tmpReviewTypes)
                _result.add(_item)
            }
            return _result

        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    // Deletes every draft of the given author.
    override suspend fun deleteAllByUser(id: Int): Int? {
        // With inTransaction true, CoroutinesRoom.execute runs the block on Room's transaction
        // dispatcher and suspends the caller until it finishes; the block then opens its own
        // transaction. The result is the number of rows deleted, 0 when the author had none.
        return CoroutinesRoom.execute(database, true, Callable<Int?> {
            val _stmtRelease = deleteByAuthorStatement.acquire()
            var _argIndex = 1
            _stmtRelease.bindLong(_argIndex, id.toLong())
            try {
                database.beginTransaction()
                try {
                    val _result = _stmtRelease.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    _result
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByAuthorStatement.release(_stmtRelease)
            }
        })
    }
}
