/*
 * Scroll listener for a VerbSearchFragment with two behaviours chosen by mode. In mode 1 it asks
 * the view model for more sentences as scrolling nears the end of the list. In mode 0 it hides the
 * keyboard when the scroll state changes to 1 (dragging). The fragment's hasSpeechPermission field
 * gates mode 1 and is set to false before each load check.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.beans.Sentence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SentenceScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
   public final VerbSearchFragment fragment;

   public SentenceScrollListener(VerbSearchFragment fragment, int mode) {
    this.mode = mode;
      this.fragment = fragment;
   }

   private void ignoreScroll(RecyclerView recyclerView, int dx, int dy) {
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (this.mode == 1) {
        int lastVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        VerbSearchFragment owner = this.fragment;
        Boolean hasSpeechPermission = owner.hasSpeechPermission;
        // null counts as allowed, so a load can happen before the flag has ever been set.
        if (hasSpeechPermission == null || hasSpeechPermission) {
           MutableLiveData sentences = owner.searchViewModel.sentences;
           int count;
           if (sentences.getValue() == null) {
              count = 0;
           } else {
              // Example: with 30 sentences, the check below passes once the last visible position
              // reaches 20 (30 <= 20 + 10).
              count = ((List)sentences.getValue()).size();
           }

           // Load more sentences once the list is scrolled close to its end
           if (count <= lastVisible + 10) {
              // Cleared before checking whether more data exists, so later scrolls skip this block
              // while the flag stays false.
              owner.hasSpeechPermission = false;
              SentenceLoader loader = owner.searchViewModel;
              Object token = new Object();
              ArrayList all = loader.allSentences;
              if (all != null && all.size() > loader.loadedCount) {
                 HashSet ids = new HashSet();
                 ArrayList list = loader.allSentences;
                 Iterator iterator = list.iterator();

                 // Counts distinct sentence ids and requests more only after more than loadedCount
                 // distinct ids are seen, so duplicate ids do not count. Example: with loadedCount
                 // 20, the request starts at the 21st distinct id.
                 while(iterator.hasNext()) {
                    Sentence sentence = (Sentence)iterator.next();
                    ids.add(sentence.id);
                    if (ids.size() > loader.loadedCount) {
                       Log.v("iq2", "Start loading sentences from " + loader.loadedCount + " plus 20 query " + loader.getQuery());
                       // Passes a fresh token object and returns at once, so at most one request
                       // is made per scroll event.
                       loader.loadMore(token);
                       return;
                    }
                 }

              }
           }
        }
    }
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (this.mode == 0 && newState == 1) {
        View view = this.fragment.getView();
        // Skipped when the fragment has no view; otherwise the view's root is passed with the
        // shared app context.
        if (view != null) {
            view = view.getRootView();
            WordDisplayUtils.hideKeyboard(WordDisplayUtils.appContext, view);
        }
     }
   }
}
