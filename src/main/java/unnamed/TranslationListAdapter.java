/*
 * Lists translation engines by name in a bottom sheet, one simple_list_item_1 row each. Each row's
 * click listener captures that row's config. It sets Translators.defaultConfig, dismisses the
 * dialog and asks the fragment's view model to translate again, so the new engine is used for the
 * current text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * The translation engines in the translator sheet. Tapping one makes it the default engine,
 * closes the sheet and translates the current text again.
 */
public final class TranslationListAdapter extends RecyclerView.Adapter<TranslationListAdapter.Holder> {
    public final TranslatorFragment fragment;
    public final List translators;
    public final BottomSheetDialog dialog;

    public TranslationListAdapter(TranslatorFragment fragment, List translators, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.translators = translators;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return translators.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TranslatorConfig config = (TranslatorConfig) translators.get(position);
        holder.textView.setText(config.name);
        // The listener is set anew on every bind, so a recycled row always acts on the config of
        // its current position.
        holder.itemView.setOnClickListener(view -> {
            Translators.defaultConfig = config;
            dialog.dismiss();
            fragment.viewModel.translate();
        });
    }

    /**
     * Holds the row's text1 view so onBindViewHolder need not look it up each time.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public Holder(View view) {
            super(view);
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
