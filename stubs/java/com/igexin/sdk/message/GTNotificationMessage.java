// Stand-in for the Getui notification message. The push stand-in never sends one; the app only
// names the type in its intent service.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
