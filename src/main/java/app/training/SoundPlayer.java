/*
 * Loads one sound file from the app's assets into its own SoundPool and keeps the returned sound
 * id. If the file can't be opened, the stack trace is printed, a short toast names the file, and
 * soundId stays -1.
 */
package app.training;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.widget.Toast;

import java.io.IOException;

public class SoundPlayer {
    public SoundPool pool;
    public AssetManager assets;
    /**
     * -1 when opening the asset failed; otherwise the id SoundPool returned for the loaded sample.
     */
    public int soundId;

    public SoundPlayer(Context context, String fileName) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage( AudioAttributes.USAGE_GAME )
                .setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION )
                .build();

        // The default SoundPool builder allows one stream at a time.
        pool = new SoundPool.Builder()
                .setAudioAttributes( audioAttributes )
                .build();

        assets = context.getAssets();

        // This local shadows the field and is copied into it at the end, so the field gets -1
        // whenever openFd throws.
        int soundId = -1;
        try {
            // пытаемся найти звуковой файл из ассетов по названию
            // и получить его дескриптор
            AssetFileDescriptor afd = assets.openFd( fileName );
            // пытаемся загрузить звуковой файл, используя дескриптор
            soundId = pool.load( afd, 1 );
            afd.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText( context,
                    "Не могу загрузить файл " + fileName,
                    Toast.LENGTH_SHORT ).show();
        }
        this.soundId = soundId;
    }
}
