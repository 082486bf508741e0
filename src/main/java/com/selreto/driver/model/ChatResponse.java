/*
 * Wraps the message list one level down, under data.messages, next to a success flag.
 */
package com.selreto.driver.model;

import java.util.List;

/**
 * Reply of getConversations, read through public fields.
 */
public class ChatResponse {

    public boolean success;
    public Data data;

    public static class Data {
        public List<DriverMessage> messages;
    }
}
