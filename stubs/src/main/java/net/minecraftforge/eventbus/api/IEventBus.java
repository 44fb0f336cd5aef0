// Stand-in for Forge's event bus: listeners by event type, called in order of registration.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();
    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    public void register(Object target) {
        boolean type = target instanceof Class; Class<?> c = type ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == type) {
            Class<?> event = m.getParameterTypes()[0];
            listeners.add(e -> { if (event.isInstance(e)) try { m.invoke(type ? null : target, e); } catch (InvocationTargetException x) { throw unchecked(x.getCause()); } catch (IllegalAccessException x) { throw new IllegalStateException(x); } });
        }
    }
    /** The event type of a lambda can't be read here, so a listener is skipped for events its parameter can't take. */
    @SuppressWarnings("unchecked")
    public <E extends Event> void addListener(Consumer<E> listener) {
        listeners.add(e -> { try { listener.accept((E) e); } catch (ClassCastException x) { if (!x.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) throw x; } });
    }
    public boolean post(Event e) { for (Consumer<Event> l : listeners) l.accept(e); return e.isCanceled(); }
    private static RuntimeException unchecked(Throwable t) { if (t instanceof Error err) throw err; return t instanceof RuntimeException r ? r : new RuntimeException(t); }
}
