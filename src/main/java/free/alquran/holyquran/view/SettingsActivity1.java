/*
 * Hosts a preference screen. The activity builds its base context in the locale from the stored
 * language tag, styles its action bar and installs SettingsFragment. The fragment loads the
 * preferences resource, enables or disables entries from auto_select and the stored method id,
 * fills summaries and attaches listeners. Companion.updateListSummary maps a stored list value to
 * its display entry. isValidFragment limits the hosted fragments to PreferenceFragment and
 * SettingsFragment.
 */
package free.alquran.holyquran.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import appbar.ActionBarBase;
import appbar.DecorActionBar;

import compat.ContextSupport;

import delegates.LazyValue;

import internal.Checks;
import internal.ConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import lazyinit.Lazies;

import localization.LanguageSettings;

import preferencecompat.DefaultPreferences;

import settings.AppCompatPreferenceActivity;
import settings.AutoSelectPreferenceListener;
import settings.LocationPreferenceListener;

import storage.PreferenceStore;

public final class SettingsActivity1 extends AppCompatPreferenceActivity {
  public static final Companion Companion = new Companion(null);

  @TargetApi(11)
  public static final class SettingsFragment extends PreferenceFragment {
    public Map<Integer, View> viewCache;

    public final LazyValue prefs = Lazies.create(3,
        new SettingsActivity1$SettingsFragment$PreferenceStoreProvider(this, null, null));

    /**
     * One locationChangeListener instance is shared by the locations_method,
     * locations_mathhab_hanafi and time_hour preferences.
     */
    public final Preference.OnPreferenceChangeListener locationChangeListener = new LocationPreferenceListener(this);

    public final Preference.OnPreferenceChangeListener autoSelectListener = new AutoSelectPreferenceListener(this);

    public SettingsFragment() {
      viewCache = new LinkedHashMap<>();
    }

