// Stand-in for the com.hyphenate chat SDK class HyphenateException (can't be had here: the SDK's native library loads only on Android devices and its chat server can't be reached).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
