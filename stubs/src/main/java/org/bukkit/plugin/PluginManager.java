// Stand-in for the Bukkit API's PluginManager: event handlers in registration order (the Minecraft server is not rebuilt here).
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;

public class PluginManager {
    private record Handler(Listener listener, Method method) { }

    private final Server server;
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Plugin> plugins = new ArrayList<>();

    public PluginManager(Server server) { this.server = server; }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(new Handler(listener, m));
            }
        }
    }

    /** Every handler that takes this event, cancelled or not; a throwing handler is printed and the next one runs. */
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                server.getOut().println("Could not pass " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getName());
                e.getCause().printStackTrace(server.getOut());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The host's part: a loaded plug-in. */
    public void addPlugin(Plugin plugin) { plugins.add(plugin); }

    public List<Plugin> getPlugins() { return new ArrayList<>(plugins); }

    /** PlaceholderAPI counts as enabled: the stand-in ships it. */
    public boolean isPluginEnabled(String name) {
        return "PlaceholderAPI".equals(name) || plugins.stream().anyMatch(p -> p.getName().equals(name));
    }
}
