/*
 * Shows the answered fake call. A video from the intent loops in a VideoView, a CallTimerTask runs
 * every second on a Timer and an interstitial is shown on entry. The front camera previews on a
 * SurfaceView through the SurfaceHolder callbacks: surfaceCreated opens the camera, surfaceChanged
 * restarts the preview and surfaceDestroyed releases it. onDestroy cancels the timer. The system
 * back key is swallowed, so only the two on-screen buttons leave.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads3.AdManager;
import app.evtelin.ui2.CallTimerTask;

import com.lannenix.prank.dog.call.simulator.R;

import java.util.Timer;

import util.LanguageHelper;

public class FakeCall_Risiv_Activity extends AppCompatActivity implements SurfaceHolder.Callback {

    public SurfaceHolder surfaceHolder;
    public Camera camera;
    public SurfaceView surfaceView;

    public ImageView backbutton,back;
    public VideoView videoView;
    public String videoPath;
    public Double elapsedSeconds = 0.0;
    public Timer timer;
    public CallTimerTask timerTask;
    public TextView callTimeText;

    public String adId="";

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        // Only delegates to the superclass.
        super.onPointerCaptureChanged(hasCapture);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        SharedPreferences languagePrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = languagePrefs.getString("check_language", "");
        LanguageHelper.applyLanguage(language, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_risiv);
        callTimeText = findViewById(R.id.video_time);
        videoView = findViewById(R.id.videoview);
        surfaceView=findViewById(R.id.surfaceView);

        backbutton=findViewById(R.id.backbutton);
        back=findViewById(R.id.aro);

        timer = new Timer();
        timerTask = new CallTimerTask(FakeCall_Risiv_Activity.this);
        // The task first runs after 1 ms and then every 1000 ms on the Timer's own thread, until
        // onDestroy cancels it.
        timer.scheduleAtFixedRate(timerTask, 1, 1000);

        if (AdManager.network.equals("g")) {
            adId = AdManager.interstitialSplashId;
        } else {
            adId = AdManager.applovinInterstitialSplashId;
        }
        AdManager.showInterstitial(FakeCall_Risiv_Activity.this, adId, new FakeCallRisivNoOpListener());

        // The path comes from the "Static_videopath" extra set by the dialer screen; it goes
        // through Uri and back to a string.
        videoPath = getIntent().getStringExtra("Static_videopath");

        Uri uri = Uri.parse(videoPath);
        videoView.setVideoPath(String.valueOf(uri));
        // Looping is set on the prepared player so the clip repeats, and playback starts only once
        // preparation is done.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });

        back.setOnClickListener(v -> FakeCall_Risiv_Activity.this.finish());

        // Registering this activity as the holder callback ties the camera's open, preview and
        // release to the surface's lifetime.
        if (surfaceView != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // onBackPressed does nothing here, so the explicit finish() is what closes the screen.
        backbutton.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
    }
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Open the last front-facing camera found, for the preview.
        try{
            int numberOfCameras=Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo=new Camera.CameraInfo();
            // The id stays -1 when no camera faces front. The loop keeps the last match, so with
            // camera 0 at the back and camera 1 at the front it opens 1.
            int cameraId=-1;
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i,cameraInfo);
                if(cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_FRONT){
                    cameraId=i;
                }
            }
            camera=Camera.open(cameraId);
            // A 90-degree rotation suits a portrait preview. If open or rotate throws, the catch
            // prints the error and camera stays null.
            camera.setDisplayOrientation(90);
        }
        catch (Exception e){
            try{System.err.println(e);}catch (RuntimeException re){System.err.println(re);}
        }
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a camera (none at the front, or no permission) there is no preview.
        if(surfaceHolder.getSurface() == null || camera == null){
            return;
        }
        // The preview is stopped before the display is set again. Errors from restarting it are
        // swallowed, which leaves no preview.
        camera.stopPreview();
        try{
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e){

        }
    }
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The camera may never have opened, in which case there is nothing to release.
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        // Clearing the field lets surfaceChanged's null check skip a released camera.
        camera = null;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any further CallTimerTask runs after the activity is gone.
        timer.cancel();
    }

    /**
     * Back is swallowed, so the system back key does nothing; the backbutton and arrow handlers
     * leave through finish().
     */
    @Override
    public final void onBackPressed() {
        return;
    }
}
