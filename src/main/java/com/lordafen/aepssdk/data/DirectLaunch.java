package com.lordafen.aepssdk.data;

/**
 * When enabled, the SDK opens this action as soon as the bank list arrives instead of leaving the
 * menu on screen.
 */
public final class DirectLaunch {
    private final boolean directLaunch;
    private final MenuAction action;

    public DirectLaunch(boolean directLaunch, MenuAction action) {
        this.directLaunch = directLaunch;
        this.action = action;
    }

    public final boolean isDirectLaunch() {
        return directLaunch;
    }

    public final MenuAction getAction() {
        return action;
    }
}
