package com.example.hehe.mymapdemo.meta;

/**
 * One check-in record of the timeline: time in epoch ms, direction (1 = 进校, else 出校), state
 * (1 = normal) and row type (1 top, 2 middle, 3 bottom, 4 whole day).
 */
public class CheckInVO {
    /**
     * Milliseconds, not seconds: the same moment one day later is 86,400,000 higher.
     */
    private long time;
    /**
     * Only 1 means 进校, so the 0 an unset field holds reads as 出校.
     */
    private int direction;
    private int state;
    private int type;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
