package net.minecraft.client.main;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

// Stand-in for Minecraft 1.16.5's client start: the client with a player in a singleplayer world, the mods'
// client entrypoints, then for each line of standard input: typed into the chat, one tick, one frame, and
// what reached the chat and what was sent to the server printed.
public class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = start();
        List<class_2561> chat = client.field_1705.method_1743().messages;
        List<class_2596> sent = client.method_1562().sent;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int chatSeen = 0, sentSeen = 0;
        for (String line; (line = in.readLine()) != null; ) {
            client.field_1724.method_3142(line);
            client.method_1574();
            client.method_1523(true);
            for (int i = Math.min(chatSeen, chat.size()); i < chat.size(); i++) System.out.println("[chat] " + chat.get(i).getString());
            for (int i = sentSeen; i < sent.size(); i++) System.out.println("[sent] " + sent.get(i));
            chatSeen = chat.size();
            sentSeen = sent.size();
        }
    }

    // The client, once: a world with a player, then the client entrypoints.
    public static synchronized class_310 start() throws Exception {
        if (class_310.method_1551() != null) return class_310.method_1551();
        class_310 client = new class_310();
        newWorld(client);
        Launcher.runClientEntrypoints();
        return client;
    }

    // A new singleplayer world with a new player in it.
    public static void newWorld(class_310 client) {
        class_634 networkHandler = new class_634();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client, client.field_1687, networkHandler);
        client.field_1761 = new class_636(client, networkHandler);
        client.field_1755 = null;
        client.server = new class_1132(() -> "New World");
        client.currentServerEntry = null;
    }
}
