package net.minecraft;

// Stand-in for Minecraft 1.16.5's BlockHitResult.
public class class_3965 {
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        // Only the block position is kept.
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() {
        return this.blockPos;
    }
}
