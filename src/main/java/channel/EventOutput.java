package channel;

// The event sink the host hands in: each call delivers one event to the stream's listener.
public interface EventOutput {

    void success(Object event);
}
