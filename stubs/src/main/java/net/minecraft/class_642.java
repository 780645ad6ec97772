package net.minecraft;

// Stand-in for Minecraft 1.16.5's ServerInfo.
public class class_642 {
    public String field_3752;
    public String field_3761;

    public class_642(String name, String address, boolean local) {
        this.field_3752 = name;
        // local is not stored.
        this.field_3761 = address;
    }
}
