// Stand-in for Fabric API's Event: keeps listeners and hands out an invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * An event that listeners register to.
 * @param <T> Listener type
 */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * Constructor.
     * @param invokerFactory Builds the invoker that calls each listener of the given live list in order
     */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    /**
     * Registers a listener.
     * @param listener Listener
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Gets the invoker that fires the event.
     * @return Invoker calling every registered listener
     */
    public T invoker() {
        return invoker;
    }
}
