/*
 * Keeps a training session running as a foreground service with an ongoing notification. A start
 * intent carries the training type, difficulty, exercise number and progress time. These go into
 * the notification text and into the intent that reopens MainActivity. The "STOP_SERVICE" action
 * ends the service and sets stopRequested, which tells onDestroy not to stop the training manager.
 * Destruction by any other path, such as the task being swiped away, does stop it.
 */
package com.valroria.saveeyes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.training.Difficulty;
import app.training.TrainingType;

import androidx.core.app.NotificationCompat;

import app.utils.AppUtils;

import java.util.Objects;

public class TrainingService extends Service {

    /**
     * Set only by the stop action and read only in onDestroy.
     */
    public boolean stopRequested = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Objects.equals treats a null action as an ordinary start instead of throwing.
        if(Objects.equals(intent.getAction(), "STOP_SERVICE")) {
            stopForeground(true);
            stopRequested = true;
            stopSelfResult(startId);
        }
        else {
            TrainingType trainingType = (TrainingType) intent.getSerializableExtra("TRAINING_TYPE");
            Difficulty trainingDifficulty = (Difficulty) intent.getSerializableExtra("TRAINING_DIFFICULTY");
            int numberExercise = intent.getIntExtra("NUMBER_EXERCISE", 0);
            long currentProgressTime = intent.getLongExtra("CURRENT_PROGRESS_TIME", 0);

            // Notification channels exist only from API 26 on; creating the same channel ID again
            // on each start does not make a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel serviceChannel = new NotificationChannel("TrainingServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager = getSystemService(NotificationManager.class);
                manager.createNotificationChannel(serviceChannel);
            }

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.putExtra("isFromNotification", true);
            notificationIntent.putExtra("TRAINING_TYPE", trainingType);
            notificationIntent.putExtra("TRAINING_DIFFICULTY", trainingDifficulty);
            notificationIntent.putExtra("NUMBER_EXERCISE", numberExercise);
            notificationIntent.putExtra("CURRENT_PROGRESS_TIME", currentProgressTime);
            // SINGLE_TOP with CLEAR_TOP hands the intent to the running MainActivity's
            // onNewIntent, where the training fragment is rebuilt from these extras.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With request code 0 and FLAG_UPDATE_CURRENT, each start overwrites the extras of the
            // one pending intent instead of creating another.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "TrainingServiceChannel");
            builder.setContentTitle(getString(R.string.active_training));
            builder.setContentText(AppUtils.getTrainingTypeLabel(trainingType, getApplicationContext()) + " " + AppUtils.getDifficultyLabel(trainingDifficulty, getApplicationContext()));
            builder.setSmallIcon(R.drawable.ic_eye_24);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();

            // The fixed ID 1 means a repeated start updates the same notification.
            startForeground(1, notification);
        }

        // The system does not restart the service after killing it, so onStartCommand never
        // receives a null intent from a restart.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped after an explicit stop; any other destruction stops the training through the
        // shared app container.
        if(!stopRequested) {
            AppContainer container = ((AppContainer) getApplication());
            container.trainingManager.stop();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops the service, which leads to onDestroy and so stops the
        // training.
        stopSelf();
    }

    @Override
    public IBinder onBind (Intent intent) {
        return null;
    }
}
