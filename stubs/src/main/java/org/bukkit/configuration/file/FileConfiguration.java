// Stand-in for the Bukkit API's FileConfiguration, a dotted-path view of a YAML map (the Minecraft server is not rebuilt here).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration implements ConfigurationSection {
    /** Whether reads see the defaults' keys and save writes the defaults in. */
    public static class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }

        public boolean copyDefaults() { return copyDefaults; }
    }

    final Map<String, Object> root;
    private final Object lock;
    private final Options options;
    private FileConfiguration defaults;

    protected FileConfiguration() { this(new LinkedHashMap<>(), null, null, new Options()); }

    private FileConfiguration(Map<String, Object> root, Object lock, FileConfiguration defaults, Options options) {
        this.root = root;
        this.lock = lock == null ? root : lock;
        this.defaults = defaults;
        this.options = options;
    }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public Options options() { return options; }

    public Object get(String path) {
        synchronized (lock) {
            Object v = find(path);
            return v == null && defaults != null ? defaults.get(path) : v;
        }
    }

    private Object find(String path) {
        Object v = root;
        for (String key : path.split("\\.")) {
            if (!(v instanceof Map)) return null;
            v = ((Map<?, ?>) v).get(key);
        }
        return v;
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null || v instanceof Map || v instanceof List ? null : v.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> l) l.forEach(e -> list.add(String.valueOf(e)));
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        synchronized (lock) {
            Object own = find(path);
            ConfigurationSection def = defaults == null ? null : defaults.getConfigurationSection(path);
            // When the path holds no map here, this stub returns the defaults' own section, so
            // writes through it land in the defaults, and a non-map value falls back to the
            // defaults too; Bukkit instead returns null for a non-section value and creates an
            // empty section at the path when only the defaults have one.
            if (!(own instanceof Map)) return def;
            return new FileConfiguration((Map<String, Object>) own, lock, (FileConfiguration) def, options) { };
        }
    }

    public Set<String> getKeys(boolean deep) {
        // Bukkit lists every nested path for deep=true; this stub only throws.
        if (deep) throw new UnsupportedOperationException("only getKeys(false) is stood in");
        synchronized (lock) {
            Set<String> keys = new LinkedHashSet<>(root.keySet());
            if (options.copyDefaults && defaults != null) keys.addAll(defaults.getKeys(false));
            return keys;
        }
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        synchronized (lock) {
            String[] keys = path.split("\\.");
            Map<String, Object> map = root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = map.get(keys[i]);
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    map.put(keys[i], next = new LinkedHashMap<String, Object>());
                }
                map = (Map<String, Object>) next;
            }
            if (value == null) map.remove(keys[keys.length - 1]);
            else map.put(keys[keys.length - 1], value);
        }
    }

    public boolean contains(String path) { return get(path) != null; }

    public void save(File file) throws IOException {
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dump.setIndent(2);
        String text;
        synchronized (lock) {
            Map<String, Object> data = options.copyDefaults && defaults != null ? merge(root, defaults.root) : root;
            text = new Yaml(dump).dump(data);
        }
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            w.write(text);
        }
    }

    /** A copy of own with the defaults' entries it lacks, maps merged deeply. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> own, Map<String, Object> defs) {
        Map<String, Object> out = new LinkedHashMap<>(own);
        defs.forEach((k, d) -> {
            Object v = out.get(k);
            if (v == null) out.put(k, d instanceof Map ? merge(new LinkedHashMap<>(), (Map<String, Object>) d) : d);
            else if (v instanceof Map && d instanceof Map) out.put(k, merge((Map<String, Object>) v, (Map<String, Object>) d));
        });
        return out;
    }
}
