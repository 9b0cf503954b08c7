/*
 * Shows one feedback conversation as a chat list and lets the user add replies to it. onCreate
 * looks the conversation up by the id in the intent. ReplyAdapter reads the conversation's reply
 * list directly on every call, so refresh only has to notify the adapter and reset the empty-state
 * hint. Sending appends a user reply and then calls refresh.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

/**
 * Feedback chat of the conversation given as "conversation_id": the user's replies on the right,
 * the developer's on the left; a hint while the conversation is empty.
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {

	private Conversation mConversation;
	private ReplyAdapter mAdapter;
	private EditText mSendContent;
	private View mHintLL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_feedback);
		// The id comes from the "conversation_id" extra; the later calls use mConversation without
		// a null check.
		mConversation = new FeedbackAgent(this).getConversationById(getIntent().getStringExtra("conversation_id"));

		((TextView) findViewById(R.id.titleTV)).setText(R.string.feedback);
		findViewById(R.id.titleBackIV).setOnClickListener(this);
		findViewById(R.id.fb_send_btn).setOnClickListener(this);
		mSendContent = (EditText) findViewById(R.id.fb_send_content);
		mHintLL = findViewById(R.id.fb_Hint_LL);
		mAdapter = new ReplyAdapter();
		((ListView) findViewById(R.id.fb_reply_list)).setAdapter(mAdapter);
		refresh();
	}

	private void refresh() {
		mAdapter.notifyDataSetChanged();
		// The hint shows only while the reply list is empty and hides once any reply exists.
		mHintLL.setVisibility(mConversation.getReplyList().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBackIV:
			finish();
			break;
		case R.id.fb_send_btn:
			String content = mSendContent.getText().toString().trim();
			// Text that is empty after trimming, such as only spaces, sends nothing and leaves the
			// field as it is.
			if (!TextUtils.isEmpty(content)) {
				mConversation.addUserReply(content);
				mSendContent.setText("");
				// The adapter keeps no copy of the replies, so notifying it is enough for the new
				// reply to appear.
				refresh();
			}
			break;
		default:
			break;
		}
	}

	private class ReplyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mConversation.getReplyList().size();
		}

		@Override
		public Object getItem(int position) {
			return mConversation.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// With two layouts, ListView recycles right-side rows only into right-side positions
			// and left-side rows only into left-side ones.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1 is the user's own reply and uses the right layout; every other reply type
			// maps to 0, the left layout.
			return Reply.TYPE_USER_REPLY.equals(mConversation.getReplyList().get(position).type) ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Reply reply = mConversation.getReplyList().get(position);
			// A recycled view already has the layout for this position's type, so inflation
			// happens only for new rows; both texts are overwritten below either way.
			if (convertView == null) {
				convertView = LayoutInflater.from(FeedBackActivity.this).inflate(getItemViewType(position) == 1
						? R.layout.chatting_item_msg_text_right : R.layout.chatting_item_msg_text_left, parent, false);
			}
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(reply.content);
			((TextView) convertView.findViewById(R.id.tv_sendtime)).setText(DateFormat.format("yyyy-MM-dd kk:mm", reply.created_at));
			return convertView;
		}
	}
}
