/*
 * Shows saved bookmarks in a list and opens the page of a tapped one. Five dependencies are
 * resolved lazily through the provider classes: a repository, a progress store, two view models
 * and a preference store. onViewCreated binds the buttons and observers. W reloads surah data,
 * rebuilds the adapter and re-subscribes to the bookmarks query each time it runs. The view
 * model's bookmarkScreenActive flag is set true in onAttach and false in Q, and a bookmark tap
 * stores its page before navigating.
 */
package free.alquran.holyquran.qurandynamicmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.BookmarkAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bookmarks.EditObserver;
import bookmarks.FabClickListener;
import bookmarks.SelectionObserver;
import bookmarks.SurahListObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import delegates.LazyValue;

import free.alquran.holyquran.misc.BookmarkItems;

import internal.Checks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import lazyinit.Lazies;

import listeners.ActionClickListener;
import listeners.ButtonClickListener;
import listeners.ListObserver;

import navigation.NavControllers;

import progress.SurahProgressStore;

import storage.PreferenceStore;

import viewmodels.QariViewModel;
import viewmodels.SurahRepository;
import viewmodels.SurahViewModel;

public final class BookMarkFragment extends Fragment implements BookmarkAdapter.OnBookmarkClickListener {
  public static final int DEFAULT_INDEX;

  public View rootView;

  public ImageView backButton;

  public ImageView clearButton;

  public FloatingActionButton addBookmarkButton;

  public TextView emptyView;

  public RecyclerView bookmarkList;

  public Dialog progressDialog;

  public String[] surahNames;

  public String[] surahNamesArabic;

  public Map<Integer, View> viewCache;

  /**
   * Cleared at the start of W; the adapter built in setupRecyclerView gets its own new list, not
   * this one.
   */
  public ArrayList<BookmarkItems> bookmarks = new ArrayList<>();

  public BookmarkAdapter bookmarkAdapter;

  /**
   * Holds the latest bookmarks query so W can detach this fragment's observers from it before
   * subscribing again.
   */
  private LiveData<?> bookmarksData;

  /**
   * Stores the LiveData and returns it unchanged, so saving it and calling observe fit in one
   * expression.
   */
  private <T> LiveData<T> keepBookmarksData(LiveData<T> data) {
    this.bookmarksData = data;
    return data;
  }

  /**
   * The field names do not match the types: themeHelper holds the SurahRepository, navigator the
   * SurahProgressStore and database the QariViewModel, each produced by the provider passed here.
   */
  public final LazyValue themeHelper = Lazies.create(3,
      new BookMarkFragment$SurahRepositoryProvider(this, null, null));
  public final LazyValue navigator = Lazies.create(3,
      new BookMarkFragment$SurahProgressStoreProvider(this, null, null));
  public final LazyValue database = Lazies.create(3,
      new BookMarkFragment$QariViewModelProvider(this, null, null));
  public final LazyValue viewModelDelegate = Lazies.create(3,
      new BookMarkFragment$SurahViewModelProvider(this, null, null));

  public final LazyValue prefs = Lazies.create(3,
      new BookMarkFragment$PreferenceStoreProvider(this, null, null));

  static {
    DEFAULT_INDEX = 0;
  }

  public BookMarkFragment() {
    viewCache = new LinkedHashMap<>();
  }

  /**
   * Every view-model observer and every bookmarkScreenActive update in this class goes through
   * this cast.
   */
  public final SurahViewModel getViewModel() {
    return (SurahViewModel)this.viewModelDelegate.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Checks.checkParameter(inflater, "inflater");
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself.
    View root = inflater.inflate(2131492938, container, false);
    Checks.checkExpression(root, "inflater.inflate(R.layou…ook_mark,container,false)");
    return root;
  }

  public void P() {
    this.V = true;
    this.viewCache.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Checks.checkParameter(view, "view");
    // Any of these lookups returns null if the layout lacks the id, so each listener below is
    // attached only behind a null check.
    this.backButton = (ImageView)view.findViewById(2131297165);
    this.clearButton = (ImageView)view.findViewById(2131296738);
    this.addBookmarkButton = (FloatingActionButton)view.findViewById(2131296646);
    this.emptyView = (TextView)view.findViewById(2131296718);
    this.bookmarkList = (RecyclerView)view.findViewById(2131296977);
    ImageView imageView = this.backButton;
    if (imageView != null) {
      imageView.setOnClickListener(new ActionClickListener(this, 1));
    }

    ImageView imageView1 = this.clearButton;
    if (imageView1 != null) {
      imageView1.setOnClickListener(new ButtonClickListener(this, 2));
    }

    ImageButton imageButton = this.addBookmarkButton;
    if (imageButton != null) {
      imageButton.setOnClickListener(new FabClickListener(this, 1));
    }

    SurahRepository surahRepository = (SurahRepository)this.themeHelper.getValue();
    // Surah items and the view-model states are all observed with B() as owner.
    surahRepository.items.observe(this.B(), new SurahListObserver(this, 0));
    // These observers use B() as owner and are added once per view creation, while the bookmarks
    // observer is re-registered on each W.
    this.getViewModel().selectionState.observe(this.B(), new SelectionObserver(this));
    this.getViewModel().editState.observe(this.B(), new EditObserver(this));
  }

