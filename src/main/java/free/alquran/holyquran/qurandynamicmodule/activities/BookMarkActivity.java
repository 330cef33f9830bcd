/*
 * Runs a bookmark screen with a toolbar, a floating button that opens a dialog for choosing a Juz
 * or Surah bookmark, and a donate view that opens a premium dialog. The objects it needs come from
 * four provider classes, each held in a field: a purchase store, a view model, page settings and
 * preferences. In-app billing goes through billingProcessor, which is created in onCreate and then
 * used by billingListener and onActivityResult. On each resume the bookmark list is cleared and
 * the DAO's bookmarks are observed again. Choosing a bookmark stores its page and opens the Quran
 * viewer.
 */
package free.alquran.holyquran.qurandynamicmodule.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import b.a.i0;
import b.a.x;
import b.a.z;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import e.e.d.w.h_2;

import free.alquran.holyquran.data.AppSettings;
import free.alquran.holyquran.misc.BookmarkItems;
import free.alquran.holyquran.quranDynamicModule.R;
import free.alquran.holyquran.qurandynamicmodule.R.id;
import free.alquran.holyquran.ui.adapter.BookmarkPresenter;
import free.alquran.holyquran.ui.bookmark.BookmarkTypeChangeListener;
import free.alquran.holyquran.ui.bookmark.BookmarksObserver;
import free.alquran.holyquran.ui.bookmark.DonateClickListener;
import free.alquran.holyquran.ui.bookmark.PremiumCloseListener;
import free.alquran.holyquran.ui.bookmark.PremiumDialogTask;
import free.alquran.holyquran.ui.dialog.DialogHelper;
import free.alquran.holyquran.ui.locale.LocaleHelper;
import free.alquran.holyquran.viewmodel.JuzViewModel;
import free.alquran.holyquran.viewmodel.PurchaseStore;

