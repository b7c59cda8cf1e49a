/*
 * Runs one training session screen. It reads the training type, difficulty and starting exercise
 * number from its arguments, builds a TrainingManager on the application object plus a
 * TrainingPresenter over it, and wires the buttons to presenter and timer calls. Starting or
 * resuming an exercise starts the shared SeriesStore timer with the manager's timerCallback;
 * pause, next and finish go to the presenter. onResume starts training and onPause pauses it.
 * onStop either releases the session, when close, back or finish set isStopped, or hands the
 * current exercise and progress to TrainingService to continue in the background.
 */
package app.training;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.helper.AppHelpers;
import app.settings.model.SettingsModel;
import app.training.setup.PreTrainingFragment;
import app.training.display.TrainingView;
import app.training.plan.TrainingState;
import app.training.manager.TrainingManager;
import app.training2.TrainingPresenter;
import app.training.store.SeriesStore;
import app.ui.MainFragment;
import app.utils.AppUtils;

import com.valroria.saveeyes.AppContainer;
import com.valroria.saveeyes.R;
import com.valroria.saveeyes.TrainingService;
import com.valroria.saveeyes.database.AppDataBase;

public class TrainingFragment
        extends Fragment
        implements TrainingView {

    public ImageView animationImage;

    public Button startButton;
    public Button nextButton;
    public Button resumeButton;
    public Button finishButton;
    public Button finishTrainingButton;
    public Button pauseButton;
    public ImageButton closeButton;
    public ProgressBar progressBar;
    public TrainingPresenter presenter;
    public TextView nameText;
    public TextView descriptionText;
    public TextView numberText;

    public TrainingType trainingType;
    public Difficulty difficulty;

    public TrainingInfo info;
    public SoundPlayer soundPlayer;

    public AnimationDrawable animation;
    public TextToSpeech tts;

    /**
     * Index of the exercise to begin with, read from arguments; Bundle.getInt gives 0 when the key
     * is absent.
     */
    public int exerciseNumber;

    public AppDataBase database;

    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Restored in onActivityCreated from the value saved in onSaveInstanceState.
     */
    public boolean showedWelcomeDialog = false;

    public View.OnClickListener startListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            presenter.prepareExercise();
            progressBar.setVisibility( View.VISIBLE );
            startButton.setVisibility( View.GONE );
            // The bar's max is the raw duration, while the timer gets it multiplied by 1000, e.g.
            // a duration of 30 gives a bar max of 30 and a timer of 30000 ms.
            int duration = presenter.session.getExerciseDuration();
            progressBar.setMax( duration );
            progressBar.setProgress( 0 );
            resumeButton.setVisibility( View.GONE );
            pauseButton.setVisibility( View.VISIBLE );
            // запустить таймер упражнения (длительность в миллисекундах)
            TrainingManager session = presenter.session;
            session.store.start( session.getExerciseDuration() * 1000,
                    session.exercises.get( session.currentExercise ).series, session.timerCallback );
        }
    };

    public View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            presenter.onNextButtonPress();
        }
    };

    public View.OnClickListener resumeListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            // The event name joins the training name and difficulty name with an underscore after
            // the "press_resume_training_" prefix, as the other analytics events here do.
            AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder( "press_resume_training_" )
                    .append( AppUtils.getTrainingName( trainingType.value ) )
                    .append( "_" )
                    .append( AppUtils.getDifficultyName( difficulty.value ) )
                    .toString() );
            // показать кнопку паузы
            pauseButton.setVisibility( View.VISIBLE );
            // продолжить таймер с оставшегося времени
            TrainingManager session = presenter.session;
            SeriesStore store = session.store;
            // Restarts with the store's remainingTime instead of the full duration, so time
            // already run before the pause is not repeated.
            store.start( store.remainingTime, session.exercises.get( session.currentExercise ).series,
                    session.timerCallback );
            resumeButton.setVisibility( View.GONE );
        }
    };

    public View.OnClickListener pauseListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder( "press_pause_training_" )
                    .append( AppUtils.getTrainingName( trainingType.value ) )
                    .append( "_" )
                    .append( AppUtils.getDifficultyName( difficulty.value ) )
                    .toString() );
            presenter.pauseTraining();
        }
    };

    public View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            presenter.onFinishButtonPress();
        }
    };


    public View.OnClickListener finishTrainingListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder("finish_training_")
                    .append( AppUtils.getTrainingName( trainingType.value ))
                    .append( "_" )
                    .append(AppUtils.getDifficultyName( difficulty.value ))
                    .toString());
            // With isStopped set, the coming onStop releases the session instead of starting the
            // background service.
            presenter.isStopped = true;
            // Sends the STOP_SERVICE action to TrainingService, which may still be running from an
            // earlier onStop.
            stopTrainingService();
            // вернуться к началу стека и открыть главный экран
            FragmentManager fragmentManager = TrainingFragment.this.getFragmentManager();
            // Both screen changes are skipped when there is no fragment manager.
            if (fragmentManager != null) {
                // Pops back to and including the bottom entry, emptying the back stack before the
                // main screen is put into the container.
                fragmentManager.popBackStack( fragmentManager.getBackStackEntryAt( 0 ).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE );
            }
            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager2 = TrainingFragment.this.getFragmentManager();
            if (fragmentManager2 != null) {
                FragmentTransaction transaction = fragmentManager2.beginTransaction();
                transaction.replace( R.id.fragment_container, mainFragment );
                // This replace is not added to the back stack, so back from the main screen won't
                // return here.
                transaction.commit();
            }
        }
    };

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder( "close_training_" )
                    .append( AppUtils.getTrainingName( trainingType.value ) )
                    .append( "_" )
                    .append( AppUtils.getDifficultyName( difficulty.value ) )
                    .toString() );
            openChooser( TrainingFragment.this );
        }
    };

    /**
     * Static helper shared by the close button and the back callback. It sets isStopped so the
     * coming onStop releases the session instead of continuing in the service, then replaces this
     * screen with PreTrainingFragment, given the same type and difficulty as arguments. The
     * replace is not added to the back stack, and nothing happens to the screen when there is no
     * fragment manager.
     */
    public static void openChooser( TrainingFragment fragment ) {
        fragment.presenter.isStopped = true;
        Fragment preTrainingFragment = new PreTrainingFragment();
        Bundle args = new Bundle();
        args.putSerializable( "TRAINING_TYPE", fragment.trainingType );
        args.putSerializable( "TRAINING_DIFFICULTY", fragment.difficulty );
        preTrainingFragment.setArguments( args );
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace( R.id.fragment_container, preTrainingFragment );
            transaction.commit();
        }
    }

    /**
     * Enabled from creation, so while this fragment is at least started, system back goes to
     * openChooser instead of popping the back stack.
     */
    public OnBackPressedCallback backCallback = new OnBackPressedCallback( true )
    {
        @Override
        public void handleOnBackPressed() {
            openChooser(TrainingFragment.this);
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback( this, backCallback );
        // Both arguments are required: their value fields are read right away to build the
        // analytics event name.
        trainingType = (TrainingType) getArguments().getSerializable( "TRAINING_TYPE" );
        difficulty = (Difficulty) getArguments().getSerializable( "TRAINING_DIFFICULTY" );
        AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder( "open_training_" )
                .append( AppUtils.getTrainingName( trainingType.value ) )
                .append( "_" )
                .append( AppUtils.getDifficultyName( difficulty.value ) )
                .toString() );
        exerciseNumber = getArguments().getInt( "NUMBER_EXERCISE" );
        getArguments().getLong( "CURRENT_PROGRESS_TIME" );

        AppContainer app = (AppContainer) requireActivity().getApplication();
        // инициализация тренировочной модели
        Context context = getContext();
        TrainingInfo info = new TrainingInfo();
        // название тренировки
        info.title = AppUtils.getTrainingTypeLabel(trainingType, context);
        // описание тренировки
        AppUtils.getTrainingDescription(trainingType, context);
        // сложность тренировки
        info.difficultyName = AppUtils.getDifficultyLabel(difficulty, context);
        // сохраняем сложность
        info.difficulty = difficulty;
        // сохраняем тип
        info.type = trainingType;
        this.info = info;

        database = app.database;

        tts = app.textToSpeech;

        TrainingState trainingState = app.trainingState;

        // This is the same SettingsModel the settings screen edits, so a change saved from the
        // pre-training dialog shows up there too.
        SettingsModel settings = app.settings;

        // Stored on the application object, replacing any earlier manager; the presenter wraps
        // this same instance.
        app.trainingManager =
                new TrainingManager( info, app.seriesStore, trainingState, settings, exerciseNumber );
        presenter = new TrainingPresenter(this, app.trainingManager);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // создаем вью из разметки фрагмента
        View view = inflater.inflate( R.layout.fragment_training, container, false );
        // изображение
        animationImage = view.findViewById( R.id.training_animation );
        // At first only the start and close buttons and the texts are visible; the other controls
        // stay hidden until the listeners or the presenter show them.
        animationImage.setVisibility( View.GONE );
        // прогресс тренировок
        progressBar = view.findViewById( R.id.timer_progress_bar );
        progressBar.setVisibility( View.GONE );
        // кнопка начать упражнение
        startButton = view.findViewById( R.id.start_exercise_button );
        startButton.setOnClickListener( startListener );
        // кнопка следущее упражнение
        nextButton = view.findViewById( R.id.next_exercise_button );
        nextButton.setOnClickListener( nextListener );
        nextButton.setVisibility( View.GONE );
        // кнока возобновить упражение
        resumeButton = view.findViewById( R.id.resume_exercise_button );
        resumeButton.setOnClickListener( resumeListener );
        resumeButton.setVisibility(View.GONE);
        // кнока пауза упражение
        pauseButton = view.findViewById( R.id.pause_exercise_button );
        pauseButton.setOnClickListener( pauseListener );
        pauseButton.setVisibility( View.GONE );
        // кнопка завершить упражнение
        finishButton = view.findViewById( R.id.finish_exercise_button );
        finishButton.setOnClickListener( finishListener );
        finishButton.setVisibility( View.GONE );
        // кнопка закрыть тренировку
        closeButton = view.findViewById( R.id.close_button );
        closeButton.setOnClickListener( closeListener );
        // кнопка завершить тренировку
        finishTrainingButton = view.findViewById( R.id.finish_training_button );
        finishTrainingButton.setOnClickListener( finishTrainingListener );
        finishTrainingButton.setVisibility( View.GONE );
        // текстовые поля
        nameText = view.findViewById( R.id.name_exercise_text_view );
        numberText = view.findViewById( R.id.number_exercise_text_view );
        descriptionText = view.findViewById( R.id.text_exercise_text_view );
        // звуковой файл для часов
        new SoundPlayer( getContext(), "zvuk_chasov.mp3" );
        // звуковой файл для такта метронома
        soundPlayer = new SoundPlayer( getContext(), "takt.mp3" );

        ((TextView) view.findViewById( R.id.title_training_text_view )).setText( info.title );
        ((TextView) view.findViewById( R.id.difficulty_training_text_view )).setText(info.difficultyName);

        return view;
    }

    public final void speak( String text ) {
        // The utterance id comes from this fragment's hash code, so all utterances from one
        // fragment share an id; QUEUE_FLUSH drops anything still queued or speaking.
        String utteranceId = hashCode() + "";
        tts.speak( text, TextToSpeech.QUEUE_FLUSH, null, utteranceId );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every onPause pauses the timer, and onResume starts it again through startTraining.
        presenter.pauseTraining();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.startTraining();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the presenter inactive and detaches its timer listener from the session before
        // pausing, so session timer events no longer reach this fragment through that listener.
        presenter.isActive = false;
        presenter.session.timerListeners.remove( presenter.timerListener );
        presenter.pauseTraining();
        if (presenter.isStopped) {
            presenter.session.release();
        } else {
            // продолжить тренировку в фоновом сервисе
            TrainingManager manager = presenter.session;
            TrainingInfo info = manager.info;
            TrainingType type = info.type;
            Difficulty difficulty = info.difficulty;
            int exercise = manager.currentExercise;
            // These four extras use the same keys as this fragment's arguments, carrying the
            // current exercise index and its progress time.
            long progressTime = manager.getCurrentProgressTime();
            Fragment fragment = (TrainingFragment) presenter.view;
            Intent serviceIntent = new Intent( fragment.requireActivity(), TrainingService.class );
            serviceIntent.putExtra( "TRAINING_TYPE", type );
            serviceIntent.putExtra( "TRAINING_DIFFICULTY", difficulty );
            serviceIntent.putExtra( "NUMBER_EXERCISE", exercise );
            serviceIntent.putExtra( "CURRENT_PROGRESS_TIME", progressTime );
            Context context = fragment.requireActivity();
            // From Android 8.0 (API 26) a service started while the app may be in the background
            // must be started with startForegroundService, and that service then has to call
            // startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService( serviceIntent );
            } else {
                context.startService( serviceIntent );
            }
        }
        // An open dialog is cancelled on every stop, whichever branch ran above.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );

        // savedInstanceState is null on the first creation, so the flag keeps its false default.
        if (savedInstanceState != null) {
            // восстановить состояние
            showedWelcomeDialog = savedInstanceState.getBoolean( "showedWelcomeDialog" );
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key onActivityCreated reads back.
        outState.putBoolean( "showedWelcomeDialog", showedWelcomeDialog );
    }

    public void hideNextButton() {
        nextButton.setVisibility(View.GONE);
    }

    public void showStep( int number, int totalExercises ) {
        // The parts are joined without added spaces, e.g. number 2 of 5 gives the step string,
        // "2", the "of" string, then "5".
        String msg = getString(R.string.step) + number + getString(R.string.of) + totalExercises;
        numberText.setText( msg );
    }

    /**
     * Uses startService with the STOP_SERVICE action rather than stopService, so TrainingService
     * receives the request as a start command and handles it itself.
     */
    public void stopTrainingService() {
        Intent serviceIntent = new Intent( requireActivity(), TrainingService.class);
        serviceIntent.setAction( "STOP_SERVICE" );
        getContext().startService(serviceIntent);
    }
}
