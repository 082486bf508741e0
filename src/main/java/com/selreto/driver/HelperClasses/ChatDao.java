/*
 * Room access to the chats table, keyed by userId: read one user's messages, add one message, or
 * delete them all.
 */
package com.selreto.driver.HelperClasses;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.selreto.driver.model.ChatEntity;

import java.util.List;

@Dao
public interface ChatDao {

    /** Oldest first, so the list reads top to bottom. */
    @Query("SELECT * FROM chats WHERE userId = :userId ORDER BY timestamp ASC")
    List<ChatEntity> getChatsByUser(String userId);

    /**
     * With no conflict strategy, inserting a row whose key already exists aborts with an
     * exception.
     */
    @Insert
    void insert(ChatEntity chat);

    @Query("DELETE FROM chats WHERE userId = :userId")
    void deleteChatsByUser(String userId);
}
