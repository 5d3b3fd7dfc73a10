/*
 * An abstract fragment whose view is a swipe-to-refresh container around a vertical RecyclerView,
 * filled by the adapter each subclass supplies. onCreateView gets four activity-scoped view models
 * and observes their live data. Each observer, like the refresh listener, is an ObserverCallback
 * given this fragment and a distinct index from 0 to 5. updateHint turns the subclass's
 * empty-result state and the current connection status into a Hint posted to the adapter.
 * openNavItem shows the word list of the active navigation section, positioned at the word being
 * looked up.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.Hint;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.views.WrappedLinearLayoutManager;

public abstract class BaseListFragment extends Fragment {
  /**
   * The view-model fields are filled in onCreateView from an activity-scoped ViewModelProvider, so
   * other fragments of the same activity get the same instances.
   */
  public WordInfoViewModel lookupViewModel;

  public BrowseViewModel browseViewModel;

  public CollectionsViewModel collectionsViewModel;

  public AppViewModel appViewModel;

  public SwipeRefreshLayout swipeRefresh;

  public RecyclerView recyclerView;

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    // attachToRoot is false so the fragment framework attaches the view itself; the inflated root
    // is cast, so the layout's root must be a SwipeRefreshLayout.
    this.swipeRefresh = (SwipeRefreshLayout)paramLayoutInflater.inflate(2131492926, paramViewGroup, false);
    this.swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(getContext(), de.lorlevo.app.R.attr.colorSurfaceContainerHigh));
    this.swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(getContext(), de.lorlevo.app.R.attr.colorSecondaryFixed));
    this.swipeRefresh.setOnRefreshListener(new ObserverCallback(this, 0));
    // The view models must be fetched before the observers below, which read these fields.
    this.lookupViewModel = (WordInfoViewModel)(new ViewModelProvider(getActivity())).get(WordInfoViewModel.class);
    this.collectionsViewModel = (CollectionsViewModel)(new ViewModelProvider(getActivity())).get(CollectionsViewModel.class);
    this.browseViewModel = (BrowseViewModel)(new ViewModelProvider(getActivity())).get(BrowseViewModel.class);
    this.appViewModel = (AppViewModel)(new ViewModelProvider(getActivity())).get(AppViewModel.class);
    // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed and
    // registered again on the next onCreateView.
    this.appViewModel.uiEvents.observe(getViewLifecycleOwner(), new ObserverCallback(this, 1));
    this.lookupViewModel.wordData.observe(getViewLifecycleOwner(), new ObserverCallback(this, 2));
    this.collectionsViewModel.words.observe(getViewLifecycleOwner(), new ObserverCallback(this, 3));
    this.browseViewModel.words.observe(getViewLifecycleOwner(), new ObserverCallback(this, 4));
    this.appViewModel.navItem.observe(getViewLifecycleOwner(), new ObserverCallback(this, 5));
    this.recyclerView = this.swipeRefresh.<RecyclerView>findViewById(2131296653);
    this.recyclerView.setLayoutManager(new WrappedLinearLayoutManager(1));
    // getAdapter is called while the view is being built, so subclasses must have their adapter
    // ready here; updateHint and openNavItem still check it for null.
    this.recyclerView.setAdapter(getAdapter());
    // With no item animator, adapter updates appear at once instead of animating.
    this.recyclerView.setItemAnimator(null);
    return (View)this.swipeRefresh;
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  /**
   * Subclasses report true when a load has finished with no results; updateHint picks a hint only
   * in that case.
   */
  public abstract boolean isLoadedWithoutResults();

  public abstract ResultsAdapter getAdapter();

  public final void updateHint() {
    Hint hint = Hint.NO_HINT;
    // Connection hints apply only when no offline data exists, the load came back empty and the
    // status is not ONLINE. They are tried in a fixed order, the first match winning, and if none
    // match the hint stays NO_HINT. For example, an empty result with status SERVER_PROBLEMS gives
    // HINT_SERVER_PROBLEMS.
    if (!AppSettings.isOfflineAvailable() && isLoadedWithoutResults() && Internet.isNoneStatus(new Internet.Status[] { Internet.Status.ONLINE })) {
      if (Internet.isAnyStatus(new Internet.Status[] { Internet.Status.INTERNET_OFF, Internet.Status.OFFLINE_SETTING })) {
        hint = Hint.HINT_OFFLINE;
      } else if (Internet.isStatus(Internet.Status.ENTER_CAPTCHA)) {
        hint = Hint.HINT_TOO_MANY_CONNECTIONS;
      } else if (Internet.isStatus(Internet.Status.SERVER_PROBLEMS)) {
        hint = Hint.HINT_SERVER_PROBLEMS;
      } else if (Internet.isStatus(Internet.Status.CONNECTION_PROBLEMS)) {
        hint = Hint.HINT_CONNECTION_PROBLEMS;
      } 
    } else if (isLoadedWithoutResults()) {
      if (this instanceof FormsFragment) {
        hint = Hint.HINT_NO_FORMS;
      } else if (this instanceof DefinitionsFragment) {
        hint = Hint.HINT_NO_DEFINITIONS;
      } else if (this instanceof ExamplesFragment) {
        hint = Hint.HINT_NO_EXAMPLES;
      } 
    } 
    ResultsAdapter resultsAdapter = getAdapter();
    if (resultsAdapter != null) {
      // The hint is posted while holding the adapter's monitor, so the post cannot interleave with
      // other code that synchronizes on the same adapter.
      synchronized (resultsAdapter) {
        resultsAdapter.post(new HintTask(resultsAdapter, 28, hint));
      }
    }
  }

  /**
   * Only the BROWSE and COLLECTIONS sections are handled; in any other section, or with no
   * adapter, nothing is shown. The position comes from looking up the current word id in that
   * section's list.
   */
  public final void openNavItem() {
    ResultsAdapter resultsAdapter = getAdapter();
    if (resultsAdapter != null)
      if (this.appViewModel.isNavItem(NavItemType.BROWSE)) {
        resultsAdapter.showResults(this.browseViewModel.getWords(), this.browseViewModel.indexOf(this.lookupViewModel.getWordId()));
      } else if (this.appViewModel.isNavItem(NavItemType.COLLECTIONS)) {
        resultsAdapter.showResults(this.collectionsViewModel.getWords(), this.collectionsViewModel.indexOf(this.lookupViewModel.getWordId()));
      }  
  }

  @Override
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    if (paramContext instanceof ActivityListener) {
      ActivityListener activityListener = (ActivityListener)paramContext;
    } 
  }
}
