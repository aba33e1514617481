/*
 * One member of a team prize box, exposing only the picture through a getter.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 组队宝箱的队员
 */
public class TeamAwardUserBean {
    private String userPic;

    public String getUserPic() {
        return userPic;
    }
}
