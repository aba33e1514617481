package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;

/**
 * The time left to form a team, from the server's time and the team's end time (milliseconds);
 * setting a team shows the view and counts down, at zero the stop listener is told.
 */
public class GameTeamView extends MyTimeTextView {

    public GameTeamView(Context context) {
        super(context);
        setText(R.string.gamewidgets_team_countdown);
    }

    public GameTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.gamewidgets_team_countdown);
    }

    public void setTeam(DeviceUserBaseBean bean) {
        startTeam(bean.sysTime, bean.teamEndTime);
    }

    public void setTeam(ShMsgBean bean) {
        startTeam(bean.sysTime, bean.teamEndTime);
    }

    private void startTeam(long sysTime, long teamEndTime) {
        setMax((int) Math.max(0, (teamEndTime - sysTime) / 1000));
        setVisibility(VISIBLE);
        startTimer();
    }
}
