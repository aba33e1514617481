package com.selrivel.mwbox.bean.game;

/**
 * WebRTC 远端 SDP
 */
public class SdpBean {
    public String sdp;
}
