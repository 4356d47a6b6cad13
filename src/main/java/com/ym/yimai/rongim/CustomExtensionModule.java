/*
 * Extension module that keeps the default emoticon tabs but replaces the input-panel plugins with
 * a list holding only an image plugin.
 */
package com.ym.yimai.rongim;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CustomExtensionModule extends DefaultExtensionModule {

    public CustomExtensionModule() {
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> list = super.getEmoticonTabs();
        return list;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A fresh list is built on every call, whatever the conversation type, so none of the
        // superclass's default plugins are included.
        List<IPluginModule> pluginModules =new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        return pluginModules;
    }

}
