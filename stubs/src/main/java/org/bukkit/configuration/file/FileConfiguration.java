// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Values by dotted path, which names nested sections in the YAML file; a missing value has its default.
public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // Bukkit falls back to the default's number when the stored value is not a number; this
        // stub gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        // A stored value that is not a Boolean gives false here, where Bukkit gives the default.
        return Boolean.TRUE.equals(get(path));
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Object loaded = new Yaml().load(reader);
            if (loaded instanceof Map) read("", (Map<?, ?>) loaded);
        }
    }

    private void read(String prefix, Map<?, ?> section) {
        section.forEach((key, value) -> {
            if (value instanceof Map) read(prefix + key + ".", (Map<?, ?>) value);
            else values.put(prefix + key, value);
        });
    }

    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        if (options.copyDefaults()) defaults.forEach(values::putIfAbsent);
        Map<String, Object> root = new LinkedHashMap<>();
        values.forEach((path, value) -> {
            Map<String, Object> section = root;
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
            }
            section.put(keys[keys.length - 1], value);
        });
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumperOptions).dump(root, writer);
        }
    }

}