import h.p.f_2;
import h.r.b.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class BookMarkActivity extends d.b.a.j_2 implements BookmarkPresenter.BookmarkSelectionListener, b.a.z {
    public HashMap _$_findViewCache;
    public e.c.a.a.a.c_2 billingProcessor;
    public ArrayList<BookmarkItems> bookmarks = new ArrayList();
    /**
     * Replaced on every floating-button click; the dialog's cancel and save handlers read it at
     * click time, so they always act on the latest dialog.
     */
    public Dialog bookmarkDialog;
    public BookmarkPresenter presenter;

    public String[] juzNames;
    public String[] surahNames;

    public View dialogView;
    public View premiumView;
    public Dialog premiumDialog;

    public static final int DEFAULT_SELECTION = 0;
    public final b.a.z scope = h_2.b();

    /**
     * Each of these four holders is built from its own provider with this activity as owner. Its
     * value is read with getValue() and cast where it is used: preferences in attachBaseContext,
     * bookmarkManager through getBookmarkManager, pageNavigator in onBookmarkSelected and
     * viewModel in onResume.
     */
    public final h.c_2 preferences = h_2.I(h.d_2.NONE, new PreferencesProvider(this, null, null));
    public final h.c_2 bookmarkManager = h_2.I(h.d_2.NONE, new BookmarkManagerProvider(this, null, null));
    public final h.c_2 pageNavigator = h_2.I(h.d_2.NONE, new PageNavigatorProvider(this, null, null));
    public final h.c_2 viewModel = h_2.I(h.d_2.NONE, new BookmarkViewModelProvider(this, null, null));
    /**
     * Callbacks handed to the billing processor in onCreate. a() and c() read billingProcessor, so
     * they depend on onCreate having built it.
     */
    public final e.c.a.a.a.c_2.c_3 billingListener = new e.c.a.a.a.c_2.c_3() {
        // b picks a toast by errorCode. 0 shows the success text and returns early, and 2, 3, 5
        // and 7 each show their own message. Any other code shows nothing, and the error object is
        // never used.
        @Override
        public void b(int errorCode, Throwable error) {
            String msg;
            if (errorCode == 0) {
                msg = "Successful purchase this item!";
                Toast toast = Toast.makeText(BookMarkActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            switch (errorCode) {
                case 2:
                    msg = "Network connection is down!";
                    Toast networkToast = Toast.makeText(BookMarkActivity.this, msg, Toast.LENGTH_SHORT);
                    networkToast.show();
                    break;
                case 3:
                    msg = "This version is not supported for purchasing item!";
                    Toast versionToast = Toast.makeText(BookMarkActivity.this, msg, Toast.LENGTH_SHORT);
                    versionToast.show();
                    break;
                case 5:
                    msg = "Developer error!";
                    Toast developerToast = Toast.makeText(BookMarkActivity.this, msg, Toast.LENGTH_SHORT);
                    developerToast.show();
                    break;
                case 7:
                    msg = "This item is already purchase!";
                    Toast ownedToast = Toast.makeText(BookMarkActivity.this, msg, Toast.LENGTH_SHORT);
                    ownedToast.show();
            }

        }

        // Logs every entry of the processor's k() list under the "product" tag. The result is cast
        // to ArrayList, so k() must return one.
        @Override
        @SuppressLint({"LogNotTimber"})
        public void a() {
            e.c.a.a.a.c_2 processor = BookMarkActivity.this.billingProcessor;
            j_2.c(processor);
            Iterator iterator = ((ArrayList) processor.k()).iterator();

            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                Log.d("product", "Owned Managed Product: " + item);
            }
        }

        // Acts only when productId matches the my_in_app string resource. It marks the store as
        // purchased, changes the donate view's visibility, then restarts this activity with its
        // own intent.
        @Override
        public void d(String productId, e.c.a.a.a.h_2 details) {
            j_2.e(productId, "productId");
            String productKey = BookMarkActivity.this.getResources().getString(R.string.my_in_app);
            j_2.d(productKey, "resources.getString(R.string.my_in_app)");
            if (productId.contentEquals((CharSequence) productKey)) {
                BookMarkActivity.this.getBookmarkManager().setPurchased(true);
                FrameLayout donateLayout = (ShimmerFrameLayout) BookMarkActivity.this._$_findCachedViewById(id.iv_donate_book);
                j_2.d(donateLayout, "iv_donate_book");
                donateLayout.setVisibility(8);
                BookMarkActivity activity = BookMarkActivity.this;
                // finish followed by startActivity(getIntent()) recreates the screen.
                // overridePendingTransition(0, 0) on both sides suppresses the exit and enter
                // animations.
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
            }

        }

        // Acts only when the processor's l() is true. It then asks j() about the my_in_app id and,
        // only on a true answer, applies the same store update and visibility change as d, without
        // restarting.
        @Override
        public void c() {
            e.c.a.a.a.c_2 processor = BookMarkActivity.this.billingProcessor;
            j_2.c(processor);
            if (processor.l()) {
                e.c.a.a.a.c_2 billingProcessor = BookMarkActivity.this.billingProcessor;
                Boolean isPurchased = null;
                if (billingProcessor != null) {
                    isPurchased = billingProcessor.j(BookMarkActivity.this.getString(R.string.my_in_app));
                }
                if (j_2.a(isPurchased, true)) {
                    BookMarkActivity.this.getBookmarkManager().setPurchased(true);
                    FrameLayout donateLayout = (ShimmerFrameLayout) BookMarkActivity.this._$_findCachedViewById(id.iv_donate_book);
                    j_2.d(donateLayout, "iv_donate_book");
                    donateLayout.setVisibility(8);
                }
            }

        }
    };

    /**
     * The layout is set first so the cached lookups below find the toolbar, floating button and
     * donate view. The billing processor is built after the button handler is attached but before
     * any click can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        Toolbar mToolbar = (Toolbar) this._$_findCachedViewById(id.toolbar_bookmark);
        this.w().x(mToolbar);
        this.x().m(true);
        FloatingActionButton fab = (FloatingActionButton) this._$_findCachedViewById(id.floatingActionButton);
        // Without a floating button in the layout, no handler is attached and the bookmark dialog
        // cannot be opened.
        if (fab != null)
            fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Each click builds a fresh Dialog and inflates a fresh layout, so the adapters
                // and listeners below attach to new views every time.
                BookMarkActivity.this.bookmarkDialog = new Dialog(BookMarkActivity.this);
                BookMarkActivity.this.setView(BookMarkActivity.this.getLayoutInflater().inflate(R.layout.activity_bookmark_dialogue, null));
                View inflate = BookMarkActivity.this.dialogView;
                if (inflate != null) {
                    Dialog dialog = BookMarkActivity.this.bookmarkDialog;
                    if (dialog != null) {
                        dialog.setContentView(inflate);
                    }
                }
                Dialog dialog2 = BookMarkActivity.this.bookmarkDialog;
                if (dialog2 != null) {
                    Window window = dialog2.getWindow();
                    if (window != null) {
                        // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                        // background shows.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                }
                Dialog dialog3 = BookMarkActivity.this.bookmarkDialog;
                if (dialog3 != null) {
                    DialogHelper.configure(dialog3, BookMarkActivity.this);
                }
                View contentView;
                // Spinner and radio setup is skipped when no layout was inflated. The name arrays
                // are reloaded from resources on every opening.
                if (BookMarkActivity.this.dialogView != null) {
                    BookMarkActivity.this.juzNames = BookMarkActivity.this.getResources().getStringArray(R.array.Juzz);
                    BookMarkActivity.this.surahNames = BookMarkActivity.this.getResources().getStringArray(R.array.surah_list);
                    ArrayAdapter<String> juzAdapter = new ArrayAdapter<>(BookMarkActivity.this, 17367049, BookMarkActivity.this.juzNames);
                    contentView = BookMarkActivity.this.dialogView;
                    if (contentView != null) {
                        Spinner juzSpinner = (Spinner) contentView.findViewById(id.juz_dropdown);
                        if (juzSpinner != null) {
                            juzSpinner.setAdapter(juzAdapter);
                        }
                    }

                    ArrayAdapter<String> surahAdapter = new ArrayAdapter<>(BookMarkActivity.this, 17367049, BookMarkActivity.this.surahNames);
                    contentView = BookMarkActivity.this.dialogView;
                    if (contentView != null) {
                        Spinner surahSpinner = (Spinner) contentView.findViewById(id.surah_dropdown);
                        if (surahSpinner != null) {
                            surahSpinner.setAdapter(surahAdapter);
                        }
                    }

                    contentView = BookMarkActivity.this.dialogView;
                    if (contentView != null) {
                        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(id.radiogroup);
                        if (radioGroup != null) {
                            radioGroup.setOnCheckedChangeListener(new BookmarkTypeChangeListener(BookMarkActivity.this));
                        }
                    }
                }

                contentView = BookMarkActivity.this.dialogView;
                if (contentView != null) {
                    // Cancel only dismisses the dialog; the field keeps the dismissed dialog until
                    // the next click replaces it.
                    TextView cancelButton = (TextView) contentView.findViewById(id.Bookmark_canButton);
                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public final void onClick(View v) {
                                Dialog dialog = BookMarkActivity.this.bookmarkDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                            }
                        });
                    }
                }

                contentView = BookMarkActivity.this.dialogView;
                if (contentView != null) {
                    TextView saveButton = (TextView) contentView.findViewById(id.Bookmark_saveButton);
                    if (saveButton != null) {
                        saveButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public final void onClick(View v) {
                                // The radio buttons are read at click time. For example, with juzz
                                // checked the result is 1 and the surah button is never read. With
                                // juzz unchecked and surah checked it is 2. With neither checked
                                // it is -1, which shows a toast and leaves the dialog open.
                                View dialogView = BookMarkActivity.this.dialogView;
                                Boolean surahChecked = null;
                                RadioButton juzzRadio;
                                Boolean juzzChecked;
                                if (dialogView != null && (juzzRadio = (RadioButton) dialogView.findViewById(id.juzz_radio)) != null) {
                                    juzzChecked = juzzRadio.isChecked();
                                } else {
                                    juzzChecked = null;
                                }
                                j_2.c(juzzChecked);

                                // 1 = juz, 2 = surah, -1 = nothing selected
                                int selection;
                                if (juzzChecked) {
                                    selection = 1;
                                } else {
                                    dialogView = BookMarkActivity.this.dialogView;
                                    if (dialogView != null) {
                                        RadioButton surahRadio = (RadioButton) dialogView.findViewById(id.surah_radio);
                                        if (surahRadio != null) {
                                            surahChecked = surahRadio.isChecked();
                                        }
                                    }
                                    j_2.c(surahChecked);

                                    if (surahChecked) {
                                        selection = 2;
                                    } else {
                                        selection = -1;
                                    }
                                }

                                if (selection == -1) {
                                    Toast toast = Toast.makeText(BookMarkActivity.this, BookMarkActivity.this.getString(R.string.select_valid_option), Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                }
                                // Choice 1 opens JuzzIndexesActivity and choice 2 opens
                                // VelroZoActivity, both with extra bookmarkSelection set to 1. The
                                // dialog is dismissed only after the start is requested, and
                                // dismiss exceptions are ignored.
                                if (selection == 1) {
                                        Intent juzzIntent = new Intent(BookMarkActivity.this, JuzzIndexesActivity.class);
                                        juzzIntent.putExtra("bookmarkSelection", 1);
                                        BookMarkActivity.this.startActivity(juzzIntent);

                                        try {
                                            Dialog dialog = BookMarkActivity.this.bookmarkDialog;
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                else if (selection == 2) {
                                        Intent intent = new Intent(BookMarkActivity.this, VelroZoActivity.class);
                                        intent.putExtra("bookmarkSelection", 1);
                                        BookMarkActivity.this.startActivity(intent);

                                        try {
                                            Dialog dialog = BookMarkActivity.this.bookmarkDialog;
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }

                            }
                        });
                    }
                }

                // The dialog is shown only after all its listeners are attached. Any exception
                // from show is swallowed, so a failed show gives no message.
                try {
                    Dialog dialog = BookMarkActivity.this.bookmarkDialog;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                } catch (Exception ex) {
                }

            }
        });

        // Built with this activity, the my_in_app_key string and billingListener. It must exist
        // before onActivityResult or any listener callback reads it.
        this.billingProcessor = new e.c.a.a.a.c_2(this, this.getString(R.string.my_in_app_key), this.billingListener);
        ((ShimmerFrameLayout) this._$_findCachedViewById(id.iv_donate_book)).setOnClickListener(new View.OnClickListener() {

            // Each tap inflates dialog_premium, builds a new dialog with the rounded style, and
            // overwrites premiumView and premiumDialog.
            @Override
            public final void onClick(View v) {
                int defaultSelection = BookMarkActivity.DEFAULT_SELECTION;
                premiumView = BookMarkActivity.this.getLayoutInflater().inflate(R.layout.dialog_premium, null);
                e.e.b.c.l.b_2 dialog = new e.e.b.c.l.b_2(BookMarkActivity.this, R.style.MyRounded_MaterialComponents_MaterialAlertDialog);
                View dview = premiumView;
                j_2.c(dview);
                dialog.a_4.i = dview;
                premiumDialog = dialog.a();
                Dialog createdDialog = premiumDialog;
                j_2.c(createdDialog);
                // A failed show is logged with a "premium:" prefix instead of crashing, and the
                // rest of the handler still runs.
                if (!createdDialog.isShowing()) {
                    try {
                        Dialog dialogToShow = premiumDialog;
                        j_2.c(dialogToShow);
                        dialogToShow.show();
                    } catch (Exception e) {
                        String msg = "premium:" + e;
                        Object[] args = new Object[0];
                        l.a.a.d.a(msg, args);
                    }
                }
                x defaultDispatcher = i0.a;
                // PremiumDialogTask is passed to h_2.H with this activity and b.a.a.m.b after the
                // show attempt, whether or not it succeeded.
                h_2.H(BookMarkActivity.this, b.a.a.m.b, null, new PremiumDialogTask(BookMarkActivity.this, null), 2, null);

                // The donate and close buttons are found in the just-inflated premiumView, and
                // each gets a listener built with this activity.
                AppCompatButton donateButton;
                View contentView = premiumView;
                if (contentView != null && (donateButton = (AppCompatButton) contentView.findViewById(id.btn_donate_now1122)) != null) {
                    donateButton.setOnClickListener(new DonateClickListener(BookMarkActivity.this));
                }

                ImageButton closeButton;
                contentView = premiumView;
                if (contentView != null && (closeButton = (ImageButton) contentView.findViewById(id.btn_cross)) != null) {
                    closeButton.setOnClickListener(new PremiumCloseListener(BookMarkActivity.this));
                }

            }
        });

    }

    /**
     * Returns true for every item, so Android treats any menu selection as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        j_2.e(mi, "mi");
        if (mi.isChecked()) {
            mi.setChecked(true);
        }

        if (mi.getItemId() == 16908332) {
            // back navigation
            j.a();
        }

        return true;
    }

    /**
     * The processor's h() sees every result first, and super handles only results for which h()
     * returns false. billingProcessor must already be set, so this relies on onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        e.c.a.a.a.c_2 billingProcessor = this.billingProcessor;
        j_2.c(billingProcessor);
        if (!billingProcessor.h(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each resume empties bookmarks and calls refresh on the purchase store. It then observes the
     * DAO's getBookmarks() result with a new BookmarksObserver tied to this activity. Any
     * exception along that chain is printed and the screen carries on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.bookmarks != null) {
            this.bookmarks.clear();
        }

        this.getBookmarkManager().refresh(this);
        try {
            ((JuzViewModel) this.viewModel.getValue()).getRepository().bookmarkDao.getBookmarks().d(this, new BookmarksObserver<>(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The item's page number is stored in AppSettings before QuranViewingActivity2 is started, so
     * it is in place when the viewer is launched.
     */
    @Override
    public void onBookmarkSelected(BookmarkItems page, int position) {
        Integer pageNo = page.getPageNo();
        j_2.c(pageNo);
        ((AppSettings) this.pageNavigator.getValue()).setCurrentPage(pageNo);
        this.startActivity(new Intent(this, QuranViewingActivity2.class));
    }

    /**
     * Runs before onCreate. It reads the saved language from the preferences object, builds a
     * Configuration that overrides only the locale, and attaches a context created from it. A null
     * base is passed to super as null.
     */
    @Override
    public void attachBaseContext(Context base) {
        Configuration config = new Configuration();
        e.h.a.b.b_2 value = (e.h.a.b.b_2) this.preferences.getValue();
        String language = LocaleHelper.INSTANCE.getSavedLanguage(value);
        j_2.c(language);
        config.setLocale(Locale.forLanguageTag(language));
        super.attachBaseContext(base != null ? base.createConfigurationContext(config) : null);
        e.e.b.d.a.f.a.d(this);
    }

    /**
     * Each id is looked up once and the result stored in a map created on first use. A null result
     * is stored too, but get then returns null, so that lookup repeats next time. Only the
     * activity's own views are found this way; dialog views are searched on dialogView instead.
     */
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Casts the bookmarkManager holder's value to PurchaseStore. The billing callbacks and
     * onResume use it.
     */
    public final PurchaseStore getBookmarkManager() {
        return (PurchaseStore) bookmarkManager.getValue();
    }

    /**
     * Delegates g() to the scope built by h_2.b(), which is how this class satisfies b.a.z.
     */
    @Override
    public f_2 g() {
        return scope.g();
    }

    /**
     * Stores the inflated dialog layout, which the floating-button handler then reads back through
     * dialogView.
     */
    public final void setView(View view) {
        this.dialogView = view;
    }
}
