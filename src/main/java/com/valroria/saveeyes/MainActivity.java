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

import c.c.b.b.e.a.a3;
import c.c.b.b.e.a.n1;
import c.c.b.b.e.a.o1;
import c.c.b.b.e.a.s2;
import c.c.b.b.e.a.uc;
import c.c.b.b.e.a.yc;
import c.c.d.c_2;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Portrait-only host: MainFragment on a fresh start, TrainingFragment whenever a new intent
 * arrives, e.g. from the training notification.
 */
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
        o1 adsSettings = o1.a();
        // The check and the flag update happen under one lock, so repeated or concurrent onCreate
        // calls cannot both run the setup.
        synchronized (adsSettings.b) {
            if (!adsSettings.d && !adsSettings.e) {
                adsSettings.d = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (uc.b == null) {
                        uc.b = new uc();
                    }
                    uc.b.a(this, null);
                    adsSettings.c(this);
                    adsSettings.c_4.u1(new yc());
                    adsSettings.c_4.b();
                    adsSettings.c_4.n0(null, new c.c.b.b.c.b_2<>(null));
                    Objects.requireNonNull(adsSettings.f);
                    Objects.requireNonNull(adsSettings.f);
                    a3.a(this);
                    s2<Boolean> initFlag = a3.c3;
                    // When this branch is taken, setup is skipped for the session, and ad requests
                    // can still be made, as the log text says.
                    if (!c.c.b.b.e.a.b_2.d.c.a(initFlag).booleanValue() && !adsSettings.b().endsWith("0")) {
                        c.c.b.b.a.u.a_2.j3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.g = new n1(adsSettings);
                    }
                } catch (RemoteException e) {
                    c.c.b.b.a.u.a_2.H3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        adView = findViewById(R.id.adView);
        c.c.b.b.a.e_2.a_2 adRequestBuilder = new c.c.b.b.a.e_2.a_2();
        c.c.b.b.a.e_2 adRequest = new c.c.b.b.a.e_2(adRequestBuilder);
        // A fresh ad request with default settings is sent on every onCreate, including
        // recreation.
        adView.a(adRequest);
        FirebaseAnalytics.getInstance(this);
        // makes sure the Crashlytics component is registered
        c_2 firebaseApp = c_2.b();
        firebaseApp.a();
        Objects.requireNonNull(firebaseApp.d.a(c.c.d.l.e_2.class), "FirebaseCrashlytics component is not present.");

        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would put a duplicate on top.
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
        // Reached when the training notification is tapped while this activity exists: SINGLE_TOP
        // | CLEAR_TOP delivers the intent here instead of starting a new instance. Missing extras
        // become null type and difficulty and 0 for the numbers, and are passed on unchanged.
        trainingType = (TrainingType) intent.getSerializableExtra("TRAINING_TYPE");
        trainingDifficulty = (Difficulty) intent.getSerializableExtra("TRAINING_DIFFICULTY");
        numberExercise = intent.getIntExtra("NUMBER_EXERCISE", 0);
        currentProgressTime = intent.getLongExtra("CURRENT_PROGRESS_TIME", 0);
        Fragment fragment = new TrainingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TRAINING_TYPE", trainingType);
        bundle.putSerializable("TRAINING_DIFFICULTY", trainingDifficulty);
        bundle.putInt("NUMBER_EXERCISE", numberExercise);
        bundle.putLong("CURRENT_PROGRESS_TIME", currentProgressTime);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever fragment is shown, so the training screen resumes from the progress
        // carried by the intent.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
