/*
 * Carries an integer event type and an optional payload through the event bus; UserManager posts
 * type 5 with no data after saving user info.
 */
package app.common2;

/**
 * 事件消息
 */
public class EventMessage {

    /**
     * 消息类型
     */
    public int type;
    /**
     * 消息数据（可选参数：绑定自己需要传递的数据）
     */
    public Object data;

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

}
