package net.minecraft;

// Stand-in for Minecraft 1.16.5's BlockPos.
public class class_2338 {
    private final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_10069(int x, int y, int z) {
        // Always a new position, even for a zero offset, where Minecraft returns the same one.
        return new class_2338(this.x + x, this.y + y, this.z + z);
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 && ((class_2338) o).x == this.x && ((class_2338) o).y == this.y && ((class_2338) o).z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }
}
