// Stand-in for the Alibaba HA (EMAS) crash/APM adapter (vendor repository only, not served by any
// registry): it keeps the plugins and the configuration it is started with and reports nothing.
package com.alibaba.ha.adapter;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public synchronized void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public synchronized void start(AliHaConfig config) {
        this.config = config;
    }

    public synchronized Set<Plugin> getPlugins() {
        return Collections.unmodifiableSet(EnumSet.copyOf(plugins));
    }

    public synchronized AliHaConfig getConfig() {
        return config;
    }
}
