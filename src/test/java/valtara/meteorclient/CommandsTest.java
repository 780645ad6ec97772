/*
 * Tests the chat commands against the test game. A test either builds a command's Brigadier tree
 * in a fresh dispatcher and types a line into it, or walks the built tree to a node and runs that
 * node's command with a hand-made context holding one argument. Results are read back from chat
 * lines, sent packets, module state and the player. GameTest clears chat, settings and binds
 * before each test, so the counts start from zero.
 */
package valtara.meteorclient;

import baritone.api.BaritoneAPI;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import org.junit.jupiter.api.Test;

import valtara.meteorclient.settings.DoubleSetting;
import valtara.meteorclient.systems.commands.Command;
import valtara.meteorclient.systems.commands.Commands;
import valtara.meteorclient.systems.commands.commands.BaritoneCommand;
import valtara.meteorclient.systems.commands.commands.BindsCommand;
import valtara.meteorclient.systems.commands.commands.ClearChatCommand;
import valtara.meteorclient.systems.commands.commands.ResetCommand;
import valtara.meteorclient.systems.commands.commands.ToggleCommand;
import valtara.meteorclient.systems.commands.commands.VClipCommand;
import valtara.meteorclient.systems.modules.Exclusive.Count;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.systems.modules.movement.HighJump;
import valtara.meteorclient.systems.modules.movement.Spider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2172;
import net.minecraft.class_2568;
import net.minecraft.class_2585;
import net.minecraft.class_2873;
import net.minecraft.class_481;
import net.minecraft.class_637;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The names are hidden, so a command is typed under a root name of the test's own ("t"), its tree built as
// Commands registers it; where a node can't be typed, its command runs with the argument under its name.
class CommandsTest extends GameTest {
    /**
     * Finds the registered instance by class rather than by name. A missing command fails the test
     * with the class's simple name.
     */
    private static Command command(Class<? extends Command> type) {
        for (Command command : Commands.get().getAll()) if (type.isInstance(command)) return command;
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * A new dispatcher per call means the typed line sees only this one command, and an empty
     * argument string types the bare root. Errors in parsing an argument come out as
     * CommandSyntaxException, which several tests expect.
     */
    private int type(Class<? extends Command> type, String arguments) throws CommandSyntaxException {
        CommandDispatcher<class_2172> dispatcher = new CommandDispatcher<>();
        LiteralArgumentBuilder<class_2172> builder = LiteralArgumentBuilder.literal("t");
        command(type).build(builder);
        dispatcher.register(builder);
        // Each call builds a fresh class_637 source from the client and its method_1562 result.
        return dispatcher.execute(arguments.isEmpty() ? "t" : "t " + arguments, new class_637(this.mc.method_1562(), this.mc));
    }

    /**
     * Builds the tree without registering it, so tests can reach nodes by position.
     */
    private static CommandNode<class_2172> tree(Class<? extends Command> type) {
        LiteralArgumentBuilder<class_2172> builder = LiteralArgumentBuilder.literal("t");
        command(type).build(builder);
        return builder.build();
    }

    // The node's children, literals first.
    private static CommandNode<class_2172> child(CommandNode<class_2172> node, int index) {
        // Copies the children into a list so a test can pick one by index. An index past the end
        // throws IndexOutOfBoundsException.
        return new ArrayList<>(node.getChildren()).get(index);
    }

    private void run(CommandNode<class_2172> node, String argumentName, Object argument) throws CommandSyntaxException {
        // Nothing is parsed: the node's command gets a context holding the source and a one-entry
        // map from argumentName to argument. Tests pass null, null for nodes that read no
        // argument.
        node.getCommand().run(new CommandContext<>(new class_637(this.mc.method_1562(), this.mc), Collections.singletonMap(argumentName, argument)));
    }

    private List<String> chat() {
        List<String> lines = new ArrayList<>();
        // Copies the chat messages as plain strings, in list order.
        this.mc.field_1705.method_1743().messages.forEach(line -> lines.add(line.getString()));
        return lines;
    }

    @Test
    void baritoneHandsTheRestOfTheLineToBaritone() throws Exception {
        // The rest of the line goes to Baritone unchanged and is checked as the last entry in its
        // executed list.
        type(BaritoneCommand.class, "goto 10 64 -20");
        List<String> executed = BaritoneAPI.getProvider().getPrimaryBaritone().getCommandManager().executed;
        assertEquals("goto 10 64 -20", executed.get(executed.size() - 1));
    }

    @Test
    void bindsListsTheBoundModules() throws Exception {
        // 'G' is 71, inside the range Keybind.toString prints as a character, so the module's line
        // ends with "G".
        Modules.get().get(Spider.class).keybind.set(true, 'G');
        type(BindsCommand.class, "");
        List<String> chat = chat();
        assertEquals(2, chat.size());
        assertTrue(chat.get(1).startsWith(Modules.get().get(Spider.class).title) && chat.get(1).endsWith("G"), chat.get(1));
        // The module's line also carries a hover event whose field_24342 content must be set.
        class_2568 tooltip = ((class_2585) this.mc.field_1705.method_1743().messages.get(1)).method_10866().method_10969();
        assertNotNull(tooltip.method_10891(class_2568.class_5247.field_24342));
    }

    @Test
    void clearChatEmptiesTheChat() throws Exception {
        // ".nothing" puts an error line in chat, as the last test shows, so the clear has
        // something to remove.
        this.mc.field_1724.method_3142(".nothing");
        type(ClearChatCommand.class, "");
        assertTrue(chat().isEmpty());
    }

    @Test
    void resetRestoresSettingsAndClearsBinds() throws Exception {
        HighJump highJump = Modules.get().get(HighJump.class);
        Spider spider = Modules.get().get(Spider.class);
        // tree is called twice and builds two separate trees. Child 0 is the settings branch and
        // child 1 the bind branch.
        CommandNode<class_2172> settings = child(tree(ResetCommand.class), 0);
        CommandNode<class_2172> bind = child(tree(ResetCommand.class), 1);

        // Both modules' first DoubleSetting move to 3.0 so that a reset of one can be told apart
        // from a reset of all.
        setting(highJump.settings, DoubleSetting.class).set(3.0);
        setting(spider.settings, DoubleSetting.class).set(3.0);
        CommandNode<class_2172> oneModule = child(settings, 1);
        // Child 1 takes a module under the node's own name. Resetting HighJump alone brings it
        // back to 1.0 and leaves Spider at 3.0.
        run(oneModule, oneModule.getName(), highJump);
        assertEquals(1.0, setting(highJump.settings, DoubleSetting.class).get());
        assertEquals(3.0, setting(spider.settings, DoubleSetting.class).get());
        // Child 0 takes no argument and resets every module, bringing Spider back to 0.2.
        run(child(settings, 0), null, null);
        assertEquals(0.2, setting(spider.settings, DoubleSetting.class).get());

        // "gui" stands merged with "settings" under one hidden name: the merged node answers with its line.
        run(settings, null, null);
        // The count covers the whole test, so the earlier reset runs must have written nothing to
        // chat.
        assertEquals(1, chat().size());

        // Two modules are bound so that clearing one can be told apart from clearing all.
        highJump.keybind.set(true, 'H');
        spider.keybind.set(true, 'S');
        CommandNode<class_2172> bindOfOne = child(bind, 1);
        // Clearing one bind leaves the other set. Child 0 then clears every bind.
        run(bindOfOne, bindOfOne.getName(), highJump);
        assertFalse(highJump.keybind.isSet());
        assertTrue(spider.keybind.isSet());
        run(child(bind, 0), null, null);
        assertFalse(spider.keybind.isSet());
    }

    @Test
    void toggleSwitchesAModuleAndSaysSo() throws Exception {
        Spider spider = Modules.get().get(Spider.class);
        // Child 0 of the toggle root takes the module. Running it once switches Spider on.
        CommandNode<class_2172> module = child(tree(ToggleCommand.class), 0);
        run(module, module.getName(), spider);
        assertTrue(spider.isActive());
        // "on" and "off" stand merged under one hidden name; the node keeps the last one built, "off".
        run(child(module, 0), module.getName(), spider);
        assertFalse(spider.isActive());
        // Each switch writes one chat line, so on and then off leave two.
        assertEquals(2, chat().size());
    }

    @Test
    void vclipMovesThePlayerUpOrDown() throws Exception {
        // The typed distance is added to the height: 0 + 2.5 = 2.5, then 2.5 - 4 = -1.5.
        type(VClipCommand.class, "2.5");
        assertEquals(2.5, this.mc.field_1724.method_23318());
        type(VClipCommand.class, "-4");
        assertEquals(-1.5, this.mc.field_1724.method_23318());
    }

    @Test
    void countSetsTheHeldStackAndSendsIt() throws Exception {
        // A stack of one is put in slot 2, which is also made the selected slot, so the command
        // acts on it.
        class_1799 stack = new class_1799(new class_1792(null, 0), 1);
        this.mc.field_1724.field_7514.field_7545 = 2;
        this.mc.field_1724.field_7514.method_5447(2, stack);
        // The command changes the held stack itself rather than a copy, and sends exactly one
        // class_2873.
        type(Count.class, "127");
        assertEquals(127, stack.method_7947());
        assertEquals(1, sent().size());
        // Selected slot 2 is sent as 38, which fits 36 + 2.
        assertEquals(38, ((class_2873) sent().get(0)).slot);
        // After sending, field_1755 holds a class_481.
        assertTrue(this.mc.field_1755 instanceof class_481);
    }

    @Test
    void countRefusesOutOfRangeAndIgnoresAnEmptyHand() throws Exception {
        // The argument rejects 0 and 128 while parsing. The previous test shows that 127 is
        // accepted.
        assertThrows(CommandSyntaxException.class, () -> type(Count.class, "0"));
        assertThrows(CommandSyntaxException.class, () -> type(Count.class, "128"));
        // With nothing in the selected slot, a valid count sends nothing and leaves field_1755
        // null.
        type(Count.class, "5");
        assertTrue(sent().isEmpty());
        assertNull(this.mc.field_1755);
    }

    @Test
    void anUnknownModuleIsASyntaxError() {
        // An unknown module name fails while parsing, and the message names it.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class, () -> type(ToggleCommand.class, "nothing"));
        assertTrue(e.getMessage().contains("nothing"));
    }

    @Test
    void anUnknownCommandInChatIsAnErrorAndIsNotSent() {
        // A line starting with "." goes to the commands: an unknown one adds one error line and
        // sends no packet.
        this.mc.field_1724.method_3142(".nothing");
        assertEquals(1, chat().size());
        assertTrue(chat().get(0).startsWith("Unknown command"));
        assertTrue(sent().isEmpty());

        // Text without the prefix is sent as a chat packet, checked here through its toString.
        this.mc.field_1724.method_3142("hello");
        assertEquals("chat message: hello", sent().get(0).toString());
    }
}
