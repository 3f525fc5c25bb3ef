/*
 * Declares an empty public class with no fields, methods or constructor beyond the default.
 */
package com.pelrerio.app.module.zxing;

public class Test {
}
