package baritone.api;

import baritone.api.command.manager.ICommandManager;

// Stand-in for Baritone's IBaritone: its command manager.
public class IBaritone {
    private final ICommandManager commandManager = new ICommandManager();

    public ICommandManager getCommandManager() {
        return this.commandManager;
    }
}
