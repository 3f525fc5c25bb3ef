/*
 * Adds loss, marks and win counts, all longs, to the base response.
 */
package com.pelrerio.app.network.result;

public class ScoreResult extends ApiResult {

    public long loss;
    public long marks;
    public long win;

}
