/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the extension modules whose
 * plugin buttons the conversation screen's input shows. It starts with a DefaultExtensionModule.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        modules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
