/*
 * Shows sound entries fetched from a server with a POST request, in a two-column grid. The host
 * MainActivity is cached in onCreate and used for the network check, receiver registration,
 * request queue and adapter. Online, the load starts when the view is created. Offline, the
 * no-data view is shown and SoundNetworkReceiver is registered to start the load when a connection
 * appears, then unregistered in onDestroyView. A reply is parsed into soundLists and bound to a
 * SoundAdapter, failures go to SoundErrorListener, and both paths hide the shared static loading
 * overlay.
 */
package app.evtelin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.ModelClass.SoundList;
import com.lannenix.prank.dog.call.simulator.R;

import app.ads3.AdManager;
import app.ui.SoundAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundFragment extends Fragment {

    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    public TextView retryButton;

    /**
     * Each successful response refills this list.
     */
    public ArrayList<SoundList> soundLists  = new ArrayList<>();

    /**
     * Set in onCreate by casting the host to MainActivity, so a different host activity would
     * throw ClassCastException there.
     */
    public MainActivity activity;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sound, container, false);

        return view;
    }

    /**
     * The receiver sets these to true when a broadcast finds a Wi-Fi or mobile network; nothing
     * here sets them back to false, so once true they stay true.
     */
    public boolean wifiConnected = false;
    public boolean mobileConnected = false;

    public SoundNetworkReceiver receiver;

    public final class SoundNetworkReceiver extends BroadcastReceiver {
        public boolean firstReceive = true;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (firstReceive) {
                firstReceive = false;
            }

            // Each matching broadcast re-reads the active network; a null network leaves both
            // flags unchanged.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiConnected = true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    mobileConnected = true;
                }
            }

            if (wifiConnected || mobileConnected) {
                ConnectivityManager cm2 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm2.getActiveNetworkInfo();
                // A load also needs the active network to be connected or connecting right now,
                // and every broadcast that passes this check starts another load.
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {

                    noDataLayout.setVisibility(View.GONE);

                    loadSounds();

                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_sound);
        noDataLayout = view.findViewById(R.id.nodatafound);
        retryButton = view.findViewById(R.id.retry_btn);

        // The request is asynchronous and its reply comes later on the main thread, so the no-data
        // view is hidden before any reply arrives, even though this line runs after loadSounds.
        if (AdManager.isNetworkAvailable(activity)) {
            loadSounds();
            noDataLayout.setVisibility(View.GONE);
        } else {

            // Reload once the device gets a network connection.
            try {
                receiver = new SoundNetworkReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                activity.registerReceiver(receiver, filter);
            } catch (Exception e) {

            }

            noDataLayout.setVisibility(View.VISIBLE);
        }

        // The retry button only shows a toast asking for an internet connection; it doesn't start
        // a load.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, getResources().getString(R.string.please_Connect_Your_Internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The receiver registered while offline lives only as long as this view.
        if (receiver != null) {
            // Nulling the field stops a later onDestroyView from unregistering the same receiver
            // again, which would throw IllegalArgumentException.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final void loadSounds() {

        // A new request queue is created for every load and stopped once its request is done.
        RequestQueue queue = Volley.newRequestQueue(activity);

        SoundRequest request = new SoundRequest(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Expects {"data":[{"id","cat_name","thumb","sound"}, ...]}. Thumb and sound
                    // are paths appended to a fixed base address. A missing key throws
                    // JSONException and stops parsing. The list is not shown; the error listener
                    // shows the no-data view instead.
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // The list is cleared only after the data array is found; entries parsed
                    // before a failing one stay in the list.
                    soundLists.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);

                        SoundList soundList = new SoundList();

                        soundList.id = object.getString("id");
                        soundList.cat_name = object.getString("cat_name");

                        // For example, a sound of /s/1.mp3 becomes the fixed base address followed
                        // by /s/1.mp3, with no separator added between them.
                        soundList.thumb = "https://content-server.example/dog_sound"+object.getString("thumb");
                        soundList.sound = "https://content-server.example/dog_sound"+object.getString("sound");


                        soundLists.add(soundList);

                    }

                    // The grid is rebound only after every entry has parsed.
                    setupRecyclerView();

                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getMessage();
                    // A parse failure becomes a ParseError and goes to the same error listener, so
                    // it shows the same no-data view as a network error.
                    new SoundErrorListener(SoundFragment.this).onErrorResponse(new ParseError(e));
                }
            }
        }, new SoundErrorListener(SoundFragment.this));
        // Stopping the queue once its single request finishes ends the worker threads created for
        // this load.
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);

    }

    public void setupRecyclerView() {
        // Two columns, scrolling vertically; the layout manager and adapter are replaced on each
        // successful reply.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        SoundAdapter soundAdapter = new SoundAdapter(activity, soundLists);
        recyclerView.setAdapter(soundAdapter);

        // The activity's shared loading overlay is hidden only after the grid is bound.
        MainActivity.loadingLayout.setVisibility(View.GONE);

    }
}
