package com.selrivel.mwbox.ui.game.zww;

import com.selrivel.mwbox.ui.game.jbcs.JbcsPlayerActivity;

/**
 * The claw room (game type 2). The first commit holds no code of its own for it, so it is the JBCS
 * room as it stands: the video, one seat, coins ten at a time, the left and right buttons with the
 * hold button as the claw, the round settled and its frame uploaded.
 */
public class ZwwPlayerActivity extends JbcsPlayerActivity {
}
