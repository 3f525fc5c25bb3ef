/*
 * Robolectric test that CTextViewWide's two-argument setText shows the first text, falls back to
 * the second when the first is null, and ends up empty when the first is empty and the second
 * null.
 */
package com.mitera.view.library.text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CTextViewWideTest {

    @Test
    public void emptyTextFallsBackToTheSecondThenToNothing() {
        CTextViewWide view = new CTextViewWide(RuntimeEnvironment.getApplication());
        // Each row holds the first text, the second text and the text expected on screen.
        String[][] cases = {{"a", "b", "a"}, {null, "b", "b"}, {"", null, ""}};
        for (String[] c : cases) {
            view.setText(c[0], c[1]);
            assertEquals(c[2], view.getText().toString());
        }
    }
}
