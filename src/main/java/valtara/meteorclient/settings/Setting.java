/*
 * Base of every setting. It holds a name, a description, a fixed default and the current value.
 * The constructor and reset pass the default through copy, which subclasses override for mutable
 * types. set is the hook subclasses override to clamp or filter. SettingBuilder is the fluent base
 * of each Builder, with B as the builder's own type so chained calls keep it.
 */
package valtara.meteorclient.settings;

public abstract class Setting<T> {
    public final String name;
    public final String description;
    private final T defaultValue;
    protected T value;

    protected Setting(String name, String description, T defaultValue) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        // copy runs here, before any subclass fields are assigned, so an override must not read
        // its own fields.
        this.value = this.copy(defaultValue);
    }

    public T get() {
        return this.value;
    }

    public void set(T value) {
        this.value = value;
    }

    public void reset() {
        // reset goes through set, so a subclass's clamping or filtering also applies to the
        // default here.
        this.set(this.copy(this.defaultValue));
    }

    // A value that changes in place is copied, so that the default stays as it was.
    protected T copy(T value) {
        return value;
    }

    @SuppressWarnings("unchecked")
    public abstract static class SettingBuilder<B, V, S> {
        protected String name;
        protected String description;
        protected V defaultValue;

        public B name(String name) {
            this.name = name;
            // The unchecked cast holds only when B is the builder's own class, as each subclass
            // declares it.
            return (B) this;
        }

        public B description(String description) {
            this.description = description;
            return (B) this;
        }

        public B defaultValue(V defaultValue) {
            this.defaultValue = defaultValue;
            return (B) this;
        }

        public abstract S build();
    }
}
