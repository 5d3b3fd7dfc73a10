/*
 * Builds the chat screen and connects its views to a ChatViewModel and AppViewModel that are
 * scoped to the activity, so chat state outlives any one fragment view. Typed or spoken input ends
 * in sendMessage, which appends a user message group to the conversation and then asks the model
 * for a response. LiveData observers, click listeners and speech callbacks are all ChatCallback or
 * ChatClickListener instances told apart by an integer code. The view-wide fields are set in
 * onCreateView and must be set before the static helpers run. onDestroyView releases the speech
 * recognizer.
 */
package de.lorlevo.app.chats;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.Message;
import de.lorlevo.app.beans.MessageGroup;
import de.lorlevo.app.tools.Speeches.SpeechMode;

import unnamed.ChatStore;
import unnamed.AppPreferences;
import unnamed.ErrorReporter;
import unnamed.WordDisplayUtils;
import unnamed.SpanClickHandler;
import unnamed.InputTextWatcher;
import unnamed.EditorActionHandler;
import unnamed.FocusListener;
import unnamed.SpeechController;
import unnamed.SpeechState;
import unnamed.RecyclerItemTouchListener;
import unnamed.MessageAdapter;
import unnamed.ChatCallback;
import unnamed.ChatClickListener;
import unnamed.DetailsFragment;

public class ChatFragment extends DetailsFragment {
	/**
	 * Root layout whose constraints are switched between the two input layouts
	 */
	public ConstraintLayout rootLayout;
	/**
	 * Entry for client questions
	 */
	public EditText inputField;
	/**
	 * Sends message to service
	 */
	public MaterialButton sendButton;
	/**
	 * Clear input field
	 */
	public MaterialButton clearInputButton;
	/**
	 * Messages of the conversation
	 */
	public RecyclerView messageList;
	/**
	 * Swipe down conversation to refresh
	 */
	public SwipeRefreshLayout refreshLayout;
	/**
	 * Conversations currently presenting
	 */
	public MessageAdapter messageAdapter;
	/**
	 * App-wide ui events observer
	 */
	public AppViewModel appModel;
	/**
	 * Model for ongoing chat
	 */
	public ChatViewModel chatModel;
	/**
	 * Opens the input language choice; its icon shows the flag of the current chat input language.
	 */
	public MaterialButton languageButton;
	public MaterialButton speechButton;
	public MaterialButton newChatButton;
	/**
	 * Created in onCreateView and set to null in onDestroyView, so it is null whenever no view
	 * exists.
	 */
	public SpeechController speechRecognizerHelper;
	public LinearLayoutManager layoutManager;
	public boolean keyboardShown;
	public boolean listening;
	/**
	 * Final and registered in the constructor, because registerForActivityResult has to be called
	 * while the fragment is being created and not later in its lifecycle.
	 */
	public final ActivityResultLauncher<String> permissionLauncher;

	public ChatFragment() {
		ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
		permissionLauncher = registerForActivityResult(contract, new ChatCallback(this, 0));
	}

