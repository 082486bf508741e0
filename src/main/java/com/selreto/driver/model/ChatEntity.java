/*
 * Room table row for the chat cache. Messages of several drivers share one table and are told
 * apart by userId.
 */
package com.selreto.driver.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat message cached in the local database, stored under the driver id it belongs to.
 */
@Entity(tableName = "chats")
public class ChatEntity {
    /**
     * The constructor leaves this at 0, which Room treats as unset, so an insert assigns the next
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String message;
    /** "Me" or "Other". */
    public String sender;
    public String userId;
    public long timestamp;

    public ChatEntity(String message, String sender, String userId, long timestamp) {
        this.message = message;
        this.sender = sender;
        this.userId = userId;
        this.timestamp = timestamp;
    }
}
