package com.weltator.gettersetter_bean.forchannel;

import com.weltator.custom.model.Content_;

import java.util.ArrayList;

/**
 * Process-wide list of the live channels of the home feed (title and live link of each).
 */
public class ChannelList {

    private static ArrayList<Content_> channel_contentAL;

    public static ArrayList<Content_> getChannel_contentAL() {
        return channel_contentAL;
    }

    public static void setChannel_contentAL(ArrayList<Content_> channel_contentAL) {
        ChannelList.channel_contentAL = channel_contentAL;
    }
}
