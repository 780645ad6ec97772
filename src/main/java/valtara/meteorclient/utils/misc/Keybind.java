package valtara.meteorclient.utils.misc;

public class Keybind {
    private boolean isKey = true;
    private int value = -1;

    public boolean isSet() {
        return this.value != -1;
    }

    // -1 unbinds.
    public void set(boolean isKey, int value) {
        this.isKey = isKey;
        this.value = value;
    }

    // The key's name: a printable key as its character (key codes are ASCII there).
    @Override
    public String toString() {
        if (!this.isSet()) return "None";
        if (!this.isKey) return "Mouse " + this.value;
        return this.value > 32 && this.value <= 96 ? String.valueOf((char) this.value) : "Key " + this.value;
    }
}
