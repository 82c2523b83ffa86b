// Stand-in for AIHelp (net.aihelp, not served): who answers first in a conversation.
package net.aihelp.config.enums;

public enum ConversationIntent {
    BOT_SUPPORT
}
