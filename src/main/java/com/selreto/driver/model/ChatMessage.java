/*
 * In-memory row for the chat list, holding only the text and who sent it; the constructor checks
 * neither value.
 */
package com.selreto.driver.model;

/**
 * One message as shown in the chat list. sender is "Me" for the driver's own messages and
 * "Other" for the client's.
 */
public class ChatMessage {
    public String message;
    public String sender;

    public ChatMessage(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }
}