  public void Q() {
    this.V = true;
    // This undoes the true value set in onAttach, so the view model sees the bookmark screen as
    // inactive after Q.
    this.getViewModel().bookmarkScreenActive.i(false);
  }

  public void W() {
    this.V = true;
    // The value 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, which locks the host activity to
    // portrait while this screen runs W.
    this.e0().setRequestedOrientation(1);
    if (this.bookmarks != null) {
      this.bookmarks.clear();
    }

    SurahRepository surahRepository = (SurahRepository)this.themeHelper.getValue();
    // load runs outside the try block, so an exception thrown here propagates instead of being
    // printed.
    surahRepository.load(this.e0());

    // An exception from adapter setup or the query is printed and swallowed, which can leave the
    // list without a new adapter or subscription.
    try {
      this.setupRecyclerView();
      QariViewModel qariViewModel = (QariViewModel)this.database.getValue();
      // Removing this fragment's observers from the previous query keeps repeated W calls from
      // piling up ListObservers.
      if (this.bookmarksData != null) {
        this.bookmarksData.removeObservers(this);
      }
      // The fragment itself is the owner here, unlike the observers in onViewCreated, which use
      // B().
      keepBookmarksData(qariViewModel.repository().database.BookmarksDao().getBookmarks()).observe(this, new ListObserver(this, 1));
    } catch (Exception exception) {
      exception.printStackTrace();
    }

  }

  @Override
  public void onAttach(Context context) {
    Checks.checkParameter(context, "context");
    super.onAttach(context);
    // The flag is raised only after super.onAttach has returned.
    this.getViewModel().bookmarkScreenActive.i(true);
  }

  public void M(Bundle savedInstanceState) {
    super.M(savedInstanceState);
    super.n0(true);
  }

  public final void setupRecyclerView() {
    // The host must be a BaseActivity, or this cast throws ClassCastException.
    BaseActivity activity = (BaseActivity)this.e0();
    // The adapter starts from this new empty list, not from the fragment's bookmarks field.
    ArrayList<BookmarkItems> bookmarkItems = new ArrayList<>();
    // A null emptyView makes the callback a no-op. Otherwise an empty list shows the text with
    // VISIBLE (0), and a non-empty list hides it with INVISIBLE (4), which keeps its layout space.
    BookmarkAdapter.EmptyStateCallback callback = new BookmarkAdapter.EmptyStateCallback() {
      @Override
      public void onEmptyStateChanged(Boolean isEmpty) {
        Checks.checkNotNull(isEmpty);
        TextView emptyText;
        if (isEmpty) {
          emptyText = BookMarkFragment.this.emptyView;
          if (emptyText == null) {
            return;
          }

          emptyText.setVisibility(0);
        } else {
          emptyText = BookMarkFragment.this.emptyView;
          if (emptyText == null) {
            return;
          }

          emptyText.setVisibility(4);
        }

      }
    };
    QariViewModel qariViewModel = (QariViewModel)this.database.getValue();

    // Passing this fragment as click listener routes row taps to onBookmarkClick, and the callback
    // above receives empty-state changes.
    BookmarkAdapter adapter = new BookmarkAdapter(activity, bookmarkItems, this, callback, qariViewModel, this.getViewModel(), (PreferenceStore) prefs.getValue());
    this.bookmarkAdapter = adapter;

    RecyclerView list = this.bookmarkList;
    if (list != null) {
      list.setAdapter(adapter);
    }
    RecyclerView list1 = this.bookmarkList;
    if (list1 != null) {
      this.e0();
      list1.setLayoutManager(new LinearLayoutManager(1, false));
    }

    this.e0();
    LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
    RecyclerView list2 = this.bookmarkList;
    if (list2 != null) {
      list2.setLayoutManager(layoutManager);
    }

  }

  @Override
  public void onBookmarkClick(BookmarkItems bookmarkItems, int type) {
    SurahProgressStore progressStore = (SurahProgressStore)this.navigator.getValue();
    Checks.checkNotNull(bookmarkItems);
    Integer pageNo = bookmarkItems.getPageNo();
    Checks.checkNotNull(pageNo);
    // A null item or page fails the checks above, so nothing is stored and no navigation happens.
    progressStore.setPage(pageNo);
    // No arguments go with the navigation, so the chosen page travels only through the progress
    // store.
    NavControllers.find(this).navigate(2131296361, null, null);
  }
}
