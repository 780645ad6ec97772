package meteordevelopment.orbit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Stand-in for Orbit's EventBus: subscribed objects' @EventHandler methods (private ones too) get each
// event posted that their parameter accepts, the highest priority first.
public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    public void subscribe(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || method.getParameterCount() != 1) continue;
                method.setAccessible(true);
                this.listeners.add(new Listener(object, method, handler.priority()));
            }
        }
        this.listeners.sort(Comparator.comparingInt((Listener l) -> l.priority).reversed());
    }

    public void unsubscribe(Object object) {
        this.listeners.removeIf(listener -> listener.object == object);
    }

    public <T> T post(T event) {
        for (Listener listener : new ArrayList<>(this.listeners)) {
            // Calls every handler whose parameter accepts the event, supertypes included; Orbit
            // keys listeners by the event's exact class, so a handler of a supertype would get
            // nothing there.
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.object, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IllegalStateException(e.getCause());
            }
        }
        return event;
    }

    private static class Listener {
        final Object object;
        final Method method;
        final int priority;

        Listener(Object object, Method method, int priority) {
            this.object = object;
            this.method = method;
            this.priority = priority;
        }
    }
}
