/*
 * Holds the text and its author; comparing sender.refId with a known id tells whose message it is.
 */
package com.selreto.driver.model;

/**
 * One stored chat message. sender.refId is the id of whoever wrote it, driver or client.
 */
public class DriverMessage {

    public String text;
    public Sender sender;

    public static class Sender {
        public String refId;
    }
}
