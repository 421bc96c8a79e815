// Stand-in for the live-class SDK's live and playback room screens (com.baijiayun, not served): shows the room and user it was given.
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class LiveRoomActivity extends Activity {

    public static final String EXTRA_PLAYBACK = "playback";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_USER_TYPE = "user_type";

    public static void start(Context context, boolean playback, String roomId, String userId, String userName,
                             String userType) {
        Intent intent = new Intent(context, LiveRoomActivity.class)
                .putExtra(EXTRA_PLAYBACK, playback)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_USER_TYPE, userType);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean playback = intent.getBooleanExtra(EXTRA_PLAYBACK, false);
        StringBuilder text = new StringBuilder(playback ? "回放教室" : "直播教室")
                .append("\n房间号：").append(intent.getStringExtra(EXTRA_ROOM_ID))
                .append("\n用户：").append(intent.getStringExtra(EXTRA_USER_NAME))
                .append("（").append(intent.getStringExtra(EXTRA_USER_ID)).append("）");
        String userType = intent.getStringExtra(EXTRA_USER_TYPE);
        if (userType != null) text.append("\n身份：").append(userType);
        // Where the SDK's room screen runs the live or playback class itself, this stub only shows
        // the room, user and role it was started with as centred text.
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        setTitle(playback ? "回放教室" : "直播教室");
        setContentView(view);
    }
}
