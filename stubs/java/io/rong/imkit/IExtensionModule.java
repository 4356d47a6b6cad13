/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: a module that adds emoticon
 * tabs and plugin buttons to the conversation screen's input.
 */
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {

    List<IEmoticonTab> getEmoticonTabs();

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
