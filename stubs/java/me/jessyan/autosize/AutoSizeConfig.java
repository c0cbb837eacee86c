// Stand-in for AndroidAutoSize (me.jessyan:autosize:1.x): not served here; only the members this app calls. Plain: no scaling.
package me.jessyan.autosize;

/** Keeps the settings it is given; nothing is scaled. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }
}
