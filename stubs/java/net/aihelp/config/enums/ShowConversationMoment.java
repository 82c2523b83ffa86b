// Stand-in for AIHelp (net.aihelp, not served): when the FAQ offers a conversation.
package net.aihelp.config.enums;

public enum ShowConversationMoment {
    ALWAYS
}