	/**
	 * Show the icon of the chat input language and pass the language to the keyboard and the voice input
	 * @param fragment chat fragment
	 */
	public static void updateLanguageIcon(ChatFragment fragment) {
		// The preference is read again for each of the three targets (icon, speech tag, keyboard
		// hint), so all three match whatever value is stored at this moment.
		fragment.languageButton.setIcon(WordDisplayUtils.getFlagDrawable(fragment.requireActivity(), AppPreferences.getChatInputLanguage()));
		fragment.speechRecognizerHelper.languageTag = AppPreferences.getChatInputLanguage();
		// IME hint locales exist only from API 24 on; restartInput makes an open keyboard pick up
		// the new hint at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment.inputField.setImeHintLocales(LocaleList.forLanguageTags(AppPreferences.getChatInputLanguage()));
			InputMethodManager imm = (InputMethodManager) fragment.inputField.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.restartInput(fragment.inputField);
		}
	}

	/**
	 * Switch between the expanded and the single-row input layout
	 * @param fragment chat fragment
	 * @param expanded whether the input spans the full width above the buttons
	 */
	public static void updateLayoutConstraints(ChatFragment fragment, boolean expanded) {
		// Starts from a copy of the current constraints, so only the anchors cleared and
		// reconnected below change.
		ConstraintSet constraints = new ConstraintSet();
		constraints.clone(fragment.rootLayout);
		int margin = WordDisplayUtils.dpToPx(fragment.requireContext(), 10);
		// Side codes are the ConstraintSet constants START 6, END 7, TOP 3 and BOTTOM 4; target 0
		// is PARENT_ID. All four input container sides are cleared so that no anchor from the
		// other layout is left behind.
		constraints.clear(R.id.input_container, 6);
		constraints.clear(R.id.input_container, 7);
		constraints.clear(R.id.input_container, 3);
		constraints.clear(R.id.input_container, 4);
		if (expanded) {
			// Width 0 is MATCH_CONSTRAINT, so the container fills the space between its start and
			// end anchors.
			constraints.constrainWidth(R.id.input_container, 0);
			// Expanded: the container spans the parent at the top, the language button sits 10dp
			// below it, and the send and speech buttons align their tops with the language button.
			// For example, at density 2.0 the margin is 20px.
			constraints.connect(R.id.input_container, 6, 0, 6, 0);
			constraints.connect(R.id.input_container, 7, 0, 7, 0);
			constraints.connect(R.id.input_container, 3, 0, 3, 0);
			constraints.connect(R.id.languageButton, 3, R.id.input_container, 4, margin);
			constraints.connect(R.id.sendButton, 3, R.id.languageButton, 3, 0);
			constraints.connect(R.id.speechButton, 3, R.id.languageButton, 3, 0);
		} else {
			constraints.constrainWidth(R.id.input_container, 0);
			// Single row: the container stretches between the language button's end and the speech
			// button's start, and every element is pinned to the parent top.
			constraints.connect(R.id.input_container, 6, R.id.languageButton, 7, 0);
			constraints.connect(R.id.input_container, 7, R.id.speechButton, 6, 0);
			constraints.connect(R.id.input_container, 3, 0, 3, 0);
			constraints.connect(R.id.input_container, 4, 0, 4, 0);
			constraints.connect(R.id.languageButton, 3, 0, 3, 0);
			constraints.connect(R.id.sendButton, 3, 0, 3, 0);
			constraints.connect(R.id.speechButton, 3, 0, 3, 0);
		}
		// Must be called before applyTo so that the constraint change is animated.
		TransitionManager.beginDelayedTransition(fragment.rootLayout);
		ConstraintLayout layout = fragment.rootLayout;
		constraints.applyTo(layout);
		// Clears any constraint set the layout holds, so the constraints applied just above take
		// effect when the layout is redone.
		layout.setConstraintSet(null);
		layout.requestLayout();
	}

	/**
	 * Initialize the contents layout
	 * @param inflater           inflater
	 * @param container          root container
	 * @param savedInstanceState savedInstanceState
	 * @return user interface
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_chat, container, false);

		rootLayout = root.findViewById(R.id.rootLayout);
		inputField = root.findViewById(R.id.inputField);
		sendButton = root.findViewById(R.id.sendButton);
		clearInputButton = root.findViewById(R.id.clearInputButton);
		messageList = root.findViewById(R.id.messageList);
		refreshLayout = root.findViewById(R.id.refreshLayout);
		// Takes the activity rather than the fragment, so the adapter is tied to the activity
		// context.
		messageAdapter = new MessageAdapter(requireActivity());

		languageButton = root.findViewById(R.id.languageButton);
		speechButton = root.findViewById(R.id.speechButton);
		newChatButton = root.findViewById(R.id.newChatButton);

		// Needs speechButton and inputField, so it is created only after both views have been
		// found.
		speechRecognizerHelper = new SpeechController(requireActivity(), speechButton, inputField);
		speechRecognizerHelper.permissionRequester = new SpanClickHandler(3, permissionLauncher);
		speechRecognizerHelper.errorHandler = ErrorReporter.getInstance();
		speechRecognizerHelper.applyState(speechRecognizerHelper.currentState());
		// Hands permission requests to permissionLauncher and errors to the shared reporter, then
		// applies the controller's current state before setting the mode and listeners.
		speechRecognizerHelper.setMode(SpeechMode.LONG_MANUAL);
		speechRecognizerHelper.resultListener = new ChatCallback(this, 11);
		speechRecognizerHelper.updateListener = new ChatCallback(this, 1);

		languageButton.setOnClickListener(new ChatClickListener(this, 0));

		layoutManager = new LinearLayoutManager(requireContext());
		messageList.setLayoutManager(layoutManager);
		messageList.setAdapter(messageAdapter);
		// Touch handling on the list goes through a listener that is given both the context and
		// the list itself.
		RecyclerItemTouchListener messageScrollListener = new RecyclerItemTouchListener(requireContext(), messageList);
		messageList.addOnItemTouchListener(messageScrollListener);

		sendButton.setOnClickListener(new ChatClickListener(this, 1));
		clearInputButton.setOnClickListener(new ChatClickListener(this, 2));
		refreshLayout.setOnRefreshListener(new ChatCallback(this, 2));
		refreshLayout.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorSurfaceContainerHigh));
		refreshLayout.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(requireContext(), R.attr.colorSecondaryFixed));

		// Both models come from the activity's ViewModelProvider, so other fragments of the same
		// activity share these instances. Observers use the view lifecycle owner, so they are
		// removed when the view is destroyed and are not registered twice when it is recreated.
		appModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
		appModel.uiEvents.observe(getViewLifecycleOwner(), new ChatCallback(this, 3));
		chatModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
		chatModel.conversation.observe(getViewLifecycleOwner(), new ChatCallback(this, 4));
		chatModel.inputLanguage.observe(getViewLifecycleOwner(), new ChatCallback(this, 5));
		chatModel.sendEnabled.observe(getViewLifecycleOwner(), new ChatCallback(this, 7));
		chatModel.inputText.observe(getViewLifecycleOwner(), new ChatCallback(this, 8));
		chatModel.uiEvent.observe(getViewLifecycleOwner(), new ChatCallback(this, 9));

		// Window inset changes on the root are routed to the same callback class with code 10.
		ViewCompat.setOnApplyWindowInsetsListener(root, new ChatCallback(this, 10));

		newChatButton.setOnClickListener(new ChatClickListener(this, 3));

		// The user-data switch is the main screen's, whose consent dialog (DialogOptionListener)
		// sets it.
		MainActivity activity = (MainActivity) requireActivity();
		// The host must be a MainActivity, or this cast throws. The stored flag defaults to false
		// when it has never been saved.
		activity.chatUserDataButton = root.findViewById(R.id.chatUserDataButton);
		activity.chatUserDataButton.setChecked(ChatStore.preferences.getBoolean("de.lorlevo.app.chats.use_user_data", false));
		activity.chatUserDataButton.setOnClickListener(new ChatClickListener(this, 4));

		// Sets the starting state with no text: send disabled, clear button hidden. It runs only
		// after newChatButton is assigned, because it uses that button.
		updateButtonState(null);

		inputField.addTextChangedListener(new InputTextWatcher(1, this));
		inputField.setOnEditorActionListener(new EditorActionHandler(this, 1));

		// Applies the stored input language as the keyboard hint and restarts input on API 24 and
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			inputField.setImeHintLocales(LocaleList.forLanguageTags(AppPreferences.getChatInputLanguage()));
			InputMethodManager imm = (InputMethodManager) inputField.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.restartInput(inputField);
		}

		inputField.setOnFocusChangeListener(new FocusListener(1, this));

		// Sets the same hint and restarts input again, after the focus listener has been
		// installed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			inputField.setImeHintLocales(LocaleList.forLanguageTags(AppPreferences.getChatInputLanguage()));
			InputMethodManager imm = (InputMethodManager) inputField.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.restartInput(inputField);
		}

		return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// Read into a local first, so the field can be nulled at the end while the controller is
		// still in use here.
		SpeechController helper = speechRecognizerHelper;
		if (helper != null) {
			// Any Throwable from destroy is swallowed, so teardown still goes on to clear the
			// reference and update the button.
			try {
				SpeechRecognizer recognizer = helper.recognizer;
				if (recognizer != null) {
					recognizer.destroy();
				}
			} catch (Throwable ignored) {
				// releasing the recognizer may fail, nothing to do then
			}
			helper.recognizer = null;
			// An unavailable controller keeps that state; otherwise its state is worked out again
			// and the button is redrawn, now with no recognizer.
			if (helper.state != SpeechState.UNAVAILABLE) {
				helper.state = helper.currentState();
				helper.updateButton();
			}
			speechRecognizerHelper = null;
		}
	}

	@Override
	public final EditText getInputField() {
		return inputField;
	}

	/**
	 * Save input as new message and request the response
	 */
	public final void sendMessage() {
		// The text is read before the model's input is cleared, because clearing it may also reset
		// the field through the inputText observer.
		String text = inputField.getText().toString();
		chatModel.setInputText(null);
		// Empty input stops here, after only the model's input text has been cleared.
		if (!text.isEmpty()) {
			ChatViewModel model = chatModel;
			SharedPreferences preferences = ChatStore.preferences;
			MessageGroup group = new MessageGroup(MessageGroup.Type.INPUT,
					new Message[]{new Message(Message.Role.U, text)});
			Conversation conversation = model.conversation.getValue();
			// Without a conversation, or from the shared empty one, a new one with a fresh id is
			// started, so no saved chat is written over.
			if (conversation == null || conversation == Conversation.EMPTY) {
				conversation = new Conversation(ChatStore.nextConversationId());
			}
			conversation.addMessageGroup(group);
			// setValue, so this runs on the main thread and observers see the new group at once.
			model.conversation.setValue(conversation);
			// Scrolls to the last index, for example position 4 when the adapter holds 5 items,
			// and is skipped when the list is empty to avoid a position of -1.
			if (messageAdapter.getItemCount() > 0)
				layoutManager.smoothScrollToPosition(messageList, null, messageAdapter.getItemCount() - 1);
			inputField.setText(null);
			WordDisplayUtils.hideKeyboard(requireContext(), inputField);
			// Called last, after the user group is in the conversation, because the model reads
			// the current conversation to build the request.
			chatModel.requestResponse();
		}
	}

	/**
	 * Update the button states for the given input text
	 * @param e input text
	 */
	public final void updateButtonState(Editable e) {
		// The saved chats (with a new chat) are offered only when stored conversations exist.
		newChatButton.setEnabled(!ChatStore.loadOverviews().isEmpty());
		// Null and empty text are handled the same way: the send button is disabled and the clear
		// button is removed from the layout.
		if (e == null || e.toString().isEmpty()) {
			sendButton.setEnabled(false);
			clearInputButton.setVisibility(View.GONE);
		} else {
			sendButton.setEnabled(true);
			clearInputButton.setVisibility(View.VISIBLE);
		}
	}
}
