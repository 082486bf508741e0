/*
 * Room database for ChatEntity rows, stored in the "chat_database" file at version 1; ChatDao is
 * its only access path.
 */
package com.selreto.driver.HelperClasses;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selreto.driver.model.ChatEntity;

/**
 * Local chat cache. Queries are not allowed on the main thread, so callers use worker threads.
 */
@Database(entities = {ChatEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile together with the second null check inside the lock means that two racing first
    // callers build only one database. Other threads then see it fully built.
    private static volatile AppDatabase instance;

    public abstract ChatDao chatDao();

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "chat_database").build();
                }
            }
        }
        return instance;
    }
}
