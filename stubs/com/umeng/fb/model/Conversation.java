/* Stand-in for the Umeng feedback SDK's conversation (outside code): the user's replies in order. */
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	private final String id;
	private final List<Reply> replies = new ArrayList<Reply>();

	public Conversation(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		replies.add(new Reply(content, Reply.TYPE_USER_REPLY, System.currentTimeMillis()));
	}
}
