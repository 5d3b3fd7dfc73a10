/*
 * Routes several callbacks for one WordInfoFragment through one class, with the constructor's kind
 * choosing the behaviour. As a LiveData Observer, kind decides what onChanged expects: Boolean
 * flags, a word and forms Pair, or a LiveEvent. As a ResultListener it handles hint strings, and
 * as a refresh listener it resets the queue. Its main path, kind 1, picks an exercise fragment for
 * a new word, either at random by word type or fixed by the view model's score, and swaps it into
 * the child container before binding the word. Apart from kind and fragment it holds no state; it
 * only reads and writes the fragment and its view model.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.fragment.app.FragmentTransaction;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.games.BasicCardFragment;
import de.lorlevo.app.games.ReverseCardFragment;
import de.lorlevo.app.games.TranslationCardFragment;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Random;

public final class FragmentEventHandler implements Observer, ResultListener,
        SwipeRefreshLayout.OnRefreshListener {

  /**
   * Chooses the branch in onHint and onChanged. A value that matches no case falls to the default
   * branch, which in onChanged casts the value to LiveEvent.
   */
  public final int kind;
  public final WordInfoFragment fragment;

  public FragmentEventHandler(WordInfoFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onHint(String item) {
    // Kind 5 reacts to two specific hint strings. Every other kind opens the purchase screen, and
    // only when the item is empty.
    switch (kind) {
      case 5:
        if ("HINT_ONLINE".equals(item)) {
          Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
          this.fragment.startActivity(intent);
        }

        if ("HINT_CAPTCHA".equals(item)) {
          WordDisplayUtils.openWebPage("https://www.dictionary.example/app/", this.fragment.requireContext().getString(2131886451), 0, null);
        }

        break;
      default:
        if ("".equals(item)) {
          WordDisplayUtils.openPurchaseScreen(this.fragment.requireActivity());
        }
        break;
    }
  }

  @Override
  public void onRefresh() {
    WordInfoFragment frag = this.fragment;
    // Same reset as case 0 of onChanged, but without refreshing the error hint.
    frag.animationLock = new Object();
    frag.viewModel.clearQueue();
  }

  @Override
  public void onChanged(Object value) {
    WordInfoFragment frag;
    switch (kind) {
      case 0:
        frag = this.fragment;
        frag.animationLock = new Object();
        frag.viewModel.clearQueue();
        frag.updateErrorHint();
        break;
      case 1:
        Pair pair = (Pair) value;
        // A null pair, or a pair whose first element is null, goes to the else branch, which
        // unbinds the word and clears the hint fragments.
        if (pair != null && pair.first != null) {
          int value2 = this.fragment.viewModel.getScore();
          Word wordType = (Word) pair.first;
          Forms forms = (Forms) pair.second;
          MutableLiveData status = this.fragment.viewModel.highlightState;
          // highlightState is set to false when it is unset or true, so it reads false after every
          // word change.
          if (status.getValue() == null || (Boolean) status.getValue()) {
            status.setValue(Boolean.FALSE);
          }

          WordType modes = wordType.getType();
          Class<? extends ExerciseFragment> target = null;

          // Score 0 picks at random. Two card types are always offered, plus three more for verbs,
          // two for nouns, and one for adjectives, articles and pronouns. For example, a noun
          // gives four options, each picked with probability 1/4. Because two options are always
          // added, the list is never empty and target is always set here.
          if (value2 == 0) {
            ArrayList<Class<? extends ExerciseFragment>> options = new ArrayList<>();
            options.add(TranslationCardFragment.class);
            options.add(ReverseCardFragment.class);
            if (modes == WordType.VERB) {
              options.add(ConjugationFragment.class);
              options.add(TenseFragment.class);
              options.add(BasicCardFragment.class);
            } else if (modes == WordType.NOUN) {
              options.add(NounArticlePicker.class);
              options.add(BasicCardFragment.class);
            } else if (modes == WordType.ADJECTIVE || modes == WordType.ARTICLE || modes == WordType.PRONOUN) {
              options.add(BasicCardFragment.class);
            }

            if (!options.isEmpty()) {
              target = options.get(new Random().nextInt(options.size()));
            }
          } else if (value2 == 100) {
            target = ConjugationFragment.class;
          } else if (value2 == 101) {
            target = TenseFragment.class;
          } else if (value2 == 200) {
            target = NounArticlePicker.class;
          } else if (value2 == 300) {
            target = TranslationCardFragment.class;
          } else if (value2 == 302) {
            target = ReverseCardFragment.class;
          } else if (value2 == 301) {
            target = BasicCardFragment.class;
          }

          if (target != null) {
            ExerciseFragment localExercise = (ExerciseFragment) this.fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
            // An exercise of the target class that is already shown is reused through showWord
            // instead of being replaced.
            if (localExercise != null && target.isInstance(localExercise)) {
              localExercise.showWord(wordType, forms);
            } else {
              ExerciseFragment localExercise1 = null;

              try {
                // The target class needs a no-argument constructor. If creation fails, the error
                // is logged and any current exercise is removed, which leaves the container empty.
                localExercise1 = target.getDeclaredConstructor().newInstance();
                localExercise1.listener = this.fragment;
              } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException ex) {
                Log.e("", ex.getMessage(), ex);
                localExercise1 = null;
              }

              FragmentManager manager = this.fragment.getChildFragmentManager();
              FragmentTransaction transaction = manager.beginTransaction();
              if (localExercise1 != null) {
                transaction.replace(R.id.fragment_container_view, localExercise1, null);
              } else if (localExercise != null) {
                transaction.remove(localExercise);
              }

              // at once, so that bindWord below finds the new exercise and fills the word view for it
              transaction.commitNowAllowingStateLoss();
            }
          }

          // The word is bound whether or not the exercise changed.
          this.fragment.bindWord(wordType);
        } else {
          this.fragment.bindWord(null);
          this.fragment.clearHintFragments();
        }

        // Both branches refresh the error hint and notify MainActivity.
        this.fragment.updateErrorHint();
        MainActivity.notifyWordChanged();
        break;
      case 2:
        // The spinner shows while the value is false. A null value throws when it is unboxed.
        this.fragment.swipeRefresh.setRefreshing(!(Boolean) value);
        break;
      case 3:
        // When the value is true, the FAB icon is updated and the pulse starts unless the view
        // model reports finished. When false, the FAB scale is reset and the secondary FAB fades
        // out.
        if ((Boolean) value) {
          this.fragment.updateFabIcon();
          if (!this.fragment.viewModel.isFinished()) {
            this.fragment.startPulseAnimation();
          }
        } else {
          this.fragment.resetFabScale();
          WordDisplayUtils.fadeOut(this.fragment.fabSecondary);
        }
        break;
      case 4:
        WordInfoFragment reference = this.fragment;
        reference.bindWord(reference.viewModel.getWord());
        break;
      case 7:
        Boolean value1 = (Boolean) value;
        MutableLiveData highlight = this.fragment.viewModel.highlightState;
        // Kind 7 acts only while highlightState is true. A true value stops the pulse, using a new
        // animationLock and cancelling any pulseAnimator. A false value restarts it.
        if (highlight.getValue() != null && (Boolean) highlight.getValue()) {
          if (value1) {
            this.fragment.animationLock = new Object();
            this.fragment.resetFabScale();
            this.fragment.updateFabIcon();

            AnimatorSet set = this.fragment.pulseAnimator;
            if (set != null) {
              set.cancel();
            }
          } else {
            this.fragment.resetFabScale();
            this.fragment.updateFabIcon();
            this.fragment.startPulseAnimation();
          }
        }
        break;
      default:
        // The event is consumed with WordInfoFragment.class as its key. Only COLLECTIONS_CHANGED
        // and LANGUAGES_CHANGED clear the queue.
        AppViewModel.UiEvent event = (AppViewModel.UiEvent) ((LiveEvent) value).consume(WordInfoFragment.class);
        if (event == AppViewModel.UiEvent.COLLECTIONS_CHANGED || event == AppViewModel.UiEvent.LANGUAGES_CHANGED) {
          this.fragment.viewModel.clearQueue();
        }
    }
  }
}
