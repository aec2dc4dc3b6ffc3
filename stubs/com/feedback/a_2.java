/*
 * Stand-in for a third-party feedback service's SDK, which no registry serves (obfuscated name
 * kept): how new replies to the user's feedback are notified.
 */
package com.feedback;

public enum a_2 {
	NotificationBar
}
