// Stand-in for AIHelp (net.aihelp, not served): there is no support service; each call is kept
// in memory as a line of text.
package net.aihelp.init;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;

import java.util.ArrayList;
import java.util.List;

public class AIHelpSupport {

    private static final List<String> calls = new ArrayList<>();

    public static synchronized void showConversation(ConversationConfig config) {
        calls.add("showConversation " + config);
    }

    public static synchronized void updateUserInfo(UserConfig config) {
        calls.add("updateUserInfo " + config);
    }

    /** Stand-in only: the calls made so far, oldest first. */
    public static synchronized List<String> getRecordedCalls() {
        return new ArrayList<>(calls);
    }
}
