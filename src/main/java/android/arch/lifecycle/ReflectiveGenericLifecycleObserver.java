/*
 * Forwards lifecycle events to the methods of a wrapped object that carry @OnLifecycleEvent,
 * calling them through reflection. The constructor fetches a CallbackInfo for the object's class
 * from a static cache, or builds one. A build merges the superclass's handlers, then each
 * interface's, then the class's own annotated methods. Each handler is a MethodReference that
 * records the Method and how many arguments to pass. On each event, the handlers for that exact
 * event run first and the ON_ANY handlers run second.
 */
package android.arch.lifecycle;

import android.arch.lifecycle.Lifecycle.Event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReflectiveGenericLifecycleObserver implements GenericLifecycleObserver {
    /**
     * These call types choose the arguments invokeHandler passes: none, the LifecycleOwner, or the
     * owner plus the event.
     */
    private static final int CALL_TYPE_NO_ARG = 0;
    private static final int CALL_TYPE_PROVIDER = 1;
    private static final int CALL_TYPE_PROVIDER_WITH_EVENT = 2;

    private final Object wrapped;
    /**
     * Handler table for the wrapped object's class, shared through infoCache with every other
     * observer of the same class.
     */
    private final CallbackInfo info;

    ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.wrapped = wrapped;
        // Only the first observer of a class pays for the reflective scan; later instances read
        // the cached table.
        info = getInfo(this.wrapped.getClass());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Event event) {

        invokeCallbacks(info, source, event);
    }

    private void dispatchToHandlers(List<MethodReference> handlers, LifecycleOwner source,
                                    Event event) {
        // A null list means no method handles this event, because eventToHandlers only holds keys
        // that have at least one handler.
        if (handlers != null) {
            // 调用方法的时候，后添加的先执行
            for (int i = handlers.size() - 1; i >= 0; --i) {
                MethodReference reference = handlers.get(i);
                invokeHandler(reference, source, event);
            }
        }
    }

    private void invokeCallbacks(CallbackInfo info, LifecycleOwner source, Event event) {
        // 不同方法的执行是有顺序的
        dispatchToHandlers(info.eventToHandlers.get(event), source, event);
        // Handlers annotated ON_ANY also run on every specific event, after that event's own
        // handlers; if event were ON_ANY itself, this list would be dispatched twice.
        dispatchToHandlers(info.eventToHandlers.get(Event.ON_ANY), source, event);
    }

    private void invokeHandler(MethodReference reference, LifecycleOwner source, Event event) {
        try {
            // createInfo sets callType only to one of the three constants, chosen from the
            // method's parameter count.
            switch (reference.callType) {
                case CALL_TYPE_NO_ARG:
                    reference.method.invoke(wrapped);
                    break;
                case CALL_TYPE_PROVIDER:
                    reference.method.invoke(wrapped, source);
                    break;
                case CALL_TYPE_PROVIDER_WITH_EVENT:
                    reference.method.invoke(wrapped, source, event);
                    break;
            }
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the exception's cause is the error the observer
            // method actually threw.
            throw new RuntimeException("Failed to call observer method", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the cache only; on a miss, createInfo stores the result itself.
     */
    private static CallbackInfo getInfo(Class klass) {
        CallbackInfo existing = infoCache.get(klass);
        if (existing != null) {
            return existing;
        }
        existing = createInfo(klass);
        return existing;
    }

    private static void putHandler(Map<MethodReference, Event> handlers,
                                   MethodReference newHandler, Event newEvent, Class klass) {
        // Keys match by method name and call type, so a subclass override matches its superclass
        // entry: if A.onStart() has ON_START and subclass B.onStart() has ON_STOP, this throws.
        Event event = handlers.get(newHandler);
        if (event != null && newEvent != event) {
            Method method = newHandler.method;
            throw new IllegalArgumentException("Method " + method.getName() + " in "
                    + klass.getName() + " " + "already declared with different @OnLifecycleEvent"
                    + " value: previous" + " value " + event + ", new value " + newEvent);
        }
        // With the same event already present, the existing entry and its Method object are kept
        // and nothing is replaced.
        if (event == null) {
            handlers.put(newHandler, newEvent);
        }
    }

    private static CallbackInfo createInfo(Class klass) {
        // Recursion walks up to Object, whose null superclass ends it, so every ancestor is cached
        // along the way.
        Class superclass = klass.getSuperclass();
        Map<MethodReference, Event> handlerToEvent = new HashMap<>();
        if (superclass != null) {
            CallbackInfo superInfo = getInfo(superclass);
            if (superInfo != null) {
                // Superclass entries are copied without the conflict check; the checks happen as
                // interface and own entries are added on top.
                handlerToEvent.putAll(superInfo.handlerToEvent);
            }
        }

        Class[] interfaces = klass.getInterfaces();
        // Interface handlers pass through putHandler, so a name and call type already taken from
        // the superclass with another event throws here.
        for (Class intrfc : interfaces) {
            for (Map.Entry<MethodReference, Event> entry : getInfo(
                    intrfc).handlerToEvent.entrySet()) {
                putHandler(handlerToEvent, entry.getKey(), entry.getValue(), klass);
            }
        }

        // Only this class's own methods, private ones included; inherited handlers arrive through
        // the merges above.
        Method[] methods = klass.getDeclaredMethods();
        for (Method method : methods) {
            OnLifecycleEvent lifecycleEvent = method.getAnnotation(OnLifecycleEvent.class);
            if (lifecycleEvent == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            // Parameter count picks the call type: 0 gives NO_ARG, 1 gives PROVIDER, 2 gives
            // PROVIDER_WITH_EVENT.
            int callType = CALL_TYPE_NO_ARG;
            if (params.length > 0) {
                callType = CALL_TYPE_PROVIDER;
                // The parameter may be LifecycleOwner or a supertype such as Object, but not a
                // narrower owner type.
                if (!params[0].isAssignableFrom(LifecycleOwner.class)) {
                    throw new IllegalArgumentException(
                            "invalid parameter type. Must be one and instanceof " + "LifecycleOwner");
                }
            }
            Event event = lifecycleEvent.value();

            if (params.length > 1) {
                callType = CALL_TYPE_PROVIDER_WITH_EVENT;
                if (!params[1].isAssignableFrom(Event.class)) {
                    throw new IllegalArgumentException(
                            "invalid parameter type. second arg must be an event");
                }
                // For example, @OnLifecycleEvent(ON_START) on f(LifecycleOwner, Event) throws
                // here.
                if (event != Event.ON_ANY) {
                    throw new IllegalArgumentException(
                            "Second arg is supported only for ON_ANY value");
                }
            }
            // Runs after the first two parameters are checked, so a three-parameter method may
            // fail earlier with one of those messages.
            if (params.length > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            MethodReference methodReference = new MethodReference(callType, method);
            putHandler(handlerToEvent, methodReference, event, klass);
        }
        CallbackInfo info = new CallbackInfo(handlerToEvent);
        // Cached only after a full scan succeeds; a class that throws is scanned again, and throws
        // again, for each new observer.
        infoCache.put(klass, info);
        return info;
    }

    /**
     * Holds one entry per scanned class, interfaces and ancestors included; nothing in this code
     * removes entries.
     */
    static final Map<Class, CallbackInfo> infoCache = new HashMap<>();

    static class CallbackInfo {
        /**
         * Inverse index of handlerToEvent, built once, used at dispatch; handlerToEvent is kept so
         * subclasses can merge it.
         */
        final Map<Event, List<MethodReference>> eventToHandlers;
        final Map<MethodReference, Event> handlerToEvent;

        CallbackInfo(Map<MethodReference, Event> handlerToEvent) {
            this.handlerToEvent = handlerToEvent;
            this.eventToHandlers = new HashMap<>();
            // Each handler lands in exactly one list, since a map key carries one event.
            for (Map.Entry<MethodReference, Event> entry : handlerToEvent.entrySet()) {
                Event event = entry.getValue();
                List<MethodReference> methodReferences = eventToHandlers.get(event);
                if (methodReferences == null) {
                    methodReferences = new ArrayList<>();
                    eventToHandlers.put(event, methodReferences);
                }
                methodReferences.add(entry.getKey());
            }
        }
    }

    /**
     * Two references are equal when name and call type match, whatever the parameter types;
     * onStart() in A equals onStart() in B, but f() and f(LifecycleOwner) differ.
     */
    static class MethodReference {
        final int callType;
        final Method method;

        MethodReference(int callType, Method method) {
            this.callType = callType;
            this.method = method;
            // Lets private annotated methods be invoked.
            this.method.setAccessible(true);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MethodReference that = (MethodReference) o;
            return callType == that.callType && method.getName().equals(that.method.getName());
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, as required for a HashMap key.
            return 31 * callType + method.getName().hashCode();
        }
    }
}
