/*
 * Runs in the background to load words (mode 0) or sentences (any other mode) for a view model and
 * publish the result to it. doInBackground picks the order of two requests from the connectivity
 * status: when online the second request comes first, otherwise the database-gated first request
 * does. When no load completes, it publishes null. loadWords and loadSentences each build an
 * iterator and gather its non-null items, then hand the list to the target. They stop without
 * publishing if the task is cancelled, and always close a Closeable iterator.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import android.content.SharedPreferences;
import android.util.Log;

import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.tools.Internet;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.WordListViewModel.LoadRequest;

public final class WordLoadTask2 extends AsyncLoader {
   public final Object firstSource;
   public final Object secondSource;
   public final AndroidViewModel target;
   /**
    * 0 selects words; any other value selects sentences and decides which casts are applied to
    * target and both sources.
    */
   public final int mode;
   /**
    * Token compared by identity with the view model's current token during a load; a different
    * object means a newer request has replaced this one.
    */
   public final Object query;


   public WordLoadTask2(AndroidViewModel share, Object word, Object phrase, Object query, int p) {
      super();
      this.mode = p;
      this.target = share;
      this.firstSource = word;
      this.secondSource = phrase;
      this.query = query;
   }

   @Override
   public final Object doInBackground() {
      int p = mode;
      AndroidViewModel share = target;
      Object query = this.query;
      Object phrase = secondSource;
      Object word = firstSource;

      switch (p) {
         case 0:
            // In word mode both sources must be LoadRequest, or the cast throws
            // ClassCastException.
            LoadRequest wordGroup = (LoadRequest) word;
            LoadRequest phraseGroup = (LoadRequest) phrase;
            Log.v("", "Start loading words (" + query + ")");
            // Set only after a load call returns normally, so an exception from the first load
            // leaves it false.
            boolean success = false;

            try {
               // Online: the second request is loaded before the first; offline: the first,
               // database-gated request is loaded first.
               if (Internet.isStatus(Internet.Status.ONLINE)) {
                  if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                     this.loadWords(phraseGroup);
                     success = true;
                  }

                  if (Internet.isNoneStatus(Internet.Status.ONLINE)) {
                     if (WordDatabase.isDatabaseAvailable()) {
                        if (!AppPreferences.isNoDatabaseMode()) {
                           this.loadWords(wordGroup);
                           success = true;
                        }
                     }
                  }
               } else {
                  if (WordDatabase.isDatabaseAvailable()) {
                     if (!AppPreferences.isNoDatabaseMode()) {
                        this.loadWords(wordGroup);
                        success = true;
                     }
                  }

                  if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                     this.loadWords(phraseGroup);
                     success = true;
                  }
               }

               Log.d("", "Finished loading words");
            } catch (Exception error) {
               Log.v("", "Error loading words");
               Log.e("", error.getMessage(), error);
               CrashReporter.getInstance().recordException(error);
            }

            // A loadWords that returned early on cancellation publishes nothing yet still counts
            // as success here.
            if (!success) {
               WordListViewModel.publishWords((WordListViewModel) share, null);
            }

            return null;
         default:
            // Any non-zero mode handles sentences, so both sources must be SentenceLoadRequest.
            SentenceLoadRequest sGroup = (SentenceLoadRequest) word;
            SentenceLoadRequest qGroup = (SentenceLoadRequest) phrase;
            Log.v("", "Start loading sentences (" + query + ")");
            boolean successS = false;

            try {
               if (Internet.isStatus(Internet.Status.ONLINE)) {
                  if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                     loadSentences(qGroup);
                     successS = true;
                  }

                  if (Internet.isNoneStatus(Internet.Status.ONLINE)) {
                     if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                        loadSentences(sGroup);
                        successS = true;
                     }
                  }
               } else {
                  if (WordDatabase.isDatabaseAvailable()) {
                     if (!AppPreferences.isNoDatabaseMode()) {
                        loadSentences(sGroup);
                        successS = true;
                     }
                  }

                  if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                     loadSentences(qGroup);
                     successS = true;
                  }
               }

               Log.d("", "Finished loading sentences");
            } catch (Exception err) {
               Exception error2 = err;
               Log.v("", "Error loading sentences");
               Log.e("", error2.getMessage(), error2);
               CrashReporter.getInstance().recordException(error2);
            }

            if (!successS) {
               SentenceLoader.publishSentences((SentenceLoader) share, null);
            }

            return null;
      }
   }


   /**
    * Chooses a full or limited word search by request.type, then collects non-null words and
    * publishes the list to the target.
    */
   public void loadWords(LoadRequest request) throws IOException {
      ArrayList list = new ArrayList();
      Iterator it = null;

      switch (request.type) {
         // search word list data
         case 0:
            WordListViewModel model = request.viewModel;
            Collection group = request.uris;
            Collection uris = request.wordTypes;
            String query = request.searchText;
            int pageStart = request.offset;
            int page = request.depth;
            // The filters come from the view model at call time; a non-null sort filter sends
            // "ids", otherwise null, and the final argument is depth plus one, so depth 0 sends 1.
            it = WordStore.searchWords(
                  group, uris, query,
                  (SearchLanguageSetting) model.searchLanguageSetting.getValue(),
                  model.getWordTypes(),
                  model.getLevels(),
                  model.getTheme(),
                  model.getIrregular(),
                  model.getComposition(),
                  model.getAuxiliary(),
                  model.getGenera(),
                  model.getCases(),
                  model.getReflexive(),
                  model.getTransitive(),
                  model.getMandatory(),
                  model.getSortFilter() == null ? null : "ids", pageStart, page + 1);
            break;
         // Any type other than 0 uses the limited search with the same arguments.
         default:
            WordListViewModel modelx = request.viewModel;
            Collection groupx = request.uris;
            Collection urisx = request.wordTypes;
            String queryx = request.searchText;
            int pageStartx = request.offset;
            int pagex = request.depth;
            it = WordStore.searchWordsLimited(
                  groupx, urisx, queryx,
                  (SearchLanguageSetting) modelx.searchLanguageSetting.getValue(),
                  modelx.getWordTypes(),
                  modelx.getLevels(),
                  modelx.getTheme(),
                  modelx.getIrregular(),
                  modelx.getComposition(),
                  modelx.getAuxiliary(),
                  modelx.getGenera(),
                  modelx.getCases(),
                  modelx.getReflexive(),
                  modelx.getTransitive(),
                  modelx.getMandatory(),
                  modelx.getSortFilter() == null ? null : "ids", pageStartx, pagex + 1);
            break;
      }

      try {
         while (it.hasNext()) {
            WordListViewModel viewModel = (WordListViewModel) target;
            // On a token mismatch cancelStale is called before the isCancelled check, so its
            // effect applies in the same pass.
            if (viewModel.loadToken != this.query) {
               this.cancelStale();
            }

            // Returning here skips publishing, so the view model keeps its current data; the
            // finally block still closes the iterator.
            if (isCancelled()) {
               Log.d("", "Cancel loading " + it);
               return;
            }

            Word word = (Word) it.next();
            if (word != null) {
               list.add(word);
            }
         }

         WordListViewModel viewModel = (WordListViewModel) target;
         WordListViewModel.publishWords(viewModel, list);
      } finally {
         // Runs on every exit, including cancellation and exceptions from next(); an IOException
         // from close reaches doInBackground's catch.
         if (it instanceof Closeable) {
            ((Closeable) it).close();
         }

      }

   }

   /**
    * Builds a sentence iterator that never reaches past row 500, then collects and publishes
    * non-null sentences like loadWords.
    */
   public void loadSentences(SentenceLoadRequest request) throws IOException {
      ArrayList list = new ArrayList();
      Iterator it;

      switch (request.mode) {
         case 0:
            SentenceLoader loader = (SentenceLoader) request.loader;
            int offset = request.position;

            String searchText = loader.getQuery();
            Set savedWordTypes = AppPreferences.getEnumSetPref(WordType.class, "sentences_word_type");
            HashSet mutableSet = loader.getWordTypesSet();
            SharedPreferences prefs = SearchOverviewStore.prefs;
            // Caps rows at 500: offset 0 gives 21, offset 490 gives 500 rather than 511.
            int limit = Math.min(offset + 21, 500);
            HashSet seen = new HashSet();
            DbRowIterator source = new DbRowIterator(
                  new SentenceQuery(searchText, mutableSet, savedWordTypes, limit), seen, limit, 0);
            it = new PagedDataIterator(source, offset, 21, 0);
            break;
         default:
            SentenceLoader loaderx = (SentenceLoader) request.loader;
            offset = request.position;

            searchText = loaderx.getQuery();
            savedWordTypes = AppPreferences.getEnumSetPref(WordType.class, "sentences_word_type");
            mutableSet = loaderx.getWordTypesSet();
            prefs = SearchOverviewStore.prefs;
            // At or past 500 nothing is fetched, and the empty iterator leads to publishing an
            // empty list.
            if (offset >= 500) {
               it = Collections.emptyIterator();
               break;
            }
            // Shrinks the last page so offset plus count stays within 500: offset 490 gives 10,
            // offset 470 gives 21 since 491 fits.
            int max = offset + 21 > 500 ? 500 - offset : 21;
            it = new SentenceIterator(searchText, savedWordTypes, mutableSet, offset, max);
            break;
      }

      try {
         while (it.hasNext()) {
            SentenceLoader sentenceLoader = (SentenceLoader) this.target;
            // Same staleness check as loadWords, against the loader's queryId.
            if (sentenceLoader.queryId != this.query) {
               this.cancelStale();
            }

            if (this.isCancelled()) {
               Log.d("", "Cancel loading " + it);
               return;
            }

            Sentence next = (Sentence) it.next();
            if (next != null) {
               list.add(next);
            }
         }

         SentenceLoader sentenceLoader = (SentenceLoader) this.target;
         SentenceLoader.publishSentences(sentenceLoader, list);
      } finally {
         // Closes the iterator on every exit path when it implements Closeable.
         if (it instanceof Closeable) {
            ((Closeable) it).close();
         }

      }

   }
}