    public final PreferenceStore getPrefs() {
      return (PreferenceStore)this.prefs.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

      String delaySummary;
      super.onCreate(savedInstanceState);
      this.addPreferencesFromResource(2132082691);
      final Preference autoSelect = this.findPreference("auto_select");
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
      Preference countryPref = this.findPreference("time_hour");
      Preference method = this.findPreference("locations_method");
      final Preference matthabh_hanafi = this.findPreference("locations_mathhab_hanafi");
      Preference manualAdjustment = this.findPreference("manual");
      // With auto_select true, locations_method and manual are enabled and
      // locations_mathhab_hanafi is left to the method-id check further down. With auto_select
      // false, all three are disabled first.
      if (sharedPrefs.getBoolean("auto_select", false)) {
        method.setEnabled(true);
        manualAdjustment.setEnabled(true);
      } else {
        method.setEnabled(false);
        matthabh_hanafi.setEnabled(false);
        manualAdjustment.setEnabled(false);
      }

      final Context context = method.getContext();
      Checks.checkExpression(context, "context");
      // A missing locations_method value falls back to "10"; a non-numeric stored string makes
      // parseInt throw NumberFormatException.
      String locationsMethod = DefaultPreferences.get(context).getString("locations_method", "10");
      Checks.checkNotNull(locationsMethod);
      int methodId = Integer.parseInt(locationsMethod);
      // Parsing and re-stringifying normalizes the value before the lookup; for example, "010"
      // becomes "10". The returned index is ignored here.
      SettingsActivity1.Companion.updateListSummary(SettingsActivity1.Companion, method, String.valueOf(methodId));
      method.setOnPreferenceChangeListener(this.locationChangeListener);
      PreferenceStore store = this.getPrefs();
      // matthab is read from the PreferenceStore, not from sharedPrefs, and counts as false when
      // unset.
      boolean hanafi = store.preferences.getBoolean("matthab", false);
      if (hanafi) {
        delaySummary = context.getString(2131886301);
      } else {
        delaySummary = context.getString(2131886649);
      }
      matthabh_hanafi.setSummary(delaySummary);
      matthabh_hanafi.setOnPreferenceChangeListener(this.locationChangeListener);
      countryPref.setOnPreferenceChangeListener(this.locationChangeListener);
      // This runs after the auto_select branch and overrides it: the entry is enabled exactly when
      // the parsed id is 13.
      matthabh_hanafi.setEnabled(methodId == 13);
      autoSelect.setOnPreferenceChangeListener(this.autoSelectListener);
      // Opens CounterActivtiy with the preference's context; returning true marks the click as
      // handled.
      manualAdjustment.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
          SettingsFragment.this.startActivity(new Intent(context, CounterActivtiy.class));
          return true;
        }
      });

    }

    /**
     * viewCache is emptied once the platform view is gone.
     */
    @Override
    public void onDestroyView() {
      super.onDestroyView();
      this.viewCache.clear();
    }
  }

  public static final class Companion {
    public Companion(ConstructorMarker marker) {
    }

    /**
     * Finds value among the ListPreference's entry values and shows the matching entry as the
     * summary. For example, a match at index 2 shows entries[2], while an unknown value gives -1
     * and sets a null summary. The preference must be a ListPreference, or the cast throws.
     */
    public static final int updateListSummary(
        Companion companion, Preference preference, String
        value) {
      ListPreference listPreference = (ListPreference) preference;
      int index = listPreference.findIndexOfValue(value);
      CharSequence summary;
      if (index >= 0) {
        summary = listPreference.getEntries()[index];
      } else {
        summary = null;
      }

      listPreference.setSummary(summary);
      return index;
    }
  }

  /**
   * This is first read in attachBaseContext, which the platform calls before onCreate.
   */
  public final LazyValue prefs = Lazies.create(3,
      new SettingsActivity1$PreferenceStoreProvider(this, null, null));

  @Override
  public void attachBaseContext(Context newBase) {
    Checks.checkParameter(newBase, "newBase");
    // The new configuration carries only the locale from the stored tag; the context derived from
    // it makes this activity's resources resolve in that language.
    Configuration configuration = new Configuration();
    Locale locale = Locale.forLanguageTag(LanguageSettings.instance.languageTag((PreferenceStore)this.prefs.getValue()));
    configuration.setLocale(locale);
    Context context = newBase.createConfigurationContext(configuration);
    Checks.checkExpression(context, "context");
    super.attachBaseContext(context);
  }

  @Override
  public boolean isValidFragment(String fragmentName) {
    Checks.checkParameter(fragmentName, "fragmentName");
    // Exactly these two fragment class names are accepted; any other name returns false.
    if (!Checks.areEqual(PreferenceFragment.class.getName(), fragmentName)) {
      String settingsFragmentName = SettingsFragment.class.getName();
      if (!Checks.areEqual(settingsFragmentName, fragmentName)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each action bar step is guarded against a null bar, and the casts below assume the delegate
    // returns a DecorActionBar.
    ActionBarBase supportActionBar = this.delegate().supportActionBar();
    if (supportActionBar != null) {
      ((DecorActionBar) supportActionBar).toolbar.setHomeEnabled(true);
    }

    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUp(true);
    }

    if (supportActionBar != null) {
      Object lock = ContextSupport.lock;
      Drawable background = ContextSupport.Api21.getDrawable(this, 2131231388);
      ((DecorActionBar) supportActionBar).container.setPrimaryBackground(background);
    }

    if (supportActionBar != null) {
      ((DecorActionBar) supportActionBar).toolbar.setNavigationIcon(2131231229);
    }

    if (supportActionBar != null) {
      DecorActionBar actionBar = (DecorActionBar) supportActionBar;
      String title = actionBar.context.getString(2131886519);
      actionBar.toolbar.setTitle(title);
    }

    // A new SettingsFragment replaces the content root on every onCreate, including when the
    // activity is recreated.
    this.getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Checks.checkParameter(item, "item");
    int itemId = item.getItemId();
    // The home or up button behaves like the back button.
    if (itemId == android.R.id.home) {
      this.onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onIsMultiPane() {
    // 15 is Configuration.SCREENLAYOUT_SIZE_MASK and 4 is SCREENLAYOUT_SIZE_XLARGE, so only
    // extra-large screens report multi-pane.
    return (this.getResources().getConfiguration().screenLayout & 15) >= 4;
  }

  public SettingsActivity1() {
    new LinkedHashMap<>();
  }


}
