package com.lordafen.aepssdk.data;

/**
 * One item of the AEPS menu grid; its name is the action's text that ActionActivity knows.
 */
public final class MainMenu {
    private final String name;

    public MainMenu(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
