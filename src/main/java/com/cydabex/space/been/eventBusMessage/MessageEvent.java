/*
 * Generic event payload: an int type chosen at construction plus a typed data slot, an untyped
 * second slot, four string flags and two int positions. type has no setter, so whichever of the
 * three constructors is used fixes it, while every other field can be changed later.
 */
package com.cydabex.space.been.eventBusMessage;

/*
EventBus 消息，type 为 AppConfig 中的事件编号
 */
public class MessageEvent<T> {
    //事件类型
    private int type;
    //数据
    private T data;
    //附加数据
    private Object data2;
    //标志
    private String flag;
    private String flag1;
    private String flag2;
    private String flag3;
    //位置
    private int position;
    private int position2;

    /**
     * Only type is set here; data and the flags stay null and both positions stay 0.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * flag is set before data; flag1 to flag3 and data2 still start null.
     */
    public MessageEvent(int type, String flag, T data) {
        this.type = type;
        this.flag = flag;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * data2 is an Object, so a receiver must cast it to the type the sender stored.
     */
    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag1() {
        return flag1;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public String getFlag2() {
        return flag2;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public String getFlag3() {
        return flag3;
    }

    public void setFlag3(String flag3) {
        this.flag3 = flag3;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }
}
