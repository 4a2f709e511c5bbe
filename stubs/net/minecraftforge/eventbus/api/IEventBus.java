// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds the static @SubscribeEvent methods of the class as listeners. */
    void register(Class<?> subscriber);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls every listener of the event's type; true when a listener canceled it. */
    boolean post(Event event);
}
