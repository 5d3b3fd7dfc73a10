/*
 * Flattens a conversation's message groups into one list and binds each message to one text row.
 * setConversation is the only way data gets in: it replaces the whole list and redraws every row.
 * onBindViewHolder then reads messages by position.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.Message;
import de.lorlevo.app.beans.MessageGroup;

import java.util.ArrayList;

/**
 * All messages of the chat, oldest first: the user's questions at the end side, the assistant's
 * answers rendered from markdown, and the app's own notices. An answer still pending shows an
 * ellipsis.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public final FragmentActivity context;
    public final ArrayList<Message> messages = new ArrayList<>();

    public MessageAdapter(FragmentActivity context) {
        this.context = context;
    }

    public final void setConversation(Conversation conversation) {
        // Clearing first means a null conversation leaves the chat empty.
        messages.clear();
        if (conversation != null) {
            for (MessageGroup group : conversation.getMessageGroups()) {
                for (Message message : group.getMessages()) {
                    // Null entries in a group are skipped, so positions count only real messages.
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Message message = messages.get(position);
        String text = message.getText();
        // Gravity is set on every bind, so a recycled row never keeps another message's alignment.
        // Role U goes to the end side and every other role to the start side.
        holder.textView.setGravity(message.getRole() == Message.Role.U ? Gravity.END : Gravity.START);
        // Only a non-empty text of role A goes through markdown rendering; every other text is set
        // as plain text.
        if (message.getRole() == Message.Role.A && text != null && !text.isEmpty()) {
            WordDisplayUtils.renderMarkup(holder.textView, text);
        } else {
            // Example: a role A message whose text is empty shows "…", and so does a message of
            // any role whose text is null.
            holder.textView.setText(text == null || text.isEmpty() ? "…" : text);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public Holder(View view) {
            super(view);
            // The text view is looked up once per inflated row, not on each bind.
            textView = view.findViewById(R.id.message_text);
        }
    }
}
