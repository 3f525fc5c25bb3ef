/*
 * Builds the player profile screen from a UserInfo that the app's own Gson parses and the test
 * passes as the bundle object extra. It checks each displayed field, then checks that send message
 * opens the chat with that player.
 */
package com.pelrerio.app.module.user;

import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.easeui.EaseConstant;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.chat.ChatActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.result.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserActivityTest extends AppTest {

    private static String text(UserActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlayerAndSendMessageOpensTheChat() throws Exception {
        logIn(501);
        // lrHand 1 and vhPosition 0 are the opposite of the values in the nearby list test, so the
        // two tests together cover both labels of each field.
        UserInfo player = ApiClient.gson.fromJson("{\"userId\":502,\"userName\":\"Rival\",\"win\":7,\"loss\":2,"
                + "\"rate\":\"78%\",\"province\":\"浙江\",\"city\":\"杭州\",\"district\":\"西湖\",\"payTimeYear\":\"2015\","
                + "\"lrHand\":\"1\",\"vhPosition\":\"0\"}", UserInfo.class);
        Intent intent = new Intent(app, UserActivity.class).putExtra("com.pelrerio.app.bundle_OBJECT", player);
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        assertEquals("Rival的信息", text(user, R.id.tvTitle));
        assertEquals("Rival", text(user, R.id.myName));
        assertEquals("7", text(user, R.id.leftScore));
        assertEquals("2", text(user, R.id.rightScore));
        assertEquals("78%", text(user, R.id.tvSuccessRate));
        // Area joins province, city and district with single spaces; the year gets a suffix, and
        // the title is the name followed by a fixed phrase.
        assertEquals("浙江 杭州 西湖", text(user, R.id.tvArea));
        assertEquals("2015年", text(user, R.id.tvYear));
        assertEquals("右手", text(user, R.id.tvHand));
        assertEquals("横板", text(user, R.id.tvPlayway));

        user.findViewById(R.id.btSendMessage).performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat receives the player's id as the string 502.
        assertEquals("502", next.getStringExtra(EaseConstant.EXTRA_USER_ID));
    }
}
