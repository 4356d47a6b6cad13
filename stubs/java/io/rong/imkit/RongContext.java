/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: the kit's context (the
 * application's, wrapped) and the kit's state that RongIM sets and the stand-in's conversation
 * screens read: message templates, click listeners and the user info cache.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongContext extends ContextWrapper {

    private static RongContext instance;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> TEMPLATES = new HashMap<>();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static final Set<String> ASKED = new HashSet<>();
    private static RongIM.UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    static RongIM.ConversationClickListener conversationClickListener;
    static RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    static UserInfo currentUserInfo;
    static boolean messageAttachedUserInfo;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        synchronized (TEMPLATES) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    /**
     * The provider registered for this content class, or null.
     */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (TEMPLATES) {
            return TEMPLATES.get(type);
        }
    }

    static void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        synchronized (USERS) {
            userInfoProvider = provider;
            cacheUserInfo = cache;
            ASKED.clear();
        }
    }

    static void putUserInfo(UserInfo userInfo) {
        synchronized (USERS) {
            USERS.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The cached info of the user; when there is none, the provider is asked once per user and
     * may answer now or later through refreshUserInfoCache. Null until then.
     */
    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (USERS) {
            UserInfo cached = USERS.get(userId);
            if (cached != null || userInfoProvider == null || !ASKED.add(userId)) {
                return cached;
            }
            provider = userInfoProvider;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            putUserInfo(info);
        } else if (info != null) {
            synchronized (USERS) {
                ASKED.remove(userId);
            }
        }
        return info;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }
}
