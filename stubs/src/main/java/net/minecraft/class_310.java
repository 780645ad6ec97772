package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

// Stand-in for Minecraft 1.16.5's MinecraftClient: the client's state, a tick and a frame; no game.
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    public final class_918 field_1742 = new class_918();
    public final class_315 field_1690 = new class_315();
    public boolean field_1695 = true;
    // stand-in state: the integrated server in singleplayer, the server joined in multiplayer
    public class_1132 server;
    public class_642 currentServerEntry;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Empty here, so a tick advances nothing, where Minecraft's tick runs the game and its
     * screens.
     */
    public void method_1574() {
    }

    public void method_1523(boolean tick) {
        RenderSystem.limitDisplayFPS(this.method_16009());
        this.field_1705.method_1753(new class_4587(), 1.0f);
    }

    /**
     * Always the options limit, where Minecraft uses 60 on menus shown without a world.
     */
    private int method_16009() {
        return this.field_1690.field_1909;
    }

    public boolean method_1569() {
        return this.field_1695;
    }

    public class_634 method_1562() {
        return this.field_1724 == null ? null : this.field_1724.field_3944;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
    }

    public boolean method_1542() {
        return this.server != null;
    }

    public class_1132 method_1576() {
        return this.server;
    }

    public class_642 method_1558() {
        return this.currentServerEntry;
    }
}
