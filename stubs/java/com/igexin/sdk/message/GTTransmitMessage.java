// Stand-in for the Getui pass-through message: carries the payload bytes handed to
// PushManager.deliver (the push stand-in's delivery hook).
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
