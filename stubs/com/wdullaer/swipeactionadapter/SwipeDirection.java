// Stand-in for com.wdullaer.swipeactionadapter, which no registry here serves: the swipes that
// SwipeActionAdapter tells its listener of.
package com.wdullaer.swipeactionadapter;

public enum SwipeDirection {
    DIRECTION_FAR_LEFT, DIRECTION_NORMAL_LEFT, DIRECTION_NORMAL_RIGHT, DIRECTION_FAR_RIGHT;

    public boolean isLeft() {
        return this == DIRECTION_FAR_LEFT || this == DIRECTION_NORMAL_LEFT;
    }

    public boolean isRight() {
        return this == DIRECTION_FAR_RIGHT || this == DIRECTION_NORMAL_RIGHT;
    }
}
