/*
 * Declares an empty class with no fields or methods.
 */
package com.pelrerio.app.network.result;

public class ScoreBean {
}
