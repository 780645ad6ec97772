package net.minecraft;

// Stand-in for Minecraft 1.16.5's ClientPlayerInteractionManager: attacks, block placement, breaking progress.
public class class_636 {
    private final class_634 networkHandler;
    private float field_3715;

    public class_636(class_310 client, class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        this.networkHandler.method_2883(new class_2824(target));
    }

    public class_1269 method_2896(class_746 player, class_638 world, class_1268 hand, class_3965 hitResult) {
        class_2248 block = class_2248.method_9503(player.method_6047().method_7909());
        if (block == class_2246.field_10124 || !world.method_8320(hitResult.method_17777()).method_26215()) {
            return class_1269.field_5814;
        }
        // Sets the block directly and sends no interaction packet, unlike Minecraft.
        world.method_8501(hitResult.method_17777(), block.method_9564());
        return class_1269.field_5812;
    }
}
