package baritone.api.command.manager;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Baritone's ICommandManager: keeps and prints each command it is given; runs none.
public class ICommandManager {
    public final List<String> executed = new ArrayList<>();

    public boolean execute(String command) {
        this.executed.add(command);
        System.out.println("[Baritone] " + command);
        return true;
    }
}
