package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * Stand-in for NeoForge's ModConfigSpec: the settings a Builder declares, read from a TOML file
 * with night-config. A value that is missing, of the wrong type or out of its bounds falls back to
 * its default, and the file is written back so corrected.
 */
public class ModConfigSpec {
    private final Map<List<String>, String> sectionComments;
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(Builder builder) {
        sectionComments = builder.sectionComments;
        values = builder.values;
    }

    public void load(Path file) {
        Config read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        // Written anew in the order the builder declared, so a corrected file keeps its layout.
        CommentedConfig config = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        values.forEach(value -> value.load(read, config));
        sectionComments.forEach(config::setComment);
        file.toAbsolutePath().getParent().toFile().mkdirs();
        // The file is written on each load, even with nothing corrected; NeoForge saves it only
        // after correcting.
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        // The comment given last, for the next section or value.
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), name, defaultValue, raw -> raw instanceof List<?> list
                    && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue,
                    raw -> raw instanceof Integer i && i >= min && i <= max ? i : null);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            // A whole number in the file counts as that number.
            return add(new DoubleValue(), name, defaultValue, raw -> raw instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Function<Object, T> reader) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = comment;
            comment = null;
            value.defaultValue = defaultValue;
            value.value = defaultValue;
            value.reader = reader;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(this);
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        String comment;
        T defaultValue;
        // Gives null for a value from the file that is not allowed.
        Function<Object, T> reader;
        T value;

        /**
         * Gives the default before any load, where NeoForge's get throws IllegalStateException.
         */
        public T get() {
            return value;
        }

        private void load(Config read, CommentedConfig config) {
            T fromFile = reader.apply(read.get(path));
            value = fromFile != null ? fromFile : defaultValue;
            config.set(path, value);
            if (comment != null) config.setComment(path, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
