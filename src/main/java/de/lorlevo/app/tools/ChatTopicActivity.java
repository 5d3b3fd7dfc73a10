/*
 * Opens a chat screen for one topic. onCreate reads the "topic", "wordType" and "word" extras and
 * passes a TopicTitles title to A().J only when topic and word are both non-empty. It then copies
 * the three values into the fields of a new ChatTopicFragment placed in
 * chat_topic_fragment_container.
 */
package de.lorlevo.app.tools;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import common.BaseActivity;
import common.ChatTopicFragment;
import common.TopicTitles;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.WordType;

public class ChatTopicActivity extends BaseActivity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_topic);
		
		String wordToChat = getIntent().getStringExtra("topic");
		WordType wt = getIntent().getExtras() != null ? (WordType) getIntent().getExtras().get("wordType") : null;
		String initialWord = getIntent().getStringExtra("word");
		
		if (A() != null) {
			A().F(true);
			if (wordToChat != null && !wordToChat.isEmpty() && initialWord != null && !initialWord.isEmpty())
				A().J(TopicTitles.title(this, wordToChat, initialWord));
		}
		
		// The fragment is added only on first creation, since after a re-creation the fragment
		// manager restores the fragment it already holds.
		if (savedInstanceState == null) {
			ChatTopicFragment fragment = new ChatTopicFragment();
			
			fragment.topic = wordToChat;
			fragment.wordType = wt;
			fragment.word = initialWord;
			
			FragmentManager fragmentManager = O.h();
			a_2 transaction = new a_2(fragmentManager);
			transaction.i(R.id.chat_topic_fragment_container, fragment, null);
			transaction.d(false);
		}
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home item acts as the back key.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
