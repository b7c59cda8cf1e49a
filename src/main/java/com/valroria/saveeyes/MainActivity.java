/*
 * Hosts the app's fragments in a single portrait activity. onCreate sets up mobile ads once per
 * process, loads a banner, starts Firebase analytics and checks that Crashlytics is registered,
 * then shows the main fragment only on a fresh start. onNewIntent runs when the training
 * notification brings this activity back to the top. It copies the training extras into fields and
 * an argument bundle, then replaces the container with a training fragment.
 */
package com.valroria.saveeyes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.training.Difficulty;
import app.training.TrainingFragment;
import app.training.TrainingType;
import app.ui.MainFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.AdapterRegistry;
import com.google.android.gms.ads.internal.AdsConfig;
import com.google.android.gms.ads.internal.AdsFlags;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.internal.Flag;
import com.google.android.gms.ads.internal.InitializationListener;
import com.google.android.gms.ads.internal.InitializationStatus;
import com.google.android.gms.ads.internal.MobileAdsSettingManager;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public TrainingType trainingType;
    public Difficulty trainingDifficulty;
    public AdView adView;
    public int numberExercise;
    public long currentProgressTime;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fragment);
        // Mobile Ads SDK initialization, done only once per process
        MobileAdsSettingManager adsSettings = MobileAdsSettingManager.getInstance();
        // The lock plus the two flags let only the first caller in the process run the setup;
        // later activity creations skip it. Because isInitializing is set before the work and not
        // reset here, a failure caught below also means no retry in this process.
        synchronized (adsSettings.lock) {
            if (!adsSettings.isInitializing && !adsSettings.isInitialized) {
                adsSettings.isInitializing = true;
                try {
                    // The adapter registry is created lazily by whichever caller gets here first,
                    // then initialized with this activity.
                    if (AdapterRegistry.instance == null) {
                        AdapterRegistry.instance = new AdapterRegistry();
                    }
                    AdapterRegistry.instance.initialize(this, null);
                    adsSettings.c(this);
                    adsSettings.manager.setInitializationListener(new InitializationListener());
                    adsSettings.manager.initialize();
                    adsSettings.manager.n0(null, new ObjectWrapper<>(null));
                    AdsFlags.load(this);
                    Flag<Boolean> initFlag = AdsFlags.initializationAvailable;
                    // When the initialization flag is off and the version string does not end in
                    // "0", the status object is created at once, so ad requests need not wait for
                    // initialization.
                    if (!AdsConfig.instance.flags.get(initFlag) && !adsSettings.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.initializationStatus = new InitializationStatus(adsSettings);
                    }
                } catch (RemoteException e) {
                    // The exception is logged and swallowed, so the banner and the rest of the UI
                    // still load.
                    AdsLog.warn("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Built from an empty builder, so the request carries no extra targeting data.
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
        FirebaseAnalytics.getInstance(this);
        // makes sure the Crashlytics component is registered
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // checkNotDeleted runs first so a deleted Firebase app fails before the lookup; a missing
        // Crashlytics component throws NullPointerException with this message and aborts onCreate.
        Objects.requireNonNull(firebaseApp.components.get(FirebaseCrashlytics.class), "FirebaseCrashlytics component is not present.");

        // After recreation the fragment manager restores the old fragment from saved state, and
        // replacing it again would discard that restored fragment.
        if (savedInstanceState == null) {
            getSharedPreferences("com.valroria.saveeyes", MODE_PRIVATE);
            MainFragment fragment = new MainFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras yield null for type and difficulty and 0 for both numbers; they are
        // forwarded to the fragment unchanged.
        trainingType = (TrainingType) intent.getSerializableExtra("TRAINING_TYPE");
        trainingDifficulty = (Difficulty) intent.getSerializableExtra("TRAINING_DIFFICULTY");
        numberExercise = intent.getIntExtra("NUMBER_EXERCISE", 0);
        currentProgressTime = intent.getLongExtra("CURRENT_PROGRESS_TIME", 0);
        // A new training fragment is made on every call and receives the same four keys the intent
        // used, replacing whatever the container holds.
        Fragment fragment = new TrainingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TRAINING_TYPE", trainingType);
        bundle.putSerializable("TRAINING_DIFFICULTY", trainingDifficulty);
        bundle.putInt("NUMBER_EXERCISE", numberExercise);
        bundle.putLong("CURRENT_PROGRESS_TIME", currentProgressTime);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
