package com.weltator.listener;

import com.weltator.custom.model.Content_;

import java.util.ArrayList;

/**
 * Told when the user picks live TV, with the channel list to play from.
 */
public interface livetvlistener {

    void clickonlivetv(ArrayList<Content_> channelList);
}
