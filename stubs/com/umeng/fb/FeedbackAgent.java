/* Stand-in for the Umeng feedback SDK entry (outside code, a feedback service): conversations are
 * kept in this process only; nothing is sent and no developer reply arrives. */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAgent {
	private static final String DEFAULT_ID = "default";
	private static final Map<String, Conversation> conversations = new HashMap<String, Conversation>();

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return getConversationById(DEFAULT_ID);
	}

	public synchronized Conversation getConversationById(String id) {
		Conversation conversation = conversations.get(id);
		if (conversation == null) {
			conversation = new Conversation(id);
			conversations.put(id, conversation);
		}
		return conversation;
	}
}
