/*
 * Shows app-level settings: screen dimming, battery-optimization exemption and ways to turn ads
 * off. Ads can be removed by a rewarded ad, a one-off purchase, or a subscription that appears
 * only when GlobalFunctionStatic.IsForRU is true. onCreate chooses the billing backend:
 * billingRuInstance handles both products in that case; otherwise the subscription rows are hidden
 * and groupBillingClass handles the one-off product in checkOfAdsGooglePlay. Purchase checkboxes
 * are derived from billing state plus flags cached through SaveInfo. A checked one-off box
 * disables the rewarded-ad option in checkStateEthernet, which a connectivity receiver reruns on
 * every network change.
 */
package ru.quavera.decoyungulates.settings;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ru.quavera.decoyungulates.R;
import ru.quavera.decoyungulates.base_util.BaseActivity;
import ru.quavera.decoyungulates.base_util.GlobalFunction;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;
import ru.mivitro.ads.AdRewardedAssociation;
import ru.mivitro.ads.SaveInfo;
import ru.mivitro.decoy.databinding.ActivityAppSettingsBinding;
import ru.mivitro.ivlib.CommonStringStatic;
import ru.mivitro.ivlib.GlobalFunctionStatic;

public class SettingsAppActivity extends BaseActivity {
    /**
     * Registered at the end of onCreate and unregistered in onDestroy. Its only work is to rerun
     * checkStateEthernet.
     */
    private final NetworkStateReceiver mNetStateReceiver = new NetworkStateReceiver();
    private ActivityAppSettingsBinding root;
    /**
     * Drives the rewarded-ad row and is given that row's text view, checkbox and progress bar. It
     * is loaded in checkStateEthernet and shown from changeStatusAD.
     */
    private AdRewardedAssociation adRewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = ActivityAppSettingsBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());

        setSupportActionBar(root.asToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        adRewarded = new AdRewardedAssociation(this, root.idContentAppSettings.tvSetNotAd,
                root.idContentAppSettings.cbNotAd, root.idContentAppSettings.pbNotAd);

        root.idContentAppSettings.cbDim.setChecked(LoadBool(GlobalFunction.GLOBAL_PREFERENCES_DIM_ACTIVITY, false));
        root.idContentAppSettings.tvVersionApp.setText(GlobalFunctionStatic.GetVersionName(this));

        // Starts from the cached flag. When it is set, the row text appends the time from
        // SaveInfo.TimeOfAdPreferences formatted by CommonStringStatic, inside parentheses.
        root.idContentAppSettings.cbNotAd.setChecked(SaveInfo.IsOfAdOnDayPreferences(SettingsAppActivity.this));
        if (root.idContentAppSettings.cbNotAd.isChecked()) {
            root.idContentAppSettings.tvSetNotAd.setText(getString(R.string.set_toast_ad_get)
                    + " ( " + getString(R.string.orfo_do)
                    + " " + CommonStringStatic.DateFormatForMillisecond(SaveInfo.TimeOfAdPreferences(SettingsAppActivity.this
                    )) + " )");
        }

        if (GlobalFunctionStatic.IsForRU()) {
            // Reconnects before any price or state for the two product ids is read below.
            billingRuInstance.reconnect(getString(R.string.deep_link_scheme_settings));

            root.idContentAppSettings.tvSetNotAdSubscrible.setText(billingRuInstance.getPrice("ru.quavera.decoyungulates.notad_subscribe"));
            billingRuInstance.addDynamicView("ru.quavera.decoyungulates.notad_subscribe", SettingsAppActivity.this,
                    root.idContentAppSettings.pbNotAdSubscrible, root.idContentAppSettings.cbNotAdSubscrible);
            // A confirmed subscription locks the box checked and caches the flag. Later launches
            // use that flag to decide how to present a non-confirmed state.
            if (billingRuInstance.getState("ru.quavera.decoyungulates.notad_subscribe") == PurchaseState.CONFIRMED) {
                root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                root.idContentAppSettings.cbNotAdSubscrible.setChecked(true);

                SaveInfo.SaveOfAdSubscribePreferences(SettingsAppActivity.this, true);

                root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_get));
            } else {
                // Reached only when the cache says a subscription was held. A CLOSED state leaves
                // the box disabled and unchecked with an info text; any other state re-enables it
                // for a new purchase. Without the cached flag the box keeps its layout state.
                if (SaveInfo.IsOfAdSubscribePreferences(SettingsAppActivity.this)) {
                    if (billingRuInstance.getState("ru.quavera.decoyungulates.notad_subscribe") != PurchaseState.CONFIRMED) {
                        if (billingRuInstance.getState("ru.quavera.decoyungulates.notad_subscribe") == PurchaseState.CLOSED) {

                            root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                            root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);

                            root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_info));
                        } else {
                            root.idContentAppSettings.cbNotAdSubscrible.setEnabled(true);
                            root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);

                            root.idContentAppSettings.tvSetNotAdSubscrible.setText(R.string.set_not_ad_detail_glob);
                        }
                    } else {
                        root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                        root.idContentAppSettings.cbNotAdSubscrible.setChecked(true);

                        root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_get));
                    }
                }
            }

            root.idContentAppSettings.tvSetNotAdGlobal.setText(billingRuInstance.getPrice("ru.quavera.decoyungulates.notad"));
            billingRuInstance.addDynamicView("ru.quavera.decoyungulates.notad", SettingsAppActivity.this,
                    root.idContentAppSettings.pbNotAdGlobal, root.idContentAppSettings.cbNotAdGlobal);
            // The same pattern for the one-off product. When the cache claims a purchase that is
            // not confirmed here, the box is re-enabled and unchecked, and groupBillingClass is
            // consulted, which may check it again.
            if (billingRuInstance.getState("ru.quavera.decoyungulates.notad") == PurchaseState.CONFIRMED) {
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(true);

                SaveInfo.SaveOfAdGlobalPreferences(SettingsAppActivity.this, true);
            } else {
                if (SaveInfo.IsOfAdGlobalPreferences(SettingsAppActivity.this)) {
                    if (billingRuInstance.getState("ru.quavera.decoyungulates.notad") != PurchaseState.CONFIRMED) {
                        root.idContentAppSettings.cbNotAdGlobal.setEnabled(true);
                        root.idContentAppSettings.cbNotAdGlobal.setChecked(false);

                        checkOfAdsGooglePlay();
                    } else {
                        root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                        root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
                    }
                }
            }
        } else {
            // Outside IsForRU the subscription row and its divider are hidden, and only the
            // one-off product is offered, through groupBillingClass.
            root.idContentAppSettings.llAdOffSubscrable.setVisibility(View.GONE);
            root.idContentAppSettings.llDividerSubscrible.setVisibility(View.GONE);

            checkOfAdsGooglePlay();
        }

        // Must follow the purchase checks, because it reads cbNotAdGlobal to decide whether the
        // rewarded-ad option stays available.
        checkStateEthernet();

        registerReceiver(mNetStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Sets up the one-off product through groupBillingClass. State 1 locks the box checked and
     * caches the flag. With the flag already cached, state 2 re-enables the box unchecked, and any
     * other state keeps it checked and disabled on the strength of the cache. With no cached flag
     * and no purchase, the box is left as it is.
     */
    private void checkOfAdsGooglePlay() {
        root.idContentAppSettings.tvSetNotAdGlobal.setText(groupBillingClass.getPrice("ru.quavera.decoyungulates.notad"));
        groupBillingClass.addDynamicView("ru.quavera.decoyungulates.notad", SettingsAppActivity.this,
                root.idContentAppSettings.pbNotAdGlobal, root.idContentAppSettings.cbNotAdGlobal);
        // 1 - purchased
        if (groupBillingClass.getState("ru.quavera.decoyungulates.notad") == 1) {
            root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
            root.idContentAppSettings.cbNotAdGlobal.setChecked(true);

            SaveInfo.SaveOfAdGlobalPreferences(SettingsAppActivity.this, true);

            Log.d("BILING", "!!! PurchasesDetail.PURCHASED1");
        } else {
            if (SaveInfo.IsOfAdGlobalPreferences(SettingsAppActivity.this)) {
                // 2 - not purchased
                if (groupBillingClass.getState("ru.quavera.decoyungulates.notad") == 2) {
                    Log.d("BILING", "!!! PurchasesDetail.NO_PURCHASED2");

                    root.idContentAppSettings.cbNotAdGlobal.setEnabled(true);
                    root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
                } else {
                    Log.d("BILING", "!!! PurchasesDetail");

                    root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                    root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume because the exemption is granted on a system screen, and the
        // user returns here afterwards.
        checkPreferenceIBO();
    }

    private void checkPreferenceIBO() {
        String packageName = getPackageName();
        // Once exempt, the box is checked and disabled for good. The other branch only unchecks it
        // and never re-enables it.
        if (getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(packageName)) {
            root.idContentAppSettings.cbIbo.setChecked(true);
            root.idContentAppSettings.cbIbo.setEnabled(false);
        } else {
            root.idContentAppSettings.cbIbo.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The state of both boxes is saved here. The next onCreate reads these flags as its cache.
        super.onDestroy();

        SaveInfo.SaveOfAdOnDayPreferences(SettingsAppActivity.this, root.idContentAppSettings.cbNotAd.isChecked());
        SaveInfo.SaveOfAdGlobalPreferences(SettingsAppActivity.this,
                root.idContentAppSettings.cbNotAdGlobal.isChecked());

        if (mNetStateReceiver != null) {
            // Paired with the registration in onCreate. Skipping it would leak the receiver past
            // the activity.
            unregisterReceiver(mNetStateReceiver);
        }
    }

    /**
     * Click handler for the rewarded-ad row. It returns early when checkStateEthernet has disabled
     * the box because the one-off purchase is held.
     */
    public void changeStatusAD(View view) {
        if (!root.idContentAppSettings.cbNotAd.isEnabled()) return;

        if (view.getId() != root.idContentAppSettings.cbNotAd.getId()) {
            root.idContentAppSettings.cbNotAd.setChecked(!root.idContentAppSettings.cbNotAd.isChecked());
        }

        // A request to check is undone at once; the box is not left checked here, and the handler
        // only tries to show the ad. When no ad is loaded yet, a toast is shown instead.
        // Unchecking restores the row title.
        if (root.idContentAppSettings.cbNotAd.isChecked()) {
            root.idContentAppSettings.cbNotAd.setChecked(false);

            if (adRewarded.isLoaded()) {
                adRewarded.show();
            } else {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.ma_txt_ad_toast), Toast.LENGTH_LONG).show();
            }
        } else {
            root.idContentAppSettings.tvSetNotAd.setText(getString(R.string.set_not_ad_one_time_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows three states of the rewarded-ad row. With the one-off purchase held, the box is
     * visible but disabled. Online, the box is hidden behind a progress bar while the ad loads,
     * using two string-resource unit ids. Offline, the box is shown without loading anything.
     */
    public void checkStateEthernet() {
        if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
            root.idContentAppSettings.cbNotAd.setVisibility(View.VISIBLE);
            root.idContentAppSettings.cbNotAd.setEnabled(false);
            root.idContentAppSettings.pbNotAd.setVisibility(View.GONE);
        } else {
            if (GlobalFunctionStatic.IsNetworkAvailable(getApplication())) {
                root.idContentAppSettings.cbNotAd.setVisibility(View.GONE);
                root.idContentAppSettings.pbNotAd.setVisibility(View.VISIBLE);

                adRewarded.load(getString(R.string.full_screen_ad_video), getString(R.string.full_screen_ad_video_yandex));
            } else {
                root.idContentAppSettings.cbNotAd.setVisibility(View.VISIBLE);
                root.idContentAppSettings.pbNotAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles by hand for clicks on the row label, then persists the value immediately through
     * SaveBool.
     */
    public void changeStatusDim(View view) {
        if (view.getId() != root.idContentAppSettings.cbDim.getId()) {
            root.idContentAppSettings.cbDim.setChecked(!root.idContentAppSettings.cbDim.isChecked());
        }

        SaveBool(GlobalFunction.GLOBAL_PREFERENCES_DIM_ACTIVITY, root.idContentAppSettings.cbDim.isChecked());
    }

    /**
     * Метод запускает запрос на внесение приложения в исключение оптимизации батареи
     *
     * @param view View
     */
    public void changeIgnoreBatteryOptimization(View view) {
        // A checked box means the exemption is already granted, so the user only gets a toast.
        // Otherwise the system request screen opens for this package; if no activity handles it, a
        // second toast is shown.
        if (root.idContentAppSettings.cbIbo.isChecked()) {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.set_ibo_toast),
                    Toast.LENGTH_LONG).show();
        } else {
            try {
                startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        .setData(Uri.parse("package:" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.set_ibo_toast2),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Unchecks an enabled box first so the delegate takes the request branch. A disabled box,
     * which means the app is already exempt, stays checked and leads to the toast.
     */
    public void changeIgnoreBatteryOptimizationCB(View view) {
        if (root.idContentAppSettings.cbIbo.isEnabled()) root.idContentAppSettings.cbIbo.setChecked(false);

        changeIgnoreBatteryOptimization(view);
    }

    /**
     * The subscription box is never left checked here. When the one-off product is already held, a
     * confirmation dialog comes first; otherwise the purchase starts directly.
     */
    public void changeStatusADS(View view) {
        if (!root.idContentAppSettings.cbNotAdSubscrible.isEnabled()) return;

        if (view.getId() != root.idContentAppSettings.cbNotAdSubscrible.getId()) {
            root.idContentAppSettings.cbNotAdSubscrible.setChecked(!root.idContentAppSettings.cbNotAdSubscrible.isChecked());
        }

        if (root.idContentAppSettings.cbNotAdSubscrible.isChecked()) {
            root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);

            if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
                showDialogConfirmation(true);
            } else {
                purchaseAdSubscrible();
            }
        }
    }

    /**
     * Mirrors changeStatusADS for the one-off product: it asks for confirmation when the
     * subscription box is checked.
     */
    public void changeStatusADG(View view) {
        if (!root.idContentAppSettings.cbNotAdGlobal.isEnabled()) return;

        if (view.getId() != root.idContentAppSettings.cbNotAdGlobal.getId()) {
            root.idContentAppSettings.cbNotAdGlobal.setChecked(!root.idContentAppSettings.cbNotAdGlobal.isChecked());
        }

        if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
            root.idContentAppSettings.cbNotAdGlobal.setChecked(false);

            if (root.idContentAppSettings.cbNotAdSubscrible.isChecked()) {
                showDialogConfirmation(false);
            } else {
                purchaseAdGlobal();
            }
        }
    }

    /**
     * The flag selects both the message and which purchase the positive button starts. The
     * negative button just closes the dialog.
     */
    private void showDialogConfirmation(final boolean subscrible) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.app_name));
        if (subscrible) {
            builder.setMessage(R.string.set_not_dialog_info_sub);
        } else {
            builder.setMessage(R.string.set_not_dialog_info_g);
        }
        builder.setPositiveButton(getString(R.string.set_not_dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (subscrible) {
                    purchaseAdSubscrible();
                } else {
                    purchaseAdGlobal();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.set_not_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.create().show();
    }

    /**
     * The subscription can be bought only through billingRuInstance. Outside IsForRU a toast says
     * so.
     */
    private void purchaseAdSubscrible() {
        if (GlobalFunctionStatic.IsForRU()) {
            billingRuInstance.purchase("ru.quavera.decoyungulates.notad_subscribe");
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.added_toast_error_onli_rustore),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routes the one-off purchase to the same backend that onCreate used to show its state.
     */
    private void purchaseAdGlobal() {
        if (GlobalFunctionStatic.IsForRU()) {
            billingRuInstance.purchase("ru.quavera.decoyungulates.notad");
        } else {
            groupBillingClass.purchase("ru.quavera.decoyungulates.notad");
        }
    }

    /**
     * Reacts to CONNECTIVITY_ACTION so the rewarded-ad row starts loading, or falls back, as the
     * network comes and goes.
     */
    private class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStateEthernet();
        }
    }
}
