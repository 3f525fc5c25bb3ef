/*
 * Declares an empty class in the chat package, with no members.
 */
package com.pelrerio.app.module.chat;

public class ChatHelper {
}
