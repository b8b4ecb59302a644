package com.example.hehe.mymapdemo.meta;

/**
 * Message posted on the EventBus: what is the code (see util.Constant), arg0 and obj its payload.
 */
public class EventBusVO {
    public int what;
    public int arg0;
    /**
     * Receivers cast obj according to the value of what. A wrong cast fails at run time.
     */
    public Object obj;
    public String string;

    public EventBusVO() {
    }
}
